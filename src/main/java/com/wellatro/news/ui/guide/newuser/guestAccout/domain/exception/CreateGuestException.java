/*
 * Carries the LoginError of a failed guest creation, so the error path can hand it to the view and
 * listener.
 */
package com.wellatro.news.ui.guide.newuser.guestAccout.domain.exception;

import unnamed.LoginError;

public class CreateGuestException extends Exception {

    public static final long serialVersionUID = 5709193212545254677L;
    public final LoginError loginResponse;

    public CreateGuestException(LoginError loginResponse) {
        this.loginResponse = loginResponse;
    }
}
