package unnamed;

import android.content.DialogInterface;

import com.wellatro.news.ui.guide.CommentLoginActivity;

/** "Cancel" button of the comment login screen's confirm dialog: leaves the screen unlogged. */
public class LoginCancelListener implements DialogInterface.OnClickListener {
    private final CommentLoginActivity activity;

    public LoginCancelListener(CommentLoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        activity.onBackPressed();
    }
}
