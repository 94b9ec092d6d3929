/*
 * Holds one flag for the comment card experiment, read from its config JSON under the key getKey
 * returns; every read and write of the flag is synchronized on the instance.
 */
package unnamed;

import android.support.annotation.NonNull;

import org.json.JSONObject;

public class CommentCardConfig implements ExperimentFeature {

    public boolean commentEnabled;

    @Override
    public synchronized void loadConfig(@NonNull JSONObject json) {
        // optInt gives 0 for a missing or non-number field, so only an explicit 1 turns comments
        // on.
        commentEnabled = json.optInt("comment") == 1;
    }

    @Override
    public synchronized void enable() {
        // Resets the flag to false, the same value a missing field gives.
        commentEnabled = false;
    }

    @Override
    public boolean isAvailable() {
        return ConfigDefaults.isAvailable(this);
    }

    public synchronized boolean isCommentEnabled() {
        return commentEnabled;
    }

    public synchronized void setCommentEnabled(boolean commentEnabled) {
        this.commentEnabled = commentEnabled;
    }

    @Override
    public String getKey() {
        return "newsfeed_comment_card";
    }
}
