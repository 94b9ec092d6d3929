package com.wellatro.account.api.request;

/**
 * Sets a new password with the SMS code (user/reset-password): the password goes encrypted, with the hash of its key.
 */
public class ChangePasswordRequest extends AccountRequest {

    public ChangePasswordRequest(String mobile, String code, String encryptedPassword, String keyHash) {
        putEncoded("mobile", mobile);
        putEncoded("code", code);
        putEncoded("password", encryptedPassword);
        putEncoded("key", keyHash);
    }
}
