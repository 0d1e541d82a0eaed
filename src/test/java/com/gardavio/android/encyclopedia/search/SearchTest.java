/*
 * Tests the search flow: SearchActivity shows hot words and recent searches and either opens
 * HomeSearchActivity or hands the text back to its caller. Results come as paged course and
 * library lists. Each test logs in, launches an activity and follows the intent it starts through
 * next(). History checks reopen SearchActivity, because the list is read again when a new instance
 * is launched.
 */
package com.gardavio.android.encyclopedia.search;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.gardavio.android.encyclopedia.AppTest;
import com.gardavio.android.encyclopedia.R;
import com.gardavio.android.encyclopedia.course.Course;
import com.gardavio.android.encyclopedia.course.CourseDetailActivity;
import com.gardavio.android.encyclopedia.library.Library;
import com.gardavio.android.encyclopedia.library.LibraryUseTypeActivity;
import com.gardavio.android.encyclopedia.main.HomeSearchActivity;
import com.gardavio.android.encyclopedia.main.MainActivity;

import org.junit.Test;

import java.util.List;

/** Job 5: search with hot words and recent searches; results in courses and libraries. */
public class SearchTest extends AppTest {

    @Test
    public void homeSearchShowsHotWordsThenMatchingCoursesAndLibraries() {
        login();
        MainActivity main = launch(MainActivity.class, null);
        tap(main.findViewById(R.id.search));
        SearchActivity search = launch(SearchActivity.class, next(main));
        // Hot words load asynchronously, so the test waits for all six.
        waitFor(() -> search.hotFlow.getChildCount() == 6);
        assertEquals(List.of("护理", "内科", "诊断学", "生理学", "急救", "题库"), texts(search.hotFlow));

        search.hotFlow.getChildAt(0).performClick();
        Intent intent = next(search);
        assertEquals("护理", intent.getStringExtra(HomeSearchActivity.SEARCH_TEXT));
        // A hot word starts the result page with its text, and the search page stays open.
        assertFalse(search.isFinishing());
        HomeSearchActivity found = launch(HomeSearchActivity.class, intent);
        RecyclerView courses = found.findViewById(R.id.course_recycler);
        RecyclerView libraries = found.findViewById(R.id.library_recycler);
        // Each list starts with a first page of ten rows.
        waitFor(() -> count(courses) == 10 && count(libraries) == 10);
        assertEquals("基础护理学", ((Course) data(courses).get(0)).name);
        assertEquals("护理学题库", ((Library) data(libraries).get(0)).name);

        tapRow(courses, 0);
        assertEquals("c1", next(found).getStringExtra(CourseDetailActivity.COURSE_ID));
        // Library rows sit on their own tab, which must be selected before tapping.
        tap(found.findViewById(R.id.text_library));
        tapRow(libraries, 0);
        assertEquals("lib1", next(found).getStringExtra(LibraryUseTypeActivity.LIBRARY_ID));
    }

    @Test
    public void blankHomeSearchIsNotKeptAndListsEverythingPageByPage() {
        login();
        SearchActivity search = launch(SearchActivity.class, SearchActivity.newInstance(app(), SearchActivity.TYPE_HOME, ""));
        tap(search.findViewById(R.id.search_button));
        HomeSearchActivity found = launch(HomeSearchActivity.class, next(search));
        // A blank home search still opens the results but adds nothing to the history.
        assertEquals(0, search.historyFlow.getChildCount());

        RecyclerView courses = found.findViewById(R.id.course_recycler);
        RecyclerView libraries = found.findViewById(R.id.library_recycler);
        waitFor(() -> count(courses) == 10 && count(libraries) == 10);
        courses.scrollToPosition(9);
        // Scrolling to row 9, the last one loaded, fetches the next page: 10 + 4 = 14 courses.
        waitFor(() -> count(courses) == 14);
        tap(found.findViewById(R.id.text_library));
        libraries.scrollToPosition(9);
        // The libraries follow the same rule: 10 + 3 = 13.
        waitFor(() -> count(libraries) == 13);
    }

    @Test
    public void fromTheCourseTabItHandsTheTextBack() {
        login();
        SearchActivity search = launch(SearchActivity.class, SearchActivity.newInstance(app(), "内科"));
        assertEquals("内科", search.searchEdit.getText().toString());
        tap(search.findViewById(R.id.search_button));
        // Opened with only a text, from the course tab, search finishes and returns the text
        // instead of opening results.
        assertTrue(search.isFinishing());
        assertEquals(SearchActivity.RESULT_CODE, shadowOf(search).getResultCode());
        assertEquals("内科", shadowOf(search).getResultIntent().getStringExtra(SearchActivity.SEARCH_TEXT));
    }

    @Test
    public void recentSearchesKeepTheLatestTwentyMoveARepeatToTheEndAndClear() {
        login();
        SearchActivity search = launch(SearchActivity.class, SearchActivity.newInstance(app(), SearchActivity.TYPE_HOME, ""));
        // After 21 searches the oldest, 词1, is dropped, which leaves 词2 to 词21.
        for (int i = 1; i <= 21; i++) searchFor(search, "词" + i);
        searchFor(search, "词5");
        // A search for "词5" moves it to the end, and a blank search adds nothing.
        searchFor(search, "  ");

        SearchActivity again = launch(SearchActivity.class, SearchActivity.newInstance(app(), SearchActivity.TYPE_HOME, ""));
        List<String> kept = texts(again.historyFlow);
        assertEquals(20, kept.size());
        assertEquals("词2", kept.get(0));
        assertEquals("词21", kept.get(18));
        // 词21 slides to index 18 because 词5 left its old place.
        assertEquals("词5", kept.get(19));

        tap(again.findViewById(R.id.delete));
        assertEquals(0, again.historyFlow.getChildCount());
        // The cleared history is empty for a new instance from the course tab as well.
        assertEquals(0, launch(SearchActivity.class, SearchActivity.newInstance(app(), "")).historyFlow.getChildCount());
    }

    private static void searchFor(SearchActivity search, String text) {
        ((EditText) search.findViewById(R.id.search_edit)).setText(text);
        tap(search.findViewById(R.id.search_button));
    }

    private static int count(RecyclerView list) {
        return data(list).size();
    }

    private static List<?> data(RecyclerView list) {
        // Reads the adapter's data list, so counts cover every loaded row and not only those on
        // screen.
        return ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData();
    }
}
