/*
 * Loads a list of title and content entries through MineService.aboutusList and shows one inflated
 * row per entry, with text copied to the clipboard on request. onCreate loads once, and each swipe
 * refresh loads again. Each successful response clears the LinearLayout before adding rows.
 * Tapping a row copies its content, and long-pressing the service layout copies the serviceQQ
 * text.
 */
package com.gardavio.android.encyclopedia.mine;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnLongClick;

import com.gardavio.android.encyclopedia.BaseActivity;
import com.gardavio.android.encyclopedia.MyCallBack;
import com.gardavio.android.encyclopedia.R;
import com.gardavio.android.encyclopedia.Utils;

import java.util.List;

public class AboutActivity extends BaseActivity {
    @BindView(R.id.list)
    LinearLayout list;
    @BindView(R.id.swipe)
    SwipeRefreshLayout refreshLayout;

    @BindView(R.id.service_qq)
    TextView serviceQQ;

    /**
     * The service proxy is created from the shared Retrofit instance when the activity is
     * constructed, before onCreate runs.
     */
    MineService mineService = Utils.retrofit.create(MineService.class);
    @Override
    protected int layout() {
        return R.layout.mine_about_activity;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        refreshLayout.setOnRefreshListener(() -> {
            // The spinner is stopped at once rather than when the response arrives, so it never
            // waits on the request.
            refreshLayout.setRefreshing(false);
            onLoadData();
        });

        onLoadData();
    }

    public void onLoadData(){
        mineService.aboutusList().enqueue(new MyCallBack<List<About>>(this) {
            @Override
            public void success(List<About> aboutList) {
                // Clearing first keeps repeated refreshes from stacking duplicate rows; an empty
                // list leaves the layout blank.
                list.removeAllViews();

                for (final About about: aboutList){
                    // Passing list as parent with attach false gives the row list's layout params,
                    // and addView attaches it below.
                    View view = getLayoutInflater().inflate(R.layout.mine_about_item, list, false);
                    TextView title = view.findViewById(R.id.title);
                    TextView content = view.findViewById(R.id.content);
                    title.setText(about.getTitle());
                    content.setText(about.getContent());
                    // Because about is final per iteration, each row's listener copies that row's
                    // own content.
                    view.setOnClickListener(v -> {
                        ClipboardManager clipboard = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);// 获取系统剪贴板
                        ClipData clip = ClipData.newPlainText("Label", about.getContent());// 创建一个剪贴数据集，包含一个普通文本数据条目（需要复制的数据）
                        if(clipboard != null){
                            clipboard.setPrimaryClip(clip);
                            Utils.toast("已复制到剪切板");
                        }
                    });
                    list.addView(view);
                }
            }
        });
    }

    @OnLongClick(R.id.service_qq_layout)
    public void onQQLongClick(){
        ClipboardManager clipboard = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);// 获取系统剪贴板
        ClipData clip = ClipData.newPlainText("service_qq", serviceQQ.getText());// 创建一个剪贴数据集，包含一个普通文本数据条目（需要复制的数据）
        if(clipboard != null){
            clipboard.setPrimaryClip(clip);
            Utils.toast("已复制到剪切板");
        }
    }
}
