/*
 * Robolectric tests that drive the gift screens against the StandIn server and check their texts,
 * toasts, clipboard and started screens. text() reads a TextView. next() takes the intent the
 * previous screen started, checks its target, and builds that activity from the same intent so its
 * extras carry over. The tests depend on Session state: the first uses a fresh user, and the
 * second starts with no login and logs in halfway. The gift list test counts adapter rows, and
 * that count includes two rows that are not gifts.
 */
package com.tortenex.gamecenter.unreached;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.tortenex.gamecenter.R;
import com.tortenex.gamecenter.StandIn;
import com.tortenex.gamecenter.view.gift.GameGiftDetailActivity;
import com.tortenex.gamecenter.view.gift.GiftDetailActivity;
import com.tortenex.gamecenter.view.gift.GiftListActivity;
import com.tortenex.gamecenter.view.gift.GiftResultActivity;
import com.tortenex.gamecenter.view.login.LoginActivity;
import com.tortenex.gamecenter.view.main.Main2Activity;

import java.util.concurrent.TimeUnit;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Gift detail with its grab result, and the gift list with search. */
@RunWith(RobolectricTestRunner.class)
public class GiftScreensTest {

    /**
     * This runs before every test, so a missing server fails each test at its start.
     */
    @Before
    public void server() {
        assertNotNull(StandIn.SERVER);
    }

    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /**
     * getNextStartedActivity() removes the intent from Robolectric's queue, so each started screen
     * can be taken only once; calls made before it must use peek.
     */
    static <T extends Activity> T next(Activity from, Class<T> type) {
        Intent i = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), i.getComponent().getClassName());
        return Robolectric.buildActivity(type, i).setup().get();
    }

    @Test
    public void grabAGiftCopyItsCodeTakeTheVoucherAndGoHome() throws Exception {
        // A fresh user has grabbed nothing, so the first voucher claim below can succeed.
        Session.freshUser();
        final GameGiftDetailActivity detail = Robolectric.buildActivity(GameGiftDetailActivity.class,
                GameGiftDetailActivity.createIntent(RuntimeEnvironment.getApplication(), "g1", false)).setup().get();
        StandIn.await(() -> text(detail, R.id.tv_game_name).length() > 0);
        assertEquals("新手礼包", text(detail, R.id.tv_game_name));
        // The test accepts either state label, so it passes whether the gift is grabbed or
        // reclaimed.
        assertTrue(text(detail, R.id.tv_gift_state).matches("领取|淘号"));
        detail.findViewById(R.id.tv_gift_state).performClick();
        // peekNextStartedActivity() waits without consuming the intent, leaving it for next().
        StandIn.await(() -> shadowOf(detail).peekNextStartedActivity() != null);
        GiftResultActivity result = next(detail, GiftResultActivity.class);
        String code = text(result, R.id.gift_code);
        assertTrue(code.startsWith("XCYZ-"));

        // The copy button both shows a toast and puts the code in the clipboard's primary clip,
        // and each is checked.
        result.findViewById(R.id.copy_btn).performClick();
        assertEquals("已复制至剪贴板", ShadowToast.getTextOfLatestToast());
        ClipboardManager clip = (ClipboardManager) result.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(code, clip.getPrimaryClip().getItemAt(0).getText().toString());

        RecyclerView coupons = (RecyclerView) result.findViewById(R.id.rv_coupons);
        // Laying out the RecyclerView attaches its voucher rows so getChildAt(0) is not null.
        coupons.measure(0, 0);
        coupons.layout(0, 0, 480, 2000);
        assertEquals(1, coupons.getAdapter().getItemCount());
        assertEquals("星辰远征", ((TextView) coupons.getChildAt(0).findViewById(R.id.tv_game_name)).getText().toString());
        coupons.getChildAt(0).findViewById(R.id.tv_get).performClick();
        // The claim goes to the server, so the test waits for the success toast instead of reading
        // it at once.
        StandIn.await(() -> "领取成功".equals(ShadowToast.getTextOfLatestToast()));
        // A second claim of the same voucher gives the already-claimed toast, which shows the
        // server keeps the first claim.
        coupons.getChildAt(0).findViewById(R.id.tv_get).performClick();
        StandIn.await(() -> "您已领取过该代金券".equals(ShadowToast.getTextOfLatestToast()));

        result.findViewById(R.id.tv_go_home).performClick();
        shadowOf(Looper.getMainLooper()).idle(); // lets ButterKnife's debounced clicks work again
        assertEquals(Main2Activity.class.getName(), shadowOf(result).getNextStartedActivity().getComponent().getClassName());
        // Going home starts Main2Activity and also finishes the result screen.
        assertTrue(result.isFinishing());
    }

    @Test
    public void detailAsksALoggedOutUserToLogInAndAGrabbedGiftShowsItsCodeAgain() throws Exception {
        final GameGiftDetailActivity out = Robolectric.buildActivity(GameGiftDetailActivity.class,
                GameGiftDetailActivity.createIntent(RuntimeEnvironment.getApplication(), "g2", false)).setup().get();
        StandIn.await(() -> text(out, R.id.tv_game_name).length() > 0);
        out.findViewById(R.id.tv_gift_state).performClick();
        // The toast appears at once, but the login screen is started after a delay, so the main
        // looper is advanced 600 ms before the intent is read.
        assertEquals("您还未登陆", ShadowToast.getTextOfLatestToast());
        shadowOf(Looper.getMainLooper()).idleFor(600, TimeUnit.MILLISECONDS);
        assertEquals(LoginActivity.class.getName(), shadowOf(out).getNextStartedActivity().getComponent().getClassName());
        // tv_state closes the detail screen; isFinishing() confirms it.
        out.findViewById(R.id.tv_state).performClick();
        assertTrue(out.isFinishing());

        Session.login("test001", "123456");
        // g2's vip type, 4, is taken as the others are.
        final GameGiftDetailActivity vip = Robolectric.buildActivity(GameGiftDetailActivity.class,
                GameGiftDetailActivity.createIntent(RuntimeEnvironment.getApplication(), "g2", false)).setup().get();
        StandIn.await(() -> text(vip, R.id.tv_game_name).length() > 0);
        vip.findViewById(R.id.tv_gift_state).performClick();
        StandIn.await(() -> shadowOf(vip).peekNextStartedActivity() != null);
        // The VIP gift's code carries its own "XCYZ-VIP-" prefix, unlike the "XCYZ-" code of g1.
        assertTrue(text(next(vip, GiftResultActivity.class), R.id.gift_code).startsWith("XCYZ-VIP-"));

        // g3 is opened twice: the first round grabs it, and the second round must show "查看" and
        // the same code, so a second open shows the old code instead of issuing a new one.
        String first = null;
        for (int round = 0; round < 2; round++) {
            final GameGiftDetailActivity detail = Robolectric.buildActivity(GameGiftDetailActivity.class,
                    GameGiftDetailActivity.createIntent(RuntimeEnvironment.getApplication(), "g3", false)).setup().get();
            StandIn.await(() -> text(detail, R.id.tv_game_name).length() > 0);
            if (round == 1) assertEquals("查看", text(detail, R.id.tv_gift_state));
            detail.findViewById(R.id.tv_gift_state).performClick();
            StandIn.await(() -> shadowOf(detail).peekNextStartedActivity() != null);
            String code = text(next(detail, GiftResultActivity.class), R.id.gift_code);
            if (first == null) first = code;
            assertEquals(first, code);
        }
    }

    @Test
    public void resultWithoutTipsOrVouchersHidesThoseParts() {
        GiftResultActivity result = Robolectric.buildActivity(GiftResultActivity.class,
                GiftResultActivity.createIntent(RuntimeEnvironment.getApplication(), "101", "ABC-1", null, null, 0)).setup().get();
        assertEquals("ABC-1", text(result, R.id.gift_code));
        assertEquals(View.GONE, result.findViewById(R.id.layout_tips).getVisibility());
        // The voucher part is INVISIBLE, not GONE, so it still takes its space in the layout.
        assertEquals(View.INVISIBLE, result.findViewById(R.id.layout_coupons).getVisibility());
    }

    @Test
    public void giftListSearchesAndOpensAGamesGifts() throws Exception {
        final GiftListActivity a = Robolectric.buildActivity(GiftListActivity.class).setup().get();
        final ListView list = (ListView) a.findViewById(R.id.gift_list);
        // The adapter count includes two rows that are not gifts (an empty search gives 2), so
        // more than 2 + 2 means more than two gifts have loaded.
        StandIn.await(() -> list.getAdapter().getCount() > 2 + 2);
        ((EditText) a.findViewById(R.id.search_et)).setText("剑影");
        a.findViewById(R.id.search_btn).performClick();
        // The search "剑影" matches one game, leaving one gift row plus the two extra rows.
        StandIn.await(() -> list.getAdapter().getCount() == 1 + 2);
        list.measure(0, 0);
        list.layout(0, 0, 480, 2000);
        // Position 1 is the single match's row; position 0 is one of the extra rows.
        list.performItemClick(list.getChildAt(1), 1, 0);
        Intent i = shadowOf(a).getNextStartedActivity();
        assertEquals(GiftDetailActivity.class.getName(), i.getComponent().getClassName());
        // The started detail screen gets the matched game's id, "102", as its "game_id" extra.
        assertEquals("102", i.getStringExtra("game_id"));

        ((EditText) a.findViewById(R.id.search_et)).setText("没有这个游戏");
        a.findViewById(R.id.search_btn).performClick();
        // With no match only the two extra rows remain, and the empty text appears.
        StandIn.await(() -> list.getAdapter().getCount() == 2);
        assertEquals("未搜索到相关游戏礼包！", text(a, R.id.tv_empty));
    }
}
