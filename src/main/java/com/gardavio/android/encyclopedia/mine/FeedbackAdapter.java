/*
 * Renders each Feedback cell: the add tile shows a fixed add icon, and a picture shows its picUrl
 * with a delete button.
 */
package com.gardavio.android.encyclopedia.mine;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.gardavio.android.encyclopedia.R;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.List;

public class FeedbackAdapter extends BaseQuickAdapter<Feedback, BaseViewHolder> {


    public FeedbackAdapter(List<Feedback> data) {
        super(R.layout.mine_feedback_item, data);
    }

    @Override
    public int getItemCount() {
        return super.getItemCount();
    }

    @Override
    protected void convert(BaseViewHolder helper, Feedback item) {
        // The delete button is visible only on pictures and is reported as a child click, which
        // FeedbackActivity handles by removing the cell.
        helper.setGone(R.id.del, !item.isLast).addOnClickListener(R.id.del);
        SimpleDraweeView pic = helper.getView(R.id.pic);
        if (item.isLast) {
            pic.setImageResource(R.mipmap.mine_feedback_add);
        } else {
            pic.setImageURI(item.getPicUrl());
        }
    }
}
