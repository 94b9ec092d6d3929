/*
 * Answers account-change queries for the login model with fixed results: a change is always
 * allowed beforehand and always reported as not handled afterwards.
 */
package com.torbedor.iReader.account.Login.model;

import com.torbedor.iReader.account.IAccountChangeCallback;

public class AccountChangeCallback implements IAccountChangeCallback {
    /**
     * Kept so the callback can reach the owning login model; neither method reads it.
     */
    public final LoginModel model;
    public boolean flag;
    public Object lock;

    public AccountChangeCallback(LoginModel model) {
        this.model = model;
        lock = new Object();
    }

    @Override
    public boolean onBeforeAccountChange(String oldAccount, String newAccount) {
        return true;
    }

    @Override
    public boolean onAfterAccountChange(String oldAccount, String newAccount) {
        return false;
    }
}
