/*
 * One cell of the answer card: its 1-based display number and a type code that picks the cell's
 * layout in the adapter.
 */
package com.gardavio.android.encyclopedia.question;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import lombok.Data;

@Data
public class QuestionCard implements MultiItemEntity {
    public int index;
    public int type;

    public QuestionCard(int index, int type) {
        this.index = index;
        this.type = type;
    }

    @Override
    public int getItemType() {
        return type;
    }
}
