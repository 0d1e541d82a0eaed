/*
 * Binds each Message to one row of the home message list layout, filling the title, description
 * and time views and toggling a red dot.
 */
package com.gardavio.android.encyclopedia.main;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.gardavio.android.encyclopedia.R;

import java.util.List;

public class MessageAdapter extends BaseQuickAdapter<Message, BaseViewHolder> {
    public MessageAdapter(List<Message> messageList){
        super(R.layout.main_home_message_item, messageList);
    }

    @Override
    protected void convert(BaseViewHolder helper, Message item) {
        helper.setText(R.id.title, item.getTitle())
                .setText(R.id.desc , item.getDescription())
                .setText(R.id.time , item.getCreateTime())
                .setGone(R.id.red_dot, !"1".equals(item.alreadyClick))
        ;
    }
}
