/*
 * One cell of the feedback picture grid: either the trailing add tile (isLast) or a chosen picture
 * whose picUrl starts out as its local file URI.
 */
package com.gardavio.android.encyclopedia.mine;

import java.io.File;

import lombok.AllArgsConstructor;
import lombok.Data;

@Data
@AllArgsConstructor
public class Feedback {
    public boolean isLast = false;
    public String picUrl;
    public String localUrl;

    public Feedback(boolean isLast) {
        this.isLast = isLast;
    }

    public Feedback(String localUrl) {
        this.localUrl = localUrl;
        File file = new File(localUrl);
        this.picUrl = file.toURI().toString();
    }
}
