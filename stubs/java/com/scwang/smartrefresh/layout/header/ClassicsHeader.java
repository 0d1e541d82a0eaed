// Shim for SmartRefreshLayout 1.x's ClassicsHeader (com.scwang.smartrefresh.layout): the app's 1.x name
// for the real 2.1.0 class of the same library.
package com.scwang.smartrefresh.layout.header;

import android.content.Context;

public class ClassicsHeader extends com.scwang.smart.refresh.header.ClassicsHeader {

    public ClassicsHeader(Context context) {
        super(context);
    }
}
