package com.torbedor.iReader.cloud3.vo;

import com.torbedor.iReader.JNI.runtime.BookHighLight;
import com.torbedor.iReader.account.Account;
import com.torbedor.iReader.idea.bean.NoteRemarkItem;
import com.torbedor.iReader.read.Book.BookItem;
import com.torbedor.iReader.read.Book.BookMark;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;

import unnamed.CloudBookUtils;

/**
 * Body of a cloud backup upload (Backup.Upload): {"usr": user, "rgt": credential, "books":
 * [book, ...]}, each book as {@link IdeaPayloadHighlight} writes it. The restore side
 * (CloudBookSync2) reads the same keys.
 */
public class CloudIdeaRequest {

    /**
     * One book of a backup upload: its base data, bookmarks, highlights ("booknotes"), percent
     * ideas ("bookScaleNotes") and the keys deleted since the last sync ("delList").
     */
    public static class IdeaPayloadHighlight {
        public final BookItem book;
        public ArrayList<BookMark> bookMarks;
        public ArrayList<BookHighLight> highLights;
        public ArrayList<NoteRemarkItem> ideaNotes;
        public ArrayList<String> cachedList;

        public IdeaPayloadHighlight(BookItem book) {
            this.book = book;
        }

        public void setBookMarks(ArrayList<BookMark> bookMarks) {
            this.bookMarks = bookMarks;
        }

        public void setHighLights(ArrayList<BookHighLight> highLights) {
            this.highLights = highLights;
        }

        public void setIdeaNotes(ArrayList<NoteRemarkItem> ideaNotes) {
            this.ideaNotes = ideaNotes;
        }

        public void setCachedList(ArrayList<String> cachedList) {
            this.cachedList = cachedList;
        }

        /** Uploads this one highlight. */
        public void setHighlight(BookHighLight highLight) {
            highLights = new ArrayList<BookHighLight>();
            highLights.add(highLight);
        }

        /** Uploads this one percent idea. */
        public void setNoteRemark(NoteRemarkItem note) {
            ideaNotes = new ArrayList<NoteRemarkItem>();
            ideaNotes.add(note);
        }

        public JSONObject getJSONObject() {
            JSONObject jo = new JSONObject();
            try {
                String bookKey = CloudBookUtils.getBookKey(book);
                JSONObject base = new JSONObject();
                if (book != null) {
                    base.put("name", book.mName);
                    base.put("type", book.mType);
                    base.put("readpostion", book.mReadPosition);
                    base.put("readpercent", String.valueOf(book.mReadPercent));
                    base.put("updatetime", book.mReadTime);
                }
                base.put("bookid", bookKey);
                base.put("marknum", bookMarks == null ? 0 : bookMarks.size());
                base.put("notenum", highLights == null ? 0 : highLights.size());
                base.put("noteScaleNum", ideaNotes == null ? 0 : ideaNotes.size());
                jo.put("bookbase", base);

                JSONArray marks = new JSONArray();
                if (bookMarks != null) {
                    for (BookMark mark : bookMarks) {
                        mark.mBookUnique = bookKey;
                        marks.put(mark.getJSONObject());
                    }
                }
                jo.put("bookmarks", marks);

                JSONArray notes = new JSONArray();
                if (highLights != null) {
                    for (BookHighLight h : highLights) {
                        notes.put(highlightJson(bookKey, h));
                    }
                }
                jo.put("booknotes", notes);

                JSONArray scales = new JSONArray();
                if (ideaNotes != null) {
                    for (NoteRemarkItem note : ideaNotes) {
                        scales.put(note.getJSONObject());
                    }
                }
                jo.put("bookScaleNotes", scales);

                JSONArray deleted = new JSONArray();
                if (cachedList != null) {
                    for (String key : cachedList) {
                        deleted.put(key);
                    }
                }
                jo.put("delList", deleted);
            } catch (JSONException e) {
            }
            return jo;
        }

        /** A highlight with the keys the restore reads. */
        static JSONObject highlightJson(String bookKey, BookHighLight h) throws JSONException {
            JSONObject o = new JSONObject();
            o.put("uniquecheck", CloudBookUtils.joinThreeParts(bookKey, h.positionS, h.positionE));
            o.put("style", h.style);
            o.put("marktime", h.style);
            o.put("color", h.color);
            o.put("summary", h.summary == null ? "" : h.summary);
            o.put("remark", h.remark == null ? "" : h.remark);
            o.put("positionstart", h.positionS);
            o.put("positionend", h.positionE);
            o.put("positionstartl", h.positionSL);
            o.put("positionendl", h.positionEL);
            o.put("chaptername", h.chapterName);
            if (h.mIdea != null) {
                o.put("chapterId", h.mIdea.chapterId);
                o.put("paragraphId", h.mIdea.paragraphId);
                o.put("paragraphOffset", h.mIdea.paragraphSrcOffset);
                o.put("notesType", h.mIdea.noteType);
                // 1: kept for the reader himself, 2: shared with the book's other readers.
                o.put("state", h.mIdea.state);
            }
            return o;
        }
    }

    public ArrayList<IdeaPayloadHighlight> items;

    public void setItems(ArrayList<IdeaPayloadHighlight> items) {
        this.items = items;
    }

    public void setPayload(IdeaPayloadHighlight payload) {
        items = new ArrayList<IdeaPayloadHighlight>();
        items.add(payload);
    }

    public JSONObject getJSONObject() {
        JSONObject jo = new JSONObject();
        try {
            jo.put("usr", Account.getInstance().getUserName());
            jo.put("rgt", Account.getInstance().getCredential());
            JSONArray books = new JSONArray();
            if (items != null) {
                for (IdeaPayloadHighlight item : items) {
                    books.put(item.getJSONObject());
                }
            }
            jo.put("books", books);
        } catch (JSONException e) {
        }
        return jo;
    }
}
