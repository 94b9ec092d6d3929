package com.torbedor.iReader.account;

/**
 * Hears a sign-in: its start and its result (json of the answer, error, the user name, whether a
 * default account was used and whether a dialog must follow).
 */
public interface AccountCallback {

    void onLoginStart();

    void onLoginResult(boolean isSuccess, String json, int errorCode, String errorMsg, String userName,
                       boolean isAccountDef, boolean needDialog);
}
