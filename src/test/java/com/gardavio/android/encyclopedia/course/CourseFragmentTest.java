/*
 * Tests MainActivity's course tab: one tab per major with the first one selected, a search keyword
 * passed back from SearchActivity, opening detail from a row, paging that stops after the last
 * page, and the switch between all and purchased courses. open() launches main, selects the bottom
 * item that shows the tab, and waits for the first page. The backend's course data sets the
 * expected counts, names and ids.
 */
package com.gardavio.android.encyclopedia.course;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.gardavio.android.encyclopedia.AppTest;
import com.gardavio.android.encyclopedia.R;
import com.gardavio.android.encyclopedia.main.MainActivity;
import com.gardavio.android.encyclopedia.search.SearchActivity;
import com.google.android.material.bottomnavigation.BottomNavigationView;

import org.junit.Test;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

/** Job 6: the course tab, one tab per major, all / purchased, search and paging. */
public class CourseFragmentTest extends AppTest {

    @Test
    public void listsFirstMajorSearchesAndOpensDetail() {
        login();
        CourseFragment tab = open();
        assertEquals(2, tab.tabLayout.getTabCount());
        assertEquals("护理学", tab.tabLayout.getTabAt(0).getText());
        assertEquals(0, tab.tabLayout.getSelectedTabPosition());
        assertEquals("基础护理学", tab.courses.get(0).name);

        tab.root.findViewById(R.id.search).performClick();
        Intent search = next(tab.getActivity());
        assertEquals(SearchActivity.class.getName(), search.getComponent().getClassName());
        // The result is fed in as if SearchActivity had returned this keyword, and the list is
        // then refiltered by it.
        shadowOf(tab.getActivity()).receiveResult(search, SearchActivity.RESULT_CODE,
                new Intent().putExtra(SearchActivity.SEARCH_TEXT, "内科"));
        // Exactly one course matches, and tapping its row opens detail for c2.
        waitFor(() -> tab.courses.size() == 1);
        assertEquals("内科护理学", tab.courses.get(0).name);

        tapRow(tab.recyclerView, 0);
        assertEquals("c2", next(tab.getActivity()).getStringExtra(CourseDetailActivity.COURSE_ID));
    }

    @Test
    public void filtersByMajorAndPurchaseAndStopsAtTheLastPage() {
        login();
        // c1 is bought through the server before the tab opens, so the purchased filter has one
        // course to show.
        call("course/buy", "{\"courseId\":\"c1\"}");
        CourseFragment tab = open();
        // The first page holds ten courses. Scrolling to its last row loads the next page, which
        // adds one more, for eleven in the first major.
        assertEquals(10, tab.courses.size());
        tab.recyclerView.scrollToPosition(9);
        waitFor(() -> tab.courses.size() == 11);
        // From here on the observer counts onChanged notifications; scrolling to row 11, past the
        // last page, must produce none.
        AtomicInteger reloads = new AtomicInteger();
        tab.courseAdapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                reloads.incrementAndGet();
            }
        });
        tab.recyclerView.scrollToPosition(10);
        settle();
        assertEquals(0, reloads.get());
        // Every course loaded so far belongs to m1.
        assertEquals(List.of("m1"), majors(tab.courses));

        tab.tabLayout.getTabAt(1).select();
        // Selecting the second tab reloads the list with the three courses of m2.
        waitFor(() -> tab.courses.size() == 3);
        assertEquals(List.of("m2"), majors(tab.courses));

        // The purchased filter leaves only c1, bought above.
        tab.payedCourseTV.performClick();
        waitFor(() -> tab.courses.size() == 1);
        assertEquals("c1", tab.courses.get(0).id);
        tab.allCourseTV.performClick();
        // Switching back to all reloads the first page of ten.
        waitFor(() -> tab.courses.size() == 10);
    }

    private static CourseFragment open() {
        MainActivity main = launch(MainActivity.class, null);
        ((BottomNavigationView) main.findViewById(R.id.nav_view)).setSelectedItemId(R.id.navigation_search);
        settle();
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof CourseFragment) {
                // The tab is returned only after its first page has arrived.
                waitFor(() -> ((CourseFragment) f).courses.size() > 0);
                return (CourseFragment) f;
            }
        }
        throw new AssertionError("no course tab");
    }

    private static List<String> majors(List<Course> courses) {
        List<String> out = new ArrayList<>();
        for (Course c : courses) {
            // Each major is listed once, in the order it first appears.
            if (!out.contains(c.major)) out.add(c.major);
        }
        return out;
    }
}
