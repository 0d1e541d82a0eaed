/*
 * Drives one login form through the three modes held in mode. mode() shows the fields of the
 * current mode and relabels the buttons, getCode() asks the server for an SMS code and starts a
 * 60-second countdown, and register() checks the form and sends a login, registration or reset
 * request. Login and registration store the token, the logged-in flag and the user before opening
 * MainActivity; reset returns to the login mode.
 */
package com.gardavio.android.encyclopedia.login;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.gardavio.android.encyclopedia.BaseActivity;
import com.gardavio.android.encyclopedia.Common;
import com.gardavio.android.encyclopedia.MyCallBack;
import com.gardavio.android.encyclopedia.MySimpleCallBack;
import com.gardavio.android.encyclopedia.R;
import com.gardavio.android.encyclopedia.Utils;
import com.gardavio.android.encyclopedia.WebViewActivity;
import com.gardavio.android.encyclopedia.main.MainActivity;
import com.gardavio.android.encyclopedia.mine.MineService;

/**
 * Login with phone and password, registration with an SMS code, and reset of a forgotten
 * password. The three modes share one form; register() submits the current one.
 */
public class LoginPhoneActivity extends BaseActivity {
    static final int MODE_LOGIN = 0;
    static final int MODE_REGISTER = 1;
    static final int MODE_RESET = 2;

    @BindView(R.id.get_code)
    TextView getCode;
    @BindView(R.id.to_register)
    TextView toRegister;
    @BindView(R.id.edit_phone)
    EditText phone;
    @BindView(R.id.edit_password)
    EditText password;
    @BindView(R.id.edit_code)
    EditText code;
    @BindView(R.id.pwd_edit)
    EditText pwdEdit;
    @BindView(R.id.pwd_again_edit)
    EditText pwdAgainEdit;
    @BindView(R.id.register)
    Button register;
    @BindView(R.id.bottom)
    View bottom;

    /**
     * Both services come from the shared Utils.retrofit, so they share its configuration.
     */
    LoginService loginService = Utils.retrofit.create(LoginService.class);
    MineService mineService = Utils.retrofit.create(MineService.class);

    int mode = MODE_LOGIN;
    /**
     * Running while the SMS code countdown shows; getCode is refused until it ends.
     */
    CountDownTimer timer;

    @Override
    protected int layout() {
        return R.layout.login_phone_activity;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs after super.onCreate, which binds the views that mode() changes; if it ran earlier,
        // those fields would still be null.
        mode(MODE_LOGIN);
    }

    /**
     * Login shows phone and password; register and reset show phone, SMS code and the password
     * twice.
     */
    void mode(int mode) {
        this.mode = mode;
        boolean login = mode == MODE_LOGIN;
        password.setVisibility(login ? View.VISIBLE : View.GONE);
        code.setVisibility(login ? View.GONE : View.VISIBLE);
        getCode.setVisibility(login ? View.GONE : View.VISIBLE);
        pwdEdit.setVisibility(login ? View.GONE : View.VISIBLE);
        pwdAgainEdit.setVisibility(login ? View.GONE : View.VISIBLE);
        // Only register and reset show pwdEdit; the hint marks the reset case as a new password.
        pwdEdit.setHint(mode == MODE_RESET ? "请输入新密码" : "请输入密码");
        register.setText(login ? "登录" : mode == MODE_REGISTER ? "注册" : "重置密码");
        toRegister.setText(login ? "注册账号" : "返回登录");
    }

    @OnClick(R.id.get_code)
    public void getCode() {
        if (timer != null) return;
        String phoneText = phone.getText().toString().trim();
        if (phoneText.length() == 0) {
            Utils.toast("手机号不能为空");
            return;
        }
        // smsmode "1" asks for a registration code, "2" for a password reset code.
        String smsmode = mode == MODE_RESET ? "2" : "1";
        loginService.sms(new SmsEntity(phoneText, smsmode)).enqueue(new MySimpleCallBack<Object>(this) {
            @Override
            public void success(Object o) {
                // The countdown starts only once the server accepts the request; a refused or
                // failed request leaves the button free for another try.
                timer = new CountDownTimer(60000, 1000) {
                    @Override
                    public void onTick(long millisUntilFinished) {
                        // Rounds up to whole seconds: 59,400 ms left gives (59400 + 999) / 1000 =
                        // 60, and 200 ms gives 1.
                        getCode.setText((millisUntilFinished + 999) / 1000 + "s");
                    }

                    @Override
                    public void onFinish() {
                        getCode.setText("获取验证码");
                        // Clearing timer is what lets getCode() send again.
                        timer = null;
                    }
                }.start();
            }
        });
    }

    @OnClick(R.id.to_register)
    public void toRegister() {
        // From register or reset this goes back to login, since both differ from MODE_LOGIN.
        mode(mode == MODE_LOGIN ? MODE_REGISTER : MODE_LOGIN);
    }

    @OnClick(R.id.forget_password)
    public void forgetPassword() {
        mode(MODE_RESET);
    }

    @OnClick(R.id.register)
    public void register() {
        String phoneText = phone.getText().toString().trim();
        if (phoneText.length() == 0) {
            Utils.toast("手机号不能为空");
            return;
        }
        // Login checks only phone and password; the code and repeat fields are hidden and ignored.
        if (mode == MODE_LOGIN) {
            String passwordText = password.getText().toString().trim();
            if (passwordText.length() == 0) {
                Utils.toast("密码不能为空");
                return;
            }
            loginService.login(new LoginEntity(phoneText, passwordText)).enqueue(new MyCallBack<UserAndToken>(this) {
                @Override
                public void success(UserAndToken data) {
                    // The token, the login flag and the user are all stored before toMain(), so
                    // they are in place when MainActivity starts.
                    Utils.setToken(data.token);
                    Utils.setLogin(true);
                    Common.save(data.userInfo);
                    toMain();
                }
            });
            return;
        }
        String passwordText = pwdEdit.getText().toString().trim();
        if (passwordText.length() == 0) {
            Utils.toast("密码不能为空");
            return;
        }
        // Both entries are trimmed before comparing, so a trailing space in one of them does not
        // count as a mismatch.
        if (!passwordText.equals(pwdAgainEdit.getText().toString().trim())) {
            Utils.toast("两次密码不一致");
            return;
        }
        String codeText = code.getText().toString().trim();
        if (codeText.length() == 0) {
            Utils.toast("验证码不能为空");
            return;
        }
        // Register and reset send the same body, built from phone, code and password in that
        // order.
        RegisterEntity entity = new RegisterEntity(phoneText, codeText, passwordText);
        if (mode == MODE_REGISTER) {
            loginService.register(entity).enqueue(new MyCallBack<TokenEntity>(this) {
                @Override
                public void success(TokenEntity data) {
                    Utils.setToken(data.token);
                    Utils.setLogin(true);
                    // The register answer holds only the token; the profile is fetched with it.
                    mineService.info().enqueue(new MyCallBack<UserEntity>(LoginPhoneActivity.this) {
                        @Override
                        public void success(UserEntity user) {
                            Common.save(user);
                            toMain();
                        }
                    });
                }
            });
        } else {
            // On success the form switches back to login mode; the phone field keeps its text, and
            // the visible password field is the login one.
            loginService.stuPasswordChange(entity).enqueue(new MyCallBack<Object>(this) {
                @Override
                public void success(Object o) {
                    Utils.toast("密码已重置，请登录");
                    mode(MODE_LOGIN);
                }
            });
        }
    }

    void toMain() {
        startActivity(new Intent(this, MainActivity.class));
        // finish() removes the login screen, so going back from MainActivity does not return here.
        finish();
    }

    @OnClick(R.id.protocol)
    public void protocol() {
        // WebViewActivity gets a relative page path, not a full address.
        startActivity(WebViewActivity.getInstance(this, "h5/userAgreement.html"));
    }

    @OnClick(R.id.privacy)
    public void privacy() {
        startActivity(WebViewActivity.getInstance(this, "h5/privacyPolicy.html"));
    }

    @Override
    protected void onDestroy() {
        // Cancelling stops further onTick and onFinish calls, which would otherwise write to
        // getCode after the screen is gone.
        if (timer != null) timer.cancel();
        super.onDestroy();
    }
}
