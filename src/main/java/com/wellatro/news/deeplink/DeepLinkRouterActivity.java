/*
 * Main deep-link entry activity; it shares the base flow and routes each launch intent by its
 * query parameters. A push link launches its target via handlePushIntent, or falls back to
 * redirectToHomeWithCheck. Other links record back-link data, the distribution channel and the ad
 * source, and report the deep message. They then go home after a delay (return set), close (no
 * deep_data) or hand deep_data to the router. The two delayed redirects differ only in which
 * activity-count check guards the home launch.
 */
package com.wellatro.news.deeplink;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.wellatro.news.data.PushData;
import com.wellatro.news.push.YdPushUtil;
import com.wellatro.news.ui.navibar.NavibarHomeActivity;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.ActivityTaskUtil;
import unnamed.AdReporter;
import unnamed.AnalyticsReporter;
import unnamed.DeepLinkBackHelper;
import unnamed.DateUtils;
import unnamed.LogReporter;
import unnamed.LogUtils3;
import unnamed.RomUtil;
import unnamed.UserDataStore;
import unnamed.UserPreferences;

public class DeepLinkRouterActivity extends DeepLinkBaseActivity {
    @Override
    public void onDeepLinkReady() {
        handleIntent();
    }

    /**
     * Requires a data URI. Returns true only once the push target is started and this activity
     * finished; any missing payload, unsupported type, null target or JSON error returns false.
     */
    public final boolean handlePushIntent(Intent intent) {
        Uri uri = intent.getData();
        try {
            String payload = uri.getQueryParameter("payload");
            if (TextUtils.isEmpty(payload)) {
                return false;
            }
            JSONObject obj = new JSONObject(payload);
            PushData pushData = PushData.fromJson(obj, "huawei");
            if (pushData == null || !YdPushUtil.isSupportedPushType(pushData.rtype)) {
                return false;
            }
            Intent targetIntent = YdPushUtil.getLaunchIntent(this, pushData, 1);
            if (targetIntent == null) {
                return false;
            }
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(targetIntent);
            // The extra bookkeeping depends on rtype: "news" sets a flag, "topic" logs event 3028
            // and receivePushList, and other types do nothing more.
            if ("news".equals(pushData.rtype)) {
                UserDataStore.getInstance().hasNewPush = true;
            } else if ("topic".equals(pushData.rtype)) {
                LogReporter.logPushMetaEvent(3028,
                        pushData.meta, DateUtils.currentDate(), null);
                AnalyticsReporter.reportEvent((Context) null, "receivePushList");
            }
            finish();
            return true;
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return false;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void dispatchIntent(Intent intent) {
        // A missing data URI skips all parsing and reporting.
        Uri uri = intent.getData();
        if (uri == null) {
            closeActivity();
            return;
        }

        String src = uri.getQueryParameter("src");
        if (TextUtils.equals("push", src)) {
            if (!handlePushIntent(intent)) {
                redirectToHomeWithCheck();
            }
            return;
        }

        // The back-link key depends on the device family, back_url or backurl; other devices leave
        // DeepLinkBackHelper unchanged.
        if (RomUtil.isVivoDevice() || RomUtil.isOppoDevice()) {
            if (RomUtil.isOppoDevice()) {
                DeepLinkBackHelper.setBackUrl(uri.getQueryParameter("back_url"));
            } else {
                DeepLinkBackHelper.setBackUrl(uri.getQueryParameter("backurl"));
            }
            DeepLinkBackHelper.setButtonName(uri.getQueryParameter("btn_name"));
        }

        // Stored in base-class fields so that reportDeepMessage and the branch below can read
        // them.
        returnUrl = uri.getQueryParameter("return");
        deepData = uri.getQueryParameter("deep_data");
        if (!TextUtils.isEmpty(deepData)) {
            try {
                JSONObject jsonObject = new JSONObject(deepData);
                UserPreferences.getInstance().setDeeplinkDistributionJson(jsonObject.optString("distribution_channel"));
            } catch (JSONException e) {
                LogUtils3.logException(e);
            }
        }

        String adSrc = uri.getQueryParameter("ad_src");
        if (!TextUtils.isEmpty(adSrc)) {
            AdReporter.reportBack(adSrc);
        }
        // Reporting happens before the final branch, so it runs whichever way the link is
        // resolved.
        reportDeepMessage();

        if (!TextUtils.isEmpty(returnUrl)) {// 有return url时，延迟返回首页并finish当前activity
            redirectToHomeDelayed();
        } else if (TextUtils.isEmpty(deepData)) {
            closeActivity();
        } else {
            if (!routeDeepLink(deepData)) {
                closeActivity();
            }
        }
    }

    /**
     * Waits 1000 ms, does nothing if already finishing, and opens home only when
     * hasOtherOppoActivity is false before finishing.
     */
    public final void redirectToHomeDelayed() {
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (!isFinishing()) {
                    if (!ActivityTaskUtil.hasOtherOppoActivity(DeepLinkRouterActivity.this)) {
                        startActivity(new Intent(DeepLinkRouterActivity.this, NavibarHomeActivity.class));
                    }
                    finish();
                }
            }
        }, 1000);
    }

    /**
     * Same timing and finishing rule as redirectToHomeDelayed, but it guards on
     * hasMultipleOppoNewsActivities; it is used when a push link can't be handled.
     */
    public final void redirectToHomeWithCheck() {
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (!isFinishing()) {
                    if (!ActivityTaskUtil.hasMultipleOppoNewsActivities(DeepLinkRouterActivity.this)) {
                        startActivity(new Intent(DeepLinkRouterActivity.this, NavibarHomeActivity.class));
                    }
                    finish();
                }
            }
        }, 1000);
    }

}
