/*
 * Lists the user's libraries for one training mode, chosen by the TYPE extra with section practice
 * as the default. That mode sets the title and the adapter. Rows come page by page from
 * LibraryService.belong. A full load on resume or pull-to-refresh restarts at page 1 and replaces
 * the list, while the adapter's load-more callback appends the next page. pageNo is the cursor
 * shared by both paths. In wrong-answer mode each row's swipe menu has a clear button that asks
 * the server to clear that library's answers.
 */
package com.gardavio.android.encyclopedia.train;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.gardavio.android.encyclopedia.BaseActivity;
import com.gardavio.android.encyclopedia.Common;
import com.gardavio.android.encyclopedia.MyCallBack;
import com.gardavio.android.encyclopedia.MySimpleCallBack;
import com.gardavio.android.encyclopedia.R;
import com.gardavio.android.encyclopedia.Utils;
import com.gardavio.android.encyclopedia.library.Library;
import com.gardavio.android.encyclopedia.library.LibraryDetailActivity;
import com.gardavio.android.encyclopedia.library.LibraryFragment;
import com.gardavio.android.encyclopedia.library.LibraryIdEntity;
import com.gardavio.android.encyclopedia.library.LibraryService;
import com.gardavio.android.encyclopedia.library.ListWrapper;
import com.mcxtzhang.swipemenulib.SwipeMenuLayout;

import java.util.ArrayList;
import java.util.List;

public class TrainListActivity extends BaseActivity {
    public static String TYPE = "TYPE";
    @BindView(R.id.toolbar_title)
    TextView titleTV;
    @BindView(R.id.recycler)
    RecyclerView recyclerView;
    @BindView(R.id.swipe)
    SwipeRefreshLayout refreshLayout;
    /**
     * Declared as the base adapter type because it holds either TrainWrongAdapter or TrainAdapter,
     * depending on the mode.
     */
    BaseQuickAdapter<Library, BaseViewHolder> trainAdapter;
    public int type;
    /**
     * This single list backs the adapter and receives every page, so clear and addAll keep the
     * adapter and the pages in step.
     */
    List<Library> libraries = new ArrayList<>();
    LibraryService libraryService = Utils.retrofit.create(LibraryService.class);
    /**
     * The next page to request, starting at 1.
     */
    int pageNo = 1;

    public static Intent getIntent(Context context, int type) {
        Intent intent = new Intent(context, TrainListActivity.class);
        intent.putExtra(TYPE, type);
        return intent;
    }

    @Override
    protected int layout() {
        return R.layout.train_list_activity;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // A missing extra falls back to section mode. A value matching none of the four constants
        // leaves the title unset.
        type = getIntent().getIntExtra(TYPE, Common.TYPE_SECTION);
        if (type == Common.TYPE_SECTION) {
            titleTV.setText("章节练习");
        } else if (type == Common.TYPE_EXERCISE) {
            titleTV.setText("智能刷题");
        } else if (type == Common.TYPE_EXAM) {
            titleTV.setText("智能模考");
        } else if (type == Common.TYPE_WRONG) {
            titleTV.setText("错题本");
        }

        refreshLayout.setOnRefreshListener(() -> {
            refreshLayout.setRefreshing(false);
            onLoadData();
        });

        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);
        // Only wrong-answer mode handles child clicks, and TrainWrongAdapter registers the clear
        // button as such a child.
        if (type == Common.TYPE_WRONG) {
            trainAdapter = new TrainWrongAdapter(libraries);
            trainAdapter.setOnItemChildClickListener((adapter, view, position) -> {
                if (view.getId() == R.id.clear) {
                    //清除错题本
                    libraryService.clearUserAnswer(Common.errorBook, new LibraryIdEntity(libraries.get(position).getId())).enqueue(new MySimpleCallBack<Object>(this) {
                        @Override
                        public void success(Object o) {
                            // The cast requires the clear button to be a direct child of the row's
                            // SwipeMenuLayout in the item layout.
                            SwipeMenuLayout swipeMenuLayout = (SwipeMenuLayout) view.getParent();
                            swipeMenuLayout.smoothClose();
                        }

                    });
                }
                // The menu closes at once on any child click, without waiting for the request.
                SwipeMenuLayout swipeMenuLayout = (SwipeMenuLayout) view.getParent();
                swipeMenuLayout.smoothClose();
            });
        } else {
            trainAdapter = new TrainAdapter(libraries, type);
        }
        recyclerView.setAdapter(trainAdapter);

        recyclerView.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));

        // In every mode a tap opens LibraryDetailActivity with the current mode and the library's
        // id.
        recyclerView.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                Library data = trainAdapter.getItem(position);
                Intent intent = LibraryDetailActivity.getIntent(TrainListActivity.this, type, data.id);
                startActivity(intent);
            }
        });
        // Load-more is bound to the recycler and always appends through loadLibraries(true).
        trainAdapter.setOnLoadMoreListener(() -> loadLibraries(true), recyclerView);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // onResume follows onCreate, so this also performs the first load, and each return to the
        // screen reloads from page 1.
        onLoadData();
    }

    public void onLoadData() {
        loadLibraries(false);
    }

    /**
     * Example: a full load sets pageNo to 1 and, on success, to 2. A load-more then asks for page
     * 2 and advances pageNo to 3. If a refresh starts while page 3 is in flight, pageNo drops to 1
     * and, once the refresh reply lands, becomes 2, so the page-3 reply is ignored either way.
     */
    private void loadLibraries(boolean isLoadMore) {
        if (!isLoadMore) {
            pageNo = 1;
        }
        // Captures the requested page, because pageNo may change before the reply arrives.
        int page = pageNo;
        libraryService.belong(pageNo).enqueue(new MyCallBack<ListWrapper<Library>>(this) {
            @Override
            public void success(ListWrapper<Library> remoteLibraries) {
                // A later page that a full load has overtaken since it was asked for is dropped.
                if (isLoadMore && page != pageNo) return;
                if (!isLoadMore) {
                    libraries.clear();
                    // A full load with a total of 0 shows the empty-state alert; the list has
                    // already been cleared.
                    if (remoteLibraries.getTotal() == 0) {
                        LibraryFragment.showAlert(TrainListActivity.this, true);
                    }
                }
                libraries.addAll(remoteLibraries.getRecords());
                trainAdapter.replaceData(libraries);
                // isEnd decides whether load-more stops for good or stays available for the next
                // page.
                if (remoteLibraries.isEnd()) {
                    trainAdapter.loadMoreEnd();
                } else {
                    trainAdapter.loadMoreComplete();
                }
                // Advances from the captured page rather than from pageNo, which a concurrent
                // reset may have changed.
                pageNo = page + 1;
            }

            @Override
            public void fail(String message) {
                super.fail(message);
                // Load-more is marked failed after the base failure handling, on full loads as
                // well as on appends.
                trainAdapter.loadMoreFail();
            }
        });
    }
}
