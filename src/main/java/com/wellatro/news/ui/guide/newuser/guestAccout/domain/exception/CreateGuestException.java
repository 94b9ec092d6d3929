package com.wellatro.news.ui.guide.newuser.guestAccout.domain.exception;

import unnamed.LoginResult;

public class CreateGuestException extends Exception {

    public static final long serialVersionUID = 5709193212545254677L;
    /**
     * May be null; the presenter then reports error code -1.
     */
    public final LoginResult loginResponse;

    public CreateGuestException(LoginResult loginResponse) {
        this.loginResponse = loginResponse;
    }
}
