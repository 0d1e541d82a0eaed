package com.gardavio.android.encyclopedia.login;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * Body of the login request; the all-args constructor takes phone, then password.
 */
@Data
@NoArgsConstructor
@AllArgsConstructor
class LoginEntity {

    public String phone;

    public String password;

}
