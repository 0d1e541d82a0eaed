/*
 * Drives the library detail screen through its four use modes and through buying a paid library,
 * checking both the screens and the server's state. The first test reaches the detail screen from
 * the use-type screen's four buttons. It then opens the detail screen directly for each mode with
 * open(), which waits until the library has loaded. start() checks the start button's label before
 * tapping it, so each call also proves which mode the screen is in. Answers and exam scores posted
 * over HTTP beforehand feed the wrong-question and exam-history views. The second test records a
 * purchase on the backend and hands the screen a pay result so it reloads.
 */
package com.gardavio.android.encyclopedia.library;

import static com.gardavio.android.encyclopedia.library.LibraryFragmentTest.answer;
import static com.gardavio.android.encyclopedia.library.LibraryFragmentTest.service;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import com.gardavio.android.encyclopedia.AppTest;
import com.gardavio.android.encyclopedia.Common;
import com.gardavio.android.encyclopedia.R;
import com.gardavio.android.encyclopedia.Utils;
import com.gardavio.android.encyclopedia.pay.PayActivity;
import com.gardavio.android.encyclopedia.question.ExamPrepareActivity;
import com.gardavio.android.encyclopedia.question.ExamTest;
import com.gardavio.android.encyclopedia.question.QuestionDetailActivity;
import com.gardavio.android.encyclopedia.question.QuestionService;
import com.gardavio.android.encyclopedia.train.SectionActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

/** Job 10: the four use modes, the detail in each, exam records, share, buying and clearing a purchase. */
public class LibraryDetailTest extends AppTest {

    @Test
    public void fourModesShowTheDetailAndStartEach() {
        login();
        LibraryUseTypeActivity use = launch(LibraryUseTypeActivity.class, LibraryUseTypeActivity.getIntent(app(), "lib1"));
        int[] buttons = {R.id.train, R.id.question, R.id.exam, R.id.wrong};
        // Each button's TYPE extra is its position plus one, so the button order train, question,
        // exam, wrong must line up with type codes 1 to 4. Both extras are compared as one list so
        // that a mismatch shows them side by side.
        for (int i = 0; i < 4; i++) {
            Intent detail = click(use, buttons[i]);
            assertEquals(List.of(i + 1, "lib1"), List.of(detail.getIntExtra(Common.TYPE, 0), detail.getStringExtra(LibraryDetailActivity.LIBRARY_ID)));
        }
        LibraryDetailActivity section = open(Common.TYPE_SECTION, "lib1");
        // The expected list fixes the order of every text under R.id.refresh, so adding a text
        // view to that layout shifts this assertion.
        assertEquals(List.of("护理学题库", "共10道题", "练习进度:0%", "上次练习时间:无", "题库简介", "护理学基础与内科护理的章节练习、智能刷题和模拟考试。"),
                texts(section.findViewById(R.id.refresh)));
        assertEquals(SectionActivity.class.getName(), start(section, "开始答题").getComponent().getClassName());
        click(section, R.id.share);
        // Texts are read from the share dialog's decor view. Index 0 is the library name and index
        // 2 is the link built from the Retrofit base URL; index 1 is not checked.
        List<String> share = texts(ShadowDialog.getLatestDialog().getWindow().getDecorView());
        assertEquals(List.of("护理学题库", Utils.retrofit.baseUrl() + "h5/library?libraryId=lib1"), List.of(share.get(0), share.get(2)));
        // lib3 has no sections, so tapping start opens nothing (start returns null) and the toast
        // checked next is shown instead.
        assertNull(start(open(Common.TYPE_SECTION, "lib3"), "开始答题"));
        assertEquals("此题库暂无章节", toast());

        // One wrong answer to q2 (the counts test shows it adds an error) makes the wrong-question
        // mode hold exactly one question.
        answer("q2=A");
        LibraryDetailActivity wrong = open(Common.TYPE_WRONG, "lib1");
        assertEquals("共1道题", wrong.questionTotalCount.getText().toString());
        assertEquals(Common.TYPE_WRONG, start(wrong, "开始复习").getIntExtra(Common.TYPE, 0));
        assertEquals(QuestionDetailActivity.class.getName(), start(open(Common.TYPE_EXERCISE, "lib1"), "开始刷题").getComponent().getClassName());

        // Two exam attempts are scored before exam mode opens, so the history shows two rows; the
        // second row must read 1 correct of 12 for 8 points.
        ExamTest.score("q1=B");
        ExamTest.score("q4=1");
        LibraryDetailActivity exam = open(Common.TYPE_EXAM, "lib1");
        // The history fills asynchronously, so the test waits for the row count instead of
        // asserting at once.
        waitFor(() -> exam.examHistory.getChildCount() == 2);
        assertEquals(View.GONE, exam.findViewById(R.id.progress_layout).getVisibility());
        assertEquals("正确题数1/12 分数:8分", texts(exam.examHistory).get(1));
        // Deleting the first row is checked on screen (one row left) and on the server, whose
        // first page of records for lib1 then totals 1.
        exam.examHistory.getChildAt(0).findViewById(R.id.del).performClick();
        waitFor(() -> exam.examHistory.getChildCount() == 1);
        assertEquals(1, run(service.records("lib1", 1)).result.total);
        assertEquals(ExamPrepareActivity.class.getName(), start(exam, "开始模考").getComponent().getClassName());
    }

    @Test
    public void paidLibraryIsBoughtThroughPayAndThePurchaseCanBeCleared() {
        // login() returns the phone, which is later the key into backend.users.
        String phone = login();
        QuestionService questions = Utils.retrofit.create(QuestionService.class);
        // Before purchase, the server refuses lib2's question list with a message rather than
        // returning an empty list.
        assertEquals("请先购买该题库", run(questions.listAllQuestionById("lib2", null, null, null, 1, null)).message);
        // Built with a controller instead of launch() so the same activity can later be paused and
        // resumed to force a reload.
        ActivityController<LibraryDetailActivity> controller = Robolectric.buildActivity(LibraryDetailActivity.class,
                LibraryDetailActivity.getIntent(app(), Common.TYPE_EXERCISE, "lib2")).setup();
        LibraryDetailActivity detail = controller.get();
        waitFor(() -> detail.library != null);
        Intent pay = start(detail, "购买");
        assertEquals(PayActivity.class.getName(), pay.getComponent().getClassName());

        // The purchase is recorded directly on the backend user under the key library:lib2, not
        // through the pay screen.
        backend.users.get(phone).bought.add("library:lib2");
        // Even though the result is PAY_CANCEL, the screen reloads when the pay screen returns,
        // and that reload picks up the purchase.
        shadowOf(detail).receiveResult(pay, PayActivity.PAY_CANCEL, null);
        waitFor(() -> detail.start.getText().toString().equals("开始刷题"));
        assertEquals(2, run(questions.listAllQuestionById("lib2", null, null, null, 1, null)).result.questions.size());
        click(detail, R.id.clear_buy_status);
        waitFor(() -> "已清除购买状态".equals(toast()));
        // Clearing only shows a toast; the label returns to the buy label after a pause/resume
        // cycle makes the screen reload.
        controller.pause().resume();
        waitFor(() -> detail.start.getText().toString().equals("购买"));
        assertEquals(1, (int) run(service.detail("lib3")).result.status);
    }

    /**
     * Launches the detail screen for a mode and library and waits for its library field, so
     * callers can read its texts and start button at once.
     */
    private static LibraryDetailActivity open(int type, String libraryId) {
        LibraryDetailActivity detail = launch(LibraryDetailActivity.class, LibraryDetailActivity.getIntent(app(), type, libraryId));
        waitFor(() -> detail.library != null);
        return detail;
    }

    /** Checks the start button's label, then taps it; answers the screen it opened. */
    private static Intent start(LibraryDetailActivity detail, String label) {
        assertEquals(label, detail.start.getText().toString());
        return click(detail, R.id.start);
    }
}
