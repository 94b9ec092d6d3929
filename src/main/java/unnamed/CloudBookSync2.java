/*
 * Merges one book's cloud sync payload into the local database and into an in-memory
 * CloudBookmark. applyCloudData is the entry point. It resets the shared fields and parses the
 * book header to resolve the local bookId. It then runs the bookmark, highlight and idea-note
 * merges in that order, and each merge reads bookId, bookBase.bookId and deleteList set before it.
 * Each merge holds the DBAdapter singleton's monitor and one transaction, first deletes local
 * records whose key is in the delete list, then skips cloud records whose key was collected and
 * writes the rest. When convertEbk3 is set and the layout core reports an EBK3 source, cloud
 * positions and chapter indexes are converted before keys are built.
 */
package unnamed;

import com.torbedor.iReader.ui.view.widget.editor.ZyEditorHelper;
import com.torbedor.iReader.DB.DBAdapter;
import com.torbedor.iReader.JNI.runtime.BookHighLight;
import com.torbedor.iReader.JNI.runtime.LayoutCore;
import com.torbedor.iReader.cloud3.vo.CloudBookItem;
import com.torbedor.iReader.cloud3.vo.CloudBookmark;
import com.torbedor.iReader.idea.bean.BaseIdea;
import com.torbedor.iReader.idea.bean.IdeaHighlightInfo;
import com.torbedor.iReader.idea.bean.NoteRemarkItem;
import com.torbedor.iReader.read.Book.BookMark;
import com.torbedor.iReader.tools.LOG;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class CloudBookSync2 {
    /**
     * Rebuilt by each applyCloudData call; every accepted bookmark, highlight and note is added to
     * it.
     */
    public CloudBookmark bookBase;
    /**
     * Delete keys from the payload's "delList"; null when absent, which every merge treats as an
     * empty list.
     */
    public JSONArray deleteList;
    /**
     * Conversion also needs the layout core's book info to be flagged as EBK3.
     */
    public boolean convertEbk3;
    /**
     * Local book id resolved by parseBookBase; stays 0 when the map is null or empty or has no
     * entry for the cloud book id.
     */
    public long bookId;
    public LayoutCore layoutCore;

    /**
     * The JSON object must be non-null because its fields are read directly. A "readpercent" value
     * that is present but not numeric makes Float.parseFloat throw NumberFormatException out of
     * applyCloudData.
     */
    public final void parseBookBase(LinkedHashMap<String, CloudBookItem> bookIdMap, JSONObject bookBase) {
        this.bookBase.name = bookBase.optString("name", "");
        this.bookBase.type = bookBase.optInt("type", 0);
        this.bookBase.readPosition = bookBase.optString("readpostion", "");
        this.bookBase.readPercent = Float.parseFloat(bookBase.optString("readpercent", "0.0"));
        this.bookBase.bookId = bookBase.optString("bookid", "");
        this.bookBase.updateTime = bookBase.optLong("updatetime", 0);
        this.bookBase.deviceName = bookBase.optString("deviceName", "");

        // The read position is converted after it is copied, so bookBase holds the converted form
        // when conversion applies.
        if (convertEbk3) {
            if (layoutCore != null && layoutCore.getBookInfo() != null && layoutCore.getBookInfo().mIsFromEBK3Book) {
                this.bookBase.readPosition = layoutCore.convertEBK3PosToSerialEpub(this.bookBase.readPosition);
            }
        }

        // Reset before the lookup so a previous call's id never carries over to this book.
        bookId = 0;
        if (bookIdMap != null && !bookIdMap.isEmpty()) {
            if (bookIdMap.get(this.bookBase.bookId) != null) {
                bookId = bookIdMap.get(this.bookBase.bookId).bookId;
            }
        }
    }

    /**
     * Highlight keys are built with joinThreeParts from the cloud book id and the start and end
     * positions. The local-delete pass and the EBK3 path both build keys this way, while
     * unconverted cloud entries keep their own "uniquecheck".
     */
    public void syncHighLights(JSONArray notes) {
        synchronized (DBAdapter.getInstance()) {
            DBAdapter.getInstance().beginTransaction();
            ArrayList<String> unionList = new ArrayList<>();
            ArrayList<BookHighLight> localHlList = null;

            localHlList = DBAdapter.getInstance().queryHighLightsList(bookId);
            int l1 = localHlList == null ? 0 : localHlList.size();
            // A JSON error in the delete list ends this pass silently, keeping the deletions and
            // keys gathered so far.
            try {
                // With no local highlights, every delete key is collected so that matching cloud
                // entries are still skipped. Otherwise only keys that match a local highlight are
                // collected, and that local row is deleted. Example: local keys K1 and K2 with a
                // delete list of K2 and K3 delete K2's row and collect only K2, so a cloud entry
                // keyed K3 is still imported.
                if (l1 == 0) {
                    int l32 = deleteList == null ? 0 : deleteList.length();
                    for (int ii = 0; ii < l32; ii++) {
                        unionList.add(deleteList.getString(ii));
                    }
                } else {
                    for (int i = 0; i < l1; i++) {
                        BookHighLight mark = localHlList.get(i);
                        String uniquecheck = CloudBookUtils.joinThreeParts(bookBase.bookId, mark.positionS, mark.positionE);

                        int l3 = deleteList == null ? 0 : deleteList.length();
                        for (int ii = 0; ii < l3; ii++) {
                            String du = deleteList.getString(ii);
                            if (uniquecheck.equals(du)) {
                                unionList.add(du);
                                DBAdapter.getInstance().deleteHighLight(mark.id);
                                break;
                            }
                        }
                    }
                }
            } catch (Exception e) {
            }

            int l = notes == null ? 0 : notes.length();
            ArrayList<BookHighLight> removeDuplicates = new ArrayList<>();
            for (int i = 0; i < l; i++) {
                try {
                    JSONObject ns = notes.getJSONObject(i);
                    String unique = ns.optString("uniquecheck", "");
                    long markTime = ns.optLong("marktime", 0l);
                    String positionS = ns.optString("positionstart", "");
                    String positionE = ns.optString("positionend", "");
                    int chapId = ns.optInt("chapterId", 0);
                    if (convertEbk3) {
                        if (layoutCore != null && layoutCore.getBookInfo() != null && layoutCore.getBookInfo().mIsFromEBK3Book) {
                            positionS = layoutCore.convertEBK3PosToSerialEpub(positionS);
                            positionE = layoutCore.convertEBK3PosToSerialEpub(positionE);
                            // The key is rebuilt from the converted positions, the same way the
                            // delete pass builds keys from local highlights.
                            unique = CloudBookUtils.joinThreeParts(bookBase.bookId, positionS, positionE);
                            // The converted chapter index is stored plus one.
                            chapId = layoutCore.convertEBK3ChapIndexToSerialEpub(chapId)+1;
                        }
                    }
                    // Skips entries collected as deleted and entries whose key does not contain
                    // the start position as a substring; an empty start position always passes
                    // this test.
                    if (unionList.contains(unique) || unique.indexOf(positionS) < 0)
                        continue;

                    int color = ns.optInt("color", 0);
                    String summary = ns.optString("summary", "");
                    String remark = ns.optString("remark", "");
                    long posl = ns.optLong("positionendl", 0l);
                    long posls = ns.optLong("positionstartl", 0l);
                    long marktime = ns.optLong("marktime", 0);
                    int paragraphId = ns.optInt("paragraphId", 0);
                    int paragraphOffset = ns.optInt("paragraphOffset", 0);
                    int notesType = ns.optInt("notesType", 0);
                    String chapterName = ns.optString("chaptername");
                    BookHighLight mark = new BookHighLight();
                    mark.bookId = bookId;
                    mark.color = color;
                    mark.positionE = positionE;
                    mark.positionS = positionS;
                    mark.positionEL = posl;
                    mark.positionSL = posls;

                    mark.remark = remark;
                    mark.remarkFormat = ZyEditorHelper.fromHtml(remark);
                    // A summary equal to this fixed literal is stored as empty.
                    if (summary.equals("1234@5678&0000"))
                        summary = "";
                    mark.summary = summary;

                    // Both time variables read the same "marktime" key, so style becomes that
                    // time, or the current time when it is 0 or absent.
                    mark.style = marktime == 0 ? markTime == 0 ? System.currentTimeMillis() : markTime : marktime;
                    mark.chapterName = chapterName;
                    mark.unique = unique;
                    IdeaHighlightInfo iNote = new IdeaHighlightInfo();
                    iNote.chapterId = chapId;
                    iNote.chapterName = chapterName;
                    iNote.paragraphId = paragraphId;
                    iNote.paragraphSrcOffset = paragraphOffset;
                    iNote.noteType = notesType;
                    mark.mIdea = iNote;
                    // A second check requires the key to contain both positions, so a key holding
                    // the start but not the end position passes the first test and is dropped
                    // here.
                    if (unique.indexOf(mark.positionS) < 0 || unique.indexOf(mark.positionE) < 0)
                        continue;

                    removeDuplicates.add(mark);

                } catch (Exception e) {
                    LOG.e(e);
                }
            }

            try {
                int highLightCount = removeDuplicates.size();
                // Sorted before writing, so rows are updated or inserted in comparator order.
                if (highLightCount > 0)
                    Collections.sort(removeDuplicates, CloudBookUtils.highLightTimeComparator());

                for (int i = 0; i < highLightCount; i++) {
                    BookHighLight mk = removeDuplicates.get(i);
                    // An update is tried first, and insertHighLight runs only when it reports zero
                    // or fewer rows.
                    int updateCloudSync = DBAdapter.getInstance().updateHighLightByPostion(mk, false);
                    if (updateCloudSync <= 0)
                        DBAdapter.getInstance().insertHighLight(mk);
                    bookBase.add(mk);
                }

                // Highlights added to bookBase are re-sorted with the idea-index comparator once
                // all are in; fewer than two need no sort.
                int t = bookBase.highLights == null ? 0 : bookBase.highLights.size();
                if (t > 1)
                    Collections.sort(bookBase.highLights, CloudBookUtils.ideaIndexComparator());

                // Marked successful only if every write above completed; an exception skips this
                // line, and endTransaction still runs from finally.
                DBAdapter.getInstance().setTransactionSuccessful();
            } catch (Exception e) {
            } finally {
                DBAdapter.getInstance().endTransaction();
            }
        }
    }

    /**
     * Same merge for idea notes, with delete keys taken from each local note's stored unique
     * value. Every cloud note that parses and whose key is not a delete key is saved through saveIdea.
     */
    public void syncScaleNotes(JSONArray notes) {
        synchronized (DBAdapter.getInstance()) {
            DBAdapter.getInstance().beginTransaction();
            List<NoteRemarkItem> removeDuplicates = new ArrayList<>();
            ArrayList<String> unionList = new ArrayList<>();
            ArrayList<NoteRemarkItem> localHlList = IdeaDao.getInstance().queryIdeasByBookId(bookId);
            int l1 = localHlList == null ? 0 : localHlList.size();
            try {
                if (l1 == 0) {
                    int l32 = deleteList == null ? 0 : deleteList.length();
                    for (int ii = 0; ii < l32; ii++) {
                        unionList.add(deleteList.getString(ii));
                    }
                } else {
                    for (int i = 0; i < l1; i++) {
                        BaseIdea mark = localHlList.get(i);
                        // Keys come from the stored unique value rather than being rebuilt from
                        // positions.
                        String uniquecheck = mark.unique;

                        int l3 = deleteList == null ? 0 : deleteList.length();
                        for (int ii = 0; ii < l3; ii++) {
                            String du = deleteList.getString(ii);
                            if (uniquecheck.equals(du)) {
                                unionList.add(du);
                                IdeaDao.getInstance().deleteById(mark.id);
                                break;
                            }
                        }
                    }
                }
            } catch (Exception e) {
            }

            int l = notes == null ? 0 : notes.length();
            for (int i = 0; i < l; i++) {
                try {
                    JSONObject ns = notes.getJSONObject(i);
                    NoteRemarkItem note = NoteRemarkItem.parseNote(ns);
                    // Unlike the highlight merge, the delete check uses the parsed key before any
                    // EBK3 conversion, and the key is not rebuilt afterwards.
                    if (unionList.contains(note.unique))
                        continue;
                    if (convertEbk3) {
                        if (layoutCore != null && layoutCore.getBookInfo() != null && layoutCore.getBookInfo().mIsFromEBK3Book) {
                            note.positionS = layoutCore.convertEBK3PosToSerialEpub(note.positionS);
                            note.positionE = layoutCore.convertEBK3PosToSerialEpub(note.positionE);
                            // As with highlights, the converted chapter index is stored plus one.
                            note.chapterId = layoutCore.convertEBK3ChapIndexToSerialEpub(note.chapterId)+1;
                        }
                    }
                    // Each note is re-tagged with the local book id, whatever id the payload
                    // carried.
                    note.bookId = bookId;
                    removeDuplicates.add(note);
                } catch (Exception e) {
                    LOG.e(e);
                }

            }

            try {
                int rc = removeDuplicates.size();
                if (rc > 0)
                    Collections.sort(removeDuplicates, CloudBookUtils.ideaComparator());
                for (int i = 0; i < rc; i++) {
                    NoteRemarkItem mk = removeDuplicates.get(i);
                    // Notes are written only through insertIfAbsent, with no update-then-insert
                    // step as in the highlight merge.
                    IdeaDao.getInstance().insertIfAbsent(mk);
                    bookBase.add(mk);
                }
                // The incoming batch and bookBase.ideas are both sorted with ideaComparator.
                int t = bookBase.ideas == null ? 0 : bookBase.ideas.size();
                if (t > 1)
                    Collections.sort(bookBase.ideas, CloudBookUtils.ideaComparator());

                DBAdapter.getInstance().setTransactionSuccessful();
            } catch (Exception e) {
            } finally {
                DBAdapter.getInstance().endTransaction();
            }
        }
    }

    /**
     * The order matters: parseBookBase must run first because every merge queries by bookId and
     * builds keys from bookBase.bookId. A missing bookmarks, booknotes or bookScaleNotes array
     * comes back null, and its merge then processes no cloud entries.
     */
    public void applyCloudData(LinkedHashMap<String, CloudBookItem> cloudIdMap,
                        JSONObject book,
                        boolean bc, LayoutCore layoutCore) {
        bookBase = new CloudBookmark();
        convertEbk3 = bc;
        this.layoutCore = layoutCore;
        JSONObject jbb = book.optJSONObject("bookbase");
        JSONArray jmarks = book.optJSONArray("bookmarks");
        JSONArray jhlt = book.optJSONArray("booknotes");
        JSONArray jscales = book.optJSONArray("bookScaleNotes");
        deleteList = book.optJSONArray("delList");
        parseBookBase(cloudIdMap, jbb);
        syncBookMarks(jmarks);
        syncHighLights(jhlt);
        syncScaleNotes(jscales);
    }

    /**
     * 同步书签
     */
    public void syncBookMarks(JSONArray marks) {
        // Bookmark keys are built with joinTwoParts from the cloud book id and the stored mark
        // position.
        synchronized (DBAdapter.getInstance()) {
            DBAdapter.getInstance().beginTransaction();
            ArrayList<String> unionList = new ArrayList<>();
            ArrayList<BookMark> localMarks = null;

            localMarks = DBAdapter.getInstance().queryBookMarksA(bookId);

            int l1 = localMarks == null ? 0 : localMarks.size();
            try {
                if (l1 == 0) {
                    int l32 = deleteList == null ? 0 : deleteList.length();
                    for (int ii = 0; ii < l32; ii++) {
                        unionList.add(deleteList.getString(ii));
                    }
                } else {
                    for (int i = 0; i < l1; i++) {
                        BookMark mark = localMarks.get(i);
                        String uniquecheck = CloudBookUtils.joinTwoParts(bookBase.bookId, mark.mPositon);

                        int l3 = deleteList == null ? 0 : deleteList.length();
                        for (int ii = 0; ii < l3; ii++) {
                            String du = deleteList.getString(ii);
                            if (uniquecheck.equals(du)) {
                                unionList.add(du);
                                DBAdapter.getInstance().deleteBookMark(mark.mID);
                                break;
                            }
                        }
                    }
                }
            } catch (Exception e) {
            }

            int cloudcount = marks == null ? 0 : marks.length();
            for (int i = 0; i < cloudcount; i++) {
                try {
                    JSONObject mb = marks.getJSONObject(i);
                    String unique = mb.optString("uniquecheck", "");
                    String markPostion = mb.optString("markpostion", "");
                    String markSumm = mb.optString("marksummary", "");
                    // The percent is parsed below. A non-numeric value throws inside the per-entry
                    // try, so that bookmark is logged and skipped.
                    String markPercent = mb.optString("markpercent", "0.0");
                    int markType = mb.optInt("markstyle", 0);
                    long markTime = mb.optLong("marktime", 0);
                    if (convertEbk3) {
                        if (layoutCore != null && layoutCore.getBookInfo() != null && layoutCore.getBookInfo().mIsFromEBK3Book) {
                            markPostion = layoutCore.convertEBK3PosToSerialEpub(markPostion);
                            // Rebuilt from the converted position, the same way the delete pass
                            // builds keys from local bookmarks.
                            unique = CloudBookUtils.joinTwoParts(bookBase.bookId, markPostion);
                        }
                    }

                    // Same skip rule as for highlights, tested against the single mark position.
                    if (unionList.contains(unique) || unique.indexOf(markPostion) < 0)
                        continue;
                    BookMark mark = new BookMark();
                    mark.mBookID = bookId;
                    mark.mDate = markTime;
                    mark.mPercent = Float.parseFloat(markPercent);
                    mark.mPositon = markPostion;
                    mark.mStyle = markType;
                    mark.mSummary = markSumm;

                    // Inserted only when no local bookmark has the same position, so re-syncing
                    // does not add duplicates.
                    if (!hasLocalMark(localMarks, markPostion))
                        DBAdapter.getInstance().insertBookMark(mark);
                    // Added to bookBase even when the insert was skipped, so bookBase lists every
                    // accepted cloud bookmark.
                    bookBase.add(mark);
                } catch (Exception e) {
                    LOG.e(e);
                }
            }

            // Errors for single entries are caught inside the loop, so they do not prevent the
            // commit.
            DBAdapter.getInstance().setTransactionSuccessful();
            DBAdapter.getInstance().endTransaction();
        }
    }

    /**
     * Exact, case-sensitive match against the list read at the start of syncBookMarks. Rows
     * deleted or inserted during the sync are not reflected, and a null list gives no match.
     */
    private static boolean hasLocalMark(ArrayList<BookMark> localMarks, String position) {
        if (localMarks == null)
            return false;
        for (BookMark m : localMarks) {
            if (position.equals(m.mPositon))
                return true;
        }
        return false;
    }
}
