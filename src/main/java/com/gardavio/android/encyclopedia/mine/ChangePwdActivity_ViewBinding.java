/*
 * Wires ChangePwdActivity's three password fields and its submit button. The constructor looks up
 * each view by id, throwing on a missing or wrongly typed view, and routes submit clicks to the
 * activity. unbind clears the fields and the listener, then the base bindings.
 */
package com.gardavio.android.encyclopedia.mine;

import android.view.View;
import android.widget.EditText;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gardavio.android.encyclopedia.BaseActivity_ViewBinding;
import com.gardavio.android.encyclopedia.R;

public class ChangePwdActivity_ViewBinding extends BaseActivity_ViewBinding {
    private ChangePwdActivity target;

    private View submitView;

    public ChangePwdActivity_ViewBinding(ChangePwdActivity target) {
        // With no source view given, the lookups search the activity window's decor view.
        this(target, target.getWindow().getDecorView());
    }

    public ChangePwdActivity_ViewBinding(final ChangePwdActivity target, View source) {
        super(target, source);

        this.target = target;

        target.pwdOriginET = Utils.findRequiredViewAsType(source, R.id.pwd_origin, "field 'pwdOriginET'", EditText.class);
        target.pwdNewET = Utils.findRequiredViewAsType(source, R.id.pwd_new, "field 'pwdNewET'", EditText.class);
        target.pwdAgainET = Utils.findRequiredViewAsType(source, R.id.pwd_again, "field 'pwdAgainET'", EditText.class);
        submitView = Utils.findRequiredView(source, R.id.submit, "method 'submit'");
        // The debouncing listener ignores rapid repeat clicks, which adds a first guard ahead of
        // isLock in submit.
        submitView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.submit();
            }
        });
    }

    @Override
    public void unbind() {
        ChangePwdActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // target is cleared before the fields, so a repeated unbind throws at the null check
        // instead of clearing twice.
        this.target = null;

        target.pwdOriginET = null;
        target.pwdNewET = null;
        target.pwdAgainET = null;

        submitView.setOnClickListener(null);
        submitView = null;

        super.unbind();
    }
}
