/*
 * Screen that browses and searches libraries one major category at a time, with a vertical tab per
 * category and a paged result list. Startup fetches the categories, builds the tabs and searches
 * the first one. After that, tab changes, pull-to-refresh, pull-up, a returned search keyword and
 * item clicks all go through search(), which shares majorId, pageNo, isEnd and the libraries list.
 * When one category runs out of pages, pulling up moves on to the next tab, so the list reads as
 * one continuous feed across categories. Tapping an item adds that library to the user's
 * collection.
 */
package com.gardavio.android.encyclopedia.library;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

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
import com.gardavio.android.encyclopedia.search.SearchActivity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;

import java.util.ArrayList;
import java.util.List;

import q.rorbin.verticaltablayout.VerticalTabLayout;
import q.rorbin.verticaltablayout.adapter.TabAdapter;
import q.rorbin.verticaltablayout.widget.ITabView;
import q.rorbin.verticaltablayout.widget.TabView;

public class LibrarySearchActivity extends BaseActivity {

    @BindView(R.id.refresh)
    SmartRefreshLayout refresh;
    @BindView(R.id.tab_layout)
    VerticalTabLayout tabLayout;
    @BindView(R.id.recycler)
    RecyclerView recyclerView;
    @BindView(R.id.search_text)
    TextView searchText;

    /**
     * True once the server reports that the current category has no further page; it decides
     * whether pulling up pages within the category or advances to the next tab.
     */
    boolean isEnd = false;
    List<Library> libraries = new ArrayList<>();
    List<Major> majors = new ArrayList<>();
    LibrarySearchAdapter searchAdapter = new LibrarySearchAdapter(libraries);
    LibraryService libraryService = Utils.retrofit.create(LibraryService.class);

    /**
     * Id of the category being searched, taken from the selected tab; it stays null until the
     * category list arrives.
     */
    String majorId = null;
    /**
     * Next page to request; reset to 1 for a fresh search and incremented after each successful
     * response.
     */
    int pageNo = 1;

    @Override
    protected int layout() {
        return R.layout.library_search_activity;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Shows the search_empty layout inside the refresh container when the list holds no
        // results.
        searchAdapter.setEmptyView(R.layout.search_empty, refresh);
        // Paging is driven by the SmartRefreshLayout listeners below, not by the adapter's own
        // load-more.
        searchAdapter.loadMoreEnd(true);
        refresh.setOnRefreshListener(refresh -> {
            // On the first tab a pull-down simply re-runs page 1; on any later tab it moves to the
            // previous category instead.
            if (tabLayout.getSelectedTabPosition() == 0) {
                search(false, false);
            } else {
                // For example, from tab 3 this selects tab 2; the max keeps the index from going
                // below 0.
                int i = Math.max(tabLayout.getSelectedTabPosition() - 1, 0);
                tabLayout.setTabSelected(i);
            }
        });
        refresh.setOnLoadMoreListener(refresh -> {
            // When the current category is exhausted, the pull-up opens the next category and
            // loads its page 1, replacing the list rather than appending to it.
            if (isEnd) {
                // For example, with five tabs and tab 2 selected, this gives 3; on the last tab
                // min(5, 4) stays at 4 and that category is searched again.
                int i = Math.min(tabLayout.getSelectedTabPosition() + 1, majors.size() - 1);
                tabLayout.setTabSelected(i, false);
                majorId = majors.get(i).getId();
                search(false, true);
            } else {
                search(true, true);
            }
        });
        refresh.setRefreshHeader(new ClassicsHeader(this));
        refresh.setRefreshFooter(new ClassicsFooter(this));
        recyclerView.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Sends only the library id, using the one-argument constructor, to add the tapped
                // library to the user's collection.
                libraryService.addToUser(new LibraryIdEntity(libraries.get(position).getId()))
                        .enqueue(new MySimpleCallBack<>(LibrarySearchActivity.this));
            }
        });
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setAdapter(searchAdapter);
        recyclerView.addItemDecoration(new MyDividerItemDecoration(this, LinearLayoutManager.VERTICAL));
        tabLayout.addOnTabSelectedListener(new VerticalTabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabView tabView, int position) {
                // Any tab change restarts the search at page 1 for the newly chosen category,
                // keeping the current keyword.
                majorId = majors.get(position).getId();
                search(false, false);
            }

            @Override
            public void onTabReselected(TabView tabView, int i) {

            }
        });
        libraryService.getParents()
                .enqueue(new MyCallBack<List<Major>>(this) {
                    @Override
                    public void success(List<Major> data) {
                        majors.clear();
                        majors.addAll(data);
                        tabLayout.setTabAdapter(new TabAdapter() {
                            @Override
                            public int getCount() {
                                return majors.size();
                            }

                            @Override
                            public ITabView.TabTitle getTitle(int position) {
                                return new ITabView.TabTitle.Builder().setContent(majors.get(position).getName()).setTextColor(Color.parseColor("#24BC77"), Color.parseColor("#636363")).build();
                            }

                            @Override
                            public ITabView.TabBadge getBadge(int i) {
                                return null;
                            }

                            @Override
                            public ITabView.TabIcon getIcon(int i) {
                                return null;
                            }

                            @Override
                            public int getBackground(int i) {
                                return 0;
                            }
                        });
                        // The first category becomes the initial filter, matching the tab shown as
                        // selected when the tabs are first built.
                        majorId = majors.get(0).getId();
                        search(false, false);
                    }
                });
    }

    /**
     * Queries one page for the current keyword and majorId. isLoadMore chooses between appending
     * and replacing, and isControlLoadMore tells which refresh gesture to finish.
     */
    public void search(boolean isLoadMore, boolean isControlLoadMore) {
        if (!isLoadMore) {
            // A fresh search always starts from page 1 and, on success, replaces the list.
            pageNo = 1;
        }
        String keyword = searchText.getText().toString();
        // An empty keyword is sent as null, and Retrofit leaves null query parameters out of the
        // URL.
        if (TextUtils.isEmpty(keyword)) {
            keyword = null;
        }
        libraryService.search(keyword, majorId, pageNo)
                .enqueue(new MyCallBack<ListWrapper<Library>>(this) {
                    @Override
                    public void success(ListWrapper<Library> listWrapper) {
                        // Page 1 replaces the old results and later pages are appended. For
                        // example, after page 1 pageNo is 2, so the next pull-up fetches page 2.
                        if (!isLoadMore) {
                            libraries.clear();
                        }
                        libraries.addAll(listWrapper.getRecords());
                        searchAdapter.replaceData(libraries);
                        isEnd = listWrapper.isEnd();
                        pageNo++;
                        // Finishes whichever gesture started this request, so the header or footer
                        // animation stops.
                        if (isControlLoadMore) {
                            refresh.finishLoadMore();
                        } else {
                            refresh.finishRefresh();
                        }
                        // Auto load-more stays on while the category has more pages.
                        refresh.setEnableAutoLoadMore(!isEnd);
                        // "No more data" is shown only at the end of the last category, so
                        // reaching the end of an earlier tab still lets the user pull up into the
                        // next one.
                        refresh.setNoMoreData(isEnd && tabLayout.getSelectedTabPosition() == majors.size() - 1);
                    }

                    @Override
                    public void fail(String msg) {
                        super.fail(msg);
                        // On failure pageNo and the list stay unchanged, so repeating the gesture
                        // requests the same page again.
                        if (isControlLoadMore) {
                            refresh.finishLoadMore(false);
                        } else {
                            refresh.finishRefresh(false);
                        }
                    }
                });
    }


    @OnClick(R.id.search_text)
    public void searchText() {
        // Opens the keyword screen, prefilled with the current text, under request code 1.
        startActivityForResult(SearchActivity.newInstance(this, searchText.getText().toString()), 1);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only results for request code 1 that carry data replace the keyword, and the search then
        // restarts at page 1 in the current category.
        if (requestCode == 1) {
            if (data != null) {
                searchText.setText(data.getStringExtra(SearchActivity.SEARCH_TEXT));
                search(false, false);
            }
        }
    }
}
