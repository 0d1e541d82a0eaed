package com.gardavio.android.encyclopedia.mine;

import android.content.Context;
import android.view.View;

import com.gardavio.android.encyclopedia.R;

import razerdp.basepopup.BasePopupWindow;

/**
 * Sex choice popup. The caller gets the code sent to the server ("1" male, "0" female) and the
 * label to show.
 */
public class SexPopup extends BasePopupWindow {

    Callback callback;

    public SexPopup(Context context, Callback callback) {
        super(context);
        this.callback = callback;
    }

    @Override
    public View onCreateContentView() {
        View contentView = createPopupById(R.layout.mine_sex_popup);
        // callback is read at click time: the content view is made before the constructor sets it.
        contentView.findViewById(R.id.male).setOnClickListener(v -> select("1", "男"));
        contentView.findViewById(R.id.female).setOnClickListener(v -> select("0", "女"));
        contentView.findViewById(R.id.cancel).setOnClickListener(v -> dismiss(true));
        return contentView;
    }

    void select(String code, String label) {
        callback.select(code, label);
        dismiss(true);
    }

    interface Callback {
        void select(String code, String label);
    }
}
