/*
 * Confirm action of the phone-login alert. It marks the idea self-only and submits it, using the
 * dialog held by the parent runnable.
 */
package com.torbedor.iReader.idea;

class PhoneNetRunnable implements Runnable {
    private final PhoneLoginRunnable parent;

    public PhoneNetRunnable(PhoneLoginRunnable phoneLoginRunnable) {
        this.parent = phoneLoginRunnable;
    }

    @Override
    public void run() {
        parent.dialog.setForSelf(true);
        parent.dialog.callSubmit();
    }
}
