/*
 * Drives the invite-points mall screen under Robolectric against the server behind StandIn.SERVER,
 * logging in through Session first. open builds the mall and waits for its gift list to fill.
 * exchangeFirst taps the first gift, checks that the confirm dialog names 50 points, and then
 * presses the dialog's button. Each test compares the shown points, the server's coin count and
 * the latest dialog before and after that step. The first test also follows the record and rule
 * buttons from the same mall instance.
 */
package com.tortenex.gamecenter.unreached;

import static com.tortenex.gamecenter.unreached.SignTest.laidOut;
import static com.tortenex.gamecenter.unreached.SignTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.tortenex.gamecenter.R;
import com.tortenex.gamecenter.StandIn;
import com.tortenex.gamecenter.view.invite_gift.ExchangeRecordsActivity;
import com.tortenex.gamecenter.view.invite_gift.InviteGiftActivity;
import com.tortenex.gamecenter.view.invite_gift.RuleDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** The invite-points mall exchanges points for coins, refuses when points are short, and lists the exchanges. */
@RunWith(RobolectricTestRunner.class)
public class InviteGiftTest {

    static InviteGiftActivity open() throws Exception {
        // The mall is built from its own newIntent. StandIn.await then polls until the adapter
        // reports exactly three gifts, and laidOut runs again on each poll so rows bound late
        // still get laid out.
        InviteGiftActivity mall = Robolectric.buildActivity(InviteGiftActivity.class, InviteGiftActivity.newIntent(RuntimeEnvironment.application)).setup().get();
        StandIn.await(() -> laidOut(mall, R.id.rv_gift).getAdapter().getItemCount() == 3);
        return mall;
    }

    static void exchangeFirst(InviteGiftActivity mall) {
        // Only the first row is used. The list must already be laid out, as open does, or
        // getChildAt(0) has no child to click.
        laidOut(mall, R.id.rv_gift).getChildAt(0).findViewById(R.id.iv_exchange_btn).performClick();
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertTrue(((TextView) confirm.findViewById(R.id.dialog_content)).getText().toString().contains("50积分"));
        // Callers go on once cancel_btn is clicked: the first test then sees points and coins
        // change, and the last test sees the shortage warning.
        confirm.findViewById(R.id.cancel_btn).performClick();
    }

    @Test
    public void exchangesPointsForCoinsAndListsTheExchange() throws Exception {
        Session.login("test001", "123456");
        InviteGiftActivity mall = open();
        // The label is captured whole, for example "我的积分：120". After one exchange of 50 points the
        // expected text is "我的积分：70".
        String points = text(mall, R.id.tv_my_points);
        // Coins are read before the exchange so the check below is relative: one exchange must add
        // exactly 10.
        int coins = StandIn.SERVER.coins("10001");
        exchangeFirst(mall);
        // This waits for any change of the label, then asserts the new number is exactly 50 lower.
        StandIn.await(() -> !points.equals(text(mall, R.id.tv_my_points)));
        assertEquals("我的积分：" + (Integer.parseInt(points.replace("我的积分：", "")) - 50), text(mall, R.id.tv_my_points));
        assertEquals(coins + 10, StandIn.SERVER.coins("10001"));
        Dialog done = ShadowDialog.getLatestDialog();
        assertTrue(done.isShowing());
        assertTrue(((TextView) done.findViewById(R.id.dialog_content)).getText().toString().startsWith("兑换成功"));

        Session.tap(mall.findViewById(R.id.tv_exchange_record_btn));
        // The records screen is built from the intent the tap recorded, because Robolectric only
        // records started activities.
        Intent next = shadowOf(mall).getNextStartedActivity();
        ExchangeRecordsActivity records = Robolectric.buildActivity(ExchangeRecordsActivity.class, next).setup().get();
        RecyclerView list = (RecyclerView) records.findViewById(R.id.rv_record);
        // The list fills from the server, so the wait comes before row 0 is read, which must show
        // the 10-coin prize.
        StandIn.await(() -> list.getAdapter().getItemCount() > 0);
        TextView first = (TextView) laidOut(records, R.id.rv_record).getChildAt(0).findViewById(R.id.tv_name);
        assertEquals("10平台币", first.getText().toString());

        Session.tap(mall.findViewById(R.id.tv_rule_btn));
        assertTrue(ShadowDialog.getLatestDialog() instanceof RuleDialog);
    }

    @Test
    public void aFailedLoadShowsTheRetryPageAndRetryLoads() throws Exception {
        Session.login("test001", "123456");
        // failNext makes the next mgc/creditmall request fail. The load during setup therefore
        // shows the refresh button, and the load started by the click then fills three gifts.
        StandIn.SERVER.failNext("mgc/creditmall", null, null);
        InviteGiftActivity mall = Robolectric.buildActivity(InviteGiftActivity.class, InviteGiftActivity.newIntent(RuntimeEnvironment.application)).setup().get();
        // The null check comes first so the condition can be polled before the refresh button is
        // in the hierarchy.
        StandIn.await(() -> mall.findViewById(R.id.refresh_btn) != null && mall.findViewById(R.id.refresh_btn).isShown());
        mall.findViewById(R.id.refresh_btn).performClick();
        StandIn.await(() -> laidOut(mall, R.id.rv_gift).getAdapter().getItemCount() == 3);
    }

    @Test
    public void tooFewPointsShowsTheWarningAndSendsNothing() throws Exception {
        // A freshly registered user is expected to show 0 points, so the 50-point first gift must
        // be refused.
        String uid = Session.freshUser();
        InviteGiftActivity mall = open();
        assertEquals("我的积分：0", text(mall, R.id.tv_my_points));
        int coins = StandIn.SERVER.coins(uid);
        exchangeFirst(mall);
        Dialog warning = ShadowDialog.getLatestDialog();
        assertTrue(warning.isShowing());
        assertEquals("你的剩余积分不足，无法兑换！", ((TextView) warning.findViewById(R.id.dialog_content)).getText().toString());
        // The refused exchange must leave the server's coin count exactly as it was.
        assertEquals(coins, StandIn.SERVER.coins(uid));
    }
}
