/*
 * Connects LibraryDetailActivity's annotated fields and click methods to views in its layout and
 * undoes that in unbind. The constructor first lets the base binding attach its own views, then
 * looks up each view by id, throws if one is missing or of the wrong type, and gives the start,
 * clear-buy and share views debounced listeners that call the matching activity method. unbind
 * clears the same fields and listeners, then calls the base unbind, and may run only once.
 */
package com.gardavio.android.encyclopedia.library;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gardavio.android.encyclopedia.BaseActivity_ViewBinding;
import com.gardavio.android.encyclopedia.R;
import com.facebook.drawee.view.SimpleDraweeView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class LibraryDetailActivity_ViewBinding extends BaseActivity_ViewBinding {
  /**
   * Activity being bound; unbind sets it to null, which marks the binding as cleared.
   */
  private LibraryDetailActivity target;

  /**
   * Each clickable view is kept so unbind can detach its listener.
   */
  private View startClickView;

  private View clearBuyStatusView;

  private View shareView;

  public LibraryDetailActivity_ViewBinding(LibraryDetailActivity target) {
    // Without an explicit root, lookups search the activity's whole window.
    this(target, target.getWindow().getDecorView());
  }

  public LibraryDetailActivity_ViewBinding(final LibraryDetailActivity target, View source) {
    super(target, source);

    this.target = target;

    target.pic = Utils.findRequiredViewAsType(source, R.id.pic, "field 'pic'", SimpleDraweeView.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
    target.questionTotalCount = Utils.findRequiredViewAsType(source, R.id.question_total_count, "field 'questionTotalCount'", TextView.class);
    target.progress = Utils.findRequiredViewAsType(source, R.id.progress, "field 'progress'", TextView.class);
    target.libraryDesc = Utils.findRequiredViewAsType(source, R.id.library_desc, "field 'libraryDesc'", TextView.class);
    View view;
    // The start view serves both as a field and as the click target for start(), so it is looked
    // up once and cast separately.
    view = Utils.findRequiredView(source, R.id.start, "field 'start' and method 'start'");
    target.start = Utils.castView(view, R.id.start, "field 'start'", Button.class);
    startClickView = view;
    // The debounced listener filters rapid repeat taps before calling the activity.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.start();
      }
    });
    target.lastLearnTime = Utils.findRequiredViewAsType(source, R.id.last_learn_time, "field 'lastLearnTime'", TextView.class);
    target.examHistory = Utils.findRequiredViewAsType(source, R.id.exam_history, "field 'examHistory'", LinearLayout.class);
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
    // clear_buy_status and share are found only for their click handlers; no field keeps them.
    view = Utils.findRequiredView(source, R.id.clear_buy_status, "method 'clearBuyStatus'");
    clearBuyStatusView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clearBuyStatus();
      }
    });
    view = Utils.findRequiredView(source, R.id.share, "method 'share'");
    shareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.share();
      }
    });
  }

  @Override
  public void unbind() {
    LibraryDetailActivity target = this.target;
    // A second unbind throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.pic = null;
    target.name = null;
    target.questionTotalCount = null;
    target.progress = null;
    target.libraryDesc = null;
    target.start = null;
    target.lastLearnTime = null;
    target.examHistory = null;
    target.smartRefreshLayout = null;

    // Listeners are detached after the fields are cleared so the views no longer hold the
    // activity.
    startClickView.setOnClickListener(null);
    startClickView = null;
    clearBuyStatusView.setOnClickListener(null);
    clearBuyStatusView = null;
    shareView.setOnClickListener(null);
    shareView = null;

    super.unbind();
  }
}
