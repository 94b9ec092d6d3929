package unnamed;

import android.view.View;

import com.torbedor.iReader.batch.adapter.DownloadPageView;
import com.torbedor.iReader.batch.adapter.DownloadingAdapter;
import com.torbedor.iReader.batch.model.DownloadingModel;
import com.torbedor.iReader.batch.ui.DownloadFragment;
import com.torbedor.iReader.tools.LOG;

import java.util.List;

/**
 * Hands the running downloads that the presenter's downloading model loaded to the second page
 * of the download screen (its list, or its empty view when nothing runs), with their count in
 * the tab title. Callbacks that arrive after the view detached are dropped.
 */
public class DownloadingModelListener implements DownloadingModel.IDownloadingListener {

    public final DownloadPresenter2 presenter;

    public DownloadingModelListener(DownloadPresenter2 presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onLoadIngListCallback(List list) {
        if (!presenter.isViewAttached()) {
            return;
        }
        if (list == null || list.isEmpty()) {
            presenter.notifyDownloadingCleared();
        } else {
            DownloadPageView page = presenter.getAdapter();
            if (page != null) {
                ((DownloadingAdapter) page.getRecyclerView().getAdapter()).setItems(list);
                page.getEmptyView().setVisibility(View.GONE);
                page.getRecyclerView().setVisibility(View.VISIBLE);
            }
        }
        DownloadFragment view = (DownloadFragment) presenter.getView();
        view.updateProgress(list == null ? 0 : list.size());
        view.setNoRunningTasks(DownloadPresenter2.accessDownloadingModel(presenter).isNoRunningTasks());
    }

    @Override
    public void onLoadIngListFailed() {
        if (!presenter.isViewAttached()) {
            return;
        }
        LOG.D(DownloadPresenter2.TAG, "onLoadIngListFailed");
    }
}
