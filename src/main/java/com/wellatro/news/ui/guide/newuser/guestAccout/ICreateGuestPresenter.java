/*
 * Defines the contract between the guest-login presenter and its callers. A view is told when
 * guest creation starts, succeeds or fails, and a listener gets the same three events plus the
 * request that started them. EmptyGuestLoginListener supplies no-op start and failure callbacks,
 * so a subclass need only handle success.
 */
package com.wellatro.news.ui.guide.newuser.guestAccout;

import android.content.Context;

import com.wellatro.cleanmvp.IPresenter;

import unnamed.ChannelQuery;
import unnamed.LoginError;

public interface ICreateGuestPresenter extends IPresenter {

    interface CreateGuestView extends IPresenter.IView {
        /** The screen the guest login runs for. */
        Context context();

        void createGuestStartView();

        void createGuestSuccessView(LoginError loginResponse);

        void createGuestFailedView(LoginError loginResponse);
    }

    interface GuestLoginListener {
        void onLoginStart();

        void onLoginSucceeded(ChannelQuery loginRequest, LoginError loginResult);

        void onLoginFailed(ChannelQuery loginRequest, LoginError loginResult);
    }

    abstract class EmptyGuestLoginListener implements GuestLoginListener {
        @Override
        public void onLoginStart() {
        }

        @Override
        public void onLoginFailed(ChannelQuery loginRequest, LoginError loginResult) {
        }
    }
}
