/*
 * Binds one library card in the training list. The count line and progress vary with the mode
 * passed in. Exam mode shows the challenge count and hides progress. Section mode shows the
 * chapter count and section progress and hides the last-practice line. Exercise mode shows the
 * question count and progress. Title, last-practice text and image are bound for every mode.
 */
package com.gardavio.android.encyclopedia.train;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.gardavio.android.encyclopedia.Common;
import com.gardavio.android.encyclopedia.R;
import com.gardavio.android.encyclopedia.Utils;
import com.gardavio.android.encyclopedia.library.Library;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.List;

public class TrainAdapter extends BaseQuickAdapter<Library, BaseViewHolder> {

    /**
     * Fixed at construction and compared against the Common TYPE constants on each bind.
     */
    int type;

    public TrainAdapter(List<Library> data, int type) {
        super(R.layout.train_list_item, data);
        this.type = type;
    }

    @Override
    protected void convert(BaseViewHolder helper, Library item) {
        helper.setText(R.id.title, item.getName())
                .setText(R.id.last_learn_time, Utils.wrapper("上次练习时间:%s", item.lastLearnTime, "无"));
        if (type == Common.TYPE_EXAM) {
            helper.setText(R.id.question_total_count, Utils.wrapper("已挑战%s次", item.challengeCount, "0"))
                    .setGone(R.id.progress, false);
        } else if (type == Common.TYPE_SECTION) {
            helper.setText(R.id.question_total_count, Utils.wrapper("共%s章", item.sectionCount, "0"))
                    .setText(R.id.progress, item.getSectionProgress())
                    .setVisible(R.id.last_learn_time, false);
        } else if (type == Common.TYPE_EXERCISE) {
            helper.setText(R.id.question_total_count, Utils.wrapper("共%s道题", item.questionTotalCount, "0"))
                    .setText(R.id.progress, item.getProgress());
        }
        SimpleDraweeView imageView = helper.getView(R.id.image_view);
        // picUrl is passed through Utils.image before being handed to the SimpleDraweeView.
        imageView.setImageURI(Utils.image(item.picUrl));
    }
}
