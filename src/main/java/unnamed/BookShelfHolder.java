package unnamed;

import com.torbedor.iReader.cloud3.vo.CloudBookInfo;
import com.torbedor.iReader.cloud3.vo.CloudBookListCallback;
import com.torbedor.iReader.ui.presenter.AlbumPresenter;

import java.util.ArrayList;

/**
 * Hears the server's cloud book list that CloudBookManager.startPolling asked for: the books go
 * into the local cloud book cache, then (on the main thread) PresenterLoadRunnable shows the
 * refreshed list through the presenter's load callback.
 */
public class BookShelfHolder implements CloudBookListCallback {

    public final CloudBookManager cloudBookManager;
    public final AlbumPresenter presenter;
    /** The presenter's load callback, told when the cache holds the new list. */
    public final CloudBookManager.ShelfLoadCallback updateRunnable;

    public BookShelfHolder(CloudBookManager cloudBookManager, AlbumPresenter presenter,
                           CloudBookManager.ShelfLoadCallback updateRunnable) {
        this.cloudBookManager = cloudBookManager;
        this.presenter = presenter;
        this.updateRunnable = updateRunnable;
    }

    @Override
    public void onBookListLoaded(int type, ArrayList<CloudBookInfo> books, int position, int total) {
        if (books != null && books.size() > 0) {
            CloudBookDao.getInstance().saveAll(books);
        }
        // Mode 1 reads the refreshed cache; mode 0 (nothing new) just reports the end of the load.
        cloudBookManager.mainHandler.post(new PresenterLoadRunnable(this, books != null && books.size() > 0 ? 1 : 0));
    }

    @Override
    public void onBookListFailed(String message) {
        cloudBookManager.mainHandler.post(new PresenterLoadRunnable(this, 0));
    }
}
