/*
 * Base for fragments that hold back one-time setup until the fragment both has its view and has
 * been shown, and that route runtime permission results through EasyPermissions. Subclasses supply
 * a layout id, onInit for the one-time setup and onLoadData for refreshing. onCreateView inflates
 * the layout, binds views with ButterKnife, then marks the view ready. Both show() and view
 * creation funnel into logic(), which checks the three flags.
 */
package com.gardavio.android.encyclopedia.main;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;

import java.util.List;

import pub.devrel.easypermissions.AppSettingsDialog;
import pub.devrel.easypermissions.EasyPermissions;

public abstract class BaseFragment extends Fragment implements EasyPermissions.PermissionCallbacks{

    public ViewGroup root;

    /**
     * Set once onInit has run, so it never runs twice.
     */
    protected boolean isInited = false;
    protected boolean isShow = false;
    protected boolean isCreateView = false;

    /**
     * 显示时调用
     */
    public void show(){
        isShow = true;
        logic();
    }

    public abstract int getLayoutId();
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        root = (ViewGroup)inflater.inflate(getLayoutId(),container,false);
        ButterKnife.bind(this, root);
        onCreateView();
        return root;
    }

    public void onCreateView(){
        isCreateView = true;
        logic();
    }

    // 可以被子类重写的方法
    protected void onShow(){};

    /**
     * Runs onInit the first time both flags are true, whichever of show() or view creation comes
     * second; onShow then runs on every call, even before init. Example: show() first leaves init
     * pending, and the later view creation triggers onInit and then onShow.
     */
    private void logic(){
        if(!isInited && isCreateView && isShow){
            onInit();
            isInited = true;
        }
        onShow();
    }

    // 数据初始化
    protected abstract void onInit();

    /**
     * 更新数据
     */
    public abstract void onLoadData();


    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {

    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        // The dialog that sends the user to the settings screen appears only when a permission was
        // permanently denied.
        if (EasyPermissions.somePermissionPermanentlyDenied(this, perms)) {
            new AppSettingsDialog.Builder(this)
                    .setTitle("权限申请")
                    .setRationale("当前应用部分权限未被授予，请去设置页面授予权限")
                    .setNegativeButton("取消")
                    .setPositiveButton("去设置")
                    .build()
                    .show();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // EasyPermissions calls back onPermissionsGranted or onPermissionsDenied and any method
        // annotated with this request code.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }
}
