/*
 * Connects HistoryActivity's bound fields and click handlers to views in its layout, and releases
 * them again. The constructor looks up each view by id, failing if one is absent, and casts it to
 * the field's type. It then attaches debounced click listeners that call checkLayout and delete.
 * unbind reverses each step, clearing fields and listeners before the base class unbinds, and it
 * can run only once.
 */
package com.gardavio.android.encyclopedia.mine;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gardavio.android.encyclopedia.BaseActivity_ViewBinding;
import com.gardavio.android.encyclopedia.R;

public class HistoryActivity_ViewBinding extends BaseActivity_ViewBinding {
    private HistoryActivity target;

    private View checkLayoutView;

    private View deleteView;

    public HistoryActivity_ViewBinding(HistoryActivity target) {
        // Without an explicit root view, views are looked up in the activity window's decor view.
        this(target, target.getWindow().getDecorView());
    }

    public HistoryActivity_ViewBinding(HistoryActivity target, View source) {
        super(target, source);

        this.target = target;

        target.checkImageIV = Utils.findRequiredViewAsType(source, R.id.check_image, "field 'checkImageIV'", ImageView.class);
        target.checkTextTV = Utils.findRequiredViewAsType(source, R.id.check_text, "field 'checkTextTV'", TextView.class);
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe, "field 'refreshLayout'", SwipeRefreshLayout.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recyclerView'", RecyclerView.class);
        checkLayoutView = Utils.findRequiredView(source, R.id.check_layout, "method 'checkLayout'");
        // The debouncing listener ignores repeated taps that arrive in quick succession, so a
        // double tap does not toggle select-all twice.
        checkLayoutView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.checkLayout();
            }
        });
        deleteView = Utils.findRequiredView(source, R.id.delete, "method 'delete'");
        deleteView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.delete();
            }
        });
    }

    @Override
    public void unbind() {
        HistoryActivity target = this.target;
        // A second unbind fails fast, because target is set to null just below.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.checkImageIV = null;
        target.checkTextTV = null;
        target.refreshLayout = null;
        target.recyclerView = null;

        // Removing the listeners stops the views from keeping references that reach the activity.
        checkLayoutView.setOnClickListener(null);
        checkLayoutView = null;
        deleteView.setOnClickListener(null);
        deleteView = null;

        super.unbind();
    }
}
