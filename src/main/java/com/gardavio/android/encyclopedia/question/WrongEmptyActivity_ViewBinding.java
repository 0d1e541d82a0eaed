/*
 * Finds the text_jump view in the activity's layout and sends its clicks through a debouncing
 * listener to onTextJumpClick. Binding happens in the constructor. unbind undoes it by detaching
 * the listener, clearing the stored references and then unbinding the base class, and it may run
 * only once.
 */
package com.gardavio.android.encyclopedia.question;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gardavio.android.encyclopedia.BaseActivity_ViewBinding;
import com.gardavio.android.encyclopedia.R;

public class WrongEmptyActivity_ViewBinding extends BaseActivity_ViewBinding {
  private WrongEmptyActivity target;

  private View textJumpView;

  public WrongEmptyActivity_ViewBinding(WrongEmptyActivity target) {
    // This constructor uses the window's decor view as the search root, so the activity's content
    // view must already be set when it runs.
    this(target, target.getWindow().getDecorView());
  }

  public WrongEmptyActivity_ViewBinding(final WrongEmptyActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // findRequiredView throws if text_jump is absent, and the description string names the target
    // method in that error.
    view = Utils.findRequiredView(source, R.id.text_jump, "method 'onTextJumpClick'");
    textJumpView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onTextJumpClick();
      }
    });
  }

  @Override
  public void unbind() {
    // A null target marks bindings as already cleared, so a second unbind call throws instead of
    // running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    // Removing the listener drops the anonymous class's reference to the activity, so the view no
    // longer keeps the activity reachable.
    textJumpView.setOnClickListener(null);
    textJumpView = null;

    super.unbind();
  }
}
