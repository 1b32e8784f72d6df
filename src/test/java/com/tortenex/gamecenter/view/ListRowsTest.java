/*
 * Robolectric tests that inflate one row each from the home-list and download-list adapters, bind
 * a single hand-built item and read the row's views back. Each test first builds Main2Activity,
 * whose context the rows inflate with and whose shadow records any activity a row click starts.
 * The home test follows a click through to the detail screen's intent. The download test rebinds
 * the same holder after turning edit mode on, to check which controls swap visibility.
 */
package com.tortenex.gamecenter.view;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.tortenex.gamecenter.R;
import com.tortenex.gamecenter.StandIn;
import com.tortenex.gamecenter.bean.GameBean;
import com.tortenex.gamecenter.view.detail.GameDetail2Activity;
import com.tortenex.gamecenter.view.download.adapter.DowloadListAdapter;
import com.tortenex.gamecenter.view.main.Main2Activity;
import com.tortenex.gamecenter.view.main.adapter.HomeListAdapter;
import com.tortenex.kddownloadsdk.beans.DownloadItem;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Rows of the home list and of the download list, inflated and bound with data. */
@RunWith(RobolectricTestRunner.class)
public class ListRowsTest {

    /**
     * Looks a view up by id in the bound row and returns its text as a String; a missing id gives
     * a NullPointerException and a view that is not a TextView gives a ClassCastException, either
     * of which fails the test.
     */
    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void homeRowShowsTheGameAndOpensItsDetail() {
        StandIn.SERVER.port();
        Main2Activity host = Robolectric.buildActivity(Main2Activity.class).setup().get();
        GameBean game = new GameBean();
        game.setGame_id("101");
        game.setGame_name("星辰远征");
        game.setCategory("角色扮演");
        game.setSize("120M");
        game.setGame_desc("星海之间的冒险");
        game.setDownload_url("http://app.example/file/5101.apk");
        HomeListAdapter adapter = new HomeListAdapter();
        adapter.setGames(Collections.singletonList(game));
        RecyclerView.ViewHolder holder = adapter.onCreateViewHolder(new FrameLayout(host), 0);
        adapter.onBindViewHolder(holder, 0);
        View row = holder.itemView;
        assertEquals("星辰远征", text(row, R.id.tv_home2_name));
        // Category and size are joined by a spaced bar, so 角色扮演 and 120M give the string below;
        // the button text two lines on wraps the same size in full-width parentheses.
        assertEquals("角色扮演 | 120M", text(row, R.id.tv_home2_info));
        assertEquals("星海之间的冒险", text(row, R.id.tv_home2_desc));
        assertEquals("下载（120M）", text(row, R.id.btn_home2_download));
        // The click must start GameDetail2Activity carrying the game id as the game_id extra; if
        // nothing starts, getNextStartedActivity gives null and the line after next fails with a
        // NullPointerException.
        row.findViewById(R.id.game_item).performClick();
        Intent next = shadowOf(host).getNextStartedActivity();
        assertEquals(GameDetail2Activity.class.getName(), next.getComponent().getClassName());
        assertEquals("101", next.getStringExtra("game_id"));
    }

    @Test
    public void downloadRowShowsTheItemAndSwitchesToACheckboxInEditMode() {
        StandIn.SERVER.port();
        Main2Activity host = Robolectric.buildActivity(Main2Activity.class).setup().get();
        DownloadItem item = new DownloadItem();
        item.setGameid("102");
        item.setGamename("剑影江湖");
        item.setCategory("动作");
        item.setFileSize("80M");
        item.setGameintro("快意恩仇");
        // Copied into an ArrayList because Collections.singletonList rejects add and remove.
        List<DownloadItem> items = new ArrayList<>(Collections.singletonList(item));
        DowloadListAdapter adapter = new DowloadListAdapter(host, items, null, null);
        RecyclerView.ViewHolder holder = adapter.onCreateViewHolder(new FrameLayout(host), 0);
        adapter.onBindViewHolder(holder, 0);
        View row = holder.itemView;
        assertEquals("剑影江湖", text(row, R.id.game_name));
        // Here the two fields are joined by two spaces, not by the home row's bar.
        assertEquals("动作  80M", text(row, R.id.game_info));
        assertEquals("快意恩仇", text(row, R.id.game_intro));
        // Compared with the string resource, so the check follows the app's text instead of a
        // fixed literal.
        assertEquals(host.getString(R.string.download), text(row, R.id.btn_download));
        assertEquals(View.GONE, row.findViewById(R.id.cb_item).getVisibility());
        // The holder is not attached to any RecyclerView, so a data-change notice cannot rebind
        // it; the test calls onBindViewHolder itself to see the edit-mode layout.
        adapter.setEditMode(true);
        adapter.onBindViewHolder(holder, 0);
        assertEquals(View.VISIBLE, row.findViewById(R.id.cb_item).getVisibility());
        assertEquals(View.GONE, row.findViewById(R.id.btn_download).getVisibility());
    }
}
