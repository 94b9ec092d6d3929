package com.torbedor.iReader.setting.ui.dialog;

/**
 * Told when the user cancels a BaseDialog (back key or a touch outside); gets the tag the dialog
 * carries, so one callback can serve several dialogs. BaseCancelListener calls it.
 */
public interface DialogCancelCallback {
    void onDialogCancel(Object tag);
}
