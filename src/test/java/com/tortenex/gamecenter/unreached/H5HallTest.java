/*
 * Robolectric tests of the H5 game hall fragment, the H5 game list and the H5 search, all fed by
 * the StandIn server. The hall test hosts the fragment in an activity from NewGamesTest.host and
 * reads every started screen from that host. It then plays a game by building H5GameActivity from
 * the started intent, which adds that game to the hall's "mine" section. List counts include two
 * rows that are not games.
 */
package com.tortenex.gamecenter.unreached;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.tortenex.gamecenter.R;
import com.tortenex.gamecenter.StandIn;
import com.tortenex.gamecenter.browse.HomeJobsTest;
import com.tortenex.gamecenter.h5game.H5GameActivity;
import com.tortenex.gamecenter.view.download.BaseDownloadActivity;
import com.tortenex.gamecenter.view.h5game.H5GameFragment;
import com.tortenex.gamecenter.view.h5game.H5GameListActivity;
import com.tortenex.gamecenter.view.h5game.H5gameDetailActivity;
import com.tortenex.gamecenter.view.h5game.SearchH5gameActivity;

import java.util.concurrent.TimeUnit;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The H5 game hall, the H5 game list and the H5 search with its recommendations. */
@RunWith(RobolectricTestRunner.class)
public class H5HallTest {

    @Before
    public void server() {
        assertNotNull(StandIn.SERVER);
    }

    @Test
    public void hallShowsBannersAndGamesAndAPlayedGameJoinsMyGames() throws Exception {
        Session.freshUser();
        final H5GameFragment f = new H5GameFragment();
        // The returned host is the activity whose started intents are read below.
        BaseDownloadActivity host = NewGamesTest.host(f);
        // Advancing the main looper 600 ms runs the fragment's delayed work before the list is
        // read.
        shadowOf(Looper.getMainLooper()).idleFor(600, TimeUnit.MILLISECONDS);
        final ListView list = (ListView) f.getView().findViewById(R.id.lv_h5game);
        StandIn.await(() -> list.getAdapter().getCount() == 1 + 4 + 2); // header, four H5 games, refresh and load-more rows
        assertEquals(2, ((ViewPager) f.getView().findViewById(R.id.centerViewPager)).getAdapter().getCount());
        assertEquals(4, ((RecyclerView) f.getView().findViewById(R.id.rv_allplayh5)).getAdapter().getItemCount());
        // A fresh user has played nothing, so the "mine" section starts hidden.
        assertEquals(View.GONE, f.getView().findViewById(R.id.layout_mine_h5game).getVisibility());

        // The third child of the laid-out list is a game row; its name is kept to compare with the
        // "mine" entry later.
        View row = NewGamesTest.laidOut(list).getChildAt(2);
        String name = ((TextView) row.findViewById(R.id.tv_content)).getText().toString();
        // The card opens the detail screen, while the install-or-open button starts the game
        // itself.
        row.findViewById(R.id.card_view).performClick();
        assertEquals(H5gameDetailActivity.class.getName(), shadowOf(host).getNextStartedActivity().getComponent().getClassName());
        row.findViewById(R.id.btn_installOrOpen).performClick();
        Intent play = shadowOf(host).getNextStartedActivity();
        assertEquals(H5GameActivity.class.getName(), play.getComponent().getClassName());
        // Building the game screen from its intent counts the game as played; the "mine" list then
        // gets one entry, waited for below.
        Robolectric.buildActivity(H5GameActivity.class, play).setup();
        final RecyclerView mine = (RecyclerView) f.getView().findViewById(R.id.rv_mine_h5game);
        StandIn.await(() -> mine.getAdapter().getItemCount() == 1);
        assertEquals(View.VISIBLE, f.getView().findViewById(R.id.layout_mine_h5game).getVisibility());
        mine.measure(0, 0);
        mine.layout(0, 0, 480, 400);
        assertEquals(name, ((TextView) mine.getChildAt(0).findViewById(R.id.tv_name)).getText().toString());
        // The tap goes through HomeJobsTest's helper, and idle() runs the queued click handling
        // before the started intent is read.
        HomeJobsTest.tap(mine, mine.getChildAt(0));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(H5GameActivity.class.getName(), shadowOf(host).getNextStartedActivity().getComponent().getClassName());

        f.getView().findViewById(R.id.search_text_view).performClick();
        assertEquals(SearchH5gameActivity.class.getName(), shadowOf(host).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void h5ListShowsEveryH5Game() throws Exception {
        final H5GameListActivity a = Robolectric.buildActivity(H5GameListActivity.class).setup().get();
        assertEquals("H5专区", ((TextView) a.findViewById(R.id.title_text_view)).getText().toString());
        final ListView list = (ListView) a.findViewById(R.id.h5_game_list);
        // All four H5 games are listed, plus the two extra rows.
        StandIn.await(() -> list.getAdapter().getCount() == 4 + 2);
    }

    @Test
    public void searchFindsH5GamesAndRecommendsWhenNothingMatches() throws Exception {
        SearchH5gameActivity a = Robolectric.buildActivity(SearchH5gameActivity.class).setup().get();
        final ListView list = (ListView) a.findViewById(R.id.lv_search_h5game);
        EditText key = (EditText) a.findViewById(R.id.search_et);
        key.setText("像素");
        // onEditorAction with the search action runs the search as the keyboard's search key
        // would.
        key.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // "像素" matches one game, so the count is one game plus the two extra rows.
        StandIn.await(() -> list.getAdapter().getCount() == 1 + 2);
        assertEquals("像素冒险", ((TextView) NewGamesTest.laidOut(list).getChildAt(1).findViewById(R.id.tv_content)).getText().toString());

        key.setText("没有这个游戏");
        key.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // The recommendation list is looked up after a search finds nothing, so the test waits for
        // it to exist.
        StandIn.await(() -> a.findViewById(R.id.rv_recommend) != null);
        assertEquals(4, ((RecyclerView) a.findViewById(R.id.rv_recommend)).getAdapter().getItemCount());
        // When recommendations show, the results list is GONE.
        assertEquals(View.GONE, list.getVisibility());
    }
}
