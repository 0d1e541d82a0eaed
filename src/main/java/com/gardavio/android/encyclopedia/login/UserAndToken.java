/*
 * Login response payload: the token together with the user's UserEntity.
 */
package com.gardavio.android.encyclopedia.login;

import lombok.Data;
import lombok.NoArgsConstructor;

@NoArgsConstructor
@Data
class UserAndToken {

    public String token;
    public UserEntity userInfo;

}
