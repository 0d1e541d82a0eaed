/*
 * Shows a four-slide intro pager over the app's first screen and closes itself on skip, done or
 * back. The fourth slide is built with the flag that shows its own button, and the library's
 * progress button is disabled, so the user leaves through that button, skip or back.
 */
package com.gardavio.android.encyclopedia;

import android.graphics.Color;
import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.github.paolorotolo.appintro.AppIntro2;
import com.leaf.library.StatusBarUtil;

public class MyWelcomeActivity extends AppIntro2 {

    @Override
    protected int getLayoutId() {
        return R.layout.welcome_activity;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtil.setTransparentForWindow(this);
        addSlide(WelcomeFragment.newInstance(R.mipmap.welcome_1));
        addSlide(WelcomeFragment.newInstance(R.mipmap.welcome_2));
        addSlide(WelcomeFragment.newInstance(R.mipmap.welcome_3));
        // Only this slide gets the true flag, which makes WelcomeFragment show the button that
        // calls onDonePressed.
        addSlide(WelcomeFragment.newInstance(R.mipmap.welcome_4, true));
        setProgressButtonEnabled(false);
        setIndicatorColor(Color.parseColor("#24BC77"), Color.parseColor("#8AE5D6"));
    }

    @Override
    public void onSkipPressed(Fragment currentFragment) {
        // Finishing uncovers the screen that SplashActivity started beneath this one.
        finish();
    }

    @Override
    public void onDonePressed(Fragment currentFragment) {
        finish();
    }

    @Override
    public void onSlideChanged(@Nullable Fragment oldFragment, @Nullable Fragment newFragment) {

    }

    @Override
    public void onBackPressed() {
        finish();
    }
}
