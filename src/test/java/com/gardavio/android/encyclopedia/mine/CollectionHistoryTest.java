/*
 * Checks the collection and browsing-history screens against the backend that AppTest's call
 * helper reaches. Each test logs in, seeds server state with call or by opening course details,
 * launches the activity, then polls its public lists with waitFor before acting on rows. Rows are
 * fetched through row, which settles pending work first, because findViewByPosition returns null
 * for a position that is not laid out yet.
 */
package com.gardavio.android.encyclopedia.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.gardavio.android.encyclopedia.AppTest;
import com.gardavio.android.encyclopedia.R;
import com.gardavio.android.encyclopedia.course.Course;
import com.gardavio.android.encyclopedia.course.CourseDetailActivity;
import com.gardavio.android.encyclopedia.question.QuestionDetailActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/** Jobs 19 and 20: collections and browsing history. */
public class CollectionHistoryTest extends AppTest {

    @Test
    public void pagesCollectionsOpensAndRemovesThem() {
        login();
        // Eleven course collections: the first load must stop at ten, and scrolling to position 9
        // must fetch the eleventh.
        for (int i = 1; i <= 11; i++) call("course/collection", "{\"courseId\":\"c" + i + "\",\"isCollection\":\"1\"}");
        call("library/collection", "{\"libraryId\":\"lib1\",\"questionId\":\"q1\",\"isCollection\":\"1\"}");
        CollectionActivity collection = launch(CollectionActivity.class, null);
        waitFor(() -> collection.courses.size() == 10 && collection.questions.size() == 1);
        collection.courseRecycler.scrollToPosition(9);
        waitFor(() -> collection.courses.size() == 11);
        collection.courseRecycler.scrollToPosition(0);
        // After scrolling back, row 0 holds c11, the last one collected, so the list puts the
        // newest collection first.
        tapRow(collection.courseRecycler, 0);
        assertEquals("c11", next(collection).getStringExtra(CourseDetailActivity.COURSE_ID));
        // Cancelling row 0 must shrink the list to ten, and the loop then checks that c11 is the
        // entry that left.
        row(collection.courseRecycler, 0).findViewById(R.id.cancel_collection).performClick();
        waitFor(() -> collection.courses.size() == 10);
        for (Course course : collection.courses) assertNotEquals("c11", course.id);

        // Switching tabs is needed before the question list's rows are laid out and can be tapped.
        collection.questionTabTV.performClick();
        tapRow(collection.questionRecycler, 0);
        Intent question = next(collection);
        assertEquals(QuestionDetailActivity.class.getName(), question.getComponent().getClassName());
        assertEquals("lib1", question.getStringExtra(QuestionDetailActivity.LIBRARY_ID));
        assertEquals("q1", question.getStringExtra(QuestionDetailActivity.QUESTION_ID));
        row(collection.questionRecycler, 0).findViewById(R.id.del).performClick();
        waitFor(() -> collection.questions.isEmpty());
        assertEquals("删除成功！", toast());
    }

    @Test
    public void recordsOpenedCoursesAndQuestionsAndDeletesOneSeveralOrAll() {
        login();
        // Three course openings and two answers make five events, but the list below holds four
        // entries. Re-opening c1 moves it to the top rather than adding a second row, so the order
        // is c1, q2, q1, c3.
        openCourse("c1");
        openCourse("c3");
        call("library/addUserAnswer", "{\"libraryId\":\"lib1\",\"questionId\":\"q1\",\"selectResult\":\"B\"}");
        call("library/addUserAnswer", "{\"libraryId\":\"lib1\",\"questionId\":\"q2\",\"selectResult\":\"A\"}");
        openCourse("c1");
        HistoryActivity history = launch(HistoryActivity.class, null);
        waitFor(() -> history.histories.size() == 4);
        assertEquals("c1", history.histories.get(0).course.id);
        assertEquals("q2", history.histories.get(1).question.id);
        assertEquals("正常成人安静状态下的脉搏频率为？", history.histories.get(2).getTitle());
        assertEquals("c3", history.histories.get(3).course.id);

        tapRow(history.recyclerView, 2);
        assertEquals("q1", next(history).getStringExtra(QuestionDetailActivity.QUESTION_ID));
        tapRow(history.recyclerView, 0);
        assertEquals("c1", next(history).getStringExtra(CourseDetailActivity.COURSE_ID));

        // Row 3 is c3. Deleting it leaves c1, q2 and q1.
        row(history.recyclerView, 3).findViewById(R.id.del).performClick();
        waitFor(() -> history.histories.size() == 3);
        assertEquals("删除成功!", toast());

        // Rows 0 and 2 (c1 and q1) are checked, and q2 is left unchecked. The label keeps its
        // select-all wording because not every row is checked.
        row(history.recyclerView, 0).findViewById(R.id.check_image).performClick();
        row(history.recyclerView, 2).findViewById(R.id.check_image).performClick();
        assertEquals("全选", history.checkTextTV.getText().toString());
        history.findViewById(R.id.delete).performClick();
        waitFor(() -> history.histories.size() == 1);
        assertEquals("q2", history.histories.get(0).question.id);

        // check_layout checks every row and flips the label, so the following delete must empty
        // the list.
        history.findViewById(R.id.check_layout).performClick();
        assertEquals("取消全选", history.checkTextTV.getText().toString());
        settle();
        history.findViewById(R.id.delete).performClick();
        waitFor(() -> history.histories.isEmpty());
    }

    /**
     * Waits until the title view has text, so the detail request has finished before the test
     * moves on.
     */
    private static void openCourse(String id) {
        CourseDetailActivity detail = launch(CourseDetailActivity.class,
                CourseDetailActivity.getInstance(RuntimeEnvironment.getApplication(), id));
        waitFor(() -> !texts(detail.findViewById(R.id.title)).isEmpty());
    }

    /**
     * Settles first so the row at i is laid out. Otherwise findViewByPosition would return null.
     */
    private static View row(RecyclerView list, int i) {
        settle();
        return list.getLayoutManager().findViewByPosition(i);
    }
}
