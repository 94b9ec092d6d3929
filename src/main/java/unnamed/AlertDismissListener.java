/*
 * Clears PermissionUtil2.currentDialog when the dialog is dismissed, so that shared slot no longer
 * holds that dialog.
 */
package unnamed;

import android.content.DialogInterface;

import com.torbedor.iReader.ui.view.widget.dialog.AlertDialogController;
import com.torbedor.iReader.ui.view.widget.dialog.IDismissListener;

public final class AlertDismissListener implements IDismissListener {

    @Override
    public void onDismiss(DialogInterface inDialog, Object data) {
        PermissionUtil2.currentDialog = null;
    }
}
