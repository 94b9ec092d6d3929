/*
 * Presenter contract for a refresh header view that adds destroy, pause and resume callbacks to
 * RefreshHeader2.
 */
package com.wellatro.thor.presentation;

import com.wellatro.cleanmvp.IPresenter;

import unnamed.RefreshHeader2;

public interface IRefreshHeaderPresenter extends IPresenter {
    @SuppressWarnings("unused")
    interface HeaderView extends IPresenter.IView, RefreshHeader2 {
        void onDestroy();

        void onPause();

        void onResume();
    }
}
