package com.torbedor.iReader.ui.view.widget.dialog;

import android.content.DialogInterface;

/**
 * Told when a dialog of {@link AlertDialogController} goes away, with the data the dialog was
 * shown with.
 */
public interface IDismissListener {

    void onDismiss(DialogInterface dialog, Object data);
}
