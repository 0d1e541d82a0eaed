/*
 * Shows a logout confirmation popup whose two buttons are bound when its content view is created.
 * Confirming calls the caller's Callback, if one was given, and then dismisses the popup;
 * cancelling only dismisses it.
 */
package com.gardavio.android.encyclopedia.mine;

import android.content.Context;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.gardavio.android.encyclopedia.R;

import razerdp.basepopup.BasePopupWindow;

public class LogoutPopup extends BasePopupWindow {

    Callback callback;

    public LogoutPopup(Context context, Callback callback) {
        super(context);
        this.callback = callback;
    }

    @Override
    public View onCreateContentView() {
        View contentView = createPopupById(R.layout.mine_logout_popup);
        // Binding happens here, after inflation, because the buttons exist only once the content
        // view does.
        ButterKnife.bind(this, contentView);
        return contentView;
    }

    @OnClick(R.id.logout)
    public void logout() {

        if (callback != null) {
            callback.logout();
        }

        dismiss(true);
    }

    @OnClick(R.id.cancel)
    public void cancel() {
        dismiss(true);
    }

    interface Callback {
        void logout();
    }
}
