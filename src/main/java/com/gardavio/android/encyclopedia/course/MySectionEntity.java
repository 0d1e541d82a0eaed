/*
 * Wraps an item for a sectioned list, setting the inherited header flag after the data-only
 * constructor.
 */
package com.gardavio.android.encyclopedia.course;

import com.chad.library.adapter.base.entity.SectionEntity;

public class MySectionEntity<T> extends SectionEntity<T> {
    public MySectionEntity(T data, boolean isHeader) {
        super(data);
        super.isHeader = isHeader;
    }
}
