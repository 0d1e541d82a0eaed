/*
 * Connects CollectionActivity's view fields to the views in its layout by id, and sends taps on
 * the two tab labels to courseTab and questionTab. Each lookup is required, so the constructor
 * fails if an id is missing from the layout. unbind clears every field and listener that was set
 * here and then hands off to the base binding.
 */
package com.gardavio.android.encyclopedia.mine;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gardavio.android.encyclopedia.BaseActivity_ViewBinding;
import com.gardavio.android.encyclopedia.R;

public class CollectionActivity_ViewBinding extends BaseActivity_ViewBinding {
  private CollectionActivity target;

  /**
   * Kept so that unbind can remove the click listener from the tab view.
   */
  private View courseTabView;

  private View questionTabView;

  /**
   * Searches the window's decor view, so the activity's content must already be inflated.
   */
  public CollectionActivity_ViewBinding(CollectionActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public CollectionActivity_ViewBinding(final CollectionActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.course_tab, "field 'courseTabTV' and method 'courseTab'");
    target.courseTabTV = Utils.castView(view, R.id.course_tab, "field 'courseTabTV'", TextView.class);
    courseTabView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.courseTab();
      }
    });
    target.courseSwipe = Utils.findRequiredViewAsType(source, R.id.course_swipe, "field 'courseSwipe'", SwipeRefreshLayout.class);
    target.courseRecycler = Utils.findRequiredViewAsType(source, R.id.course_recycler, "field 'courseRecycler'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.question_tab, "field 'questionTabTV' and method 'questionTab'");
    target.questionTabTV = Utils.castView(view, R.id.question_tab, "field 'questionTabTV'", TextView.class);
    questionTabView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.questionTab();
      }
    });
    target.questionSwipe = Utils.findRequiredViewAsType(source, R.id.question_swipe, "field 'questionSwipe'", SwipeRefreshLayout.class);
    target.questionRecycler = Utils.findRequiredViewAsType(source, R.id.question_recycler, "field 'questionRecycler'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    CollectionActivity target = this.target;
    // target is cleared on the first call, so a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.courseTabTV = null;
    target.courseSwipe = null;
    target.courseRecycler = null;
    target.questionTabTV = null;
    target.questionSwipe = null;
    target.questionRecycler = null;

    courseTabView.setOnClickListener(null);
    courseTabView = null;
    questionTabView.setOnClickListener(null);
    questionTabView = null;

    super.unbind();
  }
}
