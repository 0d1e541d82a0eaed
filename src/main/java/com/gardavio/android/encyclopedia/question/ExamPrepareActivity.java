/*
 * Shows the exam preparation screen for one question library. On creation it loads the exam setup
 * through QuestionService.prepare and shows the duration and instructions. The ready button starts
 * the challenge on the server and then hands off to QuestionDetailActivity in exam mode. The
 * loaded ExamPrepare is shared between the load callback and the button handler, and the button
 * does nothing until that data has arrived. A failed load or a missing duration closes the screen.
 */
package com.gardavio.android.encyclopedia.question;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.gardavio.android.encyclopedia.BaseActivity;
import com.gardavio.android.encyclopedia.Common;
import com.gardavio.android.encyclopedia.MyCallBack;
import com.gardavio.android.encyclopedia.MySimpleCallBack;
import com.gardavio.android.encyclopedia.R;
import com.gardavio.android.encyclopedia.Utils;

import java.util.Locale;

public class ExamPrepareActivity extends BaseActivity {


    @BindView(R.id.text_time)
    TextView timeTV;
    @BindView(R.id.text_content)
    TextView contentTV;



    /**
     * Null until prepare succeeds, so ready() checks it before use.
     */
    ExamPrepare examPrepare;
    String libraryId;
    QuestionService questionService= Utils.retrofit.create(QuestionService.class);

    /**
     * The library id is stored under QuestionDetailActivity.LIBRARY_ID, and onCreate reads it back
     * with the same key.
     */
    public static Intent getIntent(Context context, String libraryId) {
        Intent intent = new Intent(context, ExamPrepareActivity.class);
        intent.putExtra(QuestionDetailActivity.LIBRARY_ID, libraryId);
        return intent;
    }

    @Override
    protected int layout() {
        return R.layout.exam_prepare_activity;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        libraryId=getIntent().getStringExtra(QuestionDetailActivity.LIBRARY_ID);
        questionService.prepare(libraryId).enqueue(new MyCallBack<ExamPrepare>(this){
            @Override
            public void success(ExamPrepare examPrepare) {
                ExamPrepareActivity.this.examPrepare=examPrepare;
                // With no duration the timer text cannot be built, so the screen closes instead.
                if(examPrepare.examLong==null){
                    Utils.toast("考试时长异常");
                    finish();
                    return;
                }
                // Example: examLong 90 gives hour 1 and minute 30, which is shown as 01:30:00.
                int hour=examPrepare.examLong/60;
                int minute=examPrepare.examLong%60;
                timeTV.setText(String.format(Locale.US,"%02d:%02d:00",hour,minute));
                // Each <br> in the info text becomes a blank line. append keeps any text already
                // in the view.
                if(!TextUtils.isEmpty(examPrepare.examPrepareInfo))
                contentTV.append(examPrepare.examPrepareInfo.replace("<br>","\n\n"));

            }

            @Override
            public void fail(String msg) {
                // The base handling of the message runs first, then the screen closes because
                // there is nothing to show.
                super.fail(msg);
                finish();
            }
        });
    }


    /**
     * Time of the last accepted tap, used by the one-second guard below.
     */
    long lastTime=0;
    @OnClick(R.id.ready)
    public void ready(){
        if(examPrepare==null)
            return ;
        // ignore repeated taps within one second
        if(System.currentTimeMillis()-lastTime<1000)
            return ;
        lastTime=System.currentTimeMillis();
        // The question screen opens only after the server accepts the start of this challenge
        // record.
        questionService.start(examPrepare.challengeRecordId)
                .enqueue(new MySimpleCallBack<Object>(this){
                    @Override
                    public void success(Object t) {
                        Intent intent = QuestionDetailActivity.getIntent(
                                ExamPrepareActivity.this,
                                libraryId,
                                null,
                                examPrepare.name,
                                Common.TYPE_EXAM);
                        // Passes the exam id, challenge record id and duration on to the question
                        // screen.
                        QuestionDetailActivity.append(intent,examPrepare.id,examPrepare.challengeRecordId,examPrepare.examLong);
                        startActivity(intent);
                        // Finishing removes this screen, so going back does not return to it.
                        finish();
                    }
        });

    }

}
