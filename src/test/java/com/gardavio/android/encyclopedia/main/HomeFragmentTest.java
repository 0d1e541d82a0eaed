/*
 * Tests the home tab: the banner, shortcut buttons and course list, each opening its screen, plus
 * the unread-message dot and pull-to-refresh. Fragment index 0 of MainActivity is the home
 * fragment. assertOpens reads the next started intent and checks its screen and id extra. pull()
 * feeds the refresh layout a raw drag, then draws its spinner by reflection, so the animation that
 * ends in the refresh runs to its end.
 */
package com.gardavio.android.encyclopedia.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.gardavio.android.encyclopedia.AppTest;
import com.gardavio.android.encyclopedia.Common;
import com.gardavio.android.encyclopedia.R;
import com.gardavio.android.encyclopedia.Utils;
import com.gardavio.android.encyclopedia.course.CourseDetailActivity;
import com.gardavio.android.encyclopedia.course.CourseFragment;
import com.gardavio.android.encyclopedia.library.LibraryUseTypeActivity;
import com.gardavio.android.encyclopedia.train.TrainListActivity;
import com.youth.banner.Banner;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.lang.reflect.Method;
import java.util.List;
import java.util.concurrent.TimeUnit;

/** Job 3: the home tab. */
public class HomeFragmentTest extends AppTest {

    @Test
    public void showsBannerShortcutsAndCoursesAndOpensEach() {
        login();
        MainActivity main = launch(MainActivity.class, null);
        HomeFragment home = (HomeFragment) main.getSupportFragmentManager().getFragments().get(0);
        // Waits for three carousel items and five courses, then settles so the rows are laid out
        // before their texts are read.
        waitFor(() -> home.carousels.size() == 3 && home.courses.size() == 5);
        settle();
        assertEquals("c13", home.courses.get(4).id);
        assertTrue(texts(home.recyclerView).containsAll(List.of("章节练习", "基础护理学", "王丽老师")));

        // The banner's first child is its pager; children 0 and 1 are the first two slides, one
        // opening a course and one a library.
        ViewGroup pager = (ViewGroup) ((Banner) home.root.findViewById(R.id.banner)).getChildAt(0);
        pager.getChildAt(0).performClick();
        assertOpens(main, CourseDetailActivity.class, CourseDetailActivity.COURSE_ID, "c1");
        pager.getChildAt(1).performClick();
        assertOpens(main, LibraryUseTypeActivity.class, LibraryUseTypeActivity.LIBRARY_ID, "lib1");

        int[] shortcuts = {R.id.train, R.id.question, R.id.exam, R.id.wrong};
        // types runs parallel to shortcuts: each button opens the train list with the type at the
        // same index.
        int[] types = {Common.TYPE_SECTION, Common.TYPE_EXERCISE, Common.TYPE_EXAM, Common.TYPE_WRONG};
        for (int i = 0; i < 4; i++) {
            home.root.findViewById(shortcuts[i]).performClick();
            Intent intent = next(main);
            assertEquals(TrainListActivity.class.getName(), intent.getComponent().getClassName());
            assertEquals(types[i], intent.getIntExtra(Common.TYPE, 0));
        }

        // Row 1 is the first course because row 0 is taken by the header, whose texts include the
        // shortcut labels.
        tapRow(home.recyclerView, 1);
        assertOpens(main, CourseDetailActivity.class, CourseDetailActivity.COURSE_ID, "c1");

        // The all-courses button switches the main screen to the course tab: fragment 2 is shown
        // and home is hidden.
        home.root.findViewById(R.id.all_course).performClick();
        settle();
        assertTrue(main.getSupportFragmentManager().getFragments().get(2) instanceof CourseFragment);
        assertTrue(main.getSupportFragmentManager().getFragments().get(0).isHidden());
        assertFalse(main.getSupportFragmentManager().getFragments().get(2).isHidden());
    }

    @Test
    public void messageDotShowsWhileUnreadAndPullToRefreshReloads() {
        login();
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        HomeFragment home = (HomeFragment) controller.get().getSupportFragmentManager().getFragments().get(0);
        // The dot shows at start because the user has unread messages.
        waitFor(() -> home.redDotView.getVisibility() == View.VISIBLE && home.courses.size() > 0);

        MainService service = Utils.retrofit.create(MainService.class);
        // Pages 1 and 2 cover the twelve messages the message test counts. Each message is opened
        // to mark it read, so hasMessage reports 0.
        for (int page = 1; page <= 2; page++) {
            for (Message m : run(service.message(page)).result.records) run(service.open(m.id));
        }
        assertEquals(Integer.valueOf(0), run(service.hasMessage()).result);
        // A pause and resume makes the tab check messages again, so the dot hides without
        // relaunching.
        controller.pause().resume();
        waitFor(() -> home.redDotView.getVisibility() == View.GONE);

        // learnStuCount is a string. Buying the first course with a raw call must raise it by one
        // once a pull-to-refresh reloads.
        String learners = home.courses.get(0).learnStuCount;
        call("course/buy", "{\"courseId\":\"" + home.courses.get(0).id + "\"}");
        pull(home.refreshLayout);
        waitFor(() -> !learners.equals(home.courses.get(0).learnStuCount));
        assertEquals(Integer.parseInt(learners) + 1, Integer.parseInt(home.courses.get(0).learnStuCount));
    }

    private static void assertOpens(MainActivity main, Class<?> screen, String key, String id) {
        Intent intent = next(main);
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        assertEquals(id, intent.getStringExtra(key));
    }

    /** Drags down from the top of the list and lets go, as a user pulls to refresh. */
    private static void pull(ViewGroup layout) {
        // Every event shares down time t, and event time advances with y. The drag runs from y=10
        // to 900 in 30 px steps, a long pull from the top.
        long t = SystemClock.uptimeMillis();
        float x = layout.getWidth() / 2f;
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, 10, 0));
        for (int y = 30; y <= 900; y += 30) {
            layout.dispatchTouchEvent(MotionEvent.obtain(t, t + y, MotionEvent.ACTION_MOVE, x, y, 0));
        }
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t + 1000, MotionEvent.ACTION_UP, x, 900, 0));
        // The spinner's animation, which ends in the refresh, advances as it is drawn: a first frame, then the
        // last (an Animation reports its end one frame late).
        try {
            // drawChild is protected in ViewGroup, so it is called by reflection.
            Method drawChild = ViewGroup.class.getDeclaredMethod("drawChild", Canvas.class, View.class, long.class);
            drawChild.setAccessible(true);
            Canvas canvas = new Canvas(Bitmap.createBitmap(layout.getWidth(), layout.getHeight(), Bitmap.Config.ARGB_8888));
            // The spinner is taken as the layout's last child.
            View spinner = layout.getChildAt(layout.getChildCount() - 1);
            drawChild.invoke(layout, canvas, spinner, SystemClock.uptimeMillis());
            // The one-second idle lets the animation's time run out between the first draw and the
            // two that follow.
            ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
            drawChild.invoke(layout, canvas, spinner, SystemClock.uptimeMillis());
            drawChild.invoke(layout, canvas, spinner, SystemClock.uptimeMillis());
        } catch (ReflectiveOperationException e) {
            // Wraps reflection failures so the test fails rather than silently skipping the
            // refresh.
            throw new AssertionError(e);
        }
    }
}
