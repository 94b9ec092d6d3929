package unnamed;

import com.wellatro.news.db.HipuDBUtil;

public class AppxLogUploader extends AdPresenter {
    public AppxLogUploader(TaskCallback callback) {
        super("ads/upload-appx-log", callback);
        apiName = "upload-appx-log";
    }

    @Override
    public void upload() {
        // Queues the request as a pending operation only when needsPersist is set.
        if (needsPersist) {
            HipuDBUtil.replacePendingOperation("ads/upload-appx-log", params.toQuery(),
                    null, false);
        }
    }
}
