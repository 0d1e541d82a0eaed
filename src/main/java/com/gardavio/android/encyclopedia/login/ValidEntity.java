/*
 * Package-private Lombok bean pairing a school with a student number.
 */
package com.gardavio.android.encyclopedia.login;

import lombok.Data;

@Data
class ValidEntity {
    public String school;
    public String stuNo;

    public ValidEntity() {}
}
