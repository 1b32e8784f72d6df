/*
 * Walks the sell-back flow for a game's spending, one screen at a time: the recycle list, the
 * games list, the cost detail, the SMS check, the form, the confirm page and the result with its
 * links. Each tap records a started intent, and next or awaitNext builds the screen from it, so a
 * test holds every activity it passed through. applyRow prepares the shared start: a fresh user, a
 * payment of 100 in game 101 added through StateHooks, and the single row of the games list. Coin
 * balances are read from the server before submitting and compared afterwards.
 */
package com.tortenex.gamecenter.unreached;

import static com.tortenex.gamecenter.unreached.SignTest.laidOut;
import static com.tortenex.gamecenter.unreached.SignTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;

import com.tortenex.gamecenter.R;
import com.tortenex.gamecenter.StandIn;
import com.tortenex.gamecenter.app.App;
import com.tortenex.gamecenter.view.recycle.CheckActivity;
import com.tortenex.gamecenter.view.recycle.ConfirmActivity;
import com.tortenex.gamecenter.view.recycle.RecycleActivity;
import com.tortenex.gamecenter.view.recycle.RecycleResultActivity;
import com.tortenex.gamecenter.view.recycle.RecycelListActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import standin.StateHooks;

/** A game's spending is sold back: the list, the check by SMS, the form, the confirm and the result with its links. */
@RunWith(RobolectricTestRunner.class)
public class RecycleTest {

    /** Starts the screen the last tap asked for. */
    static <T extends Activity> T next(Activity from, Class<T> type) {
        // getNextStartedActivity consumes the intent, so each tap's intent can be taken once. The
        // class check fails the test if the tap led to a different screen.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    static <T extends Activity> T awaitNext(Activity from, Class<T> type) throws Exception {
        // peekNextStartedActivity does not consume the intent, so polling leaves it in place for
        // next. This is needed where a screen opens only after a server reply.
        StandIn.await(() -> shadowOf(from).peekNextStartedActivity() != null);
        return next(from, type);
    }

    static void type(Activity a, int id, String s) {
        ((EditText) a.findViewById(id)).setText(s);
    }

    /** A fresh user who paid 100 yuan in 星辰远征 (30% recycled) opens the recycle list and applies. */
    static View applyRow() throws Exception {
        // A new user per call keeps earlier payments and applications out of the list, so exactly
        // one game row appears.
        String uid = Session.freshUser();
        StateHooks.addPay(StandIn.SERVER, uid, "101", 100, 0);
        RecycelListActivity list = Robolectric.buildActivity(RecycelListActivity.class, RecycelListActivity.newIntent(RuntimeEnvironment.application)).setup().get();
        StandIn.await(() -> laidOut(list, R.id.rv_recycle).getAdapter().getItemCount() > 0);
        // The apply button must lead to the games list. That list is awaited until it holds
        // exactly one game, the one paid for.
        Session.tap(list.findViewById(R.id.recycle_apply));
        Activity games = next(list, com.tortenex.gamecenter.view.recycle.RecycleGamesActivity.class);
        StandIn.await(() -> laidOut(games, R.id.rv_games).getAdapter().getItemCount() == 1);
        return laidOut(games, R.id.rv_games).getChildAt(0);
    }

    static CheckActivity check(View row) throws Exception {
        Session.tap(row.findViewById(R.id.tv_apply));
        return next((Activity) row.getContext(), CheckActivity.class);
    }

    @Test
    public void soldBackSpendingIsPaidInCoinsAndRecorded() throws Exception {
        View row = applyRow();
        Activity games = (Activity) row.getContext();
        // A second list screen is built without the newIntent extras only to follow the explain
        // link. The row from applyRow stays in its own games activity.
        RecycelListActivity list = Robolectric.buildActivity(RecycelListActivity.class).setup().get();
        Session.tap(list.findViewById(R.id.recycle_explain));
        Activity explain = next(list, com.tortenex.gamecenter.view.recycle.RecycleExplainActivity.class);
        assertEquals(explain.getString(R.string.text_recycle_explain), text(explain, R.id.title_text_view));
        // Worked example: 100 paid at a 30% rate gives the recycle amount of 30 that the form
        // shows later.
        assertEquals("直充金额：100元", text(row, R.id.tv_valid_cost));
        assertEquals("回收比例：30%", text(row, R.id.tv_percentage));
        Session.tap(row.findViewById(R.id.tv_detail));
        Activity cost = next(games, com.tortenex.gamecenter.view.recycle.CostDetailActivity.class);
        // Both totals come from the server, so the test waits for the first one and then reads the
        // second directly.
        StandIn.await(() -> "100元".equals(text(cost, R.id.tv_all_cost)));
        assertEquals("100元", text(cost, R.id.tv_valid_cost));

        CheckActivity check = check(row);
        String phone = App.getUserEntity().getCellphone();
        type(check, R.id.et_phone, phone);
        Session.tap(check.findViewById(R.id.tv_get_sms));
        // The wait needs both a code stored on the server for this phone and the button showing
        // its countdown text containing "s后".
        StandIn.await(() -> StandIn.SERVER.lastSmsCode(phone) != null && text(check, R.id.tv_get_sms).contains("s后"));
        type(check, R.id.et_sms, StandIn.SERVER.lastSmsCode(phone));
        Session.tap(check.findViewById(R.id.tv_check));
        Activity form = awaitNext(check, com.tortenex.gamecenter.view.recycle.RecycleActivity.class);
        // The form loads its price from the server: 30, which is 30% of 100.
        StandIn.await(() -> "回收金额：30".equals(text(form, R.id.tv_price)));
        Session.tap(form.findViewById(R.id.tv_next));
        Activity confirm = next(form, com.tortenex.gamecenter.view.recycle.ConfirmActivity.class);
        // With no payout box checked, the confirm page shows coins as the payout type.
        assertEquals("平台币", text(confirm, R.id.tv_type));
        int coins = StandIn.SERVER.coins(App.getUserEntity().getUid());
        Session.tap(confirm.findViewById(R.id.tv_submit));
        Activity result = awaitNext(confirm, com.tortenex.gamecenter.view.recycle.RecycleResultActivity.class);
        // The recycle value of 30 arrives as 300 coins, so the balance must rise by exactly 300.
        assertEquals("300平台币已发放到您的账户，请注意查收", text(result, R.id.tv_price));
        assertEquals(coins + 300, StandIn.SERVER.coins(App.getUserEntity().getUid()));

        Session.tap(result.findViewById(R.id.tv_account));
        // The balance dialog's text is searched from its content view. The wait covers the balance
        // request made by the tap.
        StandIn.await(() -> ("平台币余额：" + (coins + 300)).equals(text(ShadowDialog.getLatestDialog().findViewById(android.R.id.content), R.id.tv_message)));
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        Session.tap(result.findViewById(R.id.tv_record));
        Activity records = next(result, com.tortenex.gamecenter.view.recycle.RecycleRecordActivity.class);
        // The test waits for more than two rows and then reads row 1, which must describe the new
        // application as paid out.
        StandIn.await(() -> ((ListView) records.findViewById(R.id.lv_record)).getAdapter().getCount() > 2);
        ListView lv = (ListView) records.findViewById(R.id.lv_record);
        assertTrue(String.valueOf(lv.getAdapter().getItem(1)).startsWith("星辰远征  30元  已到账"));
    }

    @Test
    public void theCheckNeedsBothFieldsAPhoneNumberAndTheRightCode() throws Exception {
        CheckActivity check = check(applyRow());
        // The checks are tried in order: both fields empty, then a five-digit phone number, then
        // the right phone with a wrong code. Only the server can reject the code, hence the await
        // for its toast.
        Session.tap(check.findViewById(R.id.tv_check));
        assertEquals("手机号或者验证码为空", ShadowToast.getTextOfLatestToast());
        type(check, R.id.et_phone, "12345");
        type(check, R.id.et_sms, "1234");
        Session.tap(check.findViewById(R.id.tv_check));
        assertEquals("请填写正确的手机号", ShadowToast.getTextOfLatestToast());
        type(check, R.id.et_phone, App.getUserEntity().getCellphone());
        Session.tap(check.findViewById(R.id.tv_check));
        StandIn.await(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        // None of the failed checks may start another screen.
        assertEquals(null, shadowOf(check).getNextStartedActivity());
    }

    @Test
    public void aBankPayoutNeedsTheCardAndIsRecordedAsPending() throws Exception {
        View row = applyRow();
        String phone = App.getUserEntity().getCellphone();
        // Posting user/sms directly stores a code for the phone. That code goes straight into the
        // form's intent, which skips the check screen.
        Session.post("user/sms", "phone=" + phone);
        Intent intent = RecycleActivity.newIntent((Activity) row.getContext(), "5101", "101", phone, StandIn.SERVER.lastSmsCode(phone));
        RecycleActivity form = Robolectric.buildActivity(RecycleActivity.class, intent).setup().get();
        // The form counts as loaded once its price text is non-empty.
        StandIn.await(() -> text(form, R.id.tv_price).length() > 0);
        ((CheckBox) form.findViewById(R.id.cb_bank)).setChecked(true);
        // With the bank box checked and the card fields empty, the form refuses to continue.
        Session.tap(form.findViewById(R.id.tv_next));
        assertEquals("请填写完整的银行卡信息", ShadowToast.getTextOfLatestToast());
        // The recycle form uses the same three field ids as the withdrawal screen, so
        // WithdrawalTest.fill works here.
        WithdrawalTest.fill(form, "工商银行", "6222020200000000006", "张三");
        Session.tap(form.findViewById(R.id.tv_next));
        ConfirmActivity confirm = next(form, ConfirmActivity.class);
        assertEquals("现金", text(confirm, R.id.tv_type));
        assertEquals("6222020200000000006", text(confirm, R.id.tv_card_number));
        int coins = StandIn.SERVER.coins(App.getUserEntity().getUid());
        Session.tap(confirm.findViewById(R.id.tv_submit));
        Activity result = awaitNext(confirm, RecycleResultActivity.class);
        // A cash payout hides the account link and leaves coins unchanged. The application instead
        // appears in the server's list with the status "审核中".
        assertEquals(View.GONE, result.findViewById(R.id.tv_account).getVisibility());
        assertEquals(coins, StandIn.SERVER.coins(App.getUserEntity().getUid()));
        assertTrue(Session.post("t205sdk/myRegameApplyList", "uid=" + App.getUserEntity().getUid()).contains("审核中"));
    }
}
