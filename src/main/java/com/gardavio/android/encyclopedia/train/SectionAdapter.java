/*
 * Renders Section rows in two layouts keyed by Section.getItemType: type 0 for top-level chapters
 * and type 1 for children. Both show the name followed by the grey HTML progress suffix.
 */
package com.gardavio.android.encyclopedia.train;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.gardavio.android.encyclopedia.R;
import com.gardavio.android.encyclopedia.Utils;

import java.util.List;

public class SectionAdapter extends BaseMultiItemQuickAdapter<Section, BaseViewHolder> {
    public SectionAdapter(List<Section> data) {
        super(data);
        addItemType(0, R.layout.train_section_item);
        addItemType(1, R.layout.train_section_child_item);
    }

    @Override
    protected void convert(BaseViewHolder helper, Section item) {
        helper.setText(R.id.name, Utils.fromHtml(item.getName() + item.getProcessHtml()));
        // Only the top-level layout has an arrow. It is visible only when the chapter has
        // sub-items, pointing down when expanded and right when collapsed.
        if (helper.getItemViewType() == 0) {
            helper.setGone(R.id.arrow, item.hasSubItem());
            helper.setImageResource(R.id.arrow, item.isExpanded() ? R.mipmap.ic_arrow_down : R.mipmap.ic_arrow_right);
        }
    }
}
