/*
 * Receives callbacks from the MiPush SDK and turns them into Bundles for PushCallbackDispatcher.
 * Pass-through messages and notification clicks with non-empty content are sent under
 * "xiaomi_push_content", with code 1 and code 4 respectively. Command results store their
 * arguments in the fields by command name. A registration result also forwards the new ID to
 * PushDelegateManager. Every command result ends by dispatching its result code.
 */
package com.wellatro.news.push.xiaomi;

import android.content.Context;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;

import com.xiaomi.mipush.sdk.MiPushCommandMessage;
import com.xiaomi.mipush.sdk.MiPushMessage;
import com.xiaomi.mipush.sdk.PushMessageReceiver;

import java.util.List;

import unnamed.PushCallbackDispatcher;
import unnamed.PushDelegateManager;

public class MiPushReceiver extends PushMessageReceiver {
    public static final String TAG = MiPushReceiver.class.getSimpleName();

    /**
     * Holds -1 until the first command result arrives on this instance.
     */
    public long mResultCode = -1;
    public String mReason;
    public String mCommand;
    public String mMessage;
    public String mTopic;
    public String mAlias;
    public String mRegId;
    public String mStartTime;
    public String mEndTime;

    @Override
    public void onReceivePassThroughMessage(Context context, MiPushMessage message) {
        String logText = "push receiver received Mi pass-hrough message:\n" + message;
        String pushContent = message.getContent();
        // Messages with empty content are dropped and not dispatched.
        if (!TextUtils.isEmpty(pushContent)) {
            Bundle bundle = new Bundle();
            bundle.putString("xiaomi_push_content", pushContent);
            PushCallbackDispatcher.dispatch(1, bundle);
        }
    }

    @Override
    public void onNotificationMessageClicked(Context context, MiPushMessage message) {
        String logText = "push receiver received Mi notification:\n" + message;
        String pushContent = message.getContent();
        if (TextUtils.isEmpty(pushContent)) {
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putString("xiaomi_push_content", pushContent);
        PushCallbackDispatcher.dispatch(4, bundle);

    }

    @Override
    public void onCommandResult(Context context, MiPushCommandMessage message) {
        String logText = "push receiver onCommandResult is called:\n " + message;

        String command = message.getCommand();
        List<String> arguments = message.getCommandArguments();
        // With null arguments the fields keep their old values, but the result code is still
        // reported below.
        if (arguments != null) {
            if ("register".equals(command) && arguments.size() == 1) {
                mRegId = arguments.get(0);
                Bundle bundle = new Bundle();
                bundle.putString("xiaomi_reg_id", mRegId);
                // The "xiaomi_reg_id" key matches the one PushImp reads for operation 6. The
                // dispatcher is then notified with code 5 and no bundle.
                PushDelegateManager.delegate(1, 6, bundle);
                PushCallbackDispatcher.dispatch(5, null);
            } else if (("set-alias".equals(command) || "unset-alias".equals(command))
                    && arguments.size() == 1) {
                // Alias and topic commands need exactly one argument; accept-time needs exactly
                // two, a start and an end.
                mAlias = arguments.get(0);
            } else if (("subscribe-topic".equals(command) || "unsubscibe-topic".equals(command))
                    && arguments.size() == 1) {
                mTopic = arguments.get(0);
            } else if ("accept-time".equals(command) && arguments.size() == 2) {
                mStartTime = arguments.get(0);
                mEndTime = arguments.get(1);
            }
        }

        // These are recorded for every command, whether or not its arguments matched a case above.
        mResultCode = message.getResultCode();
        mReason = message.getReason();

        Message msg = Message.obtain();
        msg.obj = message.toString();

        Bundle bundle = new Bundle();
        // The code is sent as a decimal string; for example, 0 becomes "0".
        bundle.putString("push_status", String.valueOf(mResultCode));
        PushCallbackDispatcher.dispatch(6, bundle);
    }
}
