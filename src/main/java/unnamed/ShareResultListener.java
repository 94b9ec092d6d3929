package unnamed;

import com.wellatro.news.ui.content.AddCommentActivity;

/**
 * Hears the end of the Weibo authorization that AddCommentActivity starts for sharing; success
 * or not, the page then re-evaluates its share icon and count (the icon stays only with a bound
 * account).
 */
public class ShareResultListener extends EmptyLoginListener {
    private final AddCommentActivity activity;

    public ShareResultListener(AddCommentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLoginComplete() {
        AddCommentActivity.callRegisterTopReceiver(activity);
    }
}
