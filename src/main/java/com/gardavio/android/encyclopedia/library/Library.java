/*
 * Holds one question library's fields, with Lombok supplying accessors, constructors and toString,
 * and adds three display strings: practice progress as a percent, progress as a done/total count,
 * and a price label.
 */
package com.gardavio.android.encyclopedia.library;

import java.util.Locale;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;
import lombok.ToString;

@Data
@AllArgsConstructor
@NoArgsConstructor
@ToString
public class Library {
    public Double reduce;
    public String majorApply_dictText;
    public String majorApply;
    public Double amount;
    public String majorText;
    public Double discount;
    public String updateTime;
    public String isFree_dictText;
    public String libraryDesc;
    public String parentId;
    public String picUrl;
    public String createBy;
    public String hasSection_dictText;
    public String major;
    public String isFree;
    public String createTime;
    public String updateBy;
    public String name;
    public String hasSection;
    public Integer term;
    public String id;
    public String lastLearnTime;
    public Integer questionAlreadyCount;
    public Integer questionTotalCount;
    public Integer errorCount;
    public String schoolIds;
    public Integer status;
    public String type_dictText;
    public Integer sectionCount;
    public Integer challengeCount;

    /**
     * Multiplies before the integer division so small ratios survive, e.g. 7 done of 30 gives
     * 700/30 = 23%; a null count or zero total gives 0% instead of dividing by zero.
     */
    public String getProgress() {
        if (null != questionAlreadyCount && null != questionTotalCount && questionTotalCount != 0) {
            return String.format(Locale.CHINA, "练习进度:%d%%", (questionAlreadyCount * 100) / questionTotalCount);
        }
        return "练习进度:0%";
    }
    /**
     * Null counts read as 0, so 12 done with a null total shows "12/0".
     */
    public String getSectionProgress(){
        int alreadyCount = questionAlreadyCount==null?0:questionAlreadyCount;
        int totalCount = questionTotalCount==null?0:questionTotalCount;
        return String.format(Locale.CHINA,"练习进度：%d/%d",alreadyCount,totalCount);
    }

    /**
     * Amount is shown through Double's string form, so 9.0 prints as "￥9.0"; isFree "1" shows the
     * free label even when an amount is set.
     */
    public String getPrice(){
        if("1".equals(isFree) || amount==null){
            return "限时免费";
        }else {
            return "￥"+amount;
        }

    }
}
