/*
 * Robolectric tests that call the network layer directly: a RemoteService login, a two-page
 * NetService game list and a DownloadManager file download. Each test touches
 * StandIn.SERVER.port() before its first request and collects callback results into local state,
 * which StandIn.await then checks.
 */
package com.tortenex.gamecenter.net;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Application;

import com.tortenex.gamecenter.StandIn;
import com.tortenex.gamecenter.bean.GameBean;
import com.tortenex.gamecenter.download.DownloadManager;
import com.tortenex.kddownloadsdk.KdDownloadSdk;
import com.tortenex.kddownloadsdk.beans.DownloadItem;
import com.tortenex.userinfolibrary.entity.KResponse;
import com.tortenex.userinfolibrary.entity.LoginEntity;
import com.tortenex.userinfolibrary.net.RemoteService;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import standin.GameCenterServer;

/** The network core against the stand-in server: login, a paged list and a file download. */
@RunWith(RobolectricTestRunner.class)
public class ServerCallsTest {
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * The single slot lets the anonymous callbacks record one outcome; it must be reset to null
     * between requests so await waits for the new one.
     */
    private final String[] answer = new String[1];

    private KResponse<LoginEntity> loginAnswer() {
        return new KResponse<LoginEntity>() {
            @Override
            public void onSuccess(LoginEntity entity) {
                // Success, failure and error each write a different text, so one assertEquals
                // checks both the kind and the content of the outcome.
                answer[0] = "uid " + entity.getArr().getUid();
            }

            @Override
            public void onFailure(String msg) {
                answer[0] = msg;
            }

            @Override
            public void onError(Throwable t) {
                answer[0] = "error " + t;
            }
        };
    }

    @Test
    public void remoteServiceLogsInOrHandsOnTheServersMessage() throws Exception {
        StandIn.SERVER.port();
        RemoteService.getInstance(app).login(loginAnswer(), "test001", "123456", null, "0", "2");
        StandIn.await(() -> answer[0] != null);
        assertEquals("uid 10001", answer[0]);
        // Without this reset, the await for the wrong-password login would return at once on the
        // first answer.
        answer[0] = null;
        RemoteService.getInstance(app).login(loginAnswer(), "test001", "wrong", null, "0", "2");
        StandIn.await(() -> answer[0] != null);
        assertEquals("密码错误", answer[0]);
    }

    @Test
    public void netServicePagesTheGameListWithTheNextPageNumber() throws Exception {
        final List<Integer> next = new ArrayList<>();
        final List<List<GameBean>> pages = new ArrayList<>();
        ResponseCallBack<List<GameBean>> back = new ResponseCallBack<List<GameBean>>() {
            @Override
            public boolean isAlive() {
                return true;
            }

            @Override
            public void onSuccess(int nextPage, List<GameBean> data) {
                next.add(nextPage);
                pages.add(data);
            }

            @Override
            public void onFailure(int code, String msg, Throwable t) {
                // Failures are stored as -100 minus the code, so they can never be confused with
                // page numbers; e.g. code 5 is stored as -105, never 2 or -1.
                next.add(-100 - code);
            }
        };
        StandIn.SERVER.port();
        NetService.getInstance(app).getHomeList(0, 1, back);
        StandIn.await(() -> next.size() == 1);
        NetService.getInstance(app).getHomeList(0, 2, back);
        StandIn.await(() -> next.size() == 2);
        // Page 1 answers with next page 2 and 10 games; page 2 answers -1, which is what the test
        // expects when there is no further page.
        assertEquals(Integer.valueOf(2), next.get(0));
        assertEquals(10, pages.get(0).size());
        assertEquals(Integer.valueOf(-1), next.get(1));
        assertFalse(pages.get(1).isEmpty());
        // No game id may appear on both pages.
        for (GameBean second : pages.get(1)) {
            for (GameBean first : pages.get(0)) assertFalse(first.getGame_id().equals(second.getGame_id()));
        }
    }

    @Test
    public void downloadManagerFetchesTheGamesFileFromTheServer() throws Exception {
        StandIn.SERVER.port();
        DownloadManager manager = DownloadManager.getInstance(app);
        // Removing any item left for game 109 by an earlier run makes the download start from
        // scratch.
        manager.removeItem(manager.findItem("109"));
        final DownloadItem item = new DownloadItem();
        item.setGameid("109");
        item.setAppid("5109");
        item.setGamename("疯狂赛车");
        item.setFilePath(manager.gamesDir);
        item.setFileName("109.apk");
        manager.startDownload(item);
        StandIn.await(() -> item.getDownloadState() == KdDownloadSdk.STATE_COMPLETE);
        byte[] got = Files.readAllBytes(new File(manager.gamesDir, "109.apk").toPath());
        // The file is compared with the server's bytes for appid 5109, not game id 109.
        assertArrayEquals(GameCenterServer.fileBytes("5109"), got);
        assertEquals(3842, manager.getTaskStatus("109", null));
    }
}
