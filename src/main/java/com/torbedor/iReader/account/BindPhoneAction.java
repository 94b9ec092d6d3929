/*
 * Footer action of the bind-phone alert; it starts the login screen in bind-phone mode.
 */
package com.torbedor.iReader.account;

public class BindPhoneAction implements Runnable {
    public final BindPhonePromptTask parent;

    public BindPhoneAction(BindPhonePromptTask parent) {
        this.parent = parent;
    }

    @Override
    public void run() {
        LoginLauncher.startBindPhoneLogin();
    }
}
