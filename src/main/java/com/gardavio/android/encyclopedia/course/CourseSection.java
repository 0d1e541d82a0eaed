/*
 * Node in a course's section tree: sections hold children and may carry a video. A section counts
 * as needing payment when it has no video URL after Utils.video and no children. getChildren turns
 * a null list into an empty one so these checks never meet null.
 */
package com.gardavio.android.encyclopedia.course;

import android.text.TextUtils;

import com.gardavio.android.encyclopedia.Utils;

import java.util.ArrayList;
import java.util.List;

import lombok.Data;

@Data
public class CourseSection {
    public String id;
    public String parentId;
    public String courseId;
    public String name;
    public String canTry;
    public String videoUrl;
    public int videoDuration;
    public boolean isSelected;
    public List<CourseSection> children = new ArrayList<>();

    public String getVideoUrl() {
        return Utils.video(videoUrl);
    }

    public boolean haveVideo() {
        return !TextUtils.isEmpty(getVideoUrl());
    }

    public boolean needPay() {
        return !haveVideo() && getChildren().size() == 0;
    }

    public List<CourseSection> getChildren() {
        if (children == null) {
            children = new ArrayList<>();
        }
        return children;
    }
}
