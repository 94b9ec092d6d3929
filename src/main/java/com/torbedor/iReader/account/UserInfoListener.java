package com.torbedor.iReader.account;

/**
 * Hears the request for the user's profile: start, and the result with the answer's data.
 */
public interface UserInfoListener {

    void onStart();

    void onResult(boolean success, Object data);
}
