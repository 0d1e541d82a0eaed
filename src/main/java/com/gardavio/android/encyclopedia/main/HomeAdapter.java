/*
 * Binds each Course to one row of the home list layout, filling in the title, teacher, category,
 * price, learner count and cover image.
 */
package com.gardavio.android.encyclopedia.main;

import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.gardavio.android.encyclopedia.R;
import com.gardavio.android.encyclopedia.Utils;
import com.gardavio.android.encyclopedia.course.Course;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.List;

public class HomeAdapter extends BaseQuickAdapter<Course, BaseViewHolder> {

    public HomeAdapter(List<Course> data) {
        super(R.layout.main_home_item, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, Course item) {
        // The category label and the learner count are hidden when their text is null or empty, so
        // rows without them leave no blank label.
        helper.setText(R.id.title, item.getName())
                .setText(R.id.teacher, item.getTeacher())
                .setText(R.id.type, item.getType_dictText())
                .setVisible(R.id.type, !TextUtils.isEmpty(item.getType_dictText()))
                .setText(R.id.price, item.getPrice())
                .setText(R.id.person_count, item.learnStuCount + "人正在学习")
                .setVisible(R.id.person_count, !TextUtils.isEmpty(item.learnStuCount));
        SimpleDraweeView draweeView = helper.getView(R.id.image_view);
        // The stored picUrl goes through Utils.image before loading, the same way the banner
        // images do.
        draweeView.setImageURI(Utils.image(item.picUrl));

    }
}
