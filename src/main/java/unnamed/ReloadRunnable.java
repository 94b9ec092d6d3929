package unnamed;

public class ReloadRunnable implements Runnable {
    public final CloudSyncCallback presenter;


    public ReloadRunnable(CloudSyncCallback callback) {
        presenter = callback;
    }

    @Override
    public void run() {
        // Does nothing when no view is attached. Otherwise calls showData with null data.
        if (presenter.listPresenter.getView() != null) {
            presenter.listPresenter.getView().showData(null, false);
        }
    }
}
