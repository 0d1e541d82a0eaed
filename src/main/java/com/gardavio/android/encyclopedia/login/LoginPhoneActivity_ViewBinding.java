/*
 * Binds the views of LoginPhoneActivity: the constructor looks up each required view in the source
 * view, stores most of them in the activity's fields, and attaches debouncing click listeners that
 * call the activity's handler methods. The superclass binds its own views first, and unbind later
 * clears everything in reverse. Construct once, after the layout exists, and call unbind at most
 * once.
 */
package com.gardavio.android.encyclopedia.login;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gardavio.android.encyclopedia.BaseActivity_ViewBinding;
import com.gardavio.android.encyclopedia.R;

public class LoginPhoneActivity_ViewBinding extends BaseActivity_ViewBinding {
  /**
   * Holds the bound activity until unbind; a null value means the bindings were already cleared.
   */
  private LoginPhoneActivity target;

  /**
   * These references exist so unbind can detach the listeners; for forget_password, protocol and
   * privacy they are the only references, since the activity has no field for them.
   */
  private View getCodeView;
  private View toRegisterView;
  private View registerView;
  private View forgetPasswordView;
  private View protocolView;
  private View privacyView;

  public LoginPhoneActivity_ViewBinding(LoginPhoneActivity activity) {
    // The window's decor view is the lookup root, so the activity's layout must already be set or
    // the required lookups fail.
    this(activity, activity.getWindow().getDecorView());
  }

  public LoginPhoneActivity_ViewBinding(final LoginPhoneActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // findRequiredView throws if the id is missing; the description string names the field and
    // method in that error message.
    view = Utils.findRequiredView(source, R.id.get_code, "field 'getCode' and method 'getCode'");
    target.getCode = Utils.castView(view, R.id.get_code, "field 'getCode'", TextView.class);
    getCodeView = view;
    // The debouncing listener drops a click that arrives while an earlier click is still being
    // handled, so a quick double tap does not request two codes.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.getCode();
      }
    });
    view = Utils.findRequiredView(source, R.id.to_register, "field 'toRegister' and method 'toRegister'");
    target.toRegister = Utils.castView(view, R.id.to_register, "field 'toRegister'", TextView.class);
    toRegisterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.toRegister();
      }
    });
    // These views only need a field, not a listener, so lookup and cast happen in one call and no
    // extra reference is kept.
    target.phone = Utils.findRequiredViewAsType(source, R.id.edit_phone, "field 'phone'", EditText.class);
    target.password = Utils.findRequiredViewAsType(source, R.id.edit_password, "field 'password'", EditText.class);
    target.code = Utils.findRequiredViewAsType(source, R.id.edit_code, "field 'code'", EditText.class);
    target.pwdEdit = Utils.findRequiredViewAsType(source, R.id.pwd_edit, "field 'pwdEdit'", EditText.class);
    target.pwdAgainEdit = Utils.findRequiredViewAsType(source, R.id.pwd_again_edit, "field 'pwdAgainEdit'", EditText.class);
    view = Utils.findRequiredView(source, R.id.register, "field 'register' and method 'register'");
    target.register = Utils.castView(view, R.id.register, "field 'register'", Button.class);
    registerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.register();
      }
    });
    // bottom is stored as a plain View with no cast.
    target.bottom = Utils.findRequiredView(source, R.id.bottom, "field 'bottom'");
    // Only a click handler is bound here; the activity has no field for this view.
    view = Utils.findRequiredView(source, R.id.forget_password, "method 'forgetPassword'");
    forgetPasswordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.forgetPassword();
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
  }

  @Override
  public void unbind() {
    LoginPhoneActivity target = this.target;
    // A second call to unbind finds target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.getCode = null;
    target.toRegister = null;
    target.phone = null;
    target.password = null;
    target.code = null;
    target.pwdEdit = null;
    target.pwdAgainEdit = null;
    target.register = null;
    target.bottom = null;

    // Detaching the listeners matters because each anonymous listener holds the activity, and the
    // views would otherwise keep it alive.
    getCodeView.setOnClickListener(null);
    getCodeView = null;
    toRegisterView.setOnClickListener(null);
    toRegisterView = null;
    registerView.setOnClickListener(null);
    registerView = null;
    forgetPasswordView.setOnClickListener(null);
    forgetPasswordView = null;
    protocolView.setOnClickListener(null);
    protocolView = null;
    privacyView.setOnClickListener(null);
    privacyView = null;

    // The base bindings are cleared last, mirroring the constructor order.
    super.unbind();
  }
}
