/*
 * Applies one download selection status change to a batch download screen when run, then refreshes
 * its bubble count of unfinished tasks.
 */
package unnamed;

import com.torbedor.iReader.batch.ui.SelectionsFragment;

import com.torbedor.iReader.core.download.logic.BatchDownloaderManager;

public class SelectionUpdateTask2 implements Runnable {
	public final SelectionsDownloadCallback presenter;
	public final int selectionIndex, selectionStatus;
	
	public SelectionUpdateTask2(SelectionsDownloadCallback presenter,int selectionIndex,int selectionStatus) {
		this.presenter = presenter;
		this.selectionIndex = selectionIndex;
		this.selectionStatus = selectionStatus;
	}

	@Override
	public void run() {
		// Does nothing once the view is detached, so a task that runs late leaves the screen
		// untouched.
		if(!presenter.presenter.isViewAttached())
			return;
		// The status update and page refresh need a model; the bubble count is set either way from
		// the downloader's unfinished task count.
		if(BatchDownloadPresenter.getModel(presenter.presenter) != null) {
			BatchDownloadPresenter.getModel(presenter.presenter).updateSelectionStatus(selectionIndex,  selectionStatus);
			((SelectionsFragment)presenter.presenter.getView()).notifyPagesChanged();
		}
		((SelectionsFragment)presenter.presenter.getView()).setBubbleCount(BatchDownloaderManager.instance().getNoneFinishTaskCount());
	}
}
