package unnamed;

/**
 * Main-thread half of AlbumFilterTask: once the task has filtered and sorted the albums into the
 * manager's cloudBooks on the work thread, shows them on the cloud screen. Written from its one
 * caller in the plainest form.
 */
public class AlbumFilterResultRunnable implements Runnable {
    public final AlbumFilterTask task;

    public AlbumFilterResultRunnable(AlbumFilterTask task) {
        this.task = task;
    }

    @Override
    public void run() {
        // The screen may have gone away while the task ran.
        if (task.presenter != null && task.presenter.getView() != null) {
            task.presenter.getView().showAlbums(task.owner.cloudBooks);
        }
    }
}
