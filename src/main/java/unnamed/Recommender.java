package unnamed;

import android.text.TextUtils;

import com.torbedor.iReader.app.PATH;
import com.torbedor.iReader.read.Book.BookItem;
import com.torbedor.iReader.tools.FILE;
import com.torbedor.iReader.tools.LOG;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;

/**
 * Places a book's recommendations in its pages (through the callback, which hands them to the
 * layout core): the positions the reader itself proposes, and those of the book's recommendation
 * file (PATH.getBookRecomendPath: the server's answer {"list": [{"pageIndex", "color", "type"}]}).
 * A numeric position must lie within the book's pages (when their number is known).
 */
public class Recommender {

    /** Receives each recommendation: where (a position or page number as text), color and type. */
    public interface Callback {
        void insertRecommend(String pageIndex, int color, int type);
    }

    private Callback mCallback;

    public void setCallback(Callback callback) {
        mCallback = callback;
    }

    public void start(BookItem book, ArrayList<String> texts, int pageTotal) {
        if (mCallback == null) {
            return;
        }
        if (texts != null) {
            for (String text : texts) {
                insert(text, 0, 0, pageTotal);
            }
        }
        if (book == null || TextUtils.isEmpty(book.mFile)) {
            return;
        }
        String saved = FILE.read(PATH.getBookRecomendPath(book.mFile));
        if (TextUtils.isEmpty(saved)) {
            return;
        }
        try {
            JSONArray list = new JSONObject(saved).optJSONArray("list");
            for (int i = 0; list != null && i < list.length(); i++) {
                JSONObject item = list.optJSONObject(i);
                if (item != null) {
                    insert(item.optString("pageIndex"), item.optInt("color"), item.optInt("type"), pageTotal);
                }
            }
        } catch (Exception e) {
            LOG.e(e);
        }
    }

    private void insert(String pageIndex, int color, int type, int pageTotal) {
        if (TextUtils.isEmpty(pageIndex)) {
            return;
        }
        if (pageTotal > 0 && TextUtils.isDigitsOnly(pageIndex)) {
            try {
                if (Integer.parseInt(pageIndex) >= pageTotal) {
                    return;
                }
            } catch (NumberFormatException e) {
                return;
            }
        }
        mCallback.insertRecommend(pageIndex, color, type);
    }
}
