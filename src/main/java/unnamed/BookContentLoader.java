/*
 * Fetches one chapter of a book from the read endpoint. loadChapter builds the query URL with
 * buildReadUrl and sends a NetRequest whose listener is handed this loader. parseBody turns a JSON
 * body into an OrderResult2, and callback holds the ContentCallback that reports success or
 * failure.
 */
package unnamed;

import android.text.TextUtils;

import com.torbedor.iReader.app.URL;
import com.torbedor.iReader.tools.JsonUtil;
import com.torbedor.iReader.tools.LOG;
import com.torbedor.net.NetRequest;

public class BookContentLoader {
    public static final String READ_URL = URL.URL_BASE_PHP + "/zybk/api/book/read";
    public ContentCallback callback;

    public BookContentLoader(ContentCallback callback) {
        this.callback = callback;
    }

    /**
     * A new NetRequest and listener are created on each call, so overlapping calls do not share
     * request state.
     */
    public void loadChapter(String bookId, String chapterId) {
        NetRequest request = new NetRequest();
        request.setListener(new ReadResponseListener(this));
        request.requestInternal(buildReadUrl(bookId, chapterId), 2, 1);
    }

    /**
     * A null or empty chapterId is sent as an empty value rather than "null". For bookId "42" and
     * no chapter, the base is READ_URL?bid=42&chapterId= before the shared URL parameters are
     * appended.
     */
    public final String buildReadUrl(String bookId, String chapterId) {
        StringBuilder sb = new StringBuilder(READ_URL);
        sb.append("?").append("bid=").append(bookId);
        sb.append("&").append("chapterId=").append(TextUtils.isEmpty(chapterId) ? "" : chapterId);
        return URL.appendURLParam(sb.toString());
    }

    /**
     * Any parse failure is logged and yields null, so callers must handle a null result.
     */
    public final BookReadBean.OrderResult2 parseBody(String json) {
        BookReadBean.OrderResult2 result = null;
        try {
            result = JsonUtil.fromJson(json, BookReadBean.OrderResult2.class);
        } catch (Throwable e) {
            LOG.e(e);
        }
        return result;
    }

    public interface ContentCallback {
        void onSuccess(BookReadBean.OrderResult2 result);
        void onFailed();
    }
}
