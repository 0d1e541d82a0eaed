/*
 * Holds one title and content pair, shown as a row by AboutActivity.
 */
package com.gardavio.android.encyclopedia.mine;

import lombok.AccessLevel;
import lombok.Data;
import lombok.Setter;

@Setter(AccessLevel.PUBLIC)
@Data
public class About {
    public String title;
    public String content;
}
