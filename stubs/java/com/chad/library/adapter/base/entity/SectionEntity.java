// Stands in for BaseRecyclerViewAdapterHelper 2.x (entity.SectionEntity): only 3.x/4.x are served, with another
// API. Written from the app's calls.
package com.chad.library.adapter.base.entity;

/**
 * A row of a BaseSectionQuickAdapter: a section head when isHeader is true, else an item.
 */
public class SectionEntity<T> {
    public boolean isHeader;
    public T t;

    public SectionEntity(T t) {
        this.t = t;
    }
}
