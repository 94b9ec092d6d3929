package com.nearme.mcs;

import android.content.Context;
import android.content.Intent;

import com.nearme.mcs.entity.MessageEntity;
import com.nearme.mcs.service.MCSService;
import com.nearme.mcs.util.McsConstants;
import com.nearme.mcs.util.McsUtils;

/**
 * The app's entry to the MCS push SDK: acknowledges what the user did with a pushed message.
 * Each acknowledgement is stored as the message's status and the MCS service is asked to report
 * the statistics soon (op type 6, the short statistics report).
 */
public final class MCSManager {
    private static final MCSManager INSTANCE = new MCSManager();

    private MCSManager() {
    }

    public static MCSManager getInstance() {
        return INSTANCE;
    }

    /** The user opened the message's notification. */
    public void readMsgACK(Context context, MessageEntity messageEntity) {
        acknowledge(context, messageEntity, 5);
    }

    /** The message was dismissed or not shown. */
    public void clearMsgACK(Context context, MessageEntity messageEntity) {
        acknowledge(context, messageEntity, 6);
    }

    private void acknowledge(Context context, MessageEntity messageEntity, int status) {
        if (context == null || messageEntity == null) {
            return;
        }
        McsUtils.setAppContext(context);
        McsUtils.recordMessageStatus(context, messageEntity.getGlobalId(), status);
        Intent intent = new Intent(context, MCSService.class);
        intent.putExtra(McsConstants.SERVICE_OP_TYPE_KEY, McsConstants.OP_CODE_6);
        intent.putExtra(McsConstants.REQ_CODE_KEY, 4);
        try {
            context.startService(intent);
        } catch (RuntimeException e) {
            McsUtils.recordErrorCode(McsConstants.EXP_CODE_5, e);
        }
    }
}
