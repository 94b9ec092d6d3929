/*
 * Gathers package names and labels of user-installed (non-system) apps plus a few device fields,
 * gated by the static enabled switch and, in most queries, AppFlags.isReady().
 * getInstalledAppsInfo and getAppsInfo build a comma-joined package list followed by key=value
 * pairs. As a side effect they cache the joined labels in appLabels, which getAppLabels reuses and
 * rebuilds only when empty. getAppsInfo skips the readiness check, and getRunningPackages ignores
 * both gates.
 */
package unnamed;

import android.app.ActivityManager;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.text.TextUtils;

import java.util.List;

public final class AppListUtil
{
  /**
   * False until setEnabled(true); while false, the gated queries return "" or false without
   * touching the package manager.
   */
  public static boolean enabled;
  /**
   * Comma-joined labels with the trailing comma removed. It is "" when no user app was found and
   * is rewritten by each info call.
   */
  public static String appLabels;
  
  public static void setEnabled(boolean value)
  {
    enabled = value;
  }
  
  public static boolean isPackageInstalled(String packageName)
  {
    if (TextUtils.isEmpty(packageName)) {
      return false;
    }
    if (!enabled) {
      return false;
    }
    if (!AppFlags.isReady()) {
      return false;
    }
    PackageManager packageManager = AppContext2.getPackageManager();
    try
    {
      // Absence is reported through NameNotFoundException, so the returned info itself is never
      // read.
      packageManager.getApplicationInfo(packageName, 128);
      return true;
    }
    catch (PackageManager.NameNotFoundException e)
    {
      return false;
    }
  }
  
  public static String getInstalledAppsInfo()
  {
    if (!enabled) {
      return "";
    }
    if (!AppFlags.isReady()) {
      return "";
    }
    try
    {
      PackageManager packageManager = AppContext2.getPackageManager();
      List<ApplicationInfo> apps = packageManager.getInstalledApplications(128);
      StringBuilder info = new StringBuilder();
      StringBuilder labels = new StringBuilder();
      // A null or empty app list appends nothing and falls through to the final return of "".
      if ((apps != null) && (!apps.isEmpty()))
      {
        for (ApplicationInfo app : apps)
        {
          // skip system apps
          if ((app.flags & 0x1) == 0)
          {
            info.append(app.packageName).append(',');
            labels.append(app.loadLabel(packageManager)).append(',');
          }
        }
        // Trims the trailing comma: "A,B," has its last comma at 3 and becomes "A,B". With no
        // labels lastIndexOf gives -1 and the cache becomes "".
        int lastComma = labels.lastIndexOf(",");
        if (lastComma > 0) {
          appLabels = labels.substring(0, lastComma);
        } else {
          appLabels = "";
        }
        // Device fields follow the package list, which keeps its trailing comma, e.g.
        // "a.b,c.d,lbs=L,device_name=M,os=O,distribution_channel=C,".
        appendParam(info, "lbs", ConfigValues.getMeasuredLabel());
        appendParam(info, "device_name", Build.MODEL);
        appendParam(info, "os", Build.VERSION.RELEASE);
        appendParam(info, "distribution_channel", AppChannelUtil.getChannel());
        return info.toString();
      }
    }
    catch (Exception e) {}
    return "";
  }
  
  public static String getRunningPackages()
  {
    String result = "";
    try
    {
      ActivityManager activityManager = (ActivityManager)ContextHolder4.getCurrentContext().getSystemService("activity");
      if (activityManager == null) {
        return "";
      }
      // Integer.MAX_VALUE asks for every task the system will report. Because result is assigned
      // only after the loop, a failure anywhere returns "".
      List<ActivityManager.RunningTaskInfo> tasks = activityManager.getRunningTasks(2147483647);
      StringBuilder builder = new StringBuilder();
      for (ActivityManager.RunningTaskInfo task : tasks) {
        builder.append(task.topActivity.getPackageName()).append(',');
      }
      result = builder.toString();
    }
    catch (Exception e) {}
    return result;
  }
  
  public static String getAppLabel(String packageName)
  {
    if (!enabled) {
      return "";
    }
    if (TextUtils.isEmpty(packageName)) {
      // An empty name, or one that matches no user app, gives null, while the disabled and
      // not-ready cases give "".
      return null;
    }
    if (!AppFlags.isReady()) {
      return "";
    }
    PackageManager packageManager = AppContext2.getPackageManager();
    for (ApplicationInfo app : packageManager.getInstalledApplications(128))
    {
      if (((app.flags & 0x1) == 0) && (packageName.equals(app.packageName))) {
        return app.loadLabel(packageManager).toString();
      }
    }
    return null;
  }
  
  public static String getAppLabels()
  {
    if (!enabled) {
      return "";
    }
    if (!AppFlags.isReady()) {
      return "";
    }
    // Reuses labels cached by an earlier info call. Unlike the info methods, this scan has no try,
    // so package manager errors reach the caller.
    if (TextUtils.isEmpty(appLabels))
    {
      PackageManager packageManager = AppContext2.getPackageManager();
      List<ApplicationInfo> apps = packageManager.getInstalledApplications(128);
      StringBuilder builder = new StringBuilder();
      for (ApplicationInfo app : apps)
      {
        if ((app.flags & 0x1) == 0) {
          builder.append(app.loadLabel(packageManager)).append(',');
        }
      }
      int lastComma = builder.lastIndexOf(",");
      if (lastComma > 0) {
        appLabels = builder.substring(0, lastComma);
      } else {
        appLabels = "";
      }
    }
    return appLabels;
  }
  
  public static String getAppsInfo()
  {
    if (!enabled) {
      return "";
    }
    try
    {
      PackageManager packageManager = AppContext2.getPackageManager();
      List<ApplicationInfo> apps = packageManager.getInstalledApplications(128);
      StringBuilder info = new StringBuilder();
      StringBuilder labels = new StringBuilder();
      if ((apps != null) && (!apps.isEmpty()))
      {
        for (ApplicationInfo app : apps)
        {
          if ((app.flags & 0x1) == 0)
          {
            info.append(app.packageName).append(',');
            labels.append(app.loadLabel(packageManager)).append(',');
          }
        }
        int lastComma = labels.lastIndexOf(",");
        if (lastComma > 0) {
          appLabels = labels.substring(0, lastComma);
        } else {
          appLabels = "";
        }
        appendParam(info, "lbs", ConfigValues.getMeasuredLabel());
        appendParam(info, "device_name", Build.MODEL);
        appendParam(info, "os", Build.VERSION.RELEASE);
        appendParam(info, "distribution_channel", AppChannelUtil.getChannel());
        return info.toString();
      }
    }
    catch (Exception e) {}
    return "";
  }
  
  /**
   * A null value is written as empty, e.g. ("os", null) appends "os=,".
   */
  public static void appendParam(StringBuilder builder, String key, String value)
  {
    if (value == null) {
      value = "";
    }
    builder.append(key).append('=').append(value).append(',');
  }
}
