package com.wellatro.news.replugin.export.imp;

import android.os.Bundle;

import com.wellatro.news.data.HipuAccount;
import com.wellatro.news.plugexport.ILogin;
import com.wellatro.news.ui.guide.NormalLoginActivity;
import com.wellatro.news.ui.guide.NormalLoginPosition;

import unnamed.ContextHolder4;
import unnamed.UserDataStore;

/**
 * The host's "ILogin" binder for plugins: login opens the host's login screen, getLoginStatus
 * answers 1 when a user is logged in and 0 for a guest (or no account).
 */
public class LoginImp extends ILogin.Stub {

    @Override
    public void login(int action, Bundle bundle) {
        NormalLoginActivity.launch(ContextHolder4.getCurrentContext(), NormalLoginPosition.UNKNOW, true);
    }

    @Override
    public int getLoginStatus() {
        HipuAccount account = UserDataStore.getInstance().getAccount();
        return account != null && !account.isAnonymous() ? 1 : 0;
    }
}
