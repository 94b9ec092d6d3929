/*
 * Turns upload settings stored through PreferenceHandler into upload decisions: which data types
 * go out at once and which wait for the periodic gap upload, the session pause timeout, and
 * whether this app or a given region is excluded. The strategy is a JSON object whose keys are
 * data type numbers as strings, each mapped to a flag, with key "-1" giving how many types to
 * scan. getGapUploadList, getTimelyUploadList and isTimelyUpload re-read and re-parse that JSON on
 * every call. Two static caches are shared by all callers: sPauseTimeOut is loaded on first use,
 * and mRegionFilter is filled lazily by isRegionNeedUpload or explicitly by updateRegionFilter.
 */
package com.oppo.statistics.upload;

import android.content.Context;
import android.text.TextUtils;

import com.oppo.statistics.storage.PreferenceHandler;
import com.oppo.statistics.util.ApkInfoUtil;
import com.oppo.statistics.util.LogUtil;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Handle upload strategy.
 * 
 */
public class StrategyManager {
    /**
     * Cached session timeout where 0 means not loaded yet, so a stored value of 0 is re-read on
     * every call.
     */
    public static int sPauseTimeOut = 0;
    /**
     * Regions excluded from upload, shared across callers and replaced wholesale by
     * updateRegionFilter.
     */
    public static List<String> mRegionFilter = new ArrayList<String>();
    /**
     * Separator used for both the needless app code list and the region filter list.
     */
    public static final String NEEDLESS_APP_SPLIT_FLAG = "#";
    public static final String TAG_REGION_FILTER = "regionFilter";
    /**
     * Used as the JSON key "-1", which holds the highest type number to scan.
     */
    public static final int DATA_COUNT_FLAG = -1;
    public static final int TIMELY_UPLOAD_FLAG = 0;
    public static final int GAP_UPLOAD_FLAG = 1;
    
    public static int getAppPauseTimeout(Context context) {
        if (sPauseTimeOut == 0) {
            sPauseTimeOut = PreferenceHandler.getSessionTimeoutSeconds(context);
        }
        return sPauseTimeOut;
    }
    
    /**
     * Collects the types whose flag equals GAP_UPLOAD_FLAG, scanning keys "1" up to the count in
     * ascending order; with the built-in default strategy this yields [2, 3, 4, 5, 9].
     */
    public static List<Integer> getGapUploadList(Context context) {
        List<Integer> gapList = new ArrayList<Integer>();
        JSONObject strategy = getUploadStrategy(context);
        if (strategy != null) {
            // Fallback scan range used when key "-1" is absent or not an integer.
            int count = 9;
            try {
                count = strategy.getInt(String.valueOf(DATA_COUNT_FLAG));
            } catch (JSONException e) {
                LogUtil.e("com.android.statistics", e);
            }
            LogUtil.d("com.android.statistics", "getGapUploadList-strategy:" + strategy + ",count:" + count);
            for (int type = 1; type <= count; type++) {
                // A missing or non-integer type key only skips that type, and the scan continues
                // with the next one.
                try {
                    if (GAP_UPLOAD_FLAG == strategy.getInt(String.valueOf(type))) {
                        gapList.add(type);
                    }
                } catch (JSONException e) {
                    LogUtil.e("com.android.statistics", e);
                }
            }
        }
        return gapList;
    }
    
    /**
     * Same scan as getGapUploadList but matching TIMELY_UPLOAD_FLAG; with the default strategy
     * this yields [1, 7, 8], while type 6 (flag 2) lands in neither list.
     */
    public static List<Integer> getTimelyUploadList(Context context) {
        List<Integer> timelyList = new ArrayList<Integer>();
        JSONObject strategy = getUploadStrategy(context);
        if (strategy != null) {
            int count = 9;
            try {
                count = strategy.getInt(String.valueOf(DATA_COUNT_FLAG));
            } catch (JSONException e) {
                LogUtil.e("com.android.statistics", e);
            }
            for (int type = 1; type <= count; type++) {
                try {
                    if (strategy.getInt(String.valueOf(type)) == TIMELY_UPLOAD_FLAG) {
                        timelyList.add(type);
                    }
                } catch (JSONException e) {
                    LogUtil.e("com.android.statistics", e);
                }
            }
        }
        return timelyList;
    }
    
    public static int getUploadPeriod(Context context) {
        int period = PreferenceHandler.getUploadPeriod(context);
        return period;
    }
    
    /**
     * Parses the stored string and, if parsing throws (for example on malformed text), falls back
     * to the built-in nine-type default, so null comes back only if that default also fails to
     * parse.
     */
    public static JSONObject getUploadStrategy(Context context) {
        String strategy = PreferenceHandler.getUploadStrategy(context);
        JSONObject strategyObject = null;
        try {
            strategyObject = new JSONObject(strategy);
        } catch (Exception e) {
            LogUtil.e("com.android.statistics", e);
            try {
                // Fall back to the default strategy.
                strategyObject = new JSONObject(
                        "{\"8\":0,\"7\":0,\"9\":1,\"6\":2,\"5\":1,\"4\":1,\"3\":1,\"2\":1,\"1\":0,\"-1\":9}");
            } catch (JSONException e1) {
                e1.printStackTrace();
            }
        }
        return strategyObject;
    }
    
    /**
     * Whether the app is needless to record.
     * 
     * @param context
     * @return
     */
    public static boolean isNeedless(Context context) {
        // Matches the app code as a string against each '#'-separated entry; for example, stored
        // "101#205" with app code 205 returns true.
        int appCode = ApkInfoUtil.getAppCode(context);
        
        boolean isNeedless = false;
        String info = PreferenceHandler.getNeedlessApp(context);
        if (TextUtils.isEmpty(info)) {
            return false;
        }
        String[] nappInfo = info.split(NEEDLESS_APP_SPLIT_FLAG);
        for (String regex : nappInfo) {
            if (regex.equals(String.valueOf(appCode))) {
                isNeedless = true;
            }
        }
        return isNeedless;
    }
    
    /**
     * Returns false only when the region appears in the filter list, and reloads the list from
     * preferences whenever the cached list is empty.
     */
    public static boolean isRegionNeedUpload(Context context, String region) {
        // If region cache of file filter is empty, update it.
        if (mRegionFilter.isEmpty()) {
            updateRegionFilter(context);
        }
        boolean isUploadRegion = !mRegionFilter.contains(region);
        LogUtil.d("com.android.statistics", "isRegionNeedUpload()--region=" + region + ", need upload?" + isUploadRegion
                + ", mRegionFilter=" + mRegionFilter);
        return isUploadRegion;
    }
    
    /**
     * Builds a fresh timely list from the stored strategy on each call, so changes in the stored
     * strategy take effect at once.
     */
    public static boolean isTimelyUpload(Context context, int type) {
        List<Integer> list = getTimelyUploadList(context);
        if (list != null && !list.isEmpty()) {
            return list.contains(type);
        } else {
            return false;
        }
    }
    
    /**
     * Update region filter from the stored preferences. The list stays
     * empty if no region filter is stored.
     * 
     * @param context
     */
    public static void updateRegionFilter(Context context) {
        // Clearing first makes repeated calls replace the list rather than append duplicates.
        mRegionFilter.clear();
        String regions = PreferenceHandler.getRegionFilter(context);
        if (!TextUtils.isEmpty(regions)) {
            String[] regionInfo = regions.split(NEEDLESS_APP_SPLIT_FLAG);
            for (String regex : regionInfo) {
                mRegionFilter.add(regex);
            }
        }
    }
}
