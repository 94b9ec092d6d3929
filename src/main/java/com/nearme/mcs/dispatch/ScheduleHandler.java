/*
 * Runs on the looper it is given, the main looper when built by MessageScheduleTask; each message
 * carries a request code in arg1, whose type-3 alarm it cancels before sending an op-type-2
 * request.
 */
package com.nearme.mcs.dispatch;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.nearme.mcs.util.McsLog;
import com.nearme.mcs.util.McsUtils;

public final class ScheduleHandler extends Handler{
	
	public final MessageScheduleTask owner;
	
	public ScheduleHandler(MessageScheduleTask messageScheduleTask, Looper looper) {
	    super(looper);
		owner = messageScheduleTask;
	}

	@Override
	public final void handleMessage(Message msg) {
		int requestCode = msg.arg1;
		McsLog.noOpHookA();
		McsUtils.cancelAlarm(owner.context, requestCode, 3);
		McsUtils.sendOpType2Request(owner.context, requestCode);
	}

}
