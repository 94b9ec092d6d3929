/*
 * Provides an id made of the current time plus a random tail, string constants used as upload
 * setting keys, and two helpers that join parts into keys.
 */
package com.torbedor.iReader.Platform.Collection.behavior;

import android.annotation.SuppressLint;

import java.util.Calendar;
import java.util.Random;

public class UploadUtil {
    @SuppressLint("DefaultLocale")
    public static String createTimestampId() {
        Calendar cal = Calendar.getInstance();
        // The year is reduced modulo 100 so it fits two digits.
        int year = (cal.get(Calendar.YEAR) % 100);
        int month = cal.get(Calendar.MONTH) + 1;
        int day = cal.get(Calendar.DAY_OF_MONTH);
        int hour = cal.get(Calendar.HOUR_OF_DAY);
        int minute = cal.get(Calendar.MINUTE);
        int second = cal.get(Calendar.SECOND);
        // The random value is seeded from the current time in milliseconds and reduced modulo
        // 1000000.
        int randomNo = Math.abs(new Random(System.currentTimeMillis()).nextInt()) % 1000000;
        // Year, month, day, hour, minute and second are each zero-padded to two digits and the
        // random tail to six. A non-negative tail gives an 18-character id.
        return String.format("%02d%02d%02d%02d%02d%02d%06d", year, month, day, hour, minute,
                second, randomNo);
    }

    /**
     * "uploadUrl"
     * E: 通用上传地址
     */
    public static final String UPLOAD_URL = "uploadUrl";

    /**
     * "messageSize"
     * E: 上传消息包大小
     */
    public static final String MESSAGE_SIZE = "messageSize";

    /**
     * "reserveDays"
     * E: 数据点保存天数
     */
    public static final String RESERVE_DAYS = "reserveDays";

    /**
     * "networkType"
     * E: 上传收集的消息数据要求的网络类型
     */
    public static final String NETWORK_TYPE = "networkType";

    /**
     * "uploadTime"
     * E: 上传时间点
     */
    public static final String UPLOAD_TIME = "uploadTime";

    /**
     * "master"
     */
    public static final String MASTER = "master";

    /**
     * "slave"
     */
    public static final String SLAVE = "slave";

    /**
     * "dataPoints"
     */
    public static final String DATA_POINTS = "dataPoints";

    /**
     * "staticData"
     * E: 静态数据
     */
    public static final String STATIC_DATA = "staticData";

    /**
     * "logsData"
     * E: 日志数据
     */
    public static final String LOGS_DATA = "logsData";

    public static String buildKey(String prefix, String platform, String dataType) {
        // There is no separator between prefix and platform. For example, "p", "x", "t" gives
        // "px_t".
        return prefix + platform + "_" + dataType;
    }

    public static String buildKeyWithSuffix(String prefix, String platform,String dataType, String suffix) {
        // Builds the same key as buildKey with "_" and the suffix added. For example, "p", "x",
        // "t", "s" gives "px_t_s".
        return prefix + platform + "_" + dataType + "_" + suffix;
    }
}
