package com.gardavio.android.encyclopedia;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.After;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.BooleanSupplier;

import retrofit2.Call;

import backend.Backend;

/**
 * Base of the app's tests: one backend stand-in on 127.0.0.1 for the whole test JVM, which the app reaches
 * through the app.server.url setting, and helpers to wait for its answers on the main looper.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    protected static final Backend backend = Backend.start(0);

    static {
        System.setProperty("app.server.url", backend.url());
    }

    private static final AtomicInteger phones = new AtomicInteger();

    /** A phone number no test has used yet. */
    public static String newPhone() {
        return String.format("139%08d", phones.incrementAndGet());
    }

    /** Registers a new user with the stand-in and saves them in the app as logged in; returns the phone. */
    public static String login() {
        String phone = newPhone();
        call("sys/sms", "{\"phone\":\"" + phone + "\",\"smsmode\":\"1\"}");
        String code = backend.accounts.smsCode(phone);
        JsonObject answer = call("sys/user/stuRegister",
                "{\"phone\":\"" + phone + "\",\"smscode\":\"" + code + "\",\"password\":\"secret1\"}");
        Utils.setToken(answer.getAsJsonObject("result").get("token").getAsString());
        Utils.setLogin(true);
        return phone;
    }

    /** POSTs JSON to the stand-in with the app's token; answers the wrapper. */
    public static JsonObject call(String path, String json) {
        try {
            HttpURLConnection c = (HttpURLConnection) new URL(backend.url() + path).openConnection();
            c.setRequestMethod("POST");
            c.setDoOutput(true);
            c.setRequestProperty("Content-Type", "application/json");
            if (Utils.getToken() != null) c.setRequestProperty("X-Access-Token", Utils.getToken());
            try (OutputStream out = c.getOutputStream()) {
                out.write(json.getBytes(StandardCharsets.UTF_8));
            }
            try (InputStream in = c.getInputStream()) {
                return JsonParser.parseString(new String(in.readAllBytes(), StandardCharsets.UTF_8)).getAsJsonObject();
            }
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
    }

    /** Runs one of the app's Retrofit calls at once (off the main looper); answers its wrapper. */
    public static <T> BaseEntity<T> run(Call<BaseEntity<T>> call) {
        try {
            return call.execute().body();
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
    }

    /** Runs the main looper until the condition holds (answers arrive on OkHttp threads). */
    public static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10_000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) return;
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out waiting");
            try {
                Thread.sleep(5);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
    }

    /** Lets pending answers arrive and the looper settle. */
    public static void settle() {
        for (int i = 0; i < 40; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(5);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
    }

    /** Clicks a view, then runs the main looper: ButterKnife takes the next click only after that. */
    public static void tap(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs what is left on the main looper, so ButterKnife's click re-enabling is not lost for the next test. */
    @After
    public void idleAfterTest() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The text of the latest toast, or null. */
    public static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    /** The next activity the given one started, as an intent. */
    public static Intent next(Activity activity) {
        return shadowOf(activity).getNextStartedActivity();
    }

    /** Starts an activity of the given class and intent, through create, start, resume and a settle. */
    public static <A extends Activity> A launch(Class<A> type, Intent intent) {
        A activity = Robolectric.buildActivity(type, intent).setup().get();
        settle();
        return activity;
    }

    /** Clicks a view of the activity and waits out ButterKnife's debounce; answers the activity it started, or null. */
    public static Intent click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        settle();
        return next(activity);
    }

    public static Context app() {
        return RuntimeEnvironment.getApplication();
    }

    /** Taps the row shown for data index i of a BRVAH list (no header rows): DOWN and UP at its centre. */
    public static void tapRow(RecyclerView list, int i) {
        // A tap within the double-tap time of the last one would be taken as a double tap, not a click.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ViewConfiguration.getDoubleTapTimeout()));
        settle();
        View row = list.getLayoutManager().findViewByPosition(i);
        float x = row.getX() + row.getWidth() / 2f;
        float y = row.getY() + row.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(now, now + 10, MotionEvent.ACTION_UP, x, y, 0));
        settle();
    }

    /** All visible texts under a view, in tree order. */
    public static List<String> texts(View view) {
        List<String> out = new ArrayList<>();
        collect(view, out);
        return out;
    }

    private static void collect(View view, List<String> out) {
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) collect(group.getChildAt(i), out);
        }
    }
}
