package unnamed;

import com.wellatro.news.db.HipuDBUtil;

public class AppxLogUploader extends AdPresenter {
    public AppxLogUploader(TaskCallback callback) {
        super("ads/upload-appx-log", callback);
        taskName = "upload-appx-log";
    }

    @Override
    public void persistRequest() {
        // Queues the request as a pending operation only when shouldPersist is set.
        if (shouldPersist) {
            HipuDBUtil.replacePendingOperation("ads/upload-appx-log", apiUrlBuilder.buildUrl(),
                    null, false);
        }
    }
}
