/*
 * Post-login step of openRecharge: passes URL_RECHARGE through PluginRely.appendURLParam, pins the
 * pk and pca parameters onto it, and opens the result through the presenter.
 */
package com.torbedor.iReader.ui.presenter;

import com.torbedor.iReader.app.URL;
import com.torbedor.iReader.plugin.PluginRely;
import com.torbedor.iReader.tools.Util;

public class RechargeRunnable implements Runnable {
    public final MinePresenter presenter;

    public RechargeRunnable(MinePresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void run() {
        String url = URL.URL_RECHARGE;
        url = PluginRely.appendURLParam(url);
        url = Util.pinUrlParam(url, "pk=CLI_recharge&pca=mine");
        presenter.openUrl(url);
    }
}
