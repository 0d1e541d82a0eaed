/*
 * Request body for registration and password change; Lombok generates the accessors and both
 * constructors.
 */
package com.gardavio.android.encyclopedia.login;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

@Data
@NoArgsConstructor
@AllArgsConstructor
class RegisterEntity {

    public String phone;

    public String smscode;

    public String password;

}
