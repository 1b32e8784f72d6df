/*
 * The host's part (a stand-in for a device): starts the stand-in server, points the app's server
 * setting at it, starts the app's launcher activity under Robolectric and prints what the first
 * screen shows. Run by `mvn -B -q test -Dtest=StartApp`; the normal test run leaves it out.
 */
package standin;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.tortenex.gamecenter.R;

import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * After 600 ms of main-looper idling, builds the activity the launcher started, idles every 20 ms
 * for up to 10 s until the home list has items, then lays the list out 480 pixels wide so rows
 * exist to print.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void start() throws Exception {
        GameCenterServer server = GameCenterServer.start(0);
        System.setProperty("gamecenter.server", server.baseUrl());
        System.out.println("stand-in server: " + server.baseUrl());
        Application app = RuntimeEnvironment.getApplication();
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Activity splash = Robolectric.buildActivity(Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class), launch).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(600, TimeUnit.MILLISECONDS);
        Intent next = shadowOf(splash).getNextStartedActivity();
        Activity main = Robolectric.buildActivity(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup().get();
        RecyclerView list = (RecyclerView) main.findViewById(R.id.xrv_home_list);
        for (long end = System.currentTimeMillis() + 10000; list.getAdapter().getItemCount() == 0 && System.currentTimeMillis() < end; Thread.sleep(20)) {
            shadowOf(Looper.getMainLooper()).idle();
        }
        list.measure(0, 0);
        list.layout(0, 0, 480, 10000);
        System.out.println(main.getClass().getSimpleName() + ", tabs: " + text(main, R.id.home_page) + " | " + text(main, R.id.service_page)
                + " | " + text(main, R.id.gift_page) + " | " + text(main, R.id.mine_page));
        System.out.println("home list:");
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView name = (TextView) list.getChildAt(i).findViewById(R.id.tv_home2_name);
            if (name != null) System.out.println("  " + name.getText());
        }
        server.stop();
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }
}
