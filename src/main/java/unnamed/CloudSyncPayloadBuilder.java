/*
 * Gathers a book's bookmarks, highlights and notes from local stores by key id. It packs them,
 * with the book record and a cached list for the same unique key, into one highlight payload for
 * cloud sync. collectSyncData runs the four queries. Each list query stores how many records it
 * found in a count field and returns null instead of an empty list. The count fields are
 * overwritten on every call, so they describe only the latest query.
 */
package unnamed;

import com.torbedor.iReader.DB.DBAdapter;
import com.torbedor.iReader.JNI.runtime.BookHighLight;
import com.torbedor.iReader.cloud3.vo.CloudIdeaRequest;
import com.torbedor.iReader.idea.bean.BaseIdea;
import com.torbedor.iReader.idea.bean.NoteRemarkItem;
import com.torbedor.iReader.read.Book.BookItem;
import com.torbedor.iReader.read.Book.BookMark;

import java.util.ArrayList;
import java.util.Collections;

public class CloudSyncPayloadBuilder {

    public int markCount;
    public int highLightCount;
    public int noteCount;

    /**
     * The bookUnique argument is not stored; each query receives the unique key as a parameter
     * instead.
     */
    public CloudSyncPayloadBuilder(String bookUnique) {
    }

    /**
     * Any list in the payload may be null, meaning no stored record matched those ids. The book
     * item may also be null when its lookup fails.
     */
    public CloudIdeaRequest.IdeaPayloadHighlight collectSyncData(ArrayList<Long> keyIdHighLights, ArrayList<Long> keyIdBookMarks,
                                                                 ArrayList<Long> keyIdIdeaNotes, long bookCloudId, String unique) {
        BookItem bookItem = queryBookItem(bookCloudId, unique);

        CloudIdeaRequest.IdeaPayloadHighlight payload = new CloudIdeaRequest.IdeaPayloadHighlight(bookItem);
        payload.setBookMarks(queryBookMarks(keyIdBookMarks, bookCloudId, unique));
        payload.setHighLights(queryHighLights(keyIdHighLights, bookCloudId, unique));
        payload.setIdeaNotes(queryNotes(keyIdIdeaNotes, bookCloudId, unique));
        payload.setCachedList(CloudSyncManager.getInstance().getCachedList(unique));
        return payload;
    }

    public final ArrayList<BookHighLight> queryHighLights(ArrayList<Long> ids, long bookId, String unique) {
        int size;
        BaseIdea highlight;
        ArrayList highlights;

        // A null id list counts as empty: the loop runs zero times and the method returns null.
        size = ids != null ? ids.size() : 0;

        // The count first holds the number of ids so it can bound the loop. It is then reset to
        // the number actually found; for ids [5, 7, 9] with 7 missing it ends at 2.
        highLightCount = size;
        highlights = new ArrayList<>();
        for (int i = 0; i < highLightCount; i++) {
            highlight = DBAdapter.getInstance().queryHighLightByKeyID(ids.get(i));
            if (highlight != null) {
                // Each found highlight gets its unique field rebuilt from the book key and its
                // start and end positions, overwriting what the database held.
                highlight.unique = CloudBookUtils.joinThreeParts(unique, highlight.positionS, highlight.positionE);
                highlights.add(highlight);
            }
        }
        highLightCount = highlights.size();
        if (highLightCount <= 0) {
            return null;
        }
        // With a single item the sort is skipped; with two or more the list is ordered by the
        // highlight comparator.
        if (highLightCount > 1) {
            Collections.sort(highlights, CloudBookUtils.highLightComparator());
        }
        return highlights;
    }

    public final ArrayList<NoteRemarkItem> queryNotes(ArrayList<Long> ids, long bookId, String unique) {
        int size, i;
        NoteRemarkItem note;
        ArrayList<NoteRemarkItem> notes;
        // Unlike highlights and bookmarks, notes are fetched from IdeaDao, keep their stored order
        // and have no unique field rewritten.
        size = ids != null ? ids.size() : 0;

        noteCount = size;
        notes = new ArrayList<NoteRemarkItem>();
        for (i = 0; i < noteCount; i++) {
            note = IdeaDao.getInstance().queryIdeaById(ids.get(i));
            if (note != null) {
                notes.add(note);
            }
        }
        noteCount = notes.size();
        if (noteCount <= 0) {
            return null;
        }
        return notes;
    }

    public final BookItem queryBookItem(long bookId, String unique) {
        BookItem bookItem = null;
        try {
            // The method returns the queried book, or null when the lookup throws or yields
            // nothing, since dereferencing a null result lands in the empty catch; no exception
            // escapes.
            bookItem = DBAdapter.getInstance().queryBook(bookId);
            String name = bookItem.mName;
            float percent = bookItem.mReadPercent;
            String position = bookItem.mReadPosition;
            long time = bookItem.mReadTime;
            int tag = bookItem.mType;
        } catch (Exception e) {
        }
        return bookItem;
    }

    public final ArrayList<BookMark> queryBookMarks(ArrayList<Long> ids, long bookId, String unique) {
        int i;
        BookMark bookMark;
        ArrayList<BookMark> bookMarks;
        int size = ids != null ? ids.size() : 0;

        markCount = size;
        bookMarks = new ArrayList<BookMark>();
        for (i = 0; i < markCount; i++) {
            bookMark = DBAdapter.getInstance().queryBookMarksByKeyId(ids.get(i));
            if (bookMark != null) {
                // Each bookmark's mBookUnique is overwritten with the passed key before it is
                // collected.
                bookMark.mBookUnique = unique;
                bookMarks.add(bookMark);
            }
        }
        markCount = bookMarks.size();
        if (markCount == 0) {
            return null;
        }
        if (markCount > 1) {
            Collections.sort(bookMarks, CloudBookUtils.bookMarkComparator());
        }
        return bookMarks;
    }

}
