/*
 * Binds each Course to a row inflated from main_course_item. It fills the title, teacher,
 * description, type tag and price texts, and loads the course picture into a Fresco
 * SimpleDraweeView.
 */
package com.gardavio.android.encyclopedia.course;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.gardavio.android.encyclopedia.R;
import com.gardavio.android.encyclopedia.Utils;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.List;

public class CourseAdapter extends BaseQuickAdapter<Course, BaseViewHolder> {
    public CourseAdapter(List<Course> list) {
        super(R.layout.main_course_item, list);
    }

    @Override
    protected void convert(BaseViewHolder helper, Course item) {
        // The price cell shows getPrice's label, not the raw amount.
        helper.setText(R.id.title, item.getName())
                .setText(R.id.teacher, item.getTeacher())
                .setText(R.id.desc, item.getCourseDesc())
                .setText(R.id.tag, item.getType_dictText())
                .setText(R.id.price, item.getPrice());
        SimpleDraweeView imageView = helper.getView(R.id.image_view);
        // The stored picture URL passes through Utils.image before Fresco loads it.
        imageView.setImageURI(Utils.image(item.getPicUrl()));
    }
}
