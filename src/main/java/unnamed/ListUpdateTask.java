/*
 * Applies a fetched page of albums to a CloudBookManager, then picks the next step. A non-silent
 * result replaces the album list and resets the page to 1; a silent one appends to the existing
 * list and advances the page. Afterwards the task reloads for search mode, reports an empty list
 * to the callback, or fetches albums for the current tab.
 */
package unnamed;

import com.torbedor.iReader.cloud3.ui.CloudFragment;
import com.torbedor.iReader.ui.presenter.AlbumPresenter;

import java.util.List;

public class ListUpdateTask implements Runnable {
    public final AlbumHttpListener owner;
    public final List items;

    public ListUpdateTask(AlbumHttpListener httpListener, List list) {
        this.owner = httpListener;
        this.items = list;
    }

    @Override
    public void run() {
        CloudBookManager cloudManager = this.owner.controller;
        // Set before the presenter check, so requesting is switched on even when no view is
        // attached and nothing else runs.
        CloudBookManager.setRequesting(cloudManager, true);
        if (this.owner.presenter != null && this.owner.presenter.getView() != null) {
            List albumData = CloudBookManager.getAlbums(cloudManager);
            if (!this.owner.silent) {
                CloudBookManager.setAlbums(cloudManager, this.items);
                CloudBookManager.setPageNo(cloudManager, 1);
            } else if (albumData != null && this.items != null) {
                CloudBookManager.getAlbums(cloudManager).addAll(this.items);
                CloudBookManager.nextPageNo(cloudManager);
            }
            // Syncing is true exactly when this page brought at least one item.
            CloudBookManager.setSyncing(cloudManager, this.items != null && this.items.size() > 0);
            if (this.owner.presenter.getView().isSearchMode()) {
                cloudManager.postSecondPageLoad(AlbumPresenter.keyword, this.owner.presenter,
                        CloudFragment.getCloudSortType(this.owner.presenter.getView()), this.owner.presenter.getView().currentTab);
            } else if (CloudBookManager.getAlbums(cloudManager) == null || CloudBookManager.getAlbums(cloudManager).size() <= 0) {
                this.owner.callback.onSuccess(null, true);
            } else {
                cloudManager.fetchAlbums(this.owner.presenter.getView().currentTab, this.owner.callback);
            }
        }
    }
}
