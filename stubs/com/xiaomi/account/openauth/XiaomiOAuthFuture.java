package com.xiaomi.account.openauth;

import android.accounts.OperationCanceledException;

import java.io.IOException;

/*
 * Stand-in for Xiaomi account OAuth's XiaomiOAuthFuture: the pending result of an OAuth call.
 */
public interface XiaomiOAuthFuture<V> {
    /** Blocks until the result is there. */
    V getResult() throws OperationCanceledException, IOException, XMAuthericationException;
}
