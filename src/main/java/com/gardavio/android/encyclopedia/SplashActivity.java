/*
 * Entry screen that picks where the user goes next: the main screen when a login flag is stored,
 * otherwise the phone login screen. While the MMKV key isFirst_V34 is still true, it waits for the
 * use button with the agreement checkbox ticked. On later runs a timer calls jump after 1.5
 * seconds. jump launches the target, stacks the welcome intro on top on the first run, clears the
 * flag and finishes.
 */
package com.gardavio.android.encyclopedia;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.gardavio.android.encyclopedia.login.LoginPhoneActivity;
import com.gardavio.android.encyclopedia.main.MainActivity;
import com.leaf.library.StatusBarUtil;
import com.tencent.mmkv.MMKV;

import java.util.Timer;
import java.util.TimerTask;

public class SplashActivity extends AppCompatActivity {
    @BindView(R.id.use)
    Button use;
    @BindView(R.id.check_layout)
    View checkLayout;
    @BindView(R.id.check)
    CheckBox checkBox;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.splash_activity);
        ButterKnife.bind(this);
        StatusBarUtil.setTransparentForWindow(this);
        if (getSupportActionBar() != null) {
            getSupportActionBar().hide();
        }

        // On the first run the agreement must be accepted through the button; only later runs
        // move on by the timer.
        if (MMKV.defaultMMKV().getBoolean("isFirst_V34",true)) {
            return;
        }
        // The timer runs on its own thread, so jump is posted back to the main thread; 1500 is the
        // delay in milliseconds.
        new Timer().schedule(new TimerTask() {
            @Override
            public void run() {
                runOnUiThread(() -> jump());
            }
        }, 1500);
    }

    @OnClick(R.id.use)
    public void use() {
        // Moving on needs the checkbox ticked; otherwise a toast asks the user to accept the user
        // agreement and privacy policy.
        if (checkBox.isChecked()) {
            jump();
        } else {
            Utils.toast("请同意用户协议和隐私策略");
        }
    }

    @OnClick(R.id.protocol)
    public void protocol() {
        startActivity(WebViewActivity.getInstance(this, "h5/userAgreement.html"));
    }

    @OnClick(R.id.privacy)
    public void privacy() {
        startActivity(WebViewActivity.getInstance(this, "h5/privacyPolicy.html"));
    }

    public void jump() {
        // The timer can fire after the screen is already closing, so this stops a second launch.
        if (isFinishing()) {
            return;
        }
        Intent intent;
        if (Utils.isLogin()) {
            intent = new Intent(this, MainActivity.class);
        } else {
            intent = new Intent(this, LoginPhoneActivity.class);
        }

        // Read before the flag is cleared below. On the first run startActivities puts the welcome
        // intro above the target, so closing the intro lands on the target.
        boolean first = MMKV.defaultMMKV().getBoolean("isFirst_V34",true);
        if (first) {
            startActivities(new Intent[]{intent, new Intent(this, MyWelcomeActivity.class)});
        }else {
            startActivity(intent);
        }
        // Cleared only after a jump, so a user who leaves without accepting sees the agreement
        // again on the next launch.
        MMKV.defaultMMKV().putBoolean("isFirst_V34",false);
        finish();
    }

}
