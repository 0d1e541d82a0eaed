/*
 * Shows the user's collected courses and collected questions as two paged, swipe-to-refresh lists
 * on one screen, with two tab labels choosing which list is visible. Each list has its own data
 * list, adapter, page counter and loader. Refresh, load-more and removing an item all go through
 * courseOnLoadData or questionOnLoadData, which fetch one page from MineService and either replace
 * or extend the list. Both lists are loaded once in onCreate, so switching tabs only toggles
 * visibility and never refetches. Removing an item sends a collection request through
 * CourseService or QuestionService and then reloads that list from its first page.
 */
package com.gardavio.android.encyclopedia.mine;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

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
import com.gardavio.android.encyclopedia.course.Course;
import com.gardavio.android.encyclopedia.course.CourseCollection;
import com.gardavio.android.encyclopedia.course.CourseDetailActivity;
import com.gardavio.android.encyclopedia.course.CourseService;
import com.gardavio.android.encyclopedia.library.ListWrapper;
import com.gardavio.android.encyclopedia.question.Question;
import com.gardavio.android.encyclopedia.question.QuestionCollection;
import com.gardavio.android.encyclopedia.question.QuestionDetailActivity;
import com.gardavio.android.encyclopedia.question.QuestionService;
import com.mcxtzhang.swipemenulib.SwipeMenuLayout;

import java.util.ArrayList;
import java.util.List;

public class CollectionActivity extends BaseActivity {
    @BindView(R.id.course_tab)
    TextView courseTabTV;
    @BindView(R.id.course_swipe)
    SwipeRefreshLayout courseSwipe;
    @BindView(R.id.course_recycler)
    RecyclerView courseRecycler;

    @BindView(R.id.question_tab)
    TextView questionTabTV;
    @BindView(R.id.question_swipe)
    SwipeRefreshLayout questionSwipe;
    @BindView(R.id.question_recycler)
    RecyclerView questionRecycler;

    CourseService courseService = Utils.retrofit.create(CourseService.class);
    QuestionService questionService = Utils.retrofit.create(QuestionService.class);
    MineService mineService = Utils.retrofit.create(MineService.class);

    /**
     * The adapter wraps this same list object, so the loaders change courses in place and then
     * hand it back to the adapter; questions and its adapter below work the same way.
     */
    List<Course> courses = new ArrayList<>();
    CollectionCourseAdapter courseAdapter = new CollectionCourseAdapter(courses);

    List<Question> questions = new ArrayList<>();
    CollectionQuestionAdapter questionAdapter = new CollectionQuestionAdapter(questions);
    /**
     * Page to request next, starting at 1. A successful load advances it, so after a refresh it is
     * 2 and the next load-more asks for page 2.
     */
    int coursePageNo = 1;
    int questionPageNo = 1;

    /**
     * Lets a tap on the tab that is already selected do nothing; the course list starts out
     * visible.
     */
    boolean isCourseTab = true;

    @Override
    protected int layout() {
        return R.layout.mine_collection_activity;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The spinner is hidden at once rather than when the response arrives, and a refresh
        // always starts again at page 1.
        courseSwipe.setOnRefreshListener(() -> {
            courseSwipe.setRefreshing(false);
            courseOnLoadData(false);
        });
        // A tap on a row opens the course detail screen for that course's id; a null item is
        // ignored.
        courseRecycler.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                Course course = courseAdapter.getItem(position);
                if (course == null) {
                    return;
                }
                Intent intent = CourseDetailActivity.getInstance(CollectionActivity.this, course.getId());
                startActivity(intent);
            }
        });
        courseAdapter.setEmptyView(R.layout.mine_collection_course_empty, courseSwipe);
        // Only taps on the cancel_collection child, which CollectionCourseAdapter registers, act
        // here. The request carries the course id with flag "0"; on success the list reloads from
        // page 1 and the swipe menu around the button closes, which needs the button's direct
        // parent to be a SwipeMenuLayout.
        courseAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            Course course = courseAdapter.getItem(position);
            if (course == null) {
                return;
            }
            if (view.getId() == R.id.cancel_collection) {
                courseService.collection(new CourseCollection(course.getId(), "0"))
                        .enqueue(new MySimpleCallBack<Object>(this) {
                            @Override
                            public void success(Object entity) {
                                courseOnLoadData(false);
                                ((SwipeMenuLayout) view.getParent()).smoothClose();
                            }
                        });

            }
        });
        // Runs when the list scrolls to its end while more pages remain, and appends the next
        // page.
        courseAdapter.setOnLoadMoreListener(() -> {
            courseOnLoadData(true);
        }, courseRecycler);
        courseRecycler.setAdapter(courseAdapter);
        courseRecycler.addItemDecoration(new MyDividerItemDecoration(this, RecyclerView.VERTICAL));

        // The question list gets the same refresh, tap, empty-view and load-more wiring; a tap
        // passes both the library id and the question id to the detail screen.
        questionSwipe.setOnRefreshListener(() -> {
            questionSwipe.setRefreshing(false);
            questionOnLoadData(false);
        });
        questionRecycler.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                Question question = questionAdapter.getItem(position);
                if (question == null) {
                    return;
                }
                Intent intent = QuestionDetailActivity.getIntent(CollectionActivity.this, question.getLibraryId(), question.getId());
                startActivity(intent);
            }
        });
        questionAdapter.setEmptyView(R.layout.mine_collection_question_empty, questionSwipe);
        // Only taps on the del child act here. The request carries the question's library id, its
        // id and flag "0"; on success a toast is shown, the list reloads from page 1 and the row's
        // swipe menu closes.
        questionAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            Question question = questionAdapter.getItem(position);
            if (question == null) {
                return;
            }
            if (view.getId() == R.id.del) {
                questionService.collection(new QuestionCollection(question.libraryId, question.id, "0"))
                        .enqueue(new MyCallBack<Object>(this) {
                            @Override
                            public void success(Object entity) {
                                Utils.toast("删除成功！");
                                questionOnLoadData(false);
                                ((SwipeMenuLayout) view.getParent()).smoothClose();
                            }
                        });

            }
        });
        questionAdapter.setOnLoadMoreListener(() -> {
            questionOnLoadData(true);
        }, questionRecycler);
        questionRecycler.setAdapter(questionAdapter);
        questionRecycler.addItemDecoration(new MyDividerItemDecoration(this, RecyclerView.VERTICAL));
        courseOnLoadData(false);
        questionOnLoadData(false);
    }

    /**
     * With isLoadMore false the page resets to 1 and the response replaces the list; with true the
     * next page is appended. The counter advances only in success, so a failed request leaves it
     * unchanged and the next load asks for the same page again.
     */
    public void courseOnLoadData(boolean isLoadMore) {
        if (!isLoadMore) {
            coursePageNo = 1;
        }
        mineService.courseCollectionList(coursePageNo).enqueue(new MyCallBack<ListWrapper<Course>>(this) {
            @Override
            public void success(ListWrapper<Course> courseListWrapper) {
                if (!isLoadMore) {
                    courses.clear();
                }
                courses.addAll(courseListWrapper.getRecords());
                courseAdapter.replaceData(courses);
                // On the server's last page, loadMoreEnd stops further load-more triggers;
                // otherwise loadMoreComplete re-arms the footer for the next page.
                if (courseListWrapper.isEnd()) {
                    courseAdapter.loadMoreEnd();
                } else {
                    courseAdapter.loadMoreComplete();
                }
                coursePageNo += 1;
            }
        });
    }

    /**
     * Works like courseOnLoadData, with one extra step that drops a null record before the list
     * reaches the adapter.
     */
    public void questionOnLoadData(boolean isLoadMore) {
        if (!isLoadMore) {
            questionPageNo = 1;
        }
        mineService.questionCollectionList(questionPageNo).enqueue(new MyCallBack<ListWrapper<Question>>(this) {
            @Override
            public void success(ListWrapper<Question> questionListWrapper) {
                if (!isLoadMore) {
                    questions.clear();
                }
                questions.addAll(questionListWrapper.getRecords());
                // 移除列表中可能出现的空数据
                try {
                    // List.remove(Object) removes the first element equal to null, if there is
                    // one, and otherwise leaves the list unchanged.
                    questions.remove(null);
                } catch (Exception e) {
                }
                questionAdapter.replaceData(questions);
                if (questionListWrapper.isEnd()) {
                    questionAdapter.loadMoreEnd();
                } else {
                    questionAdapter.loadMoreComplete();
                }
                questionPageNo += 1;
            }
        });
    }

    /**
     * The selected tab's text turns white and the other grey, and the two swipe containers show or
     * hide to match; questionTab does the reverse.
     */
    @OnClick(R.id.course_tab)
    public void courseTab() {
        if (isCourseTab) return;
        isCourseTab = true;
        courseTabTV.setTextColor(Color.parseColor("#FFFFFF"));
        questionTabTV.setTextColor(Color.parseColor("#787878"));
        courseSwipe.setVisibility(View.VISIBLE);
        questionSwipe.setVisibility(View.GONE);
    }

    @OnClick(R.id.question_tab)
    public void questionTab() {
        if (!isCourseTab) return;
        isCourseTab = false;
        courseTabTV.setTextColor(Color.parseColor("#787878"));
        questionTabTV.setTextColor(Color.parseColor("#FFFFFF"));
        courseSwipe.setVisibility(View.GONE);
        questionSwipe.setVisibility(View.VISIBLE);
    }
}
