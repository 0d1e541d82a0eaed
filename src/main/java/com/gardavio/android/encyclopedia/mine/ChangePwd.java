/*
 * Request body for a password change, built in order from username, old password, new password and
 * confirmation.
 */
package com.gardavio.android.encyclopedia.mine;

import lombok.AccessLevel;
import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.Setter;

@Setter(AccessLevel.PUBLIC)
@Data
@AllArgsConstructor
public class ChangePwd {
    public String username ;
    public String oldpassword;
    public String password   ;
    public String confirmpassword;
}
