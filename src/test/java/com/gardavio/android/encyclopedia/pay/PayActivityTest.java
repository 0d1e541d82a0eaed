/*
 * Walks through buying a course or a library. detail opens course c2 and taps its buy button. The
 * pay intent it starts is built into a PayActivity by order, which waits until the order has
 * loaded. An order counts as paid only when its number is in backend.pay.paidOrders. wechatAnswers
 * sends WXPayEntryActivity a PayResp with a chosen error code through the WeChat SDK's message
 * channel.
 */
package com.gardavio.android.encyclopedia.pay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;

import androidx.recyclerview.widget.RecyclerView;

import com.gardavio.android.encyclopedia.AppTest;
import com.gardavio.android.encyclopedia.R;
import com.gardavio.android.encyclopedia.course.CourseDetailActivity;
import com.gardavio.android.encyclopedia.wxapi.WXPayEntryActivity;
import com.tencent.mm.opensdk.channel.MMessageActV2;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelpay.PayResp;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.List;

/** Job 16: purchase up to the payment stand-ins, which answer unpaid; only test code marks an order paid. */
public class PayActivityTest extends AppTest {

    @Test
    public void showsOrderAndStaysUnpaidThroughAlipayAndWechat() {
        String phone = login();
        CourseDetailActivity detail = detail();
        Intent payIntent = next(detail);
        ActivityController<PayActivity> controller = order(payIntent);
        PayActivity pay = controller.get();
        assertEquals(List.of("内科护理学", "内科护理学课程，由李明老师讲授，系统讲解内科护理学的核心知识。", "支付价格：99.00", "99.00", "0.00", "99.00"),
                List.of(text(pay.nameTV), text(pay.descTV), text(pay.priceTV), text(pay.amountTV), text(pay.reduceTV), text(pay.payAmountTV)));

        // Without choosing a method, pay goes through the default channel, which ends in the
        // cancel toast.
        pay.findViewById(R.id.pay).performClick();
        waitFor(() -> "取消支付！".equals(toast()));

        pay.findViewById(R.id.weixin_layout).performClick();
        settle();
        pay.findViewById(R.id.pay).performClick();
        // The test waits until the activity holds a query, so the pause and resume that follow
        // trigger a status check.
        waitFor(() -> pay.query != null);
        // On resume the activity checks the order, and because it is unpaid it toasts that.
        controller.pause().resume();
        waitFor(() -> "订单未支付".equals(toast()));
        // errCode -2 is the SDK's user-cancel code, and it gives the cancel toast.
        wechatAnswers(-2);
        assertEquals("取消支付！", toast());

        // Cancelling returns PAY_CANCEL, and the course stays unowned on the server.
        pay.findViewById(R.id.cancel).performClick();
        assertEquals(PayActivity.PAY_CANCEL, shadowOf(pay).getResultCode());
        assertFalse(backend.users.get(phone).owns("course", "c2"));
    }

    @Test
    public void confirmedOrderReturnsSuccessAndTheCourseIsBought() {
        String phone = login();
        CourseDetailActivity detail = detail();
        Intent payIntent = next(detail);
        PayActivity pay = order(payIntent).get();
        pay.findViewById(R.id.weixin_layout).performClick();
        settle();
        pay.findViewById(R.id.pay).performClick();
        waitFor(() -> pay.query != null);

        // The order is marked paid before the success answer, so the check that follows finds it
        // paid, returns PAY_SUCCESS and grants the course.
        backend.pay.paidOrders.add(pay.order.orderNo);
        wechatAnswers(0);
        waitFor(pay::isFinishing);
        assertEquals(PayActivity.PAY_SUCCESS, shadowOf(pay).getResultCode());
        assertTrue(backend.users.get(phone).owns("course", "c2"));

        // Passing PAY_SUCCESS back to the detail makes it reload, and the buy button turns into a
        // disabled purchased label.
        shadowOf(detail).receiveResult(payIntent, PayActivity.PAY_SUCCESS, null);
        Button button = payButton(detail);
        waitFor(() -> "已购买".equals(button.getText().toString()));
        assertFalse(button.isEnabled());
    }

    @Test
    public void paidOrderClosesOnOrderPaidWithoutUnlocking() {
        String phone = login();
        PayActivity pay = order(PayActivity.getIntent(RuntimeEnvironment.getApplication(), PayActivity.TYPE_LIBRARY, "lib2")).get();
        assertEquals("内科护理学题库", text(pay.nameTV));
        // Here the order is paid before pay is tapped. The activity closes with the already-paid
        // toast, returns RESULT_CANCELED, and does not grant lib2.
        backend.pay.paidOrders.add(pay.order.orderNo);
        pay.findViewById(R.id.pay).performClick();
        waitFor(pay::isFinishing);
        assertEquals("订单已支付", toast());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(pay).getResultCode());
        assertFalse(backend.users.get(phone).owns("library", "lib2"));
    }

    /** The paid course c2's detail, after a tap on its 购买 button. */
    private static CourseDetailActivity detail() {
        CourseDetailActivity detail = launch(CourseDetailActivity.class,
                CourseDetailActivity.getInstance(RuntimeEnvironment.getApplication(), "c2"));
        waitFor(() -> "购买".equals(payButton(detail).getText().toString()));
        payButton(detail).performClick();
        return detail;
    }

    private static ActivityController<PayActivity> order(Intent intent) {
        // The controller is kept, rather than only the activity, so a test can pause and resume
        // it.
        ActivityController<PayActivity> controller = Robolectric.buildActivity(PayActivity.class, intent).setup();
        waitFor(() -> controller.get().order != null);
        return controller;
    }

    private static Button payButton(CourseDetailActivity detail) {
        RecyclerView list = detail.findViewById(R.id.recycler);
        // The buy button sits in the last row of the detail list, so the list scrolls there to lay
        // the row out before the lookup.
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        settle();
        return detail.findViewById(R.id.pay);
    }

    /** WeChat's answer to a payment, sent through the SDK's own channel to WXPayEntryActivity. */
    private static void wechatAnswers(int errCode) {
        PayResp resp = new PayResp();
        resp.errCode = errCode;
        Bundle bundle = new Bundle();
        resp.toBundle(bundle);
        // The token key marks the bundle as an SDK message, so the entry activity accepts it.
        bundle.putString(ConstantsAPI.Token.WX_TOKEN_KEY, ConstantsAPI.Token.WX_TOKEN_VALUE_MSG);
        Application app = RuntimeEnvironment.getApplication();
        MMessageActV2.Args args = new MMessageActV2.Args();
        args.targetPkgName = app.getPackageName();
        args.targetClassName = WXPayEntryActivity.class.getName();
        args.content = "weixin://sendresp";
        args.bundle = bundle;
        // send starts an activity through the application. The test takes that intent from the
        // application's shadow and launches it, and WXPayEntryActivity must finish at once after
        // handing on the answer.
        assertTrue(MMessageActV2.send(app, args));
        Intent sent = shadowOf(app).getNextStartedActivity();
        assertTrue(launch(WXPayEntryActivity.class, sent).isFinishing());
    }

    private static String text(android.widget.TextView view) {
        return view.getText().toString();
    }
}
