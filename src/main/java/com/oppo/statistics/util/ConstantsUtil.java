/*
 * Holds the shared log tag, under two equal names, and the SDK version number.
 */
package com.oppo.statistics.util;

public class ConstantsUtil {
	/**
	 * 日志tag
	 */
	public static final String LOG_TAG = "com.android.statistics";

	/**
	 * 日志tag
	 */
	public static final String TAG = "com.android.statistics";


	/**
	 * 统计SDK的版本号
	 */
	public static final int SDK_VERSION = 502;

}
