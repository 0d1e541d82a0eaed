/*
 * Tests the library tab of the main screen and the server-side counts behind each library row. The
 * first test starts with no libraries, so a dialog offers to add one. It then adds eleven
 * libraries through the service and checks paging (ten rows, then the eleventh), resetting
 * progress, removing a library and opening one. The second test posts answers through answer(),
 * whose of() builds the map the app sends. It then checks answered and error counts, section
 * progress and each clearing scope. The shared service and answer() are also used by the detail
 * and search tests.
 */
package com.gardavio.android.encyclopedia.library;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;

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

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** Job 8, the library tab; the counting and clearing rules behind its rows. */
public class LibraryFragmentTest extends AppTest {
    /**
     * Public and static so the other library tests share this one Retrofit proxy.
     */
    public static final LibraryService service = Utils.retrofit.create(LibraryService.class);

    @Test
    public void listsPagesResetsRemovesAndOpensMyLibraries() {
        login();
        MainActivity main = launch(MainActivity.class, null);
        BottomNavigationView nav = main.findViewById(R.id.nav_view);
        nav.setSelectedItemId(R.id.navigation_dashboard);
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        AlertDialog alert = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("暂无练习中的题库，是否添加题库？", shadowOf(alert).getMessage());
        // Accepting the empty-list dialog opens the search screen, checked through the next
        // started intent.
        alert.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        settle();
        assertEquals(LibrarySearchActivity.class.getName(), next(main).getComponent().getClassName());

        // Libraries are added from lib11 down to lib1, so lib1, added last, is the one expected at
        // row 0 and opened by the final tap.
        for (int i = 11; i >= 1; i--) run(service.addToUser(new LibraryIdEntity("lib" + i)));
        // One answered question out of lib1's ten gives the first row its 10% progress.
        answer("q1=B");
        // Switching to home and back makes the tab load its list again after the additions.
        nav.setSelectedItemId(R.id.navigation_home);
        nav.setSelectedItemId(R.id.navigation_dashboard);
        LibraryFragment tab = (LibraryFragment) main.getSupportFragmentManager().getFragments().get(1);
        RecyclerView list = tab.recyclerView;
        waitFor(() -> tab.libraries.size() == 10);
        List<String> first = texts(row(list, 0));
        assertEquals(List.of("护理学题库", "共10道题", "练习进度:10%"), first.subList(0, 3));
        // Only the start of the last-practice time is checked, since the time itself comes from
        // the clock.
        assertTrue(first.get(3).startsWith("上次练习时间:20"));
        list.scrollToPosition(9);
        waitFor(() -> tab.libraries.size() == 11);

        list.scrollToPosition(0);
        settle();
        // Reset on row 0 drops its progress to 0%. Delete on row 1 removes a library and leaves
        // ten, which the server's belong list confirms.
        row(list, 0).findViewById(R.id.reset).performClick();
        waitFor(() -> texts(row(list, 0)).contains("练习进度:0%"));
        row(list, 1).findViewById(R.id.del).performClick();
        waitFor(() -> tab.libraries.size() == 10);
        assertEquals(10, run(service.belong(1)).result.total);
        tapRow(list, 0);
        assertEquals("lib1", next(main).getStringExtra(LibraryUseTypeActivity.LIBRARY_ID));
    }

    @Test
    public void countsFollowAnswersAndClearingWorksByQuestionSectionAndLibrary() {
        login();
        answer("q1=B");
        answer("q2=A");
        answer("q7-1=B");
        // With only q7-1 answered the counts stay at 2 answered and 1 error. They reach 3 and 2
        // only after q7-2, so q7 is counted once its second part is in.
        assertCounts(2, 1);
        answer("q7-2=copd");
        assertCounts(3, 2);
        List<Section> top = run(Utils.retrofit.create(SectionService.class).listAllSectionById("lib1")).result;
        // The progress of the first three top sections and of section one's first child are
        // concatenated, so one assertion checks all four.
        assertEquals("(已练习2/6)(已练习1/2)(已练习0/2)(已练习2/3)", top.get(0).getProcess() + top.get(1).getProcess()
                + top.get(2).getProcess() + top.get(0).getChildren().get(0).getProcess());
        // Clearing goes from narrowest to widest scope. Removing q2 from the error book takes
        // errors from 2 to 1. Clearing section s1-1 takes answered from 3 to 1 and leaves errors
        // alone. The whole error book then takes errors to 0, and the whole library takes answered
        // to 0.
        clear(Common.errorBook, new LibraryIdEntity("lib1", null, "q2"), 3, 1);
        clear(Common.library, new LibraryIdEntity("lib1", "s1-1"), 1, 1);
        clear(Common.errorBook, new LibraryIdEntity("lib1"), 1, 0);
        clear(Common.library, new LibraryIdEntity("lib1"), 0, 0);
    }

    private static View row(RecyclerView list, int i) {
        return list.getLayoutManager().findViewByPosition(i);
    }

    /**
     * Asserts that the clear call succeeded, then re-reads lib1's counts on the server.
     */
    private static void clear(String type, LibraryIdEntity which, int answered, int errors) {
        assertTrue(run(service.clearUserAnswer(type, which)).success);
        assertCounts(answered, errors);
    }

    private static void assertCounts(int answered, int errors) {
        // The counts come from lib1's detail on the server, not from any screen.
        Library lib1 = run(service.detail("lib1")).result;
        assertEquals(List.of(answered, errors), List.of(lib1.questionAlreadyCount, lib1.errorCount));
    }

    /** An answer as the app sends it, from "id=A,C" (choices, or 1/0 for true/false) or "id=x|y" (blanks). */
    public static Map<String, String> of(String spec) {
        // The split limit of 2 keeps any later '=' inside the answer. A spec with no '=' has no
        // parts[1] and throws.
        String[] parts = spec.split("=", 2);
        // Copied into a HashMap because Map.of is immutable and the answer fields are added next.
        Map<String, String> answer = new HashMap<>(Map.of("libraryId", "lib1", "questionId", parts[0]));
        // For example, "q1=B" and "q4=1" become selectResult. The pattern also matches an empty
        // string, so "q1=" sends an empty selectResult.
        if (parts[1].matches("[A-J,]*|[01]")) {
            answer.put("selectResult", parts[1]);
        } else {
            // The -1 limit keeps trailing empty blanks: "a|" gives blankResult1=a and an empty
            // blankResult2; "q7-2=copd" gives blankResult1=copd.
            String[] blanks = parts[1].split("\\|", -1);
            for (int i = 0; i < blanks.length; i++) answer.put("blankResult" + (i + 1), blanks[i]);
        }
        return answer;
    }

    /** Answers a question over HTTP; answers the stand-in's message. */
    public static String answer(String spec) {
        // Posts with Common.library as the type, the same type used when clearing library answers.
        return run(service.addUserAnswer(Common.library, of(spec))).message;
    }
}
