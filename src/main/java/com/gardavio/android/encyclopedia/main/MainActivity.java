/*
 * Hosts four pages behind a bottom navigation bar. indexes and pages are parallel lists: position
 * i holds the menu item id, and the fragment with its selected and unselected icons, for menu item
 * i. Every fragment is added once and hidden. replace then shows the chosen page, hides the one
 * recorded in lastIndex and swaps the two icons. Back sends the task to the background instead of
 * finishing the activity.
 */
package com.gardavio.android.encyclopedia.main;

import android.os.Bundle;

import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;

import com.gardavio.android.encyclopedia.BaseActivity;
import com.gardavio.android.encyclopedia.R;
import com.gardavio.android.encyclopedia.course.CourseFragment;
import com.gardavio.android.encyclopedia.library.LibraryFragment;
import com.gardavio.android.encyclopedia.mine.MineFragment;
import com.google.android.material.bottomnavigation.BottomNavigationView;

import java.util.ArrayList;
import java.util.List;

public class MainActivity extends BaseActivity {

    @BindView(R.id.nav_view)
    BottomNavigationView navView;

    /**
     * The order must match the menu items, because a position in this list also indexes getItem
     * and pages.
     */
    List<Integer> indexes = new ArrayList<>();
    List<PageEntity> pages = new ArrayList<>();
    /**
     * The value -1 means no page is shown yet, so the first replace has no page to hide.
     */
    int lastIndex = -1;

    @Override
    protected int layout() {
        return R.layout.main_activity;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The pages are built anew below, so fragments saved by an earlier instance are not
        // restored beside them.
        super.onCreate(null);
        indexes.add(R.id.navigation_home);
        indexes.add(R.id.navigation_dashboard);
        indexes.add(R.id.navigation_search);
        indexes.add(R.id.navigation_mine);

        pages.add(new PageEntity(new HomeFragment(), R.mipmap.ic_home_selected, R.mipmap.ic_home_unselected));
        pages.add(new PageEntity(new LibraryFragment(), R.mipmap.ic_library_selected, R.mipmap.ic_library_unselected));
        pages.add(new PageEntity(new CourseFragment(), R.mipmap.ic_cource_selected, R.mipmap.ic_course_unselected));
        pages.add(new PageEntity(new MineFragment(), R.mipmap.ic_mine_selected, R.mipmap.ic_mine_unselected));

        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        int i = 0;
        for (PageEntity page : pages) {
            fragmentTransaction.add(R.id.nav_host_fragment, page.getFragment());
            fragmentTransaction.hide(page.getFragment());

            // i walks the menu in the same order as pages, so each item gets its own page's icon.
            navView.getMenu().getItem(i++).setIcon(page.getUnselectedId());
        }
        fragmentTransaction.commit();
        // Home is shown directly, before the listener is installed.
        replace(R.id.navigation_home);

        // The bar keeps no selection from an earlier instance, so it marks Home like the pages.
        navView.setSaveEnabled(false);
        // A null tint lets the swapped icon drawables show their own colors.
        navView.setItemIconTintList(null);
        navView.setOnNavigationItemSelectedListener((item) -> {
            replace(item.getItemId());
            return true;
        });
    }

    public void replace(int indexId) {
        // The menu id is mapped to a position. For example, navigation_search is at position 2,
        // which selects CourseFragment.
        int index = indexes.indexOf(indexId);

        // Choosing the current item again does nothing.
        if (lastIndex == index) {
            return;
        }

        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        if (lastIndex >= 0) {
            fragmentTransaction.hide(pages.get(lastIndex).getFragment());
            navView.getMenu().getItem(lastIndex).setIcon(pages.get(lastIndex).getUnselectedId());
        }
        fragmentTransaction.show(pages.get(index).getFragment());
        navView.getMenu().getItem(index).setIcon(pages.get(index).getSelectedId());
        fragmentTransaction.commit();
        // The page fragment's own show method is called each time the page becomes the current
        // one.
        pages.get(index).getFragment().show();

        lastIndex = index;
    }

    public void select(int itemId) {
        // Changing the selection goes through the listener set in onCreate, so replace runs as it
        // would for a tap.
        navView.setSelectedItemId(itemId);
    }

    @Override
    public void onBackPressed() {
        moveTaskToBack(false);
    }

    @Override
    public boolean darkMode() {
        return false;
    }
}
