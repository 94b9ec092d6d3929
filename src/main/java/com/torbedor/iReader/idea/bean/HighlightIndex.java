/*
 * Indexes a book's highlights that carry an idea, first by chapter id and then by position, into
 * IdeaSlot buckets. reload loads these from the database for book.mID. addHighlight and
 * updateHighlight keep the index in step with edits. After clear, every lookup returns null until
 * reload or addHighlight rebuilds the map. Position keys are Double values, so a lookup matches
 * only when the position equals the stored one exactly.
 */
package com.torbedor.iReader.idea.bean;

import android.annotation.SuppressLint;

import com.torbedor.iReader.DB.DBAdapter;
import com.torbedor.iReader.JNI.runtime.BookHighLight;
import com.torbedor.iReader.read.Book.BookItem;

import java.util.HashMap;

public class HighlightIndex {
    public HashMap<Integer, HashMap<Double, IdeaSlot>> highlightMap;
    public BookItem book;

    public HighlightIndex(BookItem book) {
        this.book = book;
        reload();
    }

    /**
     * Only highlights whose idea has a nonzero chapter id are indexed; add and update ignore all
     * others.
     */
    private boolean hasIdea(BookHighLight highlight) {
        return !(highlight == null || highlight.mIdea == null ||
                highlight.mIdea.chapterId == 0);
    }

    public void reload() {
        highlightMap = DBAdapter.getInstance().queryHighLightMap(book.mID);
    }

    public void updateHighlight(BookHighLight highlight) {
        // Changes an existing bucket only. A highlight whose chapter or position has no bucket is
        // left out rather than added.
        if (!hasIdea(highlight)) return;
        if (highlightMap == null) return;
        HashMap<Double, IdeaSlot> percentMap = highlightMap.get(highlight.mIdea.chapterId);
        if (percentMap == null) return;
        IdeaSlot entry = percentMap.get(highlight.mIdea.percent);
        if (entry == null) return;
        entry.update(highlight);
    }

    @SuppressLint("UseSparseArrays")
    public void addHighlight(BookHighLight highlight) {
        if (!hasIdea(highlight)) return;
        // Dropping any entry with the same id first stops a highlight that moved to a new position
        // from being indexed twice.
        removeHighlightById(highlight.id);
        if (highlightMap == null) highlightMap = new HashMap<Integer, HashMap<Double, IdeaSlot>>();
        HashMap<Double, IdeaSlot> percentMap = highlightMap.get(highlight.mIdea.chapterId);
        if (percentMap == null) {
            percentMap = new HashMap<Double, IdeaSlot>();
            highlightMap.put(highlight.mIdea.chapterId, percentMap);
        }
        IdeaSlot entry = percentMap.get(highlight.mIdea.percent);
        if (entry == null) {
            entry = new IdeaSlot();
            percentMap.put(highlight.mIdea.percent, entry);
        }
        entry.add(highlight);
    }

    public void clear() {
        highlightMap = null;
    }

    public BookHighLight findHighlightById(long id) {
        if (highlightMap == null) return null;
        for (HashMap<Double, IdeaSlot> percentMap : highlightMap.values()) {
            if (percentMap == null) continue;
            for (IdeaSlot entry : percentMap.values()) {
                if (entry == null) continue;
                BookHighLight highlight = entry.findById(id);
                if (highlight != null) return highlight;
            }
        }
        return null;
    }

    /**
     * Searches every bucket and removes the id from each one, not only from the first match.
     */
    public void removeHighlightById(long id) {
        if (highlightMap == null) return;
        for (HashMap<Double, IdeaSlot> percentMap : highlightMap.values()) {
            if (percentMap == null) continue;
            for (IdeaSlot entry : percentMap.values()) {
                if (entry == null) continue;
                entry.removeById(id);
            }
        }

    }

    public IdeaSlot getEntry(int mChapterID, Double bP) {
        if (highlightMap == null) return null;
        HashMap<Double, IdeaSlot> percentMap = highlightMap.get(mChapterID);
        if (percentMap == null) return null;
        // bP is unboxed here, so it must not be null.
        return percentMap.get(bP.doubleValue());
    }

    public BookHighLight findHighlight(int mChapterID, Double bP, String unique) {
        if (highlightMap == null) return null;
        HashMap<Double, IdeaSlot> percentMap = highlightMap.get(mChapterID);
        if (percentMap == null) return null;
        IdeaSlot entry = percentMap.get(bP);
        return entry == null ? null : entry.findHighlight(book, unique);
    }


}
