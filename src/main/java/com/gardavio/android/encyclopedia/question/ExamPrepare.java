/*
 * Holds the exam setup loaded by QuestionService.prepare: a count, level and point value for each
 * question type, plus duration, pass mark and the challenge record id needed to start the exam.
 */
package com.gardavio.android.encyclopedia.question;

import lombok.Data;

@Data
public class ExamPrepare {

    public String id;
    public String libraryId;
    public String libraryText;
    public String name;
    public String picUrl;
    public String examDesc;
    /**
     * Duration in minutes. ExamPrepareActivity splits it into hours and minutes and closes if it
     * is null.
     */
    public Integer examLong;
    public Integer singleSelectCount;
    public String singleSelectLevel;
    public Integer singleSelectPoint;
    public Integer multiSelectCount;
    public String multiSelectLevel;
    public Integer multiSelectPoint;
    public Integer trueFalseCount;
    public String trueFalseLevel;
    public Integer trueFalsePoint;
    public Integer blankCount;
    public String blankLevel;
    public Integer blankPoint;
    public Integer complexCount;
    public String complexLevel;
    public Integer complexPoint;
    public Integer totalPoint;
    public Integer passPoint;
    public String isShow;
    /**
     * Sent to QuestionService.start, then passed to QuestionDetailActivity.
     */
    public String challengeRecordId;
    public String examPrepareInfo;


}
