/*
 * Bridges global account-change notifications to the presenter: once a switch finishes it reloads
 * mine data straight from the network, and both hooks return false.
 */
package com.torbedor.iReader.ui.presenter;

import com.torbedor.iReader.account.IAccountChangeCallback;
import com.torbedor.net.NetRequest.CachePolicy;

public class AccountChangeCallback implements IAccountChangeCallback {
    public final MinePresenter presenter;

    public AccountChangeCallback(MinePresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public boolean onBeforeAccountChange(String userName, String newUserName) {
        return false;
    }

    @Override
    public boolean onAfterAccountChange(String userName, String newUserName) {
        // Runs before the attach check below, which is harmless because bindMineData does nothing
        // while the view is detached.
        presenter.bindMineData(CachePolicy.NET_ONLY);
        if (presenter.isViewAttached()) {
            if (userName != null && userName.equals(newUserName)) {

            }
        }
        return false;
    }
}
