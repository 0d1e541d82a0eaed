/*
 * Finds the swipe layout and recycler view by id under a root view and stores them in the
 * activity's fields, then nulls those fields in unbind. The one-argument constructor uses the
 * window's decor view as the root. A missing or mistyped view makes the lookup fail at
 * construction.
 */
package com.gardavio.android.encyclopedia.main;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.internal.Utils;

import com.gardavio.android.encyclopedia.BaseActivity_ViewBinding;
import com.gardavio.android.encyclopedia.R;

public class HomeMessageActivity_ViewBinding extends BaseActivity_ViewBinding {
  private HomeMessageActivity target;

  @UiThread
  public HomeMessageActivity_ViewBinding(HomeMessageActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HomeMessageActivity_ViewBinding(HomeMessageActivity target, View source) {
    super(target, source);

    this.target = target;

    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe, "field 'refreshLayout'", SwipeRefreshLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    HomeMessageActivity target = this.target;
    // Because target is cleared before the fields, a second unbind throws here instead of clearing
    // the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.refreshLayout = null;
    target.recyclerView = null;

    super.unbind();
  }
}
