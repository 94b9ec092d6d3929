/*
 * Bridges a dialog footer event to a Runnable.
 */
package com.torbedor.iReader.account;

import com.torbedor.iReader.ui.view.widget.dialog.IDefaultFooterListener;

public final class FooterButtonListener implements IDefaultFooterListener {
    public final Runnable callback;

    public FooterButtonListener(Runnable callback) {
        this.callback = callback;
    }

    @Override
    public void onEvent(int eventId, Object data) {
        // Only event id 11 runs the callback; every other id, and a null callback, does nothing.
        if (callback != null && eventId == 11) {
            callback.run();
        }
    }
}
