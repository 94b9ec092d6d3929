/*
 * Footer action of the login alert; it opens the login screen.
 */
package com.torbedor.iReader.account;

public class LoginPromptAction implements Runnable {
    public final LoginPromptTask parent;

    public LoginPromptAction(LoginPromptTask parent) {
        this.parent = parent;
    }

    @Override
    public void run() {
        LoginLauncher.launchLogin();
    }
}
