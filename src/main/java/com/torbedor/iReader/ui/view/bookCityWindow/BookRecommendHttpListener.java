/*
 * Parses the recommendation response for the add-to-shelf window and hands the result to the UI.
 * Only event 5 with a String attachment is parsed, and a JSON code other than 0 leaves nothing
 * shown. Each entry of body.books becomes a WindowItem. The filled WindowData goes out through the
 * application's post as a ShowRecommendRunnable, which passes it to
 * BookshelfAddBookWindow.showWithData with this listener's window.
 */
package com.torbedor.iReader.ui.view.bookCityWindow;

import com.torbedor.iReader.app.IreaderApplication;
import com.torbedor.net.HttpEventListener;
import com.torbedor.net.HttpRequest;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class BookRecommendHttpListener implements HttpEventListener {

    public final BookshelfAddBookWindow window;

    public BookRecommendHttpListener(BookshelfAddBookWindow window) {
        this.window = window;
    }

    @Override
    public void onHttpEvent(HttpRequest request, int what, Object attachment) {
        // Any event other than 5 is dropped without effect.
        if (what != 5) {
            return;
        }

        if (attachment == null) {
            return;
        }

        // Any failure is swallowed and nothing is posted, including a missing body (null from
        // optJSONObject) or a non-String attachment (ClassCastException).
        try {
            JSONObject json = new JSONObject((String) attachment);
            // A missing code defaults to -1, so it counts as failure.
            int code = json.optInt("code", -1);
            if (code == 0) {
                WindowData data = new WindowData();
                JSONObject body = json.optJSONObject("body");
                data.heading = body.optString("id");
                data.title = body.optString("title");
                data.subtitle = body.optString("desc");

                JSONArray books = body.optJSONArray("books");
                // Without a books array, items keeps its WindowData default and no entries are
                // added.
                if (books != null) {
                    data.items = new ArrayList<WindowData.WindowItem>();

                    for (int i = 0; i < books.length(); i++) {
                        WindowData.WindowItem item = new WindowData.WindowItem();
                        // A books entry that is not an object yields null here, and the resulting
                        // exception abandons the whole response.
                        JSONObject book = books.optJSONObject(i);
                        item.bookId = book.optString("id", "");
                        item.bookName = book.optString("name");
                        item.iconUrl = book.optString("cover");
                        item.command = book.optString("action");
                        data.items.add(item);
                    }
                }

                IreaderApplication.getInstance().post(new ShowRecommendRunnable(this, data));
            }
        } catch (Exception ignored) {
        }
    }
}
