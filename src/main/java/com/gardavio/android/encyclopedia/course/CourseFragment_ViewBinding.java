/*
 * Looks up the fragment's views in the inflated layout and assigns them to its fields. It also
 * routes clicks on the two toggles and the search button to the fragment's methods. Required
 * lookups throw when an id is missing or has another type, naming the field in the message. The
 * click views are kept so unbind can detach their listeners; unbind may be called once, and it
 * clears both fields and listeners.
 */
package com.gardavio.android.encyclopedia.course;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gardavio.android.encyclopedia.R;
import com.google.android.material.tabs.TabLayout;

public class CourseFragment_ViewBinding implements Unbinder {
  private CourseFragment target;

  private View allCourseView;
  private View payedCourseView;
  private View searchView;

  public CourseFragment_ViewBinding(final CourseFragment target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    View view;
    view = Utils.findRequiredView(source, R.id.all_course, "field 'allCourseTV' and method 'allCourse'");
    target.allCourseTV = Utils.castView(view, R.id.all_course, "field 'allCourseTV'", TextView.class);
    allCourseView = view;
    // Debouncing listeners ignore clicks that follow too closely on an earlier one.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.allCourse();
      }
    });
    view = Utils.findRequiredView(source, R.id.payed_course, "field 'payedCourseTV' and method 'payedCourse'");
    target.payedCourseTV = Utils.castView(view, R.id.payed_course, "field 'payedCourseTV'", TextView.class);
    payedCourseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.payedCourse();
      }
    });
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tabLayout'", TabLayout.class);
    target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", SwipeRefreshLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recyclerView'", RecyclerView.class);
    // The search button has no field, only a click handler.
    view = Utils.findRequiredView(source, R.id.search, "method 'search'");
    searchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.search();
      }
    });
  }

  @Override
  public void unbind() {
    CourseFragment target = this.target;
    // A second unbind finds target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.allCourseTV = null;
    target.payedCourseTV = null;
    target.tabLayout = null;
    target.refresh = null;
    target.recyclerView = null;

    // Removing the listeners stops these views from referring to the fragment.
    allCourseView.setOnClickListener(null);
    allCourseView = null;
    payedCourseView.setOnClickListener(null);
    payedCourseView = null;
    searchView.setOnClickListener(null);
    searchView = null;
  }
}
