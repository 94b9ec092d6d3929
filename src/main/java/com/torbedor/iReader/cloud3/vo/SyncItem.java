package com.torbedor.iReader.cloud3.vo;

/**
 * One local bookmark, highlight or percent note as the note sync compares it with the cloud: its
 * mark time (the "marktime" that the upload writes) and the key id of its database row, which the
 * upload reads the full entry by.
 */
public class SyncItem {
    public final long markTime;
    public final long syncId;

    public SyncItem(long markTime, long syncId) {
        this.markTime = markTime;
        this.syncId = syncId;
    }
}
