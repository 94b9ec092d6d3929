/*
 * Receives OPPO MCS push messages and parses their content as JSON into PushData. Supported or
 * ping types go to HipuService with platform 9, together with the original MessageEntity. Anything
 * else is acknowledged as cleared through MCSManager.
 */
package com.wellatro.news.push.keke;

import android.content.Context;
import android.content.Intent;

import com.nearme.mcs.MCSManager;
import com.nearme.mcs.entity.MessageEntity;
import com.nearme.mcs.reciever.MCSMessageReceiver;
import com.wellatro.news.HipuService;
import com.wellatro.news.data.PushData;
import com.wellatro.news.push.YdPushUtil;

import org.json.JSONObject;

import unnamed.ContextHolder4;
import unnamed.LogUtils3;

public class OppoPushMessageReceiver extends MCSMessageReceiver {
    public static final String TAG2 = OppoPushMessageReceiver.class.getSimpleName();

    @Override
    public void onReceiveMessage(Context context, MessageEntity messageEntity) {
        LogUtils3.info(TAG2,"OppoPushMessageReceiver received Oppo message: " + messageEntity.getContent());
        try {
            // Exceptions from handling are printed and swallowed, so one bad message does not
            // escape the receiver.
            handleMessage(messageEntity);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 解析推送消息并交给HipuService处理；不支持的类型直接上报清除。
     */
    public final void handleMessage(MessageEntity messageEntity) {
        if (messageEntity == null) return;
        try {
            JSONObject json = new JSONObject(messageEntity.getContent());
            PushData pushData = PushData.fromJson(json);
            // A null PushData or an unsupported rtype takes the else branch. A ping still passes
            // even if YdPushUtil does not list it.
            if (pushData != null && (YdPushUtil.isSupportedPushType(pushData.rtype) || ("ping").equals(pushData.rtype))) {
                //把事件分发给HipuService
                Intent msg = new Intent(ContextHolder4.getContext(), HipuService.class);
                msg.putExtra("push_data", pushData);
                msg.putExtra("service_type", 10);
                msg.putExtra("push_platform", 9);
                // Carried along so that the services reading oppo_message can acknowledge this
                // same message later.
                msg.putExtra("oppo_message", messageEntity);
                ContextHolder4.getContext().startService(msg);
            } else {
                // A rejected message is acknowledged as cleared at once, because it never reaches
                // HipuService.
                MCSManager.getInstance().clearMsgACK(ContextHolder4.getCurrentContext(), messageEntity);
            }
        } catch (Exception e) {
            // On a JSON or parse error the exception is printed, and no acknowledgment is sent.
            e.printStackTrace();
        }
    }
}
