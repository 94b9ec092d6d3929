/*
 * Carries one download event as twenty flat fields covering network, app and source versions,
 * status codes, file details and timings. switchCursor2Bean fills every field from the
 * download_action columns of the current cursor row through the matching setters, and the getters
 * return them unchanged. The fields are public, so callers can also read or write them directly
 * without the accessors.
 */
package com.oppo.statistics.data;

import android.database.Cursor;

public class DownloadActionBean implements StatisticBean {
    /**
     * A default-constructed bean leaves unset fields at Java defaults: zero for numbers and null
     * for strings. The other beans here start their strings as empty or "0".
     */
    public String network;
    public int appVersion;
    public int eventId;
    public long eventTime;
    public String downSeqId;
    public int downStatus;
    public int preDownStatus;
    public int downType;
    public int vipOpen;
    public String sourceName;
    public int sourceVersion;
    public String fileUrl;
    public long fileSize;
    public String fileType;
    public long downTime;
    public long downSize;
    public long duration;
    public int reason;
    public int isStart;
    public String fileName;

    /**
     * Needs a non-null cursor positioned on a row that holds all twenty columns. It does no null
     * check and never returns null. Each column index is looked up by name on every call, so
     * column order in the query does not matter, but a renamed column must be renamed here too.
     */
    public static DownloadActionBean switchCursor2Bean(Cursor c) {
        DownloadActionBean downloadAction = new DownloadActionBean();

        downloadAction.setNetwork(c.getString(c.getColumnIndex("download_action_network")));
        downloadAction.setAppVersion(c.getInt(c.getColumnIndex("download_action_appversion")));

        downloadAction.setEventId(c.getInt(c.getColumnIndex("download_action_eventid")));
        downloadAction.setEventTime(c.getLong(c.getColumnIndex("download_action_eventtime")));

        // Both the current and the pre status codes are copied as raw ints; no mapping or
        // validation happens here.
        downloadAction.setDownSeqId(c.getString(c.getColumnIndex("download_action_downseqid")));
        downloadAction.setDownStatus(c.getInt(c.getColumnIndex("download_action_downstatus")));
        downloadAction.setPreDownStatus(c.getInt(c.getColumnIndex("download_action_predownstatus")));
        downloadAction.setDownType(c.getInt(c.getColumnIndex("download_action_downtype")));
        downloadAction.setVipOpen(c.getInt(c.getColumnIndex("download_action_vipopen")));
        downloadAction.setSourceName(c.getString(c.getColumnIndex("download_action_sourcename")));
        downloadAction.setSourceVersion(c.getInt(c.getColumnIndex("download_action_sourceversion")));

        downloadAction.setFileUrl(c.getString(c.getColumnIndex("download_action_fileurl")));
        // File size, download size, download time and duration are read as longs, so values beyond
        // the int range survive the copy from the cursor.
        downloadAction.setFileSize(c.getLong(c.getColumnIndex("download_action_filesize")));
        downloadAction.setFileType(c.getString(c.getColumnIndex("download_action_filetype")));

        downloadAction.setDownTime(c.getLong(c.getColumnIndex("download_action_downtime")));
        downloadAction.setDownSize(c.getLong(c.getColumnIndex("download_action_downsize")));
        downloadAction.setDuration(c.getLong(c.getColumnIndex("download_action_duration")));
        // Reason and isStart are copied as plain ints; isStart is not turned into a boolean.
        downloadAction.setReason(c.getInt(c.getColumnIndex("download_action_reason")));
        downloadAction.setIsStart(c.getInt(c.getColumnIndex("download_action_isstart")));
        downloadAction.setFileName(c.getString(c.getColumnIndex("download_action_filename")));

        // A freshly built bean is returned each call, so the caller owns it, and later setter
        // calls have no effect on the cursor.
        return downloadAction;
    }

    public int getAppVersion() {
        return appVersion;
    }

    public String getDownSeqId() {
        return downSeqId;
    }

    public long getDownSize() {
        return downSize;
    }

    public int getDownStatus() {
        return downStatus;
    }

    public long getDownTime() {
        return downTime;
    }

    public int getDownType() {
        return downType;
    }

    public long getDuration() {
        return duration;
    }

    public int getEventId() {
        return eventId;
    }

    public long getEventTime() {
        return eventTime;
    }

    public String getFileName() {
        return fileName;
    }

    public long getFileSize() {
        return fileSize;
    }

    public String getFileType() {
        return fileType;
    }

    public String getFileUrl() {
        return fileUrl;
    }

    public int getIsStart() {
        return isStart;
    }

    public String getNetwork() {
        return network;
    }

    public int getPreDownStatus() {
        return preDownStatus;
    }

    public int getReason() {
        return reason;
    }

    public String getSourceName() {
        return sourceName;
    }

    public int getSourceVersion() {
        return sourceVersion;
    }

    public int getVipOpen() {
        return vipOpen;
    }

    public void setAppVersion(int appVersion) {
        this.appVersion = appVersion;
    }

    public void setDownSeqId(String downSeqId) {
        this.downSeqId = downSeqId;
    }

    public void setDownSize(long downSize) {
        this.downSize = downSize;
    }

    public void setDownStatus(int downStatus) {
        this.downStatus = downStatus;
    }

    public void setDownTime(long downTime) {
        this.downTime = downTime;
    }

    public void setDownType(int downType) {
        this.downType = downType;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    public void setEventId(int eventId) {
        this.eventId = eventId;
    }

    public void setEventTime(long eventTime) {
        this.eventTime = eventTime;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public void setFileSize(long fileSize) {
        this.fileSize = fileSize;
    }

    public void setFileType(String fileType) {
        this.fileType = fileType;
    }

    public void setFileUrl(String fileUrl) {
        this.fileUrl = fileUrl;
    }

    public void setIsStart(int isStart) {
        this.isStart = isStart;
    }

    public void setNetwork(String network) {
        this.network = network;
    }

    public void setPreDownStatus(int preDownStatus) {
        this.preDownStatus = preDownStatus;
    }

    public void setReason(int reason) {
        this.reason = reason;
    }

    public void setSourceName(String sourceName) {
        this.sourceName = sourceName;
    }

    public void setSourceVersion(int sourceVersion) {
        this.sourceVersion = sourceVersion;
    }

    public void setVipOpen(int vipOpen) {
        this.vipOpen = vipOpen;
    }

    /**
     * Code 8 identifies this bean among the StatisticBean classes; every other bean shown returns
     * a different constant.
     */
    @Override
    public int getDataType() {
        return 8;
    }

}
