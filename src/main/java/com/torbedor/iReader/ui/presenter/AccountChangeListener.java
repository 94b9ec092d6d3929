/*
 * Account-change callback that SearchKeysPresenter creates with itself and adds to Account in its
 * onCreate; both the before-change and after-change hooks return false for any pair of user names.
 */
package com.torbedor.iReader.ui.presenter;

import com.torbedor.iReader.account.IAccountChangeCallback;

public class AccountChangeListener implements IAccountChangeCallback {
    public final SearchKeysPresenter presenter;

    public AccountChangeListener(SearchKeysPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public boolean onBeforeAccountChange(String oldUserName, String newUserName) {
        return false;
    }

    @Override
    public boolean onAfterAccountChange(String oldUserName, String newUserName) {
        if (!presenter.isViewAttached()) {
        }
        return false;
    }
}
