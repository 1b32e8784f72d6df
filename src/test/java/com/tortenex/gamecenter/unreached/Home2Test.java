/*
 * Robolectric tests of Home2Fragment hosted in a BaseDownloadActivity, against the StandIn server.
 * openHome() sets four banners, registers one installed package, hosts the fragment, waits for
 * more than three list items and lays the list out; every test then reads that list. started()
 * advances the main looper and takes the next started screen, so delayed starts are seen too.
 * settle() clears the banners and pumps the looper after each test so late events do not reach the
 * next test.
 */
package com.tortenex.gamecenter.unreached;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.tortenex.gamecenter.R;
import com.tortenex.gamecenter.StandIn;
import com.tortenex.gamecenter.browse.HomeJobsTest;
import com.tortenex.gamecenter.view.coupon_store.CouponStoreActivity;
import com.tortenex.gamecenter.view.detail.GameDetail2Activity;
import com.tortenex.gamecenter.view.download.BaseDownloadActivity;
import com.tortenex.gamecenter.view.download.DownloadMangerActivity;
import com.tortenex.gamecenter.view.events.EventsActivity;
import com.tortenex.gamecenter.view.events.SignActivity;
import com.tortenex.gamecenter.view.h5game.H5gameDetailActivity;
import com.tortenex.gamecenter.view.login.LoginActivity;
import com.tortenex.gamecenter.view.main.fragment.Home2Fragment;
import com.tortenex.gamecenter.view.recharge.Recharge2Activity;
import com.tortenex.gamecenter.view.recycle.RecycelListActivity;
import com.tortenex.gamecenter.view.search.SearchActivity;

import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import standin.StateHooks;

/** The second home page, hosted as Main2Activity hosts its tabs. */
@RunWith(RobolectricTestRunner.class)
public class Home2Test {
    /**
     * These three fields are set by openHome() before each test, and the helpers below read them.
     */
    private Home2Fragment home;
    private BaseDownloadActivity host;
    private RecyclerView list;

    @Before
    public void openHome() throws Exception {
        assertNotNull(StandIn.SERVER);
        // Arguments come in title and target pairs; the tests show "101" opens a game's detail,
        // "page:..." a web page, "huodong:sign" the sign-in, and "h5=201" an H5 game's detail.
        StateHooks.setBanners(StandIn.SERVER, "星辰远征 新服S88开启", "101", "剑影江湖 江湖论剑", "page:act-102-1", "签到领红包", "huodong:sign", "水果忍者H5", "h5=201");
        PackageInfo installed = new PackageInfo();
        installed.packageName = "com.example.xingchen";
        installed.applicationInfo = new ApplicationInfo();
        installed.applicationInfo.packageName = installed.packageName;
        // The package is registered with Robolectric's package manager, so the page can see it as
        // installed.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(installed);
        home = new Home2Fragment();
        host = NewGamesTest.host(home);
        list = (RecyclerView) home.getView().findViewById(R.id.list_view);
        // More than three items means the server's games have arrived after the header.
        StandIn.await(() -> list.getAdapter().getItemCount() > 3);
        list.measure(0, 0);
        list.layout(0, 0, 480, 8000);
    }

    /** Lets the page's background tasks deliver their events before the test ends (EventBus outlives a test). */
    @After
    public void settle() throws Exception {
        // Banners are set again with no pairs, so each test's fixture starts from its own
        // setBanners call.
        StateHooks.setBanners(StandIn.SERVER);
        // Ten rounds of a 30 ms sleep and an idle let background threads post their results and
        // the main looper deliver them.
        for (int i = 0; i < 10; i++) {
            Thread.sleep(30);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    String started() {
        // Running 600 ms of main-looper time first lets starts that follow a toast with a delay
        // happen; null means nothing was started.
        shadowOf(Looper.getMainLooper()).idleFor(600, TimeUnit.MILLISECONDS);
        Intent i = shadowOf(host).getNextStartedActivity();
        return i == null ? null : i.getComponent().getClassName();
    }

    void tapBanner(int position, String title) {
        // The banner sits in the header, which is the list's child 0.
        HomeJobsTest.tapBanner((ConvenientBanner<?>) list.getChildAt(0).findViewById(R.id.convenient_banner), position, title);
    }

    /** Each shown game row's name and description. */
    java.util.Map<String, String> rows() {
        // Exact specs force a full 480 by 8000 layout each time, so rows added since the fixture
        // are attached.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(8000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 8000);
        java.util.Map<String, String> m = new java.util.HashMap<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView name = (TextView) list.getChildAt(i).findViewById(R.id.tv_home2_name);
            // Rows without a name view, such as the header, are skipped; a repeated name keeps the
            // last row's description.
            if (name != null) m.put(name.getText().toString(), ((TextView) list.getChildAt(i).findViewById(R.id.tv_home2_desc)).getText().toString());
        }
        return m;
    }

    @Test
    public void gamesFromTheServerWithTheInstalledOneMarked() throws Exception {
        // The installed game's description may change after loading, so the test waits for "暂无福利"
        // instead of reading at once.
        StandIn.await(() -> "暂无福利".equals(rows().get("星辰远征")));
        assertEquals("快意恩仇，一剑江湖", rows().get("剑影江湖"));
    }

    @Test
    public void headerAndTopBarEntriesOpenTheirScreens() throws Exception {
        View header = list.getChildAt(0);
        header.findViewById(R.id.recharge_text_view).performClick();
        assertEquals(Recharge2Activity.class.getName(), started());
        header.findViewById(R.id.game_gift_text_view).performClick();
        assertEquals(EventsActivity.class.getName(), started());
        header.findViewById(R.id.app_strategy).performClick();
        assertEquals(RecycelListActivity.class.getName(), started());
        header.findViewById(R.id.coupon_store).performClick();
        assertEquals(CouponStoreActivity.class.getName(), started());
        header.findViewById(R.id.invite_friends_text_view).performClick();
        // Inviting friends needs a login, so a logged-out tap shows a toast and then opens the
        // login screen.
        assertEquals("您还未登陆", ShadowToast.getTextOfLatestToast());
        assertEquals(LoginActivity.class.getName(), started());
        home.getView().findViewById(R.id.search_text_view).performClick();
        assertEquals(SearchActivity.class.getName(), started());
        home.getView().findViewById(R.id.download_image_view).performClick();
        assertEquals(DownloadMangerActivity.class.getName(), started());
    }

    @Test
    public void bannerOpensAGameAPageAnH5GameOrTheSignInAfterLogin() throws Exception {
        tapBanner(0, "星辰远征 新服S88开启");
        // A game banner starts its screen at once, so the intent is read without advancing the
        // looper.
        Intent game = shadowOf(host).getNextStartedActivity();
        assertEquals(GameDetail2Activity.class.getName(), game.getComponent().getClassName());
        tapBanner(1, "剑影江湖 江湖论剑");
        assertEquals("com.tortenex.gamecenter.view.web.WebActivity", started());
        tapBanner(3, "水果忍者H5");
        assertEquals(H5gameDetailActivity.class.getName(), started());
        // The sign-in banner is tapped twice: logged out it leads to login, and after
        // Session.login the same tap opens the sign screen.
        tapBanner(2, "签到领红包");
        assertEquals("您还未登陆", ShadowToast.getTextOfLatestToast());
        assertEquals(LoginActivity.class.getName(), started());
        Session.login("test001", "123456");
        tapBanner(2, "签到领红包");
        assertEquals(SignActivity.class.getName(), started());
    }
}
