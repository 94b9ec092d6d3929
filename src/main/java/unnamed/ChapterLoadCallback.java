/*
 * Handles a loaded chapter list for the presenter: it marks chapters already downloaded, stores
 * and shows the list, and reports the first chapter to an optional callback.
 */
package unnamed;

import com.torbedor.iReader.batch.model.DownloadDataManager;
import com.torbedor.iReader.core.download.logic.BatchDownloaderManager;
import com.torbedor.iReader.plugin.PluginRely;
import com.torbedor.iReader.voice.down.DownloadStatus;
import com.torbedor.iReader.voice.entity.ChapterBean;

import java.util.List;

public class ChapterLoadCallback implements PluginRely.OnChapterLoadListener {
    public final BatchDownloadPresenter presenter;
    public ChapterLoadCallback(BatchDownloadPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onError(Exception e) {
        if (presenter.isViewAttached()) {
            presenter.getView().showLoadState(false, true);
        }
    }

    @Override
    public void onFinish(int id, int type, String data, List list) {
        // Once the view is detached nothing runs, since each later step writes to the view.
        if (!presenter.isViewAttached()) {
            return;
        }
        if (list != null) {
            // Each bean gets the presenter's book name; one the download manager already holds is
            // marked FINISH with check status 2 before the view receives the list.
            for (ChapterBean bean : (List<ChapterBean>) list) {
                bean.mBookName = BatchDownloadPresenter.getBookName(presenter);
                if (BatchDownloaderManager.instance().isDownloaded(bean.mBookId, bean.mChapterId, bean.mType)) {
                    bean.mStatus = DownloadStatus.FINISH;
                    bean.mCheckStatus = 2;
                }
            }
            BatchDownloadPresenter.setDownloadDataManager(presenter, (DownloadDataManager) new DownloadDataManager(list));
            presenter.getView().setData(list);
            presenter.getView().showLoadState(false, false);
            BatchDownloadPresenter.onChapterListReady(presenter);
            // Only a non-empty list with a callback set reports the first chapter's id, with the
            // presenter's stored extra.
            if (list.size() > 0 && BatchDownloadPresenter.getChapterCallback(presenter) != null) {
                BatchDownloadPresenter.getChapterCallback(presenter).onFirstChapterLoaded(((ChapterBean) list.get(0)).mChapterId, BatchDownloadPresenter.getCallbackExtra(presenter));
            }
        } else {
            // A null list shows the load error state.
            presenter.getView().showLoadState(false, true);
        }
    }
}
