package com.torbedor.iReader.cloud3.vo;

import com.torbedor.iReader.JNI.runtime.BookHighLight;
import com.torbedor.iReader.read.Book.BookMark;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.List;

/**
 * Body of a cloud request for one book (BaseCloudTask, restore) or one item (CloudItemDataLoader):
 * {"usr": user, "rgt": credential, "books": [book]} or {..., "item": item}, in the keys of the
 * backup upload (CloudIdeaRequest) that the restore reply (CloudBookSync2) also uses. The
 * fingerprint keys (bookmarksMd5, booknotesMd5, bookbaseMd5) are named after the lists they
 * fingerprint.
 */
public class CloudSyncData {
    /** The user name (AbstractCloudTask's sourceId). */
    public String dbName;
    /** The user's credential (AbstractCloudTask's sourceType). */
    public String useridSource;
    public BookData book;
    public Item item;

    /** One book's local data with its fingerprints. */
    public static class BookData {
        public String bookId;
        public List<BookMark> bookmarks;
        public List<BookHighLight> notes;
        public JSONObject progress;
        public String bookmarksMd5;
        public String notesMd5;
        public String progressMd5;

        /** A list of bookmarks or highlights as JSON (an empty array for none); other values as they are. */
        public Object toJson(Object value) {
            if (!(value instanceof List)) {
                return value == null ? new JSONArray() : value;
            }
            JSONArray array = new JSONArray();
            try {
                for (Object o : (List<?>) value) {
                    if (o instanceof BookMark) {
                        BookMark mark = (BookMark) o;
                        mark.mBookUnique = bookId;
                        array.put(mark.getJSONObject());
                    } else if (o instanceof BookHighLight) {
                        array.put(CloudIdeaRequest.IdeaPayloadHighlight.highlightJson(bookId, (BookHighLight) o));
                    }
                }
            } catch (JSONException e) {
            }
            return array;
        }

        public JSONObject getJSONObject() throws JSONException {
            JSONObject jo = new JSONObject();
            JSONObject base = progress == null ? new JSONObject() : new JSONObject(progress.toString());
            base.put("bookid", bookId);
            jo.put("bookbase", base);
            jo.put("bookmarks", toJson(bookmarks));
            jo.put("booknotes", toJson(notes));
            jo.put("bookmarksMd5", bookmarksMd5);
            jo.put("booknotesMd5", notesMd5);
            jo.put("bookbaseMd5", progressMd5);
            return jo;
        }
    }

    /** One cloud item asked for by id. */
    public static class Item {
        public String id;
        public String name;
        public String chapter;
        public String progress;

        public JSONObject getJSONObject() throws JSONException {
            JSONObject jo = new JSONObject();
            jo.put("id", id);
            jo.put("name", name);
            jo.put("chapter", chapter);
            jo.put("progress", progress);
            return jo;
        }
    }

    public JSONObject getJSONObject() {
        JSONObject jo = new JSONObject();
        try {
            jo.put("usr", dbName);
            jo.put("rgt", useridSource);
            if (book != null) {
                JSONArray books = new JSONArray();
                books.put(book.getJSONObject());
                jo.put("books", books);
            }
            if (item != null) {
                jo.put("item", item.getJSONObject());
            }
        } catch (JSONException e) {
        }
        return jo;
    }
}
