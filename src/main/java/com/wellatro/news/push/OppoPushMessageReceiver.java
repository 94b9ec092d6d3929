/*
 * Receives messages from the MCS push library, parses their content as a PushMessage and, when
 * pushes are enabled and the type is supported or "ping", hands it to HipuService as service type
 * 10 with push platform 4 together with the original MessageEntity. A parsed message that is
 * rejected has its acknowledgement cleared through MCSManager instead, and malformed JSON is only
 * logged.
 */
package com.wellatro.news.push;

import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.nearme.mcs.MCSManager;
import com.nearme.mcs.entity.MessageEntity;
import com.nearme.mcs.reciever.MCSMessageReceiver;
import com.wellatro.news.HipuApplication;
import com.wellatro.news.HipuService;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.AppManager;
import unnamed.PushMessage;
import unnamed.PushUtils;
import unnamed.ActionReporter;
import unnamed.PushHelper;

public class OppoPushMessageReceiver extends MCSMessageReceiver {
    /**
     * The tag comes from the library base class, so log lines show MCSMessageReceiver rather than
     * this class name.
     */
    private static final String TAG = MCSMessageReceiver.class.getSimpleName();


    @Override
    protected void onReceiveMessage(Context context, MessageEntity messageEntity) {
        Log.v(TAG, "OppoPushMessageReceiver received Oppo message: " + messageEntity.getContent());
        HipuApplication app = HipuApplication.getInstance();
        if (PushHelper.getInstance().getPushEnabled()) {
            try {
                PushMessage pushMessage = PushMessage.fromJson(new JSONObject(messageEntity.getContent()));
                if (null != pushMessage && (PushUtils.isSupportedType(pushMessage.type) || "ping".equals(pushMessage.type))) {
                    Intent intent = new Intent(context, HipuService.class);
                    // The data goes under the key "pushdata", which differs from the "push_data"
                    // key the JPush receiver uses for the same service type.
                    intent.putExtra("pushdata", pushMessage);
                    intent.putExtra("service_type", 10);
                    intent.putExtra("push_platform", 4);
                    intent.putExtra("oppo_message", messageEntity);
                    context.startService(intent);

                    if("news".equals(pushMessage.type))
                    {
                        AppManager.getInstance().hasNewPush = true;
                    }
                    else if("topic".equals(pushMessage.type))
                    {
                        // Topic pushes only record action 3028 here; no tracking event is sent,
                        // unlike in the JPush receiver.
                        ActionReporter.reportAction(3028);
                    }
                }
                else {
                    // Reached when parsing gives null or the type is rejected; when pushes are
                    // disabled or the JSON is invalid this call is skipped.
                    MCSManager.getInstance().clearMsgACK(HipuApplication.getInstance().getApplicationContext(), messageEntity);
                }
            } catch (JSONException e) {
                Log.e(TAG, "Got exception when receving Oppo push message:\n" + messageEntity.getContent());
            }
        }
    }
}
