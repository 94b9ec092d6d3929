/*
 * Registers the given header as this presenter's view through the base class setView.
 */
package com.wellatro.refreshcomponent;

import com.wellatro.refreshcomponent.base.BaseRefreshHeaderPresenter;

public class RefreshHeaderPresenter extends BaseRefreshHeaderPresenter {
    public void bindHeader(RefreshHeader header) {
        super.setView(header);
    }
}
