/*
 * Exercises PayActivity as PayLauncher opens it, for start flags 1 to 4: Alipay, WeChat, UnionPay
 * and the platform coin balance. Each test logs in as 10001 and opens PayActivity through
 * RechargeTest.pay. It then waits for the one-element slot that RechargeTest.result fills from the
 * callback, arming each provider's next answer to step from failure to success. The server's last
 * order number and coin balance confirm what reached the server, and one test fails the order
 * request for flags 1 to 3.
 */
package com.tortenex.gamecenter.recharge;

import static com.tortenex.gamecenter.recharge.RechargeTest.next;
import static com.tortenex.gamecenter.recharge.RechargeTest.pay;
import static com.tortenex.gamecenter.recharge.RechargeTest.result;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;

import android.app.Activity;

import com.alipay.sdk.app.PayTask;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.tortenex.gamecenter.StandIn;
import com.tortenex.gamecenter.view.main.Main2Activity;
import com.tortenex.view.PayActivity;
import com.tortenex.wanta.gamecenter.wxapi.WXPayEntryActivity;
import com.unionpay.UPPayAssistEx;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** PayActivity as PayLauncher opens it, each pay flag through its helper, the result to the caller's PayCallback. */
@RunWith(RobolectricTestRunner.class)
public class PayActivityTest {

    /**
     * Shared by the other recharge test classes as the usual starting point: a loaded home screen
     * with test001 logged in.
     */
    static Main2Activity loggedIn() throws Exception {
        Main2Activity main = RechargeTest.start();
        RechargeTest.login(main);
        return main;
    }

    @Test
    public void flagOnePaysThroughAlipayWhoseAnswerDecides() throws Exception {
        Main2Activity main = loggedIn();
        // A one-element array lets the anonymous callback write a value the test then reads.
        String[] got = new String[1];
        // The last order number before paying shows whether the pay created a new order on the
        // server.
        String before = StandIn.SERVER.lastOrderNo("10001");
        pay(main, 1, "6", result(got));
        StandIn.await(() -> got[0] != null);
        // With no PayTask answer armed, Alipay reports unpaid, yet the order was still created, as
        // the next line checks.
        assertEquals("支付失败", got[0]);
        assertNotEquals(before, StandIn.SERVER.lastOrderNo("10001"));

        got[0] = null;
        // Status 8000 yields a pending message rather than success or the plain failure.
        PayTask.setNextResult("resultStatus={8000};memo={};result={}");
        pay(main, 1, "6", result(got));
        StandIn.await(() -> got[0] != null);
        assertEquals("等待支付结果确认", got[0]);

        got[0] = null;
        PayTask.setNextResult("resultStatus={9000};memo={};result={}");
        pay(main, 1, "6", result(got));
        StandIn.await(() -> got[0] != null);
        assertEquals("ok", got[0]);
    }

    /** WeChat answers a PayReq by opening WXPayEntryActivity, which hands the answer to PayActivity as start_flag 2. */
    static void wechatAnswers(Activity pay) throws Exception {
        // PayActivity finishes once it has handed the PayReq to WeChat, so that is waited for
        // before the answer's screens are looked for.
        StandIn.await(pay::isFinishing);
        // The inner next builds WXPayEntryActivity, which starts PayActivity again with the
        // answer; the outer next builds that PayActivity so the answer reaches the callback.
        next(next(pay, WXPayEntryActivity.class), PayActivity.class);
    }

    @Test
    public void flagTwoHandsTheServersOrderToWechatWhoseAnswerDecides() throws Exception {
        Main2Activity main = loggedIn();
        String[] got = new String[1];
        String before = StandIn.SERVER.lastOrderNo("10001");
        Activity pay = pay(main, 2, "6", result(got));
        StandIn.await(pay::isFinishing);
        assertNotEquals(before, StandIn.SERVER.lastOrderNo("10001"));
        assertNull(got[0]); // WeChat is not installed: no answer comes
        // got[0] is still null after the silent case, so the wait below can only be met by this
        // answer.
        pay(main, 2, "0", result(got));
        StandIn.await(() -> got[0] != null);
        assertEquals("充值金额不正确", got[0]); // the server refuses the order

        // Once the WeChat package counts as installed, the PayReq is sent and answered.
        StandIn.installApp(main, "com.tencent.mm");
        // ERR_COMM becomes a failure message; ERR_OK below becomes ok.
        WXAPIFactory.setNextPayResult(BaseResp.ErrCode.ERR_COMM);
        wechatAnswers(pay(main, 2, "6", result(got)));
        assertEquals("微信支付失败", got[0]);

        WXAPIFactory.setNextPayResult(BaseResp.ErrCode.ERR_OK);
        wechatAnswers(pay(main, 2, "6", result(got)));
        assertEquals("ok", got[0]);
    }

    @Test
    public void flagThreePaysThroughUnionPayWhoseAnswerDecides() throws Exception {
        Main2Activity main = loggedIn();
        String[] got = new String[1];
        // With no UnionPay answer armed, the callback's onCancel runs rather than onFailure.
        pay(main, 3, "6", result(got));
        StandIn.await(() -> got[0] != null);
        assertEquals("cancel", got[0]);

        got[0] = null;
        UPPayAssistEx.setNextResult("fail");
        pay(main, 3, "6", result(got));
        StandIn.await(() -> got[0] != null);
        assertEquals("银联支付失败", got[0]);

        got[0] = null;
        UPPayAssistEx.setNextResult("success");
        pay(main, 3, "6", result(got));
        StandIn.await(() -> got[0] != null);
        assertEquals("ok", got[0]);
    }

    @Test
    public void aServerErrorOnTheOrderFailsAlipayWechatAndUnionPayAsNoAnswerDoes() throws Exception {
        Main2Activity main = loggedIn();
        // Each flag gets a fresh slot, so one flag's answer cannot pass the next flag's wait.
        for (int flag = 1; flag <= 3; flag++) {
            String[] got = new String[1];
            // The order request fails before any provider is asked, so all three flags report the
            // same connection message.
            StandIn.SERVER.failNext("qiguoPay/buy_new_coin_recharge", null, null);
            pay(main, flag, "6", result(got));
            StandIn.await(() -> got[0] != null);
            assertEquals("服务器连接失败", got[0]);
        }
    }

    @Test
    public void flagFourTakesCoinsOffTheBalanceAndRefusesTooFew() throws Exception {
        Main2Activity main = loggedIn();
        String[] got = new String[1];
        int coins = StandIn.SERVER.coins("10001");
        // 1 yuan costs 10 coins, so the balance drops by exactly 10.
        pay(main, 4, "1", result(got));
        StandIn.await(() -> got[0] != null);
        assertEquals("ok", got[0]);
        assertEquals(coins - 10, StandIn.SERVER.coins("10001"));

        got[0] = null;
        // Asking for as many yuan as the starting balance has coins needs ten times that balance,
        // more than the coins - 10 left, so the pay is refused and nothing is taken.
        pay(main, 4, String.valueOf(coins), result(got));
        StandIn.await(() -> got[0] != null);
        assertEquals("平台币余额不足", got[0]);
        assertEquals(coins - 10, StandIn.SERVER.coins("10001"));
    }
}
