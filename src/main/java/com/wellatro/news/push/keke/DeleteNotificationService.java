/*
 * An IntentService that acknowledges a message as cleared to MCSManager. The MessageEntity comes
 * from the oppo_message extra.
 */
package com.wellatro.news.push.keke;

import android.app.IntentService;
import android.content.Intent;

import com.nearme.mcs.MCSManager;
import com.nearme.mcs.entity.MessageEntity;

import unnamed.ContextHolder4;
import unnamed.LogUtils3;

public class DeleteNotificationService extends IntentService {

    /**
     * The system instantiates the service through this no-argument constructor.
     */
    public DeleteNotificationService() {
        super("deleteNotificationService");
    }

    public DeleteNotificationService(String name) {
        super(name);
    }

    /**
     * 通过msgEntity上报取消状态。
     */
    @Override
    public void onHandleIntent(Intent intent) {
        LogUtils3.info("Push", "SERVICE_DELETE_PUSH_MSG " + intent.getParcelableExtra("oppo_message"));
        // Read again after logging. A missing extra gives null, which is passed on to clearMsgACK
        // as it is.
        MessageEntity msgEntity = intent.getParcelableExtra("oppo_message");
        MCSManager.getInstance().clearMsgACK(ContextHolder4.getCurrentContext(), msgEntity);
    }
}
