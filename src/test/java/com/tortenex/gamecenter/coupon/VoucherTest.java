/*
 * Covers redeeming voucher codes and then seeing the voucher in My Vouchers, all reached from the
 * Mine tab. The redeem row first forces a login, and a new account is registered so that the
 * voucher list starts empty. redeem fills in a code, taps the button and waits for a given toast.
 * Empty, unknown, valid and reused codes each get their own toast. The voucher list must then hold
 * exactly the one redeemed voucher, with its name, scope and amount.
 */
package com.tortenex.gamecenter.coupon;

import static com.tortenex.gamecenter.gift.GiftTest.logIn;
import static com.tortenex.gamecenter.gift.GiftTest.rows;
import static com.tortenex.gamecenter.gift.GiftTest.text;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import com.tortenex.gamecenter.R;
import com.tortenex.gamecenter.StandIn;
import com.tortenex.gamecenter.StartTest;
import com.tortenex.gamecenter.view.coupon.CouponExchangeActivity;
import com.tortenex.gamecenter.view.coupon.CouponListActivity;
import com.tortenex.gamecenter.view.login.SessionHelper;
import com.tortenex.gamecenter.view.main.Main2Activity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** My vouchers and redeeming a voucher code, from the Mine tab. */
@RunWith(RobolectricTestRunner.class)
public class VoucherTest {

    @Before
    public void loggedOut() {
        SessionHelper.logout();
    }

    /** Taps a Mine row and opens the screen it starts. */
    static <T extends Activity> T openFromMine(Main2Activity main, int row, Class<T> screen) {
        // The tap only records the intent; building the screen from it with setup() runs its
        // lifecycle so its views can be looked up.
        main.findViewById(row).performClick();
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(screen.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(screen, next).setup().get();
    }

    static void redeem(CouponExchangeActivity ex, String code, String toast) throws Exception {
        // The toast record is cleared so an earlier toast with the same text cannot satisfy the
        // wait below.
        ShadowToast.reset();
        ((TextView) ex.findViewById(R.id.coupon_code_et)).setText(code);
        ex.findViewById(R.id.coupon_code_btn).performClick();
        StandIn.await(() -> toast.equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void aRedeemedCodeIsThenInMyVouchersAndCannotBeRedeemedAgain() throws Exception {
        Main2Activity main = StartTest.start();
        main.findViewById(R.id.mine_page).performClick();
        // Tapping the redeem row while logged out raises the login prompt. A null account
        // registers a new user, which is why exactly one voucher is expected later.
        main.findViewById(R.id.redemption_code_item).performClick();
        logIn(main, null, null);
        CouponExchangeActivity ex = openFromMine(main, R.id.redemption_code_item, CouponExchangeActivity.class);
        redeem(ex, "", "兑换码不可为空");
        redeem(ex, "VC-9999-ZZZZ", "兑换码不存在");
        // The same valid code is redeemed twice: the first time succeeds, and the second time must
        // report the code as already used.
        redeem(ex, "VC-0002-BBBB", "兑换成功");
        redeem(ex, "VC-0002-BBBB", "兑换码已被使用");

        CouponListActivity mine = openFromMine(main, R.id.vouchers_item, CouponListActivity.class);
        ListView list = (ListView) mine.findViewById(R.id.coupon_list);
        StandIn.await(() -> rows(list).size() == 1);
        assertEquals("10元通用代金券", text(rows(list).get(0), R.id.coupon_name));
        assertEquals("全平台游戏可用", text(rows(list).get(0), R.id.coupon_content));
        // coupon_money holds only the number, with no currency unit.
        assertEquals("10", text(rows(list).get(0), R.id.coupon_money));
    }
}
