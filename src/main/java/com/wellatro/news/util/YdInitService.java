/*
 * Runs one-time app startup on the IntentService worker thread when an intent carries the
 * application_init extra, starting AppManager and, if the stored Network_Connection_Warning
 * preference is true, network services and main-thread follow-up work.
 */
package com.wellatro.news.util;

import android.app.IntentService;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import cn.shuzilm.core.Main;

import com.wellatro.news.HipuApplication;

import unnamed.AppConfig;
import unnamed.AppManager;
import unnamed.Logger;
import unnamed.PostInitRunnable;
import unnamed.PreferenceStore;

public class YdInitService
  extends IntentService
{
  public static final String TAG = YdInitService.class.getSimpleName();
  /**
   * Static and checked under the instance lock, so startup runs once per process even if the
   * service is recreated between intents.
   */
  private static boolean applicationInitialized = false;
  
  public YdInitService()
  {
    super("appInit");
  }
  
  private synchronized void applicationInit()
  {
    Logger.d(TAG, "⇠ applicationInit called.");
    if (!applicationInitialized)
    {
      applicationInitialized = true;
      AppManager.getInstance().start();
      boolean networkConnectionWarning = PreferenceStore.getBoolean("Network_Connection_Warning", Boolean.valueOf(false));
      HipuApplication application = HipuApplication.getInstance();
      // Network-dependent initialization only runs once the flag is set
      if (networkConnectionWarning) {
        application.initNetworkServices();
        Main.go(getBaseContext(), AppConfig.getKey(), null);
        // onHandleIntent runs off the main thread, so the follow-up runnable is posted to the main
        // looper.
        new Handler(Looper.getMainLooper()).post(new PostInitRunnable(this));
      }
    }
  }
  
  protected void onHandleIntent(Intent intent)
  {
    if (intent.getBooleanExtra("application_init", false)) {
      applicationInit();
    }
  }
}
