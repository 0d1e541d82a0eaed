/*
 * Validates the old, new and repeated passwords entered on screen, then sends them with the saved
 * username through MineService.updatePassword. The screen closes on success. On failure, the base
 * failure handling runs and the form can be submitted again.
 */
package com.gardavio.android.encyclopedia.mine;

import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.gardavio.android.encyclopedia.BaseActivity;
import com.gardavio.android.encyclopedia.Common;
import com.gardavio.android.encyclopedia.MySimpleCallBack;
import com.gardavio.android.encyclopedia.R;
import com.gardavio.android.encyclopedia.Utils;

public class ChangePwdActivity extends BaseActivity {
    @BindView(R.id.pwd_origin)
    EditText pwdOriginET;
    @BindView(R.id.pwd_new)
    EditText pwdNewET;
    @BindView(R.id.pwd_again)
    EditText pwdAgainET;

    MineService mineService = Utils.retrofit.create(MineService.class);
    @Override
    protected int layout() {
        return R.layout.mine_change_pwd_activity;
    }

    @OnClick(R.id.submit)
    public void submit(){
        // Trimming makes an entry of only spaces count as empty.
        String pwdOrigin = pwdOriginET.getText().toString().trim();
        String pwdNew = pwdNewET.getText().toString().trim();
        String pwdAgain = pwdAgainET.getText().toString().trim();
        if (pwdOrigin.length() == 0){
            Utils.toast("原密码不能为空");
            return;
        }

        if (pwdNew.length() == 0){
            Utils.toast("新密码不能为空");
            return;
        }

        // The checks run in order and stop at the first failure, so only one toast is shown.
        if (pwdOrigin.equals(pwdNew)){
            Utils.toast("新旧密码不能相同");
            return;
        }

        if (!pwdAgain.equals(pwdNew)){
            Utils.toast("两次密码不一致");
            return;
        }

        // isLock blocks repeat submits while a request is pending. It is reset only on failure,
        // because success finishes the activity.
        if (isLock) return;
        isLock = true;

        String username = Common.load().username;
        // The argument order matches the ChangePwd fields: username, oldpassword, password,
        // confirmpassword.
        mineService.updatePassword(new ChangePwd(username, pwdOrigin, pwdNew, pwdAgain)).enqueue(new MySimpleCallBack<Object>(this) {
            @Override
            public void success(Object obj) {
                finish();
            }

            @Override
            public void fail(String msg) {
                super.fail(msg);
                isLock = false;
            }
        });
    }

    boolean isLock;
}
