package androidx.viewpager2.adapter;

import androidx.collection.LongSparseArray;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

/**
 * Not part of androidx: the app's own base of question.FragmentAdapter. It lives in this package
 * to reach FragmentStateAdapter's package-private mFragments, the pages created so far, keyed by
 * item id (the position, since item ids are not overridden).
 */
public abstract class SimpleFragmentStateAdapter extends FragmentStateAdapter {

    public SimpleFragmentStateAdapter(FragmentActivity activity) {
        super(activity);
    }

    public SimpleFragmentStateAdapter(Fragment fragment) {
        super(fragment);
    }

    /**
     * The live fragment of that position, or null if it is not created.
     */
    public Fragment getFragment(long position) {
        return mFragments.get(position);
    }

    public LongSparseArray<Fragment> getFragments() {
        return mFragments;
    }
}
