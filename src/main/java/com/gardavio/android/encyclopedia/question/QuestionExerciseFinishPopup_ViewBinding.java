/*
 * Binds the finish popup's three count views and its jump and close buttons to the popup, and
 * undoes that in unbind. Lookups throw if an id is absent or a count view is not a TextView. The
 * buttons are held only here, so their debounced listeners can be removed. unbind may run once; a
 * second call throws.
 */
package com.gardavio.android.encyclopedia.question;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gardavio.android.encyclopedia.R;

public class QuestionExerciseFinishPopup_ViewBinding implements Unbinder {
  private QuestionExerciseFinishPopup target;

  /**
   * Kept only so unbind can detach the listener; the popup has no field for either button.
   */
  private View viewJump;

  private View viewClose;

  public QuestionExerciseFinishPopup_ViewBinding(final QuestionExerciseFinishPopup target, View source) {
    this.target = target;

    View view;
    target.rightCount = Utils.findRequiredViewAsType(source, R.id.question_right_count, "field 'rightCount'", TextView.class);
    target.totalCount = Utils.findRequiredViewAsType(source, R.id.question_total_count, "field 'totalCount'", TextView.class);
    target.totalTime = Utils.findRequiredViewAsType(source, R.id.total_time, "field 'totalTime'", TextView.class);
    view = Utils.findRequiredView(source, R.id.jump, "method 'jump'");
    viewJump = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.jump();
      }
    });
    view = Utils.findRequiredView(source, R.id.close, "method 'close'");
    viewClose = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.close();
      }
    });
  }

  @Override
  public void unbind() {
    QuestionExerciseFinishPopup target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rightCount = null;
    target.totalCount = null;
    target.totalTime = null;

    // Each listener holds the popup as target, so it is removed to let the popup be released while
    // the button view lives on.
    viewJump.setOnClickListener(null);
    viewJump = null;
    viewClose.setOnClickListener(null);
    viewClose = null;
  }
}
