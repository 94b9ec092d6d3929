/*
 * Runs from EntranceNavigator.loginAndOpenCloud through LoginLauncher.loginThen. It stores
 * "first_login" as true, records feature task 3 with TaskMgr, and opens the cloud fragment through
 * PluginLauncher without asking for a result.
 */
package com.torbedor.iReader.Entrance;

import android.app.Activity;

import com.torbedor.iReader.DB.SPHelper;
import com.torbedor.iReader.plugin.dync.PluginLauncher;
import com.torbedor.iReader.task.TaskMgr;

public final class LoginSuccessRunnable implements Runnable {

  public final Activity activity;

  public LoginSuccessRunnable(Activity activity) {
    this.activity = activity;
  }

  @Override
  public void run() {


    SPHelper.getInstance().setBoolean("first_login", true);
    TaskMgr.getInstance().addFeatureTask(3);

    PluginLauncher.startActivityOrFragment(activity, PluginLauncher.buildFragmentUrl("CloudFragment"), null);
  }
}
