/*
 * Holds one message record with public fields and Lombok accessors; MessageAdapter reads its
 * title, description, createTime and alreadyClick.
 */
package com.gardavio.android.encyclopedia.main;

import lombok.AccessLevel;
import lombok.Data;
import lombok.Setter;

@Data
@Setter(AccessLevel.PUBLIC)
public class Message {
    public int     type        ;
    public String  id          ;
    public String  title       ;
    public String  content     ;
    public String  description ;
    public String  targetId    ;
    public String  createTime  ;
    public String  alreadyClick;
}
