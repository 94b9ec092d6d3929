/*
 * Builds and persists alarm requests for periodic jobs (strategy pull, message pull, statistics,
 * db update) and for single messages and holidays. Each schedule method works out a delay relative
 * to now and rebuilds a PendingIntent from an operation type and a request code. When that intent
 * is not null, it queues an AlarmInfo. Nothing is recorded until saveAlarms drains the shared
 * queue and writes each entry with absolute times. setAlarms and cancelAlarms start from stored
 * alarm entities and arm or cancel the system alarm through the same opType/reqCode pairing, so
 * both must use the pair an alarm was saved with.
 */
package com.nearme.mcs.alarm;

import android.app.PendingIntent;
import android.content.Context;

import com.nearme.mcs.entity.AlarmEventEntity;
import com.nearme.mcs.entity.HolidayEntity;
import com.nearme.mcs.entity.MessageEntity;
import com.nearme.mcs.util.McsLog;
import com.nearme.mcs.util.McsUtils;
import com.nearme.mcs.util.PushConfig;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Queue;

public class PullAlarmScheduler {
	public static final int HOLIDAY_TIME_TYPE = 7;
	public static final String TAG_PREFIX = "a";
	public static final int DB_UPDATE_REQUEST_CODE = 12;
	public static final int STATS_REQUEST_CODE = 12;
	/**
	 * Sentinel meaning "use the default delay". Each schedule method that takes a delay argument
	 * compares against it before computing its own.
	 */
	public static final long DEFAULT_DELAY = Long.MIN_VALUE;
	public static final int NO_REQUEST_CODE = 0;
	public static final int HOLIDAY_OFFSET = 10;
	public static final String PULL_NEXT_TIME_PREFIX = "PullNextTime:";
	/**
	 * Shared FIFO of alarms waiting to be persisted. The schedule methods add to it through
	 * enqueue, and only saveAlarms removes from it.
	 */
	public final Queue alarmQueue = new LinkedList();
	public static PullAlarmScheduler instance;

	/**
	 * Lazily creates one shared scheduler on the first call and returns that same object
	 * afterwards.
	 */
	public static PullAlarmScheduler getInstance() {
		if (instance == null) {
			instance = new PullAlarmScheduler();
		}
		return instance;
	}

	/**
	 * Only queues the alarm; nothing is written until saveAlarms runs. timeType is fixed at 3 for
	 * every queued entry. The arguments take reqCode before opType, the reverse of the order
	 * getPendingIntent uses.
	 */
	private void enqueue(Context context, long delayTime, long expire,
			PendingIntent intent, int reqCode, int opType) {
		AlarmInfo alarm = new AlarmInfo(this);
		alarm.context = context;
		alarm.timeType = 3;
		alarm.delayTime = delayTime;
		alarm.expire = expire;
		alarm.intent = intent;
		alarm.reqCode = reqCode;
		alarm.opType = opType;
		alarmQueue.offer(alarm);
	}

	/**
	 * Arms a system alarm for each stored alarm entity at its exec time plus 10 seconds, e.g. exec
	 * time 50000 triggers at 60000. It always returns true.
	 */
	public final synchronized boolean setAlarms(Context context, List alarms) {
		Iterator iter = alarms.iterator();

		while (iter.hasNext()) {
			AlarmEventEntity alarm = (AlarmEventEntity) iter.next();
			new StringBuilder("setAlarm alarm:").append(alarm);
			McsLog.trace();
			PendingIntent intent = getPendingIntent(context,
					alarm.getOpType(), alarm.getReqCode());
			McsUtils.scheduleAlarm(context, alarm.getExecTime() + 10000L, intent);
		}

		return true;
	}

	public final synchronized boolean saveAlarms() {
		if (this.alarmQueue == null) {
			return true;
		}
		AlarmInfo alarm = null;
		long currentTime = 0L;
		// Drains the queue and reads the clock for each entry, giving start = now, trigger = now +
		// delay, end = trigger + expire. Example: now 1000 and delay 20000 give trigger 21000.
		// An expire of Long.MAX_VALUE (no end) keeps the end at Long.MAX_VALUE instead of wrapping
		// around to a negative time, which would count the alarm as expired.
		while ((alarm = (AlarmInfo) alarmQueue.poll()) != null) {
			currentTime = System.currentTimeMillis();
			new StringBuilder("saveAlarm alarm:").append(alarm);
			McsLog.trace();
			long trigger = currentTime + alarm.delayTime;
			McsUtils.saveAlarmRecord(alarm.context, alarm.reqCode, currentTime, trigger,
					alarm.expire > Long.MAX_VALUE - trigger ? Long.MAX_VALUE : trigger + alarm.expire,
					alarm.opType);
		}
		return true;
	}

	/**
	 * Rebuilds each entity's PendingIntent from its opType and reqCode so it matches the one used
	 * when the alarm was set, then cancels it. It is static because it reads no scheduler state.
	 */
	public static boolean cancelAlarms(Context context, List alarms) {
		Iterator iter = alarms.iterator();

		while (iter.hasNext()) {
			AlarmEventEntity alarm = (AlarmEventEntity) iter.next();
			new StringBuilder("cancelAlarm alarm: ").append(alarm);
			McsLog.trace();
			PendingIntent intent = getPendingIntent(context,
					alarm.getOpType(), alarm.getReqCode());
			McsUtils.cancelPendingAlarm(context, intent);
		}

		return true;
	}

	/**
	 * Queues a one-off statistics report 20 seconds (20000 ms) from now with no end time, using
	 * opType 6 and request code 4.
	 */
	public final void scheduleShortStatistics(Context context) {
		long delayTimeMil = 1000l * 20;
		new StringBuilder("PullNextTime:report statistics delayTimeMil:")
				.append(McsUtils.formatTime(McsUtils.getCurrentTime() + delayTimeMil));
		McsLog.trace();

		PendingIntent intent = getPendingIntent(context, 6, 4);
		if (intent != null) {
			enqueue(context, delayTimeMil, Long.MAX_VALUE, intent, 4, 6);
		}
	}

	public final void schedulePullStrategy(Context context, long delayTime) {
		int stragetyDay = PushConfig.getStrategySpan();
		McsLog.trace();
		// The default delay is the configured strategy span in days plus computeHashDelayMillis
		// with key 12. For example, a span of 3 days gives 3 × 86,400,000 = 259,200,000 ms before
		// the hash part is added.
		if (DEFAULT_DELAY == delayTime) {
			delayTime = 1000l * 24 * 60 * 60 * stragetyDay;
			delayTime += McsUtils.computeHashDelayMillis(context, 12);
		}
		McsLog.trace();
		new StringBuilder("PullNextTime:pull strategy delayTimeMil:")
				.append(McsUtils.formatTime(McsUtils.getCurrentTime() + delayTime));
		McsLog.trace();

		PendingIntent intent = getPendingIntent(context, 0, 0);
		if (intent != null) {
			enqueue(context, delayTime, Long.MAX_VALUE, intent, 0, 0);
		}
	}

	public final void schedulePullMessage(Context context, long delayTime) {
		boolean needNextTimes = PushConfig.isNeedNextTimes();
		McsLog.trace();
		// Does nothing unless the config asks for a next pull. The default delay is the configured
		// hour count in milliseconds plus the hash delay keyed by 0; e.g. 6 hours gives 21,600,000
		// ms before the hash part.
		if (needNextTimes) {
			int hours = PushConfig.getNextHours();
			if (DEFAULT_DELAY == delayTime) {
				delayTime = 1000l * 60 * 60 * hours;
				delayTime += McsUtils.computeHashDelayMillis(context, 0);
			}
			McsLog.trace();
			new StringBuilder("PullNextTime:pull msg delayTimeMil:")
					.append(McsUtils.formatTime(McsUtils.getCurrentTime() + delayTime));
			McsLog.trace();

			PendingIntent intent = getPendingIntent(context, 1, 1);
			if (intent != null) {
				enqueue(context, delayTime, Long.MAX_VALUE, intent, 1, 1);
			}
		}
	}

	public final void scheduleStatistics(Context context, long delayTimeMil) {

		// Unlike the other periodic jobs, the default statistics delay is only the hash delay,
		// with no fixed base period.
		if (DEFAULT_DELAY == delayTimeMil) {
			delayTimeMil = McsUtils.computeHashDelayMillis(context,
					STATS_REQUEST_CODE);
		}
		McsLog.trace();
		new StringBuilder("PullNextTime:report statistics delayTimeMil:")
				.append(McsUtils.formatTime(McsUtils.getCurrentTime() + delayTimeMil));
		McsLog.trace();

		PendingIntent intent = getPendingIntent(context, 2, 2);
		if (intent != null) {
			enqueue(context, delayTimeMil, Long.MAX_VALUE, intent, 2, 2);
		}
	}

	public final void scheduleDbUpdate(Context context, long delayTimeMil) {

		// The default delay is the hash delay keyed by 1 plus one week (604,800,000 ms). The
		// intent pairs opType 5 with request code 3.
		if (DEFAULT_DELAY == delayTimeMil) {
			delayTimeMil = McsUtils.computeHashDelayMillis(context, 1);
			// one week
			delayTimeMil += 604800000L;
		}
		McsLog.trace();
		new StringBuilder("PullNextTime:update db delayTimeMil:")
				.append(McsUtils.formatTime(McsUtils.getCurrentTime() + delayTimeMil));
		McsLog.trace();

		PendingIntent intent = getPendingIntent(context, 5, 3);
		if (intent != null) {
			enqueue(context, delayTimeMil, Long.MAX_VALUE, intent, 3, 5);
		}
	}

	/**
	 * A null message is ignored. The message's start is used as the delay and its own expire as
	 * the end window, whereas every other job here passes Long.MAX_VALUE.
	 */
	public final void scheduleMessage(Context context, MessageEntity msg) {
		if (msg != null) {
			// 获取到的是相对时间
			long delayTimeMil = msg.getStart();

			McsLog.trace();
			new StringBuilder("PullNextTime:send msg to app delayTimeMil:")
					.append(McsUtils.formatTime(McsUtils.getCurrentTime() + delayTimeMil));
			McsLog.trace();
			int reqCode = msg.getRequestCode();
			McsLog.trace();
			PendingIntent intent = getPendingIntent(context, 3, reqCode);
			if (intent != null) {
				enqueue(context, delayTimeMil, msg.getExpire(), intent, reqCode, 3);

				// The message status is recorded as 1 only after the alarm is queued; if no intent
				// could be built, neither happens.
				McsUtils.recordMessageStatus(context, msg.getGlobalId(), 1);
			}
		}
	}

	public final void scheduleHoliday(Context context, HolidayEntity holiday) {
		if (holiday != null) {
			// 获取到的是相对时间
			long delayTimeMil = holiday.getDeadline();
			McsLog.trace();
			new StringBuilder("PullNextTime:before hash holiday delayTimeMil:")
					.append(McsUtils.formatTime(McsUtils.getCurrentTime() + delayTimeMil));
			McsLog.trace();
			// The hash delay keyed by 10 is always added, even though the deadline is already
			// relative, so the trigger is the deadline shifted by that amount.
			delayTimeMil += McsUtils.computeHashDelayMillis(context,
					HOLIDAY_OFFSET);
			McsLog.trace();
			new StringBuilder("PullNextTime:after hash holiday delayTimeMil:")
					.append(McsUtils.formatTime(McsUtils.getCurrentTime() + delayTimeMil));
			McsLog.trace();
			// The holiday's local id is used as the request code.
			int reqCode = holiday.getLocalId();
			McsLog.trace();
			PendingIntent intent = getPendingIntent(context, 4, reqCode);
			if (intent != null) {
				enqueue(context, delayTimeMil, Long.MAX_VALUE, intent, reqCode, 4);
			}
		}
	}

	/**
	 * Single point where an opType and a request code become a PendingIntent, shared by scheduling
	 * and cancelling so both produce matching intents.
	 */
	public static PendingIntent getPendingIntent(Context context,
			int opType, int requestCode) {

		return McsUtils.buildAlarmPendingIntent(context, opType, requestCode);
	}
}
