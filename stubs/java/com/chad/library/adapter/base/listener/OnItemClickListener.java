// Stands in for BaseRecyclerViewAdapterHelper 2.x (listener.OnItemClickListener): only 3.x/4.x are served, with
// another API. Written from the app's calls.
package com.chad.library.adapter.base.listener;

import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;

/**
 * Added with RecyclerView.addOnItemTouchListener. A single tap on a data row of a BaseQuickAdapter
 * calls onSimpleItemClick with its index in getData(). Header, footer and empty rows, and taps on
 * a child that has its own click listener, are left alone. Touches still reach the rows.
 */
public abstract class OnItemClickListener implements RecyclerView.OnItemTouchListener {
    private GestureDetector gestureDetector;
    private RecyclerView recyclerView;

    public abstract void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position);

    @Override
    public boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e) {
        recyclerView = rv;
        if (gestureDetector == null) {
            gestureDetector = new GestureDetector(rv.getContext(), new GestureDetector.SimpleOnGestureListener() {
                @Override
                public boolean onSingleTapUp(MotionEvent tap) {
                    return onTap(tap.getX(), tap.getY());
                }
            });
        }
        gestureDetector.onTouchEvent(e);
        return false;
    }

    private boolean onTap(float x, float y) {
        View row = recyclerView.findChildViewUnder(x, y);
        if (row == null || !(recyclerView.getAdapter() instanceof BaseQuickAdapter)
                || hitsClickableChild(row, x - row.getX(), y - row.getY())) {
            return false;
        }
        BaseQuickAdapter adapter = (BaseQuickAdapter) recyclerView.getAdapter();
        int position = recyclerView.getChildAdapterPosition(row) - adapter.getHeaderLayoutCount();
        if (position < 0 || position >= adapter.getData().size()) {
            return false;
        }
        onSimpleItemClick(adapter, row, position);
        return true;
    }

    /**
     * x and y are relative to view.
     */
    private static boolean hitsClickableChild(View view, float x, float y) {
        if (!(view instanceof ViewGroup)) {
            return false;
        }
        ViewGroup group = (ViewGroup) view;
        for (int i = group.getChildCount() - 1; i >= 0; i--) {
            View child = group.getChildAt(i);
            float childX = x + group.getScrollX() - child.getX();
            float childY = y + group.getScrollY() - child.getY();
            if (child.getVisibility() == View.VISIBLE && childX >= 0 && childY >= 0
                    && childX < child.getWidth() && childY < child.getHeight()
                    && (child.hasOnClickListeners() || hitsClickableChild(child, childX, childY))) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void onTouchEvent(RecyclerView rv, MotionEvent e) {
    }

    @Override
    public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {
    }
}
