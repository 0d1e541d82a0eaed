/*
 * Binds each collected Question to a row showing its type text and its content, and registers the
 * del button so its taps reach the activity's item-child listener.
 */
package com.gardavio.android.encyclopedia.mine;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.gardavio.android.encyclopedia.R;
import com.gardavio.android.encyclopedia.Utils;
import com.gardavio.android.encyclopedia.question.Question;

import java.util.List;

class CollectionQuestionAdapter extends BaseQuickAdapter<Question, BaseViewHolder> {
    public CollectionQuestionAdapter(List<Question> data) {
        super(R.layout.mine_collection_question_item, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, Question item) {
        // The content goes through Utils.fromHtml and is shown as its string form.
        helper.setText(R.id.question_type, item.getTypeText())
                .setText(R.id.title, Utils.fromHtml(item.getContent()).toString())
                .addOnClickListener(R.id.del);
    }
}
