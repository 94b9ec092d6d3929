/*
 * Holds one pending alarm request for PullAlarmScheduler: the relative delay, the expiry window,
 * the request code, the operation type and the PendingIntent, plus the Context used later when the
 * scheduler persists it.
 */
package com.nearme.mcs.alarm;

import android.app.PendingIntent;
import android.content.Context;

public final class AlarmInfo {
	public long delayTime; // 延迟时间
	public long expire; // 过期时间
	public int reqCode;
	public int timeType;
	public int opType;
	public Context context;
	public PendingIntent intent;
	public final PullAlarmScheduler scheduler;

	public AlarmInfo(PullAlarmScheduler scheduler) {
		this.scheduler = scheduler;
	}

	@Override
	public final String toString() {
		return "NearmeAlarm [timeType=" + timeType + ", delayTime=" + delayTime
				+ ", expire=" + expire + ", intent=" + intent + ", reqCode="
				+ reqCode + ", opType=" + opType + "]";
	}
}
