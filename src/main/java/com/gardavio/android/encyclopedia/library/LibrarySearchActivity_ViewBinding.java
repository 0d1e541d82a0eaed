/*
 * Connects LibrarySearchActivity's annotated fields and its search_text click handler to views in
 * the inflated layout, and detaches them again. The constructor calls the base binding first,
 * looks up each view and installs a debounced click listener. unbind() clears every field and the
 * listener it set, then calls the base unbind; it can run only once.
 */
package com.gardavio.android.encyclopedia.library;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gardavio.android.encyclopedia.BaseActivity_ViewBinding;
import com.gardavio.android.encyclopedia.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import q.rorbin.verticaltablayout.VerticalTabLayout;

public class LibrarySearchActivity_ViewBinding extends BaseActivity_ViewBinding {
  private LibrarySearchActivity target;

  private View searchTextView;

  @UiThread
  public LibrarySearchActivity_ViewBinding(LibrarySearchActivity target) {
    // Uses the activity's decor view as the root in which every id is looked up.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LibrarySearchActivity_ViewBinding(final LibrarySearchActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // The view must exist and be of the given type; the string names the field in the error raised
    // when it doesn't.
    target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", SmartRefreshLayout.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tabLayout'", VerticalTabLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recyclerView'", RecyclerView.class);
    // The search_text view serves both as a field and as a click target, so it is looked up once,
    // then cast and kept for unbind.
    view = Utils.findRequiredView(source, R.id.search_text, "field 'searchText' and method 'searchText'");
    target.searchText = Utils.castView(view, R.id.search_text, "field 'searchText'", TextView.class);
    searchTextView = view;
    // The debouncing listener ignores rapid repeat taps before calling the activity's handler.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.searchText();
      }
    });
  }

  @Override
  public void unbind() {
    LibrarySearchActivity target = this.target;
    // A second unbind throws instead of silently clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.refresh = null;
    target.tabLayout = null;
    target.recyclerView = null;
    target.searchText = null;

    // Removing the listener drops its reference to the activity, which it holds through target.
    searchTextView.setOnClickListener(null);
    searchTextView = null;

    super.unbind();
  }
}
