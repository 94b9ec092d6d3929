/*
 * Answers whether runtime permissions, camera access and drawing over other apps are available,
 * reports permission-dialog outcomes, and opens a permission settings screen chosen by device
 * manufacturer. On API levels below 23 the permission checks report every permission as granted,
 * because runtime grants don't exist there. The nested ManufacturerSettings class routes on
 * Build.MANUFACTURER to a vendor activity or vendor app. When a vendor screen can't be launched,
 * the route falls back to the standard app-details settings page, and if that also fails a toast
 * is shown.
 */
package unnamed;

import android.app.AppOpsManager;
import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.hardware.Camera;
import android.net.Uri;
import android.os.Binder;
import android.os.Build;
import android.provider.Settings;
import android.support.v4.content.PermissionChecker;
import android.text.TextUtils;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.List;

public class PermissionHelper {
    public static boolean hasPhonePermission() {
        return hasPermission(PHONE_PERMISSION);
    }

    /**
     * Delegates to the manufacturer routing in ManufacturerSettings.openPermissionSettings.
     */
    public static void openManufacturerSettings() {
        ManufacturerSettings.openPermissionSettings();
    }

    /** Whether the permissions a game plugin needs, phone state and storage, are both held. */
    public static boolean hasPermissions() {
        return hasPhonePermission() && hasPermission("android.permission.WRITE_EXTERNAL_STORAGE");
    }

    public static boolean hasLocationPermission() {
        return hasPermission("android.permission.ACCESS_FINE_LOCATION");
    }

    public static boolean hasPermission(String permission) {
        // Below API 23 permissions are granted at install time, so true is returned without asking
        // the system.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return true;
        } else {
            Context context = ContextHolder4.getContext();
            // Apps targeting below API 23 are checked through PermissionChecker
            return context.getApplicationInfo().targetSdkVersion >= Build.VERSION_CODES.M ? context.checkSelfPermission(permission) == 0 : PermissionChecker.checkSelfPermission(context, permission) == 0;
        }
    }

    /**
     * For each phone, location or storage permission in the array, reports its current grant state
     * under a fixed dialog key. Other permissions are skipped. A repeated permission is reported
     * once per occurrence. Null or empty input reports nothing.
     */
    public static void reportPermissions(String[] permissions) {
        if (permissions != null && permissions.length != 0) {
            String[] requested = permissions;
            int count = permissions.length;

            for (int i = 0; i < count; ++i) {
                String permission = requested[i];
                if (PHONE_PERMISSION.equals(permission)) {
                    // The grant state comes from isPermissionGranted, not hasPermission, so the
                    // PermissionChecker path for apps targeting below 23 is not used here.
                    GuestEnterReporter.reportAuthorizationDialog("authority_call", isPermissionGranted(PHONE_PERMISSION));
                } else if ("android.permission.ACCESS_FINE_LOCATION".equals(permission)) {
                    GuestEnterReporter.reportAuthorizationDialog("authority_location", isPermissionGranted("android.permission.ACCESS_FINE_LOCATION"));
                } else if ("android.permission.WRITE_EXTERNAL_STORAGE".equals(permission)) {
                    GuestEnterReporter.reportAuthorizationDialog("authority_space", isPermissionGranted("android.permission.WRITE_EXTERNAL_STORAGE"));
                }
            }

        }
    }

    public static boolean canUseCamera() {
        // Only Meizu devices are probed; on every other device the camera is reported usable
        // without opening it.
        if (!SystemBarUtil2.isMeizuDevice()) {
            return true;
        } else {
            boolean usable = false;
            Camera camera = null;

            try {
                // Opening the camera and writing its own parameters back is the probe; if either
                // call throws, usable stays false.
                camera = Camera.open();
                camera.setParameters(camera.getParameters());
                usable = true;
            } catch (Exception e) {
                // opening or configuring failed, so the camera counts as unavailable
            } finally {
                // Released in finally, so a probe that opened the camera and then failed still
                // frees it.
                if (camera != null) {
                    camera.release();
                }
            }

            return usable;
        }
    }

    /**
     * Picks the check by API level: below 19 always true; 19 to 22 a reflective AppOpsManager
     * lookup; 23 to 25 Settings.canDrawOverlays; 26 and up checkOpNoThrow.
     */
    public static boolean canDrawOverlays(Context context) {
        int sdkInt = Build.VERSION.SDK_INT;
        if (sdkInt < 19) {
            return true;
        } else {
            Object serviceName;
            Object appOpsManager;
            Class clazz;
            Field field;
            Method checkOp;
            if (sdkInt < 23) {
                try {
                    // On 19 to 22 AppOpsManager is reached through reflection; any reflective
                    // failure, such as a missing field or method, lands in the catch and yields
                    // false.
                    clazz = Class.forName("android.content.Context");
                    field = clazz.getDeclaredField("APP_OPS_SERVICE");
                    field.setAccessible(true);
                    serviceName = field.get(clazz);
                    // A service name that isn't a String can't be passed to getSystemService, so
                    // the answer is false.
                    if (!(serviceName instanceof String)) {
                        return false;
                    } else {
                        appOpsManager = clazz.getMethod("getSystemService", new Class[]{String.class}).invoke(context, new Object[]{serviceName});
                        clazz = Class.forName("android.app.AppOpsManager");
                        field = clazz.getDeclaredField("MODE_ALLOWED");
                        field.setAccessible(true);
                        checkOp = clazz.getMethod("checkOp", new Class[]{Integer.TYPE, Integer.TYPE, String.class});
                        // 24 is the app op code for drawing over other apps
                        int mode = (Integer) checkOp.invoke(appOpsManager, new Object[]{Integer.valueOf(24), Integer.valueOf(Binder.getCallingUid()), context.getPackageName()});
                        // Allowed only if the returned mode equals the MODE_ALLOWED value read
                        // reflectively from AppOpsManager.
                        return mode == field.getInt(clazz);
                    }
                } catch (Exception e) {
                    return false;
                }
            } else if (sdkInt >= 26) {
                AppOpsManager appOps = (AppOpsManager) context.getSystemService("appops");
                // A missing AppOpsManager service counts as not allowed.
                if (appOps == null) {
                    return false;
                } else {
                    // 0 is AppOpsManager.MODE_ALLOWED; checkOpNoThrow returns an error mode
                    // instead of throwing when the check is denied.
                    return appOps.checkOpNoThrow("android:system_alert_window", android.os.Process.myUid(), context.getPackageName()) == 0;
                }
            } else {
                try {
                    // Covers API 23 to 25; any exception is logged and treated as not allowed.
                    return Settings.canDrawOverlays(context);
                } catch (Exception e) {
                    LogUtils3.logException(e);
                    return false;
                }
            }
        }
    }

    public static boolean isPermissionGranted(String permission) {
        // On API 23 and up this calls checkSelfPermission on the current context directly, with no
        // PermissionChecker branch for apps targeting below 23, unlike hasPermission.
        return Build.VERSION.SDK_INT < Build.VERSION_CODES.M || ContextHolder4.getCurrentContext().checkSelfPermission(permission) == 0;
    }

    /**
     * Phone-state permission string, shared by hasPhonePermission, reportPermissions and the grant
     * check inside it.
     */
    public static final String PHONE_PERMISSION = "android.permission.READ_PHONE_STATE";

    public static class ManufacturerSettings {
        public static Context getAppContext() {
            return ContextHolder4.getCurrentContext();
        }

        /**
         * Runs getprop and returns the first line it prints, a label such as V6 that
         * openXiaomiSettings compares. Returns null if the command throws IOException or prints
         * nothing.
         */
        public static String getMiuiVersion() {
            BufferedReader reader = null;

            String version;
            try {
                Process process = Runtime.getRuntime().exec("getprop ro.miui.ui.version.name");
                reader = new BufferedReader( new InputStreamReader( process.getInputStream()), 1024);
                version = reader.readLine();
            } catch (IOException e) {
                e.printStackTrace();
                return null;
            } finally {
                // Closing in finally releases the reader on both the success path and the
                // IOException path.
                KeyboardUtils.closeQuietly(reader);
            }

            return version;
        }

        public static void openYulongSettings() {
            openAppSettingsIfNeeded("com.yulong.android.security:remote");
        }

        public static void openVivoSettings() {
            openAppSettingsIfNeeded("com.bairenkeji.icaller");
        }

        public static void openXiaomiSettings(String packageName) {
            String miuiVersion = getMiuiVersion();
            Intent intent = new Intent();
            // NEW_TASK lets startActivity work from a non-activity context, which getAppContext
            // may return; every route in this class sets it.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            // MIUI V6 and V7 open AppPermissionsEditorActivity. Any other value, null included,
            // opens PermissionsEditorActivity. A launch failure falls back to the app-details
            // page.
            if (!"V6".equals(miuiVersion) && !"V7".equals(miuiVersion)) {
                intent.setAction("miui.intent.action.APP_PERM_EDITOR");
                intent.setClassName("com.miui.securitycenter", "com.miui.permcenter.permissions.PermissionsEditorActivity");
                intent.putExtra("extra_pkgname", packageName);
            } else {
                intent.setAction("miui.intent.action.APP_PERM_EDITOR");
                intent.setClassName("com.miui.securitycenter", "com.miui.permcenter.permissions.AppPermissionsEditorActivity");
                intent.putExtra("extra_pkgname", packageName);
            }

            try {
                getAppContext().startActivity(intent);
            } catch (Exception e) {
                e.printStackTrace();
                openAppDetailsSettings(packageName);
            }

        }

        public static void openHuaweiSettings(String packageName) {
            try {
                // The explicit component set below decides which activity opens; the package name
                // becomes the intent's action string.
                Intent intent = new Intent(packageName);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                ComponentName component = new ComponentName("com.huawei.systemmanager", "com.huawei.permissionmanager.ui.MainActivity");
                intent.setComponent(component);
                getAppContext().startActivity(intent);
            } catch (Exception e) {
                e.printStackTrace();
                openAppDetailsSettings(packageName);
            }

        }

        public static void openLockSettings(String packageName) {
            Intent intent = new Intent(packageName);
            // Targets the AccessLockSummaryActivity in system settings by explicit component. Any
            // launch failure falls back to the app-details page.
            ComponentName component = new ComponentName("com.android.settings", "com.android.settings.Settings$AccessLockSummaryActivity");
            intent.setComponent(component);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

            try {
                getAppContext().startActivity(intent);
            } catch (Exception e) {
                e.printStackTrace();
                openAppDetailsSettings(packageName);
            }

        }

        public static void openSamsungSettings(String packageName) {
            openAppDetailsSettings(packageName);
        }

        public static void openColorOsSettings() {
            openAppSettingsIfNeeded("com.coloros.safecenter");
        }

        public static void openMeizuSettings(String packageName) {
            Intent intent = new Intent("com.meizu.safe.security.SHOW_APPSEC");
            intent.addCategory("android.intent.category.DEFAULT");
            intent.putExtra("packageName", packageName);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

            try {
                getAppContext().startActivity(intent);
            } catch (ActivityNotFoundException | SecurityException e) {
                e.printStackTrace();
                openAppDetailsSettings(packageName);
            }

        }

        public static void openSonySettings(String packageName) {
            Intent intent = new Intent(packageName);
            ComponentName component = new ComponentName("com.sonymobile.cta", "com.sonymobile.cta.SomcCTAMainActivity");
            intent.setComponent(component);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

            try {
                getAppContext().startActivity(intent);
            } catch (Exception e) {
                e.printStackTrace();
                openAppDetailsSettings(packageName);
            }

        }

        /**
         * Last-resort route: opens the system app-details page for the package. If even that
         * launch throws, it shows a toast asking the user to open the permission settings page
         * manually.
         */
        public static void openAppDetailsSettings(String packageName) {
            Intent intent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS");
            Uri uri = Uri.fromParts("package", packageName, (String) null);
            intent.setData(uri);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

            try {
                getAppContext().startActivity(intent);
            } catch (Exception e) {
                e.printStackTrace();
                ToastUtil2.show(getAppContext(), "跳转失败，请手动打开权限设置页面进行修改");
            }

        }

        /**
         * Tries to launch the named vendor app. If the app isn't installed, has no launcher
         * activity or won't start, it opens the details page of this app rather than of the named
         * one.
         */
        public static void openAppSettingsIfNeeded(String appPackageName) {
            if (!tryLaunchApp(appPackageName)) {
                String packageName = getAppContext().getPackageName();
                openAppDetailsSettings(packageName);
            }

        }

        public static void openPermissionSettings() {
            String manufacturer = Build.MANUFACTURER;
            String packageName = getAppContext().getPackageName();
            // Matching is exact and case-sensitive, so a manufacturer reported as "Huawei" instead
            // of "HUAWEI" takes the default app-details route.
            switch (manufacturer) {
                case "HUAWEI":
                    openHuaweiSettings(packageName);
                    break;
                case "vivo":
                    openVivoSettings();
                    break;
                case "OPPO":
                    openColorOsSettings();
                    break;
                case "Coolpad":
                    openYulongSettings();
                    break;
                case "Meizu":
                    openMeizuSettings(packageName);
                    break;
                case "Xiaomi":
                    openXiaomiSettings(packageName);
                    break;
                case "samsung":
                    openSamsungSettings(packageName);
                    break;
                case "Sony":
                    openSonySettings(packageName);
                    break;
                case "LG":
                    openLockSettings(packageName);
                    break;
                default:
                    openAppDetailsSettings(packageName);
                    break;
            }

        }

        public static boolean tryLaunchApp(String appPackageName) {
            // True only when the package is installed, has a launcher activity and starting that
            // activity throws nothing. A null or empty name returns false at once.
            if (TextUtils.isEmpty(appPackageName)) {
                return false;
            } else {
                PackageInfo packageInfo = null;

                try {
                    packageInfo = getAppContext().getPackageManager().getPackageInfo(appPackageName, 0);
                } catch (PackageManager.NameNotFoundException e) {
                    e.printStackTrace();
                }

                if (packageInfo == null) {
                    return false;
                } else {
                    Intent queryIntent = new Intent("android.intent.action.MAIN", (Uri) null);
                    queryIntent.addCategory("android.intent.category.LAUNCHER");
                    queryIntent.setPackage(packageInfo.packageName);
                    List activities = getAppContext().getPackageManager().queryIntentActivities(queryIntent, 0);
                    if (activities != null && !activities.isEmpty()) {
                        // Only the first launcher activity the query returns is started.
                        ResolveInfo resolveInfo = (ResolveInfo) activities.iterator().next();
                        if (resolveInfo == null) {
                            return false;
                        } else {
                            String activityPackage = resolveInfo.activityInfo.packageName;
                            String activityName = resolveInfo.activityInfo.name;
                            Intent launchIntent = new Intent("android.intent.action.MAIN");
                            launchIntent.addCategory("android.intent.category.LAUNCHER");
                            ComponentName component = new ComponentName(activityPackage, activityName);
                            launchIntent.setComponent(component);
                            launchIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

                            try {
                                getAppContext().startActivity(launchIntent);
                                return true;
                            } catch (Exception e) {
                                e.printStackTrace();
                                return false;
                            }
                        }
                    } else {
                        return false;
                    }
                }
            }
        }
    }
}
