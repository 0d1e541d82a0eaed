/*
 * Connects a SearchActivity to its views. It first lets the base binding handle shared views, then
 * finds the toolbar, the search box and the two tag layouts by id and assigns them to the
 * activity's fields. Clicks on the search button and the delete control are routed to search() and
 * delete(). unbind clears this class's fields and listeners, then calls the base unbind, and may
 * run only once.
 */
package com.gardavio.android.encyclopedia.search;

import android.view.View;
import android.widget.EditText;

import androidx.appcompat.widget.Toolbar;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gardavio.android.encyclopedia.BaseActivity_ViewBinding;
import com.gardavio.android.encyclopedia.R;
import com.zhy.view.flowlayout.TagFlowLayout;

public class SearchActivity_ViewBinding extends BaseActivity_ViewBinding {
  private SearchActivity target;

  private View searchButtonView;

  private View deleteView;

  public SearchActivity_ViewBinding(SearchActivity target) {
    // The window's decor view is the search root, so any view in the activity's content can be
    // found.
    this(target, target.getWindow().getDecorView());
  }

  public SearchActivity_ViewBinding(final SearchActivity target, View source) {
    // The base class binds first, so its fields are set before the search-specific ones.
    super(target, source);

    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.searchEdit = Utils.findRequiredViewAsType(source, R.id.search_edit, "field 'searchEdit'", EditText.class);
    target.hotFlow = Utils.findRequiredViewAsType(source, R.id.hot_flow, "field 'hotFlow'", TagFlowLayout.class);
    target.historyFlow = Utils.findRequiredViewAsType(source, R.id.history_flow, "field 'historyFlow'", TagFlowLayout.class);
    View view;
    // The button and delete views have no fields on the activity. They are held here only so
    // unbind can remove their listeners.
    view = Utils.findRequiredView(source, R.id.search_button, "method 'search'");
    searchButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.search();
      }
    });
    view = Utils.findRequiredView(source, R.id.delete, "method 'delete'");
    deleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.delete();
      }
    });
  }

  @Override
  public void unbind() {
    SearchActivity target = this.target;
    // target is cleared first, so a second unbind fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.searchEdit = null;
    target.hotFlow = null;
    target.historyFlow = null;

    searchButtonView.setOnClickListener(null);
    searchButtonView = null;
    deleteView.setOnClickListener(null);
    deleteView = null;

    // The base bindings are released last, after this class's own.
    super.unbind();
  }
}
