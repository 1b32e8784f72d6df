/*
 * Robolectric tests that open the game list screens, wait for their data from the StandIn server,
 * and compare the names shown in laid-out rows. rows() lays a list out and collects the visible
 * texts of one view id. open() builds an activity and waits until rows() finds at least one row,
 * so checks made after it see loaded data. A test can go from screen to screen: a click records a
 * started intent, and next() builds the target activity from that intent. Session.login changes
 * the user for every screen opened after it in the same test.
 */
package com.tortenex.gamecenter.unreached;

import static com.tortenex.gamecenter.unreached.RecycleTest.next;
import static com.tortenex.gamecenter.unreached.SignTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.tortenex.gamecenter.R;
import com.tortenex.gamecenter.StandIn;
import com.tortenex.gamecenter.view.detail.Classify2TagActivity;
import com.tortenex.gamecenter.view.detail.ClassifyActivity;
import com.tortenex.gamecenter.view.detail.GameDetail2Activity;
import com.tortenex.gamecenter.view.detail.UniqueActivity;
import com.tortenex.gamecenter.view.main.fragment.FindGameFragment;
import com.tortenex.gamecenter.view.sort.TipGamesActivity;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Featured games, the categories (screen and fragment) with their games, and games by tag with two sort orders. */
@RunWith(RobolectricTestRunner.class)
public class GameListsTest {

    /** The texts of view id in the rows the list shows once laid out. */
    static List<String> rows(Activity a, int listId, int id) {
        // The cast assumes listId names a ViewGroup; both the ListView-style and RecyclerView
        // lists used here qualify.
        ViewGroup list = (ViewGroup) a.findViewById(listId);
        // An adapter-backed list only attaches row views during layout, so it is measured with
        // unspecified specs (0) and laid out in a 480 by 8000 box; rows below 8000 pixels would
        // not be collected.
        list.measure(0, 0);
        list.layout(0, 0, 480, 8000);
        List<String> out = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            // Rows without the id, such as header or footer rows, give null and are skipped.
            View v = list.getChildAt(i).findViewById(id);
            // isShown() also drops a row whose view, or any ancestor, is hidden, so the result
            // lists only what a user would see.
            if (v != null && v.isShown()) out.add(text(list.getChildAt(i), id));
        }
        return out;
    }

    static <T extends Activity> T open(Class<T> type, Intent intent, int listId, int id) throws Exception {
        // Reading StandIn.SERVER initialises the StandIn class, and the test fails here if no
        // server is held.
        assertNotNull(StandIn.SERVER);
        // setup() runs the activity through create, start, resume and visible, so the first data
        // request has been issued.
        T a = Robolectric.buildActivity(type, intent).setup().get();
        // Data arrives asynchronously, so this polls until at least one row is shown instead of
        // reading the list at once.
        StandIn.await(() -> rows(a, listId, id).size() > 0);
        return a;
    }

    @Test
    public void featuredGamesAreListed() throws Exception {
        UniqueActivity a = open(UniqueActivity.class, new Intent(RuntimeEnvironment.application, UniqueActivity.class), R.id.lv_samecategory, R.id.tv_game_name);
        assertEquals("[星辰远征, 剑影江湖, 暗夜猎手]", rows(a, R.id.lv_samecategory, R.id.tv_game_name).toString());
    }

    @Test
    public void categoriesLeadToTheirGames() throws Exception {
        ClassifyActivity a = open(ClassifyActivity.class, new Intent(RuntimeEnvironment.application, ClassifyActivity.class), R.id.classify_list, R.id.tv_classify_name);
        assertEquals("[角色扮演, 动作格斗, 策略塔防, 休闲益智, 卡牌]", rows(a, R.id.classify_list, R.id.tv_classify_name).toString());
        ((ViewGroup) a.findViewById(R.id.classify_list)).getChildAt(1).performClick();
        TipGamesActivity tip = next(a, TipGamesActivity.class);
        // That category has exactly two games, so the wait is for a count of 2 rather than for any
        // row.
        StandIn.await(() -> rows(tip, R.id.rv_discount_game, R.id.game_name).size() == 2);
        assertEquals("动作格斗", text(tip, R.id.title_text_view));

        Session.login("test001", "123456");
        FragmentActivity host = Robolectric.setupActivity(FragmentActivity.class);
        // commitNow() attaches the fragment synchronously, so its view exists before the wait
        // starts.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, FindGameFragment.newInstance()).commitNow();
        StandIn.await(() -> rows(host, R.id.classify_list, R.id.tv_classify_name).size() == 5);

        // Category id "2" is the category clicked above, so this screen lists the same two games
        // as the tag screen.
        Intent byCategory = new Intent(RuntimeEnvironment.application, Classify2TagActivity.class)
                .putExtra("category_id", "2").putExtra("category_name", "动作格斗");
        Classify2TagActivity c = open(Classify2TagActivity.class, byCategory, R.id.lv_samecategory, R.id.tv_game_name);
        assertEquals("[剑影江湖, 暗夜猎手]", rows(c, R.id.lv_samecategory, R.id.tv_game_name).toString());
        assertEquals("动作格斗", text(c, R.id.title_text_view));
    }

    @Test
    public void gamesByTagSortByDownloadsOrByReleaseAndOpenTheirDetail() throws Exception {
        TipGamesActivity tip = open(TipGamesActivity.class, TipGamesActivity.createIntent(RuntimeEnvironment.application, "2", "1", "动作格斗"),
                R.id.rv_discount_game, R.id.game_name);
        assertEquals("[剑影江湖, 暗夜猎手]", rows(tip, R.id.rv_discount_game, R.id.game_name).toString());
        // The more icon opens a popup window, which Robolectric records as the latest popup of the
        // application.
        Session.tap(tip.findViewById(R.id.iv_more));
        shadowOf(RuntimeEnvironment.application).getLatestPopupWindow().getContentView().findViewById(R.id.tv_release).performClick();
        // Choosing the release order reloads the list, so the test waits for the reversed order
        // instead of checking at once.
        StandIn.await(() -> "[暗夜猎手, 剑影江湖]".equals(rows(tip, R.id.rv_discount_game, R.id.game_name).toString()));

        // After the re-sort, child 0 is "暗夜猎手".
        View row = ((ViewGroup) tip.findViewById(R.id.rv_discount_game)).getChildAt(0);
        row.performClick();
        Intent detail = shadowOf(tip).getNextStartedActivity();
        assertEquals(GameDetail2Activity.class.getName(), detail.getComponent().getClassName());
        // The row's tag layout holds one TextView per tag; index 2 is "暗黑".
        ViewGroup tags = (ViewGroup) row.findViewById(R.id.tfl_tips);
        assertEquals("暗黑", ((TextView) tags.getChildAt(2)).getText().toString());
        tags.getChildAt(2).performClick();
        // Clicking a tag starts another TipGamesActivity for that tag, which lists only the one
        // game carrying it.
        TipGamesActivity byTag = next(tip, TipGamesActivity.class);
        StandIn.await(() -> "[暗夜猎手]".equals(rows(byTag, R.id.rv_discount_game, R.id.game_name).toString()));
    }
}
