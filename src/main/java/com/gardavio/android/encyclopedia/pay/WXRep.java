package com.gardavio.android.encyclopedia.pay;

import lombok.Data;

/**
 * Server-signed WeChat pay request, copied into the SDK's PayReq.
 */
@Data
class WXRep {
    public String appid;
    public String partnerid;
    public String prepayid;
    public String packageValue;
    public String noncestr;
    public String timestamp;
    public String sign;
}
