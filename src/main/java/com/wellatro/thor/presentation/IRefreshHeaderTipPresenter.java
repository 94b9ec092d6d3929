/*
 * Presenter contract for a header tip view that takes refresh tip text and a resume callback, on
 * top of DelayedRefreshView.
 */
package com.wellatro.thor.presentation;

import com.wellatro.cleanmvp.IPresenter;

import unnamed.DelayedRefreshView;

public interface IRefreshHeaderTipPresenter extends IPresenter {

    interface HeaderTipView extends IPresenter.IView, DelayedRefreshView {

        /**
         * set the refresh tip text
         */
        void setRefreshTip(String tip);

        void onResume();

    }
}
