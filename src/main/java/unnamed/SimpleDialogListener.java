package unnamed;

import android.app.Dialog;

/**
 * Button listener of the older two-button dialogs (ui.widgets SimpleDialog and
 * SimpleMessageDialog): told which of the two buttons was clicked.
 */
public interface SimpleDialogListener {
    void onPositiveClick(Dialog dialog);

    void onNegativeClick(Dialog dialog);
}
