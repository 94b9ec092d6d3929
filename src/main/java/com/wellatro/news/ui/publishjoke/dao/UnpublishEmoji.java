/*
 * Holds one UNPUBLISH_EMOJI row; all three fields are primitives, so UnpublishEmojiDao always has
 * a value to bind for each NOT NULL column.
 */
package com.wellatro.news.ui.publishjoke.dao;

import java.io.Serializable;

public class UnpublishEmoji implements Serializable {
    /**
     * Not a key: the table puts no uniqueness rule on this column, so rows may share a value.
     */
    public long update_ts;
    public int pos_start;
    public int pos_end;

    public UnpublishEmoji() {
    }

    public UnpublishEmoji(long update_ts, int pos_start, int pos_end) {
        this.update_ts = update_ts;
        this.pos_start = pos_start;
        this.pos_end = pos_end;
    }

    public int getPos_end() {
        return pos_end;
    }

    public void setPos_end(int pos_end) {
        this.pos_end = pos_end;
    }

    public int getPos_start() {
        return pos_start;
    }

    public void setPos_start(int pos_start) {
        this.pos_start = pos_start;
    }

    public long getUpdate_ts() {
        return update_ts;
    }

    public void setUpdate_ts(long update_ts) {
        this.update_ts = update_ts;
    }

}
