/*
 * Connects SectionActivity's views. It looks up the toolbar, swipe layout and recycler under the
 * given root and assigns them to the activity's package-visible fields. Clicks on the back view go
 * to target.back() through a debouncing listener. unbind reverses every assignment and may run
 * only once per binding.
 */
package com.gardavio.android.encyclopedia.train;

import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gardavio.android.encyclopedia.BaseActivity_ViewBinding;
import com.gardavio.android.encyclopedia.R;

public class SectionActivity_ViewBinding extends BaseActivity_ViewBinding {
  private SectionActivity target;

  private View backView;

  public SectionActivity_ViewBinding(SectionActivity target) {
    // The one-argument form uses the window's decor view as the root for all lookups.
    this(target, target.getWindow().getDecorView());
  }

  public SectionActivity_ViewBinding(final SectionActivity target, View source) {
    super(target, source);

    this.target = target;

    // Each findRequired lookup fails when the id is absent or has the wrong type. The quoted text
    // names the field or method in that error.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe, "field 'refreshLayout'", SwipeRefreshLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recyclerView'", RecyclerView.class);
    View view = Utils.findRequiredView(source, R.id.back, "method 'back'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.back();
      }
    });
  }

  @Override
  public void unbind() {
    SectionActivity target = this.target;
    // target is nulled before the fields are cleared, so a second unbind reaches this throw
    // instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.refreshLayout = null;
    target.recyclerView = null;

    // Removing the listener drops the view's reference to the activity.
    backView.setOnClickListener(null);
    backView = null;

    super.unbind();
  }
}
