package com.torbedor.iReader.ui.presenter;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.view.View;

import com.torbedor.iReader.cloud3.ui.CloudFragment;
import com.torbedor.iReader.cloud3.vo.CloudBookInfo;
import com.torbedor.iReader.cloud3.vo.reserve.CloudBookItem;
import com.torbedor.iReader.ui.activity.ClubPlayerActivity;

import java.util.ArrayList;
import java.util.List;

import unnamed.CloudBookManager;

/**
 * Presenter of the cloud shelf screen ({@link CloudFragment}): it loads the user's cloud books
 * through a {@link CloudBookManager} into the fragment's book list, keeps the search keyword that
 * the list adapters highlight, and opens a voice album in the player.
 */
public class AlbumPresenter extends FragmentPresenter<CloudFragment> {

    /**
     * The keyword of the current search; the cloud list adapters highlight it in names and
     * authors. Empty while no search is active.
     */
    public static String keyword = "";

    /** Does the filtering and cache loads of the cloud shelf on its own work thread. */
    public CloudBookManager cloudBookManager;

    public AlbumPresenter(CloudFragment view) {
        super(view);
        cloudBookManager = new CloudBookManager();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The cached list first, then the server's (the sync reloads the list when it is done).
        loadCloudBooks(false);
        loadCloudBooks(true);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // A new screen starts without the old search; the work thread ends with the screen.
        keyword = "";
        cloudBookManager.release();
    }

    /**
     * Loads the cloud books for the fragment's current sort type. With {@code sync} the shelf is
     * first synchronised with the server (once per manager); otherwise the local cache is read.
     */
    public void loadCloudBooks(boolean sync) {
        if (!isViewAttached()) {
            return;
        }
        BookListCallback callback = new BookListCallback(sync);
        if (sync) {
            cloudBookManager.startPolling(this, callback);
        } else {
            cloudBookManager.fetchCloudList(CloudFragment.getCloudSortType(getView()), callback);
        }
    }

    /**
     * Opens a voice album in the player screen, which plays its last heard chapter (or the
     * first).
     *
     * @param type the album's request type (reqType of the voice API)
     * @param id   the album id
     */
    public void openAlbum(int type, int id) {
        if (!isViewAttached()) {
            return;
        }
        Activity activity = getView().getActivity();
        Intent intent = new Intent(activity, ClubPlayerActivity.class);
        intent.putExtra("albumId", id);
        intent.putExtra("reqType", type);
        activity.startActivity(intent);
    }

    /** A reserved book was deleted in the cloud: it leaves every reserve list. */
    public void removeItem(CloudBookItem item) {
        cloudBookManager.removeBookFromPages(item);
    }

    /** Hands the loaded books to the fragment's book list while the screen is still there. */
    public class BookListCallback implements CloudBookManager.ShelfLoadCallback {

        /** True for the server sync: its end reloads the list from the refreshed cache. */
        public final boolean afterSync;

        public BookListCallback(boolean afterSync) {
            this.afterSync = afterSync;
        }

        @Override
        public void onStart() {
        }

        @Override
        public void onLoaded(Cursor cursor, List<String> list) {
            if (cursor != null) {
                cursor.close();
            }
            // The sync wrote the server's books into the cache: show them from there.
            if (afterSync) {
                loadCloudBooks(false);
            }
        }

        @Override
        public void onBooks(List<CloudBookInfo> list) {
            if (isViewAttached()) {
                getView().showBooks(list);
            }
        }

        /** Nothing cached for this kind: the list shows empty. */
        @Override
        public void onEmpty() {
            if (isViewAttached()) {
                getView().showBooks(new ArrayList<CloudBookInfo>());
            }
        }
    }
}
