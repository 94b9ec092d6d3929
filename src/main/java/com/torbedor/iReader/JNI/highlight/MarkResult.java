package com.torbedor.iReader.JNI.highlight;

/**
 * What happened when a highlight was made: the ids of older highlights that it overlapped and
 * absorbed (merged).
 */
public class MarkResult {

    private long[] delItems = new long[0];

    public boolean isMerged() {
        return delItems.length > 0;
    }

    public long[] getDelItems() {
        return delItems;
    }

    public void setDelItems(long[] ids) {
        delItems = ids == null ? new long[0] : ids;
    }
}
