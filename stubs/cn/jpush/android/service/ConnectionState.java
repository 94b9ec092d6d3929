package cn.jpush.android.service;

/*
 * Stand-in for a part of the JPush SDK (not served, shrunk names): the push connection's state,
 * a connected, b disconnected.
 */
public enum ConnectionState {
    a, b
}
