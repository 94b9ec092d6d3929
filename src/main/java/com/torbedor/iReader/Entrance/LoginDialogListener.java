/*
 * Handles the footer event of the login dialog shown by EntranceNavigator.showLoginDialog. Only
 * event 11 leads anywhere. It then uses the stored action code to start the cloud login flow, open
 * the cloud note list, or log in and then show the order page.
 */
package com.torbedor.iReader.Entrance;

import android.app.Activity;

import com.torbedor.iReader.account.LoginLauncher;
import com.torbedor.iReader.ui.view.widget.dialog.IDefaultFooterListener;

public final class LoginDialogListener implements IDefaultFooterListener {

  public final int action;
  public final Activity activity;

  public LoginDialogListener(int action, Activity activity) {
    super();
    this.action = action;
    this.activity = activity;
  }

  @Override
  public void onEvent(int iEvent, Object objData) {

    boolean isLogin;

    // Event 1 and every other value leave isLogin false, so nothing follows.
    switch (iEvent) {
      case 1:
        isLogin = false; // 不做任何操作
        break;
      case 11:
        isLogin = true; // 登录
        break;
      default:
        isLogin = false;
        break;
    }

    if (isLogin) {
      if (action == EntranceNavigator.ACTION_CLOUD) {
        // 用户选择进入云书架
        EntranceNavigator.promptLoginForCloud(activity);
      }
      else if (action == EntranceNavigator.ACTION_NOTE) {
        // 用户选择进入云笔记
        EntranceNavigator.openCloudNoteList(activity);
      }
      else if (action == EntranceNavigator.ACTION_ORDER) {
        // OrderPageRunnable reads the activity back from this listener when it runs.
        LoginLauncher.loginThen(activity, new OrderPageRunnable(this));
      }
    }
  }
}
