/*
 * Wraps one inflated answer-option row of a question, holding its views plus the position and
 * answer value that a row tap forwards to a QuestionItemClick listener. setContent fills the row.
 * checked and unchecked swap which sequence label is visible. setRightOrWrong shows a result icon.
 * The clickLock flag is shared by all three, so whichever of them ran last decides whether
 * layout() forwards a tap.
 */
package com.gardavio.android.encyclopedia.question;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.gardavio.android.encyclopedia.R;
import com.zzhoujay.richtext.RichText;

public class QuestionItemWrapper {

    @BindView(R.id.seq_normal)
    TextView seqNormalTV;
    @BindView(R.id.seq_checked)
    TextView seqCheckedTV;
    @BindView(R.id.content)
    TextView contentTV;
    @BindView(R.id.answer_right)
    ImageView answerRightIV;
    @BindView(R.id.answer_wrong)
    ImageView answerWrongIV;

    /**
     * Receives this wrapper, pos and answer on each tap that is not locked; with no listener set,
     * taps do nothing.
     */
    QuestionItemClick listener;
    public int pos;
    public String answer;
    LayoutInflater inflater;
    View root;
    Activity activity;

    public void setListener(QuestionItemClick listener) {
        this.listener = listener;
    }

    public void setActivity(Activity activity) {
        this.activity = activity;
    }

    /**
     * Inflates without attaching, so the caller must add root() to the parent itself. Binding has
     * to happen here, before any setter touches the view fields.
     */
    public QuestionItemWrapper(LayoutInflater inflater, ViewGroup parent) {
        this.inflater = inflater;
        root = inflater.inflate(R.layout.question_select_item, parent, false);
        ButterKnife.bind(this, root);
    }

    public View root() {
        return root;
    }

    public boolean isClickLock() {
        return clickLock;
    }

    public void setClickLock(boolean clickLock) {
        this.clickLock = clickLock;
    }

    private boolean clickLock = false;
    /**
     * A tap is ignored while clickLock is true, so a checked row or a row already marked right or
     * wrong cannot fire again.
     */
    @OnClick(R.id.layout)
    public void layout() {
        if (clickLock) {
            return;
        }
        if (listener != null) {
            listener.onClick(this, pos, answer);
        }
    }

    public void checked() {
        seqNormalTV.setVisibility(View.GONE);
        seqCheckedTV.setVisibility(View.VISIBLE);
        clickLock = true;
        isChecked = true;
    }

    public void unchecked() {
        seqNormalTV.setVisibility(View.VISIBLE);
        seqCheckedTV.setVisibility(View.GONE);
        clickLock = false;
        isChecked = false;
    }

    boolean isChecked = false;

    /**
     * Only checked(), unchecked() and revertChecked() keep this flag and the visible labels in
     * step; setChecked changes the flag alone.
     */
    public boolean isChecked() {
        return isChecked;
    }

    public void setChecked(boolean checked) {
        isChecked = checked;
    }

    /**
     * Flips the flag, then the chosen method sets it again to the same value while updating the
     * views and the lock. For example, false becomes true, checked() runs, and the row is locked.
     */
    public void revertChecked() {
        isChecked = !isChecked;
        if (isChecked) {
            checked();
        } else {
            unchecked();
        }
    }

    /**
     * Both sequence labels get the same text, so checking only changes which styled label shows.
     * The content is rendered as rich text, not plain text.
     */
    public void setContent(int pos, String seq, String content, String answer) {
        this.pos = pos;
        this.answer = answer;
        seqNormalTV.setText(seq);
        seqCheckedTV.setText(seq);
        RichText.from(content).into(contentTV);
    }

    public void setTextSize(float textSize) {
        contentTV.setTextSize(textSize);
    }

    /**
     * Null clears both icons and unlocks the row. True or false shows one icon and locks the row
     * against further taps.
     */
    public void setRightOrWrong(Boolean isRight) {
        if (isRight == null) {
            answerRightIV.setVisibility(View.GONE);
            answerWrongIV.setVisibility(View.GONE);
            clickLock = false;
        } else if (isRight) {
            answerRightIV.setVisibility(View.VISIBLE);
            clickLock = true;
        } else {
            answerWrongIV.setVisibility(View.VISIBLE);
            clickLock = true;
        }
    }
}
