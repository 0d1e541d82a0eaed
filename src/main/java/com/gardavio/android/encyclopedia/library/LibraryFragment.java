/*
 * Lists the libraries the user is practising, page by page, in a swipe-menu list whose rows can be
 * removed or have their answers reset. onInit wires refresh, item taps, row-menu buttons and
 * load-more, and every load goes through loadLibraries, which shares pageNo with its own callbacks
 * so a stale later page can be dropped. A reload happens when the fragment is shown and on resume
 * while it is shown, and an empty first page raises a dialog leading to library search.
 */
package com.gardavio.android.encyclopedia.library;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.gardavio.android.encyclopedia.Common;
import com.gardavio.android.encyclopedia.MyCallBack;
import com.gardavio.android.encyclopedia.MyDividerItemDecoration;
import com.gardavio.android.encyclopedia.MySimpleCallBack;
import com.gardavio.android.encyclopedia.R;
import com.gardavio.android.encyclopedia.Utils;
import com.gardavio.android.encyclopedia.main.BaseFragment;
import com.leaf.library.StatusBarUtil;
import com.mcxtzhang.swipemenulib.SwipeMenuLayout;

import java.util.ArrayList;
import java.util.List;

public class LibraryFragment extends BaseFragment {

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.swipe)
    SwipeRefreshLayout refreshLayout;
    @BindView(R.id.recycler)
    RecyclerView recyclerView;


    /**
     * The adapter wraps this same list. loadLibraries changes the list and then hands it back to the
     * adapter.
     */
    List<Library> libraries = new ArrayList<>();
    MineLibraryAdapter mineLibraryAdapter = new MineLibraryAdapter(libraries);

    @Override
    public int getLayoutId() {
        return R.layout.main_library_fragment;
    }

    @Override
    protected void onInit() {
        StatusBarUtil.setGradientColor(getActivity(), toolbar);
        // The spinner is stopped at once, so it never tracks the request.
        refreshLayout.setOnRefreshListener(() -> {
            refreshLayout.setRefreshing(false);
            onLoadData();
        });
        recyclerView.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Tapping a row opens the use-type screen for that library's id.
                Intent intent = LibraryUseTypeActivity.getIntent(getContext(), mineLibraryAdapter.getItem(position).id);
                startActivity(intent);
            }
        });
        // The empty layout appears whenever the list has no rows.
        mineLibraryAdapter.setEmptyView(R.layout.common_list_empty, root);
        mineLibraryAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            // The library is captured at tap time, and that library's row changes when the request
            // succeeds, wherever the list has moved it by then.
            Library library = libraries.get(position);
            if (view.getId() == R.id.del) {
                // On success the captured library object is removed from the shared list, and the
                // adapter, which holds that same list, is redrawn.
                libraryService.deleteToUser(new LibraryIdEntity(library.getId())).enqueue(new MySimpleCallBack<Object>(getActivity()) {
                    @Override
                    public void success(Object result) {
                        libraries.remove(library);
                        mineLibraryAdapter.notifyDataSetChanged();
                    }
                });
            } else if (view.getId() == R.id.reset) {
                libraryService.clearUserAnswer(Common.library, new LibraryIdEntity(library.getId())).enqueue(new MySimpleCallBack<Object>(getActivity()) {
                    @Override
                    public void success(Object result) {
                        // Only the local count is zeroed; the list is not reloaded.
                        library.setQuestionAlreadyCount(0);
                        mineLibraryAdapter.notifyDataSetChanged();
                    }
                });
            }
            ((SwipeMenuLayout) view.getParent()).smoothClose();
        });
        // Load more asks loadLibraries for the page after the last one accepted.
        mineLibraryAdapter.setOnLoadMoreListener(() -> loadLibraries(true), recyclerView);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(mineLibraryAdapter);
        recyclerView.addItemDecoration(new MyDividerItemDecoration(getContext(), RecyclerView.VERTICAL, 1, 0));
    }

    @Override
    public void onLoadData() {
        loadLibraries(false);
    }

    LibraryService libraryService = Utils.retrofit.create(LibraryService.class);
    /**
     * Next page to request; set to one past the page of each accepted response.
     */
    int pageNo = 1;

    private void loadLibraries(boolean loadMore) {
        if (!loadMore) {
            pageNo = 1;
        }
        // Page this request asks for, kept for the callback. Example: page 1 loads and pageNo
        // becomes 2; a load more asks for 2, and if a refresh meanwhile resets pageNo to 1, the
        // page-2 reply finds 2 != 1. Full loads are never dropped.
        int page = pageNo;
        libraryService.belong(pageNo).enqueue(new MyCallBack<ListWrapper<Library>>(getActivity()) {
            @Override
            public void success(ListWrapper<Library> result) {
                // A later page that a full load has overtaken since it was asked for is dropped.
                if (loadMore && page != pageNo) return;
                if (!loadMore) {
                    libraries.clear();
                    // A total of zero on a full load opens the dialog from showAlert, with canBack
                    // false so the host activity stays open.
                    if (result.getTotal() == 0) {
                        showAlert(getActivity(), false);
                    }
                }
                libraries.addAll(result.getRecords());
                mineLibraryAdapter.replaceData(libraries);
                if (result.isEnd()) {
                    mineLibraryAdapter.loadMoreEnd();
                } else {
                    mineLibraryAdapter.loadMoreComplete();
                }
                // Set from page rather than incremented, so it follows the response that was kept.
                pageNo = page + 1;
            }

            @Override
            public void fail(String message) {
                super.fail(message);
                // Any failure, full load or more, marks the adapter's load-more as failed, and
                // pageNo stays as it was so the same page is retried.
                mineLibraryAdapter.loadMoreFail();
            }
        });
    }


    /**
     * The dialog can't be dismissed by back or outside taps; the positive button opens library
     * search and the negative one closes the given activity only when canBack is true.
     */
    public static void showAlert(Activity activity, boolean canBack) {
        new AlertDialog.Builder(activity)
                .setTitle("提示")
                .setMessage("暂无练习中的题库，是否添加题库？")
                .setCancelable(false)
                .setPositiveButton("添加", (dialog, which) -> activity.startActivity(new Intent(activity, LibrarySearchActivity.class))).setNegativeButton("取消", (dialog, which) -> {
            if (canBack) {
                activity.finish();
            }
        }).create().show();
    }

    @OnClick(R.id.add)
    public void add() {
        startActivity(new Intent(getContext(), LibrarySearchActivity.class));
    }

    /**
     * Visibility as reported by onHiddenChanged; it starts false, so onResume reloads only after
     * the fragment has once been shown through that callback.
     */
    boolean isShow = false;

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
}
