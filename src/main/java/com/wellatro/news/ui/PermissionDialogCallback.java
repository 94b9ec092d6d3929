/*
 * Forwards the three permission outcomes from PermissionLauncher to the callback held by a
 * PermissionDialogListener. The callback is read from the listener when each result arrives, and
 * is skipped when null. For the two denial cases the adapter's own handling runs first.
 */
package com.wellatro.news.ui;

import java.util.List;

import unnamed.LogUtils3;
import unnamed.PermissionCallbackAdapter;

public class PermissionDialogCallback extends PermissionCallbackAdapter {

    public final PermissionDialogListener listener;

    public PermissionDialogCallback(PermissionDialogListener listener) {
        this.listener = listener;
    }

    @Override
    public void onGranted() {
        // Unlike the denial methods, this does not call the superclass first.
        LogUtils3.debug("PermissionHelperFragmentV4", "step1");
        if (listener.callback != null)
            listener.callback.onGranted();

    }

    @Override
    public void onDenied(List<String> deniedPermissions) {
        super.onDenied(deniedPermissions);
        if (listener.callback != null)
            listener.callback.onDenied(deniedPermissions);
    }

    @Override
    public void onPermanentlyDenied(List<String> foreverDeniedPermissions) {
        super.onPermanentlyDenied(foreverDeniedPermissions);
        if (listener.callback != null)
            listener.callback.onPermanentlyDenied(foreverDeniedPermissions);
    }
}
