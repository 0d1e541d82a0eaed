/*
 * Drives QuestionDetailActivity under Robolectric through section practice, exercise and the wrong
 * book, and checks both what the page shows and what the question service stores. Each test logs
 * in, then opens the activity through open(), which waits until a page, a finishing state or an
 * alert exists. page, go and child reach a fragment only once its view exists, and pick taps a
 * choice and then settles. stored, single and wrongBook read results back through QuestionService,
 * so the assertions check the saved record and not only the screen. Answers are also written
 * through LibraryFragmentTest.answer, which shares the same user state.
 */
package com.gardavio.android.encyclopedia.question;

import static com.gardavio.android.encyclopedia.library.LibraryFragmentTest.answer;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.gardavio.android.encyclopedia.AppTest;
import com.gardavio.android.encyclopedia.Common;
import com.gardavio.android.encyclopedia.R;
import com.gardavio.android.encyclopedia.Utils;
import com.gardavio.android.encyclopedia.library.LibraryDetailActivity;
import com.gardavio.android.encyclopedia.library.LibraryFragmentTest;
import com.gardavio.android.encyclopedia.library.LibraryIdEntity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.util.ArrayList;
import java.util.List;

/** Job 13, answering every kind of question with the card and page tools; job 14, exercise and wrong book; their rules. */
public class QuestionDetailActivityTest extends AppTest {
    /**
     * One QuestionService proxy built from the app's Retrofit instance and kept static, so every
     * test and helper reads back through the same client.
     */
    static final QuestionService service = Utils.retrofit.create(QuestionService.class);

    @Test
    public void sectionPracticeMarksAnswersShowsTheCardFinishesAndResets() {
        login();
        QuestionDetailActivity detail = open(Common.TYPE_SECTION, "s1-1");
        // Section s1-1 holds three questions: a single choice (q1), one answered wrong here (q2)
        // and a multiple choice (q3).
        QuestionFragment single = (QuestionFragment) page(detail);
        assertEquals("单选题(1/3) ", single.typeTV.getText().toString() + single.indexTV.getText());
        pick(single, 1);
        // A right pick marks only the chosen row right and keeps the analysis hidden.
        assertEquals(List.of(View.VISIBLE, View.GONE), List.of(mark(single, 1, R.id.answer_right), single.analysis.getVisibility()));
        // A right answer moves the pager on by itself, so the test polls rather than asserting at
        // once.
        waitFor(() -> detail.viewPager.getCurrentItem() == 1);
        QuestionFragment wrong = (QuestionFragment) page(detail);
        pick(wrong, 0);
        // A wrong pick marks the chosen row wrong, marks the right row right and opens the
        // analysis.
        assertEquals(List.of(View.VISIBLE, View.VISIBLE, View.VISIBLE),
                List.of(mark(wrong, 0, R.id.answer_wrong), mark(wrong, 1, R.id.answer_right), wrong.analysis.getVisibility()));
        assertTrue(wrong.analysisContentTV.getText().toString().contains("口温测量3分钟"));
        // After a wrong answer the pager stays put even once all posted work has run.
        settle();
        assertEquals(1, detail.viewPager.getCurrentItem());

        QuestionFragment multiple = (QuestionFragment) go(detail, 2);
        pick(multiple, 0);
        pick(multiple, 1);
        // Choices 0 and 1 alone leave q3 unsubmitted, so nothing is stored yet.
        assertNull(stored("q3").isPass);
        pick(multiple, 3);
        // Adding choice 3 gives A,B,D, which submits and is stored as a pass.
        assertEquals(1, (int) stored("q3").isPass);
        waitFor(() -> detail.finishView.getVisibility() == View.VISIBLE);
        // Two of three are right: q1 and q3, with q2 wrong.
        assertEquals("共3道题，答对2道", detail.finishTextInfoTV.getText().toString());

        Intent cardIntent = click(detail, R.id.folder);
        QuestionCardActivity card = launch(QuestionCardActivity.class, cardIntent);
        // In section mode the card hides both its submit and clear buttons.
        assertEquals(List.of(View.GONE, View.GONE), List.of(card.submitBtn.getVisibility(), card.clearBtn.getVisibility()));
        RecyclerView.Adapter<?> cards = card.recyclerView.getAdapter();
        // The card view types follow the results traced above: right, wrong, right give 1, 2, 1.
        assertEquals(List.of(1, 2, 1), List.of(cards.getItemViewType(0), cards.getItemViewType(1), cards.getItemViewType(2)));
        tapRow(card.recyclerView, 1);
        // The card's result is handed back by hand; after tapping row 1 the pager jumps to page 1.
        shadowOf(detail).receiveResult(cardIntent, shadowOf(card).getResultCode(), shadowOf(card).getResultIntent());
        assertEquals(1, detail.viewPager.getCurrentItem());

        click(detail, R.id.finish_restart);
        // Restart clears the submitted state, so the first question must be unsubmitted and its
        // page rebuilt before the stored result is checked.
        waitFor(() -> !detail.fragmentAdapter.questions.get(0).isSubmit() && page(detail) != null);
        assertNull(stored("q1").isPass);
    }

    @Test
    public void audioVideoCompositeCollectFilterTextSizeNightAndScratchPad() {
        login();
        // Registering a 5000 ms duration with no preparation delay lets the shadow player prepare
        // the audio; 5000 ms shows as "00:05".
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(Utils.video("library/audio.mp3")), new ShadowMediaPlayer.MediaInfo(5000, 0));
        QuestionDetailActivity detail = open(Common.TYPE_SECTION, "s3");
        QuestionFragment listen = (QuestionFragment) page(detail);
        // A listening question plays through audioPlayer and hides the video player.
        assertEquals(View.GONE, listen.contentPlayer.getVisibility());
        waitFor(() -> "00:05".equals(((TextView) listen.audioPlayer.findViewById(R.id.total_time)).getText().toString()));
        listen.audioPlayer.findViewById(R.id.play_image_view).performClick();
        settle();
        assertTrue(listen.audioPlayer.mediaPlayer.isPlaying());

        // The collection toggle sits behind the "more" menu, which has to open first.
        click(detail, R.id.more);
        click(detail, R.id.collection);
        waitFor(() -> detail.fragmentAdapter.questions.get(0).isCollection());
        assertEquals(R.mipmap.star_on, shadowOf(detail.starImage.getDrawable()).getCreatedFromResId());
        // Collecting is saved on the server, not only shown by the star icon.
        assertEquals(1, (int) single("q8").isCollection);
        click(detail, R.id.collection);
        // A second tap removes the question from the collection again.
        waitFor(() -> single("q8").isCollection == 0);

        click(detail, R.id.text_size_large);
        // The large size matches the text size of its own button, within one pixel.
        assertEquals(((TextView) detail.findViewById(R.id.text_size_large)).getTextSize(), listen.contentTV.getTextSize(), 1f);
        click(detail, R.id.night_text);
        assertEquals(Color.parseColor("#838383"), listen.contentTV.getCurrentTextColor());
        click(detail, R.id.day_text);
        assertEquals(Color.parseColor("#323232"), listen.contentTV.getCurrentTextColor());

        click(detail, R.id.pencil);
        long now = SystemClock.uptimeMillis();
        // A press at (10,10) and a move to (90,60) fifty milliseconds later draw one stroke on the
        // scratch pad.
        detail.paintView.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 10, 10, 0));
        detail.paintView.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_MOVE, 90, 60, 0));
        assertFalse(drawnEmpty(detail.paintView));
        click(detail, R.id.paint_clear);
        assertTrue(drawnEmpty(detail.paintView));
        click(detail, R.id.paint_close);
        assertEquals(View.GONE, detail.paintViewParent.getVisibility());

        // Page 1 of s3 is a material question with a video and child questions of its own.
        DataInfoFragment watch = (DataInfoFragment) go(detail, 1);
        watch.contentPlayer.performClick();
        assertTrue(watch.contentPlayer.isInPlayingState());
        pick((QuestionFragment) child(watch, 0), 0);
        // Choice 0 is the right answer for child q9-1, and the result is stored under the child's
        // id.
        assertEquals(1, (int) stored("q9-1").isPass);
        // The type filter offers "全部" plus each type present in the section.
        assertEquals(List.of("全部", "单选题", "材料题"), detail.questionTypeNames);
        detail.questionType.setSelection(2);
        // Entry 2 selects the material type, which leaves only q9.
        waitFor(() -> ids(detail.fragmentAdapter.questions).equals(List.of("q9")));

        // Section s2-1 opens on a composite whose material text is a case.
        DataInfoFragment composite = (DataInfoFragment) page(open(Common.TYPE_SECTION, "s2-1"));
        assertTrue(composite.contentTV.getText().toString().startsWith("病例："));
        pick((QuestionFragment) child(composite, 0), 1);
        // A right answer on the first child moves the inner pager to the second child.
        waitFor(() -> composite.viewPager.getCurrentItem() == 1);
        QuestionFragment blank = (QuestionFragment) child(composite, 1);
        blank.editTexts.get(0).setText("copd");
        blank.submitBtn.performClick();
        waitFor(() -> blank.question.isSubmit());
        View row = blank.itemListLL.getChildAt(0);
        // The blank check is case-sensitive: "copd" is marked wrong and the row shows the expected
        // "COPD".
        assertEquals(View.VISIBLE, row.findViewById(R.id.answer_wrong).getVisibility());
        assertEquals("COPD", ((TextView) row.findViewById(R.id.answer)).getText().toString());
        // Each child keeps its own result: q7-1 passes and q7-2 fails.
        assertEquals(List.of(1, 0), List.of(stored("q7-1").isPass, stored("q7-2").isPass));
    }

    @Test
    public void exerciseFinishesAndResetsAndTheWrongBookRemovesClearsAndEmpties() {
        login();
        // Each spec is "id=answer". Every question but q10 is answered here; q2=A is wrong, as the
        // first test shows.
        for (String spec : "q1=B q2=A q3=A,B,D q4=1 q5=0 q6=37.2|20 q7-1=B q7-2=COPD q8=B q9-1=1 q9-2=B".split(" ")) answer(spec);
        QuestionDetailActivity exercise = open(Common.TYPE_EXERCISE, null);
        // Exercise mode offers only questions with no stored answer, which leaves q10.
        assertEquals(List.of("q10"), ids(exercise.fragmentAdapter.questions));
        pick((QuestionFragment) page(exercise), 0);
        pick((QuestionFragment) page(exercise), 2);
        Dialog popup = ShadowDialog.getLatestDialog();
        // A wrong answer to q10 ends the exercise with 0 right out of 1.
        assertEquals(List.of("练习完成", "答对题数：", "0", "总题数：", "1"), texts(popup.getWindow().getDecorView()).subList(0, 5));
        popup.findViewById(R.id.jump).performClick();
        settle();
        Intent jump = next(exercise);
        // The jump opens the wrong book with FLAG_ACTIVITY_CLEAR_TOP and finishes the exercise.
        assertEquals(List.of(Common.TYPE_WRONG, Intent.FLAG_ACTIVITY_CLEAR_TOP, true), List.of(jump.getIntExtra(Common.TYPE, 0), jump.getFlags(), exercise.isFinishing()));

        QuestionDetailActivity done = open(Common.TYPE_EXERCISE, null);
        AlertDialog reset = ShadowAlertDialog.getLatestAlertDialog();
        // With every question answered, exercise mode asks whether to reset the library instead of
        // showing a page.
        assertEquals("本题库已刷完，是否重置题库？", shadowOf(reset).getMessage());
        reset.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Confirming the reset brings all ten questions back into the exercise.
        waitFor(() -> page(done) != null && done.fragmentAdapter.questions.size() == 10);

        // A library detail in wrong mode stays open underneath, so the end of the test can check
        // that it finishes.
        ActivityController<LibraryDetailActivity> library = Robolectric.buildActivity(LibraryDetailActivity.class,
                LibraryDetailActivity.getIntent(app(), Common.TYPE_WRONG, "lib1")).setup();
        QuestionDetailActivity book = open(Common.TYPE_WRONG, null);
        // The wrong book holds q2 and q10, the two wrong answers.
        assertEquals(List.of("q2", "q10"), ids(book.fragmentAdapter.questions));
        click(book, R.id.more);
        click(book, R.id.remove);
        waitFor(() -> book.fragmentAdapter.questions.size() == 1);
        // "Remove" takes the current question, q2, out of the book on the server.
        assertEquals(List.of("q10"), wrongBook(null));
        Intent cardIntent = click(book, R.id.folder);
        QuestionCardActivity card = launch(QuestionCardActivity.class, cardIntent);
        // In the wrong book the card offers clear but not submit.
        assertEquals(List.of(View.VISIBLE, View.GONE), List.of(card.clearBtn.getVisibility(), card.submitBtn.getVisibility()));
        click(card, R.id.clear);
        shadowOf(book).receiveResult(cardIntent, shadowOf(card).getResultCode(), shadowOf(card).getResultIntent());
        // Once the book is cleared, the returned result makes the detail activity finish.
        waitFor(book::isFinishing);
        assertEquals(List.of(), wrongBook(null));

        QuestionDetailActivity empty = open(Common.TYPE_WRONG, null);
        // An empty wrong book forwards to WrongEmptyActivity.
        WrongEmptyActivity nothing = launch(WrongEmptyActivity.class, next(empty));
        click(nothing, R.id.text_jump);
        // The library detail only finishes after a pause and resume, when it finds the book empty.
        library.pause().resume();
        assertEquals(List.of(true, true, true), List.of(empty.isFinishing(), nothing.isFinishing(), library.get().isFinishing()));
    }

    @Test
    public void judgingRulesExerciseFilteringAndWrongBookMembership() {
        login();
        // Single choice and true/false need an exact match.
        assertEquals(List.of("回答错误", "回答正确", "回答错误", "回答正确"), List.of(answer("q1=A"), answer("q1=B"), answer("q4=0"), answer("q4=1")));
        // Multiple choice ignores order, but a subset or a superset of the right set is wrong.
        assertEquals(List.of("回答正确", "回答错误", "回答错误"), List.of(answer("q3=D,B,A"), answer("q3=A,B"), answer("q3=A,B,C,D")));
        // Blanks are split on "|" and compared as given: a leading space fails, and so does a
        // missing second blank.
        assertEquals(List.of("回答正确", "回答错误", "回答错误"), List.of(answer("q6=37.2|20"), answer("q6=37.2| 20"), answer("q6=37.2")));
        // A trailing space on a single blank fails too.
        assertEquals(List.of("回答正确", "回答错误"), List.of(answer("q32=5"), answer("q32=5 ")));
        // All blanks empty gives "未作答", an empty choice gives "请选择答案", and a composite parent id
        // gives "题目不存在".
        assertEquals(List.of("未作答", "请选择答案", "题目不存在"), List.of(answer("q6=|"), answer("q1="), answer("q7=A")));
        // After the last call, which got "未作答", q6 has no stored result.
        assertNull(stored("q6").isPass);

        answer("q9-1=0");
        // Mode 1 lists questions with no stored result. q1, q3 and q4 drop out whether right or
        // wrong, while q6 and q9, with only one child answered, stay.
        assertEquals(List.of("q2", "q5", "q6", "q7", "q8", "q9", "q10"), ids(run(service.listAllQuestionById("lib1", null, null, null, 1, null)).result.questions));
        // Mode 2 keeps any question ever answered wrong. q1 and q4 stay even though their last
        // answers were right.
        assertEquals(List.of("q1", "q3", "q4", "q6", "q9"), wrongBook(null));
        // The type filter "lib1-t1" narrows the book to q1.
        assertEquals(List.of("q1"), wrongBook("lib1-t1"));
        run(LibraryFragmentTest.service.clearUserAnswer(Common.errorBook, new LibraryIdEntity("lib1", null, "q9-1")));
        // Clearing the wrong answer of child q9-1 removes its parent q9 from the book.
        assertEquals(List.of("q1", "q3", "q4", "q6"), wrongBook(null));
    }

    /** Rules the answering page rests on, on a dense (xhdpi) screen: taps before the questions load, a page view
     *  built again, recreated cards, an audio that cannot be prepared, composites with and without children. */
    @Test
    @Config(qualifiers = "xhdpi")
    public void earlyTapsRebuiltPagesRecreatedCardsUnplayableAudioAndComposites() {
        // Before login the questions never load, so the clock tap has nothing to stop.
        QuestionDetailActivity refused = launch(QuestionDetailActivity.class, QuestionDetailActivity.getIntent(app(), "lib1", "s1-1", "护理学题库", Common.TYPE_SECTION));
        click(refused, R.id.clock);
        assertEquals(View.GONE, refused.stopView.getVisibility());

        login();
        QuestionDetailActivity detail = open(Common.TYPE_SECTION, "s1-1");
        QuestionFragment multiple = (QuestionFragment) go(detail, 2);
        pick(multiple, 0);
        // Detaching and attaching the fragment rebuilds its view while its state is kept.
        detail.getSupportFragmentManager().beginTransaction().detach(multiple).commitNow();
        detail.getSupportFragmentManager().beginTransaction().attach(multiple).commitNow();
        pick(multiple, 0);
        pick(multiple, 1);
        // After the rebuild, the choices still give the same result as in the first test.
        assertNull(stored("q3").isPass);
        pick(multiple, 3);
        assertEquals(1, (int) stored("q3").isPass);
        Intent cardIntent = click(detail, R.id.folder);
        QuestionCardActivity card = Robolectric.buildActivity(QuestionCardActivity.class, cardIntent).setup().recreate().get();
        // The card string and its three items survive recreate().
        assertEquals(List.of("0,0,1", 3), List.of(card.cards, card.recyclerView.getAdapter().getItemCount()));

        QuestionFragment listen = (QuestionFragment) page(open(Common.TYPE_SECTION, "s3"));
        // No media info is registered in this test, so the audio cannot be prepared and the play
        // button ends up disabled.
        waitFor(() -> !listen.audioPlayer.findViewById(R.id.play_image_view).isEnabled());

        for (String spec : "q7-1=B q7-2=COPD".split(" ")) answer(spec);
        QuestionDetailActivity composites = open(Common.TYPE_SECTION, "s2-1");
        DataInfoFragment material = (DataInfoFragment) page(composites);
        long now = SystemClock.uptimeMillis();
        material.drag.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 10, 0, 0));
        // A drag of 5000 px is far beyond the screen, so the material height hits its limit.
        material.drag.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_MOVE, 10, 5000, 0));
        int bar = material.typeLayout.getHeight() + 1;
        // The limit is the container height minus 100 + bar + bar/2, where bar is the type bar
        // height plus one. For a 40 px bar, bar is 41 and the total is 100 + 41 + 20 = 161.
        assertEquals(material.constraintLayout.getHeight() - (100 + bar + bar / 2), material.dataInfoScroll.getLayoutParams().height);
        QuestionFragment last = (QuestionFragment) go(composites, 1);
        pick(last, 0);
        pick(last, 1);
        pick(last, 3);
        waitFor(() -> composites.finishView.getVisibility() == View.VISIBLE);
        // The composite counts as one question, right because both children were answered right
        // beforehand.
        assertEquals("共2道题，答对2道", composites.finishTextInfoTV.getText().toString());

        Question childless = new Question();
        childless.originType = "5";
        // A question with originType "5" and no children counts as submitted and passed.
        assertEquals(List.of(true, true), List.of(childless.isSubmit(), childless.isPass()));
    }

    /**
     * Opens one mode for lib1 and waits for a page, a finish (as when forwarding elsewhere), or a
     * showing alert such as the reset prompt.
     */
    static QuestionDetailActivity open(int type, String sectionId) {
        QuestionDetailActivity detail = launch(QuestionDetailActivity.class, QuestionDetailActivity.getIntent(app(), "lib1", sectionId, "护理学题库", type));
        waitFor(() -> detail.isFinishing() || page(detail) != null
                || (ShadowAlertDialog.getLatestAlertDialog() != null && ShadowAlertDialog.getLatestAlertDialog().isShowing()));
        return detail;
    }

    /** The page shown, once its view exists; null before. */
    static IQuestionFragment page(QuestionDetailActivity detail) {
        // The adapter is null until the questions have loaded.
        IQuestionFragment page = detail.fragmentAdapter == null ? null
                : (IQuestionFragment) detail.fragmentAdapter.getFragment(detail.viewPager.getCurrentItem());
        return page == null || page.getView() == null ? null : page;
    }

    static IQuestionFragment go(QuestionDetailActivity detail, int i) {
        // Jumps without smooth scrolling, so the target page is created directly.
        detail.viewPager.setCurrentItem(i, false);
        waitFor(() -> page(detail) != null);
        return page(detail);
    }

    static IQuestionFragment child(DataInfoFragment parent, int i) {
        // Child pages load after their parent, so this waits for both the fragment and its view.
        waitFor(() -> parent.fragmentAdapter.getFragment(i) != null && parent.fragmentAdapter.getFragment(i).getView() != null);
        return (IQuestionFragment) parent.fragmentAdapter.getFragment(i);
    }

    /** Taps choice i. */
    static void pick(QuestionFragment page, int i) {
        page.questionItemWrappers.get(i).root.performClick();
        // Settling runs the work posted by the click, so stored results can be read right after.
        settle();
    }

    static int mark(QuestionFragment page, int i, int id) {
        // Visibility of mark view id in choice row i.
        return page.itemListLL.getChildAt(i).findViewById(id).getVisibility();
    }

    static Question single(String questionId) {
        // Looks up a question by id alone with every other filter null, and takes the first match.
        return run(service.listAllQuestionById(null, null, questionId, null, null, null)).result.questions.get(0);
    }

    /** The stored answer of a question (or composite child) as the stand-in serves it. */
    static StudentResult stored(String questionId) {
        // Strips everything from the first "-", so "q9-1" looks up q9. Then the matching child
        // replaces it, and the parent's own result is kept if no child matches.
        Question q = single(questionId.replaceAll("-.*", ""));
        if (q.children != null) for (Question c : q.children) if (c.id.equals(questionId)) q = c;
        return q.getStudentResult();
    }

    private static List<String> wrongBook(String type) {
        // Mode 2 of listAllQuestionById is the wrong book, optionally filtered by type.
        return ids(run(service.listAllQuestionById("lib1", null, null, null, 2, type)).result.questions);
    }

    private static List<String> ids(List<Question> questions) {
        List<String> ids = new ArrayList<>();
        for (Question q : questions) ids.add(q.id);
        return ids;
    }

    /** Whether the scratch pad draws an empty path (the legacy canvas keeps what is drawn). */
    private static boolean drawnEmpty(PaintView pad) {
        // Draws the pad onto a 100 by 100 canvas and checks the first recorded path.
        Canvas canvas = new Canvas(Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888));
        pad.draw(canvas);
        return shadowOf(canvas).getDrawnPath(0).isEmpty();
    }
}
