package unnamed;

import android.content.DialogInterface;

import com.wellatro.news.ui.guide.NewUserWarningDialog;

/**
 * Dismiss listener of the new-user warning sheet: hands the dismiss on to the sheet's
 * {@link WarningListener}, if one is set.
 */
public class WarningDismissListener implements DialogInterface.OnDismissListener {
    private final NewUserWarningDialog dialog;

    public WarningDismissListener(NewUserWarningDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onDismiss(DialogInterface d) {
        WarningListener listener = NewUserWarningDialog.getListener(dialog);
        if (listener != null) {
            listener.onDismiss(dialog);
        }
    }
}
