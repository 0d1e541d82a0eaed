/*
 * Holds one browsing-history entry that points at either a question or a course, and turns it into
 * display strings for a list row. It also carries a checked flag for multi-select. The prefix
 * getters return an empty string when their part is missing, so a row can join them without null
 * checks.
 */
package com.gardavio.android.encyclopedia.mine;

import android.text.TextUtils;

import com.gardavio.android.encyclopedia.Utils;
import com.gardavio.android.encyclopedia.course.Course;
import com.gardavio.android.encyclopedia.question.Question;

import lombok.Data;

@Data
public class History {

    public String id;
    public Question question;
    public Course course;
    public boolean isChecked = false;

    public History() {
    }

    public String getTitle() {
        // A question's content is HTML, so it is rendered to plain text; when there is no
        // question, the course name is the title.
        return question != null ? Utils.fromHtml(question.getContent()).toString() : course.getName();
    }

    public String getQuestionType() {
        // Example: a type text of "X" gives "(X) ", with a trailing space so it sits directly
        // before the next prefix in the row.
        return question != null && !TextUtils.isEmpty(question.getTypeText()) ? "(" + question.getTypeText() + ") " : "";
    }

    public String getCourseName() {
        return course != null && !TextUtils.isEmpty(course.getName()) ? course.getName() + " " : "";
    }

    public String getCourseTeacher() {
        return course != null && !TextUtils.isEmpty(course.getTeacher()) ? course.getTeacher() + " " : "";
    }

    public boolean isQuestion() {
        return question != null;
    }

    public boolean checkRevert() {
        // Flips the flag and returns the new value in one expression: false becomes true, and true
        // is returned.
        return isChecked = !isChecked;
    }
}
