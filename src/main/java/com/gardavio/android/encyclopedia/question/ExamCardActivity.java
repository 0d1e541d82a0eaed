/*
 * Shows the answer card after an exam: numbered cards built from comma-separated states, then a
 * single batch submission of every collected answer, then the score, total and best score.
 * getIntent passes the cards and questions through static fields, not extras. The cards are
 * cleared once read, but the question list stays, and it must be non-null when getResult runs. A
 * failed submission opens a non-cancelable dialog to retry or give up. The navigation buttons and
 * back do nothing until a result has arrived.
 */
package com.gardavio.android.encyclopedia.question;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.gardavio.android.encyclopedia.BaseActivity;
import com.gardavio.android.encyclopedia.Common;
import com.gardavio.android.encyclopedia.MyCallBack;
import com.gardavio.android.encyclopedia.R;
import com.gardavio.android.encyclopedia.Utils;
import com.gardavio.android.encyclopedia.library.LibraryDetailActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class ExamCardActivity extends BaseActivity {
    /**
     * Key used only in the saved instance state.
     */
    public static final String CARDS = "CARDS";
    public static final String TITLE_TEXT = "TITLE_TEXT";
    public static final String CHALLENGE_RECORD_ID = "CHALLENGE_RECORD_ID";
    public static final String LIBRARY_ID = "LIBRARY_ID";

    /**
     * Static handoff from getIntent to onCreate, used because the card string and question list
     * are not put into the intent.
     */
    public static String cardsStatic = "";
    public static List<Question> questionsStatic;
    public String cards;
    public String title;
    public String challengeRecordId;
    public String libraryId;

    QuestionService questionService = Utils.retrofit.create(QuestionService.class);

    @BindView(R.id.recycler)
    RecyclerView recyclerView;
    @BindView(R.id.title_text)
    TextView titleTV;
    @BindView(R.id.point)
    TextView pointTV;
    @BindView(R.id.point_total)
    TextView pointTotalTV;
    @BindView(R.id.point_history)
    TextView pointHistoryTV;
    AlertDialog dialog;
    ExamResult examResult;

    /**
     * Must be used to start this screen, because it fills the static fields that onCreate reads.
     */
    public static Intent getIntent(Context context, String cards, String titleText, String challengeRecordId, String libraryId, List<Question> questions) {
        Intent intent = new Intent(context, ExamCardActivity.class);
        ExamCardActivity.cardsStatic = cards;
        ExamCardActivity.questionsStatic = questions;
        intent.putExtra(TITLE_TEXT, titleText);
        intent.putExtra(CHALLENGE_RECORD_ID, challengeRecordId);
        intent.putExtra(LIBRARY_ID, libraryId);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A recreated screen reads its cards back from its saved state, as cardsStatic is reset.
        cards = savedInstanceState == null ? cardsStatic : savedInstanceState.getString(CARDS);
        // Clearing it means a later launch that skips getIntent gets an empty string, not stale
        // cards.
        cardsStatic = "";
        title = getIntent().getStringExtra(TITLE_TEXT);
        challengeRecordId = getIntent().getStringExtra(CHALLENGE_RECORD_ID);
        libraryId = getIntent().getStringExtra(LIBRARY_ID);
        titleTV.setText(title);
        List<QuestionCard> questionCards = new ArrayList<>();
        // The cards are comma-separated integer states, numbered from 1 in order. An empty string
        // splits to one empty entry, and Integer.valueOf throws on it.
        String[] cardStates = cards.split(",");
        int number = 1;
        for (String cardState : cardStates) {
            // "0,2,1" becomes cards 1, 2 and 3 with states 0, 2 and 1; a state with spaces or
            // other non-digits makes Integer.valueOf throw.
            questionCards.add(new QuestionCard(number++, Integer.valueOf(cardState)));
        }
        recyclerView.setAdapter(new QuestionCardAdapter(questionCards));
        // The failure dialog is built once and shown again on each failed submission.
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("失败");
        builder.setMessage("交卷失败是否重新提交?");
        builder.setCancelable(false);
        // Retry submits the same answers again.
        builder.setPositiveButton("重新交卷", (dialog, which) -> {
            getResult();
            dialog.dismiss();
        });
        builder.setNegativeButton("放弃", (dialog, which) -> {
            dialog.dismiss();
            finish();
        });
        dialog = builder.create();
        // Submission starts as soon as the screen is created, and again whenever it is recreated.
        getResult();
    }

    // Unanswered choice and fill-blank questions are left out; other question types are always sent
    private void fillAnswer(Question question, List<Map<String, String>> results) {
        // Each entry carries questionId and is added only if it holds an answer.
        Map<String, String> answer = new HashMap<>();
        answer.put("questionId", question.getId());
        boolean haveAnswer = false;
        if (question.isSingle() || question.isMultiple() || question.isTrueOrFalse()) {
            // Choice and true/false questions are sent only when a selection exists.
            if (!TextUtils.isEmpty(question.getStudentResult().getSelectResult())) {
                answer.put("selectResult", question.getStudentResult().getSelectResult());
                haveAnswer = true;
            }
        } else if (question.isFillBlank()) {
            // Every blank is written as blankResult1..N, including empty ones. The entry is sent
            // once any blank is filled, so blanks "" and "x" give blankResult1="" and
            // blankResult2="x".
            for (int i = 0; i < question.getBlankCount(); i++) {
                if (!TextUtils.isEmpty(question.getStudentResult().getBlankResult(i))) {
                    haveAnswer = true;
                }
                answer.put("blankResult" + (i + 1), question.getStudentResult().getBlankResult(i));
            }
        } else {
            // Other question types are always sent, with only their questionId.
            haveAnswer = true;
        }
        if (haveAnswer) {
            results.add(answer);
        }
    }

    private void getResult() {
        List<Map<String, String>> results = new LinkedList<>();
        for (Question question : questionsStatic) {
            // A composite question sends its children's answers and no entry of its own.
            if (question.isDataInfo()) {
                // A composite without children sends nothing.
                if (question.getChildren() == null) continue;
                for (Question q : question.getChildren()) {
                    fillAnswer(q, results);
                }
            } else {
                fillAnswer(question, results);
            }
        }
        Map<String, Object> params = new HashMap<>();
        params.put("challengeRecordId", challengeRecordId);
        params.put("studentAnswers", results);
        questionService.resultBatch(params).enqueue(new MyCallBack<ExamResult>(this) {
            @Override
            public void success(ExamResult examResult) {
                ExamCardActivity.this.examResult = examResult;
                // A missing score counts as 0 for display and for the best-score fallback below.
                if (examResult.getPoint() == null) {
                    examResult.setPoint(0);
                }
                pointTV.setText(examResult.getPoint() + "");
                // Green for a pass, red otherwise.
                pointTV.setTextColor(Color.parseColor(examResult.isPass() ? "#24BC77" : "#FF2E69"));
                // Without a total the total line is hidden.
                if (examResult.getTotalPoint() != null) {
                    pointTotalTV.setText(Utils.wrapper("(总分：%s分)", examResult.getTotalPoint(), ""));
                } else {
                    pointTotalTV.setVisibility(View.GONE);
                }
                if (examResult.getHighestPoint() == null) {
                    examResult.setHighestPoint(examResult.getPoint());
                }
                // With a score of 80 and no best score this reads "本次分数80分，历史最高分80分。".
                pointHistoryTV.setText(String.format(Locale.US, "本次分数%d分，历史最高分%d分。", examResult.getPoint(), examResult.getHighestPoint()));
            }

            @Override
            public void fail(String error) {
                // The dialog is not cancelable, so the user must choose retry or give up.
                ExamCardActivity.this.dialog.show();
            }
        });
    }

    @Override
    protected int layout() {
        return R.layout.exam_card_activity;
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Keeps the cards for recreation, since cardsStatic has been cleared by then.
        outState.putString(CARDS, cards);
    }

    @OnClick(R.id.again)
    public void again() {
        // Works only after a result with a non-null exam id. It then opens the preparation screen
        // for the result's library id and closes this one.
        if (examResult == null) return;
        if (examResult.getExamId() == null) {
            Utils.toast("examId 不能为空");
            return;
        }
        startActivity(ExamPrepareActivity.getIntent(this, examResult.getLibraryId()));
        finish();
    }

    @OnClick(R.id.back_btn)
    public void backBtn() {
        back();
    }

    @Override
    public void back() {
        // Back is ignored while no result exists, so during submission the screen can be left only
        // through the give-up button.
        if (examResult == null) return;
        finish();
    }

    @Override
    public void onBackPressed() {
        back();
    }

    @OnClick(R.id.jump)
    public void jump() {
        if (examResult == null) return;
        // Opens the library detail screen in wrong-question mode; CLEAR_TOP removes the activities
        // above an existing instance.
        Intent intent = LibraryDetailActivity.getIntent(this, Common.TYPE_WRONG, libraryId);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
        finish();
    }
}
