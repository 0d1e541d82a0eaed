/*
 * Shows and edits the signed-in user's profile. onCreate fetches the profile, stores it with
 * Common.save and fills the views. Until then userEntity is null and every edit handler returns
 * early. Nickname, sex and avatar changes all go through save, which posts a one-key map to
 * updateStu; only on success does it run a callback that updates the view, the in-memory
 * userEntity and the stored copy. Logout opens the login screen, and back sets result 1 for the
 * caller.
 */
package com.gardavio.android.encyclopedia.mine;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.gardavio.android.encyclopedia.BaseActivity;
import com.gardavio.android.encyclopedia.Common;
import com.gardavio.android.encyclopedia.MyCallBack;
import com.gardavio.android.encyclopedia.MySimpleCallBack;
import com.gardavio.android.encyclopedia.R;
import com.gardavio.android.encyclopedia.Utils;
import com.gardavio.android.encyclopedia.login.LoginPhoneActivity;
import com.gardavio.android.encyclopedia.login.UserEntity;
import com.facebook.drawee.view.SimpleDraweeView;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class EditInfoActivity extends BaseActivity {
    @BindView(R.id.head_image)
    SimpleDraweeView headImage;
    @BindView(R.id.name)
    TextView nameTV;
    @BindView(R.id.sex)
    TextView sexTV;
    @BindView(R.id.university)
    TextView universityTV;
    @BindView(R.id.student_code)
    TextView studentCodeTV;

    MineService mineService = Utils.retrofit.create(MineService.class);

    UserEntity userEntity;

    @Override
    protected int layout() {
        return R.layout.mine_edit_info_activity;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The response becomes both the stored profile and the field that the edit handlers read.
        mineService.info().enqueue(new MyCallBack<UserEntity>(this) {
            @Override
            public void success(UserEntity userEntity) {
                Common.save(userEntity);
                EditInfoActivity.this.userEntity = userEntity;
                headImage.setImageURI(Utils.image(EditInfoActivity.this.userEntity.getAvatar()));
                nameTV.setText(EditInfoActivity.this.userEntity.getNickname());
                sexTV.setText(EditInfoActivity.this.userEntity.getSexValue());
                universityTV.setText(EditInfoActivity.this.userEntity.getSchoolText());
                studentCodeTV.setText(EditInfoActivity.this.userEntity.getStuNo());
            }
        });
    }

    @OnClick(R.id.logout)
    public void logout() {
        // Runs when the logout popup confirms. Push is unregistered and the token cleared first,
        // then the login screen starts in a fresh task with the old one cleared, so back cannot
        // return here.
        new LogoutPopup(EditInfoActivity.this, () -> {
            Common.unregisterPush();
            Utils.setLogin(false);
            Utils.setToken(null);
            Intent intent = new Intent(EditInfoActivity.this, LoginPhoneActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(intent);
        }).showPopupWindow();
    }

    @OnClick(R.id.name)
    public void name() {
        if (userEntity == null) return;
        View view = getLayoutInflater().inflate(R.layout.mine_username_alert, null, false);
        EditText nameEdit = view.findViewById(R.id.name);
        nameEdit.setText(userEntity.nickname);
        nameEdit.setSelection(nameEdit.getText().length());
        // The positive button gets a null listener here and its real one once the dialog is shown,
        // because its buttons exist only after show. A tap with a blank name therefore keeps the
        // dialog open.
        AlertDialog dialog = new AlertDialog.Builder(this)
                .setTitle("修改昵称")
                .setView(view)
                .setPositiveButton("修改", null)
                .setNegativeButton("取消", null)
                .create();
        dialog.setOnShowListener(dialogInterface -> dialog.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener(v -> {
            String name = nameEdit.getText().toString();
            // The blank check trims, but the untrimmed text is what gets saved, so "  abc " is
            // stored with its spaces.
            if (name.trim().length() == 0) {
                Utils.toast("名字不能为空");
                return;
            }
            // The dialog closes only inside the success callback, so a failed update leaves it
            // open with the typed text.
            save("nickname", name, () -> {
                nameTV.setText(name);
                userEntity.nickname = name;
                Common.save(userEntity);
                dialog.dismiss();
            });
        }));
        dialog.show();
    }

    @OnClick(R.id.sex)
    public void sex() {
        if (userEntity == null) return;
        // code is the value sent to the server and must parse as an integer. label is the text
        // shown on screen.
        new SexPopup(EditInfoActivity.this, (code, label) -> {
            save("sex", code, () -> {
                sexTV.setText(label);
                userEntity.setSex(Integer.valueOf(code));
                Common.save(userEntity);
            });
        }).showPopupWindow();
    }

    /**
     * Sends one field per call, for example key "nickname" with the new name. callback may be
     * null, in which case a success does nothing more.
     */
    public void save(String key, String value, Callback callback) {
        Map<String, String> map = new HashMap<>();
        map.put(key, value);
        mineService.updateStu(map).enqueue(new MySimpleCallBack<Object>(EditInfoActivity.this) {
            @Override
            public void success(Object entity) {
                if (callback != null)
                    callback.success();
            }
        });
    }

    interface Callback {
        void success();
    }

    @OnClick({R.id.head_image, R.id.head_image_click})
    public void headImage() {
        if (userEntity == null) return;
        // Picks a single image from the gallery or camera, cropped to a square under a circular
        // overlay. The request code must match the check in onActivityResult.
        PictureSelector.create(this).openGallery(PictureMimeType.ofImage())
                .isWeChatStyle(true)
                .selectionMode(PictureConfig.SINGLE)
                .isSingleDirectReturn(true)
                .isCamera(true)
                .loadImageEngine(GlideEngine.createGlideEngine())
                .enableCrop(true)
                .withAspectRatio(1, 1)
                .circleDimmedLayer(true)
                .showCropFrame(false)
                .showCropGrid(false)
                .freeStyleCropEnabled(true)
                .rotateEnabled(false)
                .forResult(PictureConfig.CHOOSE_REQUEST);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the picker's request with RESULT_OK is handled, and an empty selection returns
        // without uploading.
        if (resultCode == Activity.RESULT_OK && requestCode == PictureConfig.CHOOSE_REQUEST) {
            List<LocalMedia> localMedias = PictureSelector.obtainMultipleResult(data);
            if (localMedias.size() == 0) return;
            // Uses the cropped file's path, which matches enableCrop(true) in headImage.
            String path = localMedias.get(0).getCutPath();
            File file = new File(path);
            // The file is sent as a multipart part named "file". The URL returned with the upload
            // then becomes the avatar value, so the image changes only after both requests
            // succeed.
            RequestBody requestFile = RequestBody.create(file, MediaType.parse("multipart/form-data"));
            MultipartBody.Part body = MultipartBody.Part.createFormData("file", file.getName(), requestFile);
            mineService.upload("0", body).enqueue(new MyCallBack<Object>(this) {
                @Override
                public void success(Object info, String url) {
                    save("avatar", url, () -> {
                        headImage.setImageURI(Utils.image(url));
                        userEntity.setAvatar(url);
                        Common.save(userEntity);
                    });
                }
            });
        }
    }

    @Override
    public void back() {
        // onBackPressed also comes here, so the back key and the base back action both finish with
        // result code 1.
        setResult(1);
        finish();
    }

    @Override
    public void onBackPressed() {
        back();
    }
}
