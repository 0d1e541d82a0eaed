/*
 * Shows a paged, pull-to-refresh list of courses, filtered by a major tab, by an all-versus-bought
 * toggle and by a search keyword. onInit wires the listeners and then fetches the majors. Adding
 * the first tab selects it, which sets majorId and starts the first load. Every load goes through
 * onLoadData(boolean), which shares pageNo, isAllCourse, majorId and search, and either replaces
 * the list or appends a page. The toggles and the search result both lead back to a fresh load,
 * the toggles by way of the first tab.
 */
package com.gardavio.android.encyclopedia.course;

import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.gardavio.android.encyclopedia.MyCallBack;
import com.gardavio.android.encyclopedia.MyDividerItemDecoration;
import com.gardavio.android.encyclopedia.R;
import com.gardavio.android.encyclopedia.Utils;
import com.gardavio.android.encyclopedia.library.LibraryService;
import com.gardavio.android.encyclopedia.library.ListWrapper;
import com.gardavio.android.encyclopedia.library.Major;
import com.gardavio.android.encyclopedia.main.BaseFragment;
import com.gardavio.android.encyclopedia.search.SearchActivity;
import com.google.android.material.tabs.TabLayout;
import com.leaf.library.StatusBarUtil;

import java.util.ArrayList;
import java.util.List;

public class CourseFragment extends BaseFragment {
    @BindView(R.id.all_course)
    TextView allCourseTV;
    @BindView(R.id.payed_course)
    TextView payedCourseTV;
    @BindView(R.id.tab_layout)
    TabLayout tabLayout;
    @BindView(R.id.recycler)
    RecyclerView recyclerView;
    @BindView(R.id.refresh)
    SwipeRefreshLayout refresh;
    @BindView(R.id.toolbar)
    Toolbar toolbar;

    /**
     * Shared list behind the adapter; the item click listener indexes it by position, so it must
     * stay in the same order as the shown rows.
     */
    List<Course> courses = new ArrayList<>();
    CourseAdapter courseAdapter = new CourseAdapter(courses);
    /**
     * Chooses the path segment of the list request: true asks course/search, false asks
     * course/belong.
     */
    private boolean isAllCourse = true;
    /**
     * Next page to request; each full load resets it to 1 and only a successful response advances
     * it.
     */
    private int pageNo = 1;
    private List<Major> majors = new ArrayList<>();
    private CourseService courseService = Utils.retrofit.create(CourseService.class);
    private LibraryService libraryService = Utils.retrofit.create(LibraryService.class);
    private String majorId;
    private String search;

    @Override
    public int getLayoutId() {
        return R.layout.main_course_fragment;
    }

    @Override
    protected void onInit() {
        StatusBarUtil.setGradientColor(getActivity(), toolbar);
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Tags hold the major ids set when the tabs were built, so the filter follows the
                // selected tab.
                majorId = (String) tab.getTag();
                onLoadData();
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
        refresh.setOnRefreshListener(this::onLoadData);
        recyclerView.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = CourseDetailActivity.getInstance(getContext(), courses.get(position).id);
                startActivity(intent);
            }
        });
        courseAdapter.setHeaderAndEmpty(true);
        courseAdapter.setEmptyView(R.layout.common_list_empty, root);
        // Load-more calls onLoadData(true), which appends instead of clearing.
        courseAdapter.setOnLoadMoreListener(() -> onLoadData(true), recyclerView);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(courseAdapter);
        recyclerView.addItemDecoration(new MyDividerItemDecoration(getContext(), DividerItemDecoration.VERTICAL,
                0, 0));
        // Tabs exist only after the majors arrive, so until then no tab selection can trigger a
        // list request; an empty or failed majors response leaves the list unloaded until a
        // pull-to-refresh.
        libraryService.getParents().enqueue(new MyCallBack<List<Major>>(getActivity()) {
            @Override
            public void success(List<Major> data) {
                majors.clear();
                majors.addAll(data);
                for (Major major : majors) {
                    TabLayout.Tab tab = tabLayout.newTab();
                    tab.setText(major.getName());
                    tab.setTag(major.id);
                    tabLayout.addTab(tab);
                }
            }
        });
    }

    @Override
    public void onLoadData() {
        onLoadData(false);
    }

    /**
     * Full loads (isLoadMore false) restart at page 1 and replace the list; load-more asks for the
     * current pageNo and appends.
     */
    public void onLoadData(boolean isLoadMore) {
        if (!isLoadMore) {
            pageNo = 1;
        }
        // An empty keyword becomes null so Retrofit leaves the keyword query parameter out.
        if (TextUtils.isEmpty(search)) {
            search = null;
        }
        String type = isAllCourse ? "search" : "belong";
        // Captures the requested page: a load-more asks page 2, a pull-to-refresh then resets
        // pageNo to 1, and when the page 2 reply arrives, 2 != 1 lets the check below discard it.
        int page = pageNo;
        courseService.search(type, search, majorId, pageNo).enqueue(new MyCallBack<ListWrapper<Course>>(getActivity()) {
            @Override
            public void success(ListWrapper<Course> data) {
                // A later page that a full load has overtaken since it was asked for is dropped.
                if (isLoadMore && page != pageNo) return;
                super.success(data);
                refresh.setRefreshing(false);
                // Only a full load clears, so appended pages pile up behind the first.
                if (!isLoadMore) {
                    courses.clear();
                }
                courses.addAll(data.getRecords());
                courseAdapter.replaceData(courses);
                // isEnd stops further load-more callbacks; otherwise the adapter is ready for the
                // next page.
                if (data.isEnd()) {
                    courseAdapter.loadMoreEnd();
                } else {
                    courseAdapter.loadMoreComplete();
                }
                // Based on the answered page rather than incremented, so a reply for page 1 makes
                // the next load-more ask page 2.
                pageNo = page + 1;
            }

            @Override
            public void fail(String message) {
                super.fail(message);
                refresh.setRefreshing(false);
                // Both the refresh spinner and the load-more state are reset, whichever kind of
                // load failed.
                courseAdapter.loadMoreFail();
            }
        });
    }

    @OnClick(R.id.search)
    public void search() {
        // Request code 1 is the one onActivityResult checks; the current keyword is passed along.
        startActivityForResult(SearchActivity.newInstance(getContext(), search), 1);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any returned intent with request code 1 replaces the keyword, whatever the result code,
        // and reloads from page 1.
        if (requestCode == 1 && data != null) {
            search = data.getStringExtra(SearchActivity.SEARCH_TEXT);
            onLoadData();
        }
    }

    @OnClick(R.id.all_course)
    public void allCourse() {
        // Colors are set before the early return, so tapping the active toggle only repaints it.
        allCourseTV.setTextColor(Color.parseColor("#FFFFFF"));
        payedCourseTV.setTextColor(Color.parseColor("#787878"));
        if (isAllCourse) {
            return;
        }
        isAllCourse = true;
        click();
    }

    /**
     * Selecting tab 0 when it is already selected would not fire onTabSelected, so the load is
     * made directly then; otherwise selecting it sets majorId and loads. With no tabs yet, nothing
     * is loaded.
     */
    private void click() {
        if (tabLayout.getTabAt(0) != null) {
            if (tabLayout.getSelectedTabPosition() == 0) {
                onLoadData();
            } else {
                tabLayout.getTabAt(0).select();
            }
        }
    }

    @OnClick(R.id.payed_course)
    public void payedCourse() {
        allCourseTV.setTextColor(Color.parseColor("#787878"));
        payedCourseTV.setTextColor(Color.parseColor("#FFFFFF"));
        if (!isAllCourse) {
            return;
        }
        isAllCourse = false;
        click();
    }

}
