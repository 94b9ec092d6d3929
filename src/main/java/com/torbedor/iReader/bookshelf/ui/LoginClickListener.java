/*
 * With an account that has a token, a click opens the online account page. Otherwise it starts the
 * login activity for a result with request code 28672, tagged with its entry source, and applies a
 * slide animation. The fragment starts that activity, so the result comes back to the fragment.
 */
package com.torbedor.iReader.bookshelf.ui;

import android.content.Intent;
import android.view.View;

import com.chaozh.iReaderFree.R;
import com.torbedor.iReader.account.Account;
import com.torbedor.iReader.account.LoginEntrySource;
import com.torbedor.iReader.account.Login.ui.LoginActivity;
import com.torbedor.iReader.app.URL;
import com.torbedor.iReader.Entrance.OnlineNavigator;
import com.torbedor.iReader.tools.Util;

public class LoginClickListener implements View.OnClickListener {
    public LoginClickListener(BookShelfFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        if (Account.getInstance().hasAccount() && Account.getInstance().hasToken()) {
            OnlineNavigator.openOnlineFromActivityWithRight(fragment.getActivity(), URL.appendURLParamNoSign(URL.URL_ONLINE_ACCOUNT + "&to=login"), "");
        } else {
            Intent intent = new Intent(fragment.getActivity(), LoginActivity.class);
            // Tells the login screen which entry point launched it.
            intent.putExtra("LauncherBy", LoginEntrySource.Person);
            fragment.startActivityForResult(intent, 28672);
            // Runs after startActivityForResult, because a pending transition applies to the
            // activity start that was just made.
            Util.overridePendingTransition(fragment.getActivity(), R.anim.push_left_in, R.anim.options_panel_out);
        }
    }

    public final BookShelfFragment fragment;
}
