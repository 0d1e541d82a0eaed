/*
 * Renders the flattened course list. Group rows use the section layout through convertHead and
 * child rows use the item layout through convert. Both color the name to show the selected state,
 * and both set the video icon and the pay badge from the row's section. setSelected keeps a single
 * selected row by clearing the previous one before it marks the new one.
 */
package com.gardavio.android.encyclopedia.course;

import android.graphics.Color;

import com.chad.library.adapter.base.BaseSectionQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.SectionEntity;
import com.gardavio.android.encyclopedia.R;

import java.util.List;

public class CourseDetailAdapter extends BaseSectionQuickAdapter<SectionEntity<CourseSection>, BaseViewHolder> {

    public CourseDetailAdapter(List<SectionEntity<CourseSection>> data) {
        super(R.layout.course_detail_item, R.layout.course_detail_section, data);
    }

    /**
     * The only entity whose flag is set; clearing it on the next selection keeps one highlight.
     */
    SectionEntity<CourseSection> lastSelected;

    /**
     * position indexes the data list, so callers must range-check first, as play does. The full
     * redraw repaints both the old and the new row.
     */
    public void setSelected(int position) {
        SectionEntity<CourseSection> selected = getData().get(position);
        if(lastSelected != null)
            lastSelected.t.setSelected(false);
        selected.t.setSelected(true);
        notifyDataSetChanged();
        lastSelected = selected;
    }

    @Override
    protected void convertHead(BaseViewHolder helper, SectionEntity<CourseSection> item) {
        // Group rows use a darker unselected color than child rows; both use the same selected
        // color.
        helper.setText(R.id.name, item.t.name)
                .setTextColor(R.id.name, Color.parseColor(item.t.isSelected() ? "#FC3E33" : "#323232"))
                .setGone(R.id.video_play_image, item.t.haveVideo())
                .setGone(R.id.video_need_pay, item.t.needPay())
        ;
    }

    @Override
    protected void convert(BaseViewHolder helper, SectionEntity<CourseSection> item) {
        helper.setText(R.id.name, item.t.name)
                .setTextColor(R.id.name, Color.parseColor(item.t.isSelected() ? "#FC3E33" : "#838383"))
                .setGone(R.id.video_play_image, item.t.haveVideo())
                .setGone(R.id.video_need_pay, item.t.needPay())
        ;
    }

}
