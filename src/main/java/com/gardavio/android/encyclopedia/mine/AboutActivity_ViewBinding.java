/*
 * Wires AboutActivity's views. The constructor looks up the swipe layout, list and service text by
 * id into the activity's fields, and it attaches a long-click handler to the service layout.
 * unbind undoes both. Each lookup throws if the view is missing or has the wrong type.
 */
package com.gardavio.android.encyclopedia.mine;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.internal.Utils;

import com.gardavio.android.encyclopedia.BaseActivity_ViewBinding;
import com.gardavio.android.encyclopedia.R;

public class AboutActivity_ViewBinding extends BaseActivity_ViewBinding {
    private AboutActivity target;

    private View serviceQqLayoutView;

    public AboutActivity_ViewBinding(AboutActivity target) {
        // With no source view given, the lookups search the activity window's decor view.
        this(target, target.getWindow().getDecorView());
    }

    public AboutActivity_ViewBinding(final AboutActivity target, View source) {
        super(target, source);

        this.target = target;

        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe, "field 'refreshLayout'", SwipeRefreshLayout.class);
        target.list = Utils.findRequiredViewAsType(source, R.id.list, "field 'list'", LinearLayout.class);
        target.serviceQQ = Utils.findRequiredViewAsType(source, R.id.service_qq, "field 'serviceQQ'", TextView.class);
        serviceQqLayoutView = Utils.findRequiredView(source, R.id.service_qq_layout, "method 'onQQLongClick'");
        serviceQqLayoutView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                target.onQQLongClick();
                // Returning true consumes the long press, so no ordinary click follows it.
                return true;
            }
        });
    }

    @Override
    public void unbind() {
        AboutActivity target = this.target;
        // A second unbind throws, because the first call cleared target.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.refreshLayout = null;
        target.list = null;
        target.serviceQQ = null;

        // Removing the listener drops its captured reference to the activity.
        serviceQqLayoutView.setOnLongClickListener(null);
        serviceQqLayoutView = null;

        super.unbind();
    }
}
