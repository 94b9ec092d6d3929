package com.wellatro.yac.ftintegrity.core.utils;

import android.app.ActivityManager;
import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.location.Location;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.BatteryManager;
import android.os.Build;
import android.os.Debug;
import android.os.Environment;
import android.os.StatFs;
import android.os.SystemClock;
import android.provider.Settings;
import android.telephony.CellInfo;
import android.telephony.TelephonyManager;
import android.util.DisplayMetrics;
import android.view.WindowManager;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStream;
import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;

import unnamed.AppContextHolder;
import unnamed.DeviceInfo2;
import unnamed.EmulatorDetector;

/**
 * Reads the device facts that FtIntegrity reports (hardware, telephony, network, location,
 * storage, battery, screen, app). Every reader answers null when the value can't be had (no
 * permission, no service, no file), so FtIntegrity drops the key.
 */
public final class BasicEquipmentUtils {

    private BasicEquipmentUtils() {
    }

    // ---- location ----

    /** Whether "allow mock locations" is switched on in the developer settings. */
    public static boolean isAllowMockLocation(Context context) {
        try {
            return !"0".equals(Settings.Secure.getString(context.getContentResolver(),
                    Settings.Secure.ALLOW_MOCK_LOCATION));
        } catch (Exception e) {
            return false;
        }
    }

    public static Double getLongitude(Context context) {
        Location location = getLastLocation(context);
        return location == null ? null : location.getLongitude();
    }

    public static Double getLatitude(Context context) {
        Location location = getLastLocation(context);
        return location == null ? null : location.getLatitude();
    }

    /** The newest last-known fix over all providers, or null. */
    private static Location getLastLocation(Context context) {
        try {
            LocationManager lm = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
            if (lm == null) {
                return null;
            }
            Location best = null;
            for (String provider : lm.getProviders(true)) {
                Location l = lm.getLastKnownLocation(provider);
                if (l != null && (best == null || l.getTime() > best.getTime())) {
                    best = l;
                }
            }
            return best;
        } catch (Exception e) {
            return null;
        }
    }

    // ---- telephony ----

    private static TelephonyManager telephony(Context context) {
        return (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
    }

    public static String getIccid(Context context) {
        try {
            return telephony(context).getSimSerialNumber();
        } catch (Exception e) {
            return null;
        }
    }

    public static String getImsi(Context context) {
        return getSubscriberId(context);
    }

    public static String getSubscriberId(Context context) {
        try {
            return telephony(context).getSubscriberId();
        } catch (Exception e) {
            return null;
        }
    }

    public static String getPhoneNumber(Context context) {
        try {
            return telephony(context).getLine1Number();
        } catch (Exception e) {
            return null;
        }
    }

    public static String getImei(Context context) {
        return DeviceInfo2.INSTANCE.getImei(context, 0);
    }

    public static String getImei2(Context context) {
        return DeviceInfo2.INSTANCE.getImei(context, 1);
    }

    /** The cells the radio sees: type, whether registered, and signal level. */
    public static List<Map<String, Object>> getCellInfo(Context context) {
        try {
            List<CellInfo> cells = telephony(context).getAllCellInfo();
            if (cells == null) {
                return null;
            }
            List<Map<String, Object>> result = new ArrayList<>();
            for (CellInfo cell : cells) {
                Map<String, Object> item = new LinkedHashMap<>();
                item.put("type", cell.getClass().getSimpleName());
                item.put("registered", cell.isRegistered());
                result.add(item);
            }
            return result;
        } catch (Exception e) {
            return null;
        }
    }

    /** MCC+MNC of the network the phone is on. */
    public static String getOperator(Context context) {
        try {
            return telephony(context).getNetworkOperator();
        } catch (Exception e) {
            return null;
        }
    }

    /** Name of the SIM's carrier, else of the network's. */
    public static String getServiceProvider(Context context) {
        try {
            TelephonyManager tm = telephony(context);
            String name = tm.getSimOperatorName();
            return name == null || name.isEmpty() ? tm.getNetworkOperatorName() : name;
        } catch (Exception e) {
            return null;
        }
    }

    /** Baseband (radio firmware) version. */
    public static String getBand() {
        return Build.getRadioVersion();
    }

    // ---- network ----

    private static WifiInfo wifiInfo(Context context) {
        if (context == null) {
            return null;
        }
        try {
            WifiManager wm = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
            return wm == null ? null : wm.getConnectionInfo();
        } catch (Exception e) {
            return null;
        }
    }

    /** BSSID of the connected Wi-Fi access point (context from AppContextHolder). */
    public static String getBssid() {
        WifiInfo info = wifiInfo(AppContextHolder.appContext);
        return info == null ? null : info.getBSSID();
    }

    /** SSID of the connected Wi-Fi, without the quotes Android puts around it. */
    public static String getSsid(Context context) {
        WifiInfo info = wifiInfo(context);
        if (info == null || info.getSSID() == null) {
            return null;
        }
        return info.getSSID().replace("\"", "");
    }

    /** The Wi-Fi access points of the last scan: ssid, bssid, level. */
    public static List<Map<String, Object>> getAccessPoints(Context context) {
        try {
            WifiManager wm = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
            List<ScanResult> results = wm == null ? null : wm.getScanResults();
            if (results == null) {
                return null;
            }
            List<Map<String, Object>> list = new ArrayList<>();
            for (ScanResult r : results) {
                Map<String, Object> item = new LinkedHashMap<>();
                item.put("ssid", r.SSID);
                item.put("bssid", r.BSSID);
                item.put("level", r.level);
                list.add(item);
            }
            return list;
        } catch (Exception e) {
            return null;
        }
    }

    /** "wifi", "mobile", another connection type's lower-case name, or "none". */
    public static String getNetName(Context context) {
        try {
            ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
            if (info == null || !info.isConnected()) {
                return "none";
            }
            if (info.getType() == ConnectivityManager.TYPE_WIFI) {
                return "wifi";
            }
            if (info.getType() == ConnectivityManager.TYPE_MOBILE) {
                return "mobile";
            }
            return info.getTypeName().toLowerCase(Locale.US);
        } catch (Exception e) {
            return null;
        }
    }

    /** The IPv4 address: the Wi-Fi one on Wi-Fi, else the first non-loopback interface's. */
    public static String getIpAddress(Context context) {
        if ("wifi".equals(getNetName(context))) {
            WifiInfo info = wifiInfo(context);
            if (info != null && info.getIpAddress() != 0) {
                int ip = info.getIpAddress();
                return (ip & 0xff) + "." + (ip >> 8 & 0xff) + "." + (ip >> 16 & 0xff) + "." + (ip >> 24 & 0xff);
            }
        }
        try {
            for (NetworkInterface ni : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                for (InetAddress address : Collections.list(ni.getInetAddresses())) {
                    if (!address.isLoopbackAddress() && address instanceof Inet4Address) {
                        return address.getHostAddress();
                    }
                }
            }
        } catch (Exception e) {
            // no interface readable
        }
        return null;
    }

    public static String getBluetoothMac(Context context) {
        try {
            String mac = Settings.Secure.getString(context.getContentResolver(), "bluetooth_address");
            if (mac != null) {
                return mac;
            }
            BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
            return adapter == null ? null : adapter.getAddress();
        } catch (Exception e) {
            return null;
        }
    }

    // ---- app ----

    private static PackageInfo packageInfo(Context context, int flags) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), flags);
        } catch (Exception e) {
            return null;
        }
    }

    /** Package name, version and install / update times of this app. */
    public static Map<String, Object> getAppInfo(Context context) {
        PackageInfo info = packageInfo(context, 0);
        if (info == null) {
            return null;
        }
        Map<String, Object> map = new LinkedHashMap<>();
        map.put("packageName", info.packageName);
        map.put("versionName", info.versionName);
        map.put("versionCode", info.versionCode);
        map.put("firstInstallTime", info.firstInstallTime);
        map.put("lastUpdateTime", info.lastUpdateTime);
        return map;
    }

    public static String getBundleVersion(Context context) {
        PackageInfo info = packageInfo(context, 0);
        return info == null ? null : info.versionName;
    }

    /** MD5 (hex) of the app's first signing certificate. */
    public static String getSignMd5(Context context) {
        PackageInfo info = packageInfo(context, PackageManager.GET_SIGNATURES);
        if (info == null || info.signatures == null || info.signatures.length == 0) {
            return null;
        }
        Signature signature = info.signatures[0];
        try {
            return hex(MessageDigest.getInstance("MD5").digest(signature.toByteArray()));
        } catch (Exception e) {
            return null;
        }
    }

    /** MD5 (hex) of the installed APK file. */
    public static String getApkMd5(Context context) {
        try {
            String path = context.getApplicationInfo().sourceDir;
            MessageDigest md = MessageDigest.getInstance("MD5");
            try (InputStream in = new FileInputStream(path)) {
                byte[] buffer = new byte[8192];
                int n;
                while ((n = in.read(buffer)) > 0) {
                    md.update(buffer, 0, n);
                }
            }
            return hex(md.digest());
        } catch (Exception e) {
            return null;
        }
    }

    private static String hex(byte[] bytes) {
        StringBuilder sb = new StringBuilder();
        for (byte b : bytes) {
            sb.append(String.format(Locale.US, "%02x", b));
        }
        return sb.toString();
    }

    // ---- battery, times, screen ----

    private static Intent batteryIntent(Context context) {
        try {
            return context.registerReceiver(null, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
        } catch (Exception e) {
            return null;
        }
    }

    /** Charge in percent, or null. */
    public static Integer getBatteryLevel(Context context) {
        Intent battery = batteryIntent(context);
        if (battery == null) {
            return null;
        }
        int level = battery.getIntExtra(BatteryManager.EXTRA_LEVEL, -1);
        int scale = battery.getIntExtra(BatteryManager.EXTRA_SCALE, -1);
        return level < 0 || scale <= 0 ? null : level * 100 / scale;
    }

    /** BatteryManager.BATTERY_STATUS_* value, or null. */
    public static Integer getBatteryStatus(Context context) {
        Intent battery = batteryIntent(context);
        return battery == null ? null : battery.getIntExtra(BatteryManager.EXTRA_STATUS, BatteryManager.BATTERY_STATUS_UNKNOWN);
    }

    /** Milliseconds since boot, sleep included. */
    public static long getUpTime() {
        return SystemClock.elapsedRealtime();
    }

    /** Wall-clock time of the last boot, in milliseconds. */
    public static long getBootTime() {
        return System.currentTimeMillis() - SystemClock.elapsedRealtime();
    }

    /** Milliseconds since boot that the device was awake. */
    public static long getActiveTime() {
        return SystemClock.uptimeMillis();
    }

    public static long getCurrentTime() {
        return System.currentTimeMillis();
    }

    /** Time of this report in seconds (Unix time). */
    public static long getT() {
        return System.currentTimeMillis() / 1000;
    }

    public static Integer getBrightness(Context context) {
        try {
            return Settings.System.getInt(context.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS);
        } catch (Exception e) {
            return null;
        }
    }

    public static float getScreenDensity() {
        return android.content.res.Resources.getSystem().getDisplayMetrics().density;
    }

    private static DisplayMetrics realMetrics(Context context) {
        DisplayMetrics dm = new DisplayMetrics();
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        if (wm != null) {
            wm.getDefaultDisplay().getRealMetrics(dm);
        } else {
            dm.setTo(context.getResources().getDisplayMetrics());
        }
        return dm;
    }

    public static int getScreenWidth(Context context) {
        return realMetrics(context).widthPixels;
    }

    public static int getScreenHeight(Context context) {
        return realMetrics(context).heightPixels;
    }

    // ---- cpu, memory, storage ----

    /** Maximal frequency of cpu0 in kHz, or null. */
    public static Long getCpuFreq() {
        String text = readFirstLine("/sys/devices/system/cpu/cpu0/cpufreq/cpuinfo_max_freq");
        try {
            return text == null ? null : Long.parseLong(text.trim());
        } catch (NumberFormatException e) {
            return null;
        }
    }

    /** "Hardware" (ARM) or "model name" (x86) from /proc/cpuinfo, else Build.HARDWARE. */
    public static String getCpuModel() {
        String value = cpuInfo("Hardware");
        if (value == null) {
            value = cpuInfo("model name");
        }
        return value != null ? value : Build.HARDWARE;
    }

    /** "vendor_id" (x86) or "CPU implementer" (ARM) from /proc/cpuinfo. */
    public static String getCpuVendor() {
        String value = cpuInfo("vendor_id");
        return value != null ? value : cpuInfo("CPU implementer");
    }

    private static String cpuInfo(String key) {
        try (BufferedReader reader = new BufferedReader(new FileReader("/proc/cpuinfo"))) {
            String line;
            while ((line = reader.readLine()) != null) {
                int colon = line.indexOf(':');
                if (colon > 0 && line.substring(0, colon).trim().equalsIgnoreCase(key)) {
                    return line.substring(colon + 1).trim();
                }
            }
        } catch (IOException e) {
            // not readable
        }
        return null;
    }

    private static String readFirstLine(String path) {
        try (BufferedReader reader = new BufferedReader(new FileReader(path))) {
            return reader.readLine();
        } catch (IOException e) {
            return null;
        }
    }

    public static int getProcessorCount() {
        return Runtime.getRuntime().availableProcessors();
    }

    private static ActivityManager.MemoryInfo memoryInfo(Context context) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        if (am == null) {
            return null;
        }
        ActivityManager.MemoryInfo info = new ActivityManager.MemoryInfo();
        am.getMemoryInfo(info);
        return info;
    }

    public static Long getTotalMemory(Context context) {
        ActivityManager.MemoryInfo info = memoryInfo(context);
        return info == null ? null : info.totalMem;
    }

    public static Long getAvailableMemory(Context context) {
        ActivityManager.MemoryInfo info = memoryInfo(context);
        return info == null ? null : info.availMem;
    }

    /** Size of the data partition in bytes. */
    public static long getTotalStorage() {
        File data = Environment.getDataDirectory();
        StatFs stat = new StatFs(data.getPath());
        return stat.getBlockCountLong() * stat.getBlockSizeLong();
    }

    /** Free bytes on the data partition. */
    public static long getAvailableStorage() {
        File data = Environment.getDataDirectory();
        StatFs stat = new StatFs(data.getPath());
        return stat.getAvailableBlocksLong() * stat.getBlockSizeLong();
    }

    // ---- sensors, system ----

    /** The device's sensors: name, vendor and type. */
    public static List<Map<String, Object>> getSensors(Context context) {
        SensorManager sm = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
        if (sm == null) {
            return null;
        }
        List<Map<String, Object>> list = new ArrayList<>();
        for (Sensor sensor : sm.getSensorList(Sensor.TYPE_ALL)) {
            Map<String, Object> item = new LinkedHashMap<>();
            item.put("name", sensor.getName());
            item.put("vendor", sensor.getVendor());
            item.put("type", sensor.getType());
            list.add(item);
        }
        return list;
    }

    /** Whether a debugger is attached or awaited. */
    public static boolean isDebugging(Context context) {
        return Debug.isDebuggerConnected() || Debug.waitingForDebugger();
    }

    /** Whether the emulator traits that EmulatorDetector knows are present. */
    public static boolean isEmulator(Context context) {
        try {
            return EmulatorDetector.hasEmulatorBuildProps() || EmulatorDetector.hasGenymotionFiles()
                    || EmulatorDetector.hasQemuSockets() || EmulatorDetector.hasQemuDriver()
                    || EmulatorDetector.hasQemuFiles() || EmulatorDetector.hasEmulatorImsi(context)
                    || EmulatorDetector.hasEmulatorPhoneNumber(context)
                    || EmulatorDetector.hasAndroidOperatorName(context)
                    || EmulatorDetector.hasEmulatorImei(context);
        } catch (Exception e) {
            return false;
        }
    }

    /** Whether the app runs under the device's primary (owner) user, user 0. */
    public static boolean isSuperAccount() {
        return android.os.Process.myUid() / 100000 == 0;
    }

    public static String getOs() {
        return "android";
    }

    public static String getOsVersion() {
        return Build.VERSION.RELEASE;
    }

    public static String getDeviceName() {
        return Build.MODEL;
    }

    public static String getBrand() {
        return Build.BRAND;
    }

    public static String getLanguage(Context context) {
        return context.getResources().getConfiguration().locale.getLanguage();
    }

    public static String getCountry(Context context) {
        return context.getResources().getConfiguration().locale.getCountry();
    }

    public static String getTimeZone() {
        return TimeZone.getDefault().getID();
    }
}
