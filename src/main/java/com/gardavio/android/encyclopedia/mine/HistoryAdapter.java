/*
 * Binds each History to a row of mine_history_item. The check icon reflects isChecked, and the
 * prefix and title texts come from History's getters. Clicks on the check icon and on the delete
 * button go to the activity's child-click listener, which tells them apart by view id.
 */
package com.gardavio.android.encyclopedia.mine;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.gardavio.android.encyclopedia.R;

import java.util.List;

public class HistoryAdapter extends BaseQuickAdapter<History, BaseViewHolder> {

    public HistoryAdapter(List<History> data) {
        super(R.layout.mine_history_item, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, History item) {
        helper.setImageResource(R.id.check_image, item.isChecked() ? R.mipmap.ic_history_checked : R.mipmap.ic_history_uncheck)
                .setText(R.id.question_type, item.getQuestionType())
                .setText(R.id.course_name, item.getCourseName())
                .setText(R.id.course_teacher, item.getCourseTeacher())
                .setText(R.id.title, item.getTitle())
                .addOnClickListener(R.id.check_image)
                .addOnClickListener(R.id.del);
    }
}
