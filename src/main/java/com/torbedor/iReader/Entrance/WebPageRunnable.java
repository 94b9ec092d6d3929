/*
 * Opens ActivityWeb for a URL as a Runnable posted by OnlineNavigator.openWebPage through
 * runOnUiThread. The URL and the download-manager flag travel as the extras "url" and
 * "haveDownloadManager".
 */
package com.torbedor.iReader.Entrance;

import android.app.Activity;
import android.content.Intent;

import com.torbedor.iReader.online.ui.ActivityWeb;
import com.torbedor.iReader.tools.Util;

public final class WebPageRunnable implements Runnable {

  public final Activity activity;
  public final String strURL;
  public final boolean hasDownloadManager;

  public WebPageRunnable(Activity activity, String strURL, boolean hasDownloadManager) {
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
    // Request code 24576 matches ImmediateWebRunnable, and the start transition is applied after
    // the start request.
    activity.startActivityForResult(intent, 24576);
    Util.setStartActivitTransition(activity);
  }

}
