/*
 * Opens ActivityWeb for a URL, as a Runnable that OnlineNavigator.openWebPageImmediate posts with
 * runOnUiThread. It matches WebPageRunnable except for an added "immediate" extra, which it sets
 * to false.
 */
package com.torbedor.iReader.Entrance;

import android.app.Activity;
import android.content.Intent;

import com.torbedor.iReader.online.ui.ActivityWeb;
import com.torbedor.iReader.tools.Util;

public final class ImmediateWebRunnable implements Runnable {

  public final Activity activity;
  public final String strURL;
  public final boolean hasDownloadManager;

  public ImmediateWebRunnable(Activity activity, String strURL, boolean hasDownloadManager) {
    super();
    this.activity = activity;
    this.strURL = strURL;
    this.hasDownloadManager = hasDownloadManager;
  }

  @Override
  public void run() {
    Intent intent;
    intent = new Intent(activity, ActivityWeb.class);
    intent.putExtra("url", strURL);
    intent.putExtra("haveDownloadManager", hasDownloadManager);
    intent.putExtra("immediate", false);
    // Request code 24576 is shared with WebPageRunnable, so the caller's result handling sees both
    // alike.
    activity.startActivityForResult(intent, 24576);
    Util.setStartActivitTransition(activity);
  }

}
