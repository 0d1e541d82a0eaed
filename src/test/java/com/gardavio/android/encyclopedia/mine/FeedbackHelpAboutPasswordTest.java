/*
 * Covers feedback with attached pictures, the help and about screens, and the password change.
 * pick feeds pictures to FeedbackActivity by answering its picker intent with PictureSelector's
 * result format. submit fills the three password fields and returns the toast that the click
 * raised. The password test ends by logging in through the server, to prove the change took effect
 * there.
 */
package com.gardavio.android.encyclopedia.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.gardavio.android.encyclopedia.AppTest;
import com.gardavio.android.encyclopedia.R;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.ArrayList;

/** Jobs 21 and 22: feedback with pictures, help, about and the password change. */
public class FeedbackHelpAboutPasswordTest extends AppTest {

    @Test
    public void feedbackUploadsUpToFourPicturesThenSends() throws IOException {
        login();
        FeedbackActivity feedback = launch(FeedbackActivity.class, null);
        // One zero-byte picture gives two tiles: the picture and the add tile after it.
        pick(feedback, 0, new byte[0]);
        assertEquals(2, feedback.feedbacks.size());
        View submit = feedback.findViewById(R.id.submit);
        // The empty-content check fires before any upload, even though a picture is attached.
        submit.performClick();
        assertEquals("反馈内容不能为空", toast());
        settle();
        feedback.contentET.setText("希望增加夜间模式");
        submit.performClick();
        // With only the zero-byte picture attached, sending ends in the attachment-failure toast.
        waitFor(() -> "附件上传失败请重试".equals(toast()));

        // Removing tile 0 drops the empty picture and leaves only the add tile.
        feedback.recyclerView.getLayoutManager().findViewByPosition(0).findViewById(R.id.del).performClick();
        assertEquals(1, feedback.feedbacks.size());
        // Four pictures fill the grid. The last tile is a picture, not an add tile, so four is the
        // limit.
        pick(feedback, 0, new byte[]{1}, new byte[]{2}, new byte[]{3}, new byte[]{4});
        assertEquals(4, feedback.feedbacks.size());
        assertFalse(feedback.feedbacks.get(3).isLast);
        submit.performClick();
        waitFor(feedback::isFinishing);
        // Each picture i was written with the single byte i+1. Reading the first byte stored for
        // each picUrl confirms that the uploads landed in tile order.
        for (int i = 0; i < 4; i++) {
            assertEquals(i + 1, backend.uploads.get(feedback.feedbacks.get(i).picUrl)[0]);
        }
    }

    @Test
    public void helpFoldsAndAboutCopies() {
        login();
        HelpActivity help = launch(HelpActivity.class, null);
        waitFor(() -> help.helps.size() == 4);
        // Tapping row 1 twice shows its content and then hides it again.
        tapRow(help.recyclerView, 1);
        assertEquals(View.VISIBLE, help.recyclerView.getLayoutManager().findViewByPosition(1).findViewById(R.id.content).getVisibility());
        tapRow(help.recyclerView, 1);
        assertEquals(View.GONE, help.recyclerView.getLayoutManager().findViewByPosition(1).findViewById(R.id.content).getVisibility());

        AboutActivity about = launch(AboutActivity.class, null);
        // About has three rows. Row 1 copies its text to the clipboard, as the assertion below
        // checks.
        waitFor(() -> about.list.getChildCount() == 3);
        about.list.getChildAt(1).performClick();
        assertEquals("已复制到剪切板", toast());
        ClipboardManager clipboard = (ClipboardManager) about.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("service@example.com", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
    }

    @Test
    public void changePasswordChecksItsFieldsAndTheNewOneLogsIn() {
        String phone = login();
        ChangePwdActivity change = launch(ChangePwdActivity.class, null);
        assertEquals("原密码不能为空", submit(change, "", "secret2", "secret2"));
        // A new password of one space counts as empty.
        assertEquals("新密码不能为空", submit(change, "secret1", " ", ""));
        assertEquals("新旧密码不能相同", submit(change, "secret1", "secret1", "secret1"));
        assertEquals("两次密码不一致", submit(change, "secret1", "secret2", "secret3"));
        // This input passes every local check and is refused. The activity must stay open
        // afterwards.
        assertEquals("原密码错误", submit(change, "wrong", "secret2", "secret2"));
        assertFalse(change.isFinishing());
        submit(change, "secret1", "secret2", "secret2");
        assertTrue(change.isFinishing());
        // The old password no longer logs in on the server, and the new one does.
        assertFalse(call("sys/mLogin", "{\"phone\":\"" + phone + "\",\"password\":\"secret1\"}").get("success").getAsBoolean());
        assertTrue(call("sys/mLogin", "{\"phone\":\"" + phone + "\",\"password\":\"secret2\"}").get("success").getAsBoolean());
    }

    /** Taps the tile at i (the add tile) and hands back pictures with these contents from the picker. */
    private static void pick(FeedbackActivity feedback, int i, byte[]... pictures) throws IOException {
        // Tapping tile i opens the picker, and next returns the intent it started, so the result
        // can be answered.
        tapRow(feedback.recyclerView, i);
        Intent picker = next(feedback);
        ArrayList<LocalMedia> media = new ArrayList<>();
        for (byte[] bytes : pictures) {
            // Each picture is a real temp file in the cache directory holding the given bytes.
            // Both the path and the Android Q path point at it, so either one the activity reads
            // finds the file.
            File file = File.createTempFile("pic", ".png", feedback.getCacheDir());
            Files.write(file.toPath(), bytes);
            LocalMedia picture = new LocalMedia();
            picture.setPath(file.getPath());
            picture.setAndroidQToPath(file.getPath());
            media.add(picture);
        }
        shadowOf(feedback).receiveResult(picker, Activity.RESULT_OK, PictureSelector.putIntentResult(media));
        settle();
    }

    /** Fills the three fields, submits and answers the toast shown. */
    private static String submit(ChangePwdActivity change, String origin, String first, String again) {
        change.pwdOriginET.setText(origin);
        change.pwdNewET.setText(first);
        change.pwdAgainET.setText(again);
        // The toast count is taken before the click, so the wait detects a new toast rather than
        // the one left by an earlier submit.
        int before = ShadowToast.shownToastCount();
        change.findViewById(R.id.submit).performClick();
        waitFor(() -> ShadowToast.shownToastCount() > before);
        settle();
        return toast();
    }
}
