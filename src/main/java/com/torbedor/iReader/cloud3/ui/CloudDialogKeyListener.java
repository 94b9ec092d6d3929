/*
 * Key hook for the sort dialog that dismisses it when the menu key is released and reports that
 * key as consumed.
 */
package com.torbedor.iReader.cloud3.ui;

import android.view.KeyEvent;

import com.torbedor.iReader.ui.view.widget.dialog.OnZYKeyListener;
import com.torbedor.iReader.ui.view.widget.dialog.ZYDialog;

/**
 * 弹框的按键事件监听
 */
public class CloudDialogKeyListener implements OnZYKeyListener {

    public final CloudFragment fragment;

    public CloudDialogKeyListener(CloudFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onKeyCallback(ZYDialog dialog, int keyCode, KeyEvent event) {
        // Only the release of the menu key counts. Its press and every other key return false and
        // are left unconsumed.
        if (event.getKeyCode() == KeyEvent.KEYCODE_MENU && KeyEvent.ACTION_UP == event.getAction()) {
            if (CloudFragment.getSortDialog(fragment) != null) {
                CloudFragment.getSortDialog(fragment).dismiss();
            }
            // The menu release is reported as consumed even when no dialog is stored.
            return true;
        }
        return false;
    }
}
