/*
 * Download record that KdDownloadSdk keeps in its list, saves as JSON in preferences and posts as
 * a Gson copy on each change. The engine reads downloadUrl, filePath and fileName, and its worker
 * writes state, progressCount, percentage and mSpeed; the other fields only travel with the item.
 */
package com.tortenex.kddownloadsdk.beans;

import com.tortenex.kddownloadsdk.KdDownloadSdk;

/**
 * One download task; percentage is per mille, the state one of the 614xx codes.
 */
public class DownloadItem {
    private String appid;
    private String gameid;
    private String gamename;
    private String pkgname;
    private String picurl;
    private String category;
    private String gameintro;
    private String fileSize;
    /**
     * Joined as filePath + fileName with nothing between, so filePath needs its own trailing
     * separator; addTask treats two items with the same joined path as one file.
     */
    private String fileName;
    private String filePath;
    private String downloadUrl;
    /**
     * Starts as STATE_NONE; after a restart, DOWNLOADING, WAITING and ADDED come back as PAUSED.
     */
    private Integer downloadState = KdDownloadSdk.STATE_NONE;
    /**
     * Computed as done * 1000 / total, e.g. 300 of 1200 bytes gives 250; stays 0 while the total
     * is unknown.
     */
    private int percentage;
    /**
     * Bytes per second over the last window of at least 500 ms, e.g. 65536 bytes in 500 ms gives
     * 131072; set to 0 on completion.
     */
    private int mSpeed;
    /**
     * Bytes on disk so far, counted on from the resumed length, and reset to 0 when the server
     * answers 200 instead of 206.
     */
    private long progressCount;
    private int position;

    public String getAppid() {
        return appid;
    }

    public void setAppid(String appid) {
        this.appid = appid;
    }

    public String getGameid() {
        return gameid;
    }

    public void setGameid(String gameid) {
        this.gameid = gameid;
    }

    public String getGamename() {
        return gamename;
    }

    public void setGamename(String gamename) {
        this.gamename = gamename;
    }

    public String getPkgname() {
        return pkgname;
    }

    public void setPkgname(String pkgname) {
        this.pkgname = pkgname;
    }

    public String getPicurl() {
        return picurl;
    }

    public void setPicurl(String picurl) {
        this.picurl = picurl;
    }

    public String getCategory() {
        return category;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public String getGameintro() {
        return gameintro;
    }

    public void setGameintro(String gameintro) {
        this.gameintro = gameintro;
    }

    public String getFileSize() {
        return fileSize;
    }

    public void setFileSize(String fileSize) {
        this.fileSize = fileSize;
    }

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public String getFilePath() {
        return filePath;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    public String getDownloadUrl() {
        return downloadUrl;
    }

    public void setDownloadUrl(String downloadUrl) {
        this.downloadUrl = downloadUrl;
    }

    public Integer getDownloadState() {
        return downloadState;
    }

    public void setDownloadState(Integer downloadState) {
        this.downloadState = downloadState;
    }

    public int getPercentage() {
        return percentage;
    }

    public void setPercentage(int percentage) {
        this.percentage = percentage;
    }

    public int getmSpeed() {
        return mSpeed;
    }

    public void setmSpeed(int mSpeed) {
        this.mSpeed = mSpeed;
    }

    public long getProgressCount() {
        return progressCount;
    }

    public void setProgressCount(long progressCount) {
        this.progressCount = progressCount;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }
}
