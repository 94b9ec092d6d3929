package com.nearme.mcs.dispatch;

import android.content.Context;
import android.content.Intent;

import com.nearme.mcs.database.McsDao;
import com.nearme.mcs.entity.MessageEntity;
import com.nearme.mcs.handler.AbstractTaskCallback;
import com.nearme.mcs.handler.TaskCallback;
import com.nearme.mcs.util.McsConstants;
import com.nearme.mcs.util.McsLog;
import com.nearme.mcs.util.McsUtils;
import com.nearme.mcs.util.PushConfig;

/**
 * Callback of the NORMAL (dispatch) task: delivers a due message to its app as the broadcast
 * {@code <pkg>.action.MCS_MSG_RECEIVER} (extra "messageEntity"), which the app's
 * MCSMessageReceiver takes. A message for an app whose push switch is off, or one past its
 * expiry, is not sent; each outcome is recorded as the message's status.
 */
public class MessageDispatcher extends AbstractTaskCallback {
    public static final String TAG = "h";

    public MessageDispatcher(Context context, TaskCallback callback) {
        super(context, callback);
    }

    @Override
    public void onResult(Object result, int sequence) {
        MessageEntity message = (MessageEntity) result;
        if (message == null) {
            return;
        }
        String pkgName = message.getPkgName();
        McsDao.setAlarmDeletedByRequestCode(context, message.getRequestCode());
        if (!PushConfig.isPkgAllowed(pkgName)) {
            McsUtils.recordMessageStatus(context, message.getGlobalId(), 7);
            return;
        }
        long expireAt = message.getPastTime() + message.getStart() + message.getExpire();
        if (message.getExpire() > 0 && expireAt > 0 && System.currentTimeMillis() > expireAt) {
            McsUtils.recordMessageStatus(context, message.getGlobalId(), 8);
            McsDao.setMessageDeletedByMsgId(context, message.getGlobalId());
            return;
        }
        Intent intent = new Intent(pkgName + McsConstants.MSG_RECEIVER_ACTION_SUFFIX);
        intent.setPackage(pkgName);
        intent.putExtra(McsConstants.MESSAGE_ENTITY_KEY, message);
        context.sendBroadcast(intent, pkgName + McsConstants.RECEIVE_MSG_PERMISSION_SUFFIX);
        McsUtils.recordMessageStatus(context, message.getGlobalId(), 3);
    }

    @Override
    public void onStart() {
        McsLog.noOpHookA();
    }

    @Override
    public void onRejected() {
        McsLog.noOpHookA();
    }
}
