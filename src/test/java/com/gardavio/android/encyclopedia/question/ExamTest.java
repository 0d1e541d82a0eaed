/*
 * Tests the exam flow and its scoring. The flow runs from the prepare screen through timed
 * answering and the answer card to the score screen, then back to another attempt or on to the
 * wrong book. Page navigation, answer picking and the question service come from
 * QuestionDetailActivityTest. score takes lib1's exam directly over HTTP, so the scoring rules can
 * be checked without the UI. Results build on each other within a test: highestPoint and
 * challengeCount count earlier attempts.
 */
package com.gardavio.android.encyclopedia.question;

import static com.gardavio.android.encyclopedia.question.QuestionDetailActivityTest.go;
import static com.gardavio.android.encyclopedia.question.QuestionDetailActivityTest.mark;
import static com.gardavio.android.encyclopedia.question.QuestionDetailActivityTest.page;
import static com.gardavio.android.encyclopedia.question.QuestionDetailActivityTest.pick;
import static com.gardavio.android.encyclopedia.question.QuestionDetailActivityTest.service;
import static com.gardavio.android.encyclopedia.question.QuestionDetailActivityTest.stored;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.gardavio.android.encyclopedia.AppTest;
import com.gardavio.android.encyclopedia.Common;
import com.gardavio.android.encyclopedia.R;
import com.gardavio.android.encyclopedia.library.ExamHistory;
import com.gardavio.android.encyclopedia.library.LibraryDetailActivity;
import com.gardavio.android.encyclopedia.library.LibraryFragmentTest;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/** Job 15: prepare, timed answering, submission, score, again and the wrong-book jump; the scoring rules. */
public class ExamTest extends AppTest {

    @Test
    public void preparesAnswersSubmitsFromTheCardAndShowsTheScore() {
        login();
        ExamPrepareActivity prepare = launch(ExamPrepareActivity.class, ExamPrepareActivity.getIntent(app(), "lib1"));
        waitFor(() -> prepare.examPrepare != null);
        assertEquals("00:30:00", prepare.timeTV.getText().toString());
        assertTrue(prepare.contentTV.getText().toString().contains("考试共30分钟，时间到自动交卷。\n\n单选8分"));
        prepare.findViewById(R.id.ready).performClick();
        waitFor(prepare::isFinishing);
        Intent started = next(prepare);
        // The started intent carries the exam type, a 30-minute length and exam1's id.
        assertEquals(List.of(Common.TYPE_EXAM, 30, "exam1"), List.of(started.getIntExtra(Common.TYPE, 0),
                started.getIntExtra(QuestionDetailActivity.EXAM_LONG, 0), started.getStringExtra(QuestionDetailActivity.EXAM_ID)));

        QuestionDetailActivity exam = launch(QuestionDetailActivity.class, started);
        // The timer may read 30:00 or anything from 29:50 to 29:59, which allows for a few seconds
        // of elapsed time.
        waitFor(() -> page(exam) != null && exam.timeTV.getText().toString().matches("30:00|29:5\\d"));
        assertEquals(10, exam.fragmentAdapter.questions.size());
        QuestionFragment first = (QuestionFragment) page(exam);
        pick(first, 1);
        // In exam mode a pick shows no right-answer mark and leaves isPass unset.
        assertEquals(View.GONE, mark(first, 1, R.id.answer_right));
        assertNull(stored("q1").isPass);
        pick((QuestionFragment) go(exam, 1), 0);
        // Back does not leave a running exam. It only toasts that the card must be used to submit.
        exam.onBackPressed();
        assertEquals("如退出请先点击屏幕上方答题卡交卷。", toast());

        Intent cardIntent = click(exam, R.id.folder);
        QuestionCardActivity card = launch(QuestionCardActivity.class, cardIntent);
        // The card string has one digit per question. The two answered questions read 1, the rest
        // 0.
        assertEquals("1,1,0,0,0,0,0,0,0,0", card.cards);
        click(card, R.id.submit);
        // The card's result is handed back to the exam, which submits and finishes.
        shadowOf(exam).receiveResult(cardIntent, shadowOf(card).getResultCode(), shadowOf(card).getResultIntent());
        assertTrue(exam.isFinishing());

        // recreate checks that the score screen keeps its state. The first answer now reads 1 and
        // the second 2, and a score of 8 matches one correct single choice at 8 points.
        ExamCardActivity score = Robolectric.buildActivity(ExamCardActivity.class, next(exam)).setup().recreate().get();
        assertEquals("1,2,0,0,0,0,0,0,0,0", score.cards);
        waitFor(() -> score.examResult != null);
        assertEquals(List.of("8", Color.parseColor("#FF2E69"), "(总分：100分)", "本次分数8分，历史最高分8分。"), List.of(score.pointTV.getText().toString(),
                score.pointTV.getCurrentTextColor(), score.pointTotalTV.getText().toString(), score.pointHistoryTV.getText().toString()));
        Intent again = click(score, R.id.again);
        assertEquals(ExamPrepareActivity.class.getName(), again.getComponent().getClassName());
        assertEquals("lib1", again.getStringExtra(QuestionDetailActivity.LIBRARY_ID));
    }

    @Test
    public void submitsWhenTimeRunsOutRetriesAFailedSubmissionShowsAPassAndJumpsToTheWrongBook() {
        login();
        ExamPrepare prepare = run(service.prepare("lib1")).result;
        run(service.start(prepare.challengeRecordId));
        Intent intent = QuestionDetailActivity.getIntent(app(), "lib1", null, prepare.name, Common.TYPE_EXAM);
        QuestionDetailActivity.append(intent, prepare.id, prepare.challengeRecordId, prepare.examLong);
        QuestionDetailActivity exam = launch(QuestionDetailActivity.class, intent);
        waitFor(() -> page(exam) != null);
        // Moving startTime back 31 minutes exceeds the 30-minute length, so the timer submits by
        // itself.
        exam.startTime -= 31 * 60 * 1000L;
        waitFor(exam::isFinishing);
        ExamCardActivity timedOut = launch(ExamCardActivity.class, next(exam));
        waitFor(() -> timedOut.examResult != null);
        assertEquals("0", timedOut.pointTV.getText().toString());

        // Each item's correct selection and blanks are copied into its student result, including
        // the children of data-info questions. This makes a full-marks answer sheet.
        List<Question> questions = run(service.listAllQuestionById("lib1", null, null, "exam1", 3, null)).result.questions;
        for (Question q : questions) {
            for (Question item : q.isDataInfo() ? q.children : List.of(q)) {
                item.getStudentResult().selectResult = item.selectResult;
                for (int i = 0; i < item.getBlankCount(); i++) item.getStudentResult().setBlankResult(i, item.getBlankResult(i));
            }
        }
        // The score screen is opened with an unknown record id, so its submission fails and the
        // retry dialog appears.
        ExamCardActivity passed = launch(ExamCardActivity.class, ExamCardActivity.getIntent(app(), "1,1,1,1,1,1,1,1,1,1", prepare.name, "none", "lib1", questions));
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog);
        AlertDialog failed = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(texts(failed.getWindow().getDecorView()).contains("交卷失败是否重新提交?"));
        // A fresh record id is swapped in before the retry, so the second submission succeeds.
        passed.challengeRecordId = run(service.prepare("lib1")).result.challengeRecordId;
        failed.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(() -> passed.examResult != null);
        assertEquals(List.of("100", Color.parseColor("#24BC77"), "本次分数100分，历史最高分100分。"), List.of(passed.pointTV.getText().toString(),
                passed.pointTV.getCurrentTextColor(), passed.pointHistoryTV.getText().toString()));
        Intent wrongBook = click(passed, R.id.jump);
        assertEquals(LibraryDetailActivity.class.getName(), wrongBook.getComponent().getClassName());
        // The wrong-book jump opens LibraryDetailActivity in wrong mode and clears the activities
        // above it.
        assertEquals(List.of(Common.TYPE_WRONG, Intent.FLAG_ACTIVITY_CLEAR_TOP), List.of(wrongBook.getIntExtra(Common.TYPE, 0), wrongBook.getFlags()));

        // An exam intent without a length toasts an error and closes.
        QuestionDetailActivity noLength = launch(QuestionDetailActivity.class, QuestionDetailActivity.getIntent(app(), "lib1", null, "", Common.TYPE_EXAM));
        assertEquals("考试时长异常", toast());
        assertTrue(noLength.isFinishing());
    }

    @Test
    public void scoresEachKindByTheExamsPointsWithBestScoreAndPassMark() {
        login();
        ExamResult some = score("q1=B", "q3=A,B,D", "q4=1", "q6=37.2|20", "q7=A", "q7-1=B", "q7-2=COPD", "q10=A,B");
        assertEquals(List.of(52, 100, 52, 0), List.of(some.point, some.totalPoint, some.highestPoint, some.isPass));
        ExamHistory record = run(LibraryFragmentTest.service.records("lib1", 1)).result.records.get(0);
        // The latest record counts six right and six wrong out of twelve.
        assertEquals(List.of(6, 6, 12), List.of(record.rightCount, record.wrongCount, record.totalCount));
        // 60 reaches the pass mark. The same answers without q5 score 52, so q5=0 is worth 8.
        // highestPoint then stays at 60 for the later, lower attempts.
        ExamResult pass = score("q1=B", "q2=B", "q8=B", "q3=A,B,D", "q10=A,B,D", "q4=1", "q5=0");
        assertEquals(List.of(60, 60, 1), List.of(pass.point, pass.highestPoint, pass.isPass));
        ExamResult fail = score("q1=B", "q2=B", "q8=B", "q3=A,B,D", "q10=A,B,D", "q4=1");
        assertEquals(List.of(52, 60, 0), List.of(fail.point, fail.highestPoint, fail.isPass));
        ExamResult none = score();
        assertEquals(List.of(0, 60, 0), List.of(none.point, none.highestPoint, none.isPass));
        // Each score call starts one attempt with prepare, and four were made in this test.
        assertEquals(4, (int) run(LibraryFragmentTest.service.detail("lib1")).result.challengeCount);
    }

    /** Takes lib1's exam over HTTP with answers written as LibraryFragmentTest.of reads them. */
    public static ExamResult score(String... specs) {
        // Every call starts a fresh attempt and checks that the exam totals 100 points.
        ExamPrepare prepare = run(service.prepare("lib1")).result;
        assertEquals(100, (int) prepare.totalPoint);
        List<Map<String, String>> answers = new ArrayList<>();
        for (String spec : specs) answers.add(LibraryFragmentTest.of(spec));
        return run(service.resultBatch(Map.of("challengeRecordId", prepare.challengeRecordId, "studentAnswers", answers))).result;
    }
}
