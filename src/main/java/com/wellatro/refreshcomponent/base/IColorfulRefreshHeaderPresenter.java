/*
 * Extends the header presenter contract with a prepare step and a view that accepts a tint color.
 */
package com.wellatro.refreshcomponent.base;

import com.wellatro.thor.presentation.IRefreshHeaderPresenter;

public interface IColorfulRefreshHeaderPresenter extends IRefreshHeaderPresenter {

    interface ColorfulHeaderView extends HeaderView {
        void setHeaderColor(int color);
    }

    void prepare();
}
