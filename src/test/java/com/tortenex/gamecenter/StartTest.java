/*
 * Drives the app's launch under Robolectric against the server StandIn starts. start() builds
 * SplashActivity, advances the main looper 600 ms, builds Main2Activity from the intent the splash
 * started, then polls until the home list has items and a dialog holding the ad view is shown. The
 * tests and other test classes reuse start(), shownWith and homeList to reach that screen, its
 * list and its dialogs.
 */
package com.tortenex.gamecenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.tortenex.gamecenter.view.detail.GameDetail2Activity;
import com.tortenex.gamecenter.view.main.Main2Activity;
import com.tortenex.gamecenter.view.main.fragment.GiftFragment;
import com.tortenex.gamecenter.view.main.fragment.HomeFragment;
import com.tortenex.gamecenter.view.main.fragment.MineFragment;
import com.tortenex.gamecenter.view.main.fragment.ServiceFragment;
import com.tortenex.gamecenter.view.splash.SplashActivity;

import java.util.List;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** The launcher opens the main screen with its four tabs, the home list and the ad from the server. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    /** Starts the app as the launcher does and returns the main screen once the home list and the ad show. */
    public static Main2Activity start() throws Exception {
        // Touching SERVER runs StandIn's static block first, which starts the server and sets
        // gamecenter.server, so ServerHost sends the app's requests there.
        assertNotNull(StandIn.SERVER);
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // Moves the main looper's clock on 600 ms so the work the splash posted for that span
        // runs, the start of the next screen among it.
        shadowOf(Looper.getMainLooper()).idleFor(600, TimeUnit.MILLISECONDS);
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(Main2Activity.class.getName(), next.getComponent().getClassName());
        final Main2Activity main = Robolectric.buildActivity(Main2Activity.class, next).setup().get();
        // Answers come on OkHttp threads, so a single idle is not enough and both conditions are
        // polled with StandIn.await until its timeout.
        StandIn.await(() -> homeList(main) != null && homeList(main).getAdapter().getItemCount() > 0);
        StandIn.await(() -> shownWith(R.id.iv_ad) != null);
        return main;
    }

    /** The last dialog shown that holds the view, or null. */
    public static Dialog shownWith(int viewId) {
        List<Dialog> shown = ShadowDialog.getShownDialogs();
        // Walks from the newest dialog back, so a later dialog holding the same view id wins over
        // an older one.
        for (int i = shown.size() - 1; i >= 0; i--) {
            if (shown.get(i).findViewById(viewId) != null) return shown.get(i);
        }
        return null;
    }

    static RecyclerView homeList(Main2Activity main) {
        return (RecyclerView) main.findViewById(R.id.xrv_home_list);
    }

    @Test
    public void splashOpensTheMainScreenWithItsFourTabsAndTheHomeList() throws Exception {
        Main2Activity main = start();
        assertNotNull(main.findFragment(HomeFragment.class));
        assertNotNull(main.findFragment(ServiceFragment.class));
        assertNotNull(main.findFragment(GiftFragment.class));
        assertNotNull(main.findFragment(MineFragment.class));
        RecyclerView list = homeList(main);
        // Measuring and laying out at 480 by 4000 px makes the RecyclerView create and bind rows,
        // so getChildAt(0) has a row to read.
        list.measure(0, 0);
        list.layout(0, 0, 480, 4000);
        TextView name = (TextView) list.getChildAt(0).findViewById(R.id.tv_home2_name);
        assertTrue(name.getText().length() > 0);
    }

    @Test
    public void theAdShownAtStartOpensTheGameItNames() throws Exception {
        Main2Activity main = start();
        Dialog ad = shownWith(R.id.iv_ad);
        ad.findViewById(R.id.iv_ad).performClick();
        // The tap must close the ad dialog as well as start the detail screen.
        assertFalse(ad.isShowing());
        Intent detail = shadowOf(main).getNextStartedActivity();
        assertEquals(GameDetail2Activity.class.getName(), detail.getComponent().getClassName());
        // The game id must be the one the ad from the server carries.
        assertEquals("101", detail.getStringExtra("game_id"));
    }
}
