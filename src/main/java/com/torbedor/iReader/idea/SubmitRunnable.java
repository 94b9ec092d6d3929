/*
 * Submit action given to the login check. It runs the dialog's submitContent with the visibility
 * currently set.
 */
package com.torbedor.iReader.idea;

class SubmitRunnable implements Runnable {
    private final IdeaEditDialog dialog;

    public SubmitRunnable(IdeaEditDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void run() {
        dialog.callSubmit();
    }
}
