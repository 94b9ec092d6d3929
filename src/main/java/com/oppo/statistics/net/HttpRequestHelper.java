/*
 * Wraps each kind of statistics upload: it packs beans into JSON through JsonProvider where
 * needed, posts the JSON through NetExcuteHelper.askForResult with a per-kind action number, and
 * turns the server reply into a success flag through JsonParser. A reply counts as success only
 * when its code is 1001; an empty or null reply counts as failure. updateServerConfig adds a
 * second step: when the upload reply carries code 1002, it downloads the configuration from the
 * URL in that reply, stores its fields in preferences, and records the reply's MD5 only after
 * storing succeeds.
 */
package com.oppo.statistics.net;

import android.content.Context;
import android.text.TextUtils;

import com.oppo.statistics.data.AppStartBean;
import com.oppo.statistics.data.DownloadActionBean;
import com.oppo.statistics.data.NativeInfoBean;
import com.oppo.statistics.data.SpecialAppStartBean;
import com.oppo.statistics.data.UserActionBean;
import com.oppo.statistics.provider.JsonProvider;
import com.oppo.statistics.storage.PreferenceHandler;
import com.oppo.statistics.upload.StrategyManager;
import com.oppo.statistics.util.LogUtil;

import java.util.List;

import org.json.JSONObject;

public class HttpRequestHelper {

    public static String downloadServerConfig(Context context, String mUrl) {
        // Plain GET; returns null for an empty URL or any request failure.
        return HttpCreateHelper.executeHttpGet(context, mUrl);
    }

    public static boolean storeServerConfig(Context context, String reponse) {
        // Every key is read before any preference is written, so a missing or mistyped key throws
        // first, leaves the stored configuration untouched and returns false.
        boolean isConfigUpdate = false;
        try {
            JSONObject configJson = new JSONObject(reponse);
            int uploadPeriod = configJson.getInt("uploadPeriod");
            String uploadStrategy = configJson.getString("uploadStrategy");
            String needlessApp = configJson.getString("needlessApp");
            int appPausetimeOut = configJson.getInt("appPauseTimeout");
            String regionFilter = configJson.getString("regionFilter");
            PreferenceHandler.setUploadPeriod(context, uploadPeriod);
            PreferenceHandler.setUploadStrategy(context, uploadStrategy);
            PreferenceHandler.setNeedlessApp(context, needlessApp);
            PreferenceHandler.setAppPauseTimeout(context, appPausetimeOut);
            PreferenceHandler.setRegionFilter(context, regionFilter);
            StrategyManager.updateRegionFilter(context);
            isConfigUpdate = true;
        } catch (Exception e) {
            LogUtil.e("com.android.statistics", e);
        }
        return isConfigUpdate;
    }
    
    public static String uploadNativeInfo(Context context, NativeInfoBean nativeInfo) {
        String mJson = JsonProvider.packNativeInfo(context, nativeInfo);
        // Returns the raw server reply, so updateServerConfig can read its code and its config
        // block itself.
        return NetExcuteHelper.askForResult(context, 5, mJson);
    }
    
    public static boolean updateServerConfig(Context context, NativeInfoBean nativeInfo) {
        // Returns true when the upload was accepted with code 1001, or when a new configuration
        // was downloaded and stored; it returns false for an empty reply, a 1002 reply without a
        // URL, an empty download, a failed store or any other code.
        boolean changedState = false;
        String postResult = uploadNativeInfo(context, nativeInfo);
        LogUtil.d("com.android.statistics", "updateServerConfig start." + "postResult:"+ postResult);
        if (TextUtils.isEmpty(postResult)) {
            return false;
        }
        // 1002: the server has a new configuration to download
        if (1002 == JsonParser.getServerResponseCode(postResult)) {
            String url = JsonParser.getServerResponseUrl(postResult);
            if (TextUtils.isEmpty(url)) {
                return false;
            }
            String response = downloadServerConfig(context, url);
            LogUtil.i("com.android.statistics", "updateServerConfig get response is " + response);
            if (TextUtils.isEmpty(response)) {
                return false;
            }
            boolean isFinished = storeServerConfig(context, response);
            if (isFinished) {
                // The MD5 comes from the first reply's config block, not from the downloaded
                // document; when that key is absent, the default from getServerResponseMd5 is
                // stored.
                PreferenceHandler.setConfigMd5(context, JsonParser.getServerResponseMd5(postResult));
            }
            changedState = isFinished;
        } else {
            // Any code other than 1002 is judged by parseUploadResult, so only 1001 yields true.
            changedState = JsonParser.parseUploadResult(postResult);
        }
        return changedState;
    }

    public static boolean uploadPageVisit(Context context, String mJson) {
        LogUtil.d("com.android.statistics", "uploadPageVisit start.");
        boolean uploadState = false;
        String postData = NetExcuteHelper.askForResult(context, 1, mJson);
        if (!TextUtils.isEmpty(postData)) {
            uploadState = JsonParser.parseUploadResult(postData);
        }
        LogUtil.d("com.android.statistics", "uploadPageVisit finish.");
        return uploadState;
    }

    public static boolean uploadException(Context context, String mJson) {
        LogUtil.d("com.android.statistics", "uploadException start.");
        boolean uploadState = false;
        String postData = NetExcuteHelper.askForResult(context, 2, mJson);
        if (!TextUtils.isEmpty(postData)) {
            uploadState = JsonParser.parseUploadResult(postData);
        }
        LogUtil.d("com.android.statistics", "uploadException finish.");
        return uploadState;
    }

    public static boolean uploadAppLog(Context context, String mJson) {
        LogUtil.d("com.android.statistics", "uploadAppLog start.");
        boolean postState = false;
        String postData = NetExcuteHelper.askForResult(context, 0, mJson);
        if (!TextUtils.isEmpty(postData)) {
            postState = JsonParser.parseUploadResult(postData);
        }
        LogUtil.d("com.android.statistics", "uploadAppLog finish.");
        return postState;
    }

    public static boolean uploadAppStart(Context context, List<AppStartBean> beans) {
        LogUtil.d("com.android.statistics", "uploadAppStart start.");
        boolean uploadState = false;
        String mJson = JsonProvider.packAppStart(context, beans);
        // An empty packed result skips the network call and returns false.
        if (!TextUtils.isEmpty(mJson)) {
            String postData = NetExcuteHelper.askForResult(context, 3, mJson);
            if (!TextUtils.isEmpty(postData)) {
                uploadState = JsonParser.parseUploadResult(postData);
            }
        }
        LogUtil.d("com.android.statistics", "uploadAppStart finish.");
        return uploadState;
    }

    public static boolean uploadSpecialAppStart(Context context, SpecialAppStartBean bean) {
        LogUtil.d("com.android.statistics", "uploadSpecialAppStart start.");
        boolean uploadState = false;
        String mJson = JsonProvider.packSpecialAppStart(context, bean);
        if (!TextUtils.isEmpty(mJson)) {
            // Shares action number 3 with uploadAppStart.
            String postData = NetExcuteHelper.askForResult(context, 3, mJson);
            if (!TextUtils.isEmpty(postData)) {
                uploadState = JsonParser.parseUploadResult(postData);
            }
        }
        LogUtil.d("com.android.statistics", "uploadSpecialAppStart finish.");
        return uploadState;
    }

    /**
     * Unlike most helpers here, this declares Exception, so anything thrown while packing or
     * posting reaches the caller instead of turning into false.
     */
    public static boolean uploadDownloadAction(Context context, List<DownloadActionBean> downloadActionBeans) throws Exception {
        LogUtil.d("com.android.statistics", "uploadDownloadAction start.");
        boolean uploadState = false;
        String mJson = JsonProvider.packDownloadAction(context, downloadActionBeans);
        if (!TextUtils.isEmpty(mJson)) {
            String postData = NetExcuteHelper.askForResult(context, 6, mJson);
            if (!TextUtils.isEmpty(postData)) {
                uploadState = JsonParser.parseUploadResult(postData);
            }
        }
        LogUtil.d("com.android.statistics", "uploadUserAction finish.");
        return uploadState;
    }

    /**
     * Declares Exception like uploadDownloadAction, so failures while packing or posting propagate
     * rather than returning false.
     */
    public static boolean uploadUserAction(Context context, List<UserActionBean> userActionBeans) throws Exception {
        LogUtil.d("com.android.statistics", "uploadUserAction start.");
        boolean uploadState = false;
        String mJson = JsonProvider.packUserAction(context, userActionBeans);
        if (!TextUtils.isEmpty(mJson)) {
            String postData = NetExcuteHelper.askForResult(context, 4, mJson);
            if (!TextUtils.isEmpty(postData)) {
                uploadState = JsonParser.parseUploadResult(postData);
            }
        }
        LogUtil.d("com.android.statistics", "uploadUserAction finish.");
        return uploadState;
    }

    public static  boolean uploadBaseEvent(Context context, String mJson) {
        LogUtil.d("com.android.statistics", "uploadBaseEvent start.");
        boolean uploadState = false;
        // The JSON is posted unchanged with action number 7; no packing step runs here.
        String postData = NetExcuteHelper.askForResult(context, 7, mJson);
        if (!TextUtils.isEmpty(postData)) {
            uploadState = JsonParser.parseUploadResult(postData);
        }
        LogUtil.d("com.android.statistics", "uploadBaseEvent finish.");
        return uploadState;
    }
}
