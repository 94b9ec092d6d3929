package unnamed;

/** Runs once the user is signed in for a manual shelf backup: uploads the backup. */
public class LoginSyncCallback implements Runnable {

    public final BookshelfSyncManager manager;
    public final boolean autoUpload;

    public LoginSyncCallback(BookshelfSyncManager manager, boolean autoUpload) {
        this.manager = manager;
        this.autoUpload = autoUpload;
    }

    @Override
    public void run() {
        manager.uploadBackup(autoUpload);
    }
}
