/*
 * Collects device facts for the MCS client: model name, OS and ROM version strings, a
 * timestamp-based substitute IMEI, an IMEI check-digit test and the carrier taken from the SIM
 * subscriber ID. All members are static. The version lookups read system properties and fall back
 * to the SDK level or release string when a property is empty or the lookup throws. generateImei
 * passes its timestamp through stripNonAlphanumeric, and isColorOsThree builds on
 * getOpporomVersion. Blank-string tests throughout use UrlUtils.isEmpty, so whitespace-only values
 * count as missing.
 */
package com.nearme.mcs.util;

import android.content.Context;
import android.os.Build;
import android.os.SystemProperties;
import android.telephony.TelephonyManager;

import com.nearme.mcs.proto.MCSProto$Transfer$RequestEntity$Operator;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 设备信息
 */
public final class DeviceInfo {

    /**
     * Log tag passed to the McsLog warning and error calls in this class.
     */
    public static final String TAG = "o";

    /**
     * 默认值
     */
    public static final String UNKNOWN = "unknown";

    /**
     * 无效的版本号
     */
    public static final String INVALID_ROM_VERSION = "0";

    /**
     * IMEI string length
     */
    public static final int IMEI_LENGTH = 15;

    /**
     * 是否为字母或数字
     */
    public static boolean isAlphanumeric(byte b) {
        // Compares against ASCII ranges only; bytes of non-ASCII characters are negative as Java
        // bytes and so always fail.
        return (b >= '0') && (b <= '9') || (b >= 'a') && (b <= 'z') || (b >= 'A') && (b <= 'Z');
    }

    /**
     * 非字母数字字符替换为'0'
     */
    public static String stripNonAlphanumeric(String str) {
        // Null, empty and whitespace-only input is returned unchanged, so a null stays null.
        if (UrlUtils.isEmpty(str)) {
            return str;
        }
        // Works on the bytes of the platform default charset, so each byte of a multibyte
        // character becomes its own '0' and the result can be longer than the input; for example
        // "ab-1" becomes "ab01".
        byte[] bytes = str.getBytes();
        for (int i = 0; i < bytes.length; ++i) {
            byte b = bytes[i];
            if (!isAlphanumeric(b)) {
                bytes[i] = '0';
            }
        }
        return new String(bytes);
    }

    /**
     * 获取机型
     *
     * @return 机型
     */
    public static String getModel() {
        String result = Build.MODEL;
        if (UrlUtils.isEmpty(result)) {
            result = UNKNOWN;
        }

        // Caps the model at 64 characters; the length check means substring cannot go out of
        // range.
        if (result.length() > 64) {
            try {
                result = result.substring(0, 64);
            } catch (Exception e) {
                McsLog.logError(TAG, "getModel", e);
            }
        }
        return result;
    }

    /**
     * 获取操作系统版本，取ro.build.display.id属性，为空时使用SDK版本
     *
     * @return 系统版本
     */
    public static String getOsVersion() {
        String result;
        try {
            result = SystemProperties.get("ro.build.display.id");
            // A value equal to "0" in any case is treated like an empty one, and either way the
            // SDK level as text, such as "23", is used instead.
            if (UrlUtils.isEmpty(result) || result.equalsIgnoreCase("0")) {
                result = "" + Build.VERSION.SDK_INT;
            }
        } catch (Exception e) {
            McsLog.logWarn(TAG, "getOSVersion:", e);
            result = "" + Build.VERSION.SDK_INT;
        }
        return result.toUpperCase(); //返回值改成大写
    }

    /**
     * @return 系统版本
     */
    public static String getRomOsVersion() {
        String romVer = UNKNOWN;
        try {
            romVer = SystemProperties.get("ro.build.version.opporom");
            // Fallback order is the ROM property, then Build.VERSION.RELEASE, then UNKNOWN; if the
            // property lookup throws, romVer keeps its initial UNKNOWN and the method returns
            // "UNKNOWN".
            if (UrlUtils.isEmpty(romVer) || romVer.equalsIgnoreCase("0")) {
                romVer = Build.VERSION.RELEASE;
                if (UrlUtils.isEmpty(romVer)) {
                    romVer = UNKNOWN;
                }
            }
        } catch (Exception e) {
            McsLog.logWarn(TAG, "getROMOSVersion:", e);
        }
        return romVer.toUpperCase(); //全部改成大写
    }

    public final static String COLOR_OS_THREE_VERSION = "V3.0";

    /**
     * Case-sensitive prefix test on getOpporomVersion, which is not upper-cased; when that
     * property is empty the SDK number comes back instead, so this yields false.
     */
    public static boolean isColorOsThree() {
        String osVersion = getOpporomVersion();

        boolean result = osVersion.startsWith(COLOR_OS_THREE_VERSION);
        McsLog.logWarn(TAG, "isColorOSThree osVersion = " + osVersion + " result = " + result);

        return result;
    }

    /**
     * @return 由时间串生成的IMEI
     */
    public static String generateImei() {
        String result = null;
        // The pattern always yields 15 characters (two each for year, month, day, hour, minute and
        // second, three for milliseconds), so the padding below runs only if formatting yields
        // fewer.
        SimpleDateFormat format = new SimpleDateFormat("yyMMddHHmmssSSS");
        String timestamp = format.format(new Date());
        if (timestamp.length() < IMEI_LENGTH) {
            // 不足IMEI长度时补足位数
            timestamp = (timestamp + "123456789012345").substring(0, IMEI_LENGTH);
        }
        // Any byte that is not an ASCII letter or digit is replaced by '0'.
        result = stripNonAlphanumeric(timestamp);
        return result;
    }

    /**
     * Same 15-character timestamp as generateImei but with no padding or character filtering; a
     * new SimpleDateFormat is created per call, so no formatter is shared between threads.
     */
    public static String getCurrentTimeString() {
        SimpleDateFormat format = new SimpleDateFormat("yyMMddHHmmssSSS");
        String timestamp = format.format(new Date());
        return timestamp;
    }

    /**
     * Unlike getRomOsVersion, a value of "0" is returned as is, only an empty value falls back to
     * the SDK level, and case is preserved.
     */
    public static String getOpporomVersion() {
        String result;
        try {
            result = SystemProperties.get("ro.build.version.opporom");
            if (UrlUtils.isEmpty(result)) {
                result = "" + Build.VERSION.SDK_INT;
            }
        } catch (Exception e) {
            McsLog.logWarn(TAG, "getOSVersion:", e);
            result = "" + Build.VERSION.SDK_INT;
        }
        return result;
    }

    /**
     * 获取设备唯一标识imei
     *
     * @param context Context
     * @return IMEI
     */
    public static String getDeviceId(Context context) {
        // Result comes entirely from DeviceIdUtils; the argument-less log call does not affect it.
        String imei = DeviceIdUtils.getDeviceId(context);
        McsLog.logVerbose();
        return imei;
    }

    /**
     * 判断一个IMEI是否合法
     *
     * @param imei 待校验的IMEI
     * @return true if it seems to be a valid IMEI
     */
    public static boolean isValidImei(String imei) {
        // Rejects null, any length other than 15 and anything not made only of digits before the
        // arithmetic, so the parseInt calls below cannot fail.
        if (imei == null || imei.length() != IMEI_LENGTH || !imei.matches("\\d+")) {
            McsLog.logWarn(TAG, "sImei = " + imei + " is illegality");
            return false;
        }

        char[] buffer = imei.toCharArray();
        int checkCode = 0;
        // Luhn-style sum over the first 14 digits: digits at even indices are added as they are,
        // digits at odd indices are doubled, and a product above 9 contributes its digit sum (7
        // doubled is 14, adding 1+4=5).
        for (int i = 0; i < IMEI_LENGTH - 1; ++i) {
            if (i % 2 == 0) {
                checkCode += (Integer.parseInt(String.valueOf(buffer[i])));
            } else {
                int doubled = Integer.parseInt(String.valueOf(buffer[i])) * 2;
                if (doubled > 9) {
                    doubled -= 10;
                    checkCode = checkCode + doubled + 1;
                } else {
                    checkCode += doubled;
                }
            }
        }

        // A sum above 9 becomes the digit that would raise it to a multiple of ten, while a sum of
        // 9 or less is compared as it is. Example: 490154203237518 gives 22 from even positions
        // and 30 from odd ones, total 52, so checkCode is (10-2)%10 = 8, matching the last digit.
        if (checkCode > 9) {
            checkCode = (10 - checkCode % 10) % 10;
        }

        if (checkCode != Integer.parseInt(String.valueOf(buffer[IMEI_LENGTH - 1]))) {
            McsLog.logWarn(TAG, "sImei = " + imei + " is illegality");
            return false;
        }
        McsLog.logWarn(TAG, "sImei = " + imei + " is right");
        return true;
    }

    /**
     * 获取运营商
     *
     * @param context
     * @return 运营商
     */
    public static MCSProto$Transfer$RequestEntity$Operator getOperator(Context context) {
        // Starts at UNKNOWN_OPERATOR, which is what a null context, an empty subscriber ID or an
        // unmatched prefix returns.
        MCSProto$Transfer$RequestEntity$Operator operator = MCSProto$Transfer$RequestEntity$Operator.UNKNOWN_OPERATOR;
        if (context != null) {
            TelephonyManager telManager = (TelephonyManager) context
                    .getSystemService(Context.TELEPHONY_SERVICE);
            String iMSI = telManager.getSubscriberId();

            if (!UrlUtils.isEmpty(iMSI)) {
                McsLog.logTrace();
                // Prefixes are tested in order and the first match wins; two different prefixes
                // both map to MOBILE_OPERATOR.
                if (iMSI.startsWith("46000") || iMSI.startsWith("46002")) {
                    // 中国移动
                    McsLog.logTrace();
                    operator = MCSProto$Transfer$RequestEntity$Operator.MOBILE_OPERATOR;
                } else if (iMSI.startsWith("46001")) {
                    // 中国联通
                    McsLog.logTrace();
                    operator = MCSProto$Transfer$RequestEntity$Operator.UNICOM_OPERATOR;
                } else if (iMSI.startsWith("46003")) {
                    // 中国电信
                    McsLog.logTrace();
                    operator = MCSProto$Transfer$RequestEntity$Operator.TELECOM_OPERATOR;
                } else {
                    McsLog.logTrace();
                }
            } else {
                McsLog.logTrace();
            }
        } else {
            McsLog.logTrace();
        }
        return operator;
    }

}
