/*
 * Category returned by getParents; its id filters searches and its name labels a tab.
 */
package com.gardavio.android.encyclopedia.library;

import lombok.Data;

@Data
public class Major {
    public String id;
    public String name;
}
