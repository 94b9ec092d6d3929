/*
 * Reads the bookshelf id string from the database adapter and passes it, wrapped in single quotes,
 * as the one argument to the named JavaScript callback in the web view.
 */
package unnamed;

import com.torbedor.iReader.DB.DBAdapter;
import com.torbedor.iReader.ui.view.AbsDownloadWebView;

public final class BookShelfIdsJsRunnable implements Runnable {

    public final AbsDownloadWebView webView;
    public final String callbackName;

    public BookShelfIdsJsRunnable(AbsDownloadWebView webView, String callbackName) {
        this.webView = webView;
        this.callbackName = callbackName;
    }

    @Override public void run() {
        String bookShelfIds = DBAdapter.getInstance().getBookShelfIds();
        webView.loadUrl("javascript:" + callbackName + "('" + bookShelfIds + "')");
    }

}
