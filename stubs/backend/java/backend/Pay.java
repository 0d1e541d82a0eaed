// Part of the backend stand-in for the app's server, which cannot be had here; see Backend.java.
package backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.text.SimpleDateFormat;
import java.util.Base64;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Pay: orders for a paid course or library, Alipay and WeChat order parameters, and the order
 * query. No payment provider is reached, so an order is unpaid unless test code puts its order
 * number in paidOrders; only then does the query make the item the user's.
 */
public class Pay {
    /** Order numbers a test has marked paid (nothing in the stand-in adds to it). */
    public final Set<String> paidOrders = ConcurrentHashMap.newKeySet();
    /** Orders by id: the app's Order fields plus userId, kind and itemId. */
    private final Map<String, JsonObject> orders = new HashMap<>();
    private int nextOrder = 1;

    Pay(Backend b) {
        for (String kind : new String[]{"course", "library"}) {
            b.route("POST", kind + "/buy2", req -> {
                String itemId = req.field(kind + "Id");
                JsonObject item = itemId == null ? null : kind.equals("course") ? b.courses.course(itemId) : b.libraries.library(itemId);
                if (item == null) throw new Backend.Fail(kind.equals("course") ? "课程不存在" : "题库不存在");
                if ("1".equals(text(item, "isFree"))) throw new Backend.Fail("免费内容无需购买");
                double amount = number(item, "amount");
                double reduce = number(item, "reduce");
                JsonObject order = new JsonObject();
                order.addProperty("id", "o" + nextOrder);
                order.addProperty("orderNo", new SimpleDateFormat("yyyyMMddHHmmss").format(new Date()) + String.format(Locale.ROOT, "%04d", nextOrder++));
                order.addProperty("orderTitle", text(item, "name"));
                order.addProperty("orderDesc", text(item, kind + "Desc"));
                order.addProperty("amount", amount);
                order.addProperty("reduce", reduce);
                order.addProperty("payAmount", Math.max(0, Math.round((amount - reduce) * 100) / 100.0));
                orders.put(order.get("id").getAsString(), order);
                JsonObject answer = order.deepCopy();
                order.addProperty("userId", req.user.id);
                order.addProperty("kind", kind);
                order.addProperty("itemId", itemId);
                return answer;
            });
        }
        b.route("GET", "order/prepare", req -> {
            JsonObject order = order(req.user, req.q("orderId"));
            String orderNo = order.get("orderNo").getAsString();
            if (paidOrders.contains(orderNo)) throw new Backend.Fail("ORDERPAID: 订单已支付");
            String amount = String.format(Locale.ROOT, "%.2f", order.get("payAmount").getAsDouble());
            Map<String, String> p = new TreeMap<>();
            if ("2".equals(req.q("payMode"))) {
                p.put("appid", "wx0000000000000000");
                p.put("partnerid", "1900000000");
                p.put("prepayid", "wx" + orderNo);
                p.put("package", "Sign=WXPay");
                p.put("noncestr", UUID.randomUUID().toString().replace("-", ""));
                p.put("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
                Map<String, Object> wx = new HashMap<>(p);
                wx.remove("package");
                wx.put("packageValue", p.get("package"));
                wx.put("sign", sign(p));
                return wx;
            }
            JsonObject biz = new JsonObject();
            biz.addProperty("out_trade_no", orderNo);
            biz.addProperty("total_amount", amount);
            biz.addProperty("subject", order.get("orderTitle").getAsString());
            biz.addProperty("product_code", "QUICK_MSECURITY_PAY");
            p.put("app_id", "2021000000000000");
            p.put("method", "alipay.trade.app.pay");
            p.put("charset", "utf-8");
            p.put("sign_type", "RSA2");
            p.put("version", "1.0");
            p.put("timestamp", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
            p.put("biz_content", biz.toString());
            p.put("sign", sign(p));
            return p;
        });
        b.route("POST", "order/query", req -> {
            String orderNo = req.field("outTradeNo");
            for (JsonObject order : orders.values()) {
                if (!order.get("orderNo").getAsString().equals(orderNo) || !order.get("userId").getAsString().equals(req.user.id)) continue;
                if (!paidOrders.contains(orderNo)) throw new Backend.Fail("订单未支付");
                req.user.bought.add(order.get("kind").getAsString() + ":" + order.get("itemId").getAsString());
                return new Backend.Msg("支付成功", null);
            }
            throw new Backend.Fail("订单不存在");
        });
    }

    private JsonObject order(User user, String id) {
        JsonObject order = id == null ? null : orders.get(id);
        if (order == null || !order.get("userId").getAsString().equals(user.id)) throw new Backend.Fail("订单不存在");
        return order;
    }

    /** A digest of the sorted parameters; the stand-in holds no merchant key to sign with. */
    private static String sign(Map<String, String> params) throws Exception {
        StringBuilder s = new StringBuilder();
        for (Map.Entry<String, String> e : new TreeMap<>(params).entrySet()) s.append(e.getKey()).append('=').append(e.getValue()).append('&');
        byte[] digest = MessageDigest.getInstance("SHA-256").digest(s.toString().getBytes(StandardCharsets.UTF_8));
        return Base64.getEncoder().encodeToString(digest);
    }

    private static String text(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? null : e.getAsString();
    }

    private static double number(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? 0 : e.getAsDouble();
    }
}
