/*
 * Drives the phone login screen through registration, password reset and its refusals. Each test
 * switches the screen's mode with a link (to_register, forget_password) and reuses the same
 * fields. The register button acts according to the current mode. The SMS code is read from
 * backend.accounts after getCode() has asked for one. Login state is checked through Utils, and
 * the saved user through Common.load().
 */
package com.gardavio.android.encyclopedia.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;
import android.widget.TextView;

import com.gardavio.android.encyclopedia.AppTest;
import com.gardavio.android.encyclopedia.Common;
import com.gardavio.android.encyclopedia.R;
import com.gardavio.android.encyclopedia.Utils;
import com.gardavio.android.encyclopedia.WebViewActivity;
import com.gardavio.android.encyclopedia.main.MainActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

/** Job 2: log in, register with an SMS code, reset a forgotten password. */
public class LoginPhoneActivityTest extends AppTest {

    @Test
    public void registersWithAnSmsCodeAndLandsOnMain() {
        LoginPhoneActivity login = launch(LoginPhoneActivity.class, null);
        tap(login.findViewById(R.id.protocol));
        // next() returns the intent of the screen just started; the agreement and privacy links
        // pass relative h5 paths.
        assertEquals("h5/userAgreement.html", next(login).getStringExtra(WebViewActivity.URL));
        tap(login.findViewById(R.id.privacy));
        assertEquals("h5/privacyPolicy.html", next(login).getStringExtra(WebViewActivity.URL));

        tap(login.findViewById(R.id.to_register));
        String phone = newPhone();
        type(login, R.id.edit_phone, phone);
        TextView getCode = getCode(login);
        // The countdown starts at 60s and shows 50s after the looper advances ten seconds, so it
        // ticks on the main looper's clock.
        assertEquals("60s", getCode.getText().toString());
        ShadowLooper.idleMainLooper(10, TimeUnit.SECONDS);
        assertEquals("50s", getCode.getText().toString());

        type(login, R.id.edit_code, backend.accounts.smsCode(phone));
        type(login, R.id.pwd_edit, "secret1");
        type(login, R.id.pwd_again_edit, "secret1");
        tap(login.findViewById(R.id.register));
        // Registration finishes the login screen, opens main and saves the login flag, token and
        // phone.
        waitFor(login::isFinishing);
        assertEquals(MainActivity.class.getName(), next(login).getComponent().getClassName());
        assertTrue(Utils.isLogin());
        assertNotNull(Utils.getToken());
        assertEquals(phone, Common.load().phone);
    }

    @Test
    public void resetsAForgottenPasswordThenLogsInWithIt() {
        String phone = login();
        // Clearing the flag and token makes the app treat the user as logged out, while the
        // account stays on the backend.
        Utils.setLogin(false);
        Utils.setToken(null);
        LoginPhoneActivity login = launch(LoginPhoneActivity.class, null);
        tap(login.findViewById(R.id.forget_password));
        type(login, R.id.edit_phone, phone);
        getCode(login);
        type(login, R.id.edit_code, backend.accounts.smsCode(phone));
        type(login, R.id.pwd_edit, "secret2");
        type(login, R.id.pwd_again_edit, "secret2");
        tap(login.findViewById(R.id.register));
        waitFor(() -> "密码已重置，请登录".equals(toast()));
        // After a reset the button's label changes back to its login text, so the same button then
        // logs in with the new password.
        assertEquals("登录", ((TextView) login.findViewById(R.id.register)).getText().toString());

        // Only the password is typed, because the phone is still in edit_phone from the reset
        // step.
        type(login, R.id.edit_password, "secret2");
        tap(login.findViewById(R.id.register));
        waitFor(login::isFinishing);
        assertEquals(MainActivity.class.getName(), next(login).getComponent().getClassName());
        assertTrue(Utils.isLogin());
        // After a password login, the saved user's username holds the phone.
        assertEquals(phone, Common.load().username);
    }

    @Test
    public void refusesEmptyPhoneWrongPasswordUnknownPhoneDifferentPasswordsAndWrongCode() {
        String phone = login();
        Utils.setLogin(false);
        LoginPhoneActivity login = launch(LoginPhoneActivity.class, null);
        // An empty phone is refused on the spot, so the toast is read without waiting; the
        // server-side refusals below need waitFor.
        tap(login.findViewById(R.id.register));
        assertEquals("手机号不能为空", toast());

        type(login, R.id.edit_phone, phone);
        type(login, R.id.edit_password, "wrong1");
        tap(login.findViewById(R.id.register));
        waitFor(() -> "手机号或密码错误".equals(toast()));
        // An unregistered phone with the same wrong password gets a different message from a wrong
        // password.
        type(login, R.id.edit_phone, newPhone());
        tap(login.findViewById(R.id.register));
        waitFor(() -> "该手机号未注册".equals(toast()));

        tap(login.findViewById(R.id.to_register));
        String other = newPhone();
        type(login, R.id.edit_phone, other);
        getCode(login);
        type(login, R.id.pwd_edit, "secret1");
        type(login, R.id.pwd_again_edit, "secret2");
        type(login, R.id.edit_code, backend.accounts.smsCode(other));
        tap(login.findViewById(R.id.register));
        // Mismatched passwords are refused on the spot, since the toast is read without waiting.
        assertEquals("两次密码不一致", toast());
        type(login, R.id.pwd_again_edit, "secret1");
        // Appending a digit gives a code that differs from the one sent.
        type(login, R.id.edit_code, backend.accounts.smsCode(other) + "9");
        tap(login.findViewById(R.id.register));
        waitFor(() -> "验证码错误".equals(toast()));

        // None of the refusals finishes the screen or logs the user in.
        assertFalse(login.isFinishing());
        assertFalse(Utils.isLogin());
    }

    /** Asks for an SMS code and waits until the app has the answer (its countdown runs). */
    private static TextView getCode(LoginPhoneActivity login) {
        TextView getCode = login.findViewById(R.id.get_code);
        tap(getCode);
        // Compared by suffix because the number keeps counting down while the test waits.
        waitFor(() -> getCode.getText().toString().endsWith("s"));
        return getCode;
    }

    private static void type(LoginPhoneActivity login, int id, String text) {
        ((EditText) login.findViewById(id)).setText(text);
    }
}
