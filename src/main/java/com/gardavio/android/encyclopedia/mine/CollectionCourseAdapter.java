/*
 * Binds each collected Course to one row: title, teacher, type label, price and cover image. It
 * also registers the cancel_collection button so its taps reach the activity's item-child
 * listener.
 */
package com.gardavio.android.encyclopedia.mine;

import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.gardavio.android.encyclopedia.R;
import com.gardavio.android.encyclopedia.Utils;
import com.gardavio.android.encyclopedia.course.Course;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.List;

class CollectionCourseAdapter extends BaseQuickAdapter<Course, BaseViewHolder> {
    public CollectionCourseAdapter(List<Course> data) {
        super(R.layout.mine_collection_course_item, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, Course item) {
        // The type label is hidden when its text is null or empty, so a row without a type shows
        // no blank label.
        helper.setText(R.id.title, item.getName())
                .setText(R.id.teacher, item.getTeacher())
                .setText(R.id.type, item.getType_dictText())
                .setVisible(R.id.type, !TextUtils.isEmpty(item.getType_dictText()))
                .setText(R.id.price, item.getPrice())
                .addOnClickListener(R.id.cancel_collection);
        SimpleDraweeView imageView = helper.getView(R.id.image_view);
        imageView.setImageURI(Utils.image(item.picUrl));
    }
}
