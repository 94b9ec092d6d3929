/*
 * Holds a download's settings as a string-to-string map and converts them to and from JSON, with
 * typed readers for flags stored as "1"/"0" or "true" text. fromJson copies a fixed set of keys,
 * plus bookId and the diff-update pair when present, so other keys are dropped on the way in,
 * while toJson writes every stored entry. The static helpers deal with installs:
 * scheduleInstallCallback passes a package name to InstallCallbackTask on a pool thread, and
 * reportInstall sends a signed request with device details to a callback URL and ignores the
 * reply.
 */
package com.torbedor.iReader.fileDownload;

import android.support.v4.util.ArrayMap;
import android.text.TextUtils;

import com.torbedor.iReader.account.AccountBase;
import com.torbedor.iReader.app.DeviceInfor;
import com.torbedor.iReader.app.URL;
import com.torbedor.iReader.tools.LOG;
import com.torbedor.iReader.tools.StringUtils2;
import com.torbedor.net.NetRequest;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

import unnamed.ThreadPools;

public class FileDownloadParams
{
	/**
	 * Backing store for every parameter; it is public, so callers can also write to it directly
	 * without going through putParam.
	 */
	public ArrayMap<String, String>	params		= new ArrayMap<String, String>();
	public static final String			KEY_VERSION_CODE	= "versioncode";
	public static final String			KEY_VERSION			= "version";
	public static final String			KEY_IREADER			= "ireader";
	public static final String			KEY_CALLBACK_URL	= "callback_url";
	public static final String			KEY_IS_INSTALL		= "IsInstall";
	public static final String			KEY_APK_PACKAGE_NAME= "ApkPackageName";
	public static final String			KEY_IS_2_MANAGER	= "Is2Manager";
	public static final String			KEY_APP_ID			= "appId";
	public static final String			KEY_CALLBACK_URL_2	= "callback_url";		
	public static final String			KEY_BOOK_ID= "bookId";
	
	public FileDownloadParams()
	{

	}

	public void putParam(String strKey, String strValue)
	{
		params.put(strKey, strValue);
	}

	public void removeParam(String strKey)
	{
		params.remove(strKey);
	}

	public String getParam(String strKey)
	{
		// Empty keys and absent keys both return "" rather than null, so callers can compare the
		// result without a null check.
		if (StringUtils2.isEmpty(strKey))
			return "";
		return (params.containsKey(strKey)) ? params.get(strKey) : "";
	}
	
	public boolean isInstalled()
	{
		// Only the exact string "1" counts as installed; "0", "true" or a missing key all give
		// false.
		return params.containsKey(KEY_IS_INSTALL) ? params.get(KEY_IS_INSTALL).equals("1") : false;
	}
	
	public boolean isManager2()
	{
		return params.containsKey(KEY_IS_2_MANAGER) ? params.get(KEY_IS_2_MANAGER).equals("1") : false;
	}
	
	public String getApkPackageName()
	{
		return params.containsKey(KEY_APK_PACKAGE_NAME) ? params.get(KEY_APK_PACKAGE_NAME) : "";
	}

	public boolean isIreader()
	{
		// Unlike the "1"/"0" flags, this one is stored through String.valueOf(boolean), so "true"
		// in any letter case counts.
		return params.containsKey(KEY_IREADER) ? params.get(KEY_IREADER).equalsIgnoreCase("true") : false;
	}

	public int getVersionCode()
	{
		// A missing key gives 0; a stored value that is not a decimal integer makes
		// Integer.parseInt throw NumberFormatException.
		return (params.containsKey(KEY_VERSION_CODE)) ? Integer.parseInt(params.get(KEY_VERSION_CODE)) : 0;
	}

	public JSONObject toJson()
	{
		JSONObject param = null;
		try
		{
			param = new JSONObject();
			// An empty map still yields an empty JSON object; null is returned only when building
			// the object throws.
			if (this.params != null && !this.params.isEmpty())
				// 把本地params中的参数整理好下面的json对象中
				for (Map.Entry<String, String> itemParam : this.params.entrySet())
					param.put(itemParam.getKey(), itemParam.getValue());
		}
		catch (Exception e)
		{
			LOG.e(e);
			param = null;
		}
		return param;
	}
	
	/**
	 * Blank package names are dropped. Otherwise the name goes to an InstallCallbackTask run
	 * through ThreadPools.
	 */
	public final static void scheduleInstallCallback(String packName) 
	{
		if (StringUtils2.isBlank(packName))
			return;
		
		ThreadPools.execute2(new InstallCallbackTask(packName));
	}
	
	public final void putInstallInfo(String strValue, 
						String apkPackName,	String version, int versionCode, 
						boolean ireader, boolean isInstalleds, boolean is2manager)
	{
		// The install and manager flags are stored as "1"/"0" but ireader as "true"/"false",
		// matching how isInstalled, isManager2 and isIreader read them back; strValue becomes the
		// callback URL.
		putParam(FileDownloadParams.KEY_IS_INSTALL, isInstalleds ? "1" : "0" );
		putParam(FileDownloadParams.KEY_APK_PACKAGE_NAME, apkPackName);
		putParam(FileDownloadParams.KEY_IS_2_MANAGER, is2manager ? "1" : "0" );
		putParam(FileDownloadParams.KEY_VERSION, version);
		putParam(FileDownloadParams.KEY_VERSION_CODE, String.valueOf(versionCode));
		putParam(FileDownloadParams.KEY_VERSION, version);
		putParam(FileDownloadParams.KEY_IREADER, String.valueOf(ireader));
		putParam(FileDownloadParams.KEY_CALLBACK_URL, strValue);		
	}
	
	public static final FileDownloadParams fromJson(JSONObject json)
	{
		FileDownloadParams param = new FileDownloadParams();
		// A null JSON object gives an empty parameter set, not null.
		if (json == null)
			return param;
		try
		{

			// A missing IsInstall counts as installed ("1"), a missing version code becomes 0 and
			// a missing ireader becomes false, so a sparse object comes back with all these keys
			// filled in.
			String isInstalled 		= json.optString(KEY_IS_INSTALL, "1");
			String apkPackName 	= json.optString(KEY_APK_PACKAGE_NAME, "");
			String is2Manager 		= json.optString(KEY_IS_2_MANAGER, "");
			String version 			= json.optString(KEY_VERSION);
			int versionCode 		= json.optInt(KEY_VERSION_CODE);
			boolean ireader 		= json.optBoolean(KEY_IREADER, false);
			String callbackurl 		= json.optString(KEY_CALLBACK_URL, "");		
			
			if(json.has(FileDownloadParams.KEY_BOOK_ID)) {
				String bookId = json.optString(KEY_BOOK_ID, "");
				if (!TextUtils.isEmpty(bookId)) {
					param.putParam(FileDownloadParams.KEY_BOOK_ID, bookId);
				}
			}
			
			// diff升级相关
			String isdiffupdate = json.optString("isDiffUpdate");
			// The update URL is copied only when isDiffUpdate is non-empty, so the two keys are
			// stored together or not at all.
			if(!TextUtils.isEmpty(isdiffupdate)) {
				param.putParam("isDiffUpdate", isdiffupdate);
				param.putParam("updateURL", json.optString("updateURL"));
			}
			param.putParam(FileDownloadParams.KEY_IS_INSTALL, isInstalled);
			param.putParam(FileDownloadParams.KEY_APK_PACKAGE_NAME, apkPackName);
			param.putParam(FileDownloadParams.KEY_IS_2_MANAGER, is2Manager);
			param.putParam(FileDownloadParams.KEY_VERSION, version);
			param.putParam(FileDownloadParams.KEY_VERSION_CODE, String.valueOf(versionCode));
			param.putParam(FileDownloadParams.KEY_VERSION, version);
			param.putParam(FileDownloadParams.KEY_IREADER, String.valueOf(ireader));
			param.putParam(FileDownloadParams.KEY_CALLBACK_URL, callbackurl);
		}
		catch (Exception e)
		{
			LOG.e(e);
		}
		return param;
	}
	
	public static final void reportInstall(String strVal,  String appId,  String pkgName , String flag)
	{
		// A blank callback URL means nothing is sent.
		if (StringUtils2.isBlank(strVal))
			return;
		
		HashMap<String, String> param = new HashMap<String, String>();
		param.put("flag", flag);
		param.put("imei", DeviceInfor.getOriginIMEI());		
		param.put("pkgName", pkgName);
	  	param.put("displayW",  String.valueOf(DeviceInfor.DisplayWidth()));
	  	param.put("displayH",  String.valueOf(DeviceInfor.DisplayHeight()));
	  	// appId is left out when empty, while flag and pkgName are always put, even when null.
	  	if(!TextUtils.isEmpty(appId))
	  		param.put("appId", appId);
	  	AccountBase.addSignature(param);
        NetRequest mNetRequest = new NetRequest();
        // Responses and failures are dropped because NoOpHttpListener ignores every event.
        mNetRequest.setListener(new NoOpHttpListener());
        mNetRequest.sendRequest(URL.appendURLParam(strVal), param);        
	}

	/** A plug-in download: plug-in records carry their download type ("downloadtype"). */
	public boolean isPlugin()
	{
		return !StringUtils2.isEmpty(getParam("downloadtype"));
	}

	/** The download costs the user no mobile data (the store says so with "freeTraffic"). */
	public boolean isFreeTraffic()
	{
		return "true".equalsIgnoreCase(getParam("freeTraffic"));
	}
}
