/*
 * Drives SplashActivity under Robolectric. The agreement checkbox gates the use button, and the
 * two links open WebViewActivity on the backend's pages. Later launches skip the welcome slides
 * and go to login, or to main once a user is logged in. Each splash() records its start time.
 * started() and the @After hook both wait until 1.7 s past that time, so the splash's own timer
 * has fired before its started screens are collected or the next test begins. MyWelcomeActivity's
 * four slides are checked on their own, finishing through the last slide's button or back.
 */
package com.gardavio.android.encyclopedia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.gardavio.android.encyclopedia.login.LoginPhoneActivity;
import com.gardavio.android.encyclopedia.main.MainActivity;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.ArrayList;
import java.util.List;

/** Job 1: the launcher screen. */
public class SplashActivityTest extends AppTest {
    /**
     * Start time of the newest splash, reset by each splash() call; the timer waits are measured
     * from it.
     */
    private long lastSplash;

    @Test
    public void firstRunWaitsForTheAgreementThenOpensLoginWithWelcome() {
        SplashActivity splash = splash();
        CheckBox check = splash.findViewById(R.id.check);
        Button use = splash.findViewById(R.id.use);
        assertNotNull(check);
        assertNotNull(use);
        assertFalse(check.isChecked());

        // started() first waits past the timer, so an empty list shows that on a first run neither
        // this refused click nor the timer opens a screen.
        use.performClick();
        assertEquals("请同意用户协议和隐私策略", toast());
        assertEquals(List.of(), started(splash));
        assertFalse(splash.isFinishing());

        check.setChecked(true);
        tap(use);
        // Both screens are expected, in the order they were started: welcome first, then login.
        assertEquals(List.of(MyWelcomeActivity.class.getName(), LoginPhoneActivity.class.getName()), started(splash));
    }

    /** The splash's 1.5 s timer is a real thread: let it fire here rather than in a later test. */
    @After
    public void waitOutTheSplashTimers() {
        // 1700 ms leaves 200 ms over the 1.5 s timer. waitFor keeps idling the main looper while
        // it waits, so anything the timer hands to it also runs here.
        waitFor(() -> System.currentTimeMillis() > lastSplash + 1700);
    }

    @Test
    public void linksOpenTheStandInPagesAndTickedUseMovesOn() {
        SplashActivity splash = splash();
        tap(splash.findViewById(R.id.protocol));
        // next() pops the intent the tap started, and loadedUrl launches it to read the URL the
        // page loaded, so relative pages are checked against backend.url().
        assertEquals(backend.url() + "h5/userAgreement.html", loadedUrl(next(splash)));
        tap(splash.findViewById(R.id.privacy));
        assertEquals(backend.url() + "h5/privacyPolicy.html", loadedUrl(next(splash)));

        ((CheckBox) splash.findViewById(R.id.check)).setChecked(true);
        tap(splash.findViewById(R.id.use));
        // Once the box is ticked, a tap on use finishes the splash right away.
        assertTrue(splash.isFinishing());
        assertEquals(List.of(MyWelcomeActivity.class.getName(), LoginPhoneActivity.class.getName()), started(splash));
    }

    @Test
    public void laterRunsMoveOnByTheTimerSkipTheSlidesAndALoggedInUserLandsOnMain() {
        // The first splash in a test is a first run and shows the slides. The second splash gets
        // no tap and moves on by its timer, skipping the slides.
        assertEquals(List.of(MyWelcomeActivity.class.getName(), LoginPhoneActivity.class.getName()), started(useTicked()));
        assertEquals(List.of(LoginPhoneActivity.class.getName()), started(splash()));
        // login() registers through the backend and stores the token, so the next splash sees a
        // logged-in user.
        login();
        assertEquals(List.of(MainActivity.class.getName()), started(useTicked()));
    }

    @Test
    public void welcomeShowsFourSlidesAndTheLastOnesButtonOrBackFinishesThem() {
        MyWelcomeActivity welcome = launch(MyWelcomeActivity.class, null);
        ViewPager pager = welcome.findViewById(R.id.view_pager);
        assertEquals(4, pager.getAdapter().getCount());
        // A tap on the first slide must not finish the welcome screen.
        tap(current(welcome).getView());
        assertFalse(welcome.isFinishing());
        // Pages 1 to 3 are shown one by one, settling after each so the resumed fragment is the
        // page on screen.
        for (int i = 1; i < 4; i++) {
            pager.setCurrentItem(i);
            settle();
        }
        View slide = current(welcome).getView();
        assertEquals(View.VISIBLE, slide.findViewById(R.id.button).getVisibility());
        tap(slide.findViewById(R.id.button));
        assertTrue(welcome.isFinishing());

        welcome = launch(MyWelcomeActivity.class, null);
        // On a fresh launch the first slide hides the button, so back is the other way out.
        assertEquals(View.GONE, current(welcome).getView().findViewById(R.id.button).getVisibility());
        welcome.onBackPressed();
        assertTrue(welcome.isFinishing());
    }

    private SplashActivity splash() {
        lastSplash = System.currentTimeMillis();
        // setup() runs create, start and resume, without the settle that launch() adds.
        return Robolectric.buildActivity(SplashActivity.class).setup().get();
    }

    private SplashActivity useTicked() {
        SplashActivity splash = splash();
        ((CheckBox) splash.findViewById(R.id.check)).setChecked(true);
        tap(splash.findViewById(R.id.use));
        return splash;
    }

    /** The screens the splash started, in order, counted once its timer has fired too. */
    private List<String> started(Activity activity) {
        waitOutTheSplashTimers();
        settle();
        List<String> names = new ArrayList<>();
        // next() is drained until it returns null, giving every start in the order it happened.
        for (Intent i = next(activity); i != null; i = next(activity)) names.add(i.getComponent().getClassName());
        return names;
    }

    private static String loadedUrl(Intent intent) {
        WebViewActivity page = launch(WebViewActivity.class, intent);
        return shadowOf(page.webView).getLastLoadedUrl();
    }

    private static Fragment current(MyWelcomeActivity welcome) {
        // The slide on screen is taken to be the first fragment found in the resumed state.
        for (Fragment f : welcome.getSupportFragmentManager().getFragments()) {
            if (f.isResumed()) return f;
        }
        throw new AssertionError("no slide shown");
    }
}
