package com.gardavio.android.encyclopedia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;

import android.widget.Button;
import android.widget.CheckBox;

import com.gardavio.android.encyclopedia.login.LoginPhoneActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.Set;

/** Job 1: the launcher screen. */
public class SplashActivityTest extends AppTest {

    @Test
    public void showsAgreementAndUseButtonThenOpensLoginWithWelcome() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        CheckBox check = splash.findViewById(R.id.check);
        Button use = splash.findViewById(R.id.use);
        assertNotNull(check);
        assertNotNull(use);
        assertFalse(check.isChecked());

        use.performClick();
        assertEquals("请同意用户协议和隐私策略", toast());

        waitFor(splash::isFinishing);
        assertEquals(Set.of(LoginPhoneActivity.class.getName(), MyWelcomeActivity.class.getName()),
                Set.of(next(splash).getComponent().getClassName(), next(splash).getComponent().getClassName()));
    }
}
