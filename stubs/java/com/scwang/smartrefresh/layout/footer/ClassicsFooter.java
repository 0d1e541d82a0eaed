// Shim for SmartRefreshLayout 1.x's ClassicsFooter (com.scwang.smartrefresh.layout): the app's 1.x name
// for the real 2.1.0 class of the same library.
package com.scwang.smartrefresh.layout.footer;

import android.content.Context;

public class ClassicsFooter extends com.scwang.smart.refresh.footer.ClassicsFooter {

    public ClassicsFooter(Context context) {
        super(context);
    }
}
