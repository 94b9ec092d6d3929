/*
 * Builds one POST to "novel/shelf" that adds, deletes or lists bookshelf entries, chosen once by
 * `Operation` at construction. Callers first fill `params["uuids"]` through `setBooks` or
 * `setUuids`. `writeBody` then adds the opcode and writes the JSON gzipped. `parseResponse` reads
 * the reply back into `books`, and `UuidStorage` is kept in step with it. ADD and QUERY rebuild
 * `books` from the server's "result" array, while DELETE keeps the list given to `setBooks` so the
 * same entries can be removed locally.
 */
package com.wellatro.news.api.novel;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.wellatro.news.common.exception.DebugException;
import com.wellatro.news.tasks.TaskExecuteException;

import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import unnamed.ApiRequest;
import unnamed.BaseApiTask;
import unnamed.BookInfo;
import unnamed.ContentList;
import unnamed.Logger3;
import unnamed.TaskCallback;
import unnamed.UuidStorage;

/**
 * 小说书架操作(添加/删除/查询)
 * <p/>
 * 请求 参数示例:
 * <p/>
 * novel/shelf
 * {
 * "opcode": "1", // 0: add    1: delete   2: query
 * "uuids": "uuid1,uuid2,..."
 * }
 * <p/>
 */
public class BookShelfCompleteApi extends BaseApiTask {

    /**
     * Starts empty; for DELETE it is replaced by the caller's list, for ADD and QUERY it is filled
     * by `parseResponse`.
     */
    public List<BookInfo> books;
    public String uuids;
    /**
     * Only set for DELETE, from the reply's "count" field.
     */
    public int count;
    public final Operation operation;
    /**
     * Request body shared by the setters and `writeBody`; its "uuids" key holds the last value set
     * by either setter.
     */
    public JSONObject params = new JSONObject();

    public static enum Operation {
        ADD, DELETE, QUERY
    }

    public BookShelfCompleteApi(Operation operation, TaskCallback callback) {
        super(callback);
        this.apiUrlBuilder = new ApiRequest("novel/shelf");
        this.apiUrlBuilder.setMethod("POST");
        this.apiUrlBuilder.setCacheable(true);
        this.taskName = "novel-shelf";
        this.enabledFlag = true;
        this.operation = operation;
        this.books = new ArrayList<BookInfo>();

    }

    // --------------------------------------------------------------------------------
    //  Getters and Setters
    // --------------------------------------------------------------------------------
    public List<BookInfo> getBooks() {
        return books;
    }

    public int getCount() {
        return count;
    }

    public String getUuids() {
        return uuids;
    }

    /**
     * Ignored for QUERY, and a null or empty list leaves `params` untouched. Books already added,
     * not marked favorite, or lacking a uuid are skipped, so the joined string can be empty when
     * every book is filtered out.
     */
    public void setBooks(List<BookInfo> books) {
        if (operation != Operation.ADD && operation != Operation.DELETE) {
            Logger3.d(taskName, "BookList is not necessary!");
            return;
        }

        try {
            if (books == null || books.isEmpty()) {
                return;
            }

            // The whole list is kept, including skipped books, so `parseResponse` later passes
            // every one of them to `UuidStorage.removeUuids`.
            if (operation == Operation.DELETE) {
                this.books = books;
            }

            StringBuilder sb = new StringBuilder();
            for (BookInfo b : books) {
                if (b.isAdded || !b.isFavorite || TextUtils.isEmpty(b.uuid)) {
                    continue;
                }
                sb.append(b.uuid);
                sb.append(",");
            }

            // Every uuid is followed by a comma, so only the last one is trimmed: books "a" and
            // "b" give "a,b," and then "a,b".
            String trimmedUuids = sb.toString();
            if (trimmedUuids.endsWith(",")) {
                trimmedUuids = trimmedUuids.substring(0, trimmedUuids.length() - 1);
            }

            params.put("uuids", trimmedUuids);
            this.uuids = trimmedUuids;
        } catch (JSONException e) {
            DebugException.throwIt(e.getMessage());
        }
    }

    /**
     * Sets the raw comma-separated string unchanged, with no filtering, and works for any
     * operation.
     */
    public void setUuids(String uuids) {
        try {
            params.put("uuids", uuids);
            this.uuids = uuids;
        } catch (JSONException e) {
            DebugException.throwIt(e.getMessage());
        }
    }

    /**
     * The opcode is written on each call: ADD sends "0", DELETE "1" and QUERY "2". The body is
     * then gzipped through the base class.
     */
    @Override
    public int writeBody(OutputStream stream) throws TaskExecuteException {
        try {
            switch (operation) {
                case ADD:
                    params.put("opcode", "0");
                    break;

                case DELETE:
                    params.put("opcode", "1");
                    break;

                case QUERY:
                    params.put("opcode", "2");
                    break;
            }
        } catch (JSONException e) {
            DebugException.throwIt(e.getMessage());
        }

        return writeGzipBody(stream, params.toString().getBytes());
    }

    @Override
    public void parseResponse(JSONObject json) {
        switch (operation) {
            case ADD:
            case QUERY:
                // A missing or empty "result" array breaks out early, so nothing is saved to
                // `UuidStorage` and no event is posted.
                JSONArray array = json.optJSONArray("result");
                if (array == null || array.length() <= 0) {
                    break;
                }

                for (int i = 0; i < array.length(); i++) {
                    try {
                        JSONObject object = array.getJSONObject(i);
                        BookInfo book = new Gson().fromJson(object.toString(), BookInfo.class);
                        if (operation == Operation.ADD) {
                            // Only ADD records each returned uuid one at a time; QUERY stores the
                            // full list after the loop.
                            UuidStorage.addUuid(book.uuid);
                        }
                        books.add(book);
                    } catch (JSONException e) {
                        DebugException.throwIt(e.getMessage());
                    }
                }

                // QUERY saves the full `books` list to `UuidStorage`, while ADD instead posts the
                // new books on the default `EventBus` as a `ContentList`.
                if (operation == Operation.QUERY) {
                    UuidStorage.saveUuids(this.books);
                } else {
                    EventBus.getDefault().post(new ContentList(this.books));
                }
                break;

            case DELETE:
                // The uuids removed are those of the list passed to `setBooks`; if it was never
                // called, `books` is the empty list made in the constructor.
                this.count = json.optInt("count");
                UuidStorage.removeUuids(this.books);
                break;
        }
    }
}
