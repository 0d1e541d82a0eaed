package com.gardavio.android.encyclopedia.library;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;

import androidx.recyclerview.widget.RecyclerView;

import com.gardavio.android.encyclopedia.AppTest;
import com.gardavio.android.encyclopedia.Common;
import com.gardavio.android.encyclopedia.R;
import com.gardavio.android.encyclopedia.Utils;
import com.gardavio.android.encyclopedia.main.MainActivity;
import com.gardavio.android.encyclopedia.train.Section;
import com.gardavio.android.encyclopedia.train.SectionService;
import com.google.android.material.bottomnavigation.BottomNavigationView;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.List;
import java.util.Map;

/** Job 8, the library tab, and the counts and clearing rules its rows rest on. */
public class LibraryFragmentTest extends AppTest {
    static final LibraryService service = Utils.retrofit.create(LibraryService.class);

    @Test
    public void listsPagesResetsRemovesAndOpensMyLibraries() {
        login();
        MainActivity main = launch(MainActivity.class, null);
        BottomNavigationView nav = main.findViewById(R.id.nav_view);
        nav.setSelectedItemId(R.id.navigation_dashboard);
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        AlertDialog alert = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("暂无练习中的题库，是否添加题库？", shadowOf(alert).getMessage());
        alert.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertEquals(LibrarySearchActivity.class.getName(), next(main).getComponent().getClassName());

        for (int i = 11; i >= 1; i--) run(service.addToUser(new LibraryIdEntity("lib" + i)));
        answer("q1", "B");
        nav.setSelectedItemId(R.id.navigation_home);
        nav.setSelectedItemId(R.id.navigation_dashboard);
        RecyclerView list = main.findViewById(R.id.recycler);
        LibraryFragment fragment = (LibraryFragment) main.getSupportFragmentManager().getFragments().get(1);
        waitFor(() -> fragment.libraries.size() == 10);
        List<String> first = texts(list.getLayoutManager().findViewByPosition(0));
        assertEquals("护理学题库", first.get(0));
        assertEquals("共10道题", first.get(1));
        assertEquals("练习进度:10%", first.get(2));
        assertTrue(first.get(3).startsWith("上次练习时间:20"));
        assertEquals("上次练习时间:无", texts(list.getLayoutManager().findViewByPosition(1)).get(3));

        list.scrollToPosition(9);
        waitFor(() -> fragment.libraries.size() == 11);

        list.scrollToPosition(0);
        settle();
        list.getLayoutManager().findViewByPosition(0).findViewById(R.id.reset).performClick();
        waitFor(() -> texts(list.getLayoutManager().findViewByPosition(0)).contains("练习进度:0%"));
        assertEquals(0, (int) run(service.detail("lib1")).result.questionAlreadyCount);
        list.getLayoutManager().findViewByPosition(1).findViewById(R.id.del).performClick();
        waitFor(() -> fragment.libraries.size() == 10);
        assertEquals("外科护理学题库", fragment.libraries.get(1).name);
        assertEquals(10, run(service.belong(1)).result.total);

        tapRow(list, 0);
        assertEquals("lib1", next(main).getStringExtra(LibraryUseTypeActivity.LIBRARY_ID));
    }

    @Test
    public void countsFollowAnswersAndClearingBySectionQuestionAndLibrary() {
        login();
        answer("q1", "B");
        answer("q2", "A");
        answer("q7-1", "B");
        assertCounts(2, 1);
        answer("q7-2", "copd");
        assertCounts(3, 2);
        List<Section> sections = run(Utils.retrofit.create(SectionService.class).listAllSectionById("lib1")).result;
        assertEquals(List.of(2, 1, 0), List.of(sections.get(0).questionAlreadyCount, sections.get(1).questionAlreadyCount, sections.get(2).questionAlreadyCount));
        assertEquals(List.of(6, 2, 2), List.of(sections.get(0).questionTotalCount, sections.get(1).questionTotalCount, sections.get(2).questionTotalCount));
        assertEquals(2, (int) sections.get(0).getChildren().get(0).questionAlreadyCount);
        assertEquals(3, (int) sections.get(0).getChildren().get(0).questionTotalCount);

        run(service.clearUserAnswer(Common.errorBook, new LibraryIdEntity("lib1", null, "q2")));
        assertCounts(3, 1);
        run(service.clearUserAnswer(Common.library, new LibraryIdEntity("lib1", "s1-1")));
        assertCounts(1, 1);
        run(service.clearUserAnswer(Common.errorBook, new LibraryIdEntity("lib1")));
        assertCounts(1, 0);
        answer("q10", "A,B,D");
        run(service.clearUserAnswer(Common.library, new LibraryIdEntity("lib1")));
        assertCounts(0, 0);
        assertFalse(run(service.clearUserAnswer(Common.library, new LibraryIdEntity("lib99"))).success);
    }

    static void answer(String questionId, String selectResult) {
        Map<String, String> body = selectResult.matches("[A-J,01]+")
                ? Map.of("libraryId", "lib1", "questionId", questionId, "selectResult", selectResult)
                : Map.of("libraryId", "lib1", "questionId", questionId, "blankResult1", selectResult);
        assertTrue(run(service.addUserAnswer(Common.library, body)).success);
    }

    private static void assertCounts(int answered, int errors) {
        Library lib1 = run(service.detail("lib1")).result;
        assertEquals(answered, (int) lib1.questionAlreadyCount);
        assertEquals(errors, (int) lib1.errorCount);
    }
}
