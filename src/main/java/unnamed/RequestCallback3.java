/*
 * When a download task finishes, whether or not it succeeded, releases it and removes its key from
 * the owning page's started and background task collections.
 */
package unnamed;

public class RequestCallback3 implements ResultCallback23 {

    public final RefreshTask3 owner;

    public RequestCallback3(RefreshTask3 owner) {
        this.owner = owner;
    }

    @Override
    public void onResult(ObservableNotifier taskN, boolean successful, Object resultData) {
        BaseDownloadTask task = (BaseDownloadTask) taskN;
        task.release();
        this.owner.pageHost.startedTasks.remove(task.getKey());
        this.owner.pageHost.backgroundTasks.remove(task.getKey());
    }
}
