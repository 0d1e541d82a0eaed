package com.gardavio.android.encyclopedia.library;

import java.util.List;

import lombok.Data;

/**
 * One page of a list: {records, total, size, current, pages}, pages counted from 1.
 */
@Data
public class ListWrapper<T> {
    public List<T> records;
    public int total;
    public int size;
    public int current;
    public int pages;

    /**
     * True on the last page, so no more pages are to be loaded.
     */
    public boolean isEnd() {
        return current >= pages;
    }
}
