// Stands in for BaseRecyclerViewAdapterHelper 2.x (entity.MultiItemEntity): only 3.x/4.x are served, with another
// API. Written from the app's calls.
package com.chad.library.adapter.base.entity;

/**
 * A row of a BaseMultiItemQuickAdapter; the type picks the row layout.
 */
public interface MultiItemEntity {
    int getItemType();
}
