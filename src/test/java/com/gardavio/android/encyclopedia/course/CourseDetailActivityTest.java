/*
 * Exercises CourseDetailActivity against the backend with a logged-in user. It covers the header
 * texts, the section list, autoplay of the first section, picking a section, collecting, sharing,
 * free enrolment and clearing that enrolment. It also covers a paid course that the server will
 * not enrol for free and that hands off to PayActivity, and progress saved on back. open() returns
 * only once the course has loaded. Ownership is checked against the backend's user records, not
 * only the screen.
 */
package com.gardavio.android.encyclopedia.course;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.Button;

import com.gardavio.android.encyclopedia.AppTest;
import com.gardavio.android.encyclopedia.R;
import com.gardavio.android.encyclopedia.Utils;
import com.gardavio.android.encyclopedia.pay.PayActivity;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.List;

/** Job 7: course detail, and the enrolment and progress rules it rests on. */
public class CourseDetailActivityTest extends AppTest {

    @Test
    public void showsFreeCoursePlaysCollectsSharesEnrolsAndClears() {
        String phone = login();
        CourseDetailActivity detail = open("c1");
        assertEquals(List.of("基础护理学", "王丽老师", "视频课", "限时免费",
                "基础护理学课程，由王丽老师讲授，系统讲解基础护理学的核心知识。", "课程目录"), texts(detail.header));
        // The learner count is parsed off its label so the reopened page can be checked for
        // exactly one more after enrolling.
        int learners = Integer.parseInt(detail.playCount.getText().toString().replace(" 人正在学习", ""));
        assertEquals(8, detail.courseSections.size());
        assertEquals("1.1 护理的概念", selected(detail).name);
        assertTrue(detail.detailPlayer.isInPlayingState());

        // The header holds adapter position 0, so position 1 + 4 is courseSections entry 4. It is
        // scrolled into view first so findViewByPosition can return its row.
        detail.recyclerView.scrollToPosition(1 + 4);
        tapRow(detail.recyclerView, 1 + 4);
        assertEquals("2.1 体温的测量", selected(detail).name);

        detail.findViewById(R.id.collection_layout).performClick();
        // The collect answer arrives on an OkHttp thread, so the flag is awaited rather than
        // checked at once.
        waitFor(() -> detail.course.isCollection());
        detail.findViewById(R.id.share_layout).performClick();
        // The share dialog must show the course's page link on the backend, built from its id.
        assertTrue(texts(ShadowDialog.getLatestDialog().getWindow().getDecorView())
                .contains(backend.url() + "h5/course?courseId=c1"));

        Button pay = detail.footer.findViewById(R.id.pay);
        assertEquals("限时免费", pay.getText().toString());
        pay.performClick();
        // Enrolling in the free course relabels the button once the answer arrives and disables
        // it, and the backend then records the user as owning the course.
        waitFor(() -> "已购买".equals(pay.getText().toString()));
        assertFalse(pay.isEnabled());
        assertTrue(backend.users.get(phone).owns("course", "c1"));

        CourseDetailActivity again = open("c1");
        assertTrue(again.course.isCollection());
        // The reopened page counts the new enrolment among its learners.
        assertEquals((learners + 1) + " 人正在学习", again.playCount.getText().toString());
        assertEquals("已购买", ((Button) again.footer.findViewById(R.id.pay)).getText().toString());
        again.findViewById(R.id.clear_buy_status).performClick();
        waitFor(() -> !backend.users.get(phone).owns("course", "c1"));
    }

    @Test
    public void paidCourseRefusesFreeEnrolmentOpensPayAndReloadsOnReturn() {
        String phone = login();
        CourseDetailActivity detail = open("c2");
        Button pay = detail.footer.findViewById(R.id.pay);
        assertEquals("购买", pay.getText().toString());
        // For a paid course, header text 3 is the price instead of the free label.
        assertEquals("￥99.0", texts(detail.header).get(3));
        // While the course is unbought, section 1 is marked as needing payment.
        assertTrue(detail.courseSections.get(1).t.needPay());

        // A direct buy request for the paid course comes back unsuccessful and grants nothing.
        JsonObject refused = call("course/buy", "{\"courseId\":\"c2\"}");
        assertFalse(refused.get("success").getAsBoolean());
        assertFalse(backend.users.get(phone).owns("course", "c2"));

        pay.performClick();
        Intent intent = next(detail);
        assertEquals(PayActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("c2", intent.getStringExtra(PayActivity.ID));
        // The course is collected on the server while PayActivity is out. detail.course can only
        // show the collection if the page fetches the course again after the result.
        call("course/collection", "{\"courseId\":\"c2\",\"isCollection\":\"1\"}");
        // Even a cancel result reloads the page, and the button stays on buy.
        shadowOf(detail).receiveResult(intent, PayActivity.PAY_CANCEL, null);
        waitFor(() -> detail.course.isCollection());
        assertEquals("购买", pay.getText().toString());
    }

    @Test
    public void backSavesProgressThatTheNextOpeningResumes() {
        login();
        CourseDetailActivity detail = open("c1");
        detail.recyclerView.scrollToPosition(1 + 4);
        tapRow(detail.recyclerView, 1 + 4);
        // Moves the main looper's clock on 30 s; the resumed position later reflects this.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(30));
        detail.onBackPressed();
        assertTrue(detail.isFinishing());
        // Back sends the progress on OkHttp. Waiting until no call is running makes sure it
        // reached the server before the page is reopened.
        waitFor(() -> Utils.httpClient.dispatcher().runningCallsCount() == 0);

        CourseDetailActivity again = open("c1");
        assertEquals("2.1 体温的测量", selected(again).name);
        // The position is in milliseconds; integer division turns it into whole seconds, 30.
        assertEquals(30, again.detailPlayer.getGSYVideoManager().getCurrentPosition() / 1000);
    }

    private static CourseDetailActivity open(String id) {
        CourseDetailActivity detail = launch(CourseDetailActivity.class,
                CourseDetailActivity.getInstance(RuntimeEnvironment.getApplication(), id));
        waitFor(() -> detail.course != null);
        return detail;
    }

    private static CourseSection selected(CourseDetailActivity detail) {
        // lastSelected is the adapter's currently selected item, and its t field holds the
        // section.
        return detail.courseDetailAdapter.lastSelected.t;
    }
}
