/*
 * Holds one quiz question and derives display and grading data from its raw fields. The originType
 * code picks the kind of question, and the contentType code picks how its content is shown. For
 * choice and true/false questions it builds the option list, and for fill-in questions it counts
 * and reads the blanks. For composite questions it rolls up the submitted and passed state by
 * recursing through children down to each leaf's own StudentResult. Several getters fill in or
 * wrap values, so reading the public fields directly can give a different value than the getter.
 */
package com.gardavio.android.encyclopedia.question;

import android.text.TextUtils;

import com.gardavio.android.encyclopedia.Utils;

import java.util.ArrayList;
import java.util.List;

import lombok.Data;

/**
 * Lombok generates accessors, equals, hashCode and toString for every field. Where a method with
 * the same name is already written below, Lombok keeps that one, so those getters keep their
 * defaulting or wrapping behaviour.
 */
@Data
public class Question {
    /**
     * 题目id
     */
    public String id;
    /**
     * 题库id
     */
    public String libraryId;
    /**
     * 科目id
     */
    public String sectionId;
    /**
     * 科目代码
     */
    public String sectionNo;
    /**
     * 章节id
     */
    public String sectionChildId;
    /**
     * 章节代码
     */
    public String sectionChildNo;
    /**
     * 排序
     */
    public Integer sort;
    /**
     * 复合题父题id
     */
    public String parentId;
    /**
     * 是否收藏 1:是
     */
    public Integer isCollection;
    /**
     * 题目类型
     */
    public String type;
    /**
     * 题目原始类型,1:单选 2:多选 3:判断 4:填空 5:复合
     */
    public String originType;
    /**
     * 题目类型文字
     */
    public String typeText;
    /**
     * 题目内容
     */
    public String content;
    /**
     * 题目内容类型,1:音频 2:视频 其他:文字
     */
    public String contentType;
    /**
     * 题目内容url
     */
    public String contentUrl;
    /**
     * 选项A
     */
    public String selectA;
    /**
     * 选项B
     */
    public String selectB;
    /**
     * 选项C
     */
    public String selectC;
    /**
     * 选项D
     */
    public String selectD;
    /**
     * 选项E
     */
    public String selectE;
    /**
     * 选项F
     */
    public String selectF;
    /**
     * 选项G
     */
    public String selectG;
    /**
     * 选项H
     */
    public String selectH;
    /**
     * 选项I
     */
    public String selectI;
    /**
     * 选项J
     */
    public String selectJ;
    /**
     * 选项正确答案
     */
    public String selectResult;
    /**
     * 判断正确答案
     */
    public String trueFalseResult;
    /**
     * 填空第一个空的内容
     */
    public String blankResult1;
    /**
     * 填空第二个空的内容
     */
    public String blankResult2;
    /**
     * 填空第三个空的内容
     */
    public String blankResult3;
    /**
     * 填空第四个空的内容
     */
    public String blankResult4;
    /**
     * 填空第五个空的内容
     */
    public String blankResult5;
    /**
     * 填空第六个空的内容
     */
    public String blankResult6;
    /**
     * 填空第七个空的内容
     */
    public String blankResult7;
    /**
     * 填空第八个空的内容
     */
    public String blankResult8;
    /**
     * 填空第九个空的内容
     */
    public String blankResult9;
    /**
     * 填空第十个空的内容
     */
    public String blankResult10;
    /**
     * 填空第11个空的内容
     */
    public String blankResult11;
    /**
     * 填空第12个空的内容
     */
    public String blankResult12;
    /**
     * 填空第13个空的内容
     */
    public String blankResult13;
    /**
     * 填空第14个空的内容
     */
    public String blankResult14;
    /**
     * 填空第15个空的内容
     */
    public String blankResult15;
    /**
     * 答案解析
     */
    public String analysis;
    /**
     * 答案解析视频
     */
    public String analysisVideoUrl;
    /**
     * 难度
     */
    public String level;

    public String createBy;

    public String createTime;

    public String updateBy;

    public String updateTime;
    /**
     * 复合子题目
     */
    public List<Question> children;
    /**
     * 学生作答结果
     */
    private StudentResult studentResult;

    private boolean isWrongEmpty;

    /**
     * The StudentResult is created lazily on first read and kept in the field, so later reads
     * return the same object. Because of this, isSubmit and isPass never meet null on a leaf
     * question, and simply calling them attaches an empty result to the question.
     */
    public StudentResult getStudentResult() {
        if (studentResult == null) {
            studentResult = new StudentResult();
        }
        return studentResult;
    }

    /**
     * A null answer is replaced with an empty string and stored back. Callers can then compare or
     * scan the answer without null checks, and from then on the field reads as empty rather than
     * null.
     */
    public String getSelectResult() {
        if (selectResult == null) {
            selectResult = "";
        }
        return selectResult;
    }

    /**
     * Only the value 1 counts as collected. A null value, 0 or any other number returns false, and
     * checking for null first avoids unboxing a null.
     */
    public boolean isCollection() {
        return isCollection != null && isCollection == 1;
    }

    /**
     * The type codes are compared as strings with the literal first. A null originType is
     * therefore safe and makes all five type checks return false.
     */
    public boolean isSingle() {
        return "1".equals(originType);
    }

    public boolean isMultiple() {
        return "2".equals(originType);
    }

    public boolean isTrueOrFalse() {
        return "3".equals(originType);
    }

    public boolean isFillBlank() {
        return "4".equals(originType);
    }

    public boolean isDataInfo() {
        return "5".equals(originType);
    }

    /**
     * Options are read in order from A to J, and reading stops at the first one that is null or
     * empty, so any option after a gap is dropped. For example, with A and B set, C empty and D
     * set, the result is [A, B]. A true/false question always gets the two fixed labels. Fill-in,
     * composite and unknown types get an empty list. A new list is built on every call.
     */
    public List<String> getItemList() {
        List<String> itemList = new ArrayList<>();
        if (isSingle() || isMultiple()) {
            if (!TextUtils.isEmpty(selectA)) {
                itemList.add(selectA);
            } else {
                return itemList;
            }
            if (!TextUtils.isEmpty(selectB)) {
                itemList.add(selectB);
            } else {
                return itemList;
            }
            if (!TextUtils.isEmpty(selectC)) {
                itemList.add(selectC);
            } else {
                return itemList;
            }
            if (!TextUtils.isEmpty(selectD)) {
                itemList.add(selectD);
            } else {
                return itemList;
            }
            if (!TextUtils.isEmpty(selectE)) {
                itemList.add(selectE);
            } else {
                return itemList;
            }
            if (!TextUtils.isEmpty(selectF)) {
                itemList.add(selectF);
            } else {
                return itemList;
            }
            if (!TextUtils.isEmpty(selectG)) {
                itemList.add(selectG);
            } else {
                return itemList;
            }
            if (!TextUtils.isEmpty(selectH)) {
                itemList.add(selectH);
            } else {
                return itemList;
            }
            if (!TextUtils.isEmpty(selectI)) {
                itemList.add(selectI);
            } else {
                return itemList;
            }
            if (!TextUtils.isEmpty(selectJ)) {
                itemList.add(selectJ);
            }
        } else if (isTrueOrFalse()) {
            itemList.add("正确");
            itemList.add("错误");
        }
        return itemList;
    }

    /**
     * 获得填空题填空数量
     */
    public int getBlankCount() {
        // Counts the blanks that are filled in a row starting from the first, and the first empty
        // one ends the count. For example, with blanks 1 and 2 set, 3 empty and 4 set, the count
        // is 2. The result ranges from 0 to 15.
        if (TextUtils.isEmpty(blankResult1)) {
            return 0;
        }
        if (TextUtils.isEmpty(blankResult2)) {
            return 1;
        }
        if (TextUtils.isEmpty(blankResult3)) {
            return 2;
        }
        if (TextUtils.isEmpty(blankResult4)) {
            return 3;
        }
        if (TextUtils.isEmpty(blankResult5)) {
            return 4;
        }
        if (TextUtils.isEmpty(blankResult6)) {
            return 5;
        }
        if (TextUtils.isEmpty(blankResult7)) {
            return 6;
        }
        if (TextUtils.isEmpty(blankResult8)) {
            return 7;
        }
        if (TextUtils.isEmpty(blankResult9)) {
            return 8;
        }
        if (TextUtils.isEmpty(blankResult10)) {
            return 9;
        }
        if (TextUtils.isEmpty(blankResult11)) {
            return 10;
        }
        if (TextUtils.isEmpty(blankResult12)) {
            return 11;
        }
        if (TextUtils.isEmpty(blankResult13)) {
            return 12;
        }
        if (TextUtils.isEmpty(blankResult14)) {
            return 13;
        }
        if (TextUtils.isEmpty(blankResult15)) {
            return 14;
        }
        return 15;
    }

    /**
     * The index is zero-based, so index 0 reads blankResult1 and index 14 reads blankResult15. Any
     * index outside 0 to 14, including a negative one, returns null. Indexes 0 to
     * getBlankCount()-1 give non-empty values.
     */
    public String getBlankResult(int index) {
        if (index == 0) {
            return blankResult1;
        } else if (index == 1) {
            return blankResult2;
        } else if (index == 2) {
            return blankResult3;
        } else if (index == 3) {
            return blankResult4;
        } else if (index == 4) {
            return blankResult5;
        } else if (index == 5) {
            return blankResult6;
        } else if (index == 6) {
            return blankResult7;
        } else if (index == 7) {
            return blankResult8;
        } else if (index == 8) {
            return blankResult9;
        } else if (index == 9) {
            return blankResult10;
        } else if (index == 10) {
            return blankResult11;
        } else if (index == 11) {
            return blankResult12;
        } else if (index == 12) {
            return blankResult13;
        } else if (index == 13) {
            return blankResult14;
        } else if (index == 14) {
            return blankResult15;
        } else {
            return null;
        }
    }

    /**
     * A non-composite question answers from its own StudentResult. A composite question counts as
     * submitted only when every child is submitted. With no children, whether the list is null or
     * empty, it counts as submitted.
     */
    public boolean isSubmit() {
        if (!isDataInfo()) {
            return getStudentResult().isSubmit();
        } else {
            if (children == null) return true;
            boolean isSubmit = true;
            for (Question item : children) {
                // The non-short-circuit &= visits every child even after one returns false. This
                // recurses into nested composites and creates an empty StudentResult on any leaf
                // that lacks one.
                isSubmit &= item.isSubmit();
            }
            return isSubmit;
        }
    }

    /**
     * Same rule as isSubmit: a composite passes only if every child passes, and with no children
     * it is true.
     */
    public boolean isPass() {
        if (!isDataInfo()) {
            return getStudentResult().isPass();
        } else {
            if (children == null) return true;
            boolean isPass = true;
            for (Question item : children) {
                // Like isSubmit, each child is visited and recursed into, so a single failing leaf
                // anywhere below makes the whole composite fail.
                isPass &= item.isPass();
            }
            return isPass;
        }
    }

    /**
     * 是否为文字内容
     *
     * @return 是否是文字内容
     */
    public boolean isContentText() {
        // Text is the fallback case. Any contentType other than "1" or "2", including null, counts
        // as text.
        return !isContentAudio() && !isContentVideo();
    }

    /**
     * 是否是音频
     *
     * @return 是否是音频
     */
    public boolean isContentAudio() {
        return "1".equals(contentType);
    }

    /**
     * 是否是视频
     *
     * @return 是否是视频
     */
    public boolean isContentVideo() {
        return "2".equals(contentType);
    }

    /**
     * The getter returns the stored URL passed through Utils.video, not the raw field. Code that
     * reads the public field directly gets the unconverted value.
     */
    public String getContentUrl() {
        return Utils.video(contentUrl);
    }

    /**
     * The analysis video URL goes through the same Utils.video conversion as getContentUrl.
     * Reading the public field skips it.
     */
    public String getAnalysisVideoUrl() {
        return Utils.video(analysisVideoUrl);
    }
}
