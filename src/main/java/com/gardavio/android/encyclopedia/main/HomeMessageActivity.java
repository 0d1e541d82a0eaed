/*
 * Shows a paged list of messages from MainService.message, where pull-to-refresh reloads from page
 * 1 and the adapter's load-more asks for the next page. Tapping a message first calls
 * MainService.open with its id. Only when that call succeeds is the message marked and opened, by
 * its type, as a web page, a course detail or a library screen. The refresh and load-more paths
 * share pageNo: a full load resets it to 1, and each accepted response sets it to one past the
 * page it requested.
 */
package com.gardavio.android.encyclopedia.main;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.gardavio.android.encyclopedia.BaseActivity;
import com.gardavio.android.encyclopedia.MyCallBack;
import com.gardavio.android.encyclopedia.R;
import com.gardavio.android.encyclopedia.Utils;
import com.gardavio.android.encyclopedia.WebViewActivity;
import com.gardavio.android.encyclopedia.course.CourseDetailActivity;
import com.gardavio.android.encyclopedia.library.LibraryUseTypeActivity;
import com.gardavio.android.encyclopedia.library.ListWrapper;

import java.util.ArrayList;
import java.util.List;

public class HomeMessageActivity extends BaseActivity {
    @BindView(R.id.swipe)
    SwipeRefreshLayout refreshLayout;
    @BindView(R.id.recycler)
    RecyclerView recyclerView;

    List<Message> messages = new ArrayList<>();
    MessageAdapter messageAdapter = new MessageAdapter(messages);
    MainService mainService = Utils.retrofit.create(MainService.class);
    /**
     * Next page to request, set to page + 1 after each accepted response rather than counted up by
     * the caller.
     */
    int pageNo = 1;

    @Override
    protected int layout() {
        return R.layout.main_home_message_activity;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        refreshLayout.setOnRefreshListener(() -> {
            // The spinner is cleared at once instead of when the request returns.
            refreshLayout.setRefreshing(false);
            onLoadData(false);
        });

        recyclerView.setAdapter(messageAdapter);
        recyclerView.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                final Message message = messageAdapter.getItem(position);
                // Positions with no backing message give null and are ignored.
                if (message == null) {return;}

                mainService.open(message.id).enqueue(new MyCallBack<Object>(HomeMessageActivity.this) {
                    @Override
                    public void success(Object object) {
                        // The flag is set locally so the redraw below shows the click without
                        // fetching the list again.
                        message.alreadyClick = "1";
                        messageAdapter.notifyDataSetChanged();
                        Intent intent;
                        // A type other than 0, 1 or 2 still marks the message but opens nothing.
                        if (message.type == 0) {
                            intent = WebViewActivity.getInstance(HomeMessageActivity.this, true, message.getTitle(),
                                    message.getContent());
                            startActivity(intent);
                        } else if (message.type == 1) {
                            intent = CourseDetailActivity.getInstance(HomeMessageActivity.this, message.targetId);
                            startActivity(intent);
                        } else if (message.type == 2) {
                            intent = LibraryUseTypeActivity.getIntent(HomeMessageActivity.this, message.targetId);
                            startActivity(intent);
                        }
                    }
                });
            }
        });
        messageAdapter.setOnLoadMoreListener(() -> {
            onLoadData(true);
        }, recyclerView);

        onLoadData(false);
    }

    private void onLoadData(boolean isLoadMore) {
        if (!isLoadMore) {
            pageNo = 1;
        }
        // Captured so the callback can compare it with pageNo. For example, load-more asks for
        // page 3 and a refresh then resets pageNo to 1. When page 3 arrives, pageNo is 1, or 2 if
        // page 1 answered first, so 3 differs and the page is dropped.
        int page = pageNo;
        mainService.message(pageNo).enqueue(new MyCallBack<ListWrapper<Message>>(this) {
            @Override
            public void success(ListWrapper<Message> wrapper) {
                // A later page that a full load has overtaken since it was asked for is dropped.
                if (isLoadMore && page != pageNo) return;
                if (!isLoadMore) {
                    // A full load clears the list so the first page replaces it instead of being
                    // appended.
                    messages.clear();
                }
                messages.addAll(wrapper.getRecords());
                // messages is the list the adapter was built with, so passing it back redraws the
                // view from the updated list.
                messageAdapter.replaceData(messages);
                if (wrapper.isEnd()) {
                    messageAdapter.loadMoreEnd();
                } else {
                    messageAdapter.loadMoreComplete();
                }
                // Set from page rather than incremented, so the value follows the request that
                // produced this response.
                pageNo = page + 1;
            }

            @Override
            public void fail(String message) {
                super.fail(message);
                // pageNo is left as it was on failure, so the next load-more asks for the same
                // page again.
                messageAdapter.loadMoreFail();
            }
        });
    }
}
