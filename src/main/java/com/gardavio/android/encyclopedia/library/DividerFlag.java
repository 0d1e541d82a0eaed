/*
 * Holds one display flag, isShow, which starts true; Lombok @Data generates its accessors.
 */
package com.gardavio.android.encyclopedia.library;

import lombok.Data;

@Data
public class DividerFlag {
    public boolean isShow = true;
}
