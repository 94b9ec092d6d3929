package unnamed;

import android.util.SparseArray;

import com.torbedor.iReader.tools.LOG;
import com.torbedor.net.HttpEventListener;
import com.torbedor.net.HttpRequest;
import com.torbedor.net.NetRequest;

/**
 * Places the batch orders of auto-bought books. When the fee reply of a chapter of a book with
 * auto-buy on carries a batch order address ("Banch" Url, ChapterDownloadTask2 type 7), the
 * address is kept for the book (startAutoBuy(bookId, url)) and sent once the chapter's session
 * runs its action (startAutoBuy(bookId)). An order whose request fails stays pending and is sent
 * again by start(); one that got its reply is done (the reader then finds the chapters bought the
 * next time it asks for their fee). No caller reads the reply itself.
 */
public class AutoBuyManager {

    private static final AutoBuyManager INSTANCE = new AutoBuyManager();

    /** The batch order addresses not yet answered, by book id. */
    private final SparseArray<String> pending = new SparseArray<String>();
    /** The requests on their way, by book id. */
    private final SparseArray<NetRequest> running = new SparseArray<NetRequest>();

    public static AutoBuyManager getInstance() {
        return INSTANCE;
    }

    /** Keeps the book's batch order address (replacing an older one) until it is sent. */
    public synchronized void startAutoBuy(int bookId, String url) {
        if (url == null || url.length() == 0) {
            return;
        }
        pending.put(bookId, url);
    }

    /** Sends the book's pending batch order, unless it is on its way already. */
    public synchronized void startAutoBuy(int bookId) {
        final String url = pending.get(bookId);
        if (url == null || running.get(bookId) != null) {
            return;
        }
        final int id = bookId;
        NetRequest request = new NetRequest();
        request.setListener(new HttpEventListener() {
            @Override
            public void onHttpEvent(HttpRequest task, int event, Object data) {
                // 0: the request failed, 5: the reply arrived.
                if (event == 0) {
                    onFinished(id, url, false);
                } else if (event == 5) {
                    onFinished(id, url, true);
                }
            }
        });
        running.put(bookId, request);
        request.get3(url);
    }

    /** Sends every batch order still pending (e.g. those whose request failed). */
    public synchronized void start() {
        for (int i = pending.size() - 1; i >= 0; i--) {
            startAutoBuy(pending.keyAt(i));
        }
    }

    private synchronized void onFinished(int bookId, String url, boolean answered) {
        running.remove(bookId);
        // A newer address put while this one was on its way stays pending.
        if (answered && url.equals(pending.get(bookId))) {
            pending.remove(bookId);
        }
        if (!answered) {
            LOG.E("AutoBuyManager", "batch order failed, book " + bookId);
        }
    }
}
