package com.gardavio.android.encyclopedia;

import android.content.Context;
import android.text.TextUtils;

/**
 * For calls whose answer the caller ignores: like MyCallBack, and it also shows the server's
 * message on success.
 */
public class MySimpleCallBack<T> extends MyCallBack<T> {

    public MySimpleCallBack(Context context) {
        super(context);
    }

    @Override
    public void success(T data, String message) {
        if (!TextUtils.isEmpty(message)) {
            Utils.toast(message);
        }
        success(data);
    }
}
