/*
 * Receives the outcome of a batch action and hands it to the presenter. On success the model's
 * assets are updated and the selection pages are redrawn, a failure is logged, and a cancel only
 * checks the view. Each handler first checks that the presenter's view is attached.
 */
package unnamed;

import com.torbedor.iReader.batch.ui.SelectionsFragment;
import com.torbedor.iReader.tools.LOG;

import java.util.List;

public class BatchActionCallback implements ClubFeeFilterBase {
    public final BatchDownloadPresenter presenter;

    public BatchActionCallback(BatchDownloadPresenter self) {
        this.presenter = self;
    }

    /**
     * The raw result is cast to a list without any check, and the handlers treat it as a list of
     * integers.
     */
    @Override
    public void onActionSuccess(Object result) {
        handleSuccess((List) result);
    }

    @Override
    public void onActionCancel(Object result) {
        handleCancel((List) result);
    }

    @Override
    public void onActionFailed(Object result) {
        handleFailure((List) result);
    }

    public void handleSuccess(List<Integer> rst) {
        if (this.presenter.isViewAttached()) {
            // The fragment is told to redraw only after updateAsset has taken the new list, and
            // only when a model exists.
            if (BatchDownloadPresenter.getModel(this.presenter) != null) {
                BatchDownloadPresenter.getModel(this.presenter).updateAsset(rst);
                ((SelectionsFragment) this.presenter.getView()).notifyPagesChanged();
            }
        }
    }

    public void handleCancel(List<Integer> list) {
        this.presenter.isViewAttached();
    }

    public void handleFailure(List<Integer> errList) {
        if (this.presenter.isViewAttached()) {
            LOG.E(BatchDownloadPresenter.TAG, "onActionFailed ");
        }
    }
}
