/*
 * Fills a QuestionItemWrapper's view fields from views found by id under the source view, and
 * routes taps on the layout view to target.layout(). Each lookup is a required one, and its string
 * names the field or method used in the error raised when the id is absent. unbind() reverses all
 * of this exactly once.
 */
package com.gardavio.android.encyclopedia.question;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gardavio.android.encyclopedia.R;

public class QuestionItemWrapper_ViewBinding implements Unbinder {
    private QuestionItemWrapper target;

    private View layoutView;

    public QuestionItemWrapper_ViewBinding(final QuestionItemWrapper target, View source) {
        this.target = target;

        target.seqNormalTV = Utils.findRequiredViewAsType(source, R.id.seq_normal, "field 'seqNormalTV'", TextView.class);
        target.seqCheckedTV = Utils.findRequiredViewAsType(source, R.id.seq_checked, "field 'seqCheckedTV'", TextView.class);
        target.contentTV = Utils.findRequiredViewAsType(source, R.id.content, "field 'contentTV'", TextView.class);
        target.answerRightIV = Utils.findRequiredViewAsType(source, R.id.answer_right, "field 'answerRightIV'", ImageView.class);
        target.answerWrongIV = Utils.findRequiredViewAsType(source, R.id.answer_wrong, "field 'answerWrongIV'", ImageView.class);
        layoutView = Utils.findRequiredView(source, R.id.layout, "method 'layout'");
        // ButterKnife's debouncing listener drops taps that arrive in quick succession, so rapid
        // double taps reach layout() only once.
        layoutView.setOnClickListener(new DebouncingOnClickListener() {
          @Override
          public void doClick(View clicked) {
            target.layout();
          }
        });
    }

    /**
     * A second call throws, because target is cleared first. The click listener is removed so the
     * row view no longer holds the wrapper.
     */
    @Override
    public void unbind() {
        QuestionItemWrapper target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.seqNormalTV = null;
        target.seqCheckedTV = null;
        target.contentTV = null;
        target.answerRightIV = null;
        target.answerWrongIV = null;

        layoutView.setOnClickListener(null);
        layoutView = null;
    }
}
