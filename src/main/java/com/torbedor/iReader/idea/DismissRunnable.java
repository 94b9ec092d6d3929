/*
 * Closes the idea dialog when run. It is the confirm action of the abandon-changes alert that
 * onCloseRequested shows.
 */
package com.torbedor.iReader.idea;

class DismissRunnable implements Runnable {
    private final IdeaEditDialog dialog;

    public DismissRunnable(IdeaEditDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void run() {
        dialog.dismiss();
    }
}
