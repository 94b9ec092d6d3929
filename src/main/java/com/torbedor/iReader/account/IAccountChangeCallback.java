package com.torbedor.iReader.account;

/**
 * A screen or service that wants to know when the signed-in account changes. Before the change it
 * may veto it (false); after the change it reloads what belongs to the account.
 */
public interface IAccountChangeCallback {

    boolean onBeforeAccountChange(String oldUserName, String newUserName);

    boolean onAfterAccountChange(String oldUserName, String newUserName);
}
