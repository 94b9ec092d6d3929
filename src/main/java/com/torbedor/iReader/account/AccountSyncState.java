package com.torbedor.iReader.account;

/**
 * Whether the account's state was synchronised with the server since the last change.
 */
public interface AccountSyncState {

    void markSync();

    boolean isSynced();
}
