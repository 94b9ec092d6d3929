package com.torbedor.iReader.idea.bean;

import com.torbedor.iReader.read.Book.BookItem;

import java.util.HashMap;

import unnamed.IdeaDao;

/**
 * Counts of a book's percent ideas (NoteRemarkItem) per chapter and percent, read from the
 * percentIdea table on first use and kept up to date as ideas are added, removed or change
 * privacy.
 */
public class PercentNoteStore {

    /** The ideas at one percent of a chapter: all of them, and those that are not public. */
    public static class NoteCount {
        public int total;
        public int otherTypeCount;
    }

    public BookItem book;
    public HashMap<Integer, HashMap<Double, NoteCount>> counts;

    public PercentNoteStore(BookItem book) {
        this.book = book;
    }

    private HashMap<Integer, HashMap<Double, NoteCount>> getCounts() {
        if (counts == null) {
            counts = book == null ? new HashMap<Integer, HashMap<Double, NoteCount>>()
                    : IdeaDao.getInstance().getChapterIdeaCounts(book.mID);
        }
        return counts;
    }

    private NoteCount getCount(NoteRemarkItem note, boolean create) {
        HashMap<Double, NoteCount> chapter = getCounts().get(note.chapterId);
        if (chapter == null) {
            if (!create) return null;
            chapter = new HashMap<Double, NoteCount>();
            getCounts().put(note.chapterId, chapter);
        }
        NoteCount count = chapter.get(note.percent);
        if (count == null && create) {
            count = new NoteCount();
            chapter.put(note.percent, count);
        }
        return count;
    }

    /**
     * Ideas of the chapter whose percent lies between startPercent and endPercent (both
     * included): only the non-public ones when privateOnly is set, else all.
     */
    public int countNotes(int chapterId, Double endPercent, Double startPercent, boolean privateOnly) {
        HashMap<Double, NoteCount> chapter = getCounts().get(chapterId);
        if (chapter == null) return 0;
        int sum = 0;
        for (java.util.Map.Entry<Double, NoteCount> e : chapter.entrySet()) {
            double p = e.getKey();
            if (p < startPercent || p > endPercent) continue;
            sum += privateOnly ? e.getValue().otherTypeCount : e.getValue().total;
        }
        return sum;
    }

    public void addNote(NoteRemarkItem note) {
        if (note == null) return;
        NoteCount count = getCount(note, true);
        count.total++;
        if (note.noteType != 2) count.otherTypeCount++;
    }

    public void removeNote(NoteRemarkItem note) {
        if (note == null) return;
        NoteCount count = getCount(note, false);
        if (count == null) return;
        if (count.total > 0) count.total--;
        if (note.noteType != 2 && count.otherTypeCount > 0) count.otherTypeCount--;
    }

    /** Gives the idea the note type noteType (1 private, 2 public), stores it and recounts. */
    public void updateNote(NoteRemarkItem note, int noteType) {
        if (note == null) return;
        note.noteType = noteType;
        IdeaDao.getInstance().updateIdea(note);
        reset();
    }

    /** Forgets every count; nothing is counted until reset reads the table again. */
    public void clear() {
        counts = new HashMap<Integer, HashMap<Double, NoteCount>>();
    }

    /** Reads the counts from the table again on next use. */
    public void reset() {
        counts = null;
    }
}
