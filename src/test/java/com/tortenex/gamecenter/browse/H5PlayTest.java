/*
 * Robolectric tests of playing an H5 game. play() logs in, opens the game's detail screen, presses
 * start, builds the game screen from the intent it sent, and waits until its web view has loaded a
 * page. page() reads the last URL loaded into the web view's first child, which also records
 * javascript: calls sent to the page. js() invokes the object registered as JsObjectFromAndroid by
 * reflection, as a script would. Each screen built through open() is recorded, so close() can
 * destroy those still alive and then log out.
 */
package com.tortenex.gamecenter.browse;

import static com.tortenex.gamecenter.browse.HomeJobsTest.next;
import static com.tortenex.gamecenter.browse.HomeJobsTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;

import com.tortenex.gamecenter.R;
import com.tortenex.gamecenter.StandIn;
import com.tortenex.gamecenter.app.App;
import com.tortenex.gamecenter.custom_view.floatmenu.FloatMenuView;
import com.tortenex.gamecenter.h5game.H5GameActivity;
import com.tortenex.gamecenter.share.Share2Activity;
import com.tortenex.gamecenter.view.h5game.H5gameDetailActivity;
import com.tortenex.gamecenter.view.login.LoginActivity;
import com.tortenex.gamecenter.view.login.SessionHelper;
import com.tortenex.h5sdk.pay.PayCenterActivity;

import java.lang.reflect.Method;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/** Play an H5 game: the game page, its JS bridge, pay results and the float menu. */
@RunWith(RobolectricTestRunner.class)
public class H5PlayTest {
    static {
        // Runs once when the class loads, before any test builds a screen that talks to the
        // server.
        StandIn.SERVER.port();
    }

    /**
     * Every controller built by open(), including those inside play(), so close() can end the
     * screens a test left alive.
     */
    private final java.util.List<ActivityController<?>> opened = new java.util.ArrayList<>();

    @org.junit.After
    public void close() {
        // Skips controllers whose activity is already destroyed.
        for (ActivityController<?> c : opened) if (!c.get().isDestroyed()) c.pause().stop().destroy();
        // Logging out after each test keeps the next test from starting inside this session.
        SessionHelper.logout();
    }

    <T extends Activity> T open(Class<T> type, Intent intent) {
        // setup() runs create, start, post-create, resume and makes the window visible.
        ActivityController<T> c = Robolectric.buildActivity(type, intent).setup();
        opened.add(c);
        return c.get();
    }

    /** test001 presses start on the game's detail screen; the game screen once its page loads. */
    H5GameActivity play(String gameId, String name) throws Exception {
        // Logging out first replaces any session from an earlier play() in the same test.
        SessionHelper.logout();
        DetailJobsTest.login();
        H5gameDetailActivity d = open(H5gameDetailActivity.class, H5gameDetailActivity.createIntent(RuntimeEnvironment.getApplication(), gameId));
        // The expected name shows only once the detail data has loaded, so start is not pressed
        // before then.
        StandIn.await(() -> text(d.getWindow().getDecorView(), R.id.tv_game_name).equals(name));
        d.findViewById(R.id.btn_download).performClick();
        H5GameActivity game = open(H5GameActivity.class, next(d, H5GameActivity.class));
        // page() is null until the game screen has loaded its URL.
        StandIn.await(() -> page(game) != null);
        return game;
    }

    /** The page the game's web view last loaded (the X5 stand-in's system web view is its child 0). */
    static String page(H5GameActivity game) {
        // Returns null before the web view has loaded anything, and one test asserts exactly that.
        android.webkit.WebView web = (android.webkit.WebView) ((android.view.ViewGroup) game.findViewById(R.id.web_view)).getChildAt(0);
        return shadowOf(web).getLastLoadedUrl();
    }

    /** Calls the page's JS bridge (window.JsObjectFromAndroid) as the game's script does. */
    static String js(H5GameActivity game, String method, String... args) throws Exception {
        android.webkit.WebView web = (android.webkit.WebView) ((android.view.ViewGroup) game.findViewById(R.id.web_view)).getChildAt(0);
        Object bridge = shadowOf(web).getJavascriptInterface("JsObjectFromAndroid");
        // Every bridge method called here takes only strings. For example, pay with four arguments
        // is looked up as pay(String, String, String, String).
        Class<?>[] types = new Class<?>[args.length];
        java.util.Arrays.fill(types, String.class);
        Method m = bridge.getClass().getMethod(method, types);
        // Allows the call even when the bridge's class is not public.
        m.setAccessible(true);
        return (String) m.invoke(bridge, (Object[]) args);
    }

    @Test
    public void theGameLoadsItsUrlForThePlayerAndThePageGetsTheUidAndThePayResult() throws Exception {
        H5GameActivity game = play("202", "像素冒险");
        // The game URL carries the logged-in uid 10001 and a token. The page text serves as the
        // failure message.
        assertTrue(page(game), page(game).contains("uid=10001&token="));
        assertEquals("像素冒险", text(game.getWindow().getDecorView(), R.id.title_text_view));
        FloatMenuView menu = (FloatMenuView) ((android.view.ViewGroup) game.findViewById(R.id.layout_to_add)).getChildAt(0);
        assertEquals(LinearLayout.VERTICAL, menu.getOrientation()); // a landscape game
        assertEquals("10001", js(game, "getUid"));

        // pay returns the uid and starts the pay screen, with the price as "price" and the order
        // id as "descript".
        assertEquals("10001", js(game, "pay", "order-1", "60元宝", "6", "cp"));
        Intent pay = next(game, PayCenterActivity.class);
        assertEquals("6", pay.getStringExtra("price"));
        assertEquals("order-1", pay.getStringExtra("descript"));
        PayCenterActivity center = open(PayCenterActivity.class, pay);
        // Backing out of the pay screen counts as a cancel. Once the looper runs, the page
        // receives payFail and a toast shows the same text.
        center.onBackPressed();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals("javascript:payFail('取消支付')", page(game));
        assertEquals("取消支付", ShadowToast.getTextOfLatestToast());

        js(game, "pay", "order-2", "60元宝", "6", "cp");
        PayCenterActivity center2 = open(PayCenterActivity.class, next(game, PayCenterActivity.class));
        center2.findViewById(id(center2, "qxz_pay_center_alipay")).performClick();
        // Queued before the confirm press that starts the Alipay payment, so that payment gets
        // status 9000.
        com.alipay.sdk.app.PayTask.setNextResult("resultStatus={9000};memo={};result={}");
        center2.findViewById(id(center2, "qxz_confirm_qxz_pay_btn")).performClick();
        // The pay screen finishing marks the end of the payment.
        StandIn.await(() -> center2.isFinishing());
        assertEquals("javascript: paySuc()", page(game)); // and no cancel after it
        assertTrue(ShadowToast.showedToast("支付成功"));
    }

    static int id(Activity a, String name) {
        // Resolves a view id by resource name in the activity's package. It returns 0 when no such
        // id exists.
        return a.getResources().getIdentifier(name, "id", a.getPackageName());
    }

    @Test
    public void theFloatMenuSharesReloadsAndExitsAndBackNeedsTwoPresses() throws Exception {
        H5GameActivity game = play("201", "水果忍者H5");
        String url = page(game);
        FloatMenuView menu = (FloatMenuView) ((android.view.ViewGroup) game.findViewById(R.id.layout_to_add)).getChildAt(0);
        // Game 201's float menu is horizontal, unlike game 202's vertical one.
        assertEquals(LinearLayout.HORIZONTAL, menu.getOrientation());
        final H5GameActivity first = game;
        // Sharing needs share info that the screen fills in later, so the test waits until the
        // private shareInfo field is set.
        StandIn.await(() -> org.robolectric.util.ReflectionHelpers.getField(first, "shareInfo") != null);
        // The float button opens the menu before its items are pressed.
        menu.findViewById(R.id.iv_float_button).performClick();
        menu.findViewById(R.id.qxz_tv_share).performClick();
        Intent share = next(game, Share2Activity.class);
        // The share intent's URI must name h5share-201. The URI itself is the failure message.
        assertTrue(share.toUri(0), share.toUri(0).contains("h5share-201"));
        // A single back press only shows the warning toast and leaves the screen running.
        game.onBackPressed();
        assertEquals("再按一次退出游戏", ShadowToast.getTextOfLatestToast());
        assertFalse(game.isFinishing());
        menu.findViewById(R.id.qxz_tv_refresh).performClick();
        // Refresh loads the same URL again.
        assertEquals(url, page(game));
        menu.findViewById(R.id.qxz_tv_exit).performClick();
        assertTrue(game.isFinishing());
        // A new game screen is needed because the first has finished. This time two back presses
        // in a row finish it.
        game = play("201", "水果忍者H5");
        game.onBackPressed();
        game.onBackPressed();
        assertTrue(game.isFinishing());
    }

    @Test
    public void aFailedStartShowsARetryAndAnUnboundPageIsSentToLogin() throws Exception {
        // Makes the next t207SaveH5GameLoginInfo call with appid 5203 fail, so the screen shows a
        // retry button and loads no page.
        StandIn.SERVER.failNext("t201sdk/t207SaveH5GameLoginInfo", "appid", "5203");
        SessionHelper.logout();
        DetailJobsTest.login();
        // Opened straight from createIntent rather than through play(), so the failing start is
        // the first thing the screen does.
        H5GameActivity game = open(H5GameActivity.class, H5GameActivity.createIntent(RuntimeEnvironment.getApplication(), "5203", "203", "萌猫跳跳"));
        View root = game.getWindow().getDecorView();
        StandIn.await(() -> root.findViewById(R.id.refresh_btn) != null);
        assertEquals(null, page(game));
        // The retry loads the page this time.
        root.findViewById(R.id.refresh_btn).performClick();
        StandIn.await(() -> page(game) != null);

        // Once logged out, getUid returns an empty string, shows the login prompt toast, starts
        // LoginActivity and finishes the game.
        SessionHelper.logout();
        assertEquals("", js(game, "getUid"));
        assertEquals("请先登陆", ShadowToast.getTextOfLatestToast());
        next(game, LoginActivity.class);
        assertTrue(game.isFinishing());
    }
}
