/*
 * Holds the helpers the recharge test classes share and tests the Recharge2Activity path opened
 * from the Mine tab's coin text, plus the record pages. next returns the next started activity of
 * a given type, set up, and start takes the app from SplashActivity to a loaded Main2Activity.
 * login signs in through LoginActivity, pay opens PayActivity through PayLauncher, and result and
 * paidOnServer decide what a payment reports and records. Server state in StandIn.SERVER carries
 * over between steps, so order numbers and balances are read before and after each payment to show
 * what it did.
 */
package com.tortenex.gamecenter.recharge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.alipay.sdk.app.PayTask;
import com.tortenex.gamecenter.R;
import com.tortenex.gamecenter.StandIn;
import com.tortenex.gamecenter.app.App;
import com.tortenex.gamecenter.view.login.LoginActivity;
import com.tortenex.gamecenter.view.login.SessionHelper;
import com.tortenex.gamecenter.view.main.Main2Activity;
import com.tortenex.gamecenter.view.main.fragment.MineFragment;
import com.tortenex.gamecenter.view.recharge.Recharge2Activity;
import com.tortenex.gamecenter.view.splash.SplashActivity;
import com.tortenex.view.PayActivity;
import com.tortenex.PayCallback;
import com.tortenex.payentry.PayLauncher;
import com.tortenex.gamecenter.view.recharge.RechargeRecordActivity;

import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Recharge platform coins from the Mine tab's coin text. */
@RunWith(RobolectricTestRunner.class)
public class RechargeTest {

    /** The next screen the activity started, built and set up. */
    static <T extends Activity> T next(Activity from, Class<T> type) {
        // getNextStartedActivity removes each intent it returns, so intents skipped here are gone
        // for later calls.
        Intent i = shadowOf(from).getNextStartedActivity();
        // Started activities are kept app-wide: skip others' (such as the permission screen).
        while (i != null && !type.getName().equals(i.getComponent().getClassName())) i = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), i.getComponent().getClassName());
        // setup runs create, start and resume, so the returned activity's views exist.
        return Robolectric.buildActivity(type, i).setup().get();
    }

    /** StartTest.start, waiting also for the home list to exist (it comes with the server's home answer). */
    static Main2Activity start() throws Exception {
        assertNotNull(StandIn.SERVER); // starts the stand-in server and points the app at it
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // 600 ms of looper time lets SplashActivity's delayed work start Main2Activity before next
        // looks for it.
        shadowOf(Looper.getMainLooper()).idleFor(600, TimeUnit.MILLISECONDS);
        final Main2Activity main = next(splash, Main2Activity.class);
        StandIn.await(() -> main.findViewById(R.id.xrv_home_list) != null
                && ((android.support.v7.widget.RecyclerView) main.findViewById(R.id.xrv_home_list)).getAdapter().getItemCount() > 0);
        return main;
    }

    /** Logs in through LoginActivity as the seed account test001. */
    static void login(Activity from) throws Exception {
        // test001's uid is 10001, the uid the other helpers read balances and orders for.
        login(from, "test001", "123456", "10001");
    }

    static void login(Activity from, String account, String pwd, String uid) throws Exception {
        // Logging out first means the wait below only ends once this login has set the uid.
        SessionHelper.logout();
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, LoginActivity.newIntent(from)).setup().get();
        ((TextView) login.findViewById(R.id.et_account)).setText(account);
        ((TextView) login.findViewById(R.id.et_pwd)).setText(pwd);
        ((android.widget.CheckBox) login.findViewById(R.id.cb_register)).setChecked(true);
        login.findViewById(R.id.login_button).performClick();
        // The login answer arrives asynchronously, so the uid is polled until it matches.
        StandIn.await(() -> uid.equals(App.getUserEntity().getUid()));
    }

    static String centered() {
        // Centred toasts carry their own view, so the text is read from its msg_text rather than
        // with getTextOfLatestToast.
        return ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.msg_text)).getText().toString();
    }

    @Test
    public void coinTextLeadsThroughLoginToRechargeAndPayActivity() throws Exception {
        Main2Activity main = start();
        // Logging out after start leaves the Mine tab showing a guest.
        SessionHelper.logout();
        MineFragment mine = main.findFragment(MineFragment.class);
        mine.getView().findViewById(R.id.user_money_text_view).performClick();
        assertEquals("您还未登陆", ShadowToast.getTextOfLatestToast());
        // The login screen opens only after a delay, so the clock is moved 600 ms before the
        // check.
        shadowOf(Looper.getMainLooper()).idleFor(600, TimeUnit.MILLISECONDS);
        assertEquals(LoginActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        login(main);

        mine.getView().findViewById(R.id.user_money_text_view).performClick();
        final Recharge2Activity recharge = next(main, Recharge2Activity.class);
        StandIn.await(() -> ((TextView) recharge.findViewById(R.id.user_coin)).getText().length() > 0
                && ((TextView) recharge.findViewById(R.id.money_6)).getText().length() > 0);
        // The screen's balance is the server's balance for 10001.
        assertEquals(String.valueOf(StandIn.SERVER.coins("10001")), ((TextView) recharge.findViewById(R.id.user_coin)).getText().toString());
        recharge.findViewById(R.id.money_2).performClick();
        String money = ((TextView) recharge.findViewById(R.id.money_2)).getText().toString();
        // The pay text must include the chosen amount's text.
        assertTrue(((TextView) recharge.findViewById(R.id.pay_money)).getText().toString().contains(money));

        String before = StandIn.SERVER.lastOrderNo("10001");
        recharge.findViewById(R.id.submit_btn).performClick();
        next(recharge, PayActivity.class);
        StandIn.await(() -> ShadowToast.getLatestToast() != null && ShadowToast.getLatestToast().getView() != null);
        // No PayTask answer is armed, so the first submit comes back unpaid, yet it still creates
        // an order.
        assertEquals("支付失败", centered());
        assertNotEquals(before, StandIn.SERVER.lastOrderNo("10001"));

        // Paid: Alipay answers 9000 and the provider's notice credits the order on the server.
        int coins = StandIn.SERVER.coins("10001");
        PayTask.setNextResult("resultStatus={9000};memo={};result={}");
        paidOnServer();
        recharge.findViewById(R.id.submit_btn).performClick();
        next(recharge, PayActivity.class);
        // The balance grows by 10 coins per yuan, e.g. a 30 yuan amount adds 300; money must be
        // plain digits for parseInt.
        String now = String.valueOf(coins + 10 * Integer.parseInt(money));
        // Both the recharge screen and the Mine tab must show the new balance.
        StandIn.await(() -> now.equals(((TextView) recharge.findViewById(R.id.user_coin)).getText().toString())
                && ((TextView) mine.getView().findViewById(R.id.user_money_text_view)).getText().toString().contains(now));
    }

    @Test
    public void aFailedAmountListShowsTheRetryPageAndRetryLoadsIt() throws Exception {
        Main2Activity main = start();
        login(main);
        // Fails the next amount-list request so Recharge2Activity opens on its retry page.
        StandIn.SERVER.failNext("t207sdk/mailChongIndex", null, null);
        main.findFragment(MineFragment.class).getView().findViewById(R.id.user_money_text_view).performClick();
        final Recharge2Activity recharge = next(main, Recharge2Activity.class);
        StandIn.await(() -> recharge.findViewById(R.id.refresh_btn) != null);
        recharge.findViewById(R.id.refresh_btn).performClick();
        StandIn.await(() -> ((TextView) recharge.findViewById(R.id.money_6)).getText().length() > 0);
        // After the retry loads the list, the first amount is checked.
        assertTrue(((android.widget.RadioButton) recharge.findViewById(R.id.money_1)).isChecked());
    }

    /** Marks the next new order of test001 paid as soon as the server holds it, as the provider's notice would. */
    static void paidOnServer() {
        // The order number before paying; a different value means the pay created the next order.
        String before = StandIn.SERVER.lastOrderNo("10001");
        new Thread(() -> {
            // This busy wait runs on its own thread, so the caller can start paying right after
            // this returns; after 10 s without a new order it stops waiting and completes whatever
            // order is last.
            for (long end = System.currentTimeMillis() + 10000; java.util.Objects.equals(before, StandIn.SERVER.lastOrderNo("10001"))
                    && System.currentTimeMillis() < end; ) Thread.yield();
            StandIn.SERVER.completeOrder(StandIn.SERVER.lastOrderNo("10001"));
        }).start();
    }

    /** Opens PayActivity as PayLauncher does for an order of money yuan, answering into the callback. */
    static Activity pay(Activity from, int flag, String money, PayCallback callback) {
        // The uid comes from the logged-in user, so login must come first; money is passed twice,
        // in two amount arguments.
        PayLauncher.launchPayActivity(from, App.getUserEntity().getUid(), "qiguo_android", "", money, money, "游戏充值", "充值", flag, callback);
        // PayLauncher starts PayActivity, and next builds it so the chosen flag's payment runs.
        return next(from, PayActivity.class);
    }

    /** A PayCallback that writes what it got: "ok", "cancel" or the failure message. */
    static PayCallback result(String[] got) {
        // Each answer overwrites the slot, so a test clears it before waiting for a new one.
        return new PayCallback() {
            public void onSuccess() { got[0] = "ok"; }
            public void onFailure(String msg) { got[0] = msg; }
            public void onCancel() { got[0] = "cancel"; }
        };
    }

    /** The adapter behind the record list of the given page of RechargeRecordActivity. */
    static android.widget.ListAdapter records(RechargeRecordActivity a, int page) {
        // Each page is a fragment in the support fragment manager, in order; the record test reads
        // recharges on 0, game spending on 1 and the coin log on 2.
        android.widget.ListView list = (android.widget.ListView) a.getSupportFragmentManager().getFragments().get(page).getView().findViewById(R.id.lv_pay_record);
        // The ListView wraps its adapter to hold header views, so the record adapter is unwrapped
        // from it.
        return ((android.widget.HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter();
    }

    static String row(android.widget.ListAdapter adapter, int id) {
        // Row 0 is built fresh into a throwaway parent, so it is read even if the list has not
        // laid out its rows.
        return ((TextView) adapter.getView(0, null, new android.widget.FrameLayout(RuntimeEnvironment.getApplication())).findViewById(id)).getText().toString();
    }

    @Test
    public void recordPagesShowThePaidRechargeTheCoinSpendingAndTheCoinLog() throws Exception {
        Main2Activity main = start();
        login(main);
        String[] got = new String[1];
        PayTask.setNextResult("resultStatus={9000};memo={};result={}");
        paidOnServer();
        // 20 yuan paid by Alipay, with the order completed on the server, credits 200 coins.
        pay(main, 1, "20", result(got));
        StandIn.await(() -> "ok".equals(got[0]));
        got[0] = null;
        // Flag 4 for 2 yuan spends 20 coins from the balance just credited.
        pay(main, 4, "2", result(got));
        StandIn.await(() -> "ok".equals(got[0]));

        main.findFragment(MineFragment.class).getView().findViewById(R.id.recharge_record_item).performClick();
        final RechargeRecordActivity records = next(main, RechargeRecordActivity.class);
        records.findViewById(R.id.tv_kcoin).performClick();
        // All three pages must have rows before any row is read.
        StandIn.await(() -> records(records, 0).getCount() > 0 && records(records, 1).getCount() > 0 && records(records, 2).getCount() > 0);
        assertEquals("20元", row(records(records, 0), R.id.tv_money));
        // 20 yuan at 10 coins per yuan gives the 200 coins on the recharge row.
        assertEquals("200平台币", row(records(records, 0), R.id.tv_money_left));
        assertEquals("游戏充值2元", row(records(records, 1), R.id.tv_game_name));
        assertEquals("2元", row(records(records, 1), R.id.tv_money));
        // The 2 yuan spent shows in the coin log as 20 coins taken.
        assertEquals("-20", row(records(records, 2), R.id.tv_money_left));
    }

    @Test
    public void emptyRecordsLeadToRecharge() throws Exception {
        Main2Activity main = start();
        // player2 (uid 10002) has no records, so the first page shows its empty state.
        login(main, "player2", "abcdef", "10002");
        final RechargeRecordActivity records = Robolectric.buildActivity(RechargeRecordActivity.class, RechargeRecordActivity.newIntent(main)).setup().get();
        // The empty page's button appears once the empty answer has loaded.
        StandIn.await(() -> records.getSupportFragmentManager().getFragments().get(0).getView().findViewById(R.id.empty_btn) != null);
        records.getSupportFragmentManager().getFragments().get(0).getView().findViewById(R.id.empty_btn).performClick();
        assertEquals(Recharge2Activity.class.getName(), shadowOf(records).getNextStartedActivity().getComponent().getClassName());
    }
}
