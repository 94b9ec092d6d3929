package com.wellatro.account.api.request;

import java.util.UUID;

/**
 * Creates or logs in the guest account named username (user/login-as-guest). secret is a fresh
 * random value; its signature goes in the body as tok, so the server can tell the request comes
 * from the app.
 */
public class GuestLoginRequest extends AccountRequest {

    public GuestLoginRequest(String username) {
        putEncoded("username", username);
        putEncoded("secret", UUID.randomUUID().toString().replace("-", ""));
    }

    /**
     * The channel the app was preset with by its distributor.
     */
    public GuestLoginRequest setPreservedChannel(String channel) {
        putEncoded("preserved_channel", channel);
        return this;
    }

    public GuestLoginRequest setAddress(String address) {
        putEncoded("address", address);
        return this;
    }
}
