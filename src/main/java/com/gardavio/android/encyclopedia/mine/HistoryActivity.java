/*
 * Shows the paged browsing-history list with pull-to-refresh, load-more, per-row delete from a
 * swipe menu, and a select-all bar with batch delete. onLoadData fetches a page from
 * MineService.logs and either restarts at page one or appends. Every successful load ends with
 * checkUpdate, so the select-all icon and label match the rows' checked flags. Row check icons,
 * the select-all button and the delete button all act on the same History objects in histories,
 * the list the adapter was built on. Both kinds of delete reload from page one on success.
 */
package com.gardavio.android.encyclopedia.mine;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.gardavio.android.encyclopedia.BaseActivity;
import com.gardavio.android.encyclopedia.MyCallBack;
import com.gardavio.android.encyclopedia.MyDividerItemDecoration;
import com.gardavio.android.encyclopedia.MySimpleCallBack;
import com.gardavio.android.encyclopedia.R;
import com.gardavio.android.encyclopedia.Utils;
import com.gardavio.android.encyclopedia.course.CourseDetailActivity;
import com.gardavio.android.encyclopedia.library.ListWrapper;
import com.gardavio.android.encyclopedia.question.QuestionDetailActivity;
import com.mcxtzhang.swipemenulib.SwipeMenuLayout;

import java.util.ArrayList;
import java.util.List;

public class HistoryActivity extends BaseActivity {

    @BindView(R.id.recycler)
    RecyclerView recyclerView;
    @BindView(R.id.swipe)
    SwipeRefreshLayout refreshLayout;

    @BindView(R.id.check_image)
    public ImageView checkImageIV;

    @BindView(R.id.check_text)
    public TextView checkTextTV;

    /**
     * The adapter is constructed with this list; onLoadData clears or appends to it and then hands
     * it to replaceData.
     */
    List<History> histories = new ArrayList<>();
    HistoryAdapter historyAdapter = new HistoryAdapter(histories);

    MineService mineService = Utils.retrofit.create(MineService.class);

    /**
     * Next page to request. A full load resets it to 1, and each successful load sets it to the
     * loaded page plus one.
     */
    int pageNo = 1;

    /**
     * Cached select-all state, written only by checkUpdate. checkLayout reads it to decide whether
     * to check or uncheck every row.
     */
    boolean isCheckAll = false;

    @Override
    protected int layout() {
        return R.layout.mine_history_activity;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


        refreshLayout.setOnRefreshListener(() -> {
            // The spinner is hidden at once rather than when the request finishes.
            refreshLayout.setRefreshing(false);
            onLoadData(false);
        });

        // Tapping the row body opens the detail screen for whatever the entry holds. A question
        // needs its library id and its id; a course needs only its id.
        recyclerView.addOnItemTouchListener(new OnItemClickListener() {

            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                History item = historyAdapter.getItem(position);
                if (item.isQuestion()) {
                    Intent intent = QuestionDetailActivity.getIntent(HistoryActivity.this, item.getQuestion().getLibraryId(), item.getQuestion().getId());
                    startActivity(intent);
                } else {
                    Intent intent = CourseDetailActivity.getInstance(HistoryActivity.this, item.getCourse().getId());
                    startActivity(intent);
                }
            }
        });

        historyAdapter.setEmptyView(R.layout.common_list_empty, refreshLayout);

        historyAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            History item = historyAdapter.getItem(position);
            if (item == null) {
                return;
            }
            // Toggling one box redraws only that row and then recomputes select-all. Checking the
            // last unchecked row therefore flips the bar to its all-checked state.
            if (view.getId() == R.id.check_image) {
                item.checkRevert();
                historyAdapter.notifyItemChanged(position);
                checkUpdate();
            } else if (view.getId() == R.id.del) {
                // A single row's id is sent on its own; delete() sends a comma-joined list to the
                // same endpoint.
                mineService.deleteBatch(item.getId()).enqueue(new MyCallBack<Object>(this) {

                    @Override
                    public void success(Object data) {
                        Utils.toast("删除成功!");
                        // After the delete the list reloads from page one, and the swipe menu that
                        // contains the tapped button is closed.
                        onLoadData(false);
                        ((SwipeMenuLayout) view.getParent()).smoothClose();
                    }
                });
            }

        });

        historyAdapter.setOnLoadMoreListener(() -> {
            onLoadData(true);
        }, recyclerView);

        recyclerView.setAdapter(historyAdapter);
        recyclerView.addItemDecoration(new MyDividerItemDecoration(this, DividerItemDecoration.VERTICAL));

        onLoadData(false);
    }

    public void onLoadData(boolean isLoadMore) {

        if (!isLoadMore) {
            pageNo = 1;
        }

        // The requested page is captured so the callback can tell whether a full load has since
        // reset pageNo.
        int page = pageNo;
        mineService.logs(pageNo).enqueue(new MyCallBack<ListWrapper<History>>(this) {

            @Override
            public void success(ListWrapper<History> data) {
                // A later page that a full load has overtaken since it was asked for is dropped.
                if (isLoadMore && page != pageNo) return;

                if (!isLoadMore) {
                    // A full load replaces the list contents; load-more appends to them.
                    histories.clear();
                }

                histories.addAll(data.getRecords());

                historyAdapter.replaceData(histories);

                // When the server reports the end, further load-more is stopped. Otherwise the
                // footer is reset so that the next scroll to the bottom requests the following
                // page.
                if (data.isEnd()) {
                    historyAdapter.loadMoreEnd();
                } else {
                    historyAdapter.loadMoreComplete();
                }

                // Derived from the captured page rather than incremented. Example: a successful
                // page 2 sets pageNo to 3, and a successful full load sets it to 2.
                pageNo = page + 1;

                checkUpdate();

            }

            @Override
            public void fail(String message) {
                super.fail(message);
                // Puts the load-more footer into its failed state; the list and pageNo are left
                // unchanged.
                historyAdapter.loadMoreFail();
            }
        });

    }

    /**
     * The select-all state is true only if there are rows and every row is checked. It drives the
     * icon and the "全选"/"取消全选" label.
     */
    public void checkUpdate() {
        if (historyAdapter == null) {
            return;
        }
        // Starting from "list is not empty" makes an empty list count as not all checked. The loop
        // then ANDs in each row's flag, so rows true, false, true give false.
        boolean isCheckAll = !historyAdapter.getData().isEmpty();
        for (History item : historyAdapter.getData()) {
            isCheckAll &= item.isChecked();
        }
        this.isCheckAll = isCheckAll;
        checkImageIV.setImageResource(isCheckAll ? R.mipmap.ic_history_checked : R.mipmap.ic_history_uncheck);
        checkTextTV.setText(this.isCheckAll ? "取消全选" : "全选");
    }


    @OnClick(R.id.check_layout)
    public void checkLayout() {
        if (historyAdapter == null) {
            return;
        }

        // Every row gets the opposite of the cached state. If all rows were checked, they all
        // uncheck; otherwise all become checked, even when some already were.
        for (History item : historyAdapter.getData()) {
            item.setChecked(!isCheckAll);
        }
        // Any row may have changed, so the whole list is redrawn before the bar is recomputed.
        historyAdapter.notifyDataSetChanged();
        checkUpdate();
    }

    @OnClick(R.id.delete)
    public void delete() {
        if (historyAdapter == null) {
            return;
        }
        // Checked ids are joined with commas and unchecked rows are skipped, so checked ids 4 and
        // 9 give "4,9".
        StringBuilder ids = new StringBuilder();
        for (History item : historyAdapter.getData()) {
            if (item.isChecked()) {
                if (ids.length() > 0) {
                    ids.append(",");
                }
                ids.append(item.getId());
            }
        }

        // With nothing checked, no request is made and a toast is shown instead.
        if (ids.length() == 0) {
            Utils.toast("未选中任何历史记录");
            return;
        }
        mineService.deleteBatch(ids.toString()).enqueue(new MySimpleCallBack<Object>(this) {

            @Override
            public void success(Object data) {
                // Reloading from page one removes the deleted rows and, through checkUpdate,
                // resets the select-all bar.
                onLoadData(false);
            }
        });

    }

}
