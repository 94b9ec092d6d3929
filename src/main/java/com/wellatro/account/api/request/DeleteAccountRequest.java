package com.wellatro.account.api.request;

/**
 * Deletes the logged-in account (user/delete); the account is the session of the request, so there are no parameters.
 */
public class DeleteAccountRequest extends AccountRequest {

    public DeleteAccountRequest() {

    }
}
