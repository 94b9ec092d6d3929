/*
 * Runs after a successful login: it marks the idea self-only and submits it. callSubmit goes
 * straight to submitContent, so the login check in submit is not repeated.
 */
package com.torbedor.iReader.idea;

class LoginSuccessRunnable implements Runnable {
    private final IdeaEditDialog dialog;

    public LoginSuccessRunnable(IdeaEditDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void run() {
        dialog.setForSelf(true);
        dialog.callSubmit();
    }
}
