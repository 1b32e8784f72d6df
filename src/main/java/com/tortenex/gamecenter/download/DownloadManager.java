/*
 * Tracks game downloads and the app-update download on top of KdDownloadSdk, as one shared
 * instance. A Vector of items is copied from the SDK the first time it is needed. A game download
 * first fetches its real URL through NetService and only then goes to the SDK, while the separate
 * update item skips that lookup. The class also turns an item's download state and the package's
 * install status into a numeric task code, and it launches, installs or deletes packages.
 * Listeners learn of state changes during URL lookups through EventBus, and register/unregister
 * pass subscribers straight to the SDK.
 */
package com.tortenex.gamecenter.download;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.support.v4.content.FileProvider;
import android.support.v4.util.ArrayMap;
import android.text.TextUtils;

import com.tortenex.gamecenter.app.App;
import com.tortenex.gamecenter.bean.DownloadUrlBean;
import com.tortenex.gamecenter.bean.LoginInfo;
import com.tortenex.gamecenter.net.NetService;
import com.tortenex.gamecenter.net.ResponseCallBack;
import com.tortenex.gamecenter.util.LoginInfoStore;
import com.tortenex.kddownloadsdk.KdDownloadSdk;
import com.tortenex.kddownloadsdk.beans.DownloadItem;
import com.tortenex.utils.RequestSigner;

import org.greenrobot.eventbus.EventBus;

import java.io.File;
import java.util.List;
import java.util.Map;
import java.util.Vector;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class DownloadManager {
    /**
     * Absolute paths of the app-specific external dirs for games and updates, each ending in a
     * slash so a file name can be appended directly; startDownload compares an item's file path
     * with updateDir to tell an update from a game.
     */
    public final String gamesDir, updateDir;

    private static DownloadManager instance;
    private static Context appContext;
    private static KdDownloadSdk downloader;
    /**
     * Filled from the SDK once, by getItems; after that it changes only through addItem,
     * removeItem and removeItems here, and the SDK is not read again.
     */
    private static List<DownloadItem> itemList;
    /**
     * Set only by startUpdate and kept outside itemList, so getTaskStatus, countCompleted and
     * getItems never see it; findItem returns it for the key "UPDATE".
     */
    private static DownloadItem updateItem;

    private DownloadManager(Context context) {
        //init path
        gamesDir = context.getExternalFilesDir("download/games").getAbsolutePath() + "/";
        updateDir = context.getExternalFilesDir("download/update").getAbsolutePath() + "/";

        //init sdk
        downloader = KdDownloadSdk.getInstance();
        // The application context is kept instead of the one passed in, so the shared instance
        // does not hold an activity.
        appContext = context.getApplicationContext();

        //init itemlist
        itemList = getItems();

        //debuggable build
        if ((appContext.getApplicationInfo().flags & 2) != 0) {
            downloader.enableDebug();
        }
    }

    /**
     * Only the first call's context is used; later calls return the existing instance and ignore
     * their argument. The second null check inside the lock stops two threads that both saw null
     * from each building an instance.
     */
    public static DownloadManager getInstance(Context context) {
        if (instance == null) {
            synchronized (DownloadManager.class) {
                if (instance == null) {
                    instance = new DownloadManager(context);
                }
            }
        }
        return instance;
    }

    @Override
    protected void finalize() throws Throwable {
        if (itemList != null)
            for (DownloadItem item : itemList)
                if (item.getDownloadState() == KdDownloadSdk.STATE_DOWNLOADING)
                    resumeDownload(item);
        super.finalize();
    }

    public void register(Object object) {
        downloader.register(object);
    }

    public void unregister(Object object) {
        downloader.unregister(object);
    }

    /**
     * Maps the first item with this game id to a task code; no match gives 3840. A completed item
     * keeps 3842 only while its file exists and its percentage is exactly 1000. An installed
     * package overrides every code with 3841, but a null gid returns 3840 before installation is
     * checked. For example, a STATE_COMPLETE item at percentage 990 yields 3840, or 3841 if its
     * package is installed.
     */
    public int getTaskStatus(String gid, String packageName) {
        if (gid == null) return 3840;

        DownloadItem item = null;
        int status = 3840;
        for (DownloadItem downloadItem : itemList)
            if (gid.equals(downloadItem.getGameid())) {
                item = downloadItem;
                //下载状态转换为任务状态
                switch (downloadItem.getDownloadState()) {
                    case KdDownloadSdk.STATE_NONE:
                        status = 3840;
                        break;
                    case KdDownloadSdk.STATE_COMPLETE:
                        status = 3842;
                        break;
                    case KdDownloadSdk.STATE_FAILED:
                    case KdDownloadSdk.STATE_PAUSED:
                        status = 3845;
                        break;
                    case KdDownloadSdk.STATE_DOWNLOADING:
                        status = 3843;
                        break;
                    case KdDownloadSdk.STATE_DELETED:
                        status = 3846;
                        break;
                    case KdDownloadSdk.STATE_WAITING:
                        status = 3848;
                        break;
                    case KdDownloadSdk.STATE_ADDED:
                        status = 3847;
                        break;
                    // 61450 and 61451 are the states startDownload sets while the download URL is
                    // being fetched and when that fetch fails.
                    case 61450:
                        status = 3849;
                        break;
                    case 61451:
                        status = 3850;
                        break;
                    default:
                        status = 3840;
                        break;
                }
                break;
            }
        // item cannot be null here, because status can only be 3842 after a matching item was
        // found.
        if (status == 3842 && (!new File(item.getFilePath() + item.getFileName()).exists() || item.getPercentage() != 1000))
            status = 3840;

        if (packageName != null && status != 3841 && isAppInstalled(packageName))
            return 3841;

        return status;
    }

    /**
     * Only the downloaded file is deleted; the item stays in itemList and in the SDK. getItems
     * runs first so the list exists before the loop, and every item with this package name is
     * handled, not just the first.
     */
    public void deleteApkByPkg(String packageName) {
        if (packageName == null) return;
        getItems();
        for (DownloadItem item : itemList)
            if (packageName.equals(item.getPkgname())) {
                new File(item.getFilePath() + item.getFileName()).delete();
            }
    }

    /**
     * Does nothing if the package has no launch intent. For a bound user, the most recent stored
     * login (index 0, so one must exist) is signed together with the session token, and the result
     * goes into the reqdata and reqkey extras; otherwise the app starts with no extras.
     */
    public void launchApp(String packageName) {
        Intent intent = appContext.getPackageManager().getLaunchIntentForPackage(packageName);
        if (intent != null) {
            if (App.isBinded()) {//如果登陆了
                List<LoginInfo> loginInfos = LoginInfoStore.INSTANCE.getRecentLogins();
                String phone = loginInfos.get(0).getPhone();
                String account = loginInfos.get(0).getAccount();
                String pwd = loginInfos.get(0).getPwd();
                String sms = loginInfos.get(0).getSms();
                // A null sms selects type "0", which sends the account name; any sms value selects
                // "1" and sends the phone number instead.
                String login_type = sms == null ? "0" : "1";
                String username = "0".equals(login_type) ? account : phone;

                ArrayMap<String, String> params = new ArrayMap<>();
                params.put("account", username);
                params.put("pwd", pwd);
                params.put("sms", sms);
                params.put("sta", login_type);
                params.put("token", App.getUserEntity().getToken());
                Map<String, String> reqs = RequestSigner.sign(params);

                intent.putExtra("reqdata", reqs.get("reqdata"));
                intent.putExtra("reqkey", reqs.get("reqkey"));
            }
            appContext.startActivity(intent);
        }
    }

    /**
     * Duplicate check for addItem and removeItem, matching on game id only; a null list or a null
     * id counts as absent.
     */
    private boolean containsGame(String gameid) {
        if (itemList == null) return false;
        if (gameid == null) return false;
        for (DownloadItem item : itemList)
            if (gameid.equals(item.getGameid()))
                return true;
        return false;
    }

    /**
     * Never returns null: when nothing matches, a fresh empty DownloadItem is returned so callers
     * can read its state without a check.
     */
    public DownloadItem findItem(String gameid) {
        DownloadItem item = new DownloadItem();
        if (itemList == null) return item;
        if (gameid == null) return item;
        else if ("UPDATE".equals(gameid)) return updateItem == null ? item : updateItem;
        for (DownloadItem downloadItem : itemList)
            if (gameid.equals(downloadItem.getGameid()))
                return downloadItem;
        return item;
    }

    /**
     * An item whose file path equals updateDir is added at once. Any other item is first set to
     * 61450 and posted on EventBus, then its URL is requested by app id. A failed call, a null
     * body, a non-zero code or an empty URL sets 61451 and posts again; only a usable URL leads to
     * addItem.
     */
    public void startDownload(final DownloadItem item) {
        if (!updateDir.equals(item.getFilePath())) {//如果不是版本更新就去获取下载地址
            item.setDownloadState(61450);
            EventBus.getDefault().post(item);
            NetService.getInstance(appContext).getDownloadUrl(item.getAppid(), new Callback<DownloadUrlBean>() {
                @Override
                public void onResponse(Call<DownloadUrlBean> call, Response<DownloadUrlBean> response) {
                    DownloadUrlBean body = response == null ? null : response.body();
                    if (response == null || body == null || body.getData() == null || body.getCode() != 0 || TextUtils.isEmpty(body.getData().getUrl())) {
                        item.setDownloadState(61451);
                        EventBus.getDefault().post(item);
                    } else {
                        item.setDownloadUrl(body.getData().getUrl());
                        addItem(item);
                    }
                }

                @Override
                public void onFailure(Call<DownloadUrlBean> call, Throwable t) {
                    item.setDownloadState(61451);
                    EventBus.getDefault().post(item);
                }
            });
        } else addItem(item);
    }

    /**
     * Does nothing if an item with the same game id is already tracked, so a repeated
     * startDownload creates no second SDK task and sends no second updateBuzz. The item enters
     * itemList before the SDK receives it, and the updateBuzz result is ignored.
     */
    private void addItem(DownloadItem item) {
        if (!containsGame(item.getGameid())) {
            itemList.add(item);
            downloader.addTask(item);
            NetService.getInstance(appContext).updateBuzz(item.getGameid(), new ResponseCallBack() {
                @Override
                public boolean isAlive() {
                    return true;
                }

                @Override
                public void onSuccess(int responseCode, Object data) {
                    //empty
                }

                @Override
                public void onFailure(int errorCode, String errorMsg, Throwable t) {
                    //empty
                }
            });
        }
    }

    public void pauseDownload(DownloadItem item) {
        downloader.pause(item);
    }

    public void resumeDownload(DownloadItem item) {
        downloader.resume(item);
    }

    /**
     * The SDK is told to delete the task even when this list does not track the item; removal from
     * the list then uses the item's equality with the stored entry.
     */
    public void removeItem(DownloadItem item) {
        downloader.delete(item, true);
        if (containsGame(item.getGameid())) {
            itemList.remove(item);
        }
    }

    /**
     * Each item is deleted in the SDK first, then all of them leave itemList in a single
     * removeAll.
     */
    public void removeItems(List<DownloadItem> items) {
        for (DownloadItem item : items)
            downloader.delete(item, true);
        itemList.removeAll(items);
    }

    /**
     * Copies the SDK's items into a Vector on the first call only; later calls return the same
     * list without asking the SDK again.
     */
    public List<DownloadItem> getItems() {
        if (itemList == null) {
            itemList = new Vector<>();
            itemList.addAll(downloader.getAllItems());
        }
        return itemList;
    }

    /**
     * Counts by state alone, without the file and percentage checks that getTaskStatus applies.
     */
    public int countCompleted() {
        int i = 0;
        if (itemList == null) return i;
        for (int index = 0; index < itemList.size(); index++)
            if (KdDownloadSdk.STATE_COMPLETE == itemList.get(index).getDownloadState())
                i++;
        return i;
    }

    /**
     * An unknown package raises NameNotFoundException, which is turned into false.
     */
    public boolean isAppInstalled(String packageName) {
        boolean installed;
        PackageManager packageManager = appContext.getPackageManager();
        try {
            installed = packageManager.getApplicationInfo(packageName, 0) != null;
        } catch (PackageManager.NameNotFoundException e) {
            installed = false;
        }
        return installed;
    }

    public void installApk(String path) {
        File file = new File(path);
        Intent intent = new Intent(Intent.ACTION_VIEW);
        if (android.os.Build.VERSION.SDK_INT >= 24) {
            Uri contentUri = FileProvider.getUriForFile(appContext, "com.tortenex.wanta.gamecenter.fileProvider", file);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            intent.setDataAndType(contentUri, "application/vnd.android.package-archive");
        } else {
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.setDataAndType(Uri.fromFile(file), "application/vnd.android.package-archive");
        }
        appContext.startActivity(intent);
    }

    /**
     * A null item is ignored. Any file already at the target path is deleted first, so the update
     * task starts without an old file in its place.
     */
    public void startUpdate(DownloadItem downloadItem) {
        if (downloadItem != null) {
            deleteFile(downloadItem);
            updateItem = downloadItem;
            downloader.addTask(downloadItem);
        }
    }

    private void deleteFile(DownloadItem downloadItem) {
        File file = new File(downloadItem.getFilePath() + downloadItem.getFileName());
        if (file.exists())
            file.delete();
    }
}
