/*
 * Tests the message list: twelve messages paged ten at a time, each kind opened by tapping its
 * row, and how reading changes the unread count. A tap marks a message read (alreadyClick becomes
 * "1") and opens a rich web page, a course or a library depending on the message. The second test
 * checks that the count drops only on the first read. It also checks that after logging in again
 * the count is back at twelve.
 */
package com.gardavio.android.encyclopedia.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import com.gardavio.android.encyclopedia.AppTest;
import com.gardavio.android.encyclopedia.R;
import com.gardavio.android.encyclopedia.Utils;
import com.gardavio.android.encyclopedia.WebViewActivity;
import com.gardavio.android.encyclopedia.course.CourseDetailActivity;
import com.gardavio.android.encyclopedia.library.LibraryUseTypeActivity;

import org.junit.Test;

/** Job 4: the user's messages. */
public class HomeMessageActivityTest extends AppTest {

    @Test
    public void pagesThroughMessagesAndOpensEachKind() {
        login();
        HomeMessageActivity messages = launch(HomeMessageActivity.class, null);
        waitFor(() -> messages.messages.size() == 10);
        // Scrolling to the last of the first ten rows loads the second page, bringing the list to
        // twelve.
        messages.recyclerView.scrollToPosition(9);
        waitFor(() -> messages.messages.size() == 12);
        messages.recyclerView.scrollToPosition(0);

        tapRow(messages.recyclerView, 0);
        // alreadyClick is a string flag; the wait covers the server round trip that sets it.
        waitFor(() -> "1".equals(messages.messages.get(0).alreadyClick));
        Intent page = next(messages);
        assertEquals(WebViewActivity.class.getName(), page.getComponent().getClassName());
        assertTrue(page.getBooleanExtra(WebViewActivity.IS_RICH_CONTENT, false));
        assertEquals("欢迎使用学习百科", page.getStringExtra(WebViewActivity.TITLE));
        assertTrue(page.getStringExtra(WebViewActivity.CONTENT).startsWith("<p>欢迎使用学习百科！"));
        // Settling lets row 0 rebind with its red dot hidden, while unread row 1 still shows it.
        settle();
        assertEquals(View.GONE, dot(messages, 0));
        assertEquals(View.VISIBLE, dot(messages, 1));

        tapRow(messages.recyclerView, 1);
        waitFor(() -> "1".equals(messages.messages.get(1).alreadyClick));
        Intent course = next(messages);
        assertEquals(CourseDetailActivity.class.getName(), course.getComponent().getClassName());
        assertEquals("c2", course.getStringExtra(CourseDetailActivity.COURSE_ID));

        tapRow(messages.recyclerView, 2);
        waitFor(() -> "1".equals(messages.messages.get(2).alreadyClick));
        Intent library = next(messages);
        assertEquals(LibraryUseTypeActivity.class.getName(), library.getComponent().getClassName());
        assertEquals("lib1", library.getStringExtra(LibraryUseTypeActivity.LIBRARY_ID));
    }

    @Test
    public void unreadCountFallsOncePerMessageAndOnlyForItsReader() {
        login();
        MainService service = Utils.retrofit.create(MainService.class);
        int unread = run(service.hasMessage()).result;
        assertEquals(12, unread);
        HomeMessageActivity messages = launch(HomeMessageActivity.class, null);
        waitFor(() -> messages.messages.size() == 10);
        tapRow(messages.recyclerView, 0);
        waitFor(() -> "1".equals(messages.messages.get(0).alreadyClick));
        assertEquals(Integer.valueOf(unread - 1), run(service.hasMessage()).result);
        // A second tap on the same message leaves the count unchanged. settle() is used rather
        // than waitFor because nothing should change.
        tapRow(messages.recyclerView, 0);
        settle();
        assertEquals(Integer.valueOf(unread - 1), run(service.hasMessage()).result);

        // A fresh screen reads the flags from the server, so the read state has been stored, not
        // just set on screen.
        HomeMessageActivity again = launch(HomeMessageActivity.class, null);
        waitFor(() -> again.messages.size() == 10);
        assertEquals("1", again.messages.get(0).alreadyClick);
        assertEquals("0", again.messages.get(1).alreadyClick);

        // After login() is called again the unread count is back at twelve, so earlier reads count
        // only for the user who made them.
        login();
        assertEquals(Integer.valueOf(unread), run(service.hasMessage()).result);
    }

    /**
     * Returns the visibility of the red dot in the laid-out row at position i.
     */
    private static int dot(HomeMessageActivity messages, int i) {
        return messages.recyclerView.getLayoutManager().findViewByPosition(i).findViewById(R.id.red_dot).getVisibility();
    }
}
