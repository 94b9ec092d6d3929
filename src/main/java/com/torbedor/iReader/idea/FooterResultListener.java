/*
 * Receives the alert footer's button events and runs the given action when the event code is 11.
 */
package com.torbedor.iReader.idea;

import com.torbedor.iReader.ui.view.widget.dialog.IDefaultFooterListener;

class FooterResultListener implements IDefaultFooterListener {
    private final IdeaEditDialog dialog;
    private final Runnable runnable;

    public FooterResultListener(IdeaEditDialog dialog, Runnable runnable) {
        this.dialog = dialog;
        this.runnable = runnable;
    }

    @Override
    public void onEvent(int what, Object msg) {
        // Any other code, or a null action, leaves the dialog open and unchanged.
        if (runnable != null && what==11) {
            runnable.run();
        }
    }
}
