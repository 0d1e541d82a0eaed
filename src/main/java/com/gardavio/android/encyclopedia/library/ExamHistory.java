/*
 * Holds the results of one exam attempt (question counts, points, time taken, start time and pass
 * flag), with Lombok-generated accessors, and formats a one-line summary of correct answers and
 * score.
 */
package com.gardavio.android.encyclopedia.library;

import java.util.Locale;

import lombok.Data;

@Data
public class ExamHistory {
    public String id;
    /**
     * 学生id
     */
    public String studentId;
    /**
     * 考试id
     */
    public String examId;
    /**
     * 题库id
     */
    public String libraryId;
    /**
     * 考试耗时
     */
    public Integer costTime;
    /**
     * 正确题数
     */
    public Integer rightCount;
    /**
     * 做错题数
     */
    public Integer wrongCount;
    /**
     * 总题数
     */
    public Integer totalCount;
    /**
     * 考试是否通过
     */
    public String isPass;

    /**
     * 考试获得分数
     */
    public Integer point;

    /**
     * 考试总分
     */
    public Integer totalPoint;

    /**
     * 考试开始时间
     */
    public String startTime;

    /**
     * Any null count or score prints as 0, so rightCount 8, totalCount null and point 80 give
     * 正确题数8/0 分数:80分; Locale.US keeps the digits in ASCII.
     */
    public String getHistoryString() {
        return String.format(Locale.US, "正确题数%d/%d 分数:%d分", rightCount == null ? 0 : rightCount, totalCount == null ? 0 : totalCount, point == null ? 0 : point);
    }
}
