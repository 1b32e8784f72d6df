/*
 * Covers the gift tab: its game list and search, a game's gift list, grabbing a code while a guest
 * or logged in, handing out leftover codes once the last code is gone, the tab badge and the
 * first-recharge coupon popup after a download. The helpers are shared with other tests. rows lays
 * out a ListView and returns its data rows, text reads a TextView, logIn finishes the app's login
 * prompt, and call asks the server directly as another device would. Tests start logged out and
 * reach screens by tapping, taking the recorded Intent and building the next activity with
 * Robolectric.
 */
package com.tortenex.gamecenter.gift;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.support.v7.widget.RecyclerView;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.tortenex.gamecenter.R;
import com.tortenex.gamecenter.StandIn;
import com.tortenex.gamecenter.StartTest;
import com.tortenex.gamecenter.download.DownloadManager;
import com.tortenex.gamecenter.view.gift.GiftDetailActivity;
import com.tortenex.gamecenter.view.login.LoginActivity;
import com.tortenex.gamecenter.view.login.RegisterActivity;
import com.tortenex.gamecenter.view.login.SessionHelper;
import com.tortenex.gamecenter.view.main.Main2Activity;

import java.io.InputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.Scanner;
import java.util.concurrent.TimeUnit;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

/** The gift tab's list and search, a game's gifts, grabbing and taking leftover codes. */
@RunWith(RobolectricTestRunner.class)
public class GiftTest {

    /** Each test starts as a new process would: nobody logged in (App's statics outlive a test). */
    @Before
    public void loggedOut() {
        SessionHelper.logout();
    }

    /** The rows a list shows (headers and footers left out) once laid out. */
    public static List<View> rows(ListView list) {
        // Measuring and laying out at a fixed 480 by 4000 makes the ListView create child views
        // for as many rows as fit, so rows below that height are not returned.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 4000);
        List<View> l = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            // Child indexes count from the first visible position; e.g. with one header and a
            // first visible position of 0, child 0 is the header and is skipped.
            int p = list.getFirstVisiblePosition() + i;
            if (p >= list.getHeaderViewsCount() && p < list.getCount() - list.getFooterViewsCount()) l.add(list.getChildAt(i));
        }
        return l;
    }

    public static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    /** After the app's login prompt on {@code from}, logs in on the LoginActivity it opens (a null account registers a new one there). */
    public static void logIn(Activity from, String account, String pwd) throws Exception {
        assertEquals("您还未登陆", ShadowToast.getTextOfLatestToast());
        // Idling the main looper for 600 ms lets the delayed start of LoginActivity happen before
        // its intent is taken.
        shadowOf(Looper.getMainLooper()).idleFor(600, TimeUnit.MILLISECONDS);
        Intent next = shadowOf(from).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        final LoginActivity login = Robolectric.buildActivity(LoginActivity.class, next).setup().get();
        ((CheckBox) login.findViewById(R.id.cb_register)).setChecked(true);
        if (account == null) {
            login.findViewById(R.id.tv_register).performClick();
            // The register screen is started for result, so its intent comes from the for-result
            // queue. The following call clears the next entry from the plain queue, so later
            // lookups on login see only what comes after.
            Intent reg = shadowOf(login).getNextStartedActivityForResult().intent;
            shadowOf(login).getNextStartedActivity();
            final RegisterActivity r = Robolectric.buildActivity(RegisterActivity.class, reg).setup().get();
            ((CheckBox) r.findViewById(R.id.cb_register)).setChecked(true);
            ((TextView) r.findViewById(R.id.et_account)).setText("u" + System.nanoTime());
            ((TextView) r.findViewById(R.id.et_pwd)).setText("12345678");
            r.findViewById(R.id.register_btn).performClick();
            StandIn.await(r::isFinishing);
            // Activities built separately by Robolectric do not pass results to each other, so the
            // register result is handed to the login screen here.
            shadowOf(login).receiveResult(reg, shadowOf(r).getResultCode(), shadowOf(r).getResultIntent());
            // After it gets the result, login runs its own delayed step and is expected to finish.
            shadowOf(Looper.getMainLooper()).idleFor(600, TimeUnit.MILLISECONDS);
            StandIn.await(login::isFinishing);
            return;
        }
        ((TextView) login.findViewById(R.id.et_account)).setText(account);
        ((TextView) login.findViewById(R.id.et_pwd)).setText(pwd);
        login.findViewById(R.id.login_button).performClick();
        StandIn.await(login::isFinishing);
    }

    /** A request to the stand-in server from another device; returns the answer's text. */
    public static String call(String path) throws Exception {
        try (InputStream in = new URL(StandIn.SERVER.baseUrl() + path).openStream()) {
            // The \A delimiter makes Scanner read the whole answer as one token; an empty answer
            // makes next() throw NoSuchElementException.
            return new Scanner(in, "UTF-8").useDelimiter("\\A").next();
        }
    }

    /** Opens a game's gifts from the gift tab's row at the given index. */
    static GiftDetailActivity openGifts(int row) throws Exception {
        Main2Activity main = StartTest.start();
        main.findViewById(R.id.gift_page).performClick();
        final ListView list = (ListView) main.findViewById(R.id.lv_gift);
        // The gift tab is expected to list four games.
        StandIn.await(() -> rows(list).size() == 4);
        View v = rows(list).get(row);
        list.performItemClick(v, list.getPositionForView(v), 0);
        return Robolectric.buildActivity(GiftDetailActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
    }

    static ListView giftList(final GiftDetailActivity detail, final int count) throws Exception {
        final ListView list = (ListView) detail.findViewById(R.id.gift_detail_list);
        // count includes the game info row at row 0, so a game with two gifts needs a count of 3.
        StandIn.await(() -> rows(list).size() == count);
        return list;
    }

    /** Taps a gift's button and returns the text of the code dialog it opens. */
    static String grab(ListView list, int row) throws Exception {
        // Earlier dialogs are cleared so that an old code dialog cannot satisfy the wait.
        ShadowDialog.reset();
        rows(list).get(row).findViewById(R.id.gift_progress).performClick();
        // isShown is true only when the code view is attached and visible, so the wait covers the
        // dialog actually being on screen.
        StandIn.await(() -> code() != null && code().isShown());
        return code().getText().toString();
    }

    static TextView code() {
        Dialog d = ShadowDialog.getLatestDialog();
        return d == null ? null : (TextView) d.findViewById(R.id.gift_code);
    }

    @Test
    public void aGuestIsAskedToLogInThenGetsACodeToCopy() throws Exception {
        GiftDetailActivity detail = openGifts(0);
        ListView list = giftList(detail, 3);
        assertEquals("星辰远征", text(rows(list).get(0), R.id.game_info_name));
        assertEquals("新手礼包", text(rows(list).get(1), R.id.grab_name));
        assertEquals("内容：元宝x200，坐骑7天", text(rows(list).get(2), R.id.gift_content));

        rows(list).get(1).findViewById(R.id.gift_progress).performClick();
        logIn(detail, "test001", "123456");
        StandIn.await(() -> "登陆成功".equals(ShadowToast.getTextOfLatestToast()) && rows(list).size() == 3);
        String code = grab(list, 1);
        // The dialog text has a four-character prefix before the code, and only the code goes to
        // the clipboard, hence substring(4).
        assertTrue(code, code.matches("礼包码：XCYZ-NEW-000\\d"));
        ShadowDialog.getLatestDialog().findViewById(R.id.cpoy_btn).performClick();
        assertEquals("已复制至剪贴板", ShadowToast.getTextOfLatestToast());
        ClipboardManager clip = (ClipboardManager) detail.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(code.substring(4), clip.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals("同一礼包再领还是这个码", code, grab(list, 1));
    }

    @Test
    public void theLastCodeGoesToOnePlayerThenTheOthersGetLeftovers() throws Exception {
        GiftDetailActivity detail = openGifts(2);
        ListView list = giftList(detail, 2);
        rows(list).get(1).findViewById(R.id.gift_progress).performClick();
        logIn(detail, "test001", "123456");
        StandIn.await(() -> "登陆成功".equals(ShadowToast.getTextOfLatestToast()) && rows(list).size() == 2);

        // A second account logs in and takes the last code through direct server calls; field
        // pulls the token out of the answer's JSON text.
        String token = field(call("user/login?account=player2&pwd=abcdef"), "token");
        assertTrue(call("gamemgc/getgrab?uid=10002&lbid=g4&token=" + token).contains("SGKP-KF-0001"));
        rows(list).get(1).findViewById(R.id.gift_progress).performClick();
        // When the first player then taps the same gift, it must fail with the grab-failed toast.
        StandIn.await(() -> "领取失败".equals(ShadowToast.getTextOfLatestToast()));

        // Rebuilding the detail screen from the same intent reloads the gifts, and grabbing the
        // same gift now hands out a different code.
        detail = Robolectric.buildActivity(GiftDetailActivity.class, detail.getIntent()).setup().get();
        assertEquals("礼包码：SGKP-TAO-0001", grab(giftList(detail, 2), 1));
    }

    @Test
    public void theGiftTabsBadgeCountsMyGrabbedGiftsUntilTheTabIsOpened() throws Exception {
        String name = "b" + System.nanoTime();
        // The user is registered and given a gift only through server calls before the app starts,
        // so the badge after login reflects the server's count.
        String user = call("user/register?account=" + name + "&pwd=12345678");
        call("gamemgc/getgrab?lbid=g3&uid=" + field(user, "uid") + "&token=" + field(user, "token"));
        Main2Activity main = StartTest.start();
        main.findViewById(R.id.mine_page).performClick();
        main.findViewById(R.id.vouchers_item).performClick();
        logIn(main, name, "12345678");
        View tab = main.findViewById(R.id.gift_page);
        // subNum is read by reflection: it must be 1 for the one grabbed gift, then 0 once the tab
        // has been opened.
        assertEquals(1, (int) ReflectionHelpers.getField(tab, "subNum"));
        tab.performClick();
        assertEquals(0, (int) ReflectionHelpers.getField(tab, "subNum"));
    }

    static String field(String json, String name) {
        // The greedy leading .* makes this pick the last quoted value for that name; e.g. token in
        // {"uid":"10002","token":"abc"} gives abc. If there is no quoted value for the name, the
        // whole text comes back unchanged.
        return json.replaceAll(".*\"" + name + "\":\"([^\"]*)\".*", "$1");
    }

    @Test
    public void giftTabListsTheGamesWithGiftsSearchesAndOpensAGame() throws Exception {
        Main2Activity main = StartTest.start();
        main.findViewById(R.id.gift_page).performClick();
        final ListView list = (ListView) main.findViewById(R.id.lv_gift);
        StandIn.await(() -> rows(list).size() == 4);
        assertEquals("星辰远征", text(rows(list).get(0), R.id.gift_game_name));
        assertEquals("2", text(rows(list).get(0), R.id.gift_all));
        // The hdrk view must become visible once the tab has loaded.
        StandIn.await(() -> main.findViewById(R.id.hdrk).getVisibility() == View.VISIBLE);

        TextView key = (TextView) main.findViewById(R.id.search_et);
        key.setText("三国");
        main.findViewById(R.id.search_btn).performClick();
        StandIn.await(() -> rows(list).size() == 1);
        assertEquals("三国卡牌传", text(rows(list).get(0), R.id.gift_game_name));

        key.setText("没有这个游戏");
        main.findViewById(R.id.search_btn).performClick();
        // A search with no results hides the list and shows the empty text in the list's parent.
        StandIn.await(() -> list.getVisibility() == View.GONE);
        assertEquals("未搜索到相关游戏礼包！", text((View) list.getParent(), R.id.tv_empty));

        // Clearing the box must bring back all four games without pressing search.
        key.setText("");
        StandIn.await(() -> list.getVisibility() == View.VISIBLE && rows(list).size() == 4);
        View row = rows(list).get(2);
        list.performItemClick(row, list.getPositionForView(row), 0);
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(GiftDetailActivity.class.getName(), next.getComponent().getClassName());
        // The third row belongs to game 105, and its id travels under the game_id extra.
        assertEquals("105", next.getStringExtra("game_id"));
    }

    @Test
    public void startingADownloadOffersTheGamesFirstRechargeCouponToLoggedInPlayers() throws Exception {
        Main2Activity main = StartTest.start();
        DownloadManager downloads = DownloadManager.getInstance(main);
        // Clearing the list here means the wait below on a non-empty list can only be met by this
        // test's download.
        downloads.removeItems(new ArrayList<>(downloads.getItems())); // left by other tests in this JVM
        RecyclerView home = (RecyclerView) main.findViewById(R.id.xrv_home_list);
        View row = null;
        // The RecyclerView lays out only the children near the scrolled position, so the loop
        // scrolls one position at a time and lays out at a fixed size until a child's name
        // matches. If no row matches, row stays null.
        for (int i = 0; row == null && i < home.getAdapter().getItemCount(); i++) {
            home.scrollToPosition(i);
            home.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
            home.layout(0, 0, 480, 4000);
            for (int k = 0; k < home.getChildCount(); k++) {
                View c = home.getChildAt(k).findViewById(R.id.tv_home2_name);
                if (c != null && "星辰远征".equals(((TextView) c).getText().toString())) row = home.getChildAt(k);
            }
        }
        ConnectivityManager cm = (ConnectivityManager) main.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A connected Wi-Fi network is set as active before the download button is tapped.
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, true));
        row.findViewById(R.id.btn_home2_download).performClick();
        StandIn.await(() -> !downloads.getItems().isEmpty());
        // Idling the main looper for 5 seconds lets delayed work after the download start run
        // before the popup is looked for.
        shadowOf(Looper.getMainLooper()).idleFor(5, TimeUnit.SECONDS);
        // The condition requires the tv_coupon view, so a popup without the coupon text does not
        // pass.
        StandIn.await(() -> popup() != null && popup().isShowing() && popup().getContentView().findViewById(R.id.tv_coupon) != null);
        View get = popup().getContentView();
        assertEquals("星辰远征有5.9元首充券免费领取哟，点击领取！", text(get, R.id.tv_coupon));

        get.findViewById(R.id.tv_get).performClick();
        // Tapping get as a guest raises the login prompt. A new account is registered, and the
        // second tap claims the coupon.
        logIn(main, null, null);
        get.findViewById(R.id.tv_get).performClick();
        StandIn.await(() -> "首充券领取成功！".equals(ShadowToast.getTextOfLatestToast()));
        // The server's voucher list for the logged-in user's uid must contain the claimed voucher.
        assertTrue(call("mgc/voucherlist?uid=" + com.tortenex.gamecenter.app.App.getUserEntity().getUid()).contains("领券专享代金券"));
    }

    static PopupWindow popup() {
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }
}
