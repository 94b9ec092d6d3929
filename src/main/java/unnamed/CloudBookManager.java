/*
 * Coordinates the cloud bookshelf screens: shelf sync, reserved books, voice albums and book
 * existence checks. Work is posted either to a private HandlerThread started in the constructor or
 * to a main-looper handler. Replies come back through task and listener objects that are given
 * this manager and change its public state through the static setters. The cached pages, album
 * list, paging number and flags are shared among those tasks. release quits the work thread and
 * cancels the shelf load task, after which posts to workHandler no longer run.
 */
package unnamed;

import android.database.Cursor;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;

import com.torbedor.iReader.app.URL;
import com.torbedor.iReader.cloud3.vo.Album;
import com.torbedor.iReader.cloud3.vo.CloudBookGroup;
import com.torbedor.iReader.cloud3.vo.CloudBookInfo;
import com.torbedor.iReader.cloud3.vo.CloudBookPage;
import com.torbedor.iReader.cloud3.vo.reserve.CloudBookItem;
import com.torbedor.iReader.plugin.PluginRely;
import com.torbedor.iReader.ui.presenter.AlbumPresenter;
import com.torbedor.net.NetRequest;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class CloudBookManager {

    /**
     * Hands results back to the UI thread, as fetchAlbums does when there are no albums.
     */
    public Handler mainHandler = new Handler(Looper.getMainLooper());
    public HandlerThread workThread = new HandlerThread("CloudBookWorkThread");
    /**
     * Bound to workThread's looper in the constructor; tasks posted here run one at a time in the
     * order they were posted.
     */
    public Handler workHandler;
    public boolean syncing;
    public boolean requesting;
    /**
     * getPageByIndex maps tab indexes 0 to 2 onto pageOne to pageThree; in this class, pageFour is
     * used only by removeBookFromPages.
     */
    public CloudBookPage pageOne;
    public CloudBookPage pageTwo;
    public CloudBookPage pageThree;
    public CloudBookPage pageFour;
    public List<CloudBookGroup> cloudBooks;
    public List<Album> albums;
    /**
     * Starts at 1 to match the page=1 first request in loadAlbums.
     */
    public int pageNo = 1;
    public boolean reserveDone;
    public boolean reserveLoaded;
    public AbstractCloudTask loadTask;
    /**
     * One-shot guard for startPolling: cleared on the first call and never set back in this class.
     */
    public boolean canLoad = true;

    public interface ShelfLoadCallback {
        void onStart();

        void onLoaded(Cursor cursor, List<String> list);

        void onBooks(List<CloudBookInfo> list);

        /** The cache holds no book of the asked kind (and the reserve list is not loaded yet). */
        void onEmpty();
    }

    public interface AlbumCallback {
        void onSuccess(List<CloudBookGroup> list, boolean empty);

        void onError();
    }

    // Create a manager with its own work thread.
    public CloudBookManager() {
        workThread.start();
        workHandler = new Handler(workThread.getLooper());
    }

    /** Accessors of the album paging state, used by the album list reply (ListUpdateTask). */
    public static void setRequesting(CloudBookManager manager, boolean requesting) {
        manager.requesting = requesting;
    }

    public static List<Album> getAlbums(CloudBookManager manager) {
        return manager.albums;
    }

    public static void setAlbums(CloudBookManager manager, List<Album> albums) {
        manager.albums = albums;
    }

    public static void setPageNo(CloudBookManager manager, int pageNo) {
        manager.pageNo = pageNo;
    }

    /**
     * Increments before returning, so with pageNo at 1 the first call returns 2.
     */
    public static int nextPageNo(CloudBookManager manager) {
        return ++manager.pageNo;
    }

    public static void setSyncing(CloudBookManager manager, boolean syncing) {
        manager.syncing = syncing;
    }

    public static void setReserveDone(CloudBookManager manager, boolean done) {
        manager.reserveDone = done;
    }

    public boolean isRequesting() {
        return requesting;
    }

    public boolean isReserveLoaded() {
        return reserveLoaded;
    }

    // Load a page of cloud books on the work thread.
    public void postPageLoad(String keyword, AlbumPresenter mView, int order, int sortType) {
        workHandler.post(new CategoryFilterTask(this, mView, keyword, sortType, order));
    }

    // Request the first page of the voice asset list.
    public void loadAlbums(AlbumPresenter mView, AlbumCallback callback, boolean z) {
        AlbumHttpListener albumHttpListener = new AlbumHttpListener(this, mView, z, callback);
        // isRequesting reads false from here until setRequesting changes it.
        requesting = false;
        // The NET_ONLY policy code is sent with a URL fixed to page 1 and reqType 0.
        PluginRely.getUrlString(NetRequest.CachePolicy.NET_ONLY.getCode(),
                URL.appendURLParam(URL.URL_VOICE_ASSET_LIST + "&page=1&reqType=0"), albumHttpListener, null);
    }

    // Start the sync task once; later calls only reinitialize the database.
    public void startPolling(AlbumPresenter mView, ShelfLoadCallback callback) {
        // The database is initialized on every call, even when the guard below returns early.
        CloudBookDao.getInstance().initDatabase();
        if (!canLoad) {
            return;
        }
        canLoad = false;
        // loadBookList gets a holder wrapping this manager, view and callback, plus the newest
        // update time in CloudBookDb. The returned task is kept so release can cancel it.
        loadTask = CloudSyncManager.getInstance().loadBookList(new BookShelfHolder(this, mView, callback), CloudBookDb.getInstance().getLatestUpdateTime());
    }

    public boolean isReserveDone() {
        return reserveDone;
    }

    // Apply second-level category filter.
    public void postSecondPageLoad(String keyword, AlbumPresenter mView, int order, int sortType) {
        workHandler.post(new AlbumFilterTask(this, mView, keyword, sortType, order));
    }

    // Request the reserved book list.
    public void requestReserve(AlbumPresenter mView) {
        NetRequest request = new NetRequest();
        request.setListener(new CloudSyncCallback(this, mView));
        // isReserveLoaded reads false while this request is out.
        reserveLoaded = false;
        request.request(URL.appendURLParam(URL.URL_CLOUD_RESERVE));
    }

    // Parse page JSON into object.
    public final CloudBookPage parsePageJson(String str) {
        // Always returns a page, because any exception is swallowed and leaves the fields filled
        // so far. Example: with no body object, body is null and the first optString throws,
        // giving an empty page with books null. With two list items where the second is not an
        // object, item is null, the second item throws, and books holds one item.
        CloudBookPage pageData = new CloudBookPage();
        try {
            JSONObject json = new JSONObject(str);
            JSONObject body = json.optJSONObject("body");
            pageData.tipMessage = body.optString("tipMessage");
            pageData.total = body.optInt("total");
            JSONArray list = body.optJSONArray("bookList");
            if (list != null) {
                pageData.books = new ArrayList<>();
                for (int i = 0; i < list.length(); i++) {
                    JSONObject item = list.optJSONObject(i);
                    CloudBookItem bookItem = new CloudBookItem();
                    bookItem.id = item.optString("id");
                    bookItem.name = item.optString("name");
                    bookItem.author = item.optString("author");
                    bookItem.coverUrl = item.optString("picUrl");
                    bookItem.reserveTime = item.optString("createTime");
                    bookItem.isbn = item.optString("isbn");
                    bookItem.detailUrl = item.optString("bookUrl");
                    bookItem.buyUrl = item.optString("buyUrl");
                    bookItem.buyText = item.optString("bottom");
                    bookItem.onShelf = item.optBoolean("isShelf");
                    bookItem.reserved = item.optBoolean("reserved");
                    bookItem.channelId = item.optInt("channelId");
                    pageData.books.add(bookItem);
                }
            }
        } catch (Exception ignored) {
        }
        return pageData;
    }

    // Stop worker thread and cancel running task.
    public void release() {
        // Quitting the looper drops tasks still queued on workHandler.
        workThread.quit();
        if (loadTask != null) {
            loadTask.cancelRequest();
        }
    }

    // Sort albums on the work thread, or report on the main thread when there are none.
    public void fetchAlbums(int sortType, AlbumCallback callback) {
        List list = albums;
        // A null or empty album list skips the sort, and the callback is reached through
        // ResultDispatcher on the main thread.
        if (list == null || list.size() == 0) {
            mainHandler.post(new ResultDispatcher(this, callback));
        } else {
            workHandler.post(new AlbumSortTask(this, sortType, callback));
        }
    }

    // Load shelf data for a given tab and dispatch back to callback.
    public void fetchCloudList(int sortType, ShelfLoadCallback callback) {
        workHandler.post(new CacheLoadTask(this, sortType, callback));
    }

    // Map tab type to page chunk.
    public CloudBookPage getPageByIndex(int index) {
        // Example: 0 gives pageOne, 1 pageTwo, 2 pageThree; any other index, 3 included, gives
        // null.
        return index != 0 ? (index != 1 ? (index != 2 ? null : pageThree) : pageTwo) : pageOne;
    }

    // Load a page on the work thread.
    public void postLoad(String keyword, AlbumPresenter mView, int order, int sortType) {
        workHandler.post(new PageLoadTask(this, mView, keyword, sortType, order));
    }

    // Confirm book existence using API.
    public void checkBookExists(final AlbumPresenter mView, final CloudBookGroup book) {
        // The id comes from the numeric bookId of a CloudBookInfo or the string id of a
        // CloudBookItem; any other type sends an empty bookId parameter.
        String bookId = book instanceof CloudBookInfo ? ((CloudBookInfo) book).bookId + "" : book instanceof CloudBookItem ? ((CloudBookItem) book).id : "";
        String request = URL.URL_EXIST_ASSET_BOOK;
        String param = URL.appendURLParam(request + "&bookId=" + bookId);
        NetRequest netRequest = new NetRequest();
        netRequest.setListener(new CloudMessageListener(this, book, mView));
        netRequest.request(param);
    }

    // Update pages after a book deletion.
    public void removeBookFromPages(CloudBookItem bookItem) {
        // Each of the four pages is checked for a null page and an empty list first.
        // List.remove(Object) drops only the first element equal to bookItem.
        CloudBookPage cloudBookPage = pageOne;
        if (cloudBookPage != null) {
            List<CloudBookItem> bookList = cloudBookPage.books;
            if (bookList != null && bookList.size() > 0) pageOne.books.remove(bookItem);
        }
        CloudBookPage cloudBookPage2 = pageTwo;
        if (cloudBookPage2 != null) {
            List<CloudBookItem> bookList2 = cloudBookPage2.books;
            if (bookList2 != null && bookList2.size() > 0) pageTwo.books.remove(bookItem);
        }
        CloudBookPage cloudBookPage3 = pageThree;
        if (cloudBookPage3 != null) {
            List<CloudBookItem> bookList3 = cloudBookPage3.books;
            if (bookList3 != null && bookList3.size() > 0) pageThree.books.remove(bookItem);
        }
        CloudBookPage cloudBookPage4 = pageFour;
        if (cloudBookPage4 != null) {
            List<CloudBookItem> bookList4 = cloudBookPage4.books;
            if (bookList4 != null && bookList4.size() > 0) pageFour.books.remove(bookItem);
        }
    }

    // Load local cloud books for the given tab.
    public final List<CloudBookInfo> getListByType(int i) {
        // Tabs 0 to 3 map to all books, loadList(true), loadList(false) and unadded books; any
        // other index returns null.
        List arrayList = null;
        switch (i) {
            case 0:
                arrayList = CloudBookDao.getInstance().loadAll();
                break;
            case 1:
                arrayList = CloudBookDao.getInstance().loadList(true);
                break;
            case 2:
                arrayList = CloudBookDao.getInstance().loadList(false);
                break;
            case 3:
                arrayList = CloudBookDao.getInstance().loadUnaddedBooks();
                break;
        }
        return arrayList;
    }
}
