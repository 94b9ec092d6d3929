/*
 * Sends one usage record about this app to a statistics collector as an Android background task.
 * doInBackground joins the user id, device id, model, OS release, product code, network code,
 * installed version code and a stored new version code with the "#\t#" separator. It then posts
 * the text to the host from getHost plus the method name. getUid reads the id from an account
 * content provider; when that query throws, it falls back to the user data of the main account,
 * which initMainAccount finds and caches in the static mainAccount. netType turns the active
 * connection into a small integer code.
 */
package com.oppo.upgrade.task;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.content.Context;
import android.database.Cursor;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.text.TextUtils;

import com.oppo.common.EnvConstants;
import com.oppo.upgrade.util.LogUtil;
import com.oppo.upgrade.util.PrefUtil;
import com.oppo.upgrade.util.Util;
import com.oppo.upgrade.util.http.UpgradeHttpClient;

public class UploadStatisticsTask extends AsyncTask<Void, Long, Boolean>{
	private String method = "ClientUpgradeUpload";
	private Context mContext;
	/**
	 * Placed after every field but the last, so seven separators divide eight fields.
	 */
	private static final String separator = "#\t#";
	/**
	 * Static and shared by all instances; only initMainAccount sets it, and getUid calls that
	 * before reading it.
	 */
	static Account mainAccount;
	public static final String ACCOUNT_TYPE = "com.oppo";
	public static final String USERDATA_MAIN_ACCOUNT = "SystemAccount";
	public static final String FLAG_USERDATA_MAIN_ACCOUNT = "true";
	public static final String USERDATA_UID = "user.data.uid";
	public UploadStatisticsTask(Context ctx){
		mContext = ctx;
	}
	
	@Override
	public Boolean doInBackground(Void... params) {
		boolean succ = false;
		LogUtil.debugMsg("do UploadStatisticsTask");
		StringBuilder url = new StringBuilder().append(getHost()).append(method);
		StringBuilder logContent = new StringBuilder();
		// If any field lookup throws, the later fields are skipped and the partial text is still
		// posted.
		try{
			logContent.append(new StringBuilder().append(getUid(mContext)).append(separator).toString());
			logContent.append(new StringBuilder().append(Util.getIMEI(mContext)).append(separator).toString());
			logContent.append(new StringBuilder().append(Build.MODEL).append(separator).toString());
			logContent.append(new StringBuilder().append(Build.VERSION.RELEASE).append(separator).toString());
			logContent.append(new StringBuilder().append(Util.getProductCode(mContext)).append(separator).toString());
			logContent.append(new StringBuilder().append(netType()).append(separator).toString());
			logContent.append(new StringBuilder().append(mContext.getPackageManager().getPackageInfo(mContext.getPackageName(), 0).versionCode)
					.append(separator).toString());
			logContent.append(PrefUtil.getNewVersionCode(mContext));
		}catch(Exception e){
			e.printStackTrace();
		}
		// The result is true on every path, whether or not the post throws, and the reply is not
		// read.
		succ = true;
		try{
			UpgradeHttpClient httpClient = new UpgradeHttpClient(mContext);
			httpClient.httpPost(url.toString(), logContent.toString());
		}catch (Exception e) {
			e.printStackTrace();
			succ = true;
		}
		return succ;
	}
	
	public String getHost(){
		String url = "http://collector.example/statistics/";
		// Each known environment value picks its own host; any other value keeps the default set
		// above.
		switch (EnvConstants.ENV) {
			case 0:
				url = "http://collector.example/statistics/";
				break;
			case 1:
				url = "http://203.0.113.10:8080/statistics/";
				break;
			case 2:
				url = "http://203.0.113.20:8089/statistics/";
				break;
			case 3:
				url = "http://collector-test.example/statistics/";
				break;
		}
		// The system property "upgrade.collector.url" points runs and tests on this machine at a local server.
		return System.getProperty("upgrade.collector.url", url);
	}
	
	// Reads the uid from the account provider; falls back to the main system account's uid when the query fails
	public static String getUid(Context context) {
		Cursor cursor = null;
		String value = null;
		try {
			cursor = context.getContentResolver().query(
					Uri.parse("content://com.oppo.usercenter.accountinfo"),
					null, null, null, null);
			if (cursor != null) {
				// Only the first row is read, and its second column (index 1) is taken as the uid.
				cursor.moveToFirst();
				value = cursor.getString(1);
				if (TextUtils.isEmpty(value)) {
					return "-1";
				}
				// A value that is not a number throws here and goes to the fallback below; e.g.
				// "0" or "-5" parse but give "-1", while "abc" goes to the account lookup.
				int uid = Integer.parseInt(value);
				if (uid <= 0){
					return "-1";
				}
				
				return value;
			}
			return "-1";
		} catch (Exception e) {
			LogUtil.debugMsg("getUid warning:" + e.getMessage());
			// The accounts are scanned again on each failure rather than reusing an earlier
			// result.
			initMainAccount(context);
			if (mainAccount != null) {
				try {
					AccountManager am = AccountManager.get(context);
					if (am != null) {
						// The account's stored value is returned as is, without the
						// positive-number check applied to the provider value.
						value = am.getUserData(mainAccount, USERDATA_UID);
					} else {
						value = "-1";
					}
					return value;
				} catch (Exception e2) {
					return "-1";
				}
			}
			return "-1";
		} finally {
			// Runs after every return above, including the fallback ones, so the cursor is closed
			// on all paths.
			if (cursor != null)
				try {
					cursor.close();
				} catch (Exception ex) {
					ex.printStackTrace();
				}
		}
	}
	
	public static void initMainAccount(Context context) {
		AccountManager accountManager = AccountManager.get(context);
		if (accountManager != null) {
			Account[] accounts = accountManager.getAccountsByType(ACCOUNT_TYPE);
			// Cleared before the scan so an account that is no longer present is not kept; if the
			// account manager is null, the previous value stays.
			mainAccount = null;
			if (accounts != null) {
				for (Account account : accounts) {
					String flag = accountManager.getUserData(account, USERDATA_MAIN_ACCOUNT);
					// The first account whose flag equals "true" wins, and later accounts are not
					// checked.
					if (flag != null && FLAG_USERDATA_MAIN_ACCOUNT.equals(flag)) {
						mainAccount = account;
						return;
					}
				}
			}
		}
	}

	// Maps the active network (or mobile APN name) to the statistics network code
	private int netType() {
		int type = 0;
		try {
			ConnectivityManager connMgr = (ConnectivityManager) mContext.getSystemService("connectivity");
			NetworkInfo localNetworkInfo = connMgr.getActiveNetworkInfo();
			// For mobile networks the APN name from getExtraInfo replaces the type name, so e.g.
			// "CMNET" lowercases to "cmnet" and gives 7, while a Wi-Fi connection gives 2.
			String str1 = localNetworkInfo.getTypeName().toLowerCase();
			if (str1.equals("mobile")) {
				str1 = localNetworkInfo.getExtraInfo().toLowerCase();
			}
			if (str1.equals("3gnet"))
				type = 3;
			else if (str1.equals("3gwap"))
				type = 4;
			else if (str1.equals("uninet"))
				type = 5;
			else if (str1.equals("uniwap"))
				type = 6;
			else if (str1.equals("cmnet"))
				type = 7;
			else if (str1.equals("cmwap"))
				type = 8;
			else if (str1.equals("ctnet"))
				type = 9;
			else if (str1.equals("ctwap"))
				type = 10;
			else if (str1.equals("wifi"))
				type = 2;
			else
				type = 0;
		} catch (Exception e) {
		}
		// Any exception, such as a null active network, leaves the code at 0, the same as an
		// unknown name.
		return type;
	}
	
}
