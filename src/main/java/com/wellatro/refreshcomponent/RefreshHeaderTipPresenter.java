/*
 * Links a tip view to this presenter through the base setView, and also keeps it in the inherited
 * tip field.
 */
package com.wellatro.refreshcomponent;

import com.wellatro.refreshcomponent.base.BaseRefreshHeaderTipPresenter;

public class RefreshHeaderTipPresenter extends BaseRefreshHeaderTipPresenter {
    public void bindTip(RefreshHeaderTip tip) {
        super.setView(tip);
        this.tip = tip;
    }
}
