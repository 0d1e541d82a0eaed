package com.gardavio.android.encyclopedia.pay;

import com.google.gson.annotations.SerializedName;

/**
 * The "result" JSON the Alipay SDK returns after a payment; only the trade numbers are read.
 */
class AlipayResult {
    @SerializedName("alipay_trade_app_pay_response")
    public Response response;

    static class Response {
        @SerializedName("trade_no")
        public String tradeNo;
        @SerializedName("out_trade_no")
        public String outTradeNo;
    }
}
