package com.torbedor.iReader.cloud3.vo;

import android.text.TextUtils;

import com.torbedor.iReader.DB.DBAdapter;
import com.torbedor.iReader.JNI.runtime.BookHighLight;
import com.torbedor.iReader.idea.bean.NoteRemarkItem;
import com.torbedor.iReader.read.Book.BookItem;
import com.torbedor.iReader.read.Book.BookMark;

import java.util.ArrayList;
import java.util.LinkedHashMap;

import unnamed.CloudBookUtils;
import unnamed.IdeaDao;

/**
 * The local state of one book's bookmarks, highlights and percent notes for the note sync
 * (NotesCloudSync): each entry by the "uniquecheck" key that the upload gives it (the book key
 * joined with the bookmark position, or with a highlight's start and end), with its mark time and
 * row id. The sync compares these with the cloud's versions and uploads the newer local ones.
 */
public class BookNoteVersion {
    /** Row id of the book in the local database. */
    public final long localId;
    /** The book's cloud key (CloudBookUtils.getBookKey). */
    public String bookId;
    /** The newest mark time among the book's entries. */
    public long revision;
    public LinkedHashMap<String, SyncItem> marks = new LinkedHashMap<>();
    public LinkedHashMap<String, SyncItem> notes = new LinkedHashMap<>();
    public LinkedHashMap<String, SyncItem> scaleNotes = new LinkedHashMap<>();

    public BookNoteVersion(long localId) {
        this.localId = localId;
    }

    /** Reads the book and its entries; false when the book is gone or has no cloud key. */
    public boolean load() {
        BookItem book = DBAdapter.getInstance().queryBook(localId);
        bookId = CloudBookUtils.getBookKey(book);
        if (book == null || TextUtils.isEmpty(bookId)) {
            return false;
        }
        marks.clear();
        notes.clear();
        scaleNotes.clear();
        revision = 0;
        ArrayList<BookMark> bookMarks = DBAdapter.getInstance().queryBookMarksA(localId);
        if (bookMarks != null) {
            for (BookMark mark : bookMarks) {
                put(marks, CloudBookUtils.joinTwoParts(bookId, mark.mPositon), mark.mDate, mark.mID);
            }
        }
        ArrayList<BookHighLight> highLights = DBAdapter.getInstance().queryHighLightsList(localId);
        if (highLights != null) {
            for (BookHighLight h : highLights) {
                put(notes, CloudBookUtils.joinThreeParts(bookId, h.positionS, h.positionE), h.style, h.id);
            }
        }
        ArrayList<NoteRemarkItem> ideas = IdeaDao.getInstance().queryIdeasByBookId(localId);
        if (ideas != null) {
            for (NoteRemarkItem idea : ideas) {
                put(scaleNotes, idea.unique, idea.style, idea.id);
            }
        }
        return true;
    }

    private void put(LinkedHashMap<String, SyncItem> map, String key, long markTime, long rowId) {
        map.put(key, new SyncItem(markTime, rowId));
        revision = Math.max(revision, markTime);
    }
}
