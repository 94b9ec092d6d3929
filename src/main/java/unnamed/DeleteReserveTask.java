/*
 * Asks the cloud server to delete a reservation for the given book ids and ISBN and reports back
 * through DeleteCallback. delete posts a bookId and isbn form body to URL_CLOUD_DELRESERVE with a
 * CloudRequestListener. The static getters let that listener read the callback, ids and key, and
 * cancel stops any request in flight.
 */
package unnamed;

import com.torbedor.iReader.app.URL;
import com.torbedor.iReader.tools.LOG;
import com.torbedor.net.NetRequest;

public class DeleteReserveTask {

    public DeleteCallback callback;
    public String bookIds;
    public String isbn;
    public NetRequest request;
    public String bookKey;

    public DeleteReserveTask(String bookIds, String isbn, String bookKey) {
        this.bookIds = bookIds;
        this.isbn = isbn;
        this.bookKey = bookKey;
    }

    public interface DeleteCallback {
        void onResult(int state, String mBookIds, String mBookKey);
    }

    public void delete(DeleteCallback cb) {
        callback = cb;
        LOG.I("tryDelete", "tryDelete mBookIds:" + bookIds);

        // Null or empty ids skip the network and report state 0 synchronously; a failing post is
        // only logged, so no callback fires.
        if (bookIds != null && bookIds.length() != 0) {
            request = new NetRequest();
            request.setListener(new CloudRequestListener(this));


            StringBuffer sb = new StringBuffer();
            sb.append("bookId=" + bookIds);
            sb.append("&isbn=" + isbn);

            try {
                String url = URL.appendURLParam(URL.URL_CLOUD_DELRESERVE);
                request.post(url, sb.toString().getBytes("UTF-8"));

            } catch (Exception e) {
                LOG.e(e);
            }
        } else if (callback != null) {
            callback.onResult(0, bookIds, bookKey);
        }
    }

    public void cancel() {
        if (request != null) {
            request.cancel();
        }
        // Cleared even when no request exists, so a repeated cancel does nothing.
        request = null;
    }

    public static DeleteCallback getCallback(DeleteReserveTask deleteTask) {
        return deleteTask.callback;
    }

    public static String getBookIds(DeleteReserveTask deleteTask) {
        return deleteTask.bookIds;
    }

    public static String getBookKey(DeleteReserveTask deleteTask) {
        return deleteTask.bookKey;
    }

}
