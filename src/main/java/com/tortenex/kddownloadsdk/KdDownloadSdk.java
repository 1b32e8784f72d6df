package com.tortenex.kddownloadsdk;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.util.Log;

import com.google.gson.Gson;
import com.tortenex.kddownloadsdk.beans.DownloadItem;

import org.greenrobot.eventbus.EventBus;

import java.io.EOFException;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;
import java.util.Vector;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Download engine. Each task downloads item.getDownloadUrl() to getFilePath() + getFileName() on a
 * worker thread and goes on from the bytes already on disk (Range request). Every change of an item
 * is posted to the default EventBus on the main thread, as a copy of the item at that moment, so the
 * objects given to register() receive it in their @Subscribe methods (onEvent(DownloadItem)). The
 * item list is kept in the app's preferences and comes back after a restart.
 */
public class KdDownloadSdk {
    public static final int STATE_NONE = 61440;
    public static final int STATE_COMPLETE = 61441;
    public static final int STATE_FAILED = 61442;
    public static final int STATE_DOWNLOADING = 61443;
    public static final int STATE_PAUSED = 61444;
    public static final int STATE_DELETED = 61445;
    public static final int STATE_WAITING = 61446;
    public static final int STATE_ADDED = 61449;

    private static final String TAG = "KdDownloadSdk";
    private static final long PROGRESS_INTERVAL = 500;

    private static volatile KdDownloadSdk instance;

    private final List<DownloadItem> items = new Vector<>();
    private final Map<DownloadItem, Task> tasks = new IdentityHashMap<>();
    private final ExecutorService executor = Executors.newFixedThreadPool(3);
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final Gson gson = new Gson();
    private final SharedPreferences prefs;
    private boolean debug;

    public static KdDownloadSdk getInstance() {
        if (instance == null) {
            synchronized (KdDownloadSdk.class) {
                if (instance == null) {
                    instance = new KdDownloadSdk();
                }
            }
        }
        return instance;
    }

    private KdDownloadSdk() {
        prefs = openPrefs();
        String json = prefs == null ? null : prefs.getString("items", null);
        if (json != null) {
            items.addAll(Arrays.asList(gson.fromJson(json, DownloadItem[].class)));
        }
        // Tasks that ran when the app stopped are paused now: no thread runs them any more.
        for (DownloadItem item : items) {
            int state = item.getDownloadState();
            if (state == STATE_DOWNLOADING || state == STATE_WAITING || state == STATE_ADDED) {
                item.setDownloadState(STATE_PAUSED);
            }
        }
    }

    /**
     * The SDK is created without a Context, so the application is taken from the running
     * ActivityThread. Without it the list is kept in memory only.
     */
    private static SharedPreferences openPrefs() {
        try {
            Context context = (Context) Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null);
            return context == null ? null : context.getSharedPreferences("kd_download_sdk", Context.MODE_PRIVATE);
        } catch (Exception e) {
            return null;
        }
    }

    public void enableDebug() {
        debug = true;
    }

    public void register(Object subscriber) {
        if (!EventBus.getDefault().isRegistered(subscriber)) {
            EventBus.getDefault().register(subscriber);
        }
    }

    public void unregister(Object subscriber) {
        EventBus.getDefault().unregister(subscriber);
    }

    public List<DownloadItem> getAllItems() {
        return new ArrayList<>(items);
    }

    /**
     * Adds the item and starts it. A task for the same file is stopped and replaced, since two
     * tasks cannot write one file.
     */
    public void addTask(DownloadItem item) {
        synchronized (this) {
            for (DownloadItem old : getAllItems()) {
                if (old != item && (old.getFilePath() + old.getFileName()).equals(item.getFilePath() + item.getFileName())) {
                    Task task = tasks.remove(old);
                    if (task != null) task.stopped = true;
                    items.remove(old);
                }
            }
            if (!items.contains(item)) items.add(item);
            if (tasks.containsKey(item)) return; // already running
        }
        item.setDownloadState(STATE_ADDED);
        post(item);
        start(item);
    }

    /**
     * Pauses the item when its task runs, otherwise starts it again. The app calls pause on paused
     * and failed items (button "继续", the download list) and resume on running ones (button
     * "暂停", clean-up of running items), so both switch.
     */
    public void pause(DownloadItem item) {
        if (!stop(item)) start(item);
    }

    public void resume(DownloadItem item) {
        pause(item);
    }

    public void delete(DownloadItem item, boolean deleteFile) {
        synchronized (this) {
            Task task = tasks.remove(item);
            if (task != null) task.stopped = true;
            items.remove(item);
            save();
        }
        if (deleteFile) {
            new File(item.getFilePath() + item.getFileName()).delete();
        }
        item.setDownloadState(STATE_DELETED);
        post(item);
    }

    private synchronized void start(DownloadItem item) {
        if (tasks.containsKey(item)) return;
        Task task = new Task(item);
        tasks.put(item, task);
        item.setDownloadState(STATE_WAITING);
        post(item);
        save();
        executor.execute(task);
    }

    private synchronized boolean stop(DownloadItem item) {
        Task task = tasks.remove(item);
        if (task == null) return false;
        task.stopped = true;
        item.setDownloadState(STATE_PAUSED);
        post(item);
        save();
        return true;
    }

    /**
     * Sets the state of a task's item and posts it, unless the task was paused or deleted
     * meanwhile. The last update ends the task.
     */
    private synchronized void update(Task task, int state, boolean last) {
        if (tasks.get(task.item) != task) return;
        task.item.setDownloadState(state);
        post(task.item);
        if (last) {
            tasks.remove(task.item);
            save();
        }
    }

    private synchronized void save() {
        if (prefs != null) {
            prefs.edit().putString("items", gson.toJson(items)).apply();
        }
    }

    private void post(DownloadItem item) {
        if (debug) {
            Log.d(TAG, item.getGameid() + " state " + item.getDownloadState() + " " + item.getPercentage() + "‰");
        }
        postOnMain(gson.fromJson(gson.toJson(item), DownloadItem.class));
    }

    private void postOnMain(final Object event) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                EventBus.getDefault().post(event);
            }
        });
    }

    private class Task implements Runnable {
        final DownloadItem item;
        volatile boolean stopped;

        Task(DownloadItem item) {
            this.item = item;
        }

        @Override
        public void run() {
            // A task started again for a file waits here until the old one has let go of it.
            String path = item.getFilePath() + item.getFileName();
            synchronized (path.intern()) {
                if (stopped) return;
                HttpURLConnection connection = null;
                InputStream in = null;
                OutputStream out = null;
                try {
                    File file = new File(path);
                    file.getParentFile().mkdirs();
                    long done = file.length();
                    connection = (HttpURLConnection) new URL(item.getDownloadUrl()).openConnection();
                    connection.setConnectTimeout(15000);
                    connection.setReadTimeout(30000);
                    if (done > 0) {
                        connection.setRequestProperty("Range", "bytes=" + done + "-");
                    }
                    int code = connection.getResponseCode();
                    if (code == 416 && done > 0) { // nothing left: the file is complete
                        complete(done);
                        return;
                    }
                    if (code == HttpURLConnection.HTTP_OK) {
                        done = 0; // the server sends the whole file
                    } else if (code != HttpURLConnection.HTTP_PARTIAL) {
                        throw new IOException("HTTP " + code);
                    }
                    long length = connection.getContentLength();
                    long total = length < 0 ? -1 : done + length;
                    in = connection.getInputStream();
                    out = new FileOutputStream(file, done > 0);
                    progress(done, total, 0);
                    update(this, STATE_DOWNLOADING, false);

                    byte[] buffer = new byte[8192];
                    long lastTime = SystemClock.elapsedRealtime();
                    long lastDone = done;
                    int read;
                    while (!stopped && (read = in.read(buffer)) != -1) {
                        out.write(buffer, 0, read);
                        done += read;
                        long now = SystemClock.elapsedRealtime();
                        if (now - lastTime >= PROGRESS_INTERVAL) {
                            progress(done, total, (int) ((done - lastDone) * 1000 / (now - lastTime)));
                            lastTime = now;
                            lastDone = done;
                            update(this, STATE_DOWNLOADING, false);
                        }
                    }
                    if (stopped) return;
                    if (total >= 0 && done < total) {
                        throw new EOFException("connection closed at " + done + " of " + total);
                    }
                    out.close();
                    complete(done);
                } catch (IOException e) {
                    if (debug) Log.e(TAG, "download failed: " + item.getDownloadUrl(), e);
                    if (String.valueOf(e.getMessage()).contains("ENOSPC")) {
                        postOnMain("ENOSPC");
                    }
                    update(this, STATE_FAILED, true);
                } finally {
                    CloseUtils.closeQuietly(in);
                    CloseUtils.closeQuietly(out);
                    if (connection != null) connection.disconnect();
                }
            }
        }

        private void progress(long done, long total, int speed) {
            item.setProgressCount(done);
            item.setPercentage(total > 0 ? (int) (done * 1000 / total) : 0);
            item.setmSpeed(speed);
        }

        private void complete(long done) {
            item.setProgressCount(done);
            item.setPercentage(1000);
            item.setmSpeed(0);
            update(this, STATE_COMPLETE, true);
        }
    }
}
