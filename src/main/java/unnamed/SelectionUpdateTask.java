/*
 * Runnable that marks the given tasks as selected in the presenter's model and asks the selections
 * fragment to redraw its pages. It does nothing when the view is detached or the model is null.
 */
package unnamed;

import com.torbedor.iReader.batch.ui.SelectionsFragment;

import java.util.List;

public class SelectionUpdateTask implements Runnable {
    public final SelectionsDownloadCallback owner;
    /**
     * A raw list, passed as is to updateSelectionStatus.
     */
    public final List tasks;

    public SelectionUpdateTask(SelectionsDownloadCallback inOwner, List inTasks) {
        this.owner = inOwner;
        this.tasks = inTasks;
    }

    @Override
    public void run() {
        // The view is checked before the model, so the fragment cast below runs only while a view
        // is attached.
        if (owner.presenter.isViewAttached()) {
            if (BatchDownloadPresenter.getModel(owner.presenter) != null) {
                BatchDownloadPresenter.getModel(owner.presenter).updateSelectionStatus(tasks, true);
                ((SelectionsFragment) owner.presenter.getView()).notifyPagesChanged();
            }
        }
    }
}
