/*
 * Behaves the same as DialogDismissClickListener: it dismisses the dialog first, then passes the
 * click to the listener when one is given.
 */
package com.torbedor.iReader.bookshelf.ui;

import android.view.View;

import com.torbedor.iReader.ui.view.widget.dialog.ZYDialog;

public final class DismissDialogClickListener implements View.OnClickListener {
    public final ZYDialog dialog;
    public final View.OnClickListener listener;

    public DismissDialogClickListener(ZYDialog dialog, View.OnClickListener listener) {
        this.dialog = dialog;
        this.listener = listener;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View v) {
        this.dialog.dismiss();
        View.OnClickListener onClickListener = this.listener;
        if (onClickListener != null) {
            onClickListener.onClick(v);
        }
    }
}
