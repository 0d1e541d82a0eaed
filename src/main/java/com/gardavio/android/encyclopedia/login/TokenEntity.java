/*
 * Registration response payload, which carries only the returned token.
 */
package com.gardavio.android.encyclopedia.login;

import lombok.Data;
import lombok.NoArgsConstructor;

@Data
@NoArgsConstructor
class TokenEntity {

    public String token;

}
