package com.torbedor.iReader.cloud3.vo;

import org.json.JSONObject;

import java.io.Serializable;

/**
 * A book of the cloud notes list (the backup's "bookbase": name, type, read position and
 * percent, id, update time, counts of bookmarks, highlights and percent ideas), plus what the
 * notes pages keep about it: its local key, the index of its last highlight, the sync state and
 * totals, and whether it is selected.
 */
public class BookInfo implements Serializable {
    public String bookId;
    public String name;
    public int type;
    public String readPosition;
    public float readPercent;
    public long updateTime;
    public int markNum;
    public int noteNum;
    public int noteScaleNum;
    public String bookUuid;
    public int highLightIndex;
    public int state;
    public int total;
    public boolean selected;

    /** Reads the keys the backup writes for a book base. */
    public void fromJson(JSONObject jo) {
        if (jo == null) {
            return;
        }
        bookId = jo.optString("bookid");
        name = jo.optString("name");
        type = jo.optInt("type");
        readPosition = jo.optString("readpostion");
        readPercent = (float) jo.optDouble("readpercent", 0);
        updateTime = jo.optLong("updatetime");
        markNum = jo.optInt("marknum");
        noteNum = jo.optInt("notenum");
        noteScaleNum = jo.optInt("noteScaleNum");
        // The key the book's cloud data is asked for by (its notes, their deletion).
        bookUuid = jo.optString("bookuuid", bookId);
    }
}
