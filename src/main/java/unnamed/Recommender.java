package unnamed;

import android.text.TextUtils;

import com.torbedor.iReader.read.Book.BookItem;

import java.util.ArrayList;

/**
 * Places recommendation entries among a book's pages, through the callback that hands them to the
 * layout core (RecommendInsertCallback): each position the reader proposes (getRecommendTexts, a
 * position or page number as text) goes on as it is, with color and type 0 (the core's default
 * look; the reader gives none). A numeric position must lie within the book's pages when their
 * number is known.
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
        if (mCallback == null || texts == null) {
            return;
        }
        for (String text : texts) {
            if (isInBook(text, pageTotal)) {
                mCallback.insertRecommend(text, 0, 0);
            }
        }
    }

    private static boolean isInBook(String pageIndex, int pageTotal) {
        if (TextUtils.isEmpty(pageIndex)) {
            return false;
        }
        if (pageTotal > 0 && TextUtils.isDigitsOnly(pageIndex)) {
            try {
                return Integer.parseInt(pageIndex) < pageTotal;
            } catch (NumberFormatException e) {
                return false;
            }
        }
        return true;
    }
}
