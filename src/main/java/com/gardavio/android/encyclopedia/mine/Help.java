/*
 * One help entry; isChecked records whether its content is expanded.
 */
package com.gardavio.android.encyclopedia.mine;

import lombok.Data;

@Data
public class Help {
    public String title;
    public String content;
    public boolean isChecked;
}
