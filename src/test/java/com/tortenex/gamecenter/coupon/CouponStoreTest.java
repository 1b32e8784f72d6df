/*
 * Walks from the Mine tab through login and the level screen into the coupon store, then buys a
 * voucher. openStore, openPay and pay chain the screens: each tap records an Intent, next() checks
 * its target class, and Robolectric builds the following activity from it. The store test checks
 * the one-time statement dialog, the common coupon, the top games and where each row's taps lead.
 * The purchase test pays 8 yuan as 80 coins, checks that the server balance drops by 80, and finds
 * the voucher in My Vouchers. The guest test covers forced login, failing or cancelled payment
 * methods, too few coins, a zero amount and a missing name.
 */
package com.tortenex.gamecenter.coupon;

import static com.tortenex.gamecenter.coupon.VoucherTest.openFromMine;
import static com.tortenex.gamecenter.gift.GiftTest.logIn;
import static com.tortenex.gamecenter.gift.GiftTest.rows;
import static com.tortenex.gamecenter.gift.GiftTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import com.tortenex.gamecenter.R;
import com.tortenex.gamecenter.StandIn;
import com.tortenex.gamecenter.StartTest;
import com.tortenex.gamecenter.view.coupon_store.CouponDetailActivity;
import com.tortenex.gamecenter.view.coupon_store.CouponListActivity;
import com.tortenex.gamecenter.view.coupon_store.CouponStoreActivity;
import com.tortenex.gamecenter.view.coupon_store.CouponStorePayActivity;
import com.tortenex.gamecenter.view.detail.GameDetail2Activity;
import com.tortenex.gamecenter.view.level.LevelActivity;
import com.tortenex.gamecenter.view.login.SessionHelper;
import com.tortenex.gamecenter.view.main.Main2Activity;
import com.tortenex.view.PayActivity;

import java.util.ArrayList;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The coupon store from the level screen, and buying a voucher. */
@RunWith(RobolectricTestRunner.class)
public class CouponStoreTest {

    @Before
    public void loggedOut() {
        // Each test starts logged out, so the taps below raise the login prompt that logIn
        // expects.
        SessionHelper.logout();
    }

    /** The screen an activity started last, checked to be of the given class. */
    static Intent next(Activity from, Class<?> screen) {
        // getNextStartedActivity takes the intent off the shadow's queue, so each call sees the
        // next start in order. If nothing was started it returns null, and the following line then
        // throws NullPointerException instead of failing the assert.
        Intent next = shadowOf(from).getNextStartedActivity();
        assertEquals(screen.getName(), next.getComponent().getClassName());
        return next;
    }

    /** From the start: Mine, log in (a null account registers a new one), level, coupon store. */
    static CouponStoreActivity openStore(String account, String pwd) throws Exception {
        Main2Activity main = StartTest.start();
        main.findViewById(R.id.mine_page).performClick();
        // Tapping the level row while logged out raises the login prompt, which logIn then
        // completes.
        main.findViewById(R.id.level_text_view).performClick();
        logIn(main, account, pwd);
        // After login the same level row is tapped again, and this time it opens LevelActivity.
        LevelActivity level = openFromMine(main, R.id.level_text_view, LevelActivity.class);
        level.findViewById(R.id.coupon_text_view).performClick();
        CouponStoreActivity store = Robolectric.buildActivity(CouponStoreActivity.class, next(level, CouponStoreActivity.class)).setup().get();
        // The store counts as loaded once the third top-game name under the list has non-empty
        // text.
        StandIn.await(() -> text(store.findViewById(R.id.lv_coupon), R.id.tv_name_3).length() > 0);
        return store;
    }

    /** Whether a view with this id under root shows this text (the tag rows reuse some ids). */
    static boolean shown(View root, String text, int id) {
        ArrayList<View> found = new ArrayList<>();
        // findViewsWithText can match several views, including ones whose text only contains the
        // given text, so the loop below keeps only a view with the requested id.
        root.findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        for (View v : found) if (v.getId() == id) return true;
        return false;
    }

    @Test
    public void theStoreShowsTheCommonCouponTopGamesAndRowsThatOpenTheirCoupons() throws Exception {
        // A freshly registered account enters the store here, and the statement dialog is expected
        // to be showing.
        CouponStoreActivity store = openStore(null, null);
        Dialog statement = ShadowDialog.getLatestDialog();
        assertTrue(statement.isShowing());
        statement.findViewById(R.id.tv_ok).performClick();
        assertFalse(statement.isShowing());

        ListView list = (ListView) store.findViewById(R.id.lv_coupon);
        // The common coupon's game name is looked up by text and id through shown, because the tag
        // rows reuse tv_gamename.
        StandIn.await(() -> shown(list, "星辰远征", R.id.tv_gamename));
        assertEquals("剑影江湖", text(list, R.id.tv_name_2));
        assertEquals("塔防纪元", text(list, R.id.tv_name_3));
        // Exactly one ordinary row is expected; the common coupon and top games sit outside the
        // rows that rows() returns.
        StandIn.await(() -> rows(list).size() == 1);
        View row = rows(list).get(0);
        assertEquals("水果忍者H5", text(row, R.id.tv_gamename));
        assertEquals("限时抢购", text(row, R.id.tv_button));
        // The row's button opens game 201's coupon list, while a tap on the row itself opens the
        // game's detail screen.
        row.findViewById(R.id.tv_button).performClick();
        assertEquals("201", next(store, CouponListActivity.class).getStringExtra("game_id"));
        row.performClick();
        next(store, GameDetail2Activity.class);
        // layout_1 and fl_button are found anywhere under the list: the first opens a top game's
        // detail, and the second opens the coupon list for game 101.
        list.findViewById(R.id.layout_1).performClick();
        next(store, GameDetail2Activity.class);
        list.findViewById(R.id.fl_button).performClick();
        assertEquals("101", next(store, CouponListActivity.class).getStringExtra("game_id"));

        // Clearing the dialog record and building a fresh store shows that the statement does not
        // appear a second time in this process.
        ShadowDialog.reset();
        Robolectric.buildActivity(CouponStoreActivity.class).setup();
        assertEquals("声明只在第一次进入时弹出", null, ShadowDialog.getLatestDialog());
    }

    /** Opens a coupon's pay screen from the game's coupon list (row 1 = the first coupon) through its detail. */
    static CouponStorePayActivity openPay(CouponListActivity coupons, int row) throws Exception {
        ListView list = (ListView) coupons.findViewById(R.id.coupon_list);
        // Row 0 of a game's coupon list is the game info row, so coupons start at row 1, and three
        // rows are expected in all.
        StandIn.await(() -> rows(list).size() == 3);
        View v = rows(list).get(row);
        // The tap goes through performItemClick, so the list's item-click listener handles it and
        // starts the detail screen.
        list.performItemClick(v, list.getPositionForView(v), 0);
        CouponDetailActivity detail = Robolectric.buildActivity(CouponDetailActivity.class, next(coupons, CouponDetailActivity.class)).setup().get();
        StandIn.await(() -> text(detail.getWindow().getDecorView(), R.id.tv_price).length() > 0);
        // These fixed price and content checks tie openPay to the 8-yuan coupon that holds a
        // 10-yuan voucher.
        assertEquals("￥8", text(detail.getWindow().getDecorView(), R.id.tv_price));
        assertEquals("10元 10元代金券", text(detail.getWindow().getDecorView(), R.id.tv_content));
        detail.findViewById(R.id.btn_buy).performClick();
        return Robolectric.buildActivity(CouponStorePayActivity.class, next(detail, CouponStorePayActivity.class)).setup().get();
    }

    /** Pays on the pay screen and runs the PayActivity it opens until it has finished. */
    static void pay(CouponStorePayActivity pay) throws Exception {
        pay.findViewById(R.id.pay_btn).performClick();
        // The pay button starts PayActivity, which finishes itself when it is done; pay returns
        // once isFinishing is true.
        PayActivity p = Robolectric.buildActivity(PayActivity.class, next(pay, PayActivity.class)).setup().get();
        StandIn.await(p::isFinishing);
    }

    @Test
    public void buyingTheCommonVoucherWithCoinsTakesThemOffAndPutsItInMyVouchers() throws Exception {
        CouponStoreActivity store = openStore("test001", "123456");
        StandIn.await(() -> shown(store.findViewById(R.id.lv_coupon), "星辰远征", R.id.tv_gamename));
        store.findViewById(R.id.fl_button).performClick();
        CouponListActivity coupons = Robolectric.buildActivity(CouponListActivity.class, next(store, CouponListActivity.class)).setup().get();
        ListView list = (ListView) coupons.findViewById(R.id.coupon_list);
        StandIn.await(() -> rows(list).size() == 3);
        assertEquals("星辰远征", text(rows(list).get(0), R.id.game_info_name));
        assertEquals("共2张代金券", text(rows(list).get(0), R.id.game_info_coupon_num));
        assertEquals("立即购买", text(rows(list).get(1), R.id.buy_btn));
        assertEquals("已经售完", text(rows(list).get(2), R.id.buy_btn));

        // The balance is read from the server before paying, so the change can be checked as
        // exactly 80.
        int coins = StandIn.SERVER.coins("10001");
        CouponStorePayActivity pay = openPay(coupons, 1);
        assertEquals("8元", text(pay.getWindow().getDecorView(), R.id.good_price));
        // Choosing coins drops the cash price to 0 and asks for 80 coins for the 8-yuan price,
        // which is 10 coins per yuan.
        pay.findViewById(R.id.coin_pay_btn).performClick();
        assertEquals("0 元", text(pay.getWindow().getDecorView(), R.id.good_price));
        assertEquals("80", text(pay.getWindow().getDecorView(), R.id.coin_need_pay));
        pay(pay);
        // After payment a result dialog must be showing, and its go_to_drawer button opens My
        // Vouchers.
        StandIn.await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        assertEquals(coins - 80, StandIn.SERVER.coins("10001"));
        ShadowDialog.getLatestDialog().findViewById(R.id.go_to_drawer).performClick();
        // The fully qualified name is needed because CouponListActivity from the coupon_store
        // package is already imported.
        com.tortenex.gamecenter.view.coupon.CouponListActivity mine = Robolectric.buildActivity(com.tortenex.gamecenter.view.coupon.CouponListActivity.class,
                next(pay, com.tortenex.gamecenter.view.coupon.CouponListActivity.class)).setup().get();
        ListView vouchers = (ListView) mine.findViewById(R.id.coupon_list);
        StandIn.await(() -> rows(vouchers).size() > 0);
        assertTrue(shown(vouchers, "10元代金券", R.id.coupon_name));
    }

    @Test
    public void aGuestLogsInBeforeBuyingAndCannotPayWithTooFewCoinsNothingOrNoName() throws Exception {
        Main2Activity main = StartTest.start();
        // The coupon list for game 101 is opened directly with createIntent, without going through
        // the store.
        CouponListActivity coupons = Robolectric.buildActivity(CouponListActivity.class, CouponListActivity.createIntent(main, "101")).setup().get();
        ListView list = (ListView) coupons.findViewById(R.id.coupon_list);
        StandIn.await(() -> rows(list).size() == 3);
        // The first tap as a guest raises the login prompt. logIn registers a new account, and the
        // second tap then opens the pay screen.
        rows(list).get(1).findViewById(R.id.buy_btn).performClick();
        logIn(coupons, null, null);
        rows(list).get(1).findViewById(R.id.buy_btn).performClick();
        CouponStorePayActivity pay = Robolectric.buildActivity(CouponStorePayActivity.class, next(coupons, CouponStorePayActivity.class)).setup().get();
        pay(pay); // Alipay, whose stand-in answers unpaid
        assertEquals("支付失败", ShadowToast.getTextOfLatestToast());
        // The union-pay path must end in the cancelled toast.
        pay.findViewById(R.id.union_pay_btn).performClick();
        pay(pay);
        assertEquals("充值取消", ShadowToast.getTextOfLatestToast());
        // Paying with coins must end in the insufficient-balance toast.
        pay.findViewById(R.id.coin_pay_btn).performClick();
        pay(pay);
        StandIn.await(() -> "平台币余额不足".equals(ShadowToast.getTextOfLatestToast()));

        // With 0 in the second and third arguments, the coin option is hidden and the pay button
        // refuses the zero amount.
        pay = Robolectric.buildActivity(CouponStorePayActivity.class, CouponStorePayActivity.newIntent(main, "10", "0", "0", "10元代金券", "", "c1")).setup().get();
        assertEquals(View.GONE, pay.findViewById(R.id.coin_pay_btn).getVisibility());
        pay.findViewById(R.id.pay_btn).performClick();
        assertEquals("无法支付0元", ShadowToast.getTextOfLatestToast());
        // With null in the two name-like arguments, paying must end in the unknown-error toast.
        pay = Robolectric.buildActivity(CouponStorePayActivity.class, CouponStorePayActivity.newIntent(main, "10", "8", "80", null, null, "c1")).setup().get();
        pay.findViewById(R.id.pay_btn).performClick();
        assertEquals("未知错误", ShadowToast.getTextOfLatestToast());
        // Either nothing was started or the start was not PayActivity, so no payment screen was
        // opened.
        Intent last = shadowOf(pay).getNextStartedActivity();
        assertTrue(last == null || !PayActivity.class.getName().equals(last.getComponent().getClassName()));
    }
}
