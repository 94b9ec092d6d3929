/*
 * Opens the online store and web pages. Each path returns when there is no activity, calls
 * APP.clearBookStatus, and then either starts ActivityOnline with request code 4099 or posts a
 * runnable that starts ActivityWeb. ActivityOnline gets a URL plus optional extras. The runnable
 * is a WebPageRunnable or an ImmediateWebRunnable. Methods without an Activity parameter launch
 * from APP.getCurrActivity().
 */
package com.torbedor.iReader.Entrance;

import android.app.Activity;
import android.content.Intent;

import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.bookshelf.ui.ActivityBookShelf;
import com.torbedor.iReader.online.ui.ActivityOnline;
import com.torbedor.iReader.tools.Util;

public class OnlineNavigator {

  public static final String IS_ONLINE = "isOnline";


  /**
   * Same as openOnlineWithRight with an empty right string.
   */
  public static final void openOnline(String strURL) {
    openOnlineWithRight(strURL, "");
  }

  public static final void openOnlineWithRight(String strURL, String strRight) {

    Activity activity = APP.getCurrActivity();
    if (activity == null) {
      return;
    }
    // Book status is cleared on every path of this class before anything is launched.
    APP.clearBookStatus();

    Intent intent = new Intent(activity, ActivityOnline.class);
    intent.putExtra("url", strURL);
    intent.putExtra("rightStr", strRight);

    activity.startActivityForResult(intent, 4099);
    Util.setStartActivitTransition(activity);
  }

  /**
   * 跳转到指定的Activity 打开书城
   *
   * @param strURL
   * @param index
   * @param strRight
   */
  public static final void openOnlineAtNavi(String strURL, int index, String strRight) {
    Activity activity = APP.getCurrActivity();
    if (activity == null) {
      return;
    }
    APP.clearBookStatus();

    Intent intent = new Intent(activity, ActivityOnline.class);
    intent.putExtra("url", strURL);
    // naviIndex carries the caller's index; openOnlineWithOptions sends -1 under the same key.
    intent.putExtra("naviIndex", index);
    intent.putExtra("rightStr", strRight);

    activity.startActivityForResult(intent, 4099);
    Util.setStartActivitTransition(activity);
  }


  public static final void openOnlineFromActivityWithRight(Activity activity, String strURL, String strRight) {

    if (activity == null) {
      return;
    }

    APP.clearBookStatus();

    Intent intent = new Intent(activity, ActivityOnline.class);
    intent.putExtra("url", strURL);
    intent.putExtra("rightStr", strRight);

    activity.startActivityForResult(intent, 4099);
    Util.setStartActivitTransition(activity);
  }

  public static final void openOnlineFromActivity(Activity activity, String strURL) {

    if (activity == null) {
      return;
    }

    APP.clearBookStatus();

    Intent intent = new Intent(activity, ActivityOnline.class);
    intent.putExtra("url", strURL);

    activity.startActivityForResult(intent, 4099);
    Util.setStartActivitTransition(activity);
  }

  public static final void openWebPage(Activity activity, String strURL, boolean hasDownloadManager) {

    if (activity == null) {
      return;
    }

    APP.clearBookStatus();

    // runOnUiThread runs the runnable at once when called on the UI thread and queues it
    // otherwise, so this method can be called from any thread.
    activity.runOnUiThread(new WebPageRunnable(activity, strURL, hasDownloadManager));
  }

  /**
   * 打开网页页面，immediate 参数为 false
   *
   * @param activity
   * @param strURL
   * @param hasDownloadManager
   */
  public static final void openWebPageImmediate(Activity activity, String strURL, boolean hasDownloadManager, boolean isCommendForChild) {
    if (activity == null) {
      return;
    }

    APP.clearBookStatus();

    // Same as openWebPage, but the posted runnable also adds an "immediate" extra set to false.
    activity.runOnUiThread(new ImmediateWebRunnable(activity, strURL, hasDownloadManager));
  }

  public static final void openOnlineWithOptions(String strURL,
                                                 boolean isHomeCanClose,
                                                 boolean changeStandbyWeb,
                                                 String fromWhere,
                                                 boolean isAnimation) {
    Activity activity = APP.getCurrActivity();
    if (activity == null) {
      return;
    }
    APP.clearBookStatus();

    Intent intent = new Intent(activity, ActivityOnline.class);
    intent.putExtra("url", strURL);
    // naviIndex is fixed at -1 and the right string is empty; the three option arguments go under
    // "closeback", "backfrom" and "from".
    intent.putExtra("naviIndex", -1);
    intent.putExtra("rightStr", "");
    intent.putExtra("closeback", isHomeCanClose);
    intent.putExtra("backfrom", changeStandbyWeb);
    intent.putExtra("from", fromWhere);
    activity.startActivityForResult(intent, 4099);

    // isAnimation true uses the standard start transition, while false passes 0 and 0 so the
    // screen appears without animation.
    if (isAnimation) {
      Util.setStartActivitTransition(activity);
    }
    else {
      Util.overridePendingTransition(activity, 0, 0);
    }

    // A bookshelf caller is finished only after the start request has been made.
    if (activity instanceof ActivityBookShelf) {
      activity.finish();
    }
  }

}
