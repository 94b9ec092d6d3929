/*
 * Enum naming where a login was started from; only the constant names, in declaration order, are
 * defined here.
 */
package com.torbedor.iReader.account;

/***
 * 从哪里登录
 *
 */
public enum LoginEntrySource {
    Unknow,
    Person,
    ExitApp,
    Cloud,
    QRCode,
    JSAuthor,
    JSSwitchUser,
    OpenAuthor,
    AppLock,
    OnlineShop,
    Welcome,
    JSChangePwd, JSBindPhone, MESSAGE, SEAT, SEARCH, ACCOUNTSAFE, SwitchUser, RESETSOFTPSW, ORDER, mLauncherBy, UserGift, CloudSync
}
