/*
 * Runs the checkout screen for one course or library item. onCreate asks the server to create an
 * order from the type and id in the Intent and shows its amounts. The user then picks Alipay or
 * WeChat Pay, and pay() fetches signed parameters from the server and hands them to that SDK.
 * Payment results lead to checkOrder, which asks the server to confirm the order and finishes with
 * PAY_SUCCESS once it does. The fields order, query, isPaying and isChecking carry state between
 * these callbacks, and nothing can be paid until the create-order call has set order.
 */
package com.gardavio.android.encyclopedia.pay;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alipay.sdk.app.PayTask;
import com.gardavio.android.encyclopedia.BaseActivity;
import com.gardavio.android.encyclopedia.BaseEntity;
import com.gardavio.android.encyclopedia.MyCallBack;
import com.gardavio.android.encyclopedia.MySimpleCallBack;
import com.gardavio.android.encyclopedia.R;
import com.gardavio.android.encyclopedia.Utils;
import com.gardavio.android.encyclopedia.library.LibraryService;
import com.gardavio.android.encyclopedia.wxapi.WXPayEntryActivity;
import com.google.gson.Gson;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

public class PayActivity extends BaseActivity {
    /**
     * 标识
     */
    public static int PAY_SUCCESS = 1;
    public static int PAY_FAILED = 2;
    public static int PAY_CANCEL = 3;
    /**
     * 支付类型和id
     */
    public static String TYPE = "TYPE";
    public static String ID = "ID";
    public static String TYPE_COURSE = "course";
    public static String TYPE_LIBRARY = "library";
    @BindView(R.id.order_id)
    public TextView orderIdTV;
    @BindView(R.id.name)
    public TextView nameTV;
    @BindView(R.id.desc)
    public TextView descTV;
    @BindView(R.id.price)
    public TextView priceTV;
    @BindView(R.id.amount)
    public TextView amountTV;
    @BindView(R.id.reduce)
    public TextView reduceTV;
    @BindView(R.id.pay_amount)
    public TextView payAmountTV;
    @BindView(R.id.ali_check)
    public ImageView aliCheckIV;
    @BindView(R.id.weixin_check)
    public ImageView weixinCheckIV;
    /**
     * 支付id
     */
    public String type;
    public String id;
    /**
     * Set only by the create-order callback; pay() does nothing while it is still null.
     */
    public Order order;
    /**
     * 服务
     */
    private LibraryService libraryService = Utils.retrofit.create(LibraryService.class);
    private PayService payService = Utils.retrofit.create(PayService.class);
    /**
     * 支付类型
     */
    boolean isAli = true;
    /**
     * 支付状态
     */
    boolean isPaying = false;
    boolean isChecking = false;
    /**
     * Body for the server order query, built from the payment result. checkOrder does nothing
     * while it is null, and WeChat cancel or failure resets it.
     */
    OrderQuery query = null;

    /**
     * Builds the Intent for this screen; for example, getIntent(ctx, TYPE_COURSE, "42") carries
     * TYPE "course" and ID "42".
     */
    public static Intent getIntent(Context context, String type, String id) {
        Intent intent = new Intent(context, PayActivity.class);
        intent.putExtra(TYPE, type);
        intent.putExtra(ID, id);
        return intent;
    }

    @Override
    protected int layout() {
        return R.layout.pay_activity;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        type = getIntent().getStringExtra(TYPE);
        id = getIntent().getStringExtra(ID);
        // The key is the type plus "Id", so type "course" with id "42" posts {"courseId": "42"} to
        // course/buy2.
        Map<String, String> params = new HashMap<>();
        params.put(type + "Id", id);
        payService.createOrder(type, params).enqueue(new MyCallBack<Order>(this) {
            @Override
            public void success(Order order) {
                PayActivity.this.order = order;
                orderIdTV.setText(PayActivity.this.order.getId());
                nameTV.setText(PayActivity.this.order.getOrderTitle());
                descTV.setText(PayActivity.this.order.getOrderDesc());
                priceTV.setText("支付价格：" + wapper(PayActivity.this.order.getAmount()));
                amountTV.setText(wapper(PayActivity.this.order.getAmount()));
                reduceTV.setText(wapper(PayActivity.this.order.getReduce()));
                payAmountTV.setText(wapper(PayActivity.this.order.getPayAmount()));
            }
        });
    }


    /**
     * Formats an amount with two decimals and counts null as zero: 12.5 gives "12.50" and null
     * gives "0.00". Locale.US keeps the dot as the separator whatever the device locale.
     */
    public String wapper(Double price) {
        if (price == null) {
            price = 0d;
        }
        return String.format(Locale.US, "%.2f", price);
    }


    @OnClick({R.id.ali_layout, R.id.weixin_layout})
    public void aliLayout(View view) {
        // Both payment rows share this handler, so the clicked view's id picks the method, and the
        // two check icons always show opposite states.
        isAli = view.getId() == R.id.ali_layout;
        aliCheckIV.setImageResource(isAli ? R.mipmap.ic_pay_checked : R.mipmap.ic_pay_uncheck);
        weixinCheckIV.setImageResource(isAli ? R.mipmap.ic_pay_uncheck : R.mipmap.ic_pay_checked);
    }


    @OnClick(R.id.pay)
    public void pay() {
        if (order == null) {
            return;
        }
        if (isAli) {
            aliPay();
        } else {
            weixinPay();
        }
    }

    public void aliPay() {
        payService.orderPrepareAli(order.id).enqueue(new MyCallBack<Map<String, String>>(this) {
            @Override
            public void success(Map<String, String> map) {
                StringBuilder builder = new StringBuilder();
                for (Map.Entry<String, String> entry : map.entrySet()) {
                    String key = entry.getKey();
                    String value = entry.getValue();
                    if (builder.length() > 0) {
                        builder.append("&");
                    }
                    builder.append(key);
                    builder.append("=");
                    builder.append(value);
                }
                // The signed Alipay order string is built by OrderInfoUtil2_0 from the map the
                // server returned.
                String orderInfo = OrderInfoUtil2_0.buildOrderParam(map);
                Log.i("PAY2", orderInfo);
                // PayTask.payV2 waits for the Alipay result, so it runs on a new thread, and the
                // outcome is posted back to the UI thread through nameTV.
                Runnable payRunnable = () -> {

                    PayTask alipay = new PayTask(PayActivity.this);
                    final Map<String, String> result = alipay.payV2(orderInfo, true);
                    nameTV.post(() -> {
                        String resultStatus = result.get("resultStatus");
                        // "9000" is handled as paid and "6001" as cancelled. Any other status
                        // shows the returned memo, or a generic failure message if the memo is
                        // empty.
                        if (TextUtils.equals(resultStatus, "9000")) {
                            Object resultString = result.get("result");
                            if (resultString != null) {
                                // The trade number and merchant order number from the JSON result
                                // form the query, with "1" matching the payMode of the Alipay
                                // prepare call. If no response object is parsed, query keeps
                                // whatever it held before.
                                AlipayResult alipayResult = new Gson().fromJson((String) result.get("result"), AlipayResult.class);
                                if (alipayResult.response != null) {
                                    query = new OrderQuery("1", alipayResult.response.tradeNo, alipayResult.response.outTradeNo);
                                }
                            }
                            Utils.toast("支付成功！");
                            PayActivity.this.success();
                        } else if (TextUtils.equals(resultStatus, "6001")) {
                            Utils.toast("取消支付！");
                        } else {
                            String memo = result.get("memo");
                            Utils.toast(TextUtils.isEmpty(memo) ? "支付失败，请重新支付" : memo);
                        }
                    });

                };
                new Thread(payRunnable).start();
                // Set after the thread starts so that returning to this screen triggers the check
                // in onResume. For Alipay, query may still be null at that point, and success()
                // checks again once the result is parsed.
                isPaying = true;
            }

            @Override
            public void fail(BaseEntity<Map<String, String>> entity) {
                // A prepare failure whose message contains ORDERPAID means the order is already
                // paid, so the screen closes instead of showing the error.
                if (entity.message != null && entity.message.contains("ORDERPAID")) {
                    Utils.toast("订单已支付");
                    finish();
                } else {
                    super.fail(entity.message);
                }
            }
        });
    }

    public void weixinPay() {
        payService.orderPrepareWX(order.id).enqueue(new MyCallBack<WXRep>(this) {
            @Override
            public void success(WXRep wxRep) {
                // The app id from the server response is used to create and register the WeChat
                // API before the request is sent.
                IWXAPI api = WXAPIFactory.createWXAPI(PayActivity.this, wxRep.appid);
                api.registerApp(wxRep.appid);
                PayReq payReq = new PayReq();
                payReq.appId = wxRep.appid;
                payReq.partnerId = wxRep.partnerid;
                payReq.prepayId = wxRep.prepayid;
                payReq.packageValue = wxRep.packageValue;
                payReq.nonceStr = wxRep.noncestr;
                payReq.timeStamp = wxRep.timestamp + "";
                payReq.sign = wxRep.sign;
                // The response handler is installed on WXPayEntryActivity.handler before sendReq.
                // errCode 0 counts as paid and -2 as cancelled; both cancel and failure clear
                // query, so a later check does nothing.
                WXPayEntryActivity.handler = new IWXAPIEventHandler() {
                    @Override
                    public void onReq(BaseReq baseReq) {

                    }

                    @Override
                    public void onResp(BaseResp baseResp) {
                        if (baseResp.errCode == 0) {
                            Utils.toast("支付成功！");
                            PayActivity.this.success();
                        } else if (baseResp.errCode == -2) {
                            query = null;
                            Utils.toast("取消支付！");
                        } else {
                            query = null;
                            String memo = baseResp.errStr;
                            Utils.toast(TextUtils.isEmpty(memo) ? "支付失败，请重新支付" : memo);
                        }
                    }
                };
                api.sendReq(payReq);
                // WeChat queries use mode "2", matching the prepare call, and carry only the
                // merchant order number. query is set at once, so onResume can check even before
                // onResp arrives.
                query = new OrderQuery("2", null, order.orderNo);
                isPaying = true;
            }

            @Override
            public void fail(BaseEntity<WXRep> entity) {
                if (entity.message != null && entity.message.contains("ORDERPAID")) {
                    Utils.toast("订单已支付");
                    finish();
                } else {
                    super.fail(entity.message);
                }
            }
        });
    }

    ProgressDialog progress;

    /**
     * Creates the confirmation dialog on first use and reuses that instance afterwards.
     */
    public ProgressDialog progress() {
        if (progress == null) {
            progress = new ProgressDialog(this);
            progress.setTitle("订单确认中");
        }
        return progress;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs once per launched payment: isPaying is cleared so later resumes do not query again.
        if (isPaying) {
            checkOrder();
            isPaying = false;
        }
    }

    public void checkOrder() {
        if (query == null) {
            return;
        }
        // checkOrder can be reached from both onResume and the SDK callbacks, and this flag keeps
        // them to one request at a time.
        if (isChecking) {
            return;
        }
        isChecking = true;
        progress().show();
        payService.orderQuery(query).enqueue(new MySimpleCallBack<Object>(this) {
            @Override
            public void success(Object o) {
                Utils.toast("支付成功！");
                // A confirmed order returns PAY_SUCCESS to the caller and closes the screen.
                PayActivity.this.setResult(PAY_SUCCESS);
                finish();
                progress().dismiss();
            }

            @Override
            public void fail(String message) {
                super.fail(message);
                // Clearing the flag lets a later resume or payment callback query again; hide
                // keeps the dialog instance for reuse.
                isChecking = false;
                progress().hide();
            }
        });
    }

    /**
     * Called by both SDK success paths; it runs the server check rather than finishing directly.
     */
    public void success() {
        checkOrder();
    }

    @OnClick(R.id.cancel)
    public void cancel() {
        // Returns PAY_CANCEL to the caller and closes the screen.
        this.setResult(PAY_CANCEL);
        finish();
    }
}
