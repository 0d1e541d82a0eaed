/*
 * Butter Knife binding for ExamPrepareActivity. The constructor finds the time and content
 * TextViews and connects the ready button to ready() through a debouncing listener, and unbind
 * clears all of it. unbind may run only once, because a second call throws.
 */
package com.gardavio.android.encyclopedia.question;

import android.view.View;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gardavio.android.encyclopedia.BaseActivity_ViewBinding;
import com.gardavio.android.encyclopedia.R;

public class ExamPrepareActivity_ViewBinding extends BaseActivity_ViewBinding {
  private ExamPrepareActivity target;

  private View readyView;

  public ExamPrepareActivity_ViewBinding(ExamPrepareActivity target) {
    // The window's decor view is the root used for finding views.
    this(target, target.getWindow().getDecorView());
  }

  public ExamPrepareActivity_ViewBinding(final ExamPrepareActivity target, View source) {
    super(target, source);

    this.target = target;

    target.timeTV = Utils.findRequiredViewAsType(source, R.id.text_time, "field 'timeTV'", TextView.class);
    target.contentTV = Utils.findRequiredViewAsType(source, R.id.text_content, "field 'contentTV'", TextView.class);
    readyView = Utils.findRequiredView(source, R.id.ready, "method 'ready'");
    // Rapid repeat clicks are filtered here, on top of the one-second guard in ready().
    readyView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.ready();
      }
    });
  }

  @Override
  public void unbind() {
    ExamPrepareActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target marks the binding as released, so a repeat unbind fails the check above.
    this.target = null;

    target.timeTV = null;
    target.contentTV = null;

    // Removing the listener drops its reference to the activity.
    readyView.setOnClickListener(null);
    readyView = null;

    super.unbind();
  }
}
