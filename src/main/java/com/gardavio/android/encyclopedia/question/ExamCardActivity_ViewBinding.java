/*
 * ButterKnife binding for ExamCardActivity. It extends the base activity's binding, so the base
 * views are bound first. It then assigns the activity's view fields and wires the three buttons to
 * again, backBtn and jump through debouncing click listeners. unbind nulls the fields, detaches
 * the listeners, and finally runs the base unbind.
 */
package com.gardavio.android.encyclopedia.question;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gardavio.android.encyclopedia.BaseActivity_ViewBinding;
import com.gardavio.android.encyclopedia.R;

public class ExamCardActivity_ViewBinding extends BaseActivity_ViewBinding {
  private ExamCardActivity target;

  /**
   * The clickable views are kept so unbind can detach their listeners.
   */
  private View viewAgain;

  private View viewBackBtn;

  private View viewJump;

  public ExamCardActivity_ViewBinding(ExamCardActivity target) {
    // Without an explicit root, views are looked up from the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public ExamCardActivity_ViewBinding(final ExamCardActivity target, View source) {
    // The base class binds its own views before this class binds the activity's.
    super(target, source);

    this.target = target;

    // Reused for each button lookup in turn.
    View view;
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recyclerView'", RecyclerView.class);
    target.titleTV = Utils.findRequiredViewAsType(source, R.id.title_text, "field 'titleTV'", TextView.class);
    target.pointTV = Utils.findRequiredViewAsType(source, R.id.point, "field 'pointTV'", TextView.class);
    target.pointTotalTV = Utils.findRequiredViewAsType(source, R.id.point_total, "field 'pointTotalTV'", TextView.class);
    target.pointHistoryTV = Utils.findRequiredViewAsType(source, R.id.point_history, "field 'pointHistoryTV'", TextView.class);
    view = Utils.findRequiredView(source, R.id.again, "method 'again'");
    viewAgain = view;
    // A debouncing listener drops rapid repeat clicks, so one tap triggers again() only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.again();
      }
    });
    view = Utils.findRequiredView(source, R.id.back_btn, "method 'backBtn'");
    viewBackBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.backBtn();
      }
    });
    view = Utils.findRequiredView(source, R.id.jump, "method 'jump'");
    viewJump = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.jump();
      }
    });
  }

  @Override
  public void unbind() {
    ExamCardActivity target = this.target;
    // A second unbind throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.titleTV = null;
    target.pointTV = null;
    target.pointTotalTV = null;
    target.pointHistoryTV = null;

    // The listeners capture the activity, so they are removed before the fields are dropped;
    // otherwise the views would keep the activity reachable.
    viewAgain.setOnClickListener(null);
    viewAgain = null;
    viewBackBtn.setOnClickListener(null);
    viewBackBtn = null;
    viewJump.setOnClickListener(null);
    viewJump = null;

    // The base bindings are cleared last.
    super.unbind();
  }
}
