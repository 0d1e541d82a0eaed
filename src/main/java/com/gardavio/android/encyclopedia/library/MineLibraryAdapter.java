/*
 * Renders each of the user's own libraries as a main_library_item row showing its title, question
 * count, progress, last practice time and picture. The count and time pass a format string, the
 * value and a fallback text ("0" and "无") to Utils.wrapper. The row's reset and del buttons are
 * registered as child clicks, so the hosting screen's item-child click listener handles them
 * rather than the row click.
 */
package com.gardavio.android.encyclopedia.library;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.gardavio.android.encyclopedia.R;
import com.gardavio.android.encyclopedia.Utils;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.List;

public class MineLibraryAdapter extends BaseQuickAdapter<Library, BaseViewHolder> {

    public MineLibraryAdapter(List<Library> data) {
        super(R.layout.main_library_item, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, Library item) {
        helper.setText(R.id.title, item.getName())
                .setText(R.id.question_total_count, Utils.wrapper("共%s道题", item.questionTotalCount, "0"))
                .setText(R.id.progress, item.getProgress())
                .setText(R.id.last_learn_time, Utils.wrapper("上次练习时间:%s", item.lastLearnTime, "无"))
                .addOnClickListener(R.id.reset)
                .addOnClickListener(R.id.del);
        SimpleDraweeView imageView = helper.getView(R.id.image_view);
        imageView.setImageURI(Utils.image(item.getPicUrl()));
    }
}
