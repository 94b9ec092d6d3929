/*
 * Handles Umeng push messages. Both custom and notification messages are first checked against the
 * push switch in PushHelper and then parsed into PushData. Supported custom messages are processed
 * on the given looper: they go to HipuService with service_type 10 and push_platform 1 and are
 * tracked as clicked, while unsupported or unparsable ones are tracked as dismissed. For
 * notification messages with builder_id 1, the SDK sound mode is chosen and YdPushUtil builds the
 * notification; every other case falls back to the SDK default.
 */
package unnamed;

import android.app.Notification;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.umeng.message.PushAgent;
import com.umeng.message.UTrack;
import com.umeng.message.UmengMessageHandler;
import com.umeng.message.entity.UMessage;
import com.wellatro.news.HipuService;
import com.wellatro.news.data.PushData;
import com.wellatro.news.push.YdPushUtil;

import java.util.Calendar;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 重写 UmengMessageHandler
 */
public class PushMessageHandler extends UmengMessageHandler {
    /**
     * Looper whose thread parses and forwards custom messages.
     */
    public Looper looper;

    public PushMessageHandler(Looper looper) {
        this.looper = looper;
    }

    @Override
    public void dealWithCustomMessage(final Context context, final UMessage msg) {
        // With push disabled, the message is marked dismissed and nothing else runs.
        if (!PushHelper.getInstance().getPushEnabled()) {
            UTrack.getInstance(context).trackMsgDismissed(msg);
            return;
        }
        // Sound mode 1 is set for every custom message that passes the switch, before any parsing.
        PushAgent.getInstance(context).setNotificationPlaySound(1);
        new Handler(looper).post(new Runnable() {
            @Override
            public void run() {
                PushData data = null;
                // Invalid JSON leaves data null, which leads to the dismissed branch.
                try {
                    data = PushData.fromJson(new JSONObject(msg.custom));
                } catch (JSONException e) {
                }
                // Accepted when YdPushUtil supports the rtype, and also for "ping" even if it is
                // not in that set.
                if (data != null && (YdPushUtil.isSupportedPushType(data.rtype) || "ping".equals(data.rtype))) {
                    Intent intent = new Intent(context, HipuService.class);
                    intent.putExtra("push_data", data);
                    intent.putExtra("service_type", 10);
                    intent.putExtra("push_platform", 1);
                    HipuService.launchService(context, intent);
                    UTrack.getInstance(context).trackMsgClick(msg);
                    // news sets the hasNewPush flag on UserDataStore. topic logs event 3028 with
                    // today's date and reports receivePushList.
                    if ("news".equals(data.rtype)) {
                        UserDataStore.getInstance().hasNewPush = true;
                    } else if ("topic".equals(data.rtype)) {
                        LogReporter.logPushMetaEvent(3028, data.meta, DateUtils.getToday(), null);
                        AnalyticsReporter.reportEvent(null, "receivePushList");
                    }
                } else {
                    UTrack.getInstance(context).trackMsgDismissed(msg);
                }
            }
        });
    }

    @Override
    public void dealWithNotificationMessage(final Context context, final UMessage uMessage) {
        // Only delegates to the SDK default.
        super.dealWithNotificationMessage(context, uMessage);
    }

    @Override
    public Notification getNotification(final Context context, final UMessage msg) {
        if (!PushHelper.getInstance().getPushEnabled()) {
            UTrack.getInstance(context).trackMsgDismissed(msg);
            return super.getNotification(context, msg);
        }
        PushData data = null;
        // With no custom JSON, the data comes from msg.extra and msg.text, but only if extra has
        // entries; otherwise data stays null.
        if (TextUtils.isEmpty(msg.custom)) {
            if (msg.extra != null && !msg.extra.isEmpty()) {
                data = PushData.fromExtra(msg.extra, msg.text);
            }
        } else {
            try {
                data = PushData.fromJson(new JSONObject(msg.custom));
            } catch (JSONException e) {
            }

        }
        // Unparsed or unsupported messages are marked dismissed but still get the SDK's default
        // notification.
        if (data == null || !YdPushUtil.isSupportedPushType(data.rtype)) {
            UTrack.getInstance(context).trackMsgDismissed(msg);
            return super.getNotification(context, msg);
        }

        if (msg.builder_id == 1) {
            // HOUR_OF_DAY runs 0..23, so the hour test below covers 23:00 through 06:59.
            int hours = Calendar.getInstance().get(Calendar.HOUR_OF_DAY);
            // Value 2 is chosen when the sound setting is on, the push has no sound, the hour is
            // 23 or 0 to 6, or the template is a large-picture or custom-image one.
            if (PushHelper.getInstance().getSoundEnabled()
                    || !data.hasSound || hours >= 23 || hours <= 6 || YdPushUtil.isLargePicTemplate(data.template) || YdPushUtil.isCusImageTemplate(data.template)) {
                PushAgent.getInstance(context).setNotificationPlaySound(2);
            } else {
                PushAgent.getInstance(context).setNotificationPlaySound(1);
            }
            // Any image url is cleared before building, so the created notification gets no image
            // url.
            if (!TextUtils.isEmpty(data.img_url)) {
                data.img_url = "";
            }
            return YdPushUtil.createPushNotification(context, data, msg.text);
        }
        // Messages with any builder_id other than 1 use the SDK default.
        return super.getNotification(context, msg);
    }
}
