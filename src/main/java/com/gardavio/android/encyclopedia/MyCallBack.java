package com.gardavio.android.encyclopedia;

import android.content.Context;
import android.text.TextUtils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Unwraps BaseEntity: success goes to success(result, message), which calls success(result); a
 * refusal goes to fail(entity), which calls fail(message); an HTTP or network error goes to
 * fail(String), which shows the message as a toast.
 */
public class MyCallBack<T> implements Callback<BaseEntity<T>> {

    /**
     * Every caller passes its screen; messages are shown through Utils.toast, which uses the
     * application context, so it is not kept.
     */
    public MyCallBack(Context context) {
    }

    @Override
    public void onResponse(Call<BaseEntity<T>> call, Response<BaseEntity<T>> response) {
        BaseEntity<T> entity = response.body();
        if (entity == null) {
            fail("服务器错误(" + response.code() + ")");
        } else if (entity.success) {
            success(entity.result, entity.message);
        } else {
            fail(entity);
        }
    }

    @Override
    public void onFailure(Call<BaseEntity<T>> call, Throwable t) {
        fail("网络连接失败，请稍后重试");
    }

    public void success(T data) {
    }

    public void success(T data, String message) {
        success(data);
    }

    public void fail(BaseEntity<T> entity) {
        fail(entity.message);
    }

    public void fail(String message) {
        if (!TextUtils.isEmpty(message)) {
            Utils.toast(message);
        }
    }
}
