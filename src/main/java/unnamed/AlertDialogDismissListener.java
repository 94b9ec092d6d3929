/*
 * Dismiss callback that clears the shared PermissionUtil2.currentDialog reference whenever a
 * dialog closes, ignoring the dialog and data passed in.
 */
package unnamed;

import android.content.DialogInterface;

import com.torbedor.iReader.ui.view.widget.dialog.AlertDialogController;
import com.torbedor.iReader.ui.view.widget.dialog.IDismissListener;

public final class AlertDialogDismissListener implements IDismissListener {
	@Override
	public void onDismiss(DialogInterface dialogInterface, Object data) {
		PermissionUtil2.currentDialog = null;
	}
}
