/*
 * Refreshes a cloud book list view from the sync host. It marks reserved data as loaded, then
 * either reloads a search from page 0 or shows the cached page for the view's listType.
 */
package unnamed;

import com.torbedor.iReader.cloud3.ui.CloudFragment;
import com.torbedor.iReader.cloud3.vo.CloudBookPage;
import com.torbedor.iReader.ui.presenter.AlbumPresenter;

/**
 * List列表刷新runnable
 */

public class CloudRefreshRunnable implements Runnable{

    public final CloudSyncCallback args;

    public CloudRefreshRunnable(CloudSyncCallback args) {
        this.args = args;
    }

    @Override
    public void run() {
        // Set before the null-view check, so the flag flips even when no view is attached.
        args.syncHost.reserveLoaded = true;
        if (args.listPresenter.getView() != null){
            if (args.listPresenter.getView().isSearchMode()) {
                // Search mode reloads from page 0 with the current keyword instead of showing a
                // cached page.
                args.syncHost.postPageLoad(AlbumPresenter.keyword, args.listPresenter,
                        0, args.listPresenter.getView().listType);
            } else {
                // 获取页
                CloudBookPage result = args.syncHost.pageOne;
                // The view must be a CloudFragment here. A listType of 1 picks pageTwo and 2 picks
                // pageThree; 0 or any other value keeps pageOne.
                switch (((CloudFragment) args.listPresenter.getView()).listType) {
                    case 0:
                        result = args.syncHost.pageOne;
                        break;
                    case 1:
                        result = args.syncHost.pageTwo;
                        break;
                    case 2:
                        result = args.syncHost.pageThree;
                        break;
                }
                args.listPresenter.getView().showPage(result, true);
            }
        }
    }
}
