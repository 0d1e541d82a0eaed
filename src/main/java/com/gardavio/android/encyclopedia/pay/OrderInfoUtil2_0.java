package com.gardavio.android.encyclopedia.pay;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Map;

/**
 * Builds the order string handed to the Alipay SDK from the server-signed parameters.
 */
class OrderInfoUtil2_0 {

    /**
     * key=value pairs joined by "&", each value URL-encoded as UTF-8.
     */
    static String buildOrderParam(Map<String, String> map) {
        StringBuilder builder = new StringBuilder();
        for (Map.Entry<String, String> entry : map.entrySet()) {
            if (builder.length() > 0) {
                builder.append("&");
            }
            builder.append(entry.getKey()).append("=");
            try {
                builder.append(URLEncoder.encode(entry.getValue(), "UTF-8"));
            } catch (UnsupportedEncodingException e) {
                throw new IllegalStateException(e);
            }
        }
        return builder.toString();
    }
}
