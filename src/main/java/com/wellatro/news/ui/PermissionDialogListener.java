/*
 * Button handler for the V2 permission dialog. The left button only dismisses. The right button
 * starts a runtime request on the stored activity through PermissionLauncher, hands it a
 * PermissionDialogCallback that refers back to this listener, and then dismisses. The host
 * activity argument is not stored.
 */
package com.wellatro.news.ui;

import android.app.Dialog;
import android.support.v4.app.FragmentActivity;

import com.wellatro.news.ui.widgets.dialog.SimpleDialog;

import unnamed.PermissionCallback;
import unnamed.PermissionLauncher;

public class PermissionDialogListener implements SimpleDialog.ButtonClickListener {

    public final FragmentActivity activity;
    public final String[] permissions;
    public final PermissionCallback callback;

    public PermissionDialogListener(HipuBaseAppCompatActivity host, FragmentActivity activity, String[] permissions, PermissionCallback callback) {
        this.activity = activity;
        this.permissions = permissions;
        this.callback = callback;
    }

    @Override
    public void onLeftClick(Dialog dialog) {
        if (dialog != null)
            dialog.dismiss();
    }

    @Override
    public void onRightClick(Dialog dialog) {
        // With a null dialog nothing is requested.
        if (dialog != null) {
            PermissionLauncher launcher = new PermissionLauncher(activity);
            launcher.requestPermissions(permissions, new PermissionDialogCallback(this));
            dialog.dismiss();
        }
    }
}
