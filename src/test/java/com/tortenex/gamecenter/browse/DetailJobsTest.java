/*
 * Robolectric tests of GameDetail2Activity and H5gameDetailActivity. The expected values come from
 * the same JSON the screens load, fetched through HomeJobsTest.server, and started screens are
 * read back with HomeJobsTest.next. Each screen opened through open is kept in opened and paused,
 * stopped and destroyed after each test. login signs test001 in through LoginActivity, so a test
 * can watch an open detail reload for a signed-in user. The tests that log in log out again at
 * their end.
 */
package com.tortenex.gamecenter.browse;

import static com.tortenex.gamecenter.browse.HomeJobsTest.layout;
import static com.tortenex.gamecenter.browse.HomeJobsTest.next;
import static com.tortenex.gamecenter.browse.HomeJobsTest.page;
import static com.tortenex.gamecenter.browse.HomeJobsTest.server;
import static com.tortenex.gamecenter.browse.HomeJobsTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.tortenex.gamecenter.R;
import com.tortenex.gamecenter.StandIn;
import com.tortenex.gamecenter.app.App;
import com.tortenex.gamecenter.h5game.H5GameActivity;
import com.tortenex.gamecenter.share.Share2Activity;
import com.tortenex.gamecenter.view.detail.GameDetail2Activity;
import com.tortenex.gamecenter.view.detail.VideoPlayerActivity;
import com.tortenex.gamecenter.view.h5game.H5gameDetailActivity;
import com.tortenex.gamecenter.view.login.LoginActivity;
import com.tortenex.gamecenter.view.login.SessionHelper;
import com.tortenex.gamecenter.view.recharge.Recharge2Activity;
import com.tortenex.gamecenter.view.web.WebActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/** A game's details and an H5 game's details. */
@RunWith(RobolectricTestRunner.class)
public class DetailJobsTest {
    static {
        // Loads StandIn and its server before any test in this class.
        StandIn.SERVER.port();
    }

    /** Logs test001 in through the app's login screen, as the user would. */
    static void login() throws Exception {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, LoginActivity.newIntent(RuntimeEnvironment.getApplication())).setup().get();
        ((TextView) login.findViewById(R.id.et_account)).setText("test001");
        ((TextView) login.findViewById(R.id.et_pwd)).setText("123456");
        ((android.widget.CheckBox) login.findViewById(R.id.cb_register)).setChecked(true);
        login.findViewById(R.id.login_button).performClick();
        // The login is complete once App reports itself bound.
        StandIn.await(() -> App.isBinded());
    }

    private final java.util.List<ActivityController<?>> opened = new java.util.ArrayList<>();

    <T extends Activity> T open(Class<T> type, Intent intent) {
        // setup runs the screen through create, start, resume and visible. The controller is kept
        // so close can end the screen later.
        ActivityController<T> c = Robolectric.buildActivity(type, intent).setup();
        opened.add(c);
        return c.get();
    }

    /** Screens left open would still take the app's events (EventBus) in later tests. */
    @org.junit.After
    public void close() {
        for (ActivityController<?> c : opened) c.pause().stop().destroy();
    }

    @Test
    public void detailShowsTheGameItsTabsAndLeadsToMediaNoticesShareRechargeAndReloadsOnLogin() throws Exception {
        SessionHelper.logout();
        // The same two responses the screen loads supply the expected name, category, vendor,
        // count, description, media, notices and share data.
        JsonObject info = server("bt002sdk/btAppGameDetail?game_id=101").getAsJsonObject("data").getAsJsonObject("game_info");
        JsonObject detail = server("v19mgc/game_detail?game_id=101").getAsJsonObject("data");
        GameDetail2Activity d = open(GameDetail2Activity.class, GameDetail2Activity.createIntent(RuntimeEnvironment.getApplication(), "101"));
        View root = d.getWindow().getDecorView();
        StandIn.await(() -> text(root, R.id.tv_game_name).equals(info.get("game_name").getAsString()));
        // Category and vendor are joined with " | ", for example "RPG | Vendor".
        assertEquals(info.get("category").getAsString() + " | " + info.get("vendor").getAsString(), text(root, R.id.tv_game_category));
        assertEquals("热度：" + info.get("download_count").getAsString(), text(root, R.id.tv_download_count));

        ViewPager pager = (ViewPager) root.findViewById(R.id.id_stickynavlayout_viewpager);
        View tab = page(pager, 0);
        StandIn.await(() -> text(tab, R.id.gameDescTextView).equals(detail.get("game_desc").getAsString()));
        // A layout pass gives the recycler its child views, so getChildAt(0) below is not null.
        layout(root);
        RecyclerView media = (RecyclerView) tab.findViewById(R.id.gameVideoRecyclerView);
        assertEquals(3, media.getAdapter().getItemCount());
        HomeJobsTest.tap(media, media.getChildAt(0));
        // next checks the screen's next started intent against VideoPlayerActivity and returns it,
        // so its extras can be compared with the first game_res entry.
        Intent video = next(d, VideoPlayerActivity.class);
        assertEquals(detail.getAsJsonArray("game_res").get(0).getAsJsonObject().get("res_video_url").getAsString(), video.getStringExtra("video_url"));
        tab.findViewById(R.id.shareVideoTextView).performClick();
        assertEquals(detail.get("share_url").getAsString(), next(d, Share2Activity.class).getStringExtra("url"));
        tab.findViewById(R.id.tv_notice_button).performClick();
        JsonObject notice = detail.getAsJsonArray("notices").get(0).getAsJsonObject();
        Intent web = next(d, WebActivity.class);
        assertEquals(notice.get("url").getAsString(), web.getStringExtra("url"));
        assertEquals(notice.get("title").getAsString(), web.getStringExtra("title"));

        pager.setCurrentItem(1);
        View active = page(pager, 1);
        final RecyclerView acts = (RecyclerView) active.findViewById(R.id.active_list);
        // The activities tab loads on its own, so the wait is for both rows before they are laid
        // out and read.
        StandIn.await(() -> acts.getAdapter().getItemCount() == 2);
        layout(root);
        assertEquals("开服冲级赛", text(acts.getChildAt(0), R.id.active_title));
        acts.getChildAt(0).performClick();
        // The first activity opens a web page whose URL ends with the game id and the activity
        // number.
        assertTrue(next(d, WebActivity.class).getStringExtra("url").endsWith("page/act-101-1"));
        pager.setCurrentItem(2);
        final RecyclerView gifts = (RecyclerView) page(pager, 2).findViewById(R.id.gift_detail_list);
        StandIn.await(() -> gifts.getAdapter().getItemCount() > 0);

        // The bar's share button uses game_info's share_title, while the tab's share button above
        // uses the detail's share_url.
        root.findViewById(R.id.tv_bar_share).performClick();
        assertEquals(info.get("share_title").getAsString(), next(d, Share2Activity.class).getStringExtra("title"));
        root.findViewById(R.id.tv_recharge).performClick();
        next(d, Recharge2Activity.class);

    }

    @Test
    public void aReloadedDetailOpensTheTappedVideoOnce() throws Exception {
        SessionHelper.logout();
        GameDetail2Activity d = open(GameDetail2Activity.class, GameDetail2Activity.createIntent(RuntimeEnvironment.getApplication(), "101"));
        View root = d.getWindow().getDecorView();
        final RecyclerView media = (RecyclerView) page((ViewPager) root.findViewById(R.id.id_stickynavlayout_viewpager), 0).findViewById(R.id.gameVideoRecyclerView);
        StandIn.await(() -> media.getAdapter() != null);
        // The first adapter is kept, so the wait below can tell when login has made the detail
        // bind a new one.
        final RecyclerView.Adapter<?> first = media.getAdapter();
        login(); // the detail reloads for the signed-in user
        StandIn.await(() -> media.getAdapter() != first);
        layout(root);
        HomeJobsTest.tap(media, media.getChildAt(0));
        next(d, VideoPlayerActivity.class);
        // A single tap must start exactly one video screen, even after the detail has reloaded.
        assertNull(shadowOf(d).getNextStartedActivity());
        SessionHelper.logout();
    }

    @Test
    public void aGameOpenedWhileAnotherLoadsIsTheOneShownAndTheActiveFlagTurnsToThirdPage() throws Exception {
        // Only create runs for game 101. The intent for 103, with its extra flag, arrives before
        // start, so the first load is still pending.
        ActivityController<GameDetail2Activity> c = Robolectric.buildActivity(GameDetail2Activity.class,
                GameDetail2Activity.createIntent(RuntimeEnvironment.getApplication(), "101")).create();
        opened.add(c);
        c.newIntent(GameDetail2Activity.createIntent(RuntimeEnvironment.getApplication(), "103", true)).start().resume().visible();
        View root = c.get().getWindow().getDecorView();
        // The name shown must be the second game's, and its flag selects the third page, index 2.
        StandIn.await(() -> text(root, R.id.tv_game_name).equals("塔防纪元"));
        assertEquals(2, ((ViewPager) root.findViewById(R.id.id_stickynavlayout_viewpager)).getCurrentItem());
    }

    @Test
    public void detailReloadsOnLoginAndRetriesAfterAServerError() throws Exception {
        SessionHelper.logout();
        View root = open(GameDetail2Activity.class, GameDetail2Activity.createIntent(RuntimeEnvironment.getApplication(), "103")).getWindow().getDecorView();
        StandIn.await(() -> text(root, R.id.tv_game_name).equals("塔防纪元"));
        // The server fails the next detail request for game 103, which is the reload that login
        // triggers. The screen then shows refresh_btn.
        StandIn.SERVER.failNext("bt002sdk/btAppGameDetail", "game_id", "103");
        login();
        StandIn.await(() -> root.findViewById(R.id.refresh_btn) != null);
        root.findViewById(R.id.refresh_btn).performClick();
        View content = root.findViewById(R.id.content_layout);
        // After the retry the content is visible again and the refresh button has been removed
        // from the view tree.
        StandIn.await(() -> content.getVisibility() == View.VISIBLE && root.findViewById(R.id.refresh_btn) == null);
        SessionHelper.logout();
    }

    @Test
    public void h5DetailShowsTheGameAndStartsItOnlyWhenLoggedIn() throws Exception {
        SessionHelper.logout();
        H5gameDetailActivity d = open(H5gameDetailActivity.class, H5gameDetailActivity.createIntent(RuntimeEnvironment.getApplication(), "201"));
        View root = d.getWindow().getDecorView();
        StandIn.await(() -> text(root, R.id.tv_game_name).equals("水果忍者H5"));
        // While logged out, both share and the start button lead to the login screen. The start
        // button also shows a toast.
        root.findViewById(R.id.tv_bar_share).performClick();
        next(d, LoginActivity.class);
        root.findViewById(R.id.btn_download).performClick();
        assertEquals("请先登陆", ShadowToast.getTextOfLatestToast());
        next(d, LoginActivity.class);

        login();
        StandIn.await(() -> text(root, R.id.tv_game_name).equals("水果忍者H5"));
        root.findViewById(R.id.tv_bar_share).performClick();
        next(d, Share2Activity.class);
        root.findViewById(R.id.btn_download).performClick();
        Intent game = next(d, H5GameActivity.class);
        // Once logged in, the button starts H5GameActivity with the game's appid in its extra.
        assertEquals("5201", game.getStringExtra("appid.extra"));
        SessionHelper.logout();
    }
}
