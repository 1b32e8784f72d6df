/*
 * Tests withdrawing invite gold: binding a bank card through BindAliaccountActivity, choosing the
 * 100-gold amount, applying and reading the record. It also covers the refusals when no amount is
 * chosen or the gold is short. open builds WithdrawalActivity and waits for its balance label, and
 * fill sets the three card fields by id. The bind result is handed back to the withdrawal screen
 * with receiveResult, because Robolectric only records results between activities.
 */
package com.tortenex.gamecenter.unreached;

import static com.tortenex.gamecenter.unreached.SignTest.laidOut;
import static com.tortenex.gamecenter.unreached.SignTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import com.tortenex.gamecenter.R;
import com.tortenex.gamecenter.StandIn;
import com.tortenex.gamecenter.view.withdrawal.BindAliaccountActivity;
import com.tortenex.gamecenter.view.withdrawal.WithdrawalActivity;
import com.tortenex.gamecenter.view.withdrawal.WithdrawalRecordActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Invite gold is withdrawn to a bank card that is bound first; the amount and card are checked. */
@RunWith(RobolectricTestRunner.class)
public class WithdrawalTest {

    static WithdrawalActivity open() throws Exception {
        WithdrawalActivity w = Robolectric.buildActivity(WithdrawalActivity.class, WithdrawalActivity.newIntent(RuntimeEnvironment.application)).setup().get();
        // The balance label arrives from the server, so the screen is returned only once that
        // label has text.
        StandIn.await(() -> text(w, R.id.tv_withdrawal_sum).length() > 0);
        return w;
    }

    /**
     * Ids are looked up on the given activity, so any screen with these three fields can be
     * filled, including RecycleTest's form.
     */
    static void fill(Activity a, String bank, String card, String name) {
        ((EditText) a.findViewById(R.id.et_bank_name)).setText(bank);
        ((EditText) a.findViewById(R.id.et_card_number)).setText(card);
        ((EditText) a.findViewById(R.id.et_name)).setText(name);
    }

    @Test
    public void bindsACardThenWithdrawsAndListsTheWithdrawal() throws Exception {
        Session.login("test001", "123456");
        WithdrawalActivity w = open();
        // The balance is parsed from its label so the later check can expect exactly 100 less.
        int gold = Integer.parseInt(text(w, R.id.tv_withdrawal_sum).replace("可提现邀金：", ""));
        // Tapping the bank name field opens the bind screen instead of editing the field in place.
        Session.tap(w.findViewById(R.id.et_bank_name));
        Intent bindIntent = shadowOf(w).getNextStartedActivity();
        BindAliaccountActivity bind = Robolectric.buildActivity(BindAliaccountActivity.class, bindIntent).setup().get();
        // Three attempts follow: an empty bank name, a card number ending in 7, and then the
        // accepted one ending in 6. The first two errors are read back through each field's
        // getError.
        fill(bind, "", "6222020200000000006", "张三");
        Session.tap(bind.findViewById(R.id.bind_btn));
        assertEquals("开户行不能为空", ((EditText) bind.findViewById(R.id.et_bank_name)).getError().toString());
        fill(bind, "工商银行", "6222020200000000007", "张三");
        Session.tap(bind.findViewById(R.id.bind_btn));
        assertEquals("请检查银行卡号", ((EditText) bind.findViewById(R.id.et_card_number)).getError().toString());
        fill(bind, "工商银行", "6222020200000000006", "张三");
        Session.tap(bind.findViewById(R.id.bind_btn));
        // A successful bind finishes the screen with RESULT_OK. Its result intent is passed back
        // to w, which must then show the bound card number and bank.
        StandIn.await(bind::isFinishing);
        assertEquals("银行账号设置成功", ShadowToast.getTextOfLatestToast());
        assertEquals(Activity.RESULT_OK, shadowOf(bind).getResultCode());
        shadowOf(w).receiveResult(bindIntent, Activity.RESULT_OK, shadowOf(bind).getResultIntent());
        StandIn.await(() -> "6222020200000000006".equals(text(w, R.id.et_card_number)));
        assertEquals("工商银行", text(w, R.id.et_bank_name));

        Session.tap(w.findViewById(R.id.tv_gold_100));
        // Choosing 100 gold shows ￥10.00, so 100 gold comes to 10 yuan, matching the 10元 in the
        // record below.
        assertEquals("￥10.00", text(w, R.id.tv_withdrawal_num));
        Session.tap(w.findViewById(R.id.tv_withdraw));
        StandIn.await(w::isFinishing);
        assertEquals("申请提现成功", ShadowToast.getTextOfLatestToast());
        // A new withdrawal screen is opened to reload the balance, which must equal the earlier
        // value less 100.
        assertEquals("可提现邀金：" + (gold - 100), text(open(), R.id.tv_withdrawal_sum));

        WithdrawalRecordActivity records = Robolectric.buildActivity(WithdrawalRecordActivity.class,
                WithdrawalRecordActivity.newIntent(RuntimeEnvironment.application)).setup().get();
        StandIn.await(() -> laidOut(records, R.id.rv_withdrawal_record).getAdapter().getItemCount() > 0);
        assertEquals("10元", text(laidOut(records, R.id.rv_withdrawal_record).getChildAt(0), R.id.tv_money));
    }

    @Test
    public void anAmountMustBeChosenAndCoveredByTheGold() throws Exception {
        Session.freshUser();
        WithdrawalActivity w = open();
        assertEquals("可提现邀金：0", text(w, R.id.tv_withdrawal_sum));
        // A fresh user shows 0 gold. Applying with no amount chosen is refused first, and choosing
        // 100 is then refused with the amount left empty.
        Session.tap(w.findViewById(R.id.tv_withdraw));
        assertEquals("请先选择提现金额", ShadowToast.getTextOfLatestToast());
        Session.tap(w.findViewById(R.id.tv_gold_100));
        assertEquals("邀金不足", ShadowToast.getTextOfLatestToast());
        assertTrue(text(w, R.id.tv_withdrawal_num).isEmpty());
    }
}
