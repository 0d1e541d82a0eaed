package com.gardavio.android.encyclopedia.pay;

import lombok.AllArgsConstructor;
import lombok.Data;

/**
 * Body of the payment check: payMode "1" Alipay or "2" WeChat, the Alipay trade number (null for
 * WeChat) and the order number.
 */
@Data
@AllArgsConstructor
class OrderQuery {
    public String payMode;
    public String tradeNo;
    public String outTradeNo;
}
