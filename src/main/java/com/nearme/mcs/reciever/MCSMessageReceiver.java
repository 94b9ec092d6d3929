package com.nearme.mcs.reciever;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.nearme.mcs.entity.MessageEntity;
import com.nearme.mcs.util.McsConstants;
import com.nearme.mcs.util.McsUtils;

/**
 * Base of the app's receiver for MCS messages: takes the broadcast that MessageDispatcher sends
 * ({@code <pkg>.action.MCS_MSG_RECEIVER}), records that the message reached the app and hands it
 * to {@link #onReceiveMessage}.
 */
public abstract class MCSMessageReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent == null || intent.getAction() == null
                || !intent.getAction().endsWith(McsConstants.MSG_RECEIVER_ACTION_SUFFIX)) {
            return;
        }
        MessageEntity message = intent.getParcelableExtra(McsConstants.MESSAGE_ENTITY_KEY);
        if (message != null) {
            McsUtils.recordMessageStatus(context, message.getGlobalId(), 4);
            onReceiveMessage(context, message);
        }
    }

    protected abstract void onReceiveMessage(Context context, MessageEntity messageEntity);
}
