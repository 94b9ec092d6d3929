package unnamed;

public class ReloadRunnable implements Runnable {
    public final CloudSyncCallback presenter;


    public ReloadRunnable(CloudSyncCallback callback) {
        presenter = callback;
    }

    @Override
    public void run() {
        // Does nothing when no view is attached. Otherwise empties the reserve list (showPage with no page).
        if (presenter.listPresenter.getView() != null) {
            presenter.listPresenter.getView().showPage(null, false);
        }
    }
}
