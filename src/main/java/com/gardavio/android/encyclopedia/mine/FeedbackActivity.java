/*
 * Collects a feedback text plus up to four pictures from the gallery or camera and submits them.
 * The grid is backed by feedbacks, whose final element is an add tile while fewer than four
 * pictures are chosen. Tapping the tile opens the picker, and the picked results are inserted in
 * front of it. Submitting uploads the pictures one at a time, with each callback starting the next
 * and writing the returned value into picUrl, then posts the text and all picture URLs together.
 */
package com.gardavio.android.encyclopedia.mine;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.gardavio.android.encyclopedia.BaseActivity;
import com.gardavio.android.encyclopedia.MyCallBack;
import com.gardavio.android.encyclopedia.MySimpleCallBack;
import com.gardavio.android.encyclopedia.R;
import com.gardavio.android.encyclopedia.Utils;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class FeedbackActivity extends BaseActivity {

    /**
     * Upper bound on attached pictures; counting the add tile, the grid holds at most MAX_PIC + 1
     * cells.
     */
    private static final int MAX_PIC = 4;

    @BindView(R.id.recycler)
    RecyclerView recyclerView;

    @BindView(R.id.content)
    EditText contentET;

    MineService mineService = Utils.retrofit.create(MineService.class);

    /**
     * The activity reads this list directly for counts and uploads while the adapter renders it,
     * so both must describe the same items.
     */
    List<Feedback> feedbacks = new ArrayList<>();
    FeedbackAdapter feedbackAdapter = new FeedbackAdapter(feedbacks);

    String content = null;

    /**
     * Set when an upload run starts and cleared on any failure; on success the activity finishes
     * instead.
     */
    boolean isLock;

    ProgressDialog pd;

    @Override
    protected int layout() {
        return R.layout.mine_feedback_activity;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        pd = new ProgressDialog(this);
        // The grid starts with only the add tile, so an empty grid still offers the picker.
        feedbackAdapter.addData(0, new Feedback(true));
        feedbackAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            Feedback item = feedbackAdapter.getItem(position);
            if (item == null) {
                return;
            }
            if (view.getId() == R.id.del) {
                // After a delete, the add tile is restored if it was absent; for example, deleting
                // one of four pictures leaves three and appends a new tile.
                feedbackAdapter.remove(position);
                Feedback last = feedbackAdapter.getItem(feedbackAdapter.getItemCount() - 1);
                if (!last.isLast) {
                    feedbackAdapter.addData(new Feedback(true));
                }
            }
        });
        recyclerView.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                Feedback feedback = feedbackAdapter.getItem(position);
                if (feedback == null) {
                    return;
                }
                // Only the add tile opens the picker; taps on pictures do nothing here.
                if (feedback.isLast) {
                    chooseImage();
                }
            }
        });
        recyclerView.setAdapter(feedbackAdapter);
    }

    @OnClick(R.id.submit)
    public void submit() {
        content = contentET.getText().toString().trim();
        if (content.length() == 0) {
            Utils.toast("反馈内容不能为空");
            return;
        }
        // The empty check runs before the lock check, so blank input still shows the toast during
        // an upload.
        if (isLock) {
            return;
        }
        isLock = true;
        startUpload();
    }

    public void startUpload() {
        pd.show();
        uploadImageList(0);
    }

    public void uploadImageList(final int pos) {
        // Recursion ends at the add tile or the list end. With two pictures plus the tile, calls
        // run for positions 0 and 1, and position 2 hits the tile.
        if (pos >= feedbacks.size() || feedbacks.get(pos).isLast()) {
            uploadSuccess();
            return;
        }
        String localUrl = feedbacks.get(pos).getLocalUrl();
        final File file = new File(localUrl);
        RequestBody requestFile = RequestBody.create(file, MediaType.parse("multipart/form-data"));
        MultipartBody.Part multipartBody = MultipartBody.Part.createFormData("file", file.getName(), requestFile);
        mineService.upload("0", multipartBody)
                .enqueue(new MyCallBack<Object>(this) {
                    @Override
                    public void success(Object data, String message) {
                        // The server's message replaces the local file URI as picUrl before the
                        // next picture is sent, so the uploads run strictly in sequence.
                        feedbacks.get(pos).setPicUrl(message);
                        uploadImageList(pos + 1);
                    }

                    @Override
                    public void fail(String message) {
                        // One failed picture aborts the whole run, and later pictures are not
                        // sent.
                        uploadFailed();
                    }
                });
    }

    public void uploadSuccess() {
        Map<String, String> map = new HashMap<>();
        map.put("feedbackContent", content);
        // Keys are numbered from 1 in grid order, skipping the tile, so two pictures give picUrl1
        // and picUrl2.
        int i = 1;
        for (Feedback feedback : feedbacks) {
            if (feedback.isLast()) {
                continue;
            }
            map.put("picUrl" + i, feedback.getPicUrl());
            ++i;
        }
        mineService.feedback(map).enqueue(new MySimpleCallBack<Object>(this) {
            @Override
            public void success(Object data) {
                pd.dismiss();
                FeedbackActivity.this.finish();
            }

            @Override
            public void fail(String message) {
                super.fail(message);
                FeedbackActivity.this.isLock = false;
                pd.hide();
            }
        });
    }

    public void uploadFailed() {
        Utils.toast("附件上传失败请重试");
        isLock = false;
        pd.hide();
    }

    public void chooseImage() {
        // The list includes the add tile, so with one picture (size 2) the picker allows 4 - 2 + 1
        // = 3 more.
        PictureSelector.create(this)
                .openGallery(PictureMimeType.ofImage())
                .isWeChatStyle(true)
                .selectionMode(PictureConfig.MULTIPLE)
                .isSingleDirectReturn(false)
                .maxSelectNum(MAX_PIC - feedbacks.size() + 1)
                .isCamera(true)
                .loadImageEngine(GlideEngine.createGlideEngine())
                .showCropFrame(false)
                .showCropGrid(false)
                .freeStyleCropEnabled(true)
                .rotateEnabled(false)
                .forResult(PictureConfig.CHOOSE_REQUEST);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick returns early and leaves the grid as it was.
        if (resultCode != RESULT_OK) {
            return;
        }
        switch (requestCode) {
            case PictureConfig.CHOOSE_REQUEST:
                List<LocalMedia> localMediaList = PictureSelector.obtainMultipleResult(data);
                if (localMediaList.size() == 0) {
                    return;
                }
                for (LocalMedia localMedia : localMediaList) {
                    if (feedbacks.size() - 1 == MAX_PIC) {
                        return;
                    }
                    String url = localMedia.getPath();
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                        url = localMedia.getAndroidQToPath();
                    }
                    // Each picture is inserted at size - 1, just in front of the add tile, which
                    // keeps the tile last.
                    feedbackAdapter.addData(feedbacks.size() - 1, new Feedback(url));
                    // Reaching MAX_PIC + 1 cells means four pictures plus the tile, so the tile at
                    // index MAX_PIC is removed and no further picks can start.
                    if (feedbackAdapter.getItemCount() == MAX_PIC + 1) {
                        feedbackAdapter.remove(MAX_PIC);
                    }
                }
                break;
            default:
                break;
        }
    }
}
