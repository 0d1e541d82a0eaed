/*
 * Holds one chapter row of a library's section list together with its practice counts. A parentId
 * of "0" makes the row top-level, with level and view type 0, and any other value, including null,
 * makes it a child with level and view type 1. The adapter picks its layout from that view type,
 * and the activity attaches `children` as expandable sub-items.
 */
package com.gardavio.android.encyclopedia.train;

import com.chad.library.adapter.base.entity.AbstractExpandableItem;
import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.List;
import java.util.Locale;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

@Data
@AllArgsConstructor
@NoArgsConstructor
public class Section extends AbstractExpandableItem implements MultiItemEntity {
    public String id;
    public String parentId;
    public String libraryId;
    public String name;
    public Integer questionTotalCount;
    public Integer questionAlreadyCount;
    private List<Section> children;

    @Override
    public int getLevel() {
        return "0".equals(parentId) ? 0 : 1;
    }

    @Override
    public int getItemType() {
        return getLevel();
    }

    /**
     * Null counts are written back to the fields as 0 before comparing. Equal counts, including
     * 0/0, give the "(已完成)" label. Otherwise the practiced and total counts are shown, so 3 done
     * of 10 gives "(已练习3/10)".
     */
    public String getProcess() {
        if (questionAlreadyCount == null) {
            questionAlreadyCount = 0;
        }
        if (questionTotalCount == null) {
            questionTotalCount = 0;
        }
        if (questionTotalCount.equals(questionAlreadyCount)) {
            return "(已完成)";
        } else {
            return String.format(Locale.US, "(已练习%d/%d)", questionAlreadyCount, questionTotalCount);
        }
    }

    public String getProcessHtml() {
        // Wraps the progress label in a grey font tag, with two leading spaces, so it can be
        // appended to the name and parsed as HTML.
        return String.format(Locale.US, "  <font color='#969696'>%s</font>", getProcess());
    }
}
