/*
 * Runnable that opens the user info page through the plugin launcher on the presenter's activity.
 * It does nothing when the view or its activity is null.
 */
package com.torbedor.iReader.setting.ui;

import com.torbedor.iReader.app.URL;
import com.torbedor.iReader.plugin.dync.PluginLauncher;
import com.torbedor.iReader.tools.Util;

/**
 * 打开个人资料页面
 *
 */
public class UserInfoRunnable implements Runnable
{
    private final SettingPresenter presenter;

    public UserInfoRunnable(SettingPresenter presenter)
    {
        this.presenter = presenter;
    }

    @Override 
    public void run()
    {
        if (presenter.getView() == null || presenter.getView().getActivity() == null)
        {
            return;
        }
        // An empty parameter is appended to the user info URL through Util.pinUrlParam before
        // opening.
        String urlL = Util.pinUrlParam(URL.URL_USER_INFO, "");
        PluginLauncher.open(presenter.getView().getActivity(), urlL, null);
    }
}
