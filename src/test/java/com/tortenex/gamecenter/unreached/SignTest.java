/*
 * Covers the sign-in page reached from the events list: signing today, making up missed days until
 * no chance is left, the share reward, and an event that is not open. openSign clicks event rows
 * in turn and builds SignActivity from the first click that asks for it. laidOut and text are
 * reused by the other tests in this package. Coin counts are read from the server around each
 * action, and StateHooks moves the event start for one test and restores it in finally.
 */
package com.tortenex.gamecenter.unreached;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.tortenex.gamecenter.R;
import com.tortenex.gamecenter.StandIn;
import com.tortenex.gamecenter.view.events.EventsActivity;
import com.tortenex.gamecenter.share.Share2Activity;
import com.tortenex.gamecenter.view.events.SignActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import standin.StateHooks;

/** The events list opens the sign-in page, where today, a missed day (make-up) and the share are taken. */
@RunWith(RobolectricTestRunner.class)
public class SignTest {

    /**
     * The cast means only ids of RecyclerViews may be passed. The measure and layout are the same
     * as NewGamesTest.laidOut, so rows exist as children once the adapter is filled.
     */
    static RecyclerView laidOut(Activity a, int id) {
        RecyclerView list = (RecyclerView) a.findViewById(id);
        list.measure(0, 0);
        list.layout(0, 0, 480, 4000);
        return list;
    }

    static SignActivity openSign() throws Exception {
        EventsActivity events = Robolectric.buildActivity(EventsActivity.class, EventsActivity.newIntent(RuntimeEnvironment.application)).setup().get();
        StandIn.await(() -> laidOut(events, R.id.rv_events).getAdapter().getItemCount() > 0);
        RecyclerView list = laidOut(events, R.id.rv_events);
        // Rows are clicked in order. A click that starts nothing, or another screen, is skipped,
        // and its intent is consumed either way, so each check sees only its own row's intent.
        for (int i = 0; i < list.getChildCount(); i++) {
            list.getChildAt(i).performClick();
            Intent next = shadowOf(events).getNextStartedActivity();
            if (next != null && SignActivity.class.getName().equals(next.getComponent().getClassName())) {
                SignActivity sign = Robolectric.buildActivity(SignActivity.class, next).setup().get();
                // The page counts as loaded once the make-up count text is set.
                StandIn.await(() -> ((TextView) sign.findViewById(R.id.tv_replenish_count)).length() > 0);
                return sign;
            }
        }
        // This is reached only when no laid-out row opens the sign page.
        throw new AssertionError("no sign-in event");
    }

    static String text(Activity a, int id) {
        // Searching from the decor view covers the whole window, not only the content area.
        return text(a.getWindow().getDecorView(), id);
    }

    /**
     * This overload reads text inside a single row or a dialog view.
     */
    static String text(View v, int id) {
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    @Test
    public void signsTodayThenMakesUpMissedDaysUntilNoChanceIsLeft() throws Exception {
        String uid = Session.freshUser();
        SignActivity sign = openSign();
        // A fresh user starts unsigned and with exactly one make-up chance.
        assertEquals("立即签到抽红包", text(sign, R.id.tv_sign));
        assertEquals("补签机会：1", text(sign, R.id.tv_replenish_count));
        int coins = StandIn.SERVER.coins(uid);
        sign.findViewById(R.id.tv_sign).performClick();
        StandIn.await(() -> "今天已签到".equals(text(sign, R.id.tv_sign)));
        // Signing today adds 5 coins, and the dialog that follows shows the 5.
        assertEquals(coins + 5, StandIn.SERVER.coins(uid));
        assertTrue(((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tv_coin)).getText().toString().contains("5"));

        // Row 0's make-up button, confirmed with tv_ok, spends the only chance. The count drops to
        // 0, coins reach the starting count plus 10, and the page's sum shows 10.
        laidOut(sign, R.id.rv_sign_table).getChildAt(0).findViewById(R.id.iv_sign_replenish).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_ok).performClick();
        StandIn.await(() -> "补签机会：0".equals(text(sign, R.id.tv_replenish_count)));
        assertEquals(coins + 10, StandIn.SERVER.coins(uid));
        assertEquals("10", text(sign, R.id.tv_coin_sum));

        // With no chance left, row 1 only opens a dialog showing tv_close, and no coins are added.
        laidOut(sign, R.id.rv_sign_table).getChildAt(1).findViewById(R.id.iv_sign_replenish).performClick();
        assertTrue(ShadowDialog.getLatestDialog().findViewById(R.id.tv_close).isShown());
        assertEquals(coins + 10, StandIn.SERVER.coins(uid));
    }

    @Test
    public void sharingAfterSigningGivesAMakeUpChance() throws Exception {
        String uid = Session.freshUser();
        SignActivity sign = openSign();
        sign.findViewById(R.id.tv_sign).performClick();
        StandIn.await(() -> "今天已签到".equals(text(sign, R.id.tv_sign)));
        // The share button is taken from the dialog left open by signing, and it must start
        // Share2Activity.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_share).performClick();
        Intent share = shadowOf(sign).getNextStartedActivity();
        assertEquals(Share2Activity.class.getName(), share.getComponent().getClassName());
        // The share result is delivered by hand with RESULT_OK. The server is then polled until
        // the user's replenish_count reads 2.
        shadowOf(sign).receiveResult(share, Activity.RESULT_OK, null);
        StandIn.await(() -> Session.post("t202sdk/signDoorDisplay", "uid=" + uid).contains("\"replenish_count\":2"));
    }

    @Test
    public void aSignEventNotOpenOnlyToasts() throws Exception {
        Session.freshUser();
        // setSignStart is set to 1 for this test and set back to -3 in finally, so a failed
        // assertion still leaves the server in the state the other sign tests expect.
        StateHooks.setSignStart(StandIn.SERVER, 1);
        try {
            SignActivity sign = openSign();
            // While the event is not open, tapping the make-up rule only shows a toast.
            sign.findViewById(R.id.tv_replenish_rule).performClick();
            assertEquals("活动未开启！", ShadowToast.getTextOfLatestToast());
        } finally {
            StateHooks.setSignStart(StandIn.SERVER, -3);
        }
    }
}
