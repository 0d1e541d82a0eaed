/*
 * Connects the four buttons of LibraryUseTypeActivity (train, question, exam and wrong) to its
 * handler methods, and later disconnects them. The constructor calls the base binding, then finds
 * each required view by id, keeps it and installs a debounced listener that calls the matching
 * method. No fields of the activity are assigned here, so unbind() only removes the listeners and
 * drops the kept views before calling the base unbind.
 */
package com.gardavio.android.encyclopedia.library;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gardavio.android.encyclopedia.BaseActivity_ViewBinding;
import com.gardavio.android.encyclopedia.R;

public class LibraryUseTypeActivity_ViewBinding extends BaseActivity_ViewBinding {
  private LibraryUseTypeActivity target;

  private View trainView;

  private View examView;

  private View questionView;

  private View wrongView;

  @UiThread
  public LibraryUseTypeActivity_ViewBinding(LibraryUseTypeActivity target) {
    // The decor view is the root searched for each button id.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LibraryUseTypeActivity_ViewBinding(final LibraryUseTypeActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // A missing view raises an error that names the method it was bound for.
    view = Utils.findRequiredView(source, R.id.train, "method 'train'");
    trainView = view;
    // The debouncing listener swallows rapid repeat taps before calling train().
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.train();
      }
    });
    view = Utils.findRequiredView(source, R.id.question, "method 'question'");
    questionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.question();
      }
    });
    view = Utils.findRequiredView(source, R.id.exam, "method 'exam'");
    examView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.exam();
      }
    });
    view = Utils.findRequiredView(source, R.id.wrong, "method 'wrong'");
    wrongView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.wrong();
      }
    });
  }

  @Override
  public void unbind() {
    LibraryUseTypeActivity target = this.target;
    // A second unbind throws, because target has already been set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;



    // Each kept view loses its listener, and with it the listener's reference to the activity.
    trainView.setOnClickListener(null);
    trainView = null;
    questionView.setOnClickListener(null);
    questionView = null;
    examView.setOnClickListener(null);
    examView = null;
    wrongView.setOnClickListener(null);
    wrongView = null;

    super.unbind();
  }
}
