/*
 * Binds a Help entry to its row: the title always, the content only when isChecked is set, and an
 * arrow that points down for an open entry and right for a closed one.
 */
package com.gardavio.android.encyclopedia.mine;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.gardavio.android.encyclopedia.R;

import java.util.List;

public class HelpAdapter extends BaseQuickAdapter<Help, BaseViewHolder> {
    public HelpAdapter(List<Help> data) {
        super(R.layout.mine_help_item, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, Help item) {
        helper.setImageResource(R.id.arrow,
                item.isChecked() ? R.mipmap.ic_arrow_down : R.mipmap.ic_arrow_right)
                .setText(R.id.title, item.getTitle())
                .setText(R.id.content, item.getContent())
                .setGone(R.id.content, item.isChecked());
    }
}
