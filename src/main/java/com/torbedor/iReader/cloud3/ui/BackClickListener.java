/*
 * Handles a back click on the cloud screen. A visible popup layer is closed first, and the
 * fragment finishes only when no popup layer is shown.
 */
package com.torbedor.iReader.cloud3.ui;

import android.view.View;

public class BackClickListener implements View.OnClickListener {
    public final CloudFragment fragment;

    public BackClickListener(CloudFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        if (fragment.getPopupLayer() != null && fragment.getPopupLayer().isShown()) {
            fragment.closePopupLayer();
        } else {
            fragment.finish();
        }
    }
}
