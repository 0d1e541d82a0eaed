// Stand-in for AppIntro's AppIntroViewPager (com.github.paolorotolo.appintro); only a support-library
// build is served: the ViewPager that pages the slides.
package com.github.paolorotolo.appintro;

import android.content.Context;
import android.util.AttributeSet;

import androidx.viewpager.widget.ViewPager;

public class AppIntroViewPager extends ViewPager {

    public AppIntroViewPager(Context context) {
        super(context);
    }

    public AppIntroViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
