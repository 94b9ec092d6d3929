/*
 * Handles the footer event of the login prompt on the account safety screen. On confirmation it
 * starts LoginActivity for a result, passing the login entry source, with a slide-in-from-bottom
 * transition.
 */
package com.torbedor.iReader.setting.ui;

import android.content.Intent;

import com.chaozh.iReaderFree.R;
import com.torbedor.iReader.account.Login.ui.LoginActivity;
import com.torbedor.iReader.account.LoginEntrySource;
import com.torbedor.iReader.tools.Util;
import com.torbedor.iReader.ui.view.widget.dialog.IDefaultFooterListener;

/**
 * 登录提示弹窗监听
 */
public class AccountSafeLoginListener implements IDefaultFooterListener {
    private final FragmentSettingAccountSafe fragment;
    private final LoginEntrySource launcher;

    public AccountSafeLoginListener(FragmentSettingAccountSafe fragment, LoginEntrySource launcher){
        this.fragment = fragment;
        this.launcher = launcher;
    }

    @Override
    public void onEvent(int event, Object obj) {
        // Event 1 returns at once; of the remaining values, only 11 starts the login screen.
        if(event == 1){
            return;
        }
        boolean confirmed = event == 11;

        if(confirmed){
            Intent i = new Intent(fragment.getActivity(), LoginActivity.class);
            i.putExtra("LauncherBy", launcher);
            // The activity's startActivityForResult is used, so the result returns to the hosting
            // activity under request code 28672, not to the fragment.
            fragment.getActivity().startActivityForResult(i, 28672);
            Util.overridePendingTransition(fragment.getActivity(), R.anim.push_bottom_in, R.anim.options_panel_out);
        }
    }

}
