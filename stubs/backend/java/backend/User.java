// Part of the backend stand-in for the app's server, which cannot be had here; see Backend.java.
package backend;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

/** A user of the backend stand-in with the state that more than one area reads. */
public class User {
    public String id;
    public String phone;
    public String password;
    public String nickname;
    public Integer sex;
    public String avatar;
    public String school;
    public String schoolText;
    public String stuNo;
    public String stuTitle;
    public String createTime;
    /** Days on which the user logged in (yyyy-MM-dd). */
    public final Set<String> loginDays = new LinkedHashSet<>();

    /** Items the user owns: "course:ID" or "library:ID" (free enrolment or a paid order). */
    public final Set<String> bought = new HashSet<>();
    /** Browsing history, newest first. */
    public final List<History> history = new ArrayList<>();
    private int nextHistoryId = 1;

    /** One browsing-history row: a question (with its library) or a course. */
    public static class History {
        public String id;
        public String questionId;
        public String libraryId;
        public String courseId;
        public long time;
    }

    /** Records that the user opened a course or a question, newest first, one row per item. */
    public void visit(String courseId, String libraryId, String questionId) {
        history.removeIf(h -> (courseId != null && courseId.equals(h.courseId))
                || (questionId != null && questionId.equals(h.questionId)));
        History h = new History();
        h.id = String.valueOf(nextHistoryId++);
        h.courseId = courseId;
        h.libraryId = libraryId;
        h.questionId = questionId;
        h.time = System.currentTimeMillis();
        history.add(0, h);
    }

    public boolean owns(String kind, String id) {
        return bought.contains(kind + ":" + id);
    }
}
