/*
 * Handles deep links that bring the user back into the app. onDeepLinkReady dispatches the launch
 * intent, and dispatchIntent sorts it by its query parameters. src=push hands off to a push
 * target, with a delayed move to home as fallback. Any other link records back-link data, the
 * distribution channel, the ad source and, for src=zhihu, return statistics, then reports the deep
 * message. It then ends in one of three ways: a delayed move to home when "return" is set,
 * closeActivity when there is no deep_data, or the router.
 */
package com.wellatro.news.deeplink;

import android.content.ContentValues;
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
import unnamed.SessionState;
import unnamed.StatisticsEvent;
import unnamed.UserDataStore;
import unnamed.UserPreferences;

public class DeepLinkReturnRouterActivity extends DeepLinkBaseActivity {
    @Override
    public void onDeepLinkReady() {
        handleIntent();
    }

    /**
     * The caller must pass an intent with a data URI; dispatchIntent checks this before calling.
     * Returns true only after the push target has been started and this activity finished. Any
     * earlier exit returns false, so the caller can fall back.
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
            // "news" sets a flag in the user store; "topic" logs meta event 3028 and a
            // receivePushList event; other supported types start their target with no extra
            // bookkeeping.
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

    /**
     * After 1000 ms, skipped if the activity is already finishing, this opens home unless several
     * of the app's activities already exist, then finishes.
     */
    public final void redirectToHomeDelayed() {
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (!isFinishing()) {
                    if (!ActivityTaskUtil.hasMultipleOppoNewsActivities(DeepLinkReturnRouterActivity.this)) {
                        startActivity(new Intent(DeepLinkReturnRouterActivity.this, NavibarHomeActivity.class));
                    }
                    finish();
                }
            }
        }, 1000);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void dispatchIntent(Intent intent) {
        Uri uri = intent.getData();
        if (uri == null) {
            closeActivity();
            return;
        }

        String src = uri.getQueryParameter("src");
        if (TextUtils.equals("push", src)) {
            if (!handlePushIntent(intent)) {
                redirectToHomeDelayed();
            }
            return;
        }

        // Only these two device families record a back link, and each reads its own key: back_url
        // or backurl. The button name is taken for both.
        if (RomUtil.isVivoDevice() || RomUtil.isOppoDevice()) {
            if (RomUtil.isOppoDevice()) {
                DeepLinkBackHelper.setBackUrl(uri.getQueryParameter("back_url"));
            } else {
                DeepLinkBackHelper.setBackUrl(uri.getQueryParameter("backurl"));
            }
            DeepLinkBackHelper.setButtonName(uri.getQueryParameter("btn_name"));
        }

        // Both values go into base-class fields; reportDeepMessage reads deepData later in this
        // method.
        returnUrl = uri.getQueryParameter("return");
        deepData = uri.getQueryParameter("deep_data");
        if (!TextUtils.isEmpty(deepData)) {
            try {
                JSONObject jsonObject = new JSONObject(deepData);
                // optString stores "" when distribution_channel is absent; malformed deep_data is
                // only logged, and handling carries on.
                UserPreferences.getInstance().setDeeplinkDistributionJson(jsonObject.optString("distribution_channel"));
            } catch (JSONException e) {
                LogUtils3.logException(e);
            }
        }

        String adSrc = uri.getQueryParameter("ad_src");
        if (!TextUtils.isEmpty(adSrc)) {
            AdReporter.reportBack(adSrc);
        }

        // Reports page event 602, then event 603 with the elapsed time in seconds since
        // SessionState's stored value. For example, a difference of 45,000 ms gives 45.
        if (!TextUtils.isEmpty(src) && TextUtils.equals("zhihu", src)) {
            StatisticsEvent.EventBuilder backEvent = new StatisticsEvent.EventBuilder(602);
            backEvent.setPage("backfrom_zhihu");
            backEvent.report();
            ContentValues values = new ContentValues();
            values.put("from", "zhihu");
            values.put("duration", (System.currentTimeMillis() - SessionState.getLastPlayPosition()) / 1000);
            StatisticsEvent.EventBuilder durationEvent = new StatisticsEvent.EventBuilder(603);
            durationEvent.setValues(values);
            durationEvent.report();
        }
        reportDeepMessage();

        if (!TextUtils.isEmpty(returnUrl)) {// 有return url时，延迟返回首页并finish当前activity
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    // Unlike redirectToHomeDelayed, this runnable has no isFinishing check and
                    // tests hasOtherOppoActivity instead.
                    if (!ActivityTaskUtil.hasOtherOppoActivity(DeepLinkReturnRouterActivity.this)) {
                        startActivity(new Intent(DeepLinkReturnRouterActivity.this, NavibarHomeActivity.class));
                    }
                    finish();
                }
            }, 1000);
        } else if (TextUtils.isEmpty(deepData)) {
            // Neither a return URL nor deep data: nothing to route, so control goes to the
            // router's pending intents.
            closeActivity();
        } else {
            // deep_data is present: the router gets it, and only a false result falls back to
            // closeActivity.
            if (!routeDeepLink(deepData)) {
                closeActivity();
            }
        }
    }
}
