/*
 * Maps each QuestionCard's type to one of three cell layouts and writes the card's number into it.
 */
package com.gardavio.android.encyclopedia.question;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.gardavio.android.encyclopedia.R;

import java.util.List;

public class QuestionCardAdapter extends BaseMultiItemQuickAdapter< QuestionCard, BaseViewHolder> {


    public QuestionCardAdapter(List<QuestionCard> questionCards) {
        super(questionCards);
        // 0: 未做, 1: 正确, 2: 错误
        addItemType(0, R.layout.question_card_item_undo);
        addItemType(1, R.layout.question_card_item_right);
        addItemType(2, R.layout.question_card_item_wrong);
    }

    @Override
    protected void convert(BaseViewHolder helper, QuestionCard item) {
        // Every one of the three layouts must contain R.id.index. The int is turned into a String
        // first so that setText does not treat it as a resource id.
        helper.setText(R.id.index, ""+item.getIndex());
    }
}
