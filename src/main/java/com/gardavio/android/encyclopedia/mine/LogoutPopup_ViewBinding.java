/*
 * Wires the popup's logout and cancel buttons to LogoutPopup.logout and LogoutPopup.cancel through
 * debounced click listeners. It binds no fields, only clicks, and it keeps each view so that
 * unbind can detach the listeners.
 */
package com.gardavio.android.encyclopedia.mine;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gardavio.android.encyclopedia.R;

public class LogoutPopup_ViewBinding implements Unbinder {
    private LogoutPopup target;

    private View logoutView;

    private View cancelView;

    public LogoutPopup_ViewBinding(LogoutPopup target, View source) {
        this.target = target;

        // One local is reused for both lookups, but each view is also stored in a field because
        // unbind needs it later.
        View view;
        view = Utils.findRequiredView(source, R.id.logout, "method 'logout'");
        logoutView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.logout();
            }
        });
        view = Utils.findRequiredView(source, R.id.cancel, "method 'cancel'");
        cancelView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.cancel();
            }
        });
    }

    @Override
    public void unbind() {
        // Setting target to null makes a repeated unbind throw instead of clearing twice.
        if (this.target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        logoutView.setOnClickListener(null);
        logoutView = null;
        cancelView.setOnClickListener(null);
        cancelView = null;

    }
}
