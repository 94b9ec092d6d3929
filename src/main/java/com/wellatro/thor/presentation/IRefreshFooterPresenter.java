/*
 * Presenter contract for a refresh footer view showing loading, no-more or error tips, each passed
 * as an int, and switching loading more on or off.
 */
package com.wellatro.thor.presentation;

import com.wellatro.cleanmvp.IPresenter;

import unnamed.RefreshFooter;

public interface IRefreshFooterPresenter extends IPresenter {
    // The footer view
    interface FooterView<Presenter extends IRefreshFooterPresenter> extends IPresenter.IView, RefreshFooter {
        void showLoadingTip(int tip);

        void showNoMoreTip(int tip);

        void showErrorTip(int tip);

        void onDestroy();

        void setAllowLoadMore(boolean b);
    }
}
