/*
 * Narrows the footer presenter contract so footer views here bind to this package's presenter
 * type.
 */
package com.wellatro.refreshcomponent.base;

import com.wellatro.thor.presentation.IRefreshFooterPresenter;

public interface IBaseRefreshFooterPresenter extends IRefreshFooterPresenter {
    interface FooterView<Presenter extends IBaseRefreshFooterPresenter> extends IRefreshFooterPresenter.FooterView<Presenter> {

    }
}
