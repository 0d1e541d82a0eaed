/*
 * Finds the seven views HomeSearchActivity uses by id and stores them in its fields. It also
 * attaches click listeners to the search text and to both tab labels. unbind nulls the fields,
 * removes the three listeners and then runs the base class unbind. A required view that is missing
 * or of the wrong type makes the constructor fail.
 */
package com.gardavio.android.encyclopedia.main;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gardavio.android.encyclopedia.BaseActivity_ViewBinding;
import com.gardavio.android.encyclopedia.R;

public class HomeSearchActivity_ViewBinding extends BaseActivity_ViewBinding {
  private HomeSearchActivity target;

  /**
   * These views are kept so that unbind can remove their click listeners.
   */
  private View searchEditView;

  private View textCourseView;

  private View textLibraryView;

  @UiThread
  public HomeSearchActivity_ViewBinding(HomeSearchActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HomeSearchActivity_ViewBinding(final HomeSearchActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // One lookup serves both the field and the click handler.
    view = Utils.findRequiredView(source, R.id.search_edit, "field 'searchEdit' and method 'searchEdit'");
    target.searchEdit = Utils.castView(view, R.id.search_edit, "field 'searchEdit'", TextView.class);
    searchEditView = view;
    // The debouncing listener ignores rapid repeat taps, so the handler is not run twice by a
    // double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.searchEdit();
      }
    });
    target.courseSwipe = Utils.findRequiredViewAsType(source, R.id.course_swipe, "field 'courseSwipe'", SwipeRefreshLayout.class);
    target.courseRecycler = Utils.findRequiredViewAsType(source, R.id.course_recycler, "field 'courseRecycler'", RecyclerView.class);
    target.librarySwipe = Utils.findRequiredViewAsType(source, R.id.library_swipe, "field 'librarySwipe'", SwipeRefreshLayout.class);
    target.libraryRecycler = Utils.findRequiredViewAsType(source, R.id.library_recycler, "field 'libraryRecycler'", RecyclerView.class);
    target.tabCourse = Utils.findRequiredView(source, R.id.tab_course, "field 'tabCourse'");
    target.tabLibrary = Utils.findRequiredView(source, R.id.tab_library, "field 'tabLibrary'");
    // Both tab labels route to textCourse, which tells them apart by the clicked view's id.
    view = Utils.findRequiredView(source, R.id.text_course, "method 'textCourse'");
    textCourseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.textCourse(v);
      }
    });
    // The description names textCourse because both views use that method; it only appears in the
    // lookup failure message.
    view = Utils.findRequiredView(source, R.id.text_library, "method 'textCourse'");
    textLibraryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.textCourse(v);
      }
    });
  }

  @Override
  public void unbind() {
    HomeSearchActivity target = this.target;
    // A second unbind throws instead of clearing the bindings twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.searchEdit = null;
    target.courseSwipe = null;
    target.courseRecycler = null;
    target.librarySwipe = null;
    target.libraryRecycler = null;
    target.tabCourse = null;
    target.tabLibrary = null;

    // Removing the listeners stops these views from holding references to the activity after
    // unbind.
    searchEditView.setOnClickListener(null);
    searchEditView = null;
    textCourseView.setOnClickListener(null);
    textCourseView = null;
    textLibraryView.setOnClickListener(null);
    textLibraryView = null;

    super.unbind();
  }
}
