/*
 * Walks one new user from the splash to the home list and prints each screen's visible texts on
 * the way. It ticks the agreement, pages through every welcome slide and taps the last one's
 * button. It then registers on the login screen with a fresh phone and the SMS code read from the
 * backend's account records, and waits for the home list to fill. Each screen is launched by hand
 * from the intent the previous one started, because Robolectric records started activities without
 * running them.
 */
package com.gardavio.android.encyclopedia;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.gardavio.android.encyclopedia.login.LoginPhoneActivity;
import com.gardavio.android.encyclopedia.main.MainActivity;

import org.junit.Test;

/**
 * The start example (not part of the test run): a first launch as a new user sees it, against the
 * backend stand-in, printing what each screen shows. Run: mvn -B -ntp -q test -Dtest=StartExample
 */
public class StartExample extends AppTest {

    @Test
    public void firstLaunchToHome() {
        SplashActivity splash = launch(SplashActivity.class, null);
        show(splash);
        ((CheckBox) splash.findViewById(R.id.check)).setChecked(true);
        tap(splash.findViewById(R.id.use));
        System.out.println("   ticked the agreement and tapped 立即使用; splash finished: " + splash.isFinishing());
        Intent welcomeIntent = null, loginIntent = null;
        // The splash starts two screens; whichever one is not the welcome screen is taken as the
        // login intent.
        for (Intent i = next(splash); i != null; i = next(splash)) {
            if (i.getComponent().getClassName().equals(MyWelcomeActivity.class.getName())) welcomeIntent = i;
            else loginIntent = i;
        }

        MyWelcomeActivity welcome = launch(MyWelcomeActivity.class, welcomeIntent);
        ViewPager pager = welcome.findViewById(R.id.view_pager);
        Fragment slide = null;
        for (int i = 0; i < pager.getAdapter().getCount(); i++) {
            pager.setCurrentItem(i);
            settle();
            // After each page change, the resumed fragment is kept as the slide on screen; when
            // more than one matches, the last one wins.
            for (Fragment f : welcome.getSupportFragmentManager().getFragments()) if (f.isResumed()) slide = f;
            boolean button = slide.getView().findViewById(R.id.button).getVisibility() == View.VISIBLE;
            System.out.println("== MyWelcomeActivity: slide " + (i + 1) + " of " + pager.getAdapter().getCount()
                    + (button ? " (with the go-on button)" : ""));
        }
        // After the loop, slide holds the last page, the one that shows the go-on button.
        tap(slide.getView().findViewById(R.id.button));
        System.out.println("   tapped the last slide's button; welcome finished: " + welcome.isFinishing());

        LoginPhoneActivity login = launch(LoginPhoneActivity.class, loginIntent);
        show(login);
        tap(login.findViewById(R.id.to_register));
        String phone = newPhone();
        type(login, R.id.edit_phone, phone);
        tap(login.findViewById(R.id.get_code));
        TextView getCode = login.findViewById(R.id.get_code);
        // The get-code label ends in "s" once its countdown runs, which is taken as the sign that
        // the SMS request was answered and a code exists.
        waitFor(() -> getCode.getText().toString().endsWith("s"));
        String code = backend.accounts.smsCode(phone);
        System.out.println("   the code read from the stand-in's console: " + code);
        type(login, R.id.edit_code, code);
        type(login, R.id.pwd_edit, "secret1");
        type(login, R.id.pwd_again_edit, "secret1");
        show(login);
        tap(login.findViewById(R.id.register));
        // A finished registration finishes the login screen, and its next started intent is the
        // one that opens main.
        waitFor(login::isFinishing);

        MainActivity main = launch(MainActivity.class, next(login));
        RecyclerView home = main.findViewById(R.id.recycler);
        // Waits for more than one item in the home list before its texts are printed.
        waitFor(() -> home.getAdapter().getItemCount() > 1);
        settle();
        show(main);
    }

    private static void show(Activity activity) {
        System.out.println("== " + activity.getClass().getSimpleName() + ": " + texts(activity.getWindow().getDecorView()));
    }

    private static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }
}
