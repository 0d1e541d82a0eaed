// Stand-in for AppIntro's AppIntro2 (com.github.paolorotolo.appintro); only a support-library build is
// served. Shows getLayoutId()'s layout, pages the slides in its `view_pager` and draws one dot per slide
// in its `indicator_container`.
package com.github.paolorotolo.appintro;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import java.util.ArrayList;
import java.util.List;

/**
 * Pages the slides and colours the dots, but never calls onSkipPressed or onDonePressed, because
 * its layout has no skip or done button. In AppIntro, pressing skip or done calls them, so a
 * subclass that finishes the intro from those methods never finishes here.
 */
public abstract class AppIntro2 extends AppCompatActivity {

    private final List<Fragment> slides = new ArrayList<>();
    private FragmentPagerAdapter adapter;
    private LinearLayout indicator;
    private int selectedColor = Color.WHITE;
    private int unselectedColor = Color.GRAY;
    private int currentPosition;

    protected abstract int getLayoutId();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutId());
        AppIntroViewPager pager = findViewById(getResources().getIdentifier("view_pager", "id", getPackageName()));
        FrameLayout indicatorContainer = findViewById(getResources().getIdentifier("indicator_container", "id", getPackageName()));
        indicator = new LinearLayout(this);
        indicatorContainer.addView(indicator, new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        adapter = new FragmentPagerAdapter(getSupportFragmentManager(), FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
            @Override
            public Fragment getItem(int position) {
                return slides.get(position);
            }

            @Override
            public int getCount() {
                return slides.size();
            }
        };
        pager.setAdapter(adapter);
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                Fragment oldFragment = slides.get(currentPosition);
                currentPosition = position;
                showIndicator();
                onSlideChanged(oldFragment, slides.get(position));
            }
        });
    }

    public void addSlide(Fragment fragment) {
        slides.add(fragment);
        adapter.notifyDataSetChanged();
        int size = (int) (8 * getResources().getDisplayMetrics().density);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(size, size);
        params.setMargins(size / 2, size / 2, size / 2, size / 2);
        View dot = new View(this);
        GradientDrawable circle = new GradientDrawable();
        circle.setShape(GradientDrawable.OVAL);
        dot.setBackground(circle);
        indicator.addView(dot, params);
        showIndicator();
    }

    public void setIndicatorColor(int selectedIndicatorColor, int unselectedIndicatorColor) {
        selectedColor = selectedIndicatorColor;
        unselectedColor = unselectedIndicatorColor;
        showIndicator();
    }

    /** The layout has no next / done button, which is the disabled state; so there is nothing to switch. */
    public void setProgressButtonEnabled(boolean progressButtonEnabled) {
    }

    private void showIndicator() {
        for (int i = 0; i < indicator.getChildCount(); i++) {
            ((GradientDrawable) indicator.getChildAt(i).getBackground())
                    .setColor(i == currentPosition ? selectedColor : unselectedColor);
        }
    }

    public void onSkipPressed(Fragment currentFragment) {
    }

    public void onDonePressed(Fragment currentFragment) {
    }

    public void onSlideChanged(@Nullable Fragment oldFragment, @Nullable Fragment newFragment) {
    }
}
