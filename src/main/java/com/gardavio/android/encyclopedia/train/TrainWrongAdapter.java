/*
 * Binds one library row for the wrong-answer book. The row shows the title, the error count as its
 * count line, and the image. The clear button is registered as a clickable child so that the
 * activity's child-click listener receives its taps.
 */
package com.gardavio.android.encyclopedia.train;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.gardavio.android.encyclopedia.R;
import com.gardavio.android.encyclopedia.Utils;
import com.gardavio.android.encyclopedia.library.Library;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.List;

public class TrainWrongAdapter extends BaseQuickAdapter<Library, BaseViewHolder> {

    public TrainWrongAdapter(List<Library> data) {
        super(R.layout.train_list_wrong_item, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, Library item) {
        helper.setText(R.id.title, item.getName())
                .setText(R.id.question_total_count, Utils.wrapper("共%s道题", item.errorCount, "0"))
                .addOnClickListener(R.id.clear);
        SimpleDraweeView imageView = helper.getView(R.id.image_view);
        // The image URL goes through Utils.image before loading, as in TrainAdapter.
        imageView.setImageURI(Utils.image(item.picUrl));
    }
}
