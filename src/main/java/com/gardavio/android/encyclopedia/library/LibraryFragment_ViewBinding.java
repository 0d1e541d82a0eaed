/*
 * Links LibraryFragment's toolbar, refresh layout and list fields to views under a given root, and
 * the add view's click to add(). Lookups throw when a view is missing or of the wrong type; unbind
 * may run once and clears the fields and the listener.
 */
package com.gardavio.android.encyclopedia.library;

import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gardavio.android.encyclopedia.R;

public class LibraryFragment_ViewBinding implements Unbinder {
  private LibraryFragment target;

  /**
   * Kept so unbind can detach its click listener.
   */
  private View addView;

  public LibraryFragment_ViewBinding(final LibraryFragment target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe, "field 'refreshLayout'", SwipeRefreshLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recyclerView'", RecyclerView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.add, "method 'add'");
    addView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.add();
      }
    });
  }

  @Override
  public void unbind() {
    LibraryFragment target = this.target;
    // A second unbind throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.refreshLayout = null;
    target.recyclerView = null;

    addView.setOnClickListener(null);
    addView = null;
  }
}
