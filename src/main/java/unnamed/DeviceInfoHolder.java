/*
 * Holds process-wide device and session details in static volatile fields, so a value written on
 * one thread is visible to reads on others. Each string field starts as an empty string, and its
 * setter ignores null, so through the setters a field only moves from one non-null string to
 * another. Getters return the current field value directly. Each field is public, so code can also
 * write it without going through the setters and their null check.
 */
package unnamed;

/**
 * 存储设备信息
 */

public final class DeviceInfoHolder {

    /**
     * Starts at -1, and in this class only useDefaultMode changes it, storing 4.
     */
    public static volatile byte mode = -1;                             // 模式
    /**
     * Starts empty rather than null, so callers can read it before any setter runs.
     */
    public static volatile String sessionId = "";                      // 会话ID
    public static volatile String appVersion = "";                     // 应用版本
    public static volatile String channel = "";                        // 渠道号
    public static volatile String brand = "";                          // 品牌
    public static volatile String model = "";                          // 型号
    public static volatile String osVersion = "";                      // 系统版本
    public static volatile String networkType = "";                    // 网络类型
    public static volatile String screenSize = "";                     // 屏幕尺寸
    public static volatile String language = "";                       // 语言
    public static volatile String country = "";                        // 国家
    /**
     * Starts at 0; its setter takes a primitive int, so there is no null case and no range check.
     */
    public static volatile int sdkLevel = 0;                           // SDK的版本
    public static volatile String token = "";                          // Token

    public static byte getMode() {
        return mode;
    }

    public static void useDefaultMode() {
        // Each call stores the same value, so repeating it changes nothing; getMode then returns
        // 4.
        mode = 4;
    }

    public static String getChannel() {
        return channel;
    }

    public static String getSessionId() {
        return sessionId;
    }

    /**
     * A null argument keeps the previous value, but an empty string is stored. For example, after
     * setSessionId("abc"), a later setSessionId(null) leaves "abc", while setSessionId("") clears
     * it to empty.
     */
    public static void setSessionId(String sessionId) {
        if (sessionId != null) {
            DeviceInfoHolder.sessionId = sessionId;
        }
    }

    public static void setChannel(String channel) {
        if (channel != null) {
            DeviceInfoHolder.channel = channel;
        }
    }

    public static String getAppVersion() {
        return appVersion;
    }

    public static void setAppVersion(String appVersion) {
        if (appVersion != null) {
            DeviceInfoHolder.appVersion = appVersion;
        }
    }

    public static String getBrand() {
        return brand;
    }

    public static void setBrand(String brand) {
        if (brand != null) {
            DeviceInfoHolder.brand = brand;
        }
    }

    public static String getModel() {
        return model;
    }

    public static void setModel(String model) {
        if (model != null) {
            DeviceInfoHolder.model = model;
        }
    }

    public static String getOsVersion() {
        return osVersion;
    }

    public static void setOsVersion(String osVersion) {
        if (osVersion != null) {
            DeviceInfoHolder.osVersion = osVersion;
        }
    }

    public static String getNetworkType() {
        return networkType;
    }

    public static void setNetworkType(String networkType) {
        if (networkType != null) {
            DeviceInfoHolder.networkType = networkType;
        }
    }

    public static String getScreenSize() {
        return screenSize;
    }

    public static void setScreenSize(String screenSize) {
        if (screenSize != null) {
            DeviceInfoHolder.screenSize = screenSize;
        }
    }

    public static String getLanguage() {
        return language;
    }

    public static void setLanguage(String language) {
        if (language != null) {
            DeviceInfoHolder.language = language;
        }
    }

    public static String getCountry() {
        return country;
    }

    public static void setCountry(String country) {
        if (country != null) {
            DeviceInfoHolder.country = country;
        }
    }

    public static int getSdkLevel() {
        return sdkLevel;
    }

    public static void setSdkLevel(int sdkLevel) {
        // Any int is stored, including zero and negative values.
        DeviceInfoHolder.sdkLevel = sdkLevel;
    }

    public static String getToken() {
        return token;
    }

    public static void setToken(String token) {
        // A null argument keeps the old token; an empty string replaces it.
        if (token != null) {
            DeviceInfoHolder.token = token;
        }
    }

    public static void setReservedOne(String value) {
    }

    public static void setReservedTwo(String value) {
    }

    public static void setReservedThree(String value) {
    }

    public static void setReservedFour(String value) {
    }

    public static void setReservedFive(String value) {
    }

    public static void setReservedSix(String value) {
    }

    public static void setReservedSeven(long value) {
    }

}
