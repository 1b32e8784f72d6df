/*
 * Robolectric tests that drive the Mine tab of Main2Activity by clicks, checking which screen each
 * row starts and what that screen shows from the server's answers. The helpers chain together:
 * mineTab starts the app and switches to the tab, loginThrough taps an unbound row and completes
 * the login screen it leads to, next and open click a view and read the started intent, and rows
 * lays a ListView out so its child views exist. A test runs loggedOut, mineTab, then loginThrough
 * before any row that needs a bound user, then open. Tests needing empty records register a fresh
 * account whose name carries System.nanoTime().
 */
package com.tortenex.gamecenter.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.tortenex.gamecenter.R;
import com.tortenex.gamecenter.StandIn;
import com.tortenex.gamecenter.StartTest;
import com.tortenex.gamecenter.app.App;
import com.tortenex.gamecenter.bean.GiftResultBean;
import com.tortenex.gamecenter.bean.event.QxzCoinChangedEvent;
import com.tortenex.gamecenter.custom_view.CircleTextView;
import com.tortenex.gamecenter.net.NetService;
import com.tortenex.gamecenter.net.ResponseCallBack;
import com.tortenex.gamecenter.share.Share2Activity;
import com.tortenex.gamecenter.view.achievement.AchievementActivity;
import com.tortenex.gamecenter.view.coupon_store.CouponStoreActivity;
import com.tortenex.gamecenter.view.gift.GiftRecordActivity;
import com.tortenex.gamecenter.view.invite.NewInviteActivity;
import com.tortenex.gamecenter.view.level.IntegralRecordActivity;
import com.tortenex.gamecenter.view.level.LevelActivity;
import com.tortenex.gamecenter.view.login.LoginActivity;
import com.tortenex.gamecenter.view.login.SessionHelper;
import com.tortenex.gamecenter.view.main.Main2Activity;
import com.tortenex.gamecenter.view.mine_message.MineGameActivity;
import com.tortenex.gamecenter.view.mine_message.MinemsgActivity;
import com.tortenex.gamecenter.view.recharge.Recharge2Activity;
import com.tortenex.gamecenter.view.service.IssueListActivity;
import com.tortenex.gamecenter.view.sun_single.SunSingleActivity;
import com.tortenex.gamecenter.view.web.WebActivity;
import com.tortenex.userinfolibrary.entity.KResponse;
import com.tortenex.userinfolibrary.entity.LoginEntity;
import com.tortenex.userinfolibrary.net.RemoteService;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.greenrobot.eventbus.EventBus;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

/** The Mine tab's level, achievements, usage summary and other rows, for the seed account test001. */
@RunWith(RobolectricTestRunner.class)
public class MineJobsTest {

    /** App state is static and outlives a test: each starts logged out, as the app's own logout leaves it. */
    @Before
    public void loggedOut() {
        // loginThrough and the unbound-rows test assert the not-logged-in toast, so every test has
        // to begin without a bound user.
        SessionHelper.logout();
    }

    /** Starts the app and opens the Mine tab. */
    static Main2Activity mineTab() throws Exception {
        Main2Activity main = StartTest.start();
        // Selecting the tab is what makes the Mine rows, which later lookups find through
        // main.findViewById, the ones being clicked.
        main.findViewById(R.id.mine_page).performClick();
        return main;
    }

    /** Clicks the view of `from` and returns the intent of the screen it starts (screens of other jobs are only checked so). */
    static Intent next(Activity from, View v, Class<? extends Activity> expected) {
        v.performClick();
        // Running queued main-thread work first lets a start posted by the click land before the
        // queue of started activities is read.
        shadowOf(Looper.getMainLooper()).idle();
        // Robolectric removes the intent it returns, so the next call sees only what a later click
        // starts.
        Intent next = shadowOf(from).getNextStartedActivity();
        // If the click started nothing, next is null and getComponent throws, which fails the
        // test.
        assertEquals(expected.getName(), next.getComponent().getClassName());
        return next;
    }

    /** Clicks the view of `from` and returns the screen it starts, created and resumed. */
    static <T extends Activity> T open(Activity from, View v, Class<T> expected) {
        // Building from the real intent passes any extras the app attached; setup() takes the
        // screen through create, start and resume.
        return Robolectric.buildActivity(expected, next(from, v, expected)).setup().get();
    }

    /** Taps a row while unbound: the login prompt shows, and test001 logs in through it. */
    static void loginThrough(Main2Activity main, int row) throws Exception {
        loginThrough(main, row, "test001", "123456");
    }

    static void loginThrough(Main2Activity main, int row, String account, String pwd) throws Exception {
        // The overloaded form lets tests log in with a freshly registered account instead of the
        // seed account.
        main.findViewById(row).performClick();
        assertEquals("您还未登陆", ShadowToast.getTextOfLatestToast());
        // Advancing the clock by 500 ms runs work delayed up to that long after the toast, such as
        // a deferred start of the login screen.
        shadowOf(Looper.getMainLooper()).idleFor(500, TimeUnit.MILLISECONDS);
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, next).setup().get();
        ((TextView) login.findViewById(R.id.et_account)).setText(account);
        ((TextView) login.findViewById(R.id.et_pwd)).setText(pwd);
        ((CheckBox) login.findViewById(R.id.cb_register)).setChecked(true);
        login.findViewById(R.id.login_button).performClick();
        // App.isBinded() is the sign used throughout that login finished; the row is not clicked
        // again here.
        StandIn.await(() -> App.isBinded());
    }

    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    @Test
    public void levelShowsTheServersPointsAndLeadsToRechargeCouponsAndThePointsRecord() throws Exception {
        Main2Activity main = mineTab();
        loginThrough(main, R.id.level_text_view);
        final LevelActivity level = open(main, main.findViewById(R.id.level_text_view), LevelActivity.class);
        // The level figures come from a server answer, so the text is awaited as non-empty before
        // the exact values are compared.
        StandIn.await(() -> text(level, R.id.cur_level_text_view).length() > 0);
        assertEquals("Lv2", text(level, R.id.cur_level_text_view));
        assertEquals("积分值120", text(level, R.id.cur_integral_text_view));
        assertEquals("升到下一等级还需300积分", text(level, R.id.next_integral_text_view));
        // The recharge and coupon screens are only checked by class through next; neither is
        // created.
        next(level, level.findViewById(R.id.recharge_text_view), Recharge2Activity.class);
        next(level, level.findViewById(R.id.coupon_text_view), CouponStoreActivity.class);
        final IntegralRecordActivity record = open(level, level.findViewById(R.id.tv_integral_record), IntegralRecordActivity.class);
        final ListView list = (ListView) record.findViewById(R.id.lv_record);
        // Waiting for more than two items makes sure the record list is loaded before index 1 is
        // read.
        StandIn.await(() -> list.getAdapter().getCount() > 2);
        assertTrue(String.valueOf(list.getAdapter().getItem(1)).startsWith("历史积分  +120"));
    }

    @Test
    public void theLevelRowShowsOnceLoggedInWithinTheSession() throws Exception {
        Main2Activity main = mineTab();
        TextView row = (TextView) main.findViewById(R.id.level_text_view);
        // Before login the level row is hidden; it has to appear in the same session without
        // reopening the tab.
        assertFalse(row.isShown());
        loginThrough(main, R.id.user_info_item);
        StandIn.await(row::isShown);
        assertEquals("Lv2", row.getText().toString());
    }

    /**
     * There is no assertion: the test passes as long as delivering the late coin answer throws
     * nothing.
     */
    @Test
    public void aCoinAnswerAfterTheMainScreenIsGoneIsDropped() throws Exception {
        Main2Activity main = mineTab();
        loginThrough(main, R.id.user_info_item);
        // A second main screen closes while its Mine tab waits for the coins that a recharge asks for.
        ActivityController<Main2Activity> second = Robolectric.buildActivity(Main2Activity.class, main.getIntent()).setup();
        EventBus.getDefault().post(new QxzCoinChangedEvent());
        // The second screen is destroyed before the coin request it started can answer.
        second.pause().stop().destroy();
        // A real 500 ms sleep gives a background answer time to arrive, and the idle that follows
        // runs anything it posted to the main thread.
        Thread.sleep(500);
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void achievementsShowOnTheStripAndTheScreenAndAGotOneOpensTheGotDialog() throws Exception {
        Main2Activity main = mineTab();
        loginThrough(main, R.id.achievement_item);
        final RecyclerView strip = (RecyclerView) main.findViewById(R.id.rv_achievement_icons);
        // The strip holds one icon per achievement; the screen's counts are checked against this
        // total of 5.
        StandIn.await(() -> strip.getAdapter().getItemCount() == 5);
        final AchievementActivity screen = open(main, main.findViewById(R.id.rv_cover), AchievementActivity.class);
        StandIn.await(() -> text(screen, R.id.tv_achievement).length() > 0);
        Matcher m = Pattern.compile("已经获得(\\d)个成就，待获得(\\d)个").matcher(text(screen, R.id.tv_achievement));
        assertTrue(m.matches());
        // Each count is a single digit in the pattern; got plus pending must equal the strip's 5,
        // e.g. 0 got and 5 pending for a new account.
        assertEquals(5, Integer.parseInt(m.group(1)) + Integer.parseInt(m.group(2)));
        Dialog dialog = tapAchievement(screen, 0);
        assertEquals("完成第一次签到", ((TextView) dialog.findViewById(R.id.tv_desc_get)).getText().toString());
    }

    /** Taps the achievement at this position of the screen's grid and returns the dialog that shows. */
    static Dialog tapAchievement(AchievementActivity screen, int position) {
        RecyclerView grid = (RecyclerView) screen.findViewById(R.id.rv_achievement);
        // A RecyclerView creates no child views until measured and laid out; without this,
        // getChildAt returns null.
        grid.measure(0, 0);
        grid.layout(0, 0, 480, 2000);
        // getChildAt(position) matches the adapter position only because layout starts at the
        // first item and the 2000-pixel height holds the rows used.
        grid.getChildAt(position).findViewById(R.id.achievement_item_layout).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        return dialog;
    }

    @Test
    public void usageSummaryShowsTheServersFiguresAndSharesItsLink() throws Exception {
        Main2Activity main = mineTab();
        loginThrough(main, R.id.sun_single_text_view);
        final SunSingleActivity sun = open(main, main.findViewById(R.id.sun_single_text_view), SunSingleActivity.class);
        StandIn.await(() -> text(sun, R.id.nick_name_text_view).length() > 0);
        assertEquals("测试玩家", text(sun, R.id.nick_name_text_view));
        assertEquals("使用玩它已经101天", text(sun, R.id.days_tect_view));
        // Only the sentence shape is fixed here, since the number of games played is not asserted
        // exactly.
        assertTrue(text(sun, R.id.game_num_tect_view).matches("在玩它平台共玩过\\d+款游戏"));
        Share2Activity share = open(sun, sun.findViewById(R.id.share_text_view), Share2Activity.class);
        share.findViewById(R.id.share_copy).performClick();
        assertEquals("链接已复制", ShadowToast.getTextOfLatestToast());
        // The link ends in 10001, the uid the server gives test001 in the login test of
        // ServerCallsTest.
        assertEquals(StandIn.SERVER.baseUrl() + "page/show-10001", clip(share));
    }

    @Test
    public void usageSummaryOfAnUnknownUserOffersNoShare() throws Exception {
        // The app starts without anyone logged in, so the summary screen's request meets a user
        // the server does not know.
        StartTest.start();
        SunSingleActivity sun = Robolectric.buildActivity(SunSingleActivity.class, SunSingleActivity.createIntent(RuntimeEnvironment.getApplication())).setup().get();
        StandIn.await(() -> "用户不存在，请重新登录".equals(ShadowToast.getTextOfLatestToast()));
        // Clearing leftover starts makes the null check below reflect only the share click.
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        sun.findViewById(R.id.share_text_view).performClick();
        assertNull(shadowOf(sun).getNextStartedActivity());
    }

    static String clip(Activity a) {
        ClipboardManager cm = (ClipboardManager) a.getSystemService(Context.CLIPBOARD_SERVICE);
        // If nothing was copied, getPrimaryClip is null and the call throws, failing the test.
        return cm.getPrimaryClip().getItemAt(0).getText().toString();
    }

    /** Lays the list out and returns the texts of its rows (headers and footers left out). */
    static List<String> rows(ListView list, int textId) {
        // measure(0, 0) uses an unspecified size; the 4000-pixel layout lets the rows in use
        // become child views.
        list.measure(0, 0);
        list.layout(0, 0, 480, 4000);
        List<String> out = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            // Header and footer views lack the text id, so findViewById returns null and they are
            // skipped; rows keep display order.
            TextView t = (TextView) list.getChildAt(i).findViewById(textId);
            if (t != null) out.add(t.getText().toString());
        }
        return out;
    }

    @Test
    public void myGamesListsThePlayedGames() throws Exception {
        Main2Activity main = mineTab();
        loginThrough(main, R.id.mine_game_item);
        final MineGameActivity games = open(main, main.findViewById(R.id.mine_game_item), MineGameActivity.class);
        final ListView list = (ListView) games.findViewById(R.id.lv_games);
        StandIn.await(() -> rows(list, R.id.tv_game_name).size() > 0);
        // The exact list also fixes the order in which played games appear.
        assertEquals(Arrays.asList("星辰远征", "萌宠消消乐"), rows(list, R.id.tv_game_name));
    }

    @Test
    public void giftRecordListsGrabbedAndLeftoverCodesAndCopiesOne() throws Exception {
        Main2Activity main = mineTab();
        // A new account starts with no gift records, so the codes found later can only be the two
        // this test takes.
        String account = "r" + System.nanoTime();
        register(account);
        loginThrough(main, R.id.gift_record_item, account, "pw1234");
        String uid = App.getUserEntity().getUid();
        // The grabbed code (gift record tab 0), then the leftover one (tab 1).
        final List<String> codes = new ArrayList<>(Arrays.asList(null, null));
        // The gifts are taken through NetService directly, not the UI: grabGift fills slot 0 and
        // taoGift fills slot 1, matching tabs 0 and 1.
        NetService.getInstance(main).grabGift(main, "102", uid, "g3", App.getUserEntity().getToken(), collect(codes, 0));
        NetService.getInstance(main).taoGift(main, "105", uid, "g4", App.getUserEntity().getToken(), collect(codes, 1));
        StandIn.await(() -> !codes.contains(null));
        GiftRecordActivity record = open(main, main.findViewById(R.id.gift_record_item), GiftRecordActivity.class);
        ViewPager pager = (ViewPager) record.findViewById(R.id.vp_gift_record);
        for (int tab = 0; tab < 2; tab++) {
            // Idling after switching tabs lets the page's fragment create its view before getView
            // is called.
            pager.setCurrentItem(tab);
            shadowOf(Looper.getMainLooper()).idle();
            final ListView list = (ListView) ((Fragment) pager.getAdapter().instantiateItem(pager, tab)).getView().findViewById(R.id.list_view);
            final String key = "兑换码:" + codes.get(tab);
            // A row shows its code with a fixed prefix, so the expected text is built from the
            // collected code.
            StandIn.await(() -> rows(list, R.id.game_key_text_view).contains(key));
        }
        ListView list = (ListView) ((Fragment) pager.getAdapter().instantiateItem(pager, 1)).getView().findViewById(R.id.list_view);
        // The returned texts are ignored; the call only lays the list out so getChildAt finds the
        // first data row.
        rows(list, R.id.copy_text_view);
        // Skipping the header views, this clicks the copy link of the first leftover-code row.
        list.getChildAt(list.getHeaderViewsCount()).findViewById(R.id.copy_text_view).performClick();
        assertEquals("已复制到剪切板", ShadowToast.getTextOfLatestToast());
        assertEquals(codes.get(1), clip(record));
    }

    static ResponseCallBack<GiftResultBean> collect(final List<String> codes, final int slot) {
        return new ResponseCallBack<GiftResultBean>() {
            @Override
            public boolean isAlive() {
                // No screen owns this callback, so it always reports itself alive.
                return true;
            }

            @Override
            public void onSuccess(int code, GiftResultBean data) {
                codes.set(slot, data.getGrab_code());
            }

            @Override
            public void onFailure(int code, String msg, Throwable t) {
                // Any failed gift request fails the test with the server's message.
                throw new AssertionError(msg);
            }
        };
    }

    @Test
    public void messagesShowReadStateAndOpeningAnUnreadOneMarksItReadAndLowersTheBadge() throws Exception {
        Main2Activity main = mineTab();
        String account = "m" + System.nanoTime();
        register(account);
        loginThrough(main, R.id.mine_message_item, account, "pw1234");
        CircleTextView badge = (CircleTextView) main.findViewById(R.id.mine_message_item).findViewById(R.id.tv_content);
        // subNum is private, so the badge count is read by reflection; a new account starts with 2
        // unread messages.
        assertEquals(2, (int) ReflectionHelpers.getField(badge, "subNum"));
        final MinemsgActivity msgs = open(main, main.findViewById(R.id.mine_message_item), MinemsgActivity.class);
        final ListView list = (ListView) msgs.findViewById(R.id.lv_msg);
        StandIn.await(() -> rows(list, R.id.mine_msg_title).size() == 2);
        assertEquals(Arrays.asList("签到活动开启", "欢迎来到游戏中心"), rows(list, R.id.mine_msg_title));
        ImageView icon = (ImageView) list.getChildAt(list.getHeaderViewsCount()).findViewById(R.id.mine_msg_imview);
        assertEquals(R.drawable.msg_unchecked, shadowOf(icon.getDrawable()).getCreatedFromResId());
        // Positions passed to performItemClick include the header views, hence the offset.
        list.performItemClick(list.getChildAt(list.getHeaderViewsCount()), list.getHeaderViewsCount(), 0);
        // Opening an unread message lowers the stored unread count from 2 to 1, and the badge
        // follows.
        StandIn.await(() -> "1".equals(App.getUserEntity().getNotice_no_read()));
        assertEquals(1, (int) ReflectionHelpers.getField(badge, "subNum"));
        // Laying out again rebinds the rows so the icon reflects the read state.
        rows(list, R.id.mine_msg_title);
        icon = (ImageView) list.getChildAt(list.getHeaderViewsCount()).findViewById(R.id.mine_msg_imview);
        assertEquals(R.drawable.msg_checked, shadowOf(icon.getDrawable()).getCreatedFromResId());
        // A read message opens again without a second report.
        list.performItemClick(list.getChildAt(list.getHeaderViewsCount()), list.getHeaderViewsCount(), 0);
        // After a second of idling the count is still 1, showing that the read message sent no
        // second report.
        shadowOf(Looper.getMainLooper()).idleFor(1, TimeUnit.SECONDS);
        assertEquals("1", App.getUserEntity().getNotice_no_read());

        // Saving a user whose count is null must bring the badge to 0, as shown by the assert that
        // follows.
        App.getUserEntity().setNotice_no_read(null); // as a login answer without the count stores it
        App.saveUser(App.getUserEntity());
        assertEquals(0, (int) ReflectionHelpers.getField(badge, "subNum"));
    }

    /** Registers a fresh account on the server through the app's own account service. */
    static void register(String account) throws Exception {
        // A one-element array lets the anonymous callback set a flag that the lambda passed to
        // await reads.
        final boolean[] done = {false};
        RemoteService.getInstance(RuntimeEnvironment.getApplication()).register(new KResponse.SimpleKResponse<LoginEntity>() {
            @Override
            public void onSuccess(LoginEntity entity) {
                done[0] = true;
            }

            @Override
            public void onFailure(String msg) {
                throw new AssertionError(msg);
            }

            @Override
            public void onError(Throwable t) {
                throw new AssertionError(t);
            }
        }, account, "pw1234", null, null, null);
        StandIn.await(() -> done[0]);
    }

    @Test
    public void inviteShowsTheSummaryAwardsAndFriendsAndAReachedAwardIsTaken() throws Exception {
        Main2Activity main = mineTab();
        loginThrough(main, R.id.share_item);
        final NewInviteActivity invite = open(main, main.findViewById(R.id.share_item), NewInviteActivity.class);
        final ListView awards = (ListView) invite.findViewById(R.id.lv_awards);
        final ListView friends = (ListView) invite.findViewById(R.id.lv_friends);
        // Both lists and the summary fill from server answers, so all three are awaited together.
        StandIn.await(() -> awards.getCount() == 2 && friends.getCount() == 1 && text(invite, R.id.tv_invite_num).length() > 0);
        assertEquals("已邀请1人，已获得300金币", text(invite, R.id.tv_invite_num));
        assertTrue(String.valueOf(friends.getItemAtPosition(0)).startsWith("好友小明  "));
        assertEquals("邀请3人  500金币  未达成", awards.getItemAtPosition(1));
        assertEquals("邀请1人  100金币  点击领取", awards.getItemAtPosition(0));
        // A null view is accepted here; position 0 is the award already reached.
        awards.performItemClick(null, 0, 0);
        StandIn.await(() -> "邀请1人  100金币  已领取".equals(awards.getItemAtPosition(0)));
        assertEquals("领取成功", ShadowToast.getTextOfLatestToast());
        // Taking the 100-coin award raises the summary from 300 to 400 coins.
        StandIn.await(() -> text(invite, R.id.tv_invite_num).equals("已邀请1人，已获得400金币"));
        // An award not reached yet sends nothing.
        awards.performItemClick(null, 1, 1);
        shadowOf(Looper.getMainLooper()).idleFor(1, TimeUnit.SECONDS);
        assertEquals("邀请3人  500金币  未达成", awards.getItemAtPosition(1));
        assertEquals("已邀请1人，已获得400金币", text(invite, R.id.tv_invite_num));
    }

    @Test
    public void helpListsFaqTypesAndTheUsersIssuesAndATypeShowsItsAnswers() throws Exception {
        Main2Activity main = mineTab();
        loginThrough(main, R.id.customer_item);
        final IssueListActivity help = open(main, main.findViewById(R.id.customer_item), IssueListActivity.class);
        final ListView faq = (ListView) help.findViewById(R.id.lv_faq);
        final ListView issues = (ListView) help.findViewById(R.id.lv_issue);
        // A count above headers plus footers means at least one issue row has loaded.
        StandIn.await(() -> faq.getCount() == 3 && issues.getCount() > issues.getHeaderViewsCount() + issues.getFooterViewsCount());
        assertEquals("账号问题", faq.getItemAtPosition(0));
        boolean seedIssueShown = false;
        // Only data positions are scanned; each issue item starts with its title and a newline.
        for (int i = issues.getHeaderViewsCount(); i < issues.getCount() - issues.getFooterViewsCount(); i++) {
            seedIssueShown |= String.valueOf(issues.getItemAtPosition(i)).startsWith("换手机后无法登录\n");
        }
        assertTrue(seedIssueShown);
        faq.performItemClick(null, 0, 0);
        StandIn.await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        // android.R.id.message is the platform dialog's message view, which holds the question and
        // answer text.
        TextView message = (TextView) ShadowDialog.getLatestDialog().findViewById(android.R.id.message);
        assertTrue(message.getText().toString().startsWith("问：忘记密码怎么办？\n答："));
    }

    @Test
    public void unboundRowsAskForLoginWhileGuideAndDiscoverWork() throws Exception {
        Main2Activity main = mineTab();
        int[] rows = {R.id.level_text_view, R.id.sun_single_text_view, R.id.achievement_item, R.id.mine_game_item, R.id.gift_record_item,
                R.id.mine_message_item, R.id.share_item, R.id.customer_item, R.id.user_info_item, R.id.setting_item};
        for (int row : rows) {
            // Resetting toasts per row keeps a previous row's toast from satisfying the assertion.
            ShadowToast.reset();
            main.findViewById(row).performClick();
            assertEquals("您还未登陆", ShadowToast.getTextOfLatestToast());
            shadowOf(Looper.getMainLooper()).idleFor(500, TimeUnit.MILLISECONDS);
            // Each row's login start is removed here, so the next row is checked against its own
            // start.
            assertEquals(LoginActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        }
        WebActivity guide = open(main, main.findViewById(R.id.qiguo_item), WebActivity.class);
        assertEquals("玩它攻略", text(guide, R.id.title_text_view));
        // The guide click's intent is cleared so the null check sees that discover starts nothing.
        shadowOf(main).clearNextStartedActivities();
        main.findViewById(R.id.discover_item).performClick();
        assertEquals("敬请期待", ShadowToast.getTextOfLatestToast());
        assertEquals(null, shadowOf(main).getNextStartedActivity());
    }

    @Test
    public void anAchievementNotYetGotOpensTheNotGotDialog() throws Exception {
        Main2Activity main = mineTab();
        String account = "a" + System.nanoTime();
        // A fresh account has no achievements, which is why the screen reports 0 got and 5
        // pending.
        register(account);
        loginThrough(main, R.id.achievement_item, account, "pw1234");
        final AchievementActivity screen = open(main, main.findViewById(R.id.rv_cover), AchievementActivity.class);
        StandIn.await(() -> text(screen, R.id.tv_achievement).length() > 0);
        assertEquals("已经获得0个成就，待获得5个", text(screen, R.id.tv_achievement));
        Dialog dialog = tapAchievement(screen, 0);
        // The not-got dialog shows the description in tv_desc_not_get, while a got one uses
        // tv_desc_get.
        assertEquals("完成第一次签到", ((TextView) dialog.findViewById(R.id.tv_desc_not_get)).getText().toString());
    }
}
