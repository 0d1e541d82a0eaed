// Shim for SmartRefreshLayout 1.x (com.scwang.smartrefresh.layout): the app's 1.x name for the real
// 2.1.0 class of the same library, which has the same members.
package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.util.AttributeSet;

public class SmartRefreshLayout extends com.scwang.smart.refresh.layout.SmartRefreshLayout {

    public SmartRefreshLayout(Context context) {
        super(context);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
