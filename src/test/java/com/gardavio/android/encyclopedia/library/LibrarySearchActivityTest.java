/*
 * Tests the library search screen. Majors appear as tabs, and paging moves on into the next
 * major's tab once the current one runs out. Text returned from the search screen filters the
 * list, and tapping a result adds it to the user's libraries. loadMore starts a pull-up load and
 * pumps the main looper until the given condition holds.
 */
package com.gardavio.android.encyclopedia.library;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.gardavio.android.encyclopedia.AppTest;
import com.gardavio.android.encyclopedia.R;
import com.gardavio.android.encyclopedia.search.SearchActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowLooper;

import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

/** Job 9: majors as tabs, paging on into the next major, the search text, adding a result to mine. */
public class LibrarySearchActivityTest extends AppTest {

    @Test
    public void pagesAcrossMajorsFiltersByTextAndAddsToMine() {
        login();
        LibrarySearchActivity search = launch(LibrarySearchActivity.class, null);
        waitFor(() -> search.libraries.size() == 10);
        assertEquals(List.of("护理学", "临床医学"), texts(search.tabLayout));
        assertEquals("护理学题库", search.libraries.get(0).name);

        // The first major has eleven libraries. One pull-up adds the eleventh and stays on tab 0;
        // the next switches to tab 1 and replaces the list with that major's two.
        loadMore(search, () -> search.libraries.size() == 11);
        assertEquals(0, search.tabLayout.getSelectedTabPosition());
        loadMore(search, () -> search.tabLayout.getSelectedTabPosition() == 1 && search.libraries.size() == 2);
        assertEquals("临床医学题库", search.libraries.get(0).name);

        // Going back to tab 0 reloads its first page of ten before searching.
        search.tabLayout.setTabSelected(0);
        waitFor(() -> search.libraries.size() == 10);
        Intent asked = click(search, R.id.search_text);
        assertEquals(SearchActivity.class.getName(), asked.getComponent().getClassName());
        // The search screen's result is delivered directly, with RESULT_CODE and the text extra,
        // as the app would get it back.
        shadowOf(search).receiveResult(asked, SearchActivity.RESULT_CODE, new Intent().putExtra(SearchActivity.SEARCH_TEXT, "儿科"));
        waitFor(() -> search.libraries.size() == 1);
        assertEquals("lib6", search.libraries.get(0).id);

        tapRow(search.findViewById(R.id.recycler), 0);
        waitFor(() -> "已加入我的题库".equals(toast()));
        // belong(1) is the first page of the user's libraries, and the library just added is
        // expected at its head.
        assertEquals("lib6", run(LibraryFragmentTest.service.belong(1)).result.records.get(0).id);
    }

    /** Pulls up for more and lets the footer's animations run out. */
    private static void loadMore(LibrarySearchActivity search, BooleanSupplier loaded) {
        // autoLoadMore returns false when a load cannot start, which fails the test at once.
        assertTrue(search.refresh.autoLoadMore());
        // At most 50 rounds of 100 ms, about five seconds of looper time, before the final
        // assertion.
        for (int i = 0; i < 50 && !loaded.getAsBoolean(); i++) {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            settle();
        }
        assertTrue(loaded.getAsBoolean());
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
    }
}
