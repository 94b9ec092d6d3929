package unnamed;

import android.support.annotation.NonNull;

/**
 * Publishes a joke (text plus uploaded pictures) from JokePublishActivity. A joke is short user
 * content of the same shape as the other short-content posts, so it goes out as the same gzipped
 * POST payload (content, deviceId, token, image_urls, image_order) to the short-content publish
 * endpoint; the caller reads getResult()/getApiResult() in its callback.
 */
public class JokePublishTask extends UgcPublishRequest {

    public JokePublishTask(@NonNull String token, TaskCallback taskCallback) {
        super(token, taskCallback);
        this.taskName = "ugc-publish-joke";
    }
}
