package com.torbedor.iReader.idea.bean;

import android.text.TextUtils;

import com.torbedor.iReader.JNI.runtime.BookHighLight;
import com.torbedor.iReader.read.Book.BookItem;

import java.util.LinkedHashMap;

import unnamed.CloudBookUtils;

/**
 * The highlights of one paragraph (one chapter id and percent), by highlight id in the order they
 * were added. Highlights with a note text are the paragraph's local ideas.
 */
public class IdeaSlot {

    public LinkedHashMap<Long, BookHighLight> highlights = new LinkedHashMap<Long, BookHighLight>();

    public void add(BookHighLight highlight) {
        if (highlight == null) return;
        highlights.put(highlight.id, highlight);
    }

    /** Replaces the stored highlight with the same id; a highlight not in the slot is ignored. */
    public void update(BookHighLight highlight) {
        if (highlight == null || !highlights.containsKey(highlight.id)) return;
        highlights.put(highlight.id, highlight);
    }

    public BookHighLight findById(long id) {
        return highlights.get(id);
    }

    public void removeById(long id) {
        highlights.remove(id);
    }

    public boolean contains(BookHighLight highlight) {
        return highlight != null && highlights.containsKey(highlight.id);
    }

    public LinkedHashMap<Long, BookHighLight> getHighlights() {
        return highlights;
    }

    /** All highlights of the paragraph. */
    public int getTotal() {
        return highlights.size();
    }

    /** The public highlights with a note text: the ones the idea server also counts. */
    public int getCount() {
        int count = 0;
        for (BookHighLight h : highlights.values()) {
            if (!h.isPrivate() && !TextUtils.isEmpty(h.remark)) count++;
        }
        return count;
    }

    /** The note text of the newest highlight that has one, or null. */
    public String getText() {
        BookHighLight newest = null;
        for (BookHighLight h : highlights.values()) {
            if (TextUtils.isEmpty(h.remark)) continue;
            if (newest == null || h.style >= newest.style) newest = h;
        }
        return newest == null ? null : newest.remark;
    }

    /**
     * The highlight of this book whose unique key equals unique. The book fills in missing unique
     * keys on the way.
     */
    public BookHighLight findHighlight(BookItem book, String unique) {
        for (BookHighLight h : highlights.values()) {
            if (TextUtils.isEmpty(h.unique) && book != null) {
                h.unique = CloudBookUtils.joinThreeParts(CloudBookUtils.getBookKey(book), h.positionS, h.positionE);
            }
            if (!TextUtils.isEmpty(unique) && unique.equals(h.unique)) {
                return h;
            }
        }
        return null;
    }
}
