/*
 * Robolectric tests of the download-management screen. Before each test, two download records are
 * written into the download SDK's shared preferences, and DownloadManager is obtained only after
 * that, so it starts with one finished game, one paused game and their APK files on disk. Each
 * test opens the screen through the home screen's download icon with open(), which keeps the
 * controller so close() can tear the screen down. The tests check the title count, the row
 * buttons, edit mode with selection and the confirm dialog, the swipe delete that removes at once,
 * and a paused download resumed from the list until it finishes.
 */
package com.tortenex.gamecenter.browse;

import static com.tortenex.gamecenter.browse.HomeJobsTest.next;
import static com.tortenex.gamecenter.browse.HomeJobsTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.google.gson.Gson;
import com.tortenex.gamecenter.R;
import com.tortenex.gamecenter.StandIn;
import com.tortenex.gamecenter.StartTest;
import com.tortenex.gamecenter.download.DownloadManager;
import com.tortenex.gamecenter.view.detail.GameDetail2Activity;
import com.tortenex.gamecenter.view.download.DownloadMangerActivity;
import com.tortenex.gamecenter.view.main.Main2Activity;
import com.tortenex.kddownloadsdk.KdDownloadSdk;
import com.tortenex.kddownloadsdk.beans.DownloadItem;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Manage downloads: the download list of the home screen's download icon. */
@RunWith(RobolectricTestRunner.class)
public class DownloadListTest {
    /**
     * Used here only for its freshProcess() call before the seeding.
     */
    private final DownloadJobsTest process = new DownloadJobsTest();
    /**
     * Set by open(). It stays null when a test never opens the screen, which is why close() checks
     * it.
     */
    private ActivityController<DownloadMangerActivity> controller;

    /** A new process whose download list, kept by the download SDK from an earlier run, holds these games. */
    @org.junit.Before
    public void earlierDownloads() throws Exception {
        // Runs before the seeding, so whatever freshProcess() resets cannot touch the records
        // written below.
        process.freshProcess();
        // The trailing slash matters: item() stores this string as the file path, and files are
        // named by plain concatenation, e.g. .../download/games/109.apk.
        String dir = RuntimeEnvironment.getApplication().getExternalFilesDir("download/games").getAbsolutePath() + "/";
        // One item is complete at percentage 1000 and one is paused at 400. The tests expect row 0
        // to show the install label and row 1 the continue label.
        DownloadItem[] items = {item(dir, "109", "疯狂赛车", KdDownloadSdk.STATE_COMPLETE, 1000), item(dir, "110", "龙域契约", KdDownloadSdk.STATE_PAUSED, 400)};
        // Empty files are enough, since the delete tests only check that 109.apk no longer exists.
        for (DownloadItem item : items) new File(dir + item.getFileName()).createNewFile();
        // Gson turns the array into one JSON string under "items". commit() writes synchronously,
        // so the record is stored before the manager is obtained.
        RuntimeEnvironment.getApplication().getSharedPreferences("kd_download_sdk", Context.MODE_PRIVATE).edit()
                .putString("items", new Gson().toJson(items)).commit();
        // Comes after the commit, so the manager is obtained with both records already in the
        // preferences.
        DownloadManager.getInstance(RuntimeEnvironment.getApplication()); // as App.onCreate does
    }

    @org.junit.After
    public void close() {
        // Drives the remaining lifecycle in order: pause, stop, then destroy.
        if (controller != null) controller.pause().stop().destroy();
    }

    /**
     * Every id derives from gameId. For "109" the appid is "5109", the package com.example.109,
     * the file 109.apk, and the URL the server's file/5109.apk.
     */
    static DownloadItem item(String dir, String gameId, String name, int state, int percentage) {
        DownloadItem item = new DownloadItem();
        item.setGameid(gameId);
        item.setAppid("5" + gameId);
        item.setGamename(name);
        item.setPkgname("com.example." + gameId);
        item.setFilePath(dir);
        item.setFileName(gameId + ".apk");
        item.setDownloadState(state);
        item.setPercentage(percentage);
        item.setDownloadUrl(StandIn.SERVER.baseUrl() + "file/5" + gameId + ".apk");
        return item;
    }

    /** The download list as the home screen's download icon opens it. */
    DownloadMangerActivity open() throws Exception {
        // The click only records the started intent. next() checks that it targets
        // DownloadMangerActivity, and the screen is built from that same intent.
        Main2Activity main = StartTest.start();
        main.findViewById(R.id.download_image_view).performClick();
        controller = Robolectric.buildActivity(DownloadMangerActivity.class, next(main, DownloadMangerActivity.class)).setup();
        return controller.get();
    }

    /**
     * The list is laid out at 480x800 first, because a RecyclerView has no child rows until it has
     * been measured and laid out. i indexes the visible children.
     */
    static View row(DownloadMangerActivity a, int i) {
        RecyclerView list = (RecyclerView) a.findViewById(R.id.rv_download_list);
        HomeJobsTest.layout(list);
        return list.getChildAt(i);
    }

    static void idle() {
        // Runs the tasks already queued on the main looper, such as redraws posted by a click.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void theListShowsTheDownloadsAndDeletesTheSelectedOnesAfterConfirming() throws Exception {
        DownloadMangerActivity a = open();
        // The title carries the item count in parentheses, here 2 for the two seeded records.
        assertEquals("下载管理(2)", text(a.getWindow().getDecorView(), R.id.tv_title));
        assertEquals("疯狂赛车", text(row(a, 0), R.id.game_name));
        assertEquals("安装", text(row(a, 0), R.id.btn_download));
        assertEquals("继续", text(row(a, 1), R.id.btn_download));

        // Outside edit mode, a card tap opens the game's detail screen with that row's game id.
        row(a, 1).findViewById(R.id.card_view).performClick();
        assertEquals("110", next(a, GameDetail2Activity.class).getStringExtra("game_id"));

        // Edit mode shows the delete bar and a checkbox on each row.
        a.findViewById(R.id.btn_edit).performClick();
        assertEquals(View.VISIBLE, a.findViewById(R.id.ll_delete).getVisibility());
        assertEquals(View.VISIBLE, row(a, 0).findViewById(R.id.cb_item).getVisibility());
        // Select-all switches its own label to the cancel-all text once every row is checked.
        a.findViewById(R.id.all_select).performClick();
        assertEquals("取消全选", text(a.getWindow().getDecorView(), R.id.all_select));
        a.findViewById(R.id.tv_delete).performClick();
        idle(); // the screen redraws before the user answers
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertEquals("确定删除选中的下载任务吗？", text(confirm.getWindow().getDecorView(), R.id.tv_dialog_message));
        // Confirming deletes both items and their files and leaves edit mode. With the list empty,
        // the title drops its count.
        confirm.findViewById(R.id.btn_dialog_ok).performClick();
        assertEquals("下载管理", text(a.getWindow().getDecorView(), R.id.tv_title)); // on the main thread, with the list it shows
        assertEquals(0, DownloadManager.getInstance(a).getItems().size());
        assertEquals(View.GONE, a.findViewById(R.id.ll_delete).getVisibility());
        assertFalse(new File(DownloadManager.getInstance(a).gamesDir + "109.apk").exists());
    }

    @Test
    public void aDownloadGoingOnFromTheListKeepsItsRowAndEndsAsInstall() throws Exception {
        DownloadMangerActivity a = open();
        // A mobile connection, after which pressing continue raises a dialog that the next line
        // accepts.
        DownloadJobsTest.network(android.net.ConnectivityManager.TYPE_MOBILE);
        row(a, 1).findViewById(R.id.btn_download).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_dialog_ok).performClick();
        // The success toast marks the download's end. The row stays at index 1 with the install
        // label, and the count stays 2.
        StandIn.await(() -> ShadowToast.showedToast("下载成功"));
        assertEquals(2, DownloadManager.getInstance(a).getItems().size());
        assertEquals("安装", text(row(a, 1), R.id.btn_download));
        assertEquals("下载管理(2)", text(a.getWindow().getDecorView(), R.id.tv_title));
    }

    @Test
    public void editModeSelectsByRowDeletesNothingUnconfirmedAndTheSwipeDeleteIsAtOnce() throws Exception {
        DownloadMangerActivity a = open();
        View edit = a.findViewById(R.id.btn_edit);
        TextView delete = (TextView) a.findViewById(R.id.tv_delete);
        edit.performClick();
        // Counts the dialogs before pressing delete with nothing selected, to prove no confirm
        // dialog appears then.
        int dialogs = ShadowDialog.getShownDialogs().size();
        delete.performClick();
        assertEquals(dialogs, ShadowDialog.getShownDialogs().size());

        // In edit mode a card tap toggles the row's checkbox instead of opening the game.
        row(a, 0).findViewById(R.id.card_view).performClick();
        assertTrue(((CheckBox) row(a, 0).findViewById(R.id.cb_item)).isChecked());
        // With a selection the delete text turns red #F24334. Select-all keeps its label because
        // only one of the two rows is checked.
        assertEquals(Color.parseColor("#F24334"), delete.getCurrentTextColor());
        assertEquals("全选", text(a.getWindow().getDecorView(), R.id.all_select));
        delete.performClick();
        idle();
        // Cancelling the dialog deletes nothing, so both items remain.
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_dialog_cancel).performClick();
        idle();
        assertEquals(2, DownloadManager.getInstance(a).getItems().size());

        // Leaving edit mode hides the bar. Entering again shows row 0 unchecked, so a selection
        // does not survive. The third press leaves edit mode before the swipe delete.
        edit.performClick();
        assertEquals(View.GONE, a.findViewById(R.id.ll_delete).getVisibility());
        edit.performClick();
        assertFalse(((CheckBox) row(a, 0).findViewById(R.id.cb_item)).isChecked());
        edit.performClick();

        // The row's own delete button removes item 109 and its file without a dialog, and the
        // paused game moves up to row 0.
        row(a, 0).findViewById(R.id.delete_btn).performClick();
        assertEquals("下载管理(1)", text(a.getWindow().getDecorView(), R.id.tv_title));
        assertEquals("龙域契约", text(row(a, 0), R.id.game_name));
        assertFalse(new File(DownloadManager.getInstance(a).gamesDir + "109.apk").exists());
    }
}
