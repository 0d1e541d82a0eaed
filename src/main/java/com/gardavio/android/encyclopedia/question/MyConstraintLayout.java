/*
 * A ConstraintLayout whose restore step is left empty, so saved state is never passed down to its
 * child views. After recreation, children keep whatever values code gives them instead of having
 * their earlier saved state put back.
 */
package com.gardavio.android.encyclopedia.question;

import android.content.Context;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.util.SparseArray;

import androidx.constraintlayout.widget.ConstraintLayout;

public class MyConstraintLayout extends ConstraintLayout {
    public MyConstraintLayout(Context context) {
        super(context);
    }

    public MyConstraintLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MyConstraintLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
    // 不恢复子 View 的保存状态
    @Override
    protected void dispatchRestoreInstanceState(SparseArray<Parcelable> container) {
    }
}
