package com.gardavio.android.encyclopedia.library;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gardavio.android.encyclopedia.BaseActivity_ViewBinding;
import com.gardavio.android.encyclopedia.R;

/**
 * Binds click handlers for the four use-type buttons of LibraryUseTypeActivity.
 */
public class LibraryUseTypeActivity_ViewBinding extends BaseActivity_ViewBinding {
  private LibraryUseTypeActivity target;

  /**
   * One field per bound view, so unbind() can clear each listener.
   */
  private View view7f08028d;

  private View view7f0800de;

  private View view7f0801dd;

  private View view7f0802e5;

  @UiThread
  public LibraryUseTypeActivity_ViewBinding(LibraryUseTypeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LibraryUseTypeActivity_ViewBinding(final LibraryUseTypeActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // findRequiredView throws if the layout has no view with this id.
    view = Utils.findRequiredView(source, R.id.train, "method 'train'");
    view7f08028d = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.train();
      }
    });
    view = Utils.findRequiredView(source, R.id.question, "method 'question'");
    view7f0801dd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.question();
      }
    });
    view = Utils.findRequiredView(source, R.id.exam, "method 'exam'");
    view7f0800de = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.exam();
      }
    });
    view = Utils.findRequiredView(source, R.id.wrong, "method 'wrong'");
    view7f0802e5 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.wrong();
      }
    });
  }

  @Override
  public void unbind() {
    LibraryUseTypeActivity target = this.target;
    // unbind() may run only once; a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;



    // Removing the listeners stops the views from keeping the activity reachable after unbind.
    view7f08028d.setOnClickListener(null);
    view7f08028d = null;
    view7f0801dd.setOnClickListener(null);
    view7f0801dd = null;
    view7f0800de.setOnClickListener(null);
    view7f0800de = null;
    view7f0802e5.setOnClickListener(null);
    view7f0802e5 = null;

    super.unbind();
  }
}
