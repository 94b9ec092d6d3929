/*
 * Handles HMS push callbacks. A new token is sent as an action report, stored in SharedValue and
 * posted on PushEventBus under code 0. Message data is posted raw on the bus under code 1, after a
 * comparison with lastPushContent. One second after the latest message, a Handler sets
 * lastPushContent to null. Each new message cancels any reset still pending.
 */
package com.wellatro.news.push.huawei;

import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;

import com.huawei.hms.push.HmsMessageService;
import com.huawei.hms.push.RemoteMessage;

import unnamed.ActionLogger;
import unnamed.LogUtils3;
import unnamed.PushEventBus;
import unnamed.SharedValue;

import wellatro.data.rawlog.online.nano.OnlineUserActionReport;

public class YDHmsMessageService extends HmsMessageService {

    public static final String HUAWEI_PUSH_TOKEN = "huawei_push_token";
    public static final String HUAWEI_PUSH_CONTENT = "huawei_push_content";
    /**
     * Static so all service instances see one value, and volatile so every thread sees writes to
     * it.
     */
    public static volatile String lastPushContent = null;
    /**
     * Bound to the looper of the thread that constructs the service, and the delayed resets run
     * there.
     */
    public final Handler handler = new Handler();


    @Override
    public void onNewToken(String token, Bundle bundle) {
        super.onNewToken(token, bundle);
        reportToken(token);
    }

    public final void reportToken(String token) {

        // The report carries the token in bucketReturn and the distribution name next to the fixed
        // codes 47 and 17.
        OnlineUserActionReport r = new OnlineUserActionReport();
        r.action = 47;
        r.bucketReturn = token;
        r.distribution = "HuaWei";
        ActionLogger.ActionEventBuilder builder = ActionLogger.newBuilder(17);

        builder.setReport(r);
        builder.send();
        SharedValue.getInstance().setValue(token);
        Bundle bundle = new Bundle();
        // Listeners on the bus read the token back under this key.
        bundle.putString(HUAWEI_PUSH_TOKEN, token);
        PushEventBus.post(0, bundle);
    }

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        super.onMessageReceived(remoteMessage);

        try {
            String content = remoteMessage.getData();

            // skip content identical to the last one received
            if (!TextUtils.isEmpty(content) && !content.equals(lastPushContent)) {
                Bundle bundle = new Bundle();
                bundle.putString(HUAWEI_PUSH_CONTENT, content);
                PushEventBus.post(1, bundle);
            }

            // Clearing every pending callback leaves only the latest message's timer. For example,
            // messages at 0 ms and 600 ms reset the value at 1600 ms, not at 1000 ms.
            handler.removeCallbacksAndMessages(null);
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    setLastPushContent(null);
                }
            }, 1000);

        } catch (Exception ex) {
            // A failure while reading or posting is logged and the message is dropped.
            LogUtils3.logException(ex);
        }

    }

    /**
     * Returns the value it stored so the call can be used inside an expression.
     */
    public static String setLastPushContent(String content) {
        lastPushContent = content;
        return content;
    }

}
