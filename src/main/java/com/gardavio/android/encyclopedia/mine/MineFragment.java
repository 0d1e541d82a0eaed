/*
 * Shows the signed-in user's profile summary and links to the other personal pages. onLoadData
 * first fills the header from the stored UserEntity returned by Common.load. It then requests
 * fresh info from MineService and, on success, saves it with Common.save and redraws. Reloads
 * happen on pull-to-refresh, on resume while the fragment is shown, when it becomes unhidden, and
 * when the edit screen returns result code 1.
 */
package com.gardavio.android.encyclopedia.mine;

import android.content.Intent;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.gardavio.android.encyclopedia.Common;
import com.gardavio.android.encyclopedia.MyCallBack;
import com.gardavio.android.encyclopedia.R;
import com.gardavio.android.encyclopedia.Utils;
import com.gardavio.android.encyclopedia.WebViewActivity;
import com.gardavio.android.encyclopedia.login.UserEntity;
import com.gardavio.android.encyclopedia.main.BaseFragment;
import com.facebook.drawee.view.SimpleDraweeView;
import com.google.gson.Gson;
import com.leaf.library.StatusBarUtil;
import com.tencent.mmkv.MMKV;

public class MineFragment extends BaseFragment {

    @BindView(R.id.toolbar)
    protected Toolbar toolbar;

    @BindView(R.id.refresh)
    public SwipeRefreshLayout refresh;

    @BindView(R.id.head_image)
    SimpleDraweeView headImageIV;

    @BindView(R.id.username)
    TextView usernameTV;

    @BindView(R.id.university)
    TextView universityTV;

    @BindView(R.id.task_title)
    TextView taskTitleTV;

    @BindView(R.id.task_count)
    TextView taskCountTV;

    @BindView(R.id.days_count)
    TextView daysCountTV;


    MMKV mmkv = MMKV.defaultMMKV();
    Gson gson = new Gson();

    MineService mineService = Utils.retrofit.create(MineService.class);

    /**
     * Tracks visibility from onHiddenChanged so that onResume reloads only while this fragment is
     * shown. It starts false, so a resume before any hidden change does not reload.
     */
    boolean isShow = false;

    @Override
    protected void onInit() {

        StatusBarUtil.setPaddingTop(getContext(), toolbar);

        refresh.setOnRefreshListener(() -> {
            // The spinner is cleared immediately; the request's completion is not tracked.
            refresh.setRefreshing(false);
            onLoadData();
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        if (isShow) {
            onLoadData();
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        isShow = !hidden;
        if (isShow) {
            onLoadData();
        }
    }

    @Override
    public void onLoadData() {

        // Stored values are drawn before the request so the header is filled while the request
        // runs.
        updateText(Common.load());

        mineService.info().enqueue(new MyCallBack<UserEntity>(getActivity()) {

            @Override
            public void success(UserEntity data) {
                Common.save(data);
                updateText(data);
            }
        });
    }

    public void updateText(UserEntity entity) {
        // The avatar value goes through Utils.image before loading. The counts are placed in fixed
        // text templates, so a count of 12 gives "已刷12道题" and 5 login days give "5天".
        headImageIV.setImageURI(Utils.image(entity.getAvatar()));
        usernameTV.setText(entity.getNickname());
        universityTV.setText(entity.getSchoolText());
        taskTitleTV.setText(entity.getStuTitle());
        taskCountTV.setText("已刷" + entity.getAlreadyQuestionCount() + "道题");
        daysCountTV.setText(entity.getLoginDays() + "天");
    }

    @OnClick({R.id.detail_layout, R.id.more_layout})
    public void editInfo() {

        Intent intent = new Intent(getActivity(), EditInfoActivity.class);
        // Request code 1 is the one onActivityResult checks for.
        startActivityForResult(intent, 1);

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        // Only result code 1 on request 1 reloads the profile; any other pair is passed to the
        // superclass.
        if (requestCode == 1 && resultCode == 1) {
            onLoadData();
        } else {
            super.onActivityResult(requestCode, resultCode, intent);
        }
    }

    @OnClick(R.id.collection)
    public void collection() {
        startActivity(new Intent(getContext(), CollectionActivity.class));
    }

    @OnClick(R.id.history)
    public void history() {
        startActivity(new Intent(getContext(), HistoryActivity.class));
    }

    @OnClick(R.id.feedback)
    public void feedback() {
        startActivity(new Intent(getContext(), FeedbackActivity.class));
    }


    @OnClick(R.id.help)
    public void help() {
        startActivity(new Intent(getContext(), HelpActivity.class));
    }

    @OnClick(R.id.protocol)
    public void protocol() {
        // Both policy pages are passed to WebViewActivity.getInstance as relative h5 paths.
        startActivity(WebViewActivity.getInstance(getContext(), "h5/userAgreement.html"));
    }

    @OnClick(R.id.privacy)
    public void privacy() {
        startActivity(WebViewActivity.getInstance(getContext(), "h5/privacyPolicy.html"));
    }

    @OnClick(R.id.change_pwd)
    public void changePwd() {
        startActivity(new Intent(getContext(), ChangePwdActivity.class));
    }

    @OnClick(R.id.about)
    public void about() {
        startActivity(new Intent(getContext(), AboutActivity.class));
    }

    @Override
    public int getLayoutId() {
        return R.layout.main_mine_fragment;
    }


}
