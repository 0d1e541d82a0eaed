/*
 * Checks the mine tab inside MainActivity and profile editing in EditInfoActivity. The first test
 * saves a cached profile before launch and records every text the username view receives. This
 * shows that the cached name appears before the server's, that each entry opens the right screen,
 * and that a result from the editor reloads the profile. The second test starts logged out, then
 * edits the nickname through a dialog, the sex through a dialog and the avatar through the picker,
 * and finally logs out.
 */
package com.gardavio.android.encyclopedia.mine;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

import androidx.fragment.app.Fragment;

import com.gardavio.android.encyclopedia.AppTest;
import com.gardavio.android.encyclopedia.Common;
import com.gardavio.android.encyclopedia.R;
import com.gardavio.android.encyclopedia.Utils;
import com.gardavio.android.encyclopedia.WebViewActivity;
import com.gardavio.android.encyclopedia.login.LoginPhoneActivity;
import com.gardavio.android.encyclopedia.login.UserEntity;
import com.gardavio.android.encyclopedia.main.MainActivity;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import backend.User;

/** Jobs 17 and 18: the mine tab and profile editing. */
public class MineTest extends AppTest {

    @Test
    public void showsCachedThenServerProfileOpensEachEntryAndReloadsAfterEdit() {
        // login returns the phone number, which keys backend.users.
        User user = backend.users.get(login());
        UserEntity cached = new UserEntity();
        cached.nickname = "缓存的我";
        // The cache is written before MainActivity starts, so the tab has a cached name to show
        // before the server answers.
        Common.save(cached);
        MainActivity main = launch(MainActivity.class, null);
        MineFragment mine = null;
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof MineFragment) mine = (MineFragment) f;
        }
        List<String> names = new ArrayList<>();
        // The watcher records every text the username view receives, so the order of updates can
        // be asserted.
        mine.usernameTV.addTextChangedListener(new TextWatcher() {
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {}
            public void onTextChanged(CharSequence s, int start, int before, int count) {}
            public void afterTextChanged(Editable s) { names.add(s.toString()); }
        });
        ((BottomNavigationView) main.findViewById(R.id.nav_view)).setSelectedItemId(R.id.navigation_mine);
        // Exactly two updates are expected: the cached nickname, then the server's.
        waitFor(() -> names.size() == 2);
        assertEquals(List.of("缓存的我", user.nickname), names);
        assertEquals(List.of("刷题新手", "已刷0道题", "1天"),
                List.of(mine.taskTitleTV.getText().toString(), mine.taskCountTV.getText().toString(), mine.daysCountTV.getText().toString()));

        // entries and screens are parallel arrays: clicking entries[i] must open screens[i].
        // Protocol and privacy both open WebViewActivity, so only privacy's URL extra is checked.
        int[] entries = {R.id.collection, R.id.history, R.id.feedback, R.id.help, R.id.protocol, R.id.privacy,
                R.id.change_pwd, R.id.about, R.id.detail_layout};
        Class<?>[] screens = {CollectionActivity.class, HistoryActivity.class, FeedbackActivity.class, HelpActivity.class,
                WebViewActivity.class, WebViewActivity.class, ChangePwdActivity.class, AboutActivity.class, EditInfoActivity.class};
        Intent opened = null;
        for (int i = 0; i < entries.length; i++) {
            mine.root.findViewById(entries[i]).performClick();
            settle();
            opened = next(main);
            assertEquals(screens[i].getName(), opened.getComponent().getClassName());
            if (entries[i] == R.id.privacy) assertEquals("h5/privacyPolicy.html", opened.getStringExtra(WebViewActivity.URL));
        }

        // The last opened intent belongs to EditInfoActivity. The server nickname changes first,
        // and returning result code 1 for that intent must make the tab fetch the profile again
        // and show the new name.
        user.nickname = "改过的名字";
        shadowOf(main).receiveResult(opened, 1, null);
        waitFor(() -> names.contains("改过的名字"));
    }

    @Test
    public void editsNicknameSexAndAvatarThenLogsOut() throws Exception {
        // While logged out, tapping the avatar starts nothing.
        EditInfoActivity refused = launch(EditInfoActivity.class, null);
        refused.headImage.performClick();
        assertNull(next(refused));

        User user = backend.users.get(login());
        EditInfoActivity edit = launch(EditInfoActivity.class, null);
        // userEntity turns non-null once the profile has loaded, and only then do the fields hold
        // server values.
        waitFor(() -> edit.userEntity != null);
        assertEquals(user.nickname, edit.nameTV.getText().toString());

        edit.findViewById(R.id.name_layout).performClick();
        settle();
        // The name layout opens an AlertDialog with a name field, and its positive button saves
        // the name to the server and to nameTV.
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        ((EditText) dialog.findViewById(R.id.name)).setText("新昵称");
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        waitFor(() -> !dialog.isShowing());
        assertEquals("新昵称", user.nickname);
        assertEquals("新昵称", edit.nameTV.getText().toString());

        edit.findViewById(R.id.sex_layout).performClick();
        // Choosing male must show the male label and store sex 1 on the server.
        ShadowDialog.getLatestDialog().findViewById(R.id.male).performClick();
        waitFor(() -> "男".equals(edit.sexTV.getText().toString()));
        assertEquals(Integer.valueOf(1), user.sex);

        edit.headImage.performClick();
        Intent picker = next(edit);
        File picture = new File(edit.getCacheDir(), "avatar.png");
        // The bytes start with the PNG signature and end with three arbitrary bytes. The download
        // below must return them unchanged.
        byte[] bytes = {(byte) 0x89, 'P', 'N', 'G', 13, 10, 26, 10, 1, 2, 3};
        Files.write(picture.toPath(), bytes);
        LocalMedia media = new LocalMedia();
        // Only the cut path is set, so the upload reads the cropped file.
        media.setCutPath(picture.getPath());
        shadowOf(edit).receiveResult(picker, Activity.RESULT_OK, PictureSelector.putIntentResult(new ArrayList<>(List.of(media))));
        // Waits until the server's avatar is set and matches the avatar in the local cache from
        // Common.load.
        waitFor(() -> user.avatar != null && user.avatar.equals(Common.load().avatar));
        try (InputStream in = new URL(backend.url() + "sys/common/view/" + user.avatar).openStream()) {
            assertArrayEquals(bytes, in.readAllBytes());
        }

        // The first logout opens a confirm dialog, and its own logout view performs the logout.
        edit.findViewById(R.id.logout).performClick();
        settle();
        ShadowDialog.getLatestDialog().findViewById(R.id.logout).performClick();
        settle();
        assertFalse(Utils.isLogin());
        assertNull(Utils.getToken());
        Intent login = next(edit);
        assertEquals(LoginPhoneActivity.class.getName(), login.getComponent().getClassName());
        // The login screen starts in a fresh task that clears the old one, so back cannot return
        // to the logged-out screens.
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK, login.getFlags());
    }
}
