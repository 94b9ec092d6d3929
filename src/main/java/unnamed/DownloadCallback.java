package unnamed;

import com.torbedor.iReader.core.serializedEpub.bean.DownloadInfo;

/**
 * On success, starts the DRM request unless info.skipDrm is set; in that case the owner finishes
 * directly. On failure, the owner fails with msg as its result.
 */
public class DownloadCallback implements ResultCallback23 {
    public final DrmTokenTask owner;
    public final DownloadInfo info;

    public DownloadCallback(DrmTokenTask owner, DownloadInfo info) {
        this.owner = owner;
        this.info = info;
    }

    @Override
    public void onResult(ObservableNotifier observable, boolean success, Object msg) {
        if (success) {
            if (!info.skipDrm) {
                owner.requestToken();
            } else {
                owner.onComplete();
            }
        } else {
            // The download's failure info is passed on as the token task's result.
            owner.finish();
            owner.notifyResult(false, msg);
        }
    }
}
