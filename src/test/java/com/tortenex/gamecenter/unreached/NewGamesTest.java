/*
 * Exercises the new-games fragment, the recommend list, a game's server list and a game's benefits
 * tab, each fed by the server behind StandIn.SERVER. host attaches a fragment to a
 * BaseDownloadActivity, and the test then reads the fragment's own views. Activities are built
 * from the intents they expect. Each test waits in StandIn.await for adapters to fill, then lays
 * lists out with laidOut so that rows exist as children before they are clicked or read.
 */
package com.tortenex.gamecenter.unreached;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.tortenex.gamecenter.R;
import com.tortenex.gamecenter.StandIn;
import com.tortenex.gamecenter.view.detail.GameDetail2Activity;
import com.tortenex.gamecenter.view.detail.RecommendGameActivity;
import com.tortenex.gamecenter.view.detail.ServiceDetailActivity;
import com.tortenex.gamecenter.view.detail.fragment.BenefitsFragment;
import com.tortenex.gamecenter.view.download.BaseDownloadActivity;
import com.tortenex.gamecenter.view.main.fragment.RecommendGameFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** New and upcoming games, a game's server list, a game's benefits. */
@RunWith(RobolectricTestRunner.class)
public class NewGamesTest {

    /** Hosts a fragment as Main2Activity does: a download activity that adds it with its fragment manager. */
    static BaseDownloadActivity host(Fragment f) {
        // setup takes the activity to resumed, so the transaction can commit at once. commitNow
        // creates the fragment's view before it returns, which the later getView calls rely on.
        BaseDownloadActivity a = Robolectric.buildActivity(BaseDownloadActivity.class).setup().get();
        a.getSupportFragmentManager().beginTransaction().add(android.R.id.content, f).commitNow();
        return a;
    }

    @Before
    public void server() {
        // Every test fails at once if the server was not started, instead of timing out inside an
        // await.
        assertNotNull(StandIn.SERVER);
    }

    /** Lays a list out tall enough to hold its rows. */
    static <V extends View> V laidOut(V list) {
        // Measure specs of 0 mean UNSPECIFIED. The fixed 480 by 4000 layout then gives the list
        // room to bind enough rows for getChildAt to reach the ones read.
        list.measure(0, 0);
        list.layout(0, 0, 480, 4000);
        return list;
    }

    @Test
    public void newGamesShelfAndUpcomingNotices() throws Exception {
        final RecommendGameFragment f = new RecommendGameFragment();
        host(f);
        ViewPager pager = (ViewPager) f.getView().findViewById(R.id.view_pager);
        // The pager holds two pages, and the shelf and notice lists live inside them. That is why
        // the next wait checks that both lists are attached before their adapters are read.
        assertEquals(2, pager.getAdapter().getCount());
        assertEquals("新游上架", pager.getAdapter().getPageTitle(0));
        StandIn.await(() -> f.getView().findViewById(R.id.rv_shelf) != null && f.getView().findViewById(R.id.rv_notice) != null);
        final RecyclerView shelf = (RecyclerView) f.getView().findViewById(R.id.rv_shelf);
        final RecyclerView notice = (RecyclerView) f.getView().findViewById(R.id.rv_notice);
        // More than one shelf item is required because the card at index 1 is clicked below.
        StandIn.await(() -> shelf.getAdapter().getItemCount() > 1 && notice.getAdapter().getItemCount() > 0);
        TextView first = (TextView) laidOut(shelf).getChildAt(0).findViewById(R.id.tv_name_1);
        assertTrue(first.getText().length() > 0);
        shelf.getChildAt(1).findViewById(R.id.card_view).performClick();
        // The click only records an intent; the test checks that it targets GameDetail2Activity.
        assertEquals(GameDetail2Activity.class.getName(), shadowOf(f.getActivity()).getNextStartedActivity().getComponent().getClassName());
        // Each notice row is a group holding a time label and its own nested game list, and both
        // must be filled.
        View group = laidOut(notice).getChildAt(0);
        assertTrue(((TextView) group.findViewById(R.id.time)).getText().length() > 0);
        assertTrue(((RecyclerView) group.findViewById(R.id.game_info_list)).getAdapter().getItemCount() > 0);

        final RecommendGameActivity a = Robolectric.buildActivity(RecommendGameActivity.class).setup().get();
        // RecommendGameActivity loads its list on its own; the test only requires that it is not
        // empty.
        StandIn.await(() -> ((RecyclerView) a.findViewById(R.id.recommend_list)).getAdapter().getItemCount() > 0);
    }

    @Test
    public void serverListOfOneGame() throws Exception {
        Intent i = new Intent(RuntimeEnvironment.getApplication(), ServiceDetailActivity.class).putExtra("gameid", "101");
        final ServiceDetailActivity a = Robolectric.buildActivity(ServiceDetailActivity.class, i).setup().get();
        final ListView list = (ListView) a.findViewById(R.id.service_list);
        // Game 101 has three servers. The ListView's count also includes its header and footer
        // rows, so the expected total is 5.
        StandIn.await(() -> list.getAdapter().getCount() == 3 + 2); // the header and footer rows count too
        assertEquals("星辰远征", ((TextView) a.findViewById(R.id.game_name)).getText().toString());
        // onLoadMore is called directly after all rows have loaded and must answer with the
        // no-more toast.
        a.onLoadMore();
        assertEquals("没有更多了", ShadowToast.getTextOfLatestToast());

        // Game id 999 has no data on the server, so both a toast and the empty tip are expected.
        Intent none = new Intent(RuntimeEnvironment.getApplication(), ServiceDetailActivity.class).putExtra("gameid", "999");
        final ServiceDetailActivity b = Robolectric.buildActivity(ServiceDetailActivity.class, none).setup().get();
        StandIn.await(() -> b.findViewById(R.id.empty_tip) != null);
        assertEquals("游戏不存在", ShadowToast.getTextOfLatestToast());
        assertEquals("暂无开服信息", ((TextView) b.findViewById(R.id.empty_tip)).getText().toString());
    }

    @Test
    public void benefitsOfOneGame() throws Exception {
        BenefitsFragment f = new BenefitsFragment();
        Bundle args = new Bundle();
        args.putString("game_id", "101");
        f.setArguments(args);
        host(f);
        // The fragment is marked visible only after it is attached. The test then expects exactly
        // two benefits for game 101.
        f.setUserVisibleHint(true);
        final RecyclerView list = (RecyclerView) f.getView().findViewById(R.id.benefits_list);
        StandIn.await(() -> list.getAdapter().getItemCount() == 2);
    }
}
