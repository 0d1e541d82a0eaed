/*
 * Tests the training lists, one per mode, and section practice for lib1. TrainListActivity is
 * launched per mode after lib1 is added and some answers are stored through LibraryFragmentTest's
 * service and answer helper. The row texts are then checked against those answers. SectionActivity
 * is driven through one controller, so its pause and resume make it reload the progress after new
 * answers.
 */
package com.gardavio.android.encyclopedia.train;

import static com.gardavio.android.encyclopedia.library.LibraryFragmentTest.answer;
import static com.gardavio.android.encyclopedia.library.LibraryFragmentTest.service;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.gardavio.android.encyclopedia.AppTest;
import com.gardavio.android.encyclopedia.Common;
import com.gardavio.android.encyclopedia.R;
import com.gardavio.android.encyclopedia.library.LibraryDetailActivity;
import com.gardavio.android.encyclopedia.library.LibraryIdEntity;
import com.gardavio.android.encyclopedia.question.QuestionDetailActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.List;

/** Job 11, the training lists per mode, and job 12, section practice. */
public class TrainListSectionTest extends AppTest {

    @Test
    public void listsShowEachModesFiguresClearTheWrongBookAndOpenTheDetail() {
        login();
        TrainListActivity none = launch(TrainListActivity.class, TrainListActivity.getIntent(app(), Common.TYPE_EXAM));
        AlertDialog alert = ShadowAlertDialog.getLatestAlertDialog();
        // With no library in practice, the exam list offers to add one.
        assertEquals("暂无练习中的题库，是否添加题库？", shadowOf(alert).getMessage());
        alert.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        settle();
        // Declining the offer finishes the list.
        assertTrue(none.isFinishing());

        run(service.addToUser(new LibraryIdEntity("lib1")));
        answer("q1=B");
        // q1 is answered right and q2 wrong; the figures below follow from these two answers.
        answer("q2=A");
        assertEquals(List.of("智能模考", "护理学题库", "已挑战0次"), texts(list(Common.TYPE_EXAM)).subList(0, 3));
        // Two of ten questions are answered, so progress reads 2/10.
        assertEquals(List.of("章节练习", "护理学题库", "共3章", "练习进度：2/10"), texts(list(Common.TYPE_SECTION)));
        // The same two of ten show as 20% in exercise mode.
        assertEquals(List.of("智能刷题", "护理学题库", "共10道题", "练习进度:20%"), texts(list(Common.TYPE_EXERCISE)).subList(0, 4));
        TrainListActivity wrong = list(Common.TYPE_WRONG);
        // Only q2 is wrong, so the book counts one question.
        assertEquals(List.of("错题本", "护理学题库", "共1道题", "清空"), texts(wrong));
        RecyclerView rows = wrong.findViewById(R.id.recycler);
        rows.getLayoutManager().findViewByPosition(0).findViewById(R.id.clear).performClick();
        waitFor(() -> "错题本已清空".equals(toast()));
        // Clearing from the list reaches the server: the library's error count drops to 0.
        assertEquals(0, (int) run(service.detail("lib1")).result.errorCount);
        tapRow(rows, 0);
        Intent detail = next(wrong);
        assertEquals(LibraryDetailActivity.class.getName(), detail.getComponent().getClassName());
        // Tapping the row opens the library detail in wrong mode.
        assertEquals(Common.TYPE_WRONG, detail.getIntExtra(Common.TYPE, 0));
    }

    @Test
    public void sectionsExpandOpenTheirQuestionsAndShowProgress() {
        login();
        // The controller is kept so that pause and resume can make the list reload its progress
        // later.
        ActivityController<SectionActivity> controller = Robolectric.buildActivity(SectionActivity.class,
                SectionActivity.getIntent(app(), "lib1", "护理学题库")).setup();
        SectionActivity sections = controller.get();
        RecyclerView rows = sections.findViewById(R.id.recycler);
        waitFor(() -> sections.sections.size() == 3);
        assertEquals(List.of("第一章 护理学基础 (已练习0/6)", "第二章 内科护理 (已练习0/2)", "第三章 听诊与操作视频 (已练习0/2)"), texts(rows));

        tapRow(rows, 0);
        // Expanding chapter one inserts its section 1.1 at row 1.
        assertEquals("1.1 生命体征 (已练习0/3)", texts(rows).get(1));
        tapRow(rows, 1);
        Intent practice = next(sections);
        assertEquals(QuestionDetailActivity.class.getName(), practice.getComponent().getClassName());
        assertEquals(List.of("s1-1", Common.TYPE_SECTION), List.of(practice.getStringExtra(QuestionDetailActivity.SECTION_ID), practice.getIntExtra(Common.TYPE, 0)));
        tapRow(rows, 0);
        // Tapping the chapter again collapses it back to three rows.
        assertEquals(3, sections.sections.size());
        tapRow(rows, 2);
        // Chapter three opens practice for s3 directly when tapped.
        assertEquals("s3", next(sections).getStringExtra(QuestionDetailActivity.SECTION_ID));

        for (String spec : new String[]{"q1=B", "q8=A", "q9-1=1", "q9-2=B"}) answer(spec);
        controller.pause().resume();
        // Answering q8 and both children of q9 completes chapter three once the list reloads.
        waitFor(() -> texts(rows).contains("第三章 听诊与操作视频 (已完成)"));
        // Only q1 counts toward chapter one, so it reads 1/6.
        assertEquals("第一章 护理学基础 (已练习1/6)", texts(rows).get(0));
    }

    /** The list of one mode once loaded, with lib1 as its only row. */
    private static TrainListActivity list(int type) {
        TrainListActivity train = launch(TrainListActivity.class, TrainListActivity.getIntent(app(), type));
        // Waits until the rows load, with lib1 as the only row.
        waitFor(() -> train.libraries.size() == 1);
        return train;
    }

    private static List<String> texts(TrainListActivity train) {
        // Collects every text under the content view, the title included.
        return AppTest.texts(train.findViewById(android.R.id.content));
    }
}
