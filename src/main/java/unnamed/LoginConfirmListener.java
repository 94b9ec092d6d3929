package unnamed;

import android.content.DialogInterface;

import com.wellatro.news.ui.guide.CommentLoginActivity;

/**
 * "Log in" button of the comment login screen's confirm dialog: starts the phone maker's account
 * login (the path the screen takes directly when no dialog is wanted).
 */
public class LoginConfirmListener implements DialogInterface.OnClickListener {
    private final CommentLoginActivity activity;

    public LoginConfirmListener(CommentLoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.loggingIn = true;
        activity.registerTopReceiver();
    }
}
