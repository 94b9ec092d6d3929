/*
 * Upload task for the ads/upload-lingxi-log endpoint with persistence turned on; when
 * shouldPersist is set, persistRequest records the built url through
 * HipuDBUtil.replacePendingOperation under that path.
 */
package unnamed;

import com.wellatro.news.db.HipuDBUtil;

public class LingxiLogUploadTask extends AdPresenter {

    public LingxiLogUploadTask(TaskCallback taskCallback) {
        super("ads/upload-lingxi-log", taskCallback);
        this.taskName = "upload-lingxi-log";
        this.persistEnabled = true;
    }

    @Override
    public void persistRequest() {
        if (this.shouldPersist) {
            HipuDBUtil.replacePendingOperation("ads/upload-lingxi-log", this.apiUrlBuilder.buildUrl(), null, false);
        }
    }

}
