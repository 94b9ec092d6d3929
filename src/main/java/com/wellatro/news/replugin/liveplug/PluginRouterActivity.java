/*
 * Routes pushes and plugin requests into activities of the zhiboplug RePlugin plugin. Callers
 * build an Intent with one of the static generators. When launched, the activity reads plugin_type
 * and docid from its Intent, checks the plugin version, starts the matching plugin activity and
 * finishes at once. For push intents, a missing or outdated plugin makes the generator return a
 * plain news intent instead, so the router is not launched for those.
 */
package com.wellatro.news.replugin.liveplug;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.oppo.news.R;
import com.qihoo360.replugin.RePlugin;
import com.wellatro.news.data.PushData;
import com.wellatro.news.data.message.PushMeta;
import com.wellatro.news.ui.HipuBaseAppCompatActivity;
import com.wellatro.news.ui.newsmain.NewsActivity;

import unnamed.DateUtils;
import unnamed.LogReporter;
import unnamed.PluginManager2;
import unnamed.ResourceUtil;
import unnamed.ToastUtil;

/*
 * livePlugin route
 * Description: It's designed for plugin & push route
 */
public class PluginRouterActivity extends HipuBaseAppCompatActivity {

    /**
     * Extras of the launching Intent, captured in onCreate before routing.
     */
    public Bundle launchExtras;

    /**
     * Logs the click only when both the push and its meta are present; the date string comes from
     * DateUtils at call time.
     */
    public static void reportPushClick(PushData pushData) {
        if (pushData != null) {
            PushMeta logData = pushData.meta;
            if (logData != null) {
                LogReporter.logPushEvent(0, pushData.rid, "clickPushDatiLive", logData, null, null,
                        DateUtils.getDateString());
            }
        }
    }

    /**
     * For example, zhibo_sports with zhiboplug installed but older than 177 returns the news
     * intent built from the push fields, and no click is reported here. Any other name, including
     * zhibo_imagetext, skips the install check and goes to the router, whose own version check
     * then applies.
     */
    public static Intent generateLaunchIntentForZhiboPush(Context context, PushData pushData, String pluginName) {
        switch (pluginName) {
            case "zhibo_video":
                if (!RePlugin.isPluginInstalled("zhiboplug")) {
                    return NewsActivity.generateLaunchIntentForPushNews(context, pushData.rid, pushData.desc, pushData.fromId, pushData.titleSn, pushData.content_position);
                }
                break;
            case "zhibo_sports":
                if (!RePlugin.isPluginInstalled("zhiboplug")
                        || PluginManager2.isPluginOlderThan("zhiboplug", 177)) {
                    return NewsActivity.generateLaunchIntentForPushNews(context, pushData.rid, pushData.desc, pushData.fromId, pushData.titleSn, pushData.content_position);
                }
                break;
            default:
                break;
        }
        // The source_type value 11 matches the one routeToPluginActivity puts on the plugin
        // Intent.
        Intent intent = new Intent(context, PluginRouterActivity.class);
        intent.putExtra("source_type", 11);
        intent.putExtra("docid", pushData.rid);
        intent.putExtra("plugin_type", pluginName);
        // The click is reported only on this router path, at the time the intent is built.
        reportPushClick(pushData);
        return intent;
    }

    public static Intent generateLaunchIntentWithBundle(Context context, Bundle extras) {
        Intent intent = new Intent(context, PluginRouterActivity.class);
        if (extras != null) {
            intent.putExtras(extras);
        }
        return intent;
    }

    /**
     * The extras argument is only checked for null; plugin_type and docid are read again from
     * getIntent().
     */
    public final void routeFromIntent(Bundle extras) {
        if (extras == null) {
            return;
        }

        String playType = getIntent().getStringExtra("plugin_type");
        if (TextUtils.isEmpty(playType)) {
            return;
        }

        routeToPluginActivity(getIntent().getStringExtra("docid"), playType);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_plugin_router);

        launchExtras = getIntent().getExtras();

        routeFromIntent(launchExtras);
        // The router closes itself after one routing attempt, whether or not a plugin activity was
        // started.
        finish();
    }

    public final void routeToPluginActivity(String docID, String playType) {
        if (TextUtils.isEmpty(playType) || TextUtils.isEmpty(docID)) {
            return;
        }

        // This check covers every play type, so with zhiboplug older than 177 nothing is started
        // and only an update toast is shown.
        if (PluginManager2.isPluginOlderThan("zhiboplug", 177)) {
            ToastUtil.showCustomToast(ResourceUtil.getString(R.string.plugin_update_tip),false);
            return;
        }
        Intent intent = new Intent();
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("source_type", 11);
        intent.putExtra("docid", docID);
        // A playType other than the three names below starts nothing.
        switch (playType) {
            case "zhibo_video":
                intent.setClassName("com.wellatro.news.zhiboplug", "com.wellatro.news.zhiboplug.activity.live.LiveDisplayActivity");
                RePlugin.startActivity(PluginRouterActivity.this, intent, "zhiboplug",
                        "com.wellatro.news.zhiboplug.activity.live.LiveDisplayActivity");
                break;
            case "zhibo_sports":
                intent.setClassName("com.wellatro.news.zhiboplug", "com.wellatro.news.zhiboplug.activity.worldcup.WorldCupDisplayActivity");
                RePlugin.startActivity(PluginRouterActivity.this,intent,"zhiboplug","com.wellatro.news.zhiboplug.activity.worldcup.WorldCupDisplayActivity");
                break;
            case "zhibo_imagetext":
                intent.setClassName("com.wellatro.news.zhiboplug", "com.wellatro.news.zhiboplug.activity.imgtxt.ImageTextActivity");
                RePlugin.startActivity(PluginRouterActivity.this,intent,"zhiboplug","com.wellatro.news.zhiboplug.activity.imgtxt.ImageTextActivity");
                break;
        }
    }
}
