/*
 * Adds a prepare step to the header tip presenter, which the tip view calls on resume and when
 * pulling starts.
 */
package com.wellatro.refreshcomponent.base;

import com.wellatro.thor.presentation.IRefreshHeaderTipPresenter;

public interface IBaseRefreshHeaderTipPresenter extends IRefreshHeaderTipPresenter {
    void prepare();

    interface HeaderTipView extends IRefreshHeaderTipPresenter.HeaderTipView {
        /**
         * 设置颜色
         */
        void setTipColor(int color);

    }
}
