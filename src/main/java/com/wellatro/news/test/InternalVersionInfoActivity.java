/*
 * Builds a read-only diagnostic screen. onCreate collects build, channel, device, API base URL,
 * log level, manifest metadata and share-info values into one list of label strings, and shows
 * them one per row on the ListActivity's list through an ArrayAdapter. Values that come from the
 * package manager are optional: if a lookup fails, the screen still opens, and the affected rows
 * are either left out or print null.
 */
package com.wellatro.news.test;

import android.app.ListActivity;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.util.Log;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.oppo.news.R;

import java.util.LinkedList;
import java.util.List;

import unnamed.ChannelUtils;
import unnamed.LogUtils3;
import unnamed.ShareInfo2;
import unnamed.ShareManager;
import unnamed.ApiRequest;
import unnamed.DeviceInfoUtil2;

public class InternalVersionInfoActivity extends ListActivity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setBackgroundDrawableResource(R.color.text_white);
        ListView listView = getListView();

        PackageInfo pi = null;
        // The lookup can throw when the package is not found. The exception is logged and pi stays
        // null, so the VersionCode row below is skipped instead of the screen failing.
        try {
            pi = getPackageManager().getPackageInfo(getPackageName(), 0);
        } catch (Exception e) {
            LogUtils3.logException(e);
        }

        List<String> list = new LinkedList<>();
        list.add("版本: " + ChannelUtils.getBuildInfo());
        if (pi != null) {
            list.add("VersionCode: " + pi.versionCode);
        }

        list.add("发行渠道: " + ChannelUtils.getChannelName());
        list.add("APPID: acme");
        list.add("androidId: " + DeviceInfoUtil2.getScreenInfo());
        list.add("imei: " + DeviceInfoUtil2.getRegionCode());
        list.add("缓存PATH: .acme");

        list.add("API: http://a1.news-api.example/Website/");
        list.add("当前API: " + ApiRequest.getBaseUrl());

        list.add("当前LOG LEVEL: " + getLogLevel());

        list.add("Patch Toast Switch: " + false);

        list.add("ADTrack 打开: true");

        list.add("App Analysis 打开：true");

        list.add("AndroidManifest配置：");
        // All three start as null so their rows still appear, printing "null", when the metadata
        // lookup fails. For example, metaData is null when the manifest declares no meta-data, and
        // a value that is not a String fails the cast. The catch below covers both cases.
        String umengKey = null, umengChannel = null, umengMessageSecret = null;
        try {
            ApplicationInfo appInfo = getPackageManager().getApplicationInfo(getPackageName(), PackageManager.GET_META_DATA);
            umengKey = (String) appInfo.metaData.get("UMENG_APPKEY");
            // The channel is read after the first metadata get inside the same try, so if that get
            // throws, this row also prints null even though the channel does not depend on the
            // metadata.
            umengChannel = ChannelUtils.getChannelName();
            umengMessageSecret = (String) appInfo.metaData.get("UMENG_MESSAGE_SECRET");
        } catch (Exception e) {
            // ignore
        }
        list.add("   Umeng id: " + umengKey);
        list.add("   Umeng 渠道号: " + umengChannel);
        list.add("   Umeng PUSH SECRET: " + umengMessageSecret);

        list.add("umeng log打开: true");
        list.add("umeng push打开: true");
        list.add("友盟APPKEY: YOUR_UMENG_APPKEY");

        list.add("           ");
        list.add("个推 push打开: false");

        list.add("           ");
        list.add("小米PUSH打开: false");
        list.add("小米ID: YOUR_XIAOMI_APP_ID");
        list.add("小米APPKEY: YOUR_XIAOMI_APP_KEY");
        list.add("小米SECRET:YOUR_XIAOMI_APP_SECRET");
        list.add("小米 CallBack URL:http://www.news-portal.example");

        list.add("           ");
        list.add("新浪APPID: YOUR_SINA_APP_ID");
        list.add("新浪CallBack Url:http://www.news-app.example/android/acme");

        list.add("           ");
        list.add("微信APPID：YOUR_WECHAT_APP_ID");
        list.add("           ");
        list.add("腾讯微博ID: YOUR_TENCENT_WEIBO_APP_ID");
        list.add("腾讯微博SECRET: YOUR_TENCENT_WEIBO_APP_SECRET");
        list.add("           ");

        // The share info is read once while the screen is created, so the two rows below keep
        // these values until the activity is created again.
        ShareInfo2 shareInfo = ShareManager.getInstance().getShareInfo();
        list.add("QQ APPID: " + shareInfo.getImageUrl());
        list.add("QQ APP SECRET: " + shareInfo.getShareUrl());

        // simple_list_item_1 shows each string in a single TextView row. The list is never changed
        // after this point, so the adapter never needs a refresh.
        ArrayAdapter adapter = new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, list);
        listView.setAdapter(adapter);
    }

    /**
     * The switch selects on the fixed constant Log.DEBUG rather than on a runtime setting, so this
     * always returns "debug" and the other branches never run.
     */
    public static String getLogLevel() {
        switch (Log.DEBUG) {
            case Log.ASSERT:
                return "assert";

            case Log.ERROR:
                return "error";

            case Log.WARN:
                return "warning";

            case Log.INFO:
                return "info";

            case Log.DEBUG:
                return "debug";

            case Log.VERBOSE:
                return "verbose";

            default:
                return "unknown";
        }
    }

}
