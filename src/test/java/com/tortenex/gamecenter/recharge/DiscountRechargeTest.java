/*
 * Drives the amount-list recharge screens through Robolectric: RechargeActivity, reached from the
 * H5 pay center when coins run short, and SDKRechargeActivity, opened by an intent that carries an
 * SDK_UID. pickSecond and settle wait for the server's six amounts and for the second amount's
 * price. payByAlipay walks the pay button through PayWayActivity to PayActivity, and bookedAt
 * checks the server balance and the record list afterwards. The tests share StandIn.SERVER and the
 * RechargeTest helpers, and a paying test arms a success with paidOnServer and a 9000 PayTask
 * answer before it pays.
 */
package com.tortenex.gamecenter.recharge;

import static com.tortenex.gamecenter.recharge.RechargeTest.centered;
import static com.tortenex.gamecenter.recharge.RechargeTest.next;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.alipay.sdk.app.PayTask;
import com.tortenex.gamecenter.R;
import com.tortenex.gamecenter.StandIn;
import com.tortenex.gamecenter.app.App;
import com.tortenex.gamecenter.view.login.LoginActivity;
import com.tortenex.gamecenter.view.login.SessionHelper;
import com.tortenex.gamecenter.view.main.Main2Activity;
import com.tortenex.gamecenter.view.recharge.PayWayActivity;
import com.tortenex.gamecenter.view.recharge.RechargeActivity;
import com.tortenex.gamecenter.view.recharge.RechargeRecordActivity;
import com.tortenex.gamecenter.view.recharge.SDKRechargeActivity;
import com.tortenex.h5sdk.pay.PayCenterActivity;
import com.tortenex.view.PayActivity;

import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Recharge through PayWayActivity (RechargeActivity) and for an outside game (SDKRechargeActivity). */
@RunWith(RobolectricTestRunner.class)
public class DiscountRechargeTest {

    /** Waits for the six amounts, picks the second, and waits for the server's price of it; returns the price. */
    static String pickSecond(Activity a) throws Exception {
        final RecyclerView list = (RecyclerView) a.findViewById(R.id.money_list);
        // Both the adapter count and the laid-out child count must reach six, because getChildAt
        // below needs real row views, not only the data.
        StandIn.await(() -> list.getAdapter().getItemCount() == 6 && list.getChildCount() == 6);
        // Without this, a late answer for the first amount could arrive after the click and
        // overwrite the price read below.
        settle();
        assertEquals("30元", ((TextView) list.getChildAt(1).findViewById(R.id.money)).getText().toString());
        // Clicking the row fills input_rmb and then asks the server for its price, so the wait
        // keys on the input and settle covers the price answer.
        list.getChildAt(1).performClick();
        StandIn.await(() -> "30".equals(((TextView) a.findViewById(R.id.input_rmb)).getText().toString()));
        settle();
        String price = ((TextView) a.findViewById(R.id.show_rmb)).getText().toString();
        // The pay button repeats the shown price in its label, so the two views must agree.
        assertEquals("确认支付(" + price + ")", ((TextView) a.findViewById(R.id.pay_btn)).getText().toString());
        return price;
    }

    /** Lets the amount answers still on their way (the first amount is picked and priced by itself) arrive. */
    static void settle() throws Exception {
        // The sleep gives the server's answer time to come back, and idle then runs the
        // main-looper callbacks it queued; idling first would find nothing to run.
        Thread.sleep(300);
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    /** Pays the picked amount in PayWayActivity by Alipay, as the stand-in answers (unpaid unless set). */
    static void payByAlipay(Activity from) {
        from.findViewById(R.id.pay_btn).performClick();
        // next skips unrelated started activities and returns PayWayActivity already set up.
        PayWayActivity way = next(from, PayWayActivity.class);
        ((RadioGroup) way.findViewById(R.id.pay_way_layout)).check(R.id.alipay_btn);
        way.findViewById(R.id.pay_btn).performClick();
        // PayActivity is only built here; whether it pays depends on PayTask's next answer and on
        // the order's state on the server.
        next(way, PayActivity.class);
    }

    @Test
    public void tooFewCoinsInThePayCenterOpenRechargeWhichPaysThroughPayWay() throws Exception {
        Main2Activity main = PayCenterTest.game();
        // 100000 is more than test001's coins, so choosing platform coins makes the confirm button
        // lead to RechargeActivity.
        PayCenterActivity center = new PayCenterTest().payCenter(main, "100000");
        PayCenterTest.view(center, "qxz_pay_center_qixiazi_platform").performClick();
        PayCenterTest.view(center, "qxz_confirm_qxz_pay_btn").performClick();
        RechargeActivity recharge = next(center, RechargeActivity.class);
        String price = pickSecond(recharge);
        // The shown price may be discounted, but the assertion only allows a positive price no
        // higher than the 30 yuan amount.
        assertTrue(Float.parseFloat(price) > 0 && Float.parseFloat(price) <= 30);

        // No PayTask answer is armed yet, so this payment comes back unpaid and its centred toast
        // is read through centered().
        payByAlipay(recharge);
        StandIn.await(() -> ShadowToast.getLatestToast() != null && ShadowToast.getLatestToast().getView() != null);
        assertEquals("支付失败", centered());
        // The result reloads the amounts, which picks the first again.
        StandIn.await(() -> "10".equals(((TextView) recharge.findViewById(R.id.input_rmb)).getText().toString()));
        // After the reload, the second amount must price the same as it did before the failed
        // payment.
        assertEquals(price, pickSecond(recharge));

        // The balance is read before paying so that bookedAt can require exactly 300 more.
        int coins = StandIn.SERVER.coins("10001");
        // paidOnServer must start before the pay, so its thread sees the new order number appear.
        RechargeTest.paidOnServer();
        PayTask.setNextResult("resultStatus={9000};memo={};result={}");
        payByAlipay(recharge);
        bookedAt(recharge, coins, price);
        // Each poll of later() moves the clock 100 ms, so the half-second delay passes after about
        // five polls; the suc_tip view tells the success dialog apart from other dialogs.
        StandIn.await(() -> later() && ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(R.id.suc_tip) != null);
        Dialog done = ShadowDialog.getLatestDialog();
        // 30 yuan at 10 coins per yuan gives 300 coins, printed as a float.
        assertEquals("您充入了300.0平台币", ((TextView) done.findViewById(R.id.suc_tip)).getText().toString());
        done.findViewById(R.id.go_to_drawer).performClick();
        Intent back = shadowOf(recharge).getNextStartedActivity();
        assertEquals(Main2Activity.class.getName(), back.getComponent().getClassName());
        assertTrue(back.getBooleanExtra("extra_recharge_suc", false));

        // Back from a share, the server's share discount is fetched and its dialog shown.
        recharge.findViewById(R.id.recharge_to_share).performClick();
        // receiveResult hands RESULT_OK back for the share activity the click started, and that
        // result triggers the discount request.
        shadowOf(recharge).receiveResult(shadowOf(recharge).getNextStartedActivity(), Activity.RESULT_OK, null);
        StandIn.await(() -> "9".equals(recharge.shareDiscount));
        assertTrue(ShadowDialog.getLatestDialog().findViewById(R.id.refresh_btn) != null && ShadowDialog.getLatestDialog().isShowing());
    }

    /** The server credited the 30 yuan's coins to test001, and its recharge record shows the order at the price shown. */
    static void bookedAt(Activity from, int coins, String price) throws Exception {
        // The credit lands on the server asynchronously, so the balance is polled; 300 is 30 yuan
        // at 10 coins each.
        StandIn.await(() -> StandIn.SERVER.coins("10001") == coins + 300);
        // The records screen is built straight from its intent rather than reached through
        // navigation.
        RechargeRecordActivity records = Robolectric.buildActivity(RechargeRecordActivity.class, RechargeRecordActivity.newIntent(from)).setup().get();
        StandIn.await(() -> RechargeTest.records(records, 0).getCount() > 0);
        assertEquals("30元", RechargeTest.row(RechargeTest.records(records, 0), R.id.tv_money));
        // The pay column is parsed and printed again as a float, so a row of 27元 reads 27.0元 and
        // matches a price shown as 27.0.
        assertEquals(price + "元", Float.parseFloat(RechargeTest.row(RechargeTest.records(records, 0), R.id.tv_pay_money).replace("元", "")) + "元");
    }

    /** Lets PayWayActivity's half-second delay before it reports a success pass. */
    static boolean later() {
        // later() always returns true, so it can open an await condition just to move the clock
        // 100 ms on each poll.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(100, TimeUnit.MILLISECONDS);
        return true;
    }

    static Intent sdkIntent(String uid) {
        // The action plus setPackage addresses the app by package. SDK_UID names the user the
        // recharge is for, and it is compared with the logged-in uid.
        return new Intent("com.tortenex.gamecenter.RECHARGE_FOR_SDK").setPackage("com.tortenex.gamecenter").putExtra("SDK_UID", uid);
    }

    @Test
    public void sdkRechargeForTheSameUidEndsBackInTheGameWithOk() throws Exception {
        // Logs in as 10001, the same uid the intent carries, so the recharge stays with this
        // session.
        Main2Activity main = PayActivityTest.loggedIn();
        ActivityController<SDKRechargeActivity> c = Robolectric.buildActivity(SDKRechargeActivity.class, sdkIntent("10001")).setup();
        SDKRechargeActivity sdk = c.get();
        pickSecond(sdk);
        ((TextView) sdk.findViewById(R.id.input_rmb)).setText("");
        sdk.findViewById(R.id.pay_btn).performClick();
        assertEquals("无法支付0元", ShadowToast.getTextOfLatestToast());
        // Picking again restores the 30 yuan amount and returns the price the success is checked
        // against.
        String price = pickSecond(sdk);
        int coins = StandIn.SERVER.coins("10001");
        RechargeTest.paidOnServer();
        PayTask.setNextResult("resultStatus={9000};memo={};result={}");
        payByAlipay(sdk);
        // The success toast only comes after PayWayActivity's delay, hence later() in the
        // condition.
        StandIn.await(() -> later() && "充值成功".equals(ShadowToast.getTextOfLatestToast()));
        bookedAt(sdk, coins, price);
        Dialog done = ShadowDialog.getLatestDialog();
        assertEquals("返回游戏", ((TextView) done.findViewById(R.id.btn_dialog_ok)).getText().toString());
        done.findViewById(R.id.btn_dialog_ok).performClick();
        // The dialog's button finishes the activity; destroy then lets the result code be read as
        // the caller would receive it.
        assertTrue(sdk.isFinishing());
        c.destroy();
        assertEquals(Activity.RESULT_OK, shadowOf(sdk).getResultCode());

        // A second launch closed without paying sets no result, so Android reports
        // RESULT_CANCELED.
        c = Robolectric.buildActivity(SDKRechargeActivity.class, sdkIntent("10001")).setup();
        c.get().finish();
        c.destroy();
        assertEquals(Activity.RESULT_CANCELED, shadowOf(c.get()).getResultCode());
    }

    @Test
    public void aServerErrorOnTheAmountsShowsTheRetryPageAndOnATypedAmountTheFailureToast() throws Exception {
        PayActivityTest.loggedIn();
        // Fails the next amount-list request whose money is empty, which is the first load; a
        // later typed amount is failed separately with money 50.
        StandIn.SERVER.failNext("v19mgc/v19_chongindex", "money", "");
        // Both activities load the same amount endpoint, so one check routine runs on each of
        // them.
        retriesAndReportsATypedAmountsFailure(Robolectric.buildActivity(RechargeActivity.class, new Intent()).setup().get());
        StandIn.SERVER.failNext("v19mgc/v19_chongindex", "money", "");
        retriesAndReportsATypedAmountsFailure(Robolectric.buildActivity(SDKRechargeActivity.class, sdkIntent("10001")).setup().get());
    }

    static void retriesAndReportsATypedAmountsFailure(Activity a) throws Exception {
        StandIn.await(() -> a.findViewById(R.id.refresh_btn) != null && a.findViewById(R.id.refresh_btn).isShown());
        a.findViewById(R.id.refresh_btn).performClick();
        pickSecond(a);
        // Only the pricing request for 50 fails; the list loaded by the retry stays in place.
        StandIn.SERVER.failNext("v19mgc/v19_chongindex", "money", "50");
        // The reset keeps an earlier toast from satisfying the wait below.
        ShadowToast.reset();
        ((TextView) a.findViewById(R.id.input_rmb)).setText("50");
        StandIn.await(() -> "链接服务器失败".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void rechargeAsksAnUnboundUserToLogIn() throws Exception {
        RechargeTest.start();
        // Logging out after start leaves the app running with no session.
        SessionHelper.logout();
        RechargeActivity recharge = Robolectric.buildActivity(RechargeActivity.class,
                new Intent().setClassName("com.tortenex.gamecenter", "com.tortenex.gamecenter.view.recharge.RechargeActivity")).setup().get();
        // With no logged-in user, the pay button only shows the not-logged-in toast.
        recharge.findViewById(R.id.pay_btn).performClick();
        assertEquals("您还未登陆", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void sdkRechargeForAnotherUidLogsOutAndOpensLogin() throws Exception {
        Main2Activity main = PayActivityTest.loggedIn();
        // A uid other than the logged-in 10001 clears the session while the activity is created,
        // so the uid reads empty and LoginActivity opens next.
        SDKRechargeActivity sdk = Robolectric.buildActivity(SDKRechargeActivity.class, sdkIntent("10002")).setup().get();
        assertEquals("", App.getUserEntity().getUid());
        assertEquals(LoginActivity.class.getName(), next(sdk, LoginActivity.class).getClass().getName());
    }
}
