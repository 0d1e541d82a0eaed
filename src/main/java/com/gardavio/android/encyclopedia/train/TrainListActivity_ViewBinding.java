/*
 * Assigns TrainListActivity's title view, swipe layout and recycler, looked up under the given
 * root, into the activity's fields. unbind clears them and may run only once. No click listeners
 * are attached here.
 */
package com.gardavio.android.encyclopedia.train;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.internal.Utils;

import com.gardavio.android.encyclopedia.BaseActivity_ViewBinding;
import com.gardavio.android.encyclopedia.R;

public class TrainListActivity_ViewBinding extends BaseActivity_ViewBinding {
  private TrainListActivity target;

  public TrainListActivity_ViewBinding(TrainListActivity target) {
    // Uses the window's decor view as the lookup root.
    this(target, target.getWindow().getDecorView());
  }

  public TrainListActivity_ViewBinding(TrainListActivity target, View source) {
    super(target, source);

    this.target = target;

    // Each required lookup fails with the quoted field name when the id is missing or the view has
    // another type.
    target.titleTV = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'titleTV'", TextView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe, "field 'refreshLayout'", SwipeRefreshLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    TrainListActivity target = this.target;
    // target is nulled before the fields are cleared, so any later unbind reaches this
    // IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleTV = null;
    target.refreshLayout = null;
    target.recyclerView = null;

    // The base binding is released after this class clears its own fields.
    super.unbind();
  }
}
