/*
 * Binds views of QuestionCardActivity. It looks up the list, the title and the two buttons by id
 * and stores them in the activity's fields. It also routes button clicks to submit() and clear().
 * unbind() reverses all of this and may run only once.
 */
package com.gardavio.android.encyclopedia.question;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gardavio.android.encyclopedia.BaseActivity_ViewBinding;
import com.gardavio.android.encyclopedia.R;

public class QuestionCardActivity_ViewBinding  extends BaseActivity_ViewBinding {
    private QuestionCardActivity target;

    private View submitView;


    private View clearView;

    public QuestionCardActivity_ViewBinding(QuestionCardActivity target) {
        // Binds against the window's decor view, so every id must exist in the activity's inflated
        // layout.
        this(target, target.getWindow().getDecorView());
    }

    public QuestionCardActivity_ViewBinding(final QuestionCardActivity target, View source) {
        super(target, source);

        this.target = target;

        // Required lookups fail right away with a message naming the field if the id is missing or
        // the view has the wrong type.
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recyclerView'", RecyclerView.class);
        target.titleTV = Utils.findRequiredViewAsType(source, R.id.title_text, "field 'titleTV'", TextView.class);



        View view;
        // The same view serves both as the field value and as the click source, so it is kept in
        // submitView for unbind to detach.
        view = Utils.findRequiredView(source, R.id.submit, "field 'submitBtn' and method 'submit'");
        target.submitBtn = Utils.castView(view, R.id.submit, "field 'submitBtn'", Button.class);
        submitView = view;
        // The debouncing listener drops a second click that arrives together with the first, so
        // submit() does not run twice for one double tap.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.submit();
            }
        });
        view = Utils.findRequiredView(source, R.id.clear, "field 'clearBtn' and method 'clear'");
        target.clearBtn = Utils.castView(view, R.id.clear, "field 'clearBtn'", Button.class);
        clearView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.clear();
            }
        });
    }

    @Override
    public void unbind() {
        QuestionCardActivity target = this.target;
        // A second call throws, because target is set to null on the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recyclerView = null;
        target.titleTV = null;
        target.submitBtn = null;
        target.clearBtn = null;


        // Clearing the listeners drops the references from the buttons to the activity, so the
        // views no longer keep it reachable.
        submitView.setOnClickListener(null);
        submitView = null;

        clearView.setOnClickListener(null);
        clearView = null;
        super.unbind();
    }
}
