// Stand-in for FlowLayout's TagAdapter (com.zhy.view.flowlayout), which no registry serves: holds the
// tag data, makes a view per tag and hears a tap on a tag.
package com.zhy.view.flowlayout;

import android.view.View;

import java.util.List;

public abstract class TagAdapter<T> {

    private final List<T> datas;

    public TagAdapter(List<T> datas) {
        this.datas = datas;
    }

    public int getCount() {
        return datas.size();
    }

    public T getItem(int position) {
        return datas.get(position);
    }

    public abstract View getView(FlowLayout parent, int position, T t);

    /** Called when the tag at position is tapped. */
    public void onSelected(int position, View view) {
    }
}
