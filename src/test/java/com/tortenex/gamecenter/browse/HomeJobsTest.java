/*
 * Robolectric tests of the home tab, its banner and its three game-list tabs with paging, the
 * banner routes, and the service tab's two-day opening schedule. Most expected values are read
 * from the server at StandIn.SERVER with the same request the screen makes, except the seeded
 * banner titles and ids. The static helpers are shared by the other browse tests. layout() sizes a
 * view to 480x800 so lists create rows, next() takes the intent a tap started, tap() and
 * tapBanner() drive clicks, and routed() waits for an intent started off the main thread.
 */
package com.tortenex.gamecenter.browse;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.tortenex.gamecenter.R;
import com.tortenex.gamecenter.StandIn;
import com.tortenex.gamecenter.StartTest;
import com.tortenex.gamecenter.view.detail.GameDetail2Activity;
import com.tortenex.gamecenter.view.h5game.H5gameDetailActivity;
import com.tortenex.gamecenter.view.main.Main2Activity;
import com.tortenex.gamecenter.view.main.fragment.HomeFragment;
import com.tortenex.gamecenter.view.main.fragment.ServiceFragment;

import java.io.InputStreamReader;
import java.net.URL;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The home page and the server-opening schedule. */
@RunWith(RobolectricTestRunner.class)
public class HomeJobsTest {
    static {
        // Runs once when the class loads, before any test talks to the server.
        StandIn.SERVER.port();
    }

    /** The stand-in server's "data" for a path and query. */
    static JsonObject server(String pathAndQuery) throws Exception {
        // Fetches the URL the app would call and parses the whole body as one JSON object. The
        // reader is closed by try-with-resources.
        try (InputStreamReader in = new InputStreamReader(new URL(StandIn.SERVER.baseUrl() + pathAndQuery).openStream(), "UTF-8")) {
            return new JsonParser().parse(in).getAsJsonObject();
        }
    }

    static void layout(View v) {
        // EXACTLY specs force 480x800 whatever the view asks for. Without this pass a RecyclerView
        // creates no children and getChildAt returns null.
        v.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        v.layout(0, 0, 480, 800);
    }

    /** The view of a pager's page fragment. */
    static View page(ViewPager pager, int i) {
        // The fragment that getItem returns must be the one the pager shows, or getView is null.
        return ((android.support.v4.app.FragmentPagerAdapter) pager.getAdapter()).getItem(i).getView();
    }

    /** A finger's tap on a list row (for lists that find the row under the touch). */
    public static void tap(RecyclerView list, View row) {
        long t = android.os.SystemClock.uptimeMillis();
        // Touches the row's centre. For example, a row at top 100 with height 80 is touched at y =
        // 140.
        float x = row.getLeft() + row.getWidth() / 2f, y = row.getTop() + row.getHeight() / 2f;
        list.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t, android.view.MotionEvent.ACTION_DOWN, x, y, 0));
        // The up event comes 50 ms after the down at the same point, so the list reads it as a tap
        // on that row.
        list.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + 50, android.view.MotionEvent.ACTION_UP, x, y, 0));
    }

    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** The intent the last tap started, checked to open the expected screen. */
    static Intent next(Activity from, Class<?> expected) {
        // Looks on the activity first, then on the application, for screens started through the
        // application context. Each call takes the intent off its queue, so the next call sees the
        // following one.
        Intent next = shadowOf(from).getNextStartedActivity();
        if (next == null) next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // Passing null skips the check. When nothing was started and a screen is expected,
        // getComponent throws NullPointerException.
        if (expected != null) assertEquals(expected.getName(), next.getComponent().getClassName());
        return next;
    }

    @Test
    public void homeShowsTheBannerAndTheThreeListsByTypeWithLoadMoreAndRowsOpenTheGame() throws Exception {
        Main2Activity main = StartTest.start();
        View home = main.findFragment(HomeFragment.class).getView();
        // Lays out the whole window so the banner's pager has pages to read.
        layout(main.getWindow().getDecorView());
        // "lbt" holds the banners. The pager needs one page per entry, and the first page shows
        // the first title.
        JsonArray banners = server("bt001sdk/btIndex?cpi=0").getAsJsonObject("data").getAsJsonArray("lbt");
        ViewPager banner = (ViewPager) ((ViewGroup) home.findViewById(R.id.convenient_banner)).getChildAt(0);
        assertEquals(banners.size(), banner.getAdapter().getCount());
        assertEquals(banners.get(0).getAsJsonObject().get("title").getAsString(), text(banner.getChildAt(0), R.id.title_text_view));

        ViewPager pager = (ViewPager) home.findViewById(R.id.view_pager);
        // Types 0 to 2 are the three tabs. Each tab's list is compared with page 1 of
        // getBtGameLeiList for that type.
        for (int type = 0; type < 3; type++) {
            pager.setCurrentItem(type);
            layout(main.getWindow().getDecorView());
            final XRecyclerView list = (XRecyclerView) page(pager, type).findViewById(R.id.xrv_home_list);
            StandIn.await(() -> list.getAdapter().getItemCount() > 0);
            JsonObject first = server("bt002sdk/getBtGameLeiList?cpi=1&type=" + type);
            layout(list);
            assertEquals(first.getAsJsonArray("data").get(0).getAsJsonObject().get("game_name").getAsString(), text(list.getChildAt(0), R.id.tv_home2_name));
            int count = first.getAsJsonArray("data").size();
            assertEquals(count, list.getAdapter().getItemCount());
            // When the first response's page field is 2, the test expects a second page. Scrolling
            // to the last row and reporting an idle scroll must load it, e.g. 10 rows plus 4 more
            // makes 14.
            if (first.get("page").getAsInt() == 2) {
                int more = server("bt002sdk/getBtGameLeiList?cpi=2&type=" + type).getAsJsonArray("data").size();
                list.scrollToPosition(count - 1);
                layout(list);
                list.onScrollStateChanged(RecyclerView.SCROLL_STATE_IDLE);
                StandIn.await(() -> list.getAdapter().getItemCount() == count + more);
            }
        }
        // Back on tab 0, the first row opens that game's detail screen, which must show the same
        // name.
        RecyclerView popular = (RecyclerView) page(pager, 0).findViewById(R.id.xrv_home_list);
        popular.scrollToPosition(0);
        layout(popular);
        View row = popular.getChildAt(0);
        String name = text(row, R.id.tv_home2_name);
        row.findViewById(R.id.game_item).performClick();
        org.robolectric.android.controller.ActivityController<GameDetail2Activity> c = Robolectric.buildActivity(GameDetail2Activity.class, next(main, GameDetail2Activity.class)).setup();
        StandIn.await(() -> name.equals(text(c.get().getWindow().getDecorView(), R.id.tv_game_name)));
        c.pause().stop().destroy();
    }

    /** Taps the banner page with this title through the banner's own click listener. */
    public static void tapBanner(ConvenientBanner<?> banner, int position, String title) {
        // The banner's first child is its pager.
        ViewPager pager = (ViewPager) banner.getChildAt(0);
        // Switches without animation, so the page is current at once.
        pager.setCurrentItem(position, false);
        layout(pager);
        // Matches by title because the pager's children include neighbour pages, and their order
        // need not follow positions.
        for (int i = 0; i < pager.getChildCount(); i++) {
            View page = pager.getChildAt(i);
            if (title.equals(text(page, R.id.title_text_view))) {
                page.performClick();
                return;
            }
        }
        // Fails the test when no laid-out page shows the title.
        throw new AssertionError("no banner " + title);
    }

    /** The screen that ARouter starts (from its own thread, onto the main looper). */
    static Intent routed(Class<?> expected) throws Exception {
        // A one-element array, because the lambda can only capture effectively final variables yet
        // must keep the intent it finds.
        Intent[] next = new Intent[1];
        // Each check takes the next intent off the application's queue, and the wait ends at the
        // first non-null one.
        StandIn.await(() -> (next[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
        assertEquals(expected.getName(), next[0].getComponent().getClassName());
        return next[0];
    }

    /** Taps one seeded banner and checks that it opens this screen for this game (id under this extra), showing its name. */
    static void opens(ConvenientBanner<?> banner, int position, String title, Class<? extends Activity> screen, String extra, String id, String name) throws Exception {
        // Clears intents from earlier taps so routed() sees only this banner's.
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        tapBanner(banner, position, title);
        Intent game = routed(screen);
        assertEquals(id, game.getStringExtra(extra));
        // Builds the routed screen from its intent, waits for the game name to show, then destroys
        // it.
        org.robolectric.android.controller.ActivityController<? extends Activity> c = Robolectric.buildActivity(screen, game).setup();
        StandIn.await(() -> name.equals(text(c.get().getWindow().getDecorView(), R.id.tv_game_name)));
        c.pause().stop().destroy();
    }

    @Test
    public void homeMadeAgainKeepsItsThreeListTabs() throws Exception {
        Main2Activity main = StartTest.start();
        HomeFragment home = main.findFragment(HomeFragment.class);
        // Detaching and reattaching rebuilds the fragment's view, so the tab count must come out
        // as exactly 3 again.
        home.getFragmentManager().beginTransaction().detach(home).commitNow();
        home.getFragmentManager().beginTransaction().attach(home).commitNow();
        final TabLayout tabs = (TabLayout) home.getView().findViewById(R.id.tab_layout);
        StandIn.await(() -> tabs.getTabCount() > 0);
        // Runs any remaining main-looper tasks before counting, so later tab changes are included.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(3, tabs.getTabCount());
    }

    @Test
    public void eachSeededBannerOpensTheGameOrH5GameItNames() throws Exception {
        Main2Activity main = StartTest.start();
        ConvenientBanner<?> banner = (ConvenientBanner<?>) main.findFragment(HomeFragment.class).getView().findViewById(R.id.convenient_banner);
        layout(main.getWindow().getDecorView());
        // Banners 0 and 1 open native games under "game_id". Banner 2 opens an H5 game under
        // "gameid".
        opens(banner, 0, "星辰远征 新服S88开启", GameDetail2Activity.class, "game_id", "101", "星辰远征");
        opens(banner, 1, "剑影江湖 江湖论剑", GameDetail2Activity.class, "game_id", "102", "剑影江湖");
        opens(banner, 2, "水果忍者H5 即点即玩", H5gameDetailActivity.class, "gameid", "201", "水果忍者H5");
    }

    @Test
    public void scheduleShowsTodayAndTomorrowAndARowOpensTheGame() throws Exception {
        Main2Activity main = StartTest.start();
        // Idles the main looper so the fragment shown by the click has a view before it is looked
        // up.
        main.findViewById(R.id.service_page).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        View service = main.findFragment(ServiceFragment.class).getView();
        ViewPager pager = (ViewPager) service.findViewById(R.id.view_pager);
        // Day 0 and day 1 match kaiFuAllList's type parameter.
        for (int day = 0; day < 2; day++) {
            pager.setCurrentItem(day);
            layout(main.getWindow().getDecorView());
            final RecyclerView times = (RecyclerView) page(pager, day).findViewById(R.id.rv_notice);
            JsonArray expected = server("bt002sdk/kaiFuAllList?type=" + day).getAsJsonArray("data");
            // Each row is one opening time holding a nested list of games. The first time and its
            // first game must match the server.
            StandIn.await(() -> times.getAdapter().getItemCount() == expected.size());
            layout(times);
            View first = times.getChildAt(0);
            assertEquals(expected.get(0).getAsJsonObject().get("online_time").getAsString(), text(first, R.id.time));
            JsonObject game = expected.get(0).getAsJsonObject().getAsJsonArray("games").get(0).getAsJsonObject();
            RecyclerView games = (RecyclerView) first.findViewById(R.id.game_info_list);
            assertEquals(game.get("game_name").getAsString(), text(games.getChildAt(0), R.id.tv_game_name));
            assertEquals(game.get("service_name").getAsString(), text(games.getChildAt(0), R.id.tv_service_name));
        }
        // Day 1's list is still laid out from the loop, so its first game card can be tapped. It
        // must open that game's detail with the server's game_id.
        RecyclerView times = (RecyclerView) page(pager, 1).findViewById(R.id.rv_notice);
        ((RecyclerView) times.getChildAt(0).findViewById(R.id.game_info_list)).getChildAt(0).findViewById(R.id.card_view).performClick();
        Intent detail = next(main, GameDetail2Activity.class);
        assertEquals(server("bt002sdk/kaiFuAllList?type=1").getAsJsonArray("data").get(0).getAsJsonObject().getAsJsonArray("games").get(0).getAsJsonObject().get("game_id").getAsString(),
                detail.getStringExtra("game_id"));
    }

    @Test
    public void homeErrorShowsTheRetryPageAndRetryLoads() throws Exception {
        // Fails the next btIndex call. Starting from SplashActivity then makes the home page's
        // first load fail.
        StandIn.SERVER.failNext("bt001sdk/btIndex", null, null);
        com.tortenex.gamecenter.view.splash.SplashActivity splash = Robolectric.buildActivity(com.tortenex.gamecenter.view.splash.SplashActivity.class).setup().get();
        // Advances the main looper 600 ms before reading the intent the splash started.
        shadowOf(Looper.getMainLooper()).idleFor(600, TimeUnit.MILLISECONDS);
        Main2Activity main = Robolectric.buildActivity(Main2Activity.class, next(splash, Main2Activity.class)).setup().get();
        View home = main.findFragment(HomeFragment.class).getView();
        StandIn.await(() -> home.findViewById(R.id.refresh_btn) != null);
        // After the failure the content is hidden and a retry button is shown. Retry fills the
        // list and shows the content again.
        assertEquals(View.GONE, home.findViewById(R.id.content_layout).getVisibility());
        home.findViewById(R.id.refresh_btn).performClick();
        StandIn.await(() -> main.findViewById(R.id.xrv_home_list) != null && ((RecyclerView) main.findViewById(R.id.xrv_home_list)).getAdapter().getItemCount() > 0);
        assertEquals(View.VISIBLE, home.findViewById(R.id.content_layout).getVisibility());
    }
}
