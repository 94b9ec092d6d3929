/*
 * Enum of login stages; no behaviour is attached to these constants here.
 */
package com.torbedor.iReader.account;

public enum  LoginStep {
    LOGIN,
    CHANGE_PWD,
    BIND_PHONE,
    NEED_VERIFY,
    NEED_BIND
}
