/*
 * Reads app identity values: the app code and channel, each taken first from stored preferences
 * and otherwise from the package, plus version code, version name and package name from the
 * PackageManager. Only getChannel writes its result back to preferences, so later calls skip the
 * asset read. getAppCode repeats the manifest lookup every time the stored value is 0. The version
 * and package getters swallow lookup errors and return a default instead.
 */
package com.oppo.statistics.util;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;
import android.util.Base64;

import com.oppo.common.EnvConstants;
import com.oppo.statistics.storage.PreferenceHandler;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class ApkInfoUtil {

	public static final int IO_BUF_SIZE = 256;

	/**
	 * 获取 app code
	 * 
	 * @return app code
	 */
	public static int getAppCode(Context context) {
		int appCode = PreferenceHandler.getAppCode(context);
		// A stored 0 counts as unset and sends the lookup to the AppCode meta-data entry, which
		// also yields 0 when absent.
		if (appCode != 0) {
			LogUtil.i(ConstantsUtil.TAG, "Get appcode is: " + appCode);
			return appCode;
		}
		LogUtil.i(ConstantsUtil.TAG, "Pref not set appcode or is 0, appcode will read from Manefest.xml!!!");
		String packageName = context.getPackageName();
		appCode = 0;
		try {
			ApplicationInfo appInfo = context.getPackageManager().getApplicationInfo(packageName,
					PackageManager.GET_META_DATA);
			if (appInfo != null && appInfo.metaData != null) {
				appCode = appInfo.metaData.getInt("AppCode");
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		if (0 == appCode) {
			LogUtil.e(ConstantsUtil.TAG,
					"AppCode not set in AndroidManifest.xml !please read the document of NearMeStatistics SDK.");
		}
		LogUtil.i(ConstantsUtil.TAG, "AppCode read from Manefest.xml  is:"
				+ appCode);
		return appCode;
	}

	/**
	 * 获取 channel
	 * 
	 * @return channel
	 */
	public static String getChannel(Context context) {
		String channel = PreferenceHandler.getChannel(context);
		// The preference value "_channel_default" marks an unset channel.
		if (!channel.equals("_channel_default")) {
			return channel;
		}

		// read from asset file
		InputStream input = null;
		ByteArrayOutputStream output = null;
		try {
			output = new ByteArrayOutputStream();
			input = context.getAssets().open("channel");
			if (input != null) {
				byte[] buf_bytes = new byte[IO_BUF_SIZE];

				// Reads the whole asset in 256-byte chunks before decoding, since Base64 needs the
				// complete text.
				while (true) {
					int readlen = input.read(buf_bytes);

					if (readlen == -1) {
						break;
					}
					output.write(buf_bytes, 0, readlen);
					output.flush();
				}

				byte[] bb = output.toByteArray();
				bb = Base64.decode(bb, Base64.DEFAULT);
				channel = new String(bb).trim();
			}
			// An asset that decodes to blank text falls back to EnvConstants.CHANNEL, as do a
			// missing asset and any failure below. That fallback is also saved to preferences.
			if (TextUtils.isEmpty(channel)) {
				channel = "" + EnvConstants.CHANNEL;
			}
		} catch (Exception e) {
			channel = "" + EnvConstants.CHANNEL;
		} finally {
			if (output != null) {
				try {
					output.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
			if (input != null) {
				try {
					input.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}

		PreferenceHandler.setChannel(context, channel);
		return channel;
	}

	/**
	 * 获取版本代码
	 * 
	 * @return 版本代码
	 */
	public static int getVersionCode(Context context) {
		int imsi = 0;

		try {
			PackageInfo packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(),
					0);

			// Any lookup failure leaves 0.
			imsi = packageInfo.versionCode;

		} catch (Exception ex) {
			LogUtil.e(ConstantsUtil.TAG, ex);
		}

		return imsi;
	}

	/**
	 * 获取版本名称
	 * 
	 * @return 版本名称
	 */
	public static String getVersionName(Context context) {
		String imsi = "0";

		try {
			PackageInfo packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(),
					0);

			// On failure the result stays "0", as it does in getPackageName.
			imsi = packageInfo.versionName;

		} catch (Exception ex) {
			LogUtil.e(ConstantsUtil.TAG, ex);
		}

		return imsi;
	}

	/**
	 * 获取apk包名称
	 * 
	 * @return 包名称
	 */
	public static String getPackageName(Context context) {
		String imsi = "0";

		try {
			PackageInfo packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(),
					0);

			imsi = packageInfo.packageName;

		} catch (Exception ex) {
			LogUtil.e(ConstantsUtil.TAG, ex);
		}

		return imsi;
	}

}
