/*
 * Dismisses the dialog first and only then forwards the click, so the optional listener always
 * runs with the dialog already dismissed. A null listener turns it into a plain dismiss button.
 */
package com.torbedor.iReader.bookshelf.ui;

import android.view.View;

import com.torbedor.iReader.ui.view.widget.dialog.ZYDialog;

public final class DialogDismissClickListener implements View.OnClickListener {
    public final ZYDialog dialog;
    public final View.OnClickListener listener;

    public DialogDismissClickListener(ZYDialog dialog, View.OnClickListener listener) {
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
