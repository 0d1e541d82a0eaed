/*
 * Carries one course's data for display, with Lombok generating the accessors and equality. The
 * helper methods turn raw fields into a price label, a favourite flag and resume information. The
 * sections list is created eagerly and re-created on read if it was set to null, so callers can
 * always add to it.
 */
package com.gardavio.android.encyclopedia.course;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

import lombok.Data;

@Data
public class Course {
    public String isRecommend; /*是否推荐*/
    public Double amount; /*价格*/
    public String courseDesc; /*课程简介*/
    public String majorText; /*所属专业*/
    public String type_dictText; /*课程类型*/
    public String updateTime; /*修改时间*/
    public String isFree_dictText; /*是否免费*/
    public String type; /*课程类型*/
    public String isRecommend_dictText; /*是否推荐*/
    public String guideVideoUrl;/*课程导览视频链接*/
    public String picUrl; /*课程图标*/
    public String createBy;
    public String teacher; /*教师*/
    public String major;
    public String isFree; /*是否免费*/
    public String name; /*课程名字*/
    public String id;
    public Integer status;
    public Integer isCollection; /*是否收藏*/
    public String learnStuCount;

    public List<CourseSection> sections = new ArrayList<>();

    public String currentSectionId;/*当前学习到的章节*/
    public Integer currentVideoProgress;/*学习到的进度*/

    public List<CourseSection> getSections() {
        if (sections == null) {
            sections = new ArrayList<>();
        }
        return sections;
    }

    /**
     * A course is shown as free when isFree is "1" or no amount is set; otherwise an amount of
     * 99.0 reads "￥99.0", using Double's default text.
     */
    public String getPrice() {
        return "1".equals(isFree) || amount == null ? "限时免费" : "￥" + amount;
    }

    public boolean isCollection() {
        return isCollection != null && isCollection == 1;
    }

    /**
     * Returns 0 when no progress was stored, so a null is never unboxed.
     */
    public int position() {
        return currentVideoProgress == null ? 0 : currentVideoProgress;
    }

    /**
     * True only for a non-null, non-empty section id.
     */
    public boolean havePosition() {
        return !TextUtils.isEmpty(currentSectionId);
    }
}
