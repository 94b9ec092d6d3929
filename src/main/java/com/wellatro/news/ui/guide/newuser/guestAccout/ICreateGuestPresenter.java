package com.wellatro.news.ui.guide.newuser.guestAccout;

import com.wellatro.cleanmvp.IPresenter;

import unnamed.LoginRequest;
import unnamed.LoginResult;

/**
 * Presenter for creating a guest account, reporting to a view and to an optional listener.
 */
public interface ICreateGuestPresenter extends IPresenter {

    interface CreateGuestView extends IPresenter.IView {
        void createGuestStartView();

        void createGuestSuccessView(LoginResult loginResponse);

        void createGuestFailedView(LoginResult loginResponse);
    }

    interface GuestLoginListener {
        void onLoginStart();

        void onLoginSucceeded(LoginRequest loginRequest, LoginResult loginResult);

        void onLoginFailed(LoginRequest loginRequest, LoginResult loginResult);
    }

    /**
     * Subclasses need only implement onLoginSucceeded; start and failure callbacks default to
     * no-ops.
     */
    abstract class EmptyGuestLoginListener implements GuestLoginListener {
        @Override
        public void onLoginStart() {
        }

        @Override
        public void onLoginFailed(LoginRequest loginRequest, LoginResult loginResult) {
        }
    }
}
