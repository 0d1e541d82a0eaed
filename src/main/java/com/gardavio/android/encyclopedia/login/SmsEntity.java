/*
 * Body of the SMS request: the phone number and the smsmode value.
 */
package com.gardavio.android.encyclopedia.login;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

@Data
@NoArgsConstructor
@AllArgsConstructor
class SmsEntity {

    public String phone;

    public String smsmode;

}
