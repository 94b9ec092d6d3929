/*
 * Footer action of the account-level alert; it opens the URL taken from the server reply.
 */
package com.torbedor.iReader.account;

public class OpenUrlAction implements Runnable {
    public final AccountLevelPromptTask parent;
    public final String url;

    public OpenUrlAction(AccountLevelPromptTask parent, String url) {
        this.parent = parent;
        this.url = url;
    }

    @Override
    public void run() {
        LoginLauncher.openEntranceUrl(url);
    }
}
