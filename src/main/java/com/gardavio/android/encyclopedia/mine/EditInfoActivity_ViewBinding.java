/*
 * Wires the edit-profile screen's views to EditInfoActivity. The constructor looks up each view by
 * id in the source view, stores the typed ones in the activity's fields, and attaches debounced
 * click listeners that call back into the activity; unbind reverses all of it. The one-argument
 * constructor uses the window's decor view as the source. The superclass binding runs first on
 * construction and last on unbind, so its own fields follow the same lifecycle.
 */
package com.gardavio.android.encyclopedia.mine;

import android.view.View;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gardavio.android.encyclopedia.BaseActivity_ViewBinding;
import com.gardavio.android.encyclopedia.R;
import com.facebook.drawee.view.SimpleDraweeView;

public class EditInfoActivity_ViewBinding extends BaseActivity_ViewBinding {
  private EditInfoActivity target;

  /**
   * The clickable views are kept here only so that unbind can detach their listeners; the typed
   * fields live on the activity.
   */
  private View headImageClickView;

  private View logoutView;

  private View nameLayoutView;

  private View sexLayoutView;

  private View changeHeadImageTextView;

  public EditInfoActivity_ViewBinding(EditInfoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public EditInfoActivity_ViewBinding(final EditInfoActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // findRequiredView throws if the id is missing, so a layout without head_image fails at bind
    // time rather than on the first click.
    view = Utils.findRequiredView(source, R.id.head_image, "field 'headImage' and method 'headImage'");
    target.headImage = Utils.castView(view, R.id.head_image, "field 'headImage'", SimpleDraweeView.class);
    headImageClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.headImage();
      }
    });
    target.nameTV = Utils.findRequiredViewAsType(source, R.id.name, "field 'nameTV'", TextView.class);
    target.sexTV = Utils.findRequiredViewAsType(source, R.id.sex, "field 'sexTV'", TextView.class);
    target.universityTV = Utils.findRequiredViewAsType(source, R.id.university, "field 'universityTV'", TextView.class);
    target.studentCodeTV = Utils.findRequiredViewAsType(source, R.id.student_code, "field 'studentCodeTV'", TextView.class);
    view = Utils.findRequiredView(source, R.id.logout, "method 'logout'");
    logoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.logout();
      }
    });
    view = Utils.findRequiredView(source, R.id.name_layout, "method 'name'");
    nameLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.name();
      }
    });
    view = Utils.findRequiredView(source, R.id.sex_layout, "method 'sex'");
    sexLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.sex();
      }
    });
    // The change-photo text and the head image both call headImage(), so either tap opens the same
    // flow.
    view = Utils.findRequiredView(source, R.id.change_head_image_text, "method 'headImage'");
    changeHeadImageTextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.headImage();
      }
    });
  }

  @Override
  public void unbind() {
    EditInfoActivity target = this.target;
    // target is cleared on the first call, so a second unbind hits this guard.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.headImage = null;
    target.nameTV = null;
    target.sexTV = null;
    target.universityTV = null;
    target.studentCodeTV = null;

    // Each listener is removed before its reference is dropped, so the views stop holding the
    // activity through their anonymous listeners.
    headImageClickView.setOnClickListener(null);
    headImageClickView = null;
    logoutView.setOnClickListener(null);
    logoutView = null;
    nameLayoutView.setOnClickListener(null);
    nameLayoutView = null;
    sexLayoutView.setOnClickListener(null);
    sexLayoutView = null;
    changeHeadImageTextView.setOnClickListener(null);
    changeHeadImageTextView = null;

    super.unbind();
  }
}
