/*
 * Pays an H5 game's order in PayCenterActivity, the screen H5Sdk.pay opens from the game, by
 * platform coins, Alipay or UnionPay, and with vouchers from the server. payCenter starts a pay
 * for a fresh order id and waits until the voucher spinner and the coin balance have loaded. The
 * got field keeps the first PayCallback answer, and view and text find the pay center's views by
 * resource name. The tests check the confirm button's text, the coin balance on StandIn.SERVER and
 * that the game's order goes to the server before any payment.
 */
package com.tortenex.gamecenter.recharge;

import static com.tortenex.gamecenter.recharge.RechargeTest.next;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.Spinner;
import android.widget.TextView;

import com.alipay.sdk.app.PayTask;
import com.tortenex.gamecenter.StandIn;
import com.tortenex.gamecenter.h5game.H5GameLauncher;
import com.tortenex.gamecenter.view.main.Main2Activity;
import com.tortenex.h5sdk.H5Sdk;
import com.tortenex.h5sdk.PayCallback;
import com.tortenex.h5sdk.pay.PayCenterActivity;
import com.tortenex.h5sdk.pay.PayConfirmActivity;
import com.tortenex.h5sdk.pay.ShowCouponActivity;
import com.tortenex.h5sdk.util.ResourceHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** An H5 game's order paid in PayCenterActivity, with vouchers. */
@RunWith(RobolectricTestRunner.class)
public class PayCenterTest {
    /**
     * An instance field, so each test object starts with an empty slot; tests set it back to null
     * before expecting a new answer.
     */
    final String[] got = new String[1];

    /** Logs in, starts H5 game 201 as the launcher does, and opens the pay center for an order as the game's H5Sdk.pay does. */
    PayCenterActivity payCenter(Main2Activity main, String price) throws Exception {
        // nanoTime makes each call's order id distinct, so repeated pay centers in one test never
        // reuse an order.
        H5Sdk.INSTANCE.pay(main, "order" + System.nanoTime(), "100元宝", price, "", new PayCallback() {
            public void onPaySuccess() { got[0] = "ok"; }
            // Leaving the pay center reports a cancel, after a success too: keep the first answer.
            public void onPayFailed(String message) { if (got[0] == null) got[0] = message; }
        });
        final PayCenterActivity pay = next(main, PayCenterActivity.class);
        // Both the voucher list and the coin text must have loaded before the tests read them.
        StandIn.await(() -> ((Spinner) view(pay, "qxz_pay_center_spinner_coupons")).getCount() > 0
                && !"".equals(text(pay, "qxz_pay_center_qxzmoney")));
        return pay;
    }

    static Main2Activity game() throws Exception {
        Main2Activity main = RechargeTest.start();
        RechargeTest.login(main);
        H5GameLauncher.startGame(main, "5201", "201", "水果忍者H5");
        return main;
    }

    static android.view.View view(Activity a, String name) {
        // ResourceHelper resolves the id from its name in the activity's resources.
        return a.findViewById(ResourceHelper.getId(a, name));
    }

    static String text(Activity a, String name) {
        return ((TextView) view(a, name)).getText().toString();
    }

    @Test
    public void coinsThenAlipayThenAVoucherFromThePayment() throws Exception {
        Main2Activity main = game();
        int coins = StandIn.SERVER.coins("10001");
        PayCenterActivity pay = payCenter(main, "6");
        // The pay center shows the same balance the server holds.
        assertEquals(String.valueOf(coins), text(pay, "qxz_pay_center_qxzmoney"));
        assertEquals("￥6", text(pay, "qxz_pay_center_should_pay_money"));
        view(pay, "qxz_pay_center_qixiazi_platform").performClick();
        // 6 yuan at 10 coins per yuan gives the 60 coins shown here and in the confirm text.
        assertEquals("需要支付60平台币，请点击支付", text(pay, "qxz_confirm_qxz_pay_btn"));
        view(pay, "qxz_confirm_qxz_pay_btn").performClick();
        PayConfirmActivity confirm = next(pay, PayConfirmActivity.class);
        assertEquals("本次支付将支付60平台币，请确认支付", text(confirm, "qxz_pay_confirm_content"));
        view(confirm, "qxz_pay_confirm_sure").performClick();
        StandIn.await(() -> got[0] != null);
        assertEquals("ok", got[0]);
        // The balance on the server dropped by those 60 coins.
        assertEquals(coins - 60, StandIn.SERVER.coins("10001"));
        // The game's order goes first: when the server refuses it, no coins are paid.
        StandIn.SERVER.failNext("h5sdk/pay_order", null, null);
        // The inline assignment makes pay refer to the new center for the two clicks below.
        view(pay = payCenter(main, "6"), "qxz_pay_center_qixiazi_platform").performClick();
        view(pay, "qxz_confirm_qxz_pay_btn").performClick();
        view(next(pay, PayConfirmActivity.class), "qxz_pay_confirm_sure").performClick();
        StandIn.await(() -> "服务器连接失败".equals(ShadowToast.getTextOfLatestToast()));
        // The balance is still coins - 60, so the refused order cost nothing.
        assertEquals(coins - 60, StandIn.SERVER.coins("10001"));

        // Alipay: unpaid, then paid; after the payment the server grants the game's voucher.
        got[0] = null;
        pay = payCenter(main, "6");
        view(pay, "qxz_pay_center_alipay").performClick();
        view(pay, "qxz_confirm_qxz_pay_btn").performClick();
        // The unpaid Alipay answer only shows a toast and leaves the game's callback untouched.
        StandIn.await(() -> "支付失败".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(null, got[0]);
        PayTask.setNextResult("resultStatus={9000};memo={};result={}");
        // The second click, on the same center with 9000 armed, is paid and finishes the pay
        // center.
        view(pay, "qxz_confirm_qxz_pay_btn").performClick();
        StandIn.await(pay::isFinishing);
        assertEquals("ok", got[0]);
        // The paid Alipay order opens the voucher screen next.
        ShowCouponActivity coupon = next(pay, ShowCouponActivity.class);
        assertEquals("5元充值返券", text(coupon, "qxz_coupon_tip"));

        // The voucher lowers the price; at or under zero only coins are left.
        pay = payCenter(main, "6");
        Spinner spinner = (Spinner) view(pay, "qxz_pay_center_spinner_coupons");
        assertEquals("充值返券5元", spinner.getItemAtPosition(0));
        spinner.setSelection(0);
        shadowOf(android.os.Looper.getMainLooper()).idle();
        // 6 yuan less the 5 yuan voucher leaves 1 yuan, printed as a float.
        assertEquals("需要支付1.0元，请点击支付", text(pay, "qxz_confirm_qxz_pay_btn"));
        pay = payCenter(main, "4");
        ((Spinner) view(pay, "qxz_pay_center_spinner_coupons")).setSelection(0);
        shadowOf(android.os.Looper.getMainLooper()).idle();
        // 4 yuan less 5 would be -1, shown as 0, and both outside payment methods are switched
        // off.
        assertEquals("需要支付0元，请点击支付", text(pay, "qxz_confirm_qxz_pay_btn"));
        assertFalse(pay.alipayEnabled || pay.unionPayEnabled);
        view(pay, "qxz_pay_center_alipay").performClick();
        assertEquals("支付宝支付不可用", ShadowToast.getTextOfLatestToast());

        // Paid by Alipay with the voucher, the order spends it, as coins do.
        got[0] = null;
        pay = payCenter(main, "6");
        ((Spinner) view(pay, "qxz_pay_center_spinner_coupons")).setSelection(0);
        shadowOf(android.os.Looper.getMainLooper()).idle();
        view(pay, "qxz_pay_center_alipay").performClick();
        PayTask.setNextResult("resultStatus={9000};memo={};result={}");
        view(pay, "qxz_confirm_qxz_pay_btn").performClick();
        StandIn.await(() -> "ok".equals(got[0]));
        // The order is completed on the server as a provider's notice would do it; completeOrder
        // returning true means it found the order.
        assertTrue(StandIn.SERVER.completeOrder(StandIn.SERVER.lastOrderNo("10001")));
        spinner = (Spinner) view(payCenter(main, "6"), "qxz_pay_center_spinner_coupons");
        // The spent voucher must be gone from a new pay center's list.
        for (int i = 0; i < spinner.getCount(); i++) assertNotEquals("充值返券5元", spinner.getItemAtPosition(i));
    }

    @Test
    public void noMethodChosenAndTooFewCoins() throws Exception {
        Main2Activity main = game();
        // 100000 is more than the balance, so coins cannot cover it.
        PayCenterActivity pay = payCenter(main, "100000");
        view(pay, "qxz_confirm_qxz_pay_btn").performClick();
        assertEquals("请先选择支付方式", ShadowToast.getTextOfLatestToast());
        view(pay, "qxz_pay_center_union_pay").performClick();
        view(pay, "qxz_confirm_qxz_pay_btn").performClick();
        // With no UnionPay answer armed, the pay center shows its cancel toast.
        StandIn.await(() -> "银联支付取消".equals(ShadowToast.getTextOfLatestToast()));
        view(pay, "qxz_pay_center_qixiazi_platform").performClick();
        assertEquals("当前平台币不足，前往充值", text(pay, "qxz_confirm_qxz_pay_btn"));
        view(pay, "qxz_confirm_qxz_pay_btn").performClick();
        // With too few coins, the confirm button starts RechargeActivity instead of paying.
        assertEquals("com.tortenex.gamecenter.view.recharge.RechargeActivity",
                shadowOf(pay).getNextStartedActivity().getComponent().getClassName());
    }
}
