/*
 * Request body for course/saveProgress; Lombok supplies accessors and a constructor taking the
 * four fields in order.
 */
package com.gardavio.android.encyclopedia.course;

import lombok.AllArgsConstructor;
import lombok.Data;

@Data
@AllArgsConstructor
public class CourseProgress {
    public String courseId;
    public String currentSectionId;
    public String currentSectionParentId;
    public Integer currentVideoProgress;
}
