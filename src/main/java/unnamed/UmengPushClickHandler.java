/*
 * Handles taps on push notifications; both paths stop early when push is turned off in the app.
 * Custom-action messages carry JSON in msg.custom, which becomes PushData and then a launch
 * intent. Other messages copy their extra map into a Bundle and start a fixed guide activity. Both
 * track the click with UTrack, then act on the push type: "news" sets the new-push flag, and
 * "topic" logs a meta event and reports receivePushList.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.umeng.message.UTrack;
import com.umeng.message.UmengNotificationClickHandler;
import com.umeng.message.entity.UMessage;
import com.wellatro.news.data.PushData;
import com.wellatro.news.push.YdPushUtil;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class UmengPushClickHandler extends UmengNotificationClickHandler {

    @Override
    public void dealWithCustomAction(Context context, UMessage msg) {
        // Returns before parsing or tracking, so a click while push is disabled is not tracked
        // either.
        if (!PushHelper.getInstance().getPushEnabled()) {
            return;
        }
        String extras = msg.custom;
        String tag = "YdPushUtil";
        LogUtils3.verbose(tag, "" + extras);

        // A JSONException is caught and dropped: no activity starts, and the click is not tracked.
        try {
            PushData pushData = PushData.fromJson(new JSONObject(extras));
            Intent intent = YdPushUtil.getLaunchIntent(context, pushData, 1);
            // NEW_TASK is needed because the given context may not be an activity.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
            LogUtils3.verbose(tag, intent.getAction());
            LogUtils3.verbose(tag, intent.getDataString());

            //事务追踪
            UTrack.getInstance(context).trackMsgClick(msg);
            if ("news".equals(pushData.rtype)) {
                UserDataStore.getInstance().hasNewPush = true;
            } else if ("topic".equals(pushData.rtype)) {
                LogReporter.logPushMetaEvent(3028, pushData.meta, DateUtils.getCurrentDate(), null);
                AnalyticsReporter.reportEvent((Context) null, "receivePushList");
            }
        } catch (JSONException e) {

        }
    }

    @Override
    public void launchApp(Context context, UMessage msg) {
        String tag = "YdPushUtil";
        // Logged before the enabled check, so this line appears even when push is off.
        LogUtils3.verbose(tag, "umeng非透传-launchApp");
        if (!PushHelper.getInstance().getPushEnabled()) {
            return;
        }

        Map<String, String> extraMap = msg.extra;
        Bundle bundle = new Bundle();
        if (null != extraMap) {
            for (String extrasKey : extraMap.keySet()) {
                // Each extra is copied as a string, so the same keys reach the activity and
                // PushData.fromBundle.
                bundle.putString(extrasKey, extraMap.get(extrasKey));
                LogUtils3.verbose(tag, "extrasItem:" + extrasKey + ":" + extraMap.get(extrasKey));
            }
        }

        Intent intent = new Intent();
        intent.setClassName("com.oppo.news", "com.wellatro.news.ui.guide.UserGuideActivity");
        intent.setPackage(null);
        intent.putExtras(bundle);
        // CLEAR_TOP brings an existing instance of the activity forward and closes the activities
        // above it; NEW_TASK allows starting from a non-activity context.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP
                | Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);

        UTrack.getInstance(context).trackMsgClick(msg);
        PushData pushData = PushData.fromBundle(bundle, "umeng");
        // fromBundle may return null; then no follow-up runs, though the click has already been
        // tracked.
        if (pushData != null && "news".equals(pushData.rtype)) {
            UserDataStore.getInstance().hasNewPush = true;
        } else if (pushData != null && "topic".equals(pushData.rtype)) {
            LogReporter.logPushMetaEvent(3028, pushData.meta, DateUtils.getCurrentDate(), null);
            AnalyticsReporter.reportEvent((Context) null, "receivePushList");
        }
    }
}
