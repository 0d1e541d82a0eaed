/*
 * Holds one hot search word from the server; Lombok @Data adds the accessors.
 */
package com.gardavio.android.encyclopedia.search;

import lombok.Data;

@Data
public class HotWord {

    public String id;

    public String text;

}
