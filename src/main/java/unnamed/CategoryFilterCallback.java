package unnamed;

/**
 * Main-thread half of CategoryFilterTask: once the task has filled the manager's search page
 * (pageFour) on the work thread, shows that page on the cloud screen, as CloudRefreshRunnable
 * shows the other reserve pages. Written from its one caller in the plainest form.
 */
public class CategoryFilterCallback implements Runnable {
    public final CategoryFilterTask task;

    public CategoryFilterCallback(CategoryFilterTask task) {
        this.task = task;
    }

    @Override
    public void run() {
        // The screen may have gone away while the task ran.
        if (task.presenter != null && task.presenter.getView() != null) {
            task.presenter.getView().showPage(task.owner.pageFour, true);
        }
    }
}
