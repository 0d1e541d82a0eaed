// Stand-in for VerticalTabLayout's TabAdapter (q.rorbin.verticaltablayout), which no registry serves:
// says how many tabs there are and what each shows.
package q.rorbin.verticaltablayout.adapter;

import q.rorbin.verticaltablayout.widget.ITabView;

public interface TabAdapter {
    int getCount();

    ITabView.TabTitle getTitle(int position);

    ITabView.TabBadge getBadge(int position);

    ITabView.TabIcon getIcon(int position);

    /** A background resource for the tab, or 0 for none. */
    int getBackground(int position);
}
