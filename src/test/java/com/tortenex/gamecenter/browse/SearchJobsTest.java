/*
 * Drives a search from the Home tab's search box through SearchActivity and checks the result
 * against the same query sent straight to the server with server(...). A search on an empty box
 * must end in the empty-result text. A real keyword must list exactly the games in the server's
 * search_data, with matching names, and each row's card must open the H5 or native detail screen
 * with that game's id. The last part calls onRefresh with a keyword that has no hits and then with
 * the first keyword, checking that the list empties and then fills again.
 */
package com.tortenex.gamecenter.browse;

import static com.tortenex.gamecenter.browse.HomeJobsTest.layout;
import static com.tortenex.gamecenter.browse.HomeJobsTest.next;
import static com.tortenex.gamecenter.browse.HomeJobsTest.server;
import static com.tortenex.gamecenter.browse.HomeJobsTest.text;
import static org.junit.Assert.assertEquals;

import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ListView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.tortenex.gamecenter.R;
import com.tortenex.gamecenter.StandIn;
import com.tortenex.gamecenter.StartTest;
import com.tortenex.gamecenter.view.detail.GameDetail2Activity;
import com.tortenex.gamecenter.view.h5game.H5gameDetailActivity;
import com.tortenex.gamecenter.view.main.Main2Activity;
import com.tortenex.gamecenter.view.main.fragment.HomeFragment;
import com.tortenex.gamecenter.view.search.SearchActivity;

import java.net.URLEncoder;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Search games. */
@RunWith(RobolectricTestRunner.class)
public class SearchJobsTest {

    @Test
    public void searchFromTheHomeBoxShowsTheServersGamesAndRowsOpenTheirDetails() throws Exception {
        Main2Activity main = StartTest.start();
        main.findFragment(HomeFragment.class).getView().findViewById(R.id.search_text_view).performClick();
        // The Home click only records the started Intent; building SearchActivity from it with
        // setup() runs its lifecycle, so its views exist for the lookups below.
        SearchActivity search = Robolectric.buildActivity(SearchActivity.class, next(main, SearchActivity.class)).setup().get();
        View root = search.getWindow().getDecorView();
        EditText box = (EditText) root.findViewById(R.id.search_et);
        box.requestFocus();
        // The box is still empty here, and the search action must end in the empty-result text.
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        assertEquals("未搜索到相关游戏！", text(root, R.id.tv_empty));

        box.setText("休闲");
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // The keyword is URL-encoded as UTF-8 so the Chinese text is a valid query parameter; the
        // server's search_data array is the expected list for the rest of the test.
        JsonArray found = server("v1000/search?cpi=1&text=" + URLEncoder.encode("休闲", "UTF-8")).getAsJsonObject("data").getAsJsonArray("search_data");
        final ListView list = (ListView) root.findViewById(R.id.lv_list);
        // The adapter count includes header and footer views, so both are subtracted before
        // comparing with the server's count; e.g. 1 header, 1 footer and 5 games give an adapter
        // count of 7, which passes.
        StandIn.await(() -> list.getAdapter().getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount() == found.size());
        layout(root);
        for (int i = 0; i < found.size(); i++) {
            JsonObject game = found.get(i).getAsJsonObject();
            // Game i sits after the headers, so its row is built at adapter position i plus the
            // header count.
            View row = list.getAdapter().getView(i + list.getHeaderViewsCount(), null, list);
            assertEquals(game.get("game_name").getAsString(), text(row, R.id.tv_game_name));
            row.findViewById(R.id.card_view).performClick();
            // A webgame value of 1 selects the H5 detail screen, and any other value selects
            // GameDetail2Activity; the two screens carry the id under different extra keys,
            // game_id and gameid.
            Class<?> detail = game.get("webgame").getAsInt() == 1 ? H5gameDetailActivity.class : GameDetail2Activity.class;
            assertEquals(game.get("game_id").getAsString(), next(search, detail).getStringExtra(detail == GameDetail2Activity.class ? "game_id" : "gameid"));
        }

        // Pulls on the list search again, also after a search that found nothing.
        box.setText("没有这个游戏");
        // onRefresh is called directly in place of a pull gesture, and it is expected to search
        // again with whatever text the box holds now.
        search.onRefresh();
        StandIn.await(() -> list.getAdapter().getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount() == 0);
        box.setText("休闲");
        search.onRefresh();
        StandIn.await(() -> list.getAdapter().getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount() == found.size());
    }
}
