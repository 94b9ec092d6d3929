/*
 * Receives JPush broadcasts and routes them by action: a new registration id is uploaded, a
 * pass-through message is parsed into PushData and handed to HipuService, and an opened
 * notification is parsed from its extras and turned into an activity launch through YdPushUtil.
 * Both message handlers do nothing unless PushHelper reports pushes enabled, and on a JSON parse
 * failure they only log. After dispatch each handler reports the message id back to JPush, then
 * marks news pushes in AppManager.hasNewPush or records an action and an event for topic pushes.
 */
package com.wellatro.news.push;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import cn.jpush.android.api.JPushInterface;

import com.wellatro.news.HipuApplication;
import com.wellatro.news.HipuService;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.AppManager;
import com.wellatro.news.data.PushData;
import unnamed.PushRegistrar;
import unnamed.ActionReporter;
import unnamed.EventTracker;
import unnamed.PushHelper;

public class JPushMessageReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        // Each branch below reads the extras bundle directly, so a matched action is expected to
        // carry extras.
        if (null != intent) {
            final String action = intent.getAction();
            final Bundle bundle = intent.getExtras();
            Log.d("JPushMessageReceiver", "receive broadcast :  action - " + action);
            if (JPushInterface.ACTION_REGISTRATION_ID.equals(action)) {
                String regId = bundle.getString(JPushInterface.EXTRA_REGISTRATION_ID);
                Log.d("JPushMessageReceiver", "receive registration id :  " + regId);
                // The id is uploaded under the label "jpush" only when it is non-empty.
                if (!TextUtils.isEmpty(regId)) {
                    PushRegistrar.uploadRegistrationId(null, regId, "jpush");
                }
            } else if (JPushInterface.ACTION_MESSAGE_RECEIVED.equals(action)) {
                String messageStr = bundle.getString(JPushInterface.EXTRA_MESSAGE);
                if (!TextUtils.isEmpty(messageStr)) {
                    Log.d("JPushMessageReceiver" , "receive message : " + messageStr);
                    // The message id goes along with the payload so the handler can report it back
                    // to JPush after starting the service.
                    String msgId = bundle.getString(JPushInterface.EXTRA_MSG_ID);
                    handlePassThroughMessage(context, messageStr, msgId);
                }
            } else if (JPushInterface.ACTION_NOTIFICATION_RECEIVED.equals(action)) {
                // nothing to do when a notification merely arrives
            } else if (JPushInterface.ACTION_NOTIFICATION_OPENED.equals(action)) {
                // For an opened notification the payload is the EXTRA_EXTRA JSON, not
                // EXTRA_MESSAGE; nothing happens when the extras are empty.
                String extras = bundle.getString(JPushInterface.EXTRA_EXTRA);
                String id = bundle.getString(JPushInterface.EXTRA_MSG_ID);

                if (!TextUtils.isEmpty(extras)) {
                    Log.d("JPushMessageReceiver", "notification opened which id is : " + id + " has extras : " + extras);
                    handleNotificationOpened(context, extras, id);
                }
            } else if (JPushInterface.ACTION_CONNECTION_CHANGE.equals(action)) {
                Log.d("JPushMessageReceiver", "JPush conntection changed");
            }
        }
    }

    /**
     * Forwards a parsed pass-through payload to HipuService as service type 10 with push platform
     * 5; the MCS receiver uses the same service type with platform 4, so the platform extra is
     * what differs between the two sources.
     */
    private void handlePassThroughMessage(Context context, String messageStr, String id) {
        HipuApplication app = HipuApplication.getInstance();
        if (PushHelper.getInstance().getPushEnabled()) {
            try {
                PushData pushMessage = PushData.fromJson(new JSONObject(messageStr));
                // A payload is forwarded when its rtype is accepted by
                // YdPushUtil.isSupportedPushType or is exactly "ping"; for example rtype "ping"
                // reaches the service, while any other rejected rtype is dropped without a log
                // line.
                if (null != pushMessage && (YdPushUtil.isSupportedPushType(pushMessage.rtype) || "ping".equals(pushMessage.rtype))) {
                    Intent intent = new Intent(context, HipuService.class);
                    intent.putExtra("push_data", pushMessage);
                    intent.putExtra("service_type", 10);
                    intent.putExtra("push_platform", 5);
                    context.startService(intent);
                    JPushInterface.reportNotificationOpened(context, id);

                    // News and topic pushes are told apart by the push type.
                    if("news".equals(pushMessage.rtype))
                    {
                        AppManager.getInstance().hasNewPush = true;
                    }
                    else if("topic".equals(pushMessage.rtype))
                    {
                        // Topic pushes record action 3028 and the "receivePushList" event, passing
                        // a null context to EventTracker.
                        ActionReporter.reportAction(3028);
                        EventTracker.onEvent((Context) null, "receivePushList");
                    }
                }
            } catch (JSONException e) {
                // Malformed JSON is logged with the raw payload and otherwise ignored; nothing is
                // reported to JPush in that case.
                Log.e("JPushMessageReceiver", "Got exception when receving JPush pass-hrough message: \n" + messageStr);
            }
        }
    }

    /**
     * Unlike the pass-through path, "ping" is not accepted here, and the launch intent comes from
     * YdPushUtil.getLaunchIntent with platform 5; when it returns null no activity starts and
     * nothing is reported or flagged.
     */
    private void handleNotificationOpened(Context context, String messageStr, String id) {
        HipuApplication app = HipuApplication.getInstance();
        if (PushHelper.getInstance().getPushEnabled()) {
            try {
                PushData pushMessage = PushData.fromJson(new JSONObject(messageStr));
                if (null != pushMessage && YdPushUtil.isSupportedPushType(pushMessage.rtype)) {
                    Intent intent = YdPushUtil.getLaunchIntent(context, pushMessage, 5);
                    if (null != intent) {
                        context.startActivity(intent);
                        JPushInterface.reportNotificationOpened(context, id);
                        if("news".equals(pushMessage.rtype))
                        {
                            AppManager.getInstance().hasNewPush = true;
                        }
                        else if("topic".equals(pushMessage.rtype))
                        {
                            ActionReporter.reportAction(3028);
                            EventTracker.onEvent((Context) null, "receivePushList");
                        }
                    }
                }
            } catch (JSONException e) {
                Log.e("JPushMessageReceiver", "Got exception after click JPush notification: \n" + messageStr);
            }
        }
    }
}
