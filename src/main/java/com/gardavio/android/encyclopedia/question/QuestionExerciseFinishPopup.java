/*
 * Shows a modal summary at the end of an exercise run: the correct count, the total count and the
 * elapsed time, over a dark background that does not close on an outside tap. The constructor
 * stores its arguments and fills the views that onCreateContentView bound through ButterKnife. The
 * close button and the back key both finish the host activity. jump first opens the library detail
 * in wrong-answers mode for the same library.
 */
package com.gardavio.android.encyclopedia.question;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.gardavio.android.encyclopedia.Common;
import com.gardavio.android.encyclopedia.R;
import com.gardavio.android.encyclopedia.library.LibraryDetailActivity;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

import razerdp.basepopup.BasePopupWindow;

public class QuestionExerciseFinishPopup extends BasePopupWindow {

    Activity activity;

    String libraryId;
    @BindView(R.id.question_right_count)
    TextView rightCount;
    @BindView(R.id.question_total_count)
    TextView totalCount;
    @BindView(R.id.total_time)
    TextView totalTime;

    int total;
    int right;
    long time;

    public QuestionExerciseFinishPopup(Activity activity, String libraryId, int total, int right, long time) {
        super(activity);
        this.activity = activity;
        this.libraryId = libraryId;
        this.total = total;
        this.right = right;
        this.time = time;

        // The views are set only by ButterKnife.bind in onCreateContentView, so that must have run
        // inside super(activity), or these calls throw.
        rightCount.setText(right + "");
        totalCount.setText(total + "");
        SimpleDateFormat minuteSecondFormat = new SimpleDateFormat(":mm:ss", Locale.CHINA);
        // The value is a duration, so it is formatted in UTC, not in the device's time zone.
        minuteSecondFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
        // Hours come from integer division, minutes and seconds from the UTC format: 3,725,000 ms
        // gives 1 and ":02:05", shown as "1:02:05"; hours are not padded and go past 24.
        totalTime.setText(time / 1000 / 60 / 60 + minuteSecondFormat.format(new Date(time)));

        setBackgroundColor(Color.parseColor("#E8000000"));
        setOutSideDismiss(false);
    }

    @Override
    public View onCreateContentView() {
        View view = createPopupById(R.layout.question_exercise_finish_popup);
        ButterKnife.bind(this, view);
        return view;
    }

    @OnClick(R.id.jump)
    public void jump() {
        Intent intent = LibraryDetailActivity.getIntent(activity, Common.TYPE_WRONG, libraryId);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        activity.startActivity(intent);
        activity.finish();
        dismiss(true);
    }

    @OnClick(R.id.close)
    public void close() {
        activity.finish();
        dismiss(true);
    }

    @Override
    public boolean onBackPressed() {
        close();
        // Returning true marks the back press as handled once close has run.
        return true;
    }
}
