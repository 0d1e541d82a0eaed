// Stand-in for the Alipay SDK's PayTask (com.alipay.sdk.app), a payment service that cannot run here
// (the served SDK waits on a payment page that cannot open). No payment is ever made, so payV2 always
// answers 6001, the code of a payment left unfinished, with no result.
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

public class PayTask {

    public PayTask(Activity activity) {
    }

    public Map<String, String> payV2(String orderInfo, boolean showLoading) {
        Map<String, String> result = new HashMap<>();
        result.put("resultStatus", "6001");
        result.put("result", "");
        result.put("memo", "支付未完成");
        return result;
    }
}
