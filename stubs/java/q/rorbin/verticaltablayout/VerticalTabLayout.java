// Stand-in for VerticalTabLayout (q.rorbin.verticaltablayout), which no registry serves: a scrolling
// column of TabViews built from a TabAdapter, one of them selected, with selection listeners.
package q.rorbin.verticaltablayout;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import java.util.ArrayList;
import java.util.List;

import q.rorbin.verticaltablayout.adapter.TabAdapter;
import q.rorbin.verticaltablayout.widget.TabView;

public class VerticalTabLayout extends ScrollView {

    private final LinearLayout tabStrip;
    private final List<OnTabSelectedListener> listeners = new ArrayList<>();
    private int selectedPosition;

    public VerticalTabLayout(Context context) {
        this(context, null);
    }

    public VerticalTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        tabStrip = new LinearLayout(context);
        tabStrip.setOrientation(LinearLayout.VERTICAL);
        addView(tabStrip, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    /** Replaces the tabs with the adapter's; the first tab starts selected, without notifying. */
    public void setTabAdapter(TabAdapter adapter) {
        tabStrip.removeAllViews();
        selectedPosition = 0;
        for (int i = 0; i < adapter.getCount(); i++) {
            TabView tab = new TabView(getContext());
            tab.setTitle(adapter.getTitle(i));
            if (adapter.getBackground(i) != 0) {
                tab.setBackgroundResource(adapter.getBackground(i));
            }
            int position = i;
            tab.setOnClickListener(v -> setTabSelected(position));
            tabStrip.addView(tab, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        }
        showSelection();
    }

    public void addOnTabSelectedListener(OnTabSelectedListener listener) {
        listeners.add(listener);
    }

    public int getSelectedTabPosition() {
        return selectedPosition;
    }

    public void setTabSelected(int position) {
        setTabSelected(position, true);
    }

    /** Selects the tab; listeners hear of it only when notify is true. */
    public void setTabSelected(int position, boolean notify) {
        if (position < 0 || position >= tabStrip.getChildCount()) {
            return;
        }
        boolean reselected = position == selectedPosition;
        selectedPosition = position;
        showSelection();
        if (notify) {
            TabView tab = (TabView) tabStrip.getChildAt(position);
            for (OnTabSelectedListener listener : new ArrayList<>(listeners)) {
                if (reselected) {
                    listener.onTabReselected(tab, position);
                } else {
                    listener.onTabSelected(tab, position);
                }
            }
        }
    }

    /**
     * Selection shows only through setChecked; the library's VerticalTabLayout also draws an
     * indicator bar beside the selected tab, set by its indicator attributes, which this stub
     * neither reads nor draws.
     */
    private void showSelection() {
        for (int i = 0; i < tabStrip.getChildCount(); i++) {
            ((TabView) tabStrip.getChildAt(i)).setChecked(i == selectedPosition);
        }
    }

    public interface OnTabSelectedListener {
        void onTabSelected(TabView tab, int position);

        void onTabReselected(TabView tab, int position);
    }
}
