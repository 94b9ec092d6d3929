package unnamed;

import android.content.DialogInterface;

import com.wellatro.news.ui.guide.CommentLoginActivity;

/**
 * Dismissal of the comment login screen's confirm dialog: when the dialog goes away without a
 * login being started (back key, touch outside), the screen closes as cancelled.
 */
public class LoginDismissListener implements DialogInterface.OnDismissListener {
    private final CommentLoginActivity activity;

    public LoginDismissListener(CommentLoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        if (!activity.loggingIn && !activity.isFinishing()) {
            activity.onBackPressed();
        }
    }
}
