/*
 * Routes to the cloud shelf, the cloud notes and the order page, opening each directly when
 * Account reports a login. Otherwise showLoginDialog shows a prompt whose LoginDialogListener
 * carries one of the ACTION_ codes. That listener then either starts LoginLauncher.loginThen with
 * a runnable that opens the target, or opens the note list.
 */
package com.torbedor.iReader.Entrance;

import android.app.Activity;
import android.content.Intent;

import com.chaozh.iReaderFree.R;
import com.torbedor.iReader.account.Account;
import com.torbedor.iReader.account.LoginLauncher;
import com.torbedor.iReader.app.URL;
import com.torbedor.iReader.app.ui.ActivityBase;
import com.torbedor.iReader.cloud3.ui.ActivityMyCloudNoteList;
import com.torbedor.iReader.plugin.PluginRely;
import com.torbedor.iReader.plugin.dync.PluginLauncher;
import com.torbedor.iReader.task.TaskMgr;
import com.torbedor.iReader.tools.Util;

public class EntranceNavigator {

  /**
   * Codes 1 to 3 tell LoginDialogListener which page to open after the dialog; they are compared
   * by value, so each must stay distinct.
   */
  public static int ACTION_CLOUD = 1;
  public static int ACTION_NOTE = 2;
  public static int ACTION_ORDER = 3;


  public static void openCloud(final Activity activity) {


    if (activity == null)
      return;

    if (!Account.getInstance().isLogin()) {
      showLoginDialog(activity, ACTION_CLOUD);
    }
    else {
      // Records feature task 3 with TaskMgr before the cloud fragment opens; LoginSuccessRunnable
      // records the same task after login.
      TaskMgr.getInstance().addFeatureTask(3);

      PluginRely.startActivityOrFragmentForResult(activity, PluginLauncher.buildFragmentUrl("CloudFragment"), null, 0, true);
    }

  }

  public static void openCloudNotes(final Activity activity) {

    if (activity == null)
      return;

    if (!Account.getInstance().isLogin()) {
      showLoginDialog(activity, ACTION_NOTE);
    }
    else {
      // Request code 36864 is also used by startCloudNoteList, so the results of both arrive under
      // one code.
      activity.startActivityForResult(new Intent(activity, ActivityMyCloudNoteList.class), 36864);
      Util.overridePendingTransition(activity, R.anim.push_left_in, R.anim.push_left_out);
    }
  }


  public static void openOrderPage(final Activity activity) {

    if (activity == null)
      return;

    if (!Account.getInstance().isLogin()) {
      showLoginDialog(activity, ACTION_ORDER);
    }
    else {
      String url = URL.appendURLParamNoSign(URL.URL_MY_ORDER);

      String path = Util.pinUrlParam(url, "");

      PluginLauncher.startActivityOrFragment(activity, path, null);
    }
  }

	/*
	 * 登录并进入云书架的流程：
	 * 1. 启动登录页面
	 * 2. 使用runnable执行task任务并打开云书架
	 * 
	 */
  public static void promptLoginForCloud(final Activity activity) {
    loginAndOpenCloud(activity);
  }

  public static void openCloudNoteList(final Activity activity) {
    startCloudNoteList(activity);
  }

  /**
   * LoginLauncher.loginThen is handed a LoginSuccessRunnable, which marks the first login and
   * opens the cloud fragment.
   */
  public static void loginAndOpenCloud(final Activity activity) {

    Runnable runnable = new LoginSuccessRunnable(activity);

    LoginLauncher.loginThen(activity, runnable);
  }

  /**
   * Makes no null or login check, so callers must pass a live activity.
   */
  public static void startCloudNoteList(final Activity activity) {

    activity.startActivityForResult(new Intent(activity, ActivityMyCloudNoteList.class), 36864);
    Util.overridePendingTransition(activity, R.anim.push_left_in, R.anim.push_left_out);
  }

  // 显示登录对话框
  public static void showLoginDialog(final Activity activity, int action) {
    // The dialog controller belongs to ActivityBase, so for any other activity no prompt appears
    // and the call does nothing.
    if (!(activity instanceof ActivityBase)) {
      return;
    }

    ActivityBase act = (ActivityBase) activity;
    // The listener is set before showDialog, so the footer event reaches a LoginDialogListener
    // that holds this action.
    act.getAlertDialogController().setListenerResult(new LoginDialogListener(action, activity));
    String title = activity.getString(R.string.login_tip);
    String message = activity.getString(R.string.cloud_bind_phone_msg);
    act.getAlertDialogController().showDialog(activity, message, title, R.array.alert_cloud_login);
  }

}
