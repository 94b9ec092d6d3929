package unnamed;

import android.view.View;

import com.wellatro.news.tasks.BaseTask;
import com.wellatro.news.ui.content.AddCommentActivity;

/**
 * Hears the end of AddCommentActivity's send request: the progress bar goes away, send is enabled
 * again, and the page handles the server's answer.
 */
public class CommentLoadListener implements ChannelLoadListener {
    private final AddCommentActivity activity;

    public CommentLoadListener(AddCommentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTaskFinished(BaseTask task) {
        activity.progressBar.setVisibility(View.GONE);
        activity.sendButton.setEnabled(true);
        if (task instanceof AddCommentRequest) {
            AddCommentActivity.callHandleSendResult(activity, (AddCommentRequest) task);
        }
    }
}
