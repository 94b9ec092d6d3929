/*
 * A task callback whose start, result and rejection hooks each only call McsLog.noOpHookA, so any
 * result passed in is dropped and nothing is scheduled or stored.
 */
package com.nearme.mcs.dispatch;

import android.content.Context;

import com.nearme.mcs.handler.AbstractTaskCallback;
import com.nearme.mcs.handler.TaskCallback;
import com.nearme.mcs.util.McsLog;

public class EmptyTask extends AbstractTaskCallback {
	
	public static final String TAG = "b";

	public EmptyTask(Context context, TaskCallback callback) {
	    super(context, callback);
    }

	@Override
	public final void onResult(Object result, int pullType) {
		McsLog.noOpHookA();
	}

	@Override
	public final void onStart() {
		McsLog.noOpHookA();
	}
	
	@Override
	public final void onRejected() {
	    McsLog.noOpHookA();
	}

}
