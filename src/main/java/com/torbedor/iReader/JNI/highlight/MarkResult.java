package com.torbedor.iReader.JNI.highlight;

/**
 * What happened when a highlight was made: the ids of older highlights that it overlapped and
 * absorbed (merged), the span the highlight covers in the end, and the paragraph mark it was
 * made on (type -1: none).
 */
public class MarkResult {

    private long[] delItems = new long[0];
    private String markPosS;
    private String markPosE;
    private int paragraphMarkType = -1;
    private int paragraphMarkID;

    public boolean isMerged() {
        return delItems.length > 0;
    }

    public long[] getDelItems() {
        return delItems;
    }

    public void setDelItems(long[] ids) {
        delItems = ids == null ? new long[0] : ids;
    }

    public String getMarkPosS() {
        return markPosS;
    }

    public String getMarkPosE() {
        return markPosE;
    }

    public void setMarkPositions(String start, String end) {
        markPosS = start;
        markPosE = end;
    }

    public int getParagraphMarkType() {
        return paragraphMarkType;
    }

    public int getParagraphMarkID() {
        return paragraphMarkID;
    }

    public void setParagraphMark(int type, int id) {
        paragraphMarkType = type;
        paragraphMarkID = id;
    }
}
