/*
 * Connects MineFragment to its layout. The constructor looks up eight views into the fragment's
 * fields and attaches debounced click listeners to ten views, each calling one fragment method;
 * detail_layout and more_layout both call editInfo(). The ten views are kept in fields so that
 * unbind() can remove their listeners after clearing the fragment's fields, and unbind() may run
 * only once.
 */
package com.gardavio.android.encyclopedia.mine;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gardavio.android.encyclopedia.R;
import com.facebook.drawee.view.SimpleDraweeView;

/**
 * Binds MineFragment's views and its link clicks. Each id must exist in main_mine_fragment, or the
 * constructor throws.
 */
public class MineFragment_ViewBinding implements Unbinder {
  /**
   * The fragment whose fields are set; it is null after unbind(), which is how a repeated unbind()
   * is detected.
   */
  private MineFragment target;
  /**
   * Clickable views, kept only so unbind() can detach their listeners.
   */
  private View detailLayoutView;
  private View moreLayoutView;
  private View collectionView;
  private View historyView;
  private View feedbackView;
  private View helpView;
  private View protocolView;
  private View privacyView;
  private View changePwdView;
  private View aboutView;

  public MineFragment_ViewBinding(final MineFragment target, View source) {
    this.target = target;

    View view;
    // The description argument names the field or method in the exception thrown when a view is
    // missing.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", SwipeRefreshLayout.class);
    target.headImageIV = Utils.findRequiredViewAsType(source, R.id.head_image, "field 'headImageIV'", SimpleDraweeView.class);
    target.usernameTV = Utils.findRequiredViewAsType(source, R.id.username, "field 'usernameTV'", TextView.class);
    target.universityTV = Utils.findRequiredViewAsType(source, R.id.university, "field 'universityTV'", TextView.class);
    target.taskTitleTV = Utils.findRequiredViewAsType(source, R.id.task_title, "field 'taskTitleTV'", TextView.class);
    target.taskCountTV = Utils.findRequiredViewAsType(source, R.id.task_count, "field 'taskCountTV'", TextView.class);
    target.daysCountTV = Utils.findRequiredViewAsType(source, R.id.days_count, "field 'daysCountTV'", TextView.class);
    view = Utils.findRequiredView(source, R.id.detail_layout, "method 'editInfo'");
    detailLayoutView = view;
    // DebouncingOnClickListener shares one enabled flag across all its instances, so a second tap
    // on any bound view is dropped until the main thread has run the post that re-enables it after
    // the first click.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // target is the constructor's final parameter and each listener captures it, so the
        // listeners keep the fragment reachable until they are removed.
        target.editInfo();
      }
    });
    // more_layout calls editInfo() just as detail_layout does, so both parts of the header lead to
    // the same action.
    view = Utils.findRequiredView(source, R.id.more_layout, "method 'editInfo'");
    moreLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.editInfo();
      }
    });
    // From here on, each view calls the fragment method named in its lookup description.
    view = Utils.findRequiredView(source, R.id.collection, "method 'collection'");
    collectionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.collection();
      }
    });
    view = Utils.findRequiredView(source, R.id.history, "method 'history'");
    historyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.history();
      }
    });
    view = Utils.findRequiredView(source, R.id.feedback, "method 'feedback'");
    feedbackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.feedback();
      }
    });
    view = Utils.findRequiredView(source, R.id.help, "method 'help'");
    helpView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.help();
      }
    });
    view = Utils.findRequiredView(source, R.id.protocol, "method 'protocol'");
    protocolView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.protocol();
      }
    });
    view = Utils.findRequiredView(source, R.id.privacy, "method 'privacy'");
    privacyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.privacy();
      }
    });
    view = Utils.findRequiredView(source, R.id.change_pwd, "method 'changePwd'");
    changePwdView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.changePwd();
      }
    });
    view = Utils.findRequiredView(source, R.id.about, "method 'about'");
    aboutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.about();
      }
    });
  }

  @Override
  public void unbind() {
    MineFragment target = this.target;
    // Throws on a second call instead of clearing the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling these fields drops the fragment's references to the bound views.
    target.toolbar = null;
    target.refresh = null;
    target.headImageIV = null;
    target.usernameTV = null;
    target.universityTV = null;
    target.taskTitleTV = null;
    target.taskCountTV = null;
    target.daysCountTV = null;

    // No null checks are needed here: the constructor either set all ten views or threw before a
    // binding existed.
    detailLayoutView.setOnClickListener(null);
    detailLayoutView = null;
    moreLayoutView.setOnClickListener(null);
    moreLayoutView = null;
    collectionView.setOnClickListener(null);
    collectionView = null;
    historyView.setOnClickListener(null);
    historyView = null;
    feedbackView.setOnClickListener(null);
    feedbackView = null;
    helpView.setOnClickListener(null);
    helpView = null;
    protocolView.setOnClickListener(null);
    protocolView = null;
    privacyView.setOnClickListener(null);
    privacyView = null;
    changePwdView.setOnClickListener(null);
    changePwdView = null;
    aboutView.setOnClickListener(null);
    aboutView = null;
  }
}
