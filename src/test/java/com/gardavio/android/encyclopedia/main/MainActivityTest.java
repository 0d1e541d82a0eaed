/*
 * Tests tab switching on the main screen. Switching hides every tab fragment except the selected
 * one, and visible() finds the shown one by isHidden. After the activity is recreated while on the
 * mine tab, the test expects exactly four fragments and the home tab selected again.
 */
package com.gardavio.android.encyclopedia.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import androidx.fragment.app.Fragment;

import com.gardavio.android.encyclopedia.AppTest;
import com.gardavio.android.encyclopedia.R;
import com.gardavio.android.encyclopedia.course.CourseFragment;
import com.gardavio.android.encyclopedia.library.LibraryFragment;
import com.gardavio.android.encyclopedia.mine.MineFragment;
import com.google.android.material.bottomnavigation.BottomNavigationView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;

/** The main screen: home tab first, then each of the other three tabs. */
public class MainActivityTest extends AppTest {

    @Test
    public void showsHomeThenSwitchesToEachTab() {
        login();
        MainActivity main = launch(MainActivity.class, null);
        assertEquals(List.of(HomeFragment.class), visible(main));

        BottomNavigationView nav = main.findViewById(R.id.nav_view);
        nav.setSelectedItemId(R.id.navigation_dashboard);
        settle();
        assertEquals(List.of(LibraryFragment.class), visible(main));
        nav.setSelectedItemId(R.id.navigation_search);
        settle();
        assertEquals(List.of(CourseFragment.class), visible(main));
        nav.setSelectedItemId(R.id.navigation_mine);
        settle();
        assertEquals(List.of(MineFragment.class), visible(main));
        // The mine tab's texts appear under nav_host_fragment, so its view is in place and not
        // just marked shown.
        assertTrue(texts(main.findViewById(R.id.nav_host_fragment)).contains("我的收藏"));

        ActivityController<MainActivity> recreated = Robolectric.buildActivity(MainActivity.class).setup();
        ((BottomNavigationView) recreated.get().findViewById(R.id.nav_view)).setSelectedItemId(R.id.navigation_mine);
        // recreate() runs the full destroy-and-create cycle with saved state.
        recreated.recreate();
        settle();
        // Exactly four fragments after recreation means restored fragments are not added a second
        // time.
        assertEquals(4, recreated.get().getSupportFragmentManager().getFragments().size());
        assertEquals(List.of(HomeFragment.class), visible(recreated.get()));
        assertEquals(R.id.navigation_home, ((BottomNavigationView) recreated.get().findViewById(R.id.nav_view)).getSelectedItemId());
    }

    /**
     * Lists the classes of fragments that are not hidden, in the fragment manager's order; an
     * empty list means none is shown.
     */
    private static List<Class<?>> visible(MainActivity main) {
        List<Class<?>> shown = new ArrayList<>();
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (!f.isHidden()) shown.add(f.getClass());
        }
        return shown;
    }
}
