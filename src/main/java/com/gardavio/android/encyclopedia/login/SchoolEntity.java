/*
 * One school record returned by schoolList; Lombok generates the accessors, equals, hashCode and
 * the no-argument constructor.
 */
package com.gardavio.android.encyclopedia.login;

import lombok.Data;
import lombok.NoArgsConstructor;

@NoArgsConstructor
@Data
class SchoolEntity {

    public String id;
    public String code;
    public String name;
    public String level;
    public String region;
    public String createBy;
    public String createTime;
    public String updateBy;
    public String updateTime;

}
