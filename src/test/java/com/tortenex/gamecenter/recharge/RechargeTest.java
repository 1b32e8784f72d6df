package com.tortenex.gamecenter.recharge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;
import android.widget.Toast;

import com.alipay.sdk.app.PayTask;
import com.tortenex.gamecenter.R;
import com.tortenex.gamecenter.StandIn;
import com.tortenex.gamecenter.StartTest;
import com.tortenex.gamecenter.app.App;
import com.tortenex.gamecenter.view.login.LoginActivity;
import com.tortenex.gamecenter.view.main.Main2Activity;
import com.tortenex.gamecenter.view.main.fragment.MineFragment;
import com.tortenex.gamecenter.view.recharge.Recharge2Activity;
import com.tortenex.view.PayActivity;

import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** J33: recharge platform coins from the Mine tab's coin text. */
@RunWith(RobolectricTestRunner.class)
public class RechargeTest {

    /** The next screen the activity started, built and set up. */
    static <T extends Activity> T next(Activity from, Class<T> type) {
        Intent i = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), i.getComponent().getClassName());
        return Robolectric.buildActivity(type, i).setup().get();
    }

    /** Logs in through LoginActivity as the seed account test001. */
    static void login(Activity from) throws Exception {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, LoginActivity.newIntent(from)).setup().get();
        ((TextView) login.findViewById(R.id.et_account)).setText("test001");
        ((TextView) login.findViewById(R.id.et_pwd)).setText("123456");
        ((android.widget.CheckBox) login.findViewById(R.id.cb_register)).setChecked(true);
        login.findViewById(R.id.login_button).performClick();
        StandIn.await(App::isBinded);
    }

    static String centered() {
        return ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.msg_text)).getText().toString();
    }

    @Test
    public void coinTextLeadsThroughLoginToRechargeAndPayActivity() throws Exception {
        Main2Activity main = StartTest.start();
        MineFragment mine = main.findFragment(MineFragment.class);
        mine.getView().findViewById(R.id.user_money_text_view).performClick();
        assertEquals("您还未登陆", ShadowToast.getTextOfLatestToast());
        shadowOf(Looper.getMainLooper()).idleFor(600, TimeUnit.MILLISECONDS);
        assertEquals(LoginActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        login(main);

        mine.getView().findViewById(R.id.user_money_text_view).performClick();
        final Recharge2Activity recharge = next(main, Recharge2Activity.class);
        StandIn.await(() -> ((TextView) recharge.findViewById(R.id.user_coin)).getText().length() > 0
                && ((TextView) recharge.findViewById(R.id.money_6)).getText().length() > 0);
        assertEquals(String.valueOf(StandIn.SERVER.coins("10001")), ((TextView) recharge.findViewById(R.id.user_coin)).getText().toString());
        recharge.findViewById(R.id.money_2).performClick();
        String money = ((TextView) recharge.findViewById(R.id.money_2)).getText().toString();
        assertTrue(((TextView) recharge.findViewById(R.id.pay_money)).getText().toString().contains(money));

        String before = StandIn.SERVER.lastOrderNo("10001");
        recharge.findViewById(R.id.submit_btn).performClick();
        next(recharge, PayActivity.class);
        StandIn.await(() -> ShadowToast.getLatestToast() != null && ShadowToast.getLatestToast().getView() != null);
        assertEquals("支付失败", centered());
        assertNotEquals(before, StandIn.SERVER.lastOrderNo("10001"));

        // Paid: Alipay answers 9000 and the provider's notice credits the order on the server.
        int coins = StandIn.SERVER.coins("10001");
        PayTask.setNextResult("resultStatus={9000};memo={};result={}");
        before = StandIn.SERVER.lastOrderNo("10001");
        recharge.findViewById(R.id.submit_btn).performClick();
        next(recharge, PayActivity.class);
        paidOnServer(before);
        String now = String.valueOf(coins + 10 * Integer.parseInt(money));
        StandIn.await(() -> now.equals(((TextView) recharge.findViewById(R.id.user_coin)).getText().toString())
                && ((TextView) mine.getView().findViewById(R.id.user_money_text_view)).getText().toString().contains(now));
    }

    /** Waits (main looper untouched) until the server holds a new order, then marks it paid as the provider's notice would. */
    static void paidOnServer(String before) throws Exception {
        for (int i = 0; i < 500 && java.util.Objects.equals(before, StandIn.SERVER.lastOrderNo("10001")); i++) Thread.sleep(20);
        assertTrue(StandIn.SERVER.completeOrder(StandIn.SERVER.lastOrderNo("10001")));
    }
}
