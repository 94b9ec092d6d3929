package unnamed;

import android.view.View;

import com.wellatro.news.ui.content.AddCommentActivity;

/**
 * The Weibo share switch of AddCommentActivity (the share row): turns sharing off when it is on,
 * else turns it on, and starts the Weibo authorization first when no Weibo account is bound.
 * The share icon and the count are refreshed afterwards.
 */
public class SendClickListener implements View.OnClickListener {
    private final AddCommentActivity activity;

    public SendClickListener(AddCommentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        boolean hasAccount = AddCommentActivity.callHasShareAccount(activity);
        if (AddCommentActivity.callShouldShareSinaWeibo(activity) && hasAccount) {
            AddCommentActivity.callSetShouldShareSinaWeibo(activity, false);
            AddCommentActivity.callRegisterTopReceiver(activity);
            return;
        }
        AddCommentActivity.callSetShouldShareSinaWeibo(activity, true);
        if (hasAccount) {
            AddCommentActivity.callRegisterTopReceiver(activity);
        } else {
            AddCommentActivity.callUnregisterTopReceiver(activity);
        }
    }
}
