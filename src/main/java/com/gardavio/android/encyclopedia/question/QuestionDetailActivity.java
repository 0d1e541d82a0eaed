/*
 * Shows one set of questions as swipeable pages and manages the timer, overlays and server calls
 * around them. The set is chosen by the TYPE extra: section, exercise, wrong book, exam or a
 * single logged question. onCreate reads the extras and calls loadQuestions. That method either
 * fetches from questionService or, after the first exercise or exam load, filters the cached
 * questions list. receiveWrapper then builds a FragmentAdapter for the ViewPager2, and createTypes
 * fills the type spinner. A Timer ticks every 100 ms on its own thread and posts to the UI thread,
 * where elapsed seconds are derived from startTime minus paused time. Exams show a countdown and
 * submit themselves when it runs out. Question fragments call back through IQuestionHolder (next,
 * haveNext, getModel, getTextSize). The card screen reports back through onActivityResult.
 */
package com.gardavio.android.encyclopedia.question;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.viewpager2.widget.ViewPager2;

import butterknife.BindView;
import butterknife.OnClick;

import com.gardavio.android.encyclopedia.BaseActivity;
import com.gardavio.android.encyclopedia.Common;
import com.gardavio.android.encyclopedia.MyCallBack;
import com.gardavio.android.encyclopedia.MySimpleCallBack;
import com.gardavio.android.encyclopedia.R;
import com.gardavio.android.encyclopedia.Utils;
import com.gardavio.android.encyclopedia.library.LibraryIdEntity;
import com.gardavio.android.encyclopedia.library.LibraryService;
import com.shuyu.gsyvideoplayer.GSYVideoManager;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Timer;
import java.util.TimerTask;

/**
 * Implements IQuestionHolder so each page fragment can read the page type, mode, text size and
 * adapter, and can ask to advance.
 */
public class QuestionDetailActivity extends BaseActivity implements IQuestionHolder {
    /**
     * Request code for QuestionCardActivity; onActivityResult acts only on results carrying this
     * code.
     */
    public static final int REQUEST_CARD = 1;
    /**
     * Intent extra keys; the two getIntent builders and append write them, and onCreate reads them
     * back.
     */
    public static String LIBRARY_ID = "LIBRARY_ID";
    public static String SECTION_ID = "SECTION_ID";
    public static String NAME = "NAME";
    public static String EXAM_ID = "EXAM_ID";
    public static String EXAM_LONG = "EXAM_LONG";
    public static String CHALLENGE_RECORD_ID = "CHALLENGE_RECORD_ID";
    public static String QUESTION_ID = "QUESTION_ID";
    /**
     * Replaced in onCreate by the TYPE extra; every branch in this class keys off this value.
     */
    public int pageType = Common.TYPE_SECTION;
    public String libraryId;
    public String sectionId;
    public String examId;
    /**
     * Exam length in minutes; showTime multiplies it by 60 to get the countdown start.
     */
    public int examLong;
    public String challengeRecordId;
    public String questionId;
    public String name;
    @BindView(R.id.finish_view)
    View finishView;
    @BindView(R.id.finish_restart)
    TextView finishRestartTV;
    @BindView(R.id.finish_goback)
    TextView finishGobackTV;
    @BindView(R.id.finish_cancel)
    TextView finishCancelTV;
    @BindView(R.id.finish_title)
    TextView finishTitleTV;
    @BindView(R.id.finish_text_info)
    TextView finishTextInfoTV;
    @BindView(R.id.stop_view)
    View stopView;
    @BindView(R.id.stop_text_info)
    TextView stopTextInfo;
    /**
     * 背题和刷题模式
     */
    @BindView(R.id.model_text)
    public TextView modelTextTV;
    @BindView(R.id.model_bg)
    public ImageView modelBG;
    @BindView(R.id.model_layout)
    public View modelLayout;
    @BindView(R.id.go_back_view)
    View goBackView;
    @BindView(R.id.star_image)
    ImageView starImage;
    /**
     * 题目类型选择下拉框
     */
    @BindView(R.id.question_type)
    Spinner questionType;
    @BindView(R.id.view_pager)
    ViewPager2 viewPager;
    FragmentAdapter fragmentAdapter;
    @BindView(R.id.day_text)
    TextView dayText;
    @BindView(R.id.night_text)
    TextView nightText;
    @BindView(R.id.text_size_middle)
    TextView textSizeMiddle;
    List<TextView> textViewFonts;
    @BindView(R.id.card)
    View card;
    @BindView(R.id.card_background)
    View cardBackground;
    @BindView(R.id.paint_view)
    PaintView paintView;
    @BindView(R.id.paint_view_parent)
    View paintViewParent;
    @BindView(R.id.clock)
    ImageView clockIV;
    @BindView(R.id.time)
    TextView timeTV;
    @BindView(R.id.folder)
    ImageView folderIV;
    /**
     * 移除错题
     */
    @BindView(R.id.remove)
    public View removeLayout;
    /**
     * Changed only through setPause, so pauseStart and pauseTotal stay in step with this flag.
     */
    boolean isPaused;
    /**
     * True while the card overlay is open; onBackPressed then closes the overlay instead of
     * leaving.
     */
    boolean isMoreShow;
    ArrayAdapter<String> questionTypeAdapter;
    /**
     * 练习或考试的试卷中的所有题目
     */
    private QuestionWrapper questionWrapper;

    /**
     * Builder for section, exercise, wrong-book and exam pages; exam callers must then call
     * append, because onCreate finishes an exam whose length is missing or not positive.
     */
    public static Intent getIntent(Context context, String libraryId, String sectionId, String name, int type) {
        Intent intent = new Intent(context, QuestionDetailActivity.class);
        intent.putExtra(QuestionDetailActivity.LIBRARY_ID, libraryId);
        intent.putExtra(QuestionDetailActivity.SECTION_ID, sectionId);
        intent.putExtra(QuestionDetailActivity.NAME, name);
        intent.putExtra(Common.TYPE, type);
        return intent;
    }


    /**
     * Adds the exam extras; onCreate reads them only when TYPE is TYPE_EXAM.
     */
    public static void append(Intent intent, String examId, String challengeRecordId, Integer examLong) {
        intent.putExtra(QuestionDetailActivity.EXAM_ID, examId);
        intent.putExtra(QuestionDetailActivity.EXAM_LONG, examLong);
        intent.putExtra(QuestionDetailActivity.CHALLENGE_RECORD_ID, challengeRecordId);
    }

    /**
     * Opens a single logged question by id, with no section, and hides the timer, card and type
     * spinner.
     */
    public static Intent getIntent(Context context, String libraryId, String questionId) {
        Intent intent = new Intent(context, QuestionDetailActivity.class);
        intent.putExtra(QuestionDetailActivity.LIBRARY_ID, libraryId);
        intent.putExtra(QuestionDetailActivity.QUESTION_ID, questionId);
        intent.putExtra(Common.TYPE, Common.TYPE_LOGGER);
        return intent;
    }

    @Override
    public boolean isDay() {
        return isDay;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        pageType = getIntent().getIntExtra(Common.TYPE, Common.TYPE_SECTION);
        libraryId = getIntent().getStringExtra(LIBRARY_ID);
        sectionId = getIntent().getStringExtra(SECTION_ID);
        name = getIntent().getStringExtra(NAME);
        // The exam length is checked before anything loads: with 0 the countdown would start at 0
        // and go negative after one second, submitting the exam at once.
        if (pageType == Common.TYPE_EXAM) {
            examId = getIntent().getStringExtra(EXAM_ID);
            examLong = getIntent().getIntExtra(EXAM_LONG, 0);
            challengeRecordId = getIntent().getStringExtra(CHALLENGE_RECORD_ID);
            if (examLong <= 0) {
                Utils.toast("考试时长异常");
                finish();
                return;
            }
        }
        if (pageType == Common.TYPE_LOGGER) {
            questionId = getIntent().getStringExtra(QUESTION_ID);
        }
        viewPager.setTag("Question");
        // The load is asynchronous, so the mode and visibility setup below finishes before any
        // page exists.
        loadQuestions();
        if (pageType == Common.TYPE_WRONG) {
            // MODEL_REMEMBER here and MODEL_EXAMTEST below mark the wrong-book and exam modes. The
            // model toggle only swaps exercise and recite mode, and it is made visible only for
            // section and exercise pages.
            modeValue = MODEL_REMEMBER;
            timeTV.setVisibility(View.GONE);
            clockIV.setVisibility(View.GONE);
            removeLayout.setVisibility(View.VISIBLE);
        } else if (pageType == Common.TYPE_SECTION || pageType == Common.TYPE_EXERCISE) {
            // Section and exercise pages count elapsed time upward, and only they can switch
            // between exercise and recite mode.
            start();
            modelLayout.setVisibility(View.VISIBLE);
        } else if (pageType == Common.TYPE_EXAM) {
            findViewById(R.id.red_dot).setVisibility(View.VISIBLE);
            // Exams also run the timer, but showTime turns it into remaining time.
            start();
            modeValue = MODEL_EXAMTEST;
        } else if (pageType == Common.TYPE_LOGGER) {
            timeTV.setVisibility(View.GONE);
            clockIV.setVisibility(View.GONE);
            folderIV.setVisibility(View.GONE);
            questionType.setVisibility(View.GONE);
        }
    }

    /**
     * Both services are built once, when the field is initialised, from the shared Utils.retrofit
     * instance.
     */
    LibraryService libraryService = Utils.retrofit.create(LibraryService.class);
    QuestionService questionService = Utils.retrofit.create(QuestionService.class);

    public void loadQuestions() {
        loadQuestions(null);
    }

    public void loadQuestions(String type) {
        loadQuestions(type, false);
    }

    /**
     * The category sent to the server is 1 for exercise, 2 for the wrong book and 3 for exam, and
     * null for section and logger pages. type is a question-type id, and null means all types.
     * isReloadTypes makes createTypes rebuild the spinner.
     */
    public void loadQuestions(String type, boolean isReloadTypes) {
        Integer category = null;
        if (pageType == Common.TYPE_EXERCISE) {
            category = 1;
        } else if (pageType == Common.TYPE_WRONG) {
            category = 2;
        } else if (pageType == Common.TYPE_EXAM) {
            category = 3;
        }
        // After the first successful exercise or exam load, filtering happens locally: the stored
        // wrapper's list is refilled from the full cache, so its questionTypes stay as the server
        // sent them.
        if ((pageType == Common.TYPE_EXERCISE || pageType == Common.TYPE_EXAM) && !isFirstLoad) {
            questionWrapper.questions.clear();
            for (Question question : questions) {
                if (type != null && !type.equals(question.type)) {
                    continue;
                }
                questionWrapper.questions.add(question);
            }
            receiveWrapper(questionWrapper, type, isReloadTypes);
            return;
        }
        // Ids that were never set for this page type are sent as null.
        questionService.listAllQuestionById(libraryId, sectionId, questionId, examId, category, type)
                .enqueue(new MyCallBack<QuestionWrapper>(this) {
                    @Override
                    public void success(QuestionWrapper questionWrapper) {
                        // Pages are shown first; the wrapper and full list are cached only for
                        // exercise and exam, the two types that filter locally next time.
                        receiveWrapper(questionWrapper, type, isReloadTypes);
                        if (pageType == Common.TYPE_EXERCISE || pageType == Common.TYPE_EXAM) {
                            QuestionDetailActivity.this.questionWrapper = questionWrapper;
                            QuestionDetailActivity.this.questions.addAll(QuestionDetailActivity.this.questionWrapper.questions);
                            isFirstLoad = false;
                        }
                    }
                });
    }

    /**
     * Handles an empty result differently by page type. A non-empty result always gets a fresh
     * adapter, so the pager restarts at the first page.
     */
    private void receiveWrapper(QuestionWrapper questionWrapper, String type, boolean isReloadTypes) {
        if (questionWrapper.questions.size() == 0) {
            if (pageType == Common.TYPE_WRONG) {
                // A filter that leaves the wrong book empty falls back to all types, and rebuilds
                // the spinner in case the types changed.
                if (type != null) {
                    // 重新读取一遍
                    loadQuestions(null, true);
                    return;
                } else {
                    startActivity(new Intent(this, WrongEmptyActivity.class));
                    finish();
                }
            } else {
                if (type != null) {
                    // Restores the spinner to the last successful choice; the flag makes the
                    // listener skip the callback this programmatic selection causes, so it starts
                    // no new load.
                    isBindSpinnerSelected = true;
                    questionType.setSelection(lastSelectionPosition);
                    Utils.toast("没有查询到题目！");
                } else {
                    if (pageType == Common.TYPE_EXERCISE) {
                        new AlertDialog.Builder(this)
                                .setTitle("确认")
                                .setMessage("本题库已刷完，是否重置题库？")
                                .setPositiveButton("重置", (dialog, which) -> {
                                    // Clears the user's answers for this library and section on
                                    // the server. Only after success is the clock reset and a
                                    // fresh server load forced.
                                    libraryService.clearUserAnswer(Common.library, new LibraryIdEntity(libraryId, sectionId))
                                            .enqueue(new MySimpleCallBack<Object>(this) {
                                                @Override
                                                public void success(Object o) {
                                                    timeSeconds = 0;
                                                    startTime = System.currentTimeMillis();
                                                    pauseTotal = 0;
                                                    // Forces the next loadQuestions to go to the server
                                                    // instead of filtering the stale cache.
                                                    isFirstLoad = true;
                                                    loadQuestions(null, true);
                                                }
                                            });
                                })
                                .setNegativeButton("返回", (dialog, which) -> {
                                    finish();
                                })
                                .create()
                                .show();
                    } else {
                        Utils.toast("暂无题目");
                        finish();
                    }
                }
            }
        } else {
            // A new adapter, rather than a changed one, makes ViewPager2 rebuild every page for
            // the new list.
            fragmentAdapter = new FragmentAdapter(this);
            fragmentAdapter.questions.addAll(questionWrapper.questions);
            viewPager.setAdapter(fragmentAdapter);
            createTypes(questionWrapper, isReloadTypes, type);
        }
    }

    /**
     * 显示 questionType 下拉框并选中 lastSelectionPosition
     */
    public void createTypes(QuestionWrapper questionWrapper, boolean isReloadTypes, String type) {
        // The spinner is built only on the first load or when a reload is forced; filtered loads
        // keep the existing entries.
        if (questionTypes.size() == 0 || isReloadTypes) {
            questionTypes.clear();
            questionTypeNames.clear();
            questionTypes.add(new QuestionType().name("全部"));
            questionTypes.addAll(questionWrapper.questionTypes);
            for (QuestionType questionType : questionTypes) {
                questionTypeNames.add(questionType.getName());
            }
            questionTypeAdapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, questionTypeNames);
            questionType.setAdapter(questionTypeAdapter);
            // Set before the listener is attached so the selection callback the Spinner delivers
            // after its adapter is set is swallowed instead of reloading.
            isBindSpinnerSelected = true;
            questionType.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                    if (!isBindSpinnerSelected) {
                        String subType = null;
                        if (position > 0) {
                            subType = questionTypes.get(position).id;
                        }
                        loadQuestions(subType);
                    }
                    // Cleared after every callback, so the flag skips exactly one selection event
                    // each time it is set.
                    isBindSpinnerSelected = false;
                }

                @Override
                public void onNothingSelected(AdapterView<?> parent) {
                }
            });
            // A rebuilt spinner starts at "全部".
            lastSelectionPosition = 0;
        } else {
            if (type == null) {
                lastSelectionPosition = 0;
            } else {
                // Looks up the index of the loaded type id. For example, with entries [全部, A(id
                // a), B(id b)] and type "b", lastSelectionPosition becomes 2; if no id matches,
                // the old value stays.
                int i = 0;
                for (QuestionType questionType : questionTypes) {
                    if (type.equals(questionType.getId())) {
                        lastSelectionPosition = i;
                    }
                    i++;
                }
            }
        }
    }

    /**
     * Filled by createTypes; index 0 is always the "全部" entry, and questionTypeNames holds the
     * same order for the adapter.
     */
    public List<QuestionType> questionTypes = new ArrayList<>(50);
    public List<String> questionTypeNames = new ArrayList<>(50);

    /**
     * Toggled by day(); refreshFragments and every fragment read it through isDay().
     */
    boolean isDay = true;
    /**
     * A cancelled java.util.Timer cannot schedule again, so start() must not run after examSubmit
     * or onDestroy have cancelled it.
     */
    Timer timer = new Timer("ExamTimer");
    int timeSeconds = 0;
    /**
     * Wall-clock time in milliseconds at start or reset; elapsed time is always derived from it,
     * not incremented.
     */
    long startTime = 0;
    long pauseStart = 0;
    /**
     * Total paused milliseconds, subtracted from elapsed time so pauses do not count.
     */
    long pauseTotal = 0;


    /**
     * Ticks every 100 ms, so the shown second changes at most 100 ms late. The work is posted to
     * timeTV so views change only on the UI thread.
     */
    public void start() {
        timeSeconds = 0;
        startTime = System.currentTimeMillis();
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                timeTV.post(() -> {
                    if (isPause()) {
                        return;
                    }
                    // Example: started at 0 ms and paused from 5000 to 8000 ms; at 10000 ms this
                    // gives (10000 - 0 - 3000) / 1000 = 7 seconds.
                    timeSeconds = (int) ((System.currentTimeMillis() - startTime - pauseTotal) / 1000L);
                    showTime();
                });
            }
        }, 0, 100);
    }

    public void showTime() {
        // Shadows the field so exam mode can show remaining time without overwriting elapsed time.
        int timeSeconds = this.timeSeconds;
        if (pageType == Common.TYPE_EXAM) {
            // 考试显示剩余时间
            timeSeconds = examLong * 60 - this.timeSeconds;
            // Ticks come ten times a second, so this guard makes each warning toast fire once per
            // second value.
            if (lastSeconds != timeSeconds) {
                if (timeSeconds == 60) {
                    Utils.toast("距离考试结束还有 1 分钟");
                }
                if (timeSeconds == 30 || (timeSeconds <= 10 && timeSeconds > 0)) {
                    Utils.toast("距离考试结束还有 " + timeSeconds + " 秒");
                }
                lastSeconds = timeSeconds;
            }
            // Submits once remaining time drops below zero, so a 30-minute exam submits when the
            // remaining time reaches -1 second.
            if (timeSeconds < 0) {
                examSubmit();
            }
        }
        // Minutes are not wrapped into hours; for example 3725 seconds shows as "62:05".
        timeTV.setText(String.format(Locale.US, "%02d:%02d", timeSeconds / 60, timeSeconds % 60));
    }

    /**
     * Starts at -1 so the first countdown value always passes the change check in showTime.
     */
    int lastSeconds = -1;

    /**
     * Pausing first makes any tick already posted return early. Cancelling stops further ticks.
     * The card screen gets the status of every cached question and the full list.
     */
    private void examSubmit() {
        setPause(true);
        timer.cancel();
        startActivity(ExamCardActivity.getIntent(this, getCards(true), name, challengeRecordId, libraryId, questions));
        finish();
    }

    private boolean isPause() {
        return isPaused;
    }

    /**
     * pauseTotal grows by the length of each pause, so calls should alternate between true and
     * false.
     */
    private void setPause(boolean pause) {
        if (pause) {
            pauseStart = System.currentTimeMillis();
        } else {
            pauseTotal += (System.currentTimeMillis() - pauseStart);
        }
        isPaused = pause;
    }

    @OnClick(R.id.pencil)
    public void pencil() {
        // Each opening starts from a blank drawing.
        paintView.clear();
        paintViewParent.setVisibility(View.VISIBLE);
    }

    @OnClick(R.id.paint_close)
    public void paintClose() {
        paintViewParent.setVisibility(View.GONE);
    }

    @OnClick(R.id.paint_clear)
    public void paintClear() {
        paintView.clear();
    }

    /**
     * Builds one status code per question, comma-separated: 0 not submitted, 1 correct, 2 wrong.
     * isAll uses the full cached list, which is filled only for exercise and exam; otherwise it
     * uses the pages now shown.
     */
    private String getCards(boolean isAll) {
        StringBuilder builder = new StringBuilder();
        for (Question question : isAll ? questions : fragmentAdapter.questions) {
            if (builder.length() > 0) {
                builder.append(",");
            }
            if (!question.isSubmit()) {
                builder.append("0");
            } else if (question.isPass() || (pageType == Common.TYPE_EXAM && !isAll)) {
                builder.append("1");
            } else {
                builder.append("2");
            }
        }
        return builder.toString();
    }

    @Override
    protected int layout() {
        return R.layout.question_detail_activity;
    }

    @OnClick(R.id.folder)
    public void folder() {
        // Nothing is loaded yet, so there are no cards to show.
        if (fragmentAdapter == null) {
            return;
        }
        // The card screen lists only the current, possibly filtered pages; its result is handled
        // in onActivityResult.
        startActivityForResult(QuestionCardActivity.getIntent(this, getCards(false), name, pageType), REQUEST_CARD);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Result codes from the card screen: RESULT_INDEX jumps to the returned INDEX, RESULT_SUBMIT
        // submits the exam, RESULT_CLEAR clears the whole wrong book.
        if (requestCode == REQUEST_CARD) {
            if (resultCode == QuestionCardActivity.RESULT_INDEX && data != null) {
                int index = data.getIntExtra(QuestionCardActivity.INDEX, -1);
                // An index of -1 means the extra was missing, and the jump is skipped.
                if (index >= 0) {
                    viewPager.setCurrentItem(index, false);
                }
            } else if (resultCode == QuestionCardActivity.RESULT_SUBMIT) {
                examSubmit();
            } else if (resultCode == QuestionCardActivity.RESULT_CLEAR) {
                removeAll();
            }
        }
    }

    @OnClick({R.id.clock, R.id.stop_view})
    public void clock() {
        // Exams cannot be paused, nor a page whose questions have not loaded. The stop overlay
        // shares this handler, so tapping it resumes.
        if (pageType == Common.TYPE_EXAM || fragmentAdapter == null) {
            return;
        }
        // Toggles the pause. Resuming adds the paused span to pauseTotal, so the timer continues
        // where it stopped.
        setPause(!isPause());
        if (isPause()) {
            // Example: 20 pages with 8 submitted shows "共20道题，还剩12道未做".
            int questionTotal = fragmentAdapter.questions.size();
            int solve = 0;
            for (Question question : fragmentAdapter.questions) {
                if (question.isSubmit()) {
                    solve++;
                }
            }
            stopTextInfo.setText("共" + questionTotal + "道题，还剩" + (questionTotal - solve) + "道未做");
            stopView.setVisibility(View.VISIBLE);
        } else {
            stopView.setVisibility(View.GONE);
        }
    }

    @OnClick(R.id.more)
    public void more() {
        if (fragmentAdapter == null) {
            return;
        }
        int visibility = card.getVisibility();
        // View.VISIBLE is 0 and View.GONE is 8, so GONE minus the current value flips between
        // them: 0 becomes 8 and 8 becomes 0.
        int finalVisibility = View.GONE - visibility;
        isMoreShow = finalVisibility == View.VISIBLE;
        if (isMoreShow && fragmentAdapter.questions.size() > 0) {
            // Refreshes the star for the current page when the overlay opens, because it may have
            // moved since the last opening.
            refreshCollection(fragmentAdapter.questions.get(viewPager.getCurrentItem()));
        }
        card.setVisibility(finalVisibility);
        cardBackground.setVisibility(finalVisibility);
    }

    @Override
    public void onBackPressed() {
        // Checks run in priority order: full-screen video, card overlay, pause overlay, drawing
        // pad, then the page-type rules.
        if (GSYVideoManager.backFromWindowFull(this)) {
            return;
        }
        if (isMoreShow) {
            more();
        } else if (isPause()) {
            clock();
        } else if (paintViewParent.getVisibility() == View.VISIBLE) {
            paintViewParent.setVisibility(View.GONE);
        } else if (pageType == Common.TYPE_WRONG || pageType == Common.TYPE_LOGGER) {
            super.onBackPressed();
        } else if (pageType == Common.TYPE_EXAM) {
            // Exams cannot be left with back; they end only through submission.
            Utils.toast("如退出请先点击屏幕上方答题卡交卷。");
        } else {
            // Section and exercise pages ask for confirmation; go_back_confirm finishes and
            // tapping the overlay dismisses it.
            goBackView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void back() {
        // Delegates so this entry point follows the same back order as the system back key.
        onBackPressed();
    }

    @OnClick(R.id.go_back_view)
    public void goBackView() {
        goBackView.setVisibility(View.GONE);
    }

    @Override
    @OnClick(R.id.go_back_confirm)
    public void goBack() {
        finish();
    }

    @OnClick({R.id.card_close, R.id.card_background})
    public void cardBackground() {
        more();
    }

    @OnClick(R.id.collection)
    public void collection() {
        // The star acts on the question on the current page.
        final Question question = fragmentAdapter.questions.get(viewPager.getCurrentItem());
        // Sends the opposite of the current state, 1 to collect and 0 to uncollect.
        int isCollection = !question.isCollection() ? 1 : 0;
        questionService.collection(new QuestionCollection(question.libraryId, question.id, isCollection + ""))
                .enqueue(new MySimpleCallBack<Object>(this) {
                    @Override
                    public void success(Object o, String msg) {
                        // The new state comes from the server's message, not from the value sent.
                        // On failure the star is redrawn from the unchanged state.
                        question.isCollection = "1".equals(msg) ? 1 : 0;
                        refreshCollection(question);
                    }

                    @Override
                    public void fail(String msg) {
                        super.fail(msg);
                        refreshCollection(question);
                    }
                });
    }

    public void refreshCollection(Question question) {
        starImage.setImageResource(question.isCollection() ? R.mipmap.star_on : R.mipmap.star_off);
    }

    @OnClick({R.id.text_size_little, R.id.text_size_middle, R.id.text_size_large})
    public void textSize(TextView textView) {
        // Stores the tapped button's size in pixels; getTextSize converts it to sp for the
        // fragments.
        textSize = textView.getTextSize();
        refreshFragments();
    }

    public void refreshFragments() {
        // Applies the day or night colours to the activity's own views, then asks each fragment
        // the adapter keeps to redraw.
        findViewById(R.id.constraint_layout).setBackgroundColor(isDay ? getResources().getColor(android.R.color.transparent) : Color.parseColor("#20272F"));
        int background = isDay ? Color.WHITE : Color.parseColor("#38424E");
        toolbar.setBackgroundColor(background);
        card.setBackgroundColor(background);
        ((Spinner) findViewById(R.id.question_type)).setPopupBackgroundResource(isDay ? R.drawable.spinner_background_color : R.drawable.spinner_background_color_night);
        int color = isDay ? Color.parseColor("#333333") : Color.parseColor("#8693A3");
        ((TextView) findViewById(R.id.star_text)).setTextColor(color);
        ((TextView) findViewById(R.id.remove_text)).setTextColor(color);
        int time = isDay ? Color.parseColor("#646464") : Color.parseColor("#8693A3");
        ((TextView) findViewById(R.id.time)).setTextColor(time);
        ((ImageView) findViewById(R.id.back)).setImageResource(isDay ? R.mipmap.ic_back_black : R.mipmap.ic_back_black_night);
        ((ImageView) findViewById(R.id.pencil)).setImageResource(isDay ? R.mipmap.pencil : R.mipmap.pencil_night);
        ((ImageView) findViewById(R.id.folder)).setImageResource(isDay ? R.mipmap.folder : R.mipmap.folder_night);
        ((ImageView) findViewById(R.id.clock)).setImageResource(isDay ? R.mipmap.ic_question_detail_clock : R.mipmap.ic_question_detail_clock_night);
        ((ImageView) findViewById(R.id.more)).setImageResource(isDay ? R.mipmap.more : R.mipmap.more_night);
        if (fragmentAdapter != null) {
            // Only fragments held by getFragments() are refreshed; the loop needs an adapter, so
            // it is skipped before the first load.
            for (int i = 0; i < fragmentAdapter.getFragments().size(); i++) {
                ((IQuestionFragment) fragmentAdapter.getFragments().valueAt(i)).refresh();
            }
        }
    }

    @OnClick({R.id.day_text, R.id.night_text})
    public void day(TextView textView) {
        // Either label flips the mode, whichever one was tapped.
        isDay = !isDay;
        findViewById(R.id.day_night).setBackground(getDrawable(isDay ? R.drawable.day_night_background : R.drawable.day_night_background_night));
        Drawable dayFront = getDrawable(R.drawable.day_night_front);
        Drawable nightFront = getDrawable(R.drawable.day_night_front_night);
        int normalColor = Color.parseColor("#FF969696");
        int selectedColor = Color.parseColor("#FF323232");
        if (isDay) {
            dayText.setBackground(dayFront);
            nightText.setBackgroundColor(Color.TRANSPARENT);
        } else {
            dayText.setBackgroundColor(Color.TRANSPARENT);
            nightText.setBackground(nightFront);
        }
        dayText.setTextColor(isDay ? selectedColor : normalColor);
        nightText.setTextColor(!isDay ? selectedColor : normalColor);
        refreshFragments();
    }

    /**
     * Stays true until the first exercise or exam server load succeeds. Setting it back to true
     * forces the next load to the server.
     */
    boolean isFirstLoad = true;
    /**
     * 保存所有的题 空数组，第一次加载从服务器获取
     */
    private List<Question> questions = new ArrayList<>(100);

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the tick thread so no more updates are posted to this activity's views after it is
        // destroyed.
        timer.cancel();
    }

    @Override
    public FragmentAdapter getAdapter() {
        return fragmentAdapter;
    }

    public boolean isBindSpinnerSelected = false;
    public int lastSelectionPosition = 0;
    public float textSize = -1f;

    @Override
    public float getTextSize() {
        // Defaults lazily to the middle size button, since the views are bound only after onCreate
        // starts.
        if (textSize < 0f) {
            textSize = textSizeMiddle.getTextSize();
        }
        return Utils.px2sp(this, textSize);
    }

    @Override
    public void next() {
        int done = 0;
        int pass = 0;
        // A section counts its own questions; exercise and exam pages count the cached full list.
        for (Question question : pageType == Common.TYPE_SECTION ? fragmentAdapter.questions : questions) {
            if (question.isSubmit()) {
                done++;
                if (question.isPass()) {
                    pass++;
                }
            }
        }
        // Exercise completion is measured on the full cached list, so with a type filter the popup
        // appears only once every question of every type is done.
        if (pageType == Common.TYPE_EXERCISE && done == questions.size()) {
            // Example: 50 cached questions, all submitted and 42 correct, opens the popup with 50,
            // 42 and the elapsed time in milliseconds.
            new QuestionExerciseFinishPopup(this, libraryId, questions.size(), pass, timeSeconds * 1000L).showPopupWindow();
        } else if (viewPager.getCurrentItem() < fragmentAdapter.questions.size() - 1) {
            // Waits one second off the UI thread so the answer feedback stays visible, then moves
            // the pager on the UI thread.
            new Thread(() -> {
                try {
                    Thread.sleep(1000);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                runOnUiThread(() -> viewPager.setCurrentItem(viewPager.getCurrentItem() + 1, false));
            }).start();
        } else if (pageType != Common.TYPE_LOGGER) {
            if (pageType == Common.TYPE_EXAM) {
                finishTitleTV.setText("全部答完啦，现在交卷吗？");
                finishTextInfoTV.setVisibility(View.GONE);
                finishRestartTV.setText("立即交卷");
                finishGobackTV.setText("返回检查");
                finishGobackTV.setTextColor(Color.WHITE);
                finishCancelTV.setText("放弃退出");
                finishCancelTV.setTextColor(Color.parseColor("#C00137"));
                finishView.setVisibility(View.VISIBLE);
            } else if (pageType == Common.TYPE_SECTION) {
                int questionTotal = fragmentAdapter.questions.size();
                finishTextInfoTV.setText("共" + questionTotal + "道题，答对" + pass + "道");
                finishView.setVisibility(View.VISIBLE);
            }
        }
    }

    @OnClick(R.id.finish_goback)
    public void finishGoback() {
        // For exams "返回检查" only closes the overlay, keeping the current page; other types go back
        // to the first question.
        if (pageType == Common.TYPE_EXAM) {
            finishView.setVisibility(View.GONE);
        } else {
            finishView.setVisibility(View.GONE);
            viewPager.setCurrentItem(0, false);
        }
    }

    @OnClick(R.id.finish_view)
    public void finishView() {
        finishView.setVisibility(View.GONE);
    }

    @OnClick(R.id.finish_restart)
    public void finishRestart() {
        // For exams this button is "立即交卷" and opens the card screen with the same data as
        // examSubmit.
        if (pageType == Common.TYPE_EXAM) {
            startActivity(ExamCardActivity.getIntent(this, getCards(true), name, challengeRecordId, libraryId, questions));
            finish();
        } else {
            finishView.setVisibility(View.GONE);
            libraryService.clearUserAnswer(Common.library, new LibraryIdEntity(libraryId, sectionId))
                    .enqueue(new MySimpleCallBack<Object>(this) {
                        @Override
                        public void success(Object o) {
                            // timeSeconds is not reset here because the next tick recomputes it
                            // from the new startTime.
                            startTime = System.currentTimeMillis();
                            pauseTotal = 0;
                            isFirstLoad = true;
                            loadQuestions(null, true);
                        }
                    });
        }
    }

    @OnClick(R.id.remove)
    public void remove() {
        // The position is captured before the request so the success callback removes the page
        // that was on screen when tapped.
        int position = viewPager.getCurrentItem();
        Question question = fragmentAdapter.questions.get(position);
        // Removes only the current question from the error book on the server; the local list
        // changes only after success.
        libraryService.clearUserAnswer(Common.errorBook, new LibraryIdEntity(libraryId, sectionId, question.getId()))
                .enqueue(new MySimpleCallBack<Object>(this) {
                    @Override
                    public void success(Object o) {
                        fragmentAdapter.questions.remove(position);
                        if (fragmentAdapter.questions.size() == 0) {
                            // 重新读取一遍
                            loadQuestions(null, true);
                        } else {
                            // Setting the adapter again rebuilds the pages after the removal. The
                            // new position can equal the new size, one past the last index, and ViewPager2
                            // clamps it to the last page.
                            viewPager.setAdapter(fragmentAdapter);
                            // Keeps the pager on the page that followed the removed one.
                            int newPosition = Math.min(position, fragmentAdapter.questions.size());
                            viewPager.setCurrentItem(newPosition, false);
                            // Toggles the card overlay after the pages are rebuilt.
                            more();
                        }
                    }
                });
    }

    public void removeAll() {
        // Clears the whole error book for this library; the activity closes only after the server
        // call succeeds.
        libraryService.clearUserAnswer(Common.errorBook, new LibraryIdEntity(libraryId))
                .enqueue(new MySimpleCallBack<Object>(this) {
                    @Override
                    public void success(Object o) {
                        finish();
                    }
                });
    }

    @Override
    public boolean haveNext() {
        // False on the last page; fragments use this to decide whether a next step is possible.
        return viewPager.getCurrentItem() < fragmentAdapter.questions.size() - 1;

    }

    /**
     * Read by fragments through getModel(); onCreate replaces it for wrong-book and exam pages.
     */
    private int modeValue = MODEL_EXERCISE;

    @Override
    public String getLibraryId() {
        return libraryId;
    }

    @Override
    public String getExamId() {
        return examId;
    }

    @Override
    public int getModel() {
        return modeValue;
    }

    @Override
    public int getPageType() {
        return pageType;
    }

    @OnClick(R.id.model_layout)
    public void modelLayoutClick() {
        // 3 - modeValue swaps between two values that add up to 3; the branch below treats any
        // value other than MODEL_EXERCISE as recite mode.
        modeValue = 3 - modeValue;
        if (modeValue == MODEL_EXERCISE) {
            modelTextTV.setText("刷题\n模式");
            modelBG.setImageResource(R.mipmap.ic_orange_circle);
        } else {
            modelTextTV.setText("背题\n模式");
            modelBG.setImageResource(R.mipmap.ic_green_circle);
        }
        // The fragments redraw so the new mode takes effect on every shown page.
        refreshFragments();
    }
}
