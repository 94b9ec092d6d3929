/*
 * Handles GeTui SDK callbacks. A transmitted payload is decoded into JSON and then into PushData.
 * It is routed either to HipuService for pass-through messages or straight to the content's launch
 * intent. Both routes then mark news pushes in UserDataStore or log topic pushes. The remaining
 * callbacks only log. Notification arrival, notification click and client id also send an
 * analytics event.
 */
package com.wellatro.news.push.getui;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.igexin.sdk.GTIntentService;
import com.igexin.sdk.message.GTCmdMessage;
import com.igexin.sdk.message.GTNotificationMessage;
import com.igexin.sdk.message.GTTransmitMessage;
import com.wellatro.news.HipuService;
import com.wellatro.news.data.PushData;
import com.wellatro.news.push.YdPushUtil;

import org.json.JSONObject;

import unnamed.AnalyticsReporter;
import unnamed.ContextHolder4;
import unnamed.DateUtils;
import unnamed.LogReporter;
import unnamed.LogUtils3;
import unnamed.PushHelper;
import unnamed.UserDataStore;

public class GeTuiPushMessageService extends GTIntentService {

    /**
     * Opens the push target directly. It does nothing when push is turned off in PushHelper.
     * Unlike showNotification, it does not filter by rtype.
     */
    public final void startPushActivity(Context context, PushData pushData) {
        if (!PushHelper.getInstance().getPushEnabled()) {
            return;
        }

        Intent i = YdPushUtil.getLaunchIntent(context, pushData, 1);
        // Starting an activity from a non-activity context such as this service requires
        // FLAG_ACTIVITY_NEW_TASK.
        i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(i);
        LogUtils3.verbose("YdPushUtil", i.getAction());
        LogUtils3.verbose("YdPushUtil", i.getDataString());
        // Does the same rtype bookkeeping as showNotification, after the activity has been
        // started. For topic pushes it logs the meta with the current time and reports
        // receivePushList.
        if ("news".equals(pushData.rtype)) {
            // mark has new push here
            UserDataStore.getInstance().hasNewPush = true;
        } else if ("topic".equals(pushData.rtype)) {
            LogReporter.logPushMetaEvent(3028, pushData.meta, DateUtils.getCurrentTime(), null);
            AnalyticsReporter.reportEvent((Context) null, "receivePushList");
        }
    }

    /**
     * Does not draw anything itself. It hands the push to HipuService with service type 10 and
     * platform 10, and a null pushData is ignored.
     */
    public final void showNotification(Context context, PushData pushData) {
        if (pushData != null) {
            // Only types accepted by YdPushUtil pass, plus ping, which goes through even if
            // isSupportedPushType rejects it.
            if (!YdPushUtil.isSupportedPushType(pushData.rtype) && !"ping".equals(pushData.rtype)) {
                return;
            }

            LogUtils3.verbose("GeTuiPushMessageService", "showNotification:" + pushData.toString());
            Intent msg = new Intent(context, HipuService.class);
            // Uses the same extra keys as OppoPushMessageReceiver, which differs only in platform
            // 9 and an added oppo_message extra.
            msg.putExtra("push_data", pushData);
            msg.putExtra("service_type", 10);
            msg.putExtra("push_platform", 10);
            HipuService.launchService(context, (Intent) msg);
            if ("news".equals(pushData.rtype)) {
                // mark has new push here
                UserDataStore.getInstance().hasNewPush = true;
            } else if ("topic".equals(pushData.rtype)) {
                LogReporter.logPushMetaEvent(3028, pushData.meta, DateUtils.getCurrentTime(), null);
                AnalyticsReporter.reportEvent((Context) null, "receivePushList");
            }
        }
    }

    @Override
    public void onNotificationMessageArrived(Context context,
                                             GTNotificationMessage msg) {
        // A notification shown by the SDK itself is only counted and logged here, and nothing is
        // routed to the app.
        if (msg == null) {
            return;
        }
        AnalyticsReporter.reportEvent(ContextHolder4.getContext(), "GeTuiNotificationArrived");
        LogUtils3.verbose("GeTuiPushMessageService", "onNotificationMessageArrived:" + msg.getTitle());
        LogUtils3.verbose("GeTuiPushMessageService", "onNotificationMessageArrived:" + msg.getContent());


    }

    @Override
    public void onNotificationMessageClicked(Context context,
                                             GTNotificationMessage msg) {
        // A click without content is logged and dropped before any analytics event is sent.
        if (msg == null || TextUtils.isEmpty(msg.getContent())) {
            LogUtils3.verbose("GeTuiPushMessageService", "onNotificationMessageClicked: null");
            return;
        }
        AnalyticsReporter.reportEvent(ContextHolder4.getContext(), "GeTuiNotificationClicked");
        LogUtils3.verbose("GeTuiPushMessageService", "onNotificationMessageClicked:" + msg.getTitle());
        LogUtils3.verbose("GeTuiPushMessageService", "onNotificationMessageClicked:" + msg.getContent());
    }

    @Override
    public void onReceiveClientId(Context context,
                                  String clientid) {
        LogUtils3.verbose("GeTuiPushMessageService", "onReceiveClientId:" + clientid);
        AnalyticsReporter.reportEvent(ContextHolder4.getContext(), "GeTuionReceiveClientIdStart");
        if (TextUtils.isEmpty(clientid)) {

        }

    }

    @Override
    public void onReceiveMessageData(Context context,
                                     GTTransmitMessage msg) {

        if (msg == null) {
            LogUtils3.verbose("GeTuiPushMessageService", "onReceiveMessageData gtTransmitMessage is null ");
            return;
        }
        byte[] payloadByte = msg.getPayload();
        if (payloadByte == null) {
            LogUtils3.verbose("GeTuiPushMessageService", "onReceiveMessageData payloadByte is null ");
            return;
        }

        // Decodes with the platform default charset, which is UTF-8 on Android.
        String payloadStr = new String(payloadByte);
        LogUtils3.verbose("GeTuiPushMessageService", "onReceiveMessageData:" + payloadStr);
        // An empty payload, for example zero bytes, stops here before JSON parsing.
        if (TextUtils.isEmpty(payloadStr)) {
            return;
        }
        // A malformed payload, or an exception thrown while routing it, is logged and the message
        // dropped.
        try {
            JSONObject jsonObject = new JSONObject(payloadStr);
            PushData pushData = PushData.fromJson(jsonObject);

            // pass_through picks the route. True goes through HipuService with its type filter,
            // and false opens the content immediately.
            if (pushData.pass_through) {
                showNotification(context, pushData);
            } else {
                startPushActivity(context, pushData);
            }
        } catch (Exception e) {
            LogUtils3.verbose("GeTuiPushMessageService", "PushData Parse Error:" + e.getMessage());
        }

    }

    @Override
    public void onReceiveOnlineState(Context context,
                                     boolean online) {
        LogUtils3.verbose("GeTuiPushMessageService", "onReceiveOnlineState:" + online);

    }

    @Override
    public void onReceiveServicePid(Context context, int pid) {
        LogUtils3.verbose("GeTuiPushMessageService", "onReceiveServicePid:" + pid);
    }

    @Override
    public void onReceiveCommandResult(Context context, GTCmdMessage msg) {
        if (msg == null) {
            return;
        }
        LogUtils3.verbose("GeTuiPushMessageService", "onReceiveCommandResult:" + msg.getAction());
    }

}
