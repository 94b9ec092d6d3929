/*
 * Presenter for the main tab that loads the search keywords shared through APP.mSearchKeys and
 * adds its account-change callback to Account when created. loadSearchKeys sends a request only
 * while that list is null, and SearchKeysHttpListener fills it and notifies this presenter's view.
 */
package com.torbedor.iReader.ui.presenter;

import android.os.Bundle;

import com.torbedor.iReader.account.Account;
import com.torbedor.iReader.account.IAccountChangeCallback;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.app.URL;
import com.torbedor.iReader.ui.fragment.MainTabFragment;
import com.torbedor.net.NetRequest;

public class SearchKeysPresenter extends FragmentPresenter<MainTabFragment> {
    /**
     * Created with the presenter and added to Account in onCreate.
     */
    public IAccountChangeCallback accountChangeListener = new AccountChangeListener(this);

    public SearchKeysPresenter(MainTabFragment view) {
        super(view);
    }

    public void loadSearchKeys() {
        // Any non-null list, even an empty one, counts as loaded, so no request is sent again.
        if (APP.mSearchKeys == null) {
            NetRequest mNetRequest = new NetRequest();
            mNetRequest.setEventListener(new SearchKeysHttpListener(this));
            mNetRequest.request(URL.appendURLParam(URL.URL_GET_SEARCH_KEYS));
        }
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        Account.getInstance().addAccountChangeCallback(accountChangeListener);
    }

}
