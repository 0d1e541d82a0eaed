package com.gardavio.android.encyclopedia;

import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import butterknife.ButterKnife;

import pub.devrel.easypermissions.EasyPermissions;

/**
 * Base of the app's screens: sets the layout, binds it, and colours the status bar. The binding
 * finds the optional `toolbar` and wires the optional `back` view to back().
 */
public abstract class BaseActivity extends AppCompatActivity {

    public Toolbar toolbar;

    protected abstract int layout();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(layout());
        ButterKnife.bind(this);
        // Dark icons on a white status bar; screens returning false keep the theme's bar.
        if (darkMode() && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            getWindow().setStatusBarColor(Color.WHITE);
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
    }

    public boolean darkMode() {
        return true;
    }

    /**
     * Toolbar back. The system back button is not routed here; screens that want that override
     * onBackPressed themselves.
     */
    public void back() {
        finish();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Lets EasyPermissions re-run any @AfterPermissionGranted method.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }
}
