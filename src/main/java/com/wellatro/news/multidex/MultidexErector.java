/*
 * Blocks the calling thread in the main process below API 21 until a helper thread reports that
 * the dex loading screen has finished. It then records the result in shared preferences, so later
 * starts with the same version code skip the wait. erectDex starts DexInstallDeamonThread, which
 * prepares a Looper, launches DexLoadActivity with a Messenger on its Handler, and loops. The
 * first message sets sCompleted, wakes sLock and writes the preferences. The waiting thread then
 * quits that looper. The process name and version code are cached in static fields.
 */
package com.wellatro.news.multidex;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.Messenger;
import android.text.TextUtils;

import java.util.concurrent.atomic.AtomicBoolean;

public class MultidexErector {
  public static String sCurrentProcessName;
  public static int sCurrentVersion;

  public static final String PROCESS_SUFFIX_LOAD_DEX = ":loaddex";
  public static final String MULTIDEX_INSTALL = "multidex.install";
  public static final Object sLock = new Object();
  /**
   * Set only by the helper thread's handler, and read by erectDex both outside and inside sLock.
   */
  public static final AtomicBoolean sCompleted = new AtomicBoolean();

  public static void erectDex(Context context) {
    if (shouldWaitForMultidex(context)) {
      DexInstallDeamonThread deamonThread = new DexInstallDeamonThread(context);
      deamonThread.start();
      // This loop re-checks the flag, so an interrupt or a wakeup without completion waits again.
      // The flag is checked once more under the lock, so a completion just before it is not missed.
      while (!sCompleted.get()) {
        synchronized (sLock) {
          try {
            if (!sCompleted.get()) {
              sLock.wait();
            }
          } catch (InterruptedException e) {
            e.printStackTrace();
          }
        }
      }

      // The handler ran on this thread's looper before the flag was set, so mLooper is already
      // assigned and quitting it lets run() return.
      deamonThread.exit();
    }
  }

  public static int getCurrentApplicationVersion(Context context) {
    // Zero means not fetched yet. If the lookup fails, the value stays 0 and the next call tries
    // again.
    if (sCurrentVersion == 0) {
      try {
        PackageInfo info =
            context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        if (info != null) {
          sCurrentVersion = info.versionCode;
        }
      } catch (PackageManager.NameNotFoundException e) {
        e.printStackTrace();
      }
    }

    return sCurrentVersion;
  }

  /* Caching current name of <b>this</b> process */
  public static String getCurrentProcessName(Context context) {
    // The name is cached only when a matching pid is found, so a null result repeats the lookup on
    // the next call.
    if (!TextUtils.isEmpty(sCurrentProcessName)) {
      return sCurrentProcessName;
    }

    try {
      int pid = android.os.Process.myPid();
      ActivityManager manager =
          (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);

      // get all running application processes of system
      for (ActivityManager.RunningAppProcessInfo processInfo : manager.getRunningAppProcesses()) {
        if (processInfo.pid == pid) {
          sCurrentProcessName = processInfo.processName;
          return processInfo.processName;
        }
      }
    } catch (Exception e) {
      e.printStackTrace();
    }

    return null;
  }

  public static boolean isMainProcess(Context context) {
    String processName = getCurrentProcessName(context);
    // Names with a colon belong to secondary processes. For package "com.x", "com.x" gives true
    // and "com.x:loaddex" gives false.
    if (processName != null && processName.contains(":")) {
      return false;
    } else {
      return processName != null && processName.equals(context.getPackageName());
    }
  }

  public static boolean shouldWaitForMultidex(Context context) {
    if (Build.VERSION.SDK_INT >= 21 || !isMainProcess(context)) {
      // Only the main process below API 21 needs to wait for the dex install
      return false;
    }
    SharedPreferences preferences = context.getSharedPreferences(MULTIDEX_INSTALL, 0);
    // A stored version that differs from the current one forces a wait even when isready is true.
    // Examples are 0 on first run, or a stored 41 after an update to 42.
    if (preferences.getInt("multidex-app-version", 0)
        != getCurrentApplicationVersion(context)) {
      return true;
    }
    return !preferences.getBoolean("multidex-isready", false);
  }

  public static class DexInstallDeamonThread extends Thread {
    public final Context mContext;
    public Handler mHandler;

    public DexInstallDeamonThread(Context context) {
      super("multidex-installer");
      this.mContext = context;
    }

    public Looper mLooper;

    public void exit() {
      if (null == mLooper) {
        return;
      }

      mLooper.quit();
    }

    @Override public void run() {
      super.run();

      Looper.prepare();
      mLooper = Looper.myLooper();

      // The no-argument Handler binds to this thread's looper, which is why it is created after
      // Looper.prepare().
      mHandler = new Handler() {
        @Override public void handleMessage(Message msg) {
          // The flag is set before notifyAll, so the waiter's re-check under the lock sees
          // completion and leaves its loop.
          sCompleted.set(true);
          synchronized (sLock) {
            sLock.notifyAll();
          }

          SharedPreferences.Editor editor =
              mContext.getSharedPreferences(MULTIDEX_INSTALL, 0).edit();
          editor.putInt("multidex-app-version", getCurrentApplicationVersion(mContext));
          editor.putBoolean("multidex-isready", true);
          editor.apply();
        }
      };

      // Dex Load Activity will handle message from this messenger
      Messenger messenger = new Messenger(mHandler);
      Intent intent = new Intent(mContext, DexLoadActivity.class);
      // NEW_TASK is needed because the context may not be an Activity.
      intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
      intent.putExtra("MESSENGER", messenger);

      mContext.startActivity(intent);

      // Blocks here, handling the Messenger's message, until exit() quits the looper.
      Looper.loop();
    }
  }
}
