// Stands in for BaseRecyclerViewAdapterHelper 2.x (entity.AbstractExpandableItem): only 3.x/4.x are served, with
// another API. Written from the app's calls.
package com.chad.library.adapter.base.entity;

import java.util.List;

/**
 * A row that BaseQuickAdapter.expand / collapse can open and close. The sub items stay here while
 * collapsed.
 */
public abstract class AbstractExpandableItem<T> {
    private boolean expanded;
    private List<T> subItems;

    public abstract int getLevel();

    public boolean isExpanded() {
        return expanded;
    }

    public void setExpanded(boolean expanded) {
        this.expanded = expanded;
    }

    public List<T> getSubItems() {
        return subItems;
    }

    public void setSubItems(List<T> subItems) {
        this.subItems = subItems;
    }

    public boolean hasSubItem() {
        return subItems != null && !subItems.isEmpty();
    }
}
