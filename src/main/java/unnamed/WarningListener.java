package unnamed;

import com.wellatro.news.ui.guide.NewUserWarningDialog;

/**
 * Listener of the new-user warning sheet ({@link NewUserWarningDialog}): told when the user
 * backs out of the sheet and when the sheet has gone.
 */
public interface WarningListener {
    void onCancel(NewUserWarningDialog dialog);

    void onDismiss(NewUserWarningDialog dialog);
}
