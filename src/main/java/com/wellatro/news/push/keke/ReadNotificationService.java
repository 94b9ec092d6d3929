/*
 * An IntentService that first acknowledges an OPPO push message as read through MCSManager. It
 * then opens the push content, using the oppo_message and push_data extras.
 */
package com.wellatro.news.push.keke;

import android.app.IntentService;
import android.content.Intent;

import com.nearme.mcs.MCSManager;
import com.nearme.mcs.entity.MessageEntity;
import com.wellatro.news.data.PushData;
import com.wellatro.news.push.YdPushUtil;

import unnamed.ContextHolder4;
import unnamed.LogUtils3;

public class ReadNotificationService extends IntentService {

    public ReadNotificationService() {
        super("readNotificationService");
    }

    public ReadNotificationService(String name) {
        super(name);
    }

    /**
     * 通过msgEntity上报点击状态，并打开推送内容。
     */
    @Override
    public void onHandleIntent(Intent intent) {
        try {
            LogUtils3.info("Push", "SERVICE_READ_PUSH_MSG " + intent.getParcelableExtra("oppo_message"));
            MessageEntity msgEntity = intent.getParcelableExtra("oppo_message");
            MCSManager.getInstance().readMsgACK(ContextHolder4.getCurrentContext(), msgEntity);

            // push_data must hold a PushData. Any other Serializable type throws
            // ClassCastException, which is caught below.
            PushData pData = (PushData) intent.getSerializableExtra("push_data");

            // Uses the same launch helper and mode 1 as the GeTui direct-launch route.
            Intent intent2 = YdPushUtil.getLaunchIntent(this, pData, 1);
            startActivity(intent2);
        } catch (Exception e) {
            // A failure at any step, including the acknowledgment, is printed, and the remaining
            // steps, such as the launch, are skipped.
            e.printStackTrace();
        }
    }
}
