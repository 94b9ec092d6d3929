/*
 * Opens the order page after login for LoginDialogListener. It builds the same URL as
 * EntranceNavigator.openOrderPage, unsigned and with an empty pinned parameter, and starts it from
 * the listener's activity.
 */
package com.torbedor.iReader.Entrance;

import com.torbedor.iReader.app.URL;
import com.torbedor.iReader.plugin.dync.PluginLauncher;
import com.torbedor.iReader.tools.Util;

public class OrderPageRunnable implements Runnable {

  public final LoginDialogListener listener;

  public OrderPageRunnable(LoginDialogListener listener) {
    super();
    this.listener = listener;
  }

  @Override
  public void run() {


    String url = URL.appendURLParamNoSign(URL.URL_MY_ORDER);

    String path = Util.pinUrlParam(url, "");

    PluginLauncher.startActivityOrFragment(listener.activity, path, null);

  }
}
