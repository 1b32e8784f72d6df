/*
 * Robolectric tests of the game detail's download button: download, pause and resume, install and
 * open, and the checks made before a download starts. detail opens GameDetail2Activity for a game
 * id, keeps its controller in opened for close, and waits until the button shows its download
 * label. network sets the active network the app sees. Tests click the button, wait on its text,
 * and compare the written apk with GameCenterServer.fileBytes. freshProcess nulls the
 * DownloadManager and KdDownloadSdk statics by reflection, so the next getInstance builds them
 * again.
 */
package com.tortenex.gamecenter.browse;

import static com.tortenex.gamecenter.browse.HomeJobsTest.next;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.widget.TextView;

import com.tortenex.gamecenter.FreshProcessApp;
import com.tortenex.gamecenter.R;
import com.tortenex.gamecenter.StandIn;
import com.tortenex.gamecenter.download.DownloadManager;
import com.tortenex.gamecenter.view.detail.GameDetail2Activity;
import com.tortenex.gamecenter.view.login.LoginActivity;
import com.tortenex.gamecenter.view.login.SessionHelper;
import com.tortenex.kddownloadsdk.KdDownloadSdk;

import java.io.File;
import java.nio.file.Files;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

import standin.GameCenterServer;

/** Download, install and open a game, with the download button's checks. */
@RunWith(RobolectricTestRunner.class)
public class DownloadJobsTest {
    static {
        // Loads StandIn and its server before any test in this class.
        StandIn.SERVER.port();
    }

    /** A new process: the download singletons start again from this test's files (DownloadListTest writes them first). */
    public void freshProcess() throws Exception {
        for (String[] f : new String[][]{{"com.tortenex.gamecenter.download.DownloadManager", "instance"},
                {"com.tortenex.gamecenter.download.DownloadManager", "itemList"}, {"com.tortenex.kddownloadsdk.KdDownloadSdk", "instance"}}) {
            java.lang.reflect.Field field = Class.forName(f[0]).getDeclaredField(f[1]);
            field.setAccessible(true);
            // The old value goes to FreshProcessApp.ENDED before the field is cleared.
            FreshProcessApp.ENDED.add(field.get(null));
            field.set(null, null);
        }
        // Clearing FileProvider's static root cache makes it read the roots again for this test's
        // app.
        java.lang.reflect.Field cache = android.support.v4.content.FileProvider.class.getDeclaredField("sCache");
        cache.setAccessible(true);
        ((java.util.Map<?, ?>) cache.get(null)).clear();
    }

    /** The phone's network: null offline, else wifi or mobile data. */
    static void network(Integer type) {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // Null leaves no active network, which the button treats as offline.
        shadowOf(cm).setActiveNetworkInfo(type == null ? null
                : ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, type, 0, true, NetworkInfo.State.CONNECTED));
    }

    private final java.util.List<ActivityController<?>> opened = new java.util.ArrayList<>();

    /** Screens left open would still take the app's events (EventBus) in later tests. */
    @org.junit.After
    public void close() {
        for (ActivityController<?> c : opened) c.pause().stop().destroy();
    }

    ActivityController<GameDetail2Activity> detail(String gameId) throws Exception {
        ActivityController<GameDetail2Activity> c = Robolectric.buildActivity(GameDetail2Activity.class,
                GameDetail2Activity.createIntent(RuntimeEnvironment.getApplication(), gameId)).setup();
        opened.add(c);
        // The button reads its download label only once the detail has loaded, so clicks before
        // that wouldn't test the download path.
        StandIn.await(() -> button(c).getText().toString().startsWith("下载"));
        return c;
    }

    static TextView button(ActivityController<GameDetail2Activity> c) {
        return (TextView) c.get().findViewById(R.id.btn_download);
    }

    @Test
    public void downloadFetchesTheServersFileThenInstallsAndOpensTheGame() throws Exception {
        SessionHelper.logout();
        network(ConnectivityManager.TYPE_WIFI);
        ActivityController<GameDetail2Activity> c = detail("109");
        TextView button = button(c);
        button.performClick();
        StandIn.await(() -> button.getText().toString().equals("安装"));
        DownloadManager dm = DownloadManager.getInstance(c.get());
        // The apk is named after the game id inside gamesDir.
        File apk = new File(dm.gamesDir + "109.apk");
        assertArrayEquals(GameCenterServer.fileBytes("5109"), Files.readAllBytes(apk.toPath()));
        // The item's percentage reads 1000 once the whole file has arrived.
        assertEquals(1000, dm.findItem("109").getPercentage());

        button.performClick();
        // A null class accepts any started screen. Here the screen is the package installer's view
        // intent.
        Intent install = next(c.get(), null);
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());

        // The system installer puts the package on the phone.
        ComponentName launcher = new ComponentName("com.example.saiche", "com.example.saiche.Main");
        // Registering a MAIN/LAUNCHER activity for the package makes it look installed. Pause and
        // resume then make the screen check again and show the open label.
        shadowOf(c.get().getPackageManager()).addActivityIfNotPresent(launcher);
        IntentFilter main = new IntentFilter(Intent.ACTION_MAIN);
        main.addCategory(Intent.CATEGORY_LAUNCHER);
        shadowOf(c.get().getPackageManager()).addIntentFilterForActivity(launcher, main);
        c.pause().resume();
        assertEquals("打开", button.getText().toString());
        button.performClick();
        assertEquals("com.example.saiche", next(c.get(), null).getComponent().getPackageName());
    }

    /** The percentage in the button's "暂停(x%)" or "继续(x%)". */
    static int percent(TextView button) {
        String t = button.getText().toString();
        // The number between '(' and '%' is read, so "暂停(42%)" gives 42.
        return Integer.parseInt(t.substring(t.indexOf('(') + 1, t.indexOf('%')));
    }

    @Test
    public void theButtonShowsProgressPausesAndResumesWhereTheFileStopped() throws Exception {
        SessionHelper.logout();
        network(ConnectivityManager.TYPE_WIFI);
        // Slowing the server's file lets the test catch the download part way and pause it.
        StandIn.SERVER.setFileDelay(250);
        try {
            ActivityController<GameDetail2Activity> c = detail("111");
            TextView button = button(c);
            button.performClick();
            // The SDK reports progress every 500 ms of the phone's clock, which runs on while the test waits.
            StandIn.await(() -> {
                // Each poll advances the phone's clock by 100 ms, so the SDK's 500 ms progress
                // reports can come.
                org.robolectric.shadows.ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
                return button.getText().toString().startsWith("暂停(") && percent(button) > 0;
            });
            assertTrue(percent(button) < 100);

            button.performClick();
            StandIn.await(() -> button.getText().toString().startsWith("继续("));
            DownloadManager dm = DownloadManager.getInstance(c.get());
            assertEquals(KdDownloadSdk.STATE_PAUSED, (int) dm.findItem("111").getDownloadState());
            int paused = percent(button);
            assertTrue(paused > 0);
            File apk = new File(dm.gamesDir + "111.apk");
            // A paused file is partly written: longer than zero and shorter than the server's
            // file.
            assertTrue(apk.length() > 0 && apk.length() < GameCenterServer.fileBytes("5111").length);

            // Going on asks for the rest (Range): the first progress starts where the file stopped, not at 0.
            button.performClick();
            StandIn.await(() -> button.getText().toString().startsWith("暂停("));
            // Because the resumed download asks only for the rest, its first progress can't fall
            // below the paused percentage.
            assertTrue(percent(button) >= paused);
            StandIn.await(() -> {
                org.robolectric.shadows.ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
                return button.getText().toString().equals("安装");
            });
            // After resuming, the finished apk must equal the server's file, so no bytes were lost
            // or repeated at the seam.
            assertArrayEquals(GameCenterServer.fileBytes("5111"), Files.readAllBytes(apk.toPath()));
        } finally {
            StandIn.SERVER.setFileDelay(0);
        }
    }

    @Test
    public void theButtonChecksTheUrlTheLoginAndTheNetworkBeforeDownloading() throws Exception {
        SessionHelper.logout();
        network(ConnectivityManager.TYPE_WIFI);
        ActivityController<GameDetail2Activity> c = detail("112");
        button(c).performClick();
        // Game 112 has no download URL, so the click only shows a toast.
        assertEquals("暂无下载", ShadowToast.getTextOfLatestToast());

        c = detail("108");
        button(c).performClick();
        assertTrue(ShadowToast.showedToast("请先登登陆"));
        // The login screen starts after a delay, so the main looper is advanced 600 ms before the
        // next screen is read.
        org.robolectric.shadows.ShadowLooper.idleMainLooper(600, TimeUnit.MILLISECONDS);
        next(c.get(), LoginActivity.class);

        network(null);
        c = detail("110");
        button(c).performClick();
        Dialog offline = ShadowDialog.getLatestDialog();
        assertEquals("网络连接失败，请检查网络设置", ((TextView) offline.findViewById(R.id.tv_dialog_message)).getText().toString());
        offline.findViewById(R.id.btn_dialog_ok).performClick();
        // Confirming the offline dialog starts nothing, so the item stays at 0.
        assertEquals(0, DownloadManager.getInstance(c.get()).findItem("110").getPercentage());

        network(ConnectivityManager.TYPE_MOBILE);
        // On mobile data the click first asks for confirmation, and only the dialog's OK starts
        // the download.
        button(c).performClick();
        Dialog mobile = ShadowDialog.getLatestDialog();
        assertTrue(mobile.isShowing());
        mobile.findViewById(R.id.btn_dialog_ok).performClick();
        TextView button = button(c);
        StandIn.await(() -> button.getText().toString().equals("安装"));
    }
}
