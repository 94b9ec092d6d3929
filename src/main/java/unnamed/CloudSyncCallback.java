/*
 * Reacts to HTTP events for the cloud book list and stores the results on the shared
 * CloudBookManager. Events 0 and 5 each post a runnable to syncHost.mainHandler, so follow-up work
 * runs on that handler rather than here, and other event codes are ignored. For event 5 the
 * response text is parsed into pageOne, whose books are then split by reservation state into
 * pageTwo and pageThree.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

import com.torbedor.iReader.cloud3.vo.CloudBookPage;
import com.torbedor.iReader.cloud3.vo.reserve.CloudBookItem;
import com.torbedor.iReader.ui.presenter.AlbumPresenter;
import com.torbedor.net.HttpEventListener;
import com.torbedor.net.HttpRequest;

public class CloudSyncCallback implements HttpEventListener {

    public final CloudBookManager syncHost;

    public final AlbumPresenter listPresenter;

    public CloudSyncCallback(CloudBookManager syncHost, AlbumPresenter listPresenter) {
        this.syncHost = syncHost;
        this.listPresenter = listPresenter;
    }

    @Override
    public void onHttpEvent(HttpRequest httpRequest, int what, Object param) {
        switch (what) {
            case 0:
                syncHost.mainHandler.post(new ReloadRunnable(this));
                break;
            case 5:
                // Only a String payload is handled; a null or non-String payload posts nothing.
                if (param != null && param instanceof String) {
                    syncHost.pageOne = syncHost.parsePageJson((String) param);
                    // When parsing gives no page or an empty book list, pageTwo, pageThree and
                    // pageFour are left as they were, but the refresh is still posted.
                    if (syncHost.pageOne != null && syncHost.pageOne.books != null && syncHost.pageOne.books.size() > 0) {
                        syncHost.pageTwo = new CloudBookPage();
                        syncHost.pageThree = new CloudBookPage();
                        syncHost.pageFour = new CloudBookPage();
                        List<CloudBookItem> unreservedBooks = new ArrayList<CloudBookItem>();
                        List<CloudBookItem> reservedBooks = new ArrayList<CloudBookItem>();
                        // Order is kept within each list: books [A reserved, B, C reserved, D, E]
                        // give pageTwo [A, C] and pageThree [B, D, E]. All three derived pages
                        // copy pageOne's total rather than their own list sizes, and pageFour is
                        // given no books here.
                        for (int i = 0; i < syncHost.pageOne.books.size(); i++) {
                            CloudBookItem item = syncHost.pageOne.books.get(i);
                            if (item.reserved) {
                                reservedBooks.add(item);
                            } else {
                                unreservedBooks.add(item);
                            }
                        }
                        syncHost.pageTwo.books = reservedBooks;
                        syncHost.pageThree.books = unreservedBooks;
                        syncHost.pageTwo.total = syncHost.pageOne.total;
                        syncHost.pageThree.total = syncHost.pageOne.total;
                        syncHost.pageFour.total = syncHost.pageOne.total;
                    }
                    syncHost.mainHandler.post(new CloudRefreshRunnable(this));
                }
                break;
        }
    }
}
