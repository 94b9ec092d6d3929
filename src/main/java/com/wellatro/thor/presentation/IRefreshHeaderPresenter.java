package com.wellatro.thor.presentation;

import com.wellatro.cleanmvp.IPresenter;

import unnamed.PullRefreshHeader;

public interface IRefreshHeaderPresenter extends IPresenter {
    /**
     * Suppresses unused warnings for the lifecycle methods declared below.
     */
    @SuppressWarnings("unused")
    interface HeaderView extends IPresenter.IView, PullRefreshHeader {
        void onDestroy();

        void onPause();

        void onResume();
    }
}
