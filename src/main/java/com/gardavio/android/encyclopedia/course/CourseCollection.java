/*
 * Pairs a course id with its collection flag as text; the one-argument constructor leaves the flag
 * null.
 */
package com.gardavio.android.encyclopedia.course;

import lombok.AllArgsConstructor;
import lombok.Data;

@Data
@AllArgsConstructor
public class CourseCollection {
    public String courseId;
    public String isCollection;

    public CourseCollection(String courseId) {
        this.courseId = courseId;
    }
}
