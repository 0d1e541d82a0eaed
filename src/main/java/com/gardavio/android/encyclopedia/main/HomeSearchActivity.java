/*
 * Runs one search text, taken from the intent under SEARCH_TEXT, against both the course and the
 * library search services. Each result list has its own list, adapter, page counter,
 * pull-to-refresh and load-more. Both searches start in onCreate, so switching between the two
 * tabs only changes which list is visible and sends no request. Tapping a result opens the course
 * detail or library screen for its id, and tapping the search text closes this screen.
 */
package com.gardavio.android.encyclopedia.main;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.gardavio.android.encyclopedia.BaseActivity;
import com.gardavio.android.encyclopedia.MyCallBack;
import com.gardavio.android.encyclopedia.MyDividerItemDecoration;
import com.gardavio.android.encyclopedia.R;
import com.gardavio.android.encyclopedia.Utils;
import com.gardavio.android.encyclopedia.course.Course;
import com.gardavio.android.encyclopedia.course.CourseAdapter;
import com.gardavio.android.encyclopedia.course.CourseDetailActivity;
import com.gardavio.android.encyclopedia.course.CourseService;
import com.gardavio.android.encyclopedia.library.Library;
import com.gardavio.android.encyclopedia.library.LibraryService;
import com.gardavio.android.encyclopedia.library.LibraryUseTypeActivity;
import com.gardavio.android.encyclopedia.library.ListWrapper;
import com.gardavio.android.encyclopedia.library.MineLibraryAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 首页搜索
 */
public class HomeSearchActivity extends BaseActivity {
    /**
     * Extra key written by newInstance and read back in onCreate.
     */
    public static final String SEARCH_TEXT = "SEARCH_TEXT";

    @BindView(R.id.search_edit)
    public TextView searchEdit;
    @BindView(R.id.tab_course)
    View tabCourse;
    @BindView(R.id.course_swipe)
    SwipeRefreshLayout courseSwipe;
    @BindView(R.id.course_recycler)
    RecyclerView courseRecycler;
    @BindView(R.id.tab_library)
    View tabLibrary;
    @BindView(R.id.library_swipe)
    SwipeRefreshLayout librarySwipe;
    @BindView(R.id.library_recycler)
    RecyclerView libraryRecycler;

    CourseService courseService = Utils.retrofit.create(CourseService.class);
    LibraryService libraryService = Utils.retrofit.create(LibraryService.class);

    public String searchText;

    List<Course> courses = new ArrayList<>();
    CourseAdapter courseAdapter = new CourseAdapter(courses);
    List<Library> libraries = new ArrayList<>();
    MineLibraryAdapter libraryAdapter = new MineLibraryAdapter(libraries);
    /**
     * Next page for each list, reset to 1 by a full load and incremented only after a successful
     * response.
     */
    int coursePageNo = 1, libraryPageNo = 1;
    /**
     * Only the tab click handler writes and reads this.
     */
    boolean isCourseTab = true;

    /**
     * Builds the intent that carries the search text; the caller starts it.
     */
    public static Intent newInstance(Context context, String searchText) {
        Intent intent = new Intent(context, HomeSearchActivity.class);
        intent.putExtra(SEARCH_TEXT, searchText);
        return intent;
    }

    @Override
    protected int layout() {
        return R.layout.main_home_search_activity;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The text is passed unchanged to both search calls, including null when the extra is
        // absent.
        searchText = getIntent().getStringExtra(SEARCH_TEXT);
        searchEdit.setText(searchText);

        //课程
        courseSwipe.setOnRefreshListener(() -> {
            courseSwipe.setRefreshing(false);
            courseOnLoadData(false);
        });
        courseRecycler.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                Course course = courseAdapter.getItem(position);
                if (course == null) {return;}
                Intent intent = CourseDetailActivity.getInstance(HomeSearchActivity.this, course.getId());
                startActivity(intent);
            }
        });
        // The empty layout is shown in place of the list while the course results hold no items.
        courseAdapter.setEmptyView(R.layout.search_empty, courseSwipe);
        //课程-加载更多
        courseAdapter.setOnLoadMoreListener(() -> {
            courseOnLoadData(true);
        }, courseRecycler);

        courseRecycler.setAdapter(courseAdapter);
        courseRecycler.addItemDecoration(new MyDividerItemDecoration(this, LinearLayoutManager.VERTICAL));

        //图书
        librarySwipe.setOnRefreshListener(() -> {
            librarySwipe.setRefreshing(false);
            libraryOnLoadData(false);
        });
        libraryRecycler.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                Library library = libraryAdapter.getItem(position);
                if (library == null) {return;}
                Intent intent = LibraryUseTypeActivity.getIntent(HomeSearchActivity.this, library.getId());
                startActivity(intent);
            }
        });
        libraryAdapter.setEmptyView(R.layout.search_empty, librarySwipe);

        //图书加载更多
        libraryAdapter.setOnLoadMoreListener(() -> {
            libraryOnLoadData(true);
        }, libraryRecycler);

        libraryRecycler.setAdapter(libraryAdapter);
        libraryRecycler.addItemDecoration(new MyDividerItemDecoration(this, LinearLayoutManager.VERTICAL));

        // Both lists load at once, so the hidden tab already has results when it is chosen.
        courseOnLoadData(false);
        libraryOnLoadData(false);
    }

    /**
     * A full load resets to page 1 and replaces the list, while load-more requests coursePageNo
     * and appends. For example, after pages 1 and 2 have loaded, coursePageNo is 3, so the next
     * load-more asks for page 3.
     */
    public void courseOnLoadData(boolean isLoadMore) {
        if (!isLoadMore) {
            coursePageNo = 1;
        }
        courseService.search("search", searchText, null, coursePageNo).enqueue(new MyCallBack<ListWrapper<Course>>(this) {
            @Override
            public void success(ListWrapper<Course> wrapper) {
                if (!isLoadMore) {
                    courses.clear();
                }
                courses.addAll(wrapper.getRecords());
                courseAdapter.replaceData(courses);
                if (wrapper.isEnd()) {
                    courseAdapter.loadMoreEnd();
                } else {
                    courseAdapter.loadMoreComplete();
                }
                // Only a success moves the counter, so after a failed request the next load-more
                // asks for the same page.
                coursePageNo++;
            }
        });
    }

    public void libraryOnLoadData(boolean isLoadMore) {
        if (!isLoadMore) {
            libraryPageNo = 1;
        }
        libraryService.search(searchText, null, libraryPageNo).enqueue(new MyCallBack<ListWrapper<Library>>(this) {
            @Override
            public void success(ListWrapper<Library> wrapper) {
                if (!isLoadMore) {
                    libraries.clear();
                }
                libraries.addAll(wrapper.getRecords());
                try {
                    // remove(Object) drops only the first null entry, if there is one. Any
                    // exception is swallowed, so the list still reaches the adapter.
                    libraries.remove(null);
                } catch (Exception e) {

                }
                libraryAdapter.replaceData(libraries);
                if (wrapper.isEnd()) {
                    libraryAdapter.loadMoreEnd();
                } else {
                    libraryAdapter.loadMoreComplete();
                }
                libraryPageNo++;
            }
        });
    }

    @OnClick({R.id.text_course, R.id.text_library})
    public void textCourse(View v) {
        // Both tab labels call this method, and the id of the clicked view chooses the tab.
        isCourseTab = v.getId() == R.id.text_course;
        // The indicators use INVISIBLE so they keep their space, while the lists use GONE so the
        // shown one can take the whole area.
        tabCourse.setVisibility(isCourseTab ? View.VISIBLE : View.INVISIBLE);
        tabLibrary.setVisibility(isCourseTab ? View.INVISIBLE : View.VISIBLE);
        courseSwipe.setVisibility(isCourseTab ? View.VISIBLE : View.GONE);
        librarySwipe.setVisibility(isCourseTab ? View.GONE : View.VISIBLE);
    }

    @OnClick(R.id.search_edit)
    public void searchEdit() {
        // Tapping the search text returns to the previous screen instead of editing the text in
        // place.
        finish();
    }
}
