/*
 * Wraps a dialog footer listener: it ignores event 1 and forwards every other event to the
 * delegate, replacing the incoming object with the checkbox's checked state at that moment.
 */
package com.torbedor.iReader.bookshelf.ui;

import android.widget.CheckBox;

import com.torbedor.iReader.ui.view.widget.dialog.IDefaultFooterListener;

public final class CheckBoxFooterListener implements IDefaultFooterListener {
    public final CheckBox checkBox;
    public final IDefaultFooterListener listener;

    public CheckBoxFooterListener(IDefaultFooterListener listener, CheckBox checkBox) {
        this.listener = listener;
        this.checkBox = checkBox;
    }

    @Override // com.torbedor.iReader.ui.view.widget.dialog.IDefaultFooterListener
    public void onEvent(int event, Object object) {
        // Event 1 stops here, so the delegate never sees it.
        if (event == 1) {
            return;
        }
        IDefaultFooterListener iDefaultFooterListener = this.listener;
        if (iDefaultFooterListener != null) {
            iDefaultFooterListener.onEvent(event, Boolean.valueOf(this.checkBox.isChecked()));
        }
    }
}
