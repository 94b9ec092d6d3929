/*
 * Stores the recentCount from a JSON HTTP response in shared preferences, under a key built for
 * each book.
 */
package com.torbedor.iReader.cartoon.ui;

import com.torbedor.iReader.DB.SPHelper;
import com.torbedor.net.HttpEventListener;
import com.torbedor.net.HttpRequest;

import org.json.JSONObject;

public class CircleRecentCountListener implements HttpEventListener {
    public final ActivityCartoon cartoon;
    public final String bookId;

    public CircleRecentCountListener(ActivityCartoon cartoon, String bookId) {
        this.cartoon = cartoon;
        this.bookId = bookId;
    }

    @Override
    public void onHttpEvent(HttpRequest request, int i, Object object) {
        // Only event 5 is handled; every other event returns before the response is touched.
        if (i != 5) {
            return;
        }
        if (object != null) {
            String str = (String) object;
            try {
                JSONObject obj = new JSONObject(str);
                // optInt yields 0 when recentCount is missing, so such a response overwrites the
                // stored count with 0.
                int recentCount = obj.optInt("recentCount");
                // The key is the prefix followed by the book id; for example, book 1024 gives
                // circle_recent_count1024.
                SPHelper.getInstance().setInt("circle_recent_count" + bookId, recentCount);
            } catch (Exception e) {
                // a malformed response leaves the stored count unchanged
            }
        }
    }
}
