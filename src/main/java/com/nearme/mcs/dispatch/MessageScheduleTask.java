/*
 * Handles the outcome of a message pull and plans what follows. onResult, under a class-wide lock,
 * stores each received MessageEntity, hands due ones to the main-looper ScheduleHandler after 500
 * ms or sets an alarm for later ones, then reschedules the pull and a backup statistics alarm.
 * onStart schedules a retry whose delay depends on connectivity, and onRejected only reschedules
 * the pull. The handler field is built in the constructor and rebuilt lazily before dispatch if it
 * was cleared.
 */
package com.nearme.mcs.dispatch;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.nearme.mcs.alarm.PullAlarmScheduler;
import com.nearme.mcs.database.McsDao;
import com.nearme.mcs.entity.MessageEntity;
import com.nearme.mcs.handler.AbstractTaskCallback;
import com.nearme.mcs.handler.TaskCallback;
import com.nearme.mcs.util.McsLog;
import com.nearme.mcs.util.McsUtils;

import java.util.Iterator;
import java.util.List;
import java.util.concurrent.locks.ReentrantLock;

public class MessageScheduleTask extends AbstractTaskCallback {
	
	public static final String TAG = "c";
	/**
	 * Static, so every instance in the process serialises onResult; it is released in the finally
	 * block even when storing or scheduling throws.
	 */
	public static final ReentrantLock LOCK = new ReentrantLock();
	public static final long TIMEOUT_MS = 20000;
	public static final long DELAY_MS = 500L;
	/**
	 * Bound to the main looper, so messages posted by distributeMessage are handled on the UI
	 * thread whatever thread onResult runs on.
	 */
	public Handler handler = null;
	
	public MessageScheduleTask(Context context, TaskCallback callback) {
	    super(context, callback);
	    initHandler();
    }

	/**
	 * Only builds a ScheduleHandler when the field is null, so repeated calls keep the existing
	 * handler and its queued messages.
	 */
	private void initHandler() {
        if (handler == null) {
            Looper looper = Looper.getMainLooper();
            handler = new ScheduleHandler(this, looper);
        }
    }

    /**
	 * 根据网络状况决定下次重试时间
	 */
	private void scheduleRetry() {
		McsLog.noOpHookA();
		PullAlarmScheduler pullAlarmScheduler = PullAlarmScheduler.getInstance();
		long retryDelay = getRetryDelay();
		pullAlarmScheduler.schedulePullMessage(context, retryDelay);
	}

	/**
	 * Offline gives 1000*60*30 = 1,800,000 ms (30 minutes); online gives 1000*60*15 = 900,000 ms
	 * (15 minutes), so retries wait longer without a network.
	 */
	private long getRetryDelay() {
	    long retryDelay = 0;
	    if (!McsUtils.isConnected(context)) {
			McsLog.noOpHookA();
			retryDelay = 1000L * 60 * 30;
		} else {
			retryDelay = 1000L * 60 * 15;
		}
		new StringBuilder("retryTime:").append(McsUtils.formatTimestamp(McsUtils.currentTimeMillis() + retryDelay));McsLog.noOpHookA();
        return retryDelay;
    }

	/**
	 * 检查未上报的点击量，并做后备闹钟处理
	 */
	private void checkAndAlarm() {
		// Runs after every onResult; with a null list or zero unreported statistics it sets no
		// alarm.
		McsLog.noOpHookA();
		List unRepotedStatisticsEntities = McsDao.queryAllUnReportedStatistics(context);
		if (unRepotedStatisticsEntities != null && unRepotedStatisticsEntities.size() > 0) {
			McsLog.noOpHookA();
            boolean hasSameAlarmAlready = hasPendingAlarm();
            McsLog.noOpHookA();
            // 假如有同闹钟了就不要再设置了，假如没有同闹钟就设置一个！
            if (!hasSameAlarmAlready) {
                McsLog.noOpHookA();
                PullAlarmScheduler pullAlarmScheduler = PullAlarmScheduler.getInstance();
                pullAlarmScheduler.scheduleShortStatistics(context);
            } else {
                McsLog.noOpHookA();
            }
		} else {
			McsLog.noOpHookA();
		}
	}

    private boolean hasPendingAlarm() {
        // Any non-null row for the arguments 4 and 6 counts as an existing alarm; the row's
        // contents are not inspected.
        Object queryAlarmByReqCodeAndType = McsDao.queryAlarmByReqCodeAndType(
                context, 
                4, 
                6);
        boolean hasSameAlarmAlready = queryAlarmByReqCodeAndType != null ? true : false;
        McsLog.noOpHookA();
        return hasSameAlarmAlready;
    }
    
	@Override
	public final void onResult(Object result, int pullType) {
		// result must be null or a List of MessageEntity; a null or empty list skips storing and
		// dispatch, which is the path taken when StatisticsReportTask calls onResult(null,
		// pullType) after a 200 response.
		try {
			LOCK.lock();
			McsLog.noOpHookA();
			List notParsedMessageEntities = null;
			McsLog.noOpHookA();
			if (result != null && ((List) result).size() > 0) {
			    notParsedMessageEntities = (List) result;
				new StringBuilder("messageEntities.size:").append(notParsedMessageEntities.size());
				McsLog.noOpHookA();
				// Insertion and dispatch walk the same list independently, so a message whose
				// insert fails is still dispatched or given an alarm.
				insertMessages(notParsedMessageEntities);
				distributeMessages(context, notParsedMessageEntities);
			} 
			PullAlarmScheduler pullAlarmScheduler = PullAlarmScheduler.getInstance();
			// The pull is rescheduled whether or not messages arrived, with Long.MIN_VALUE as the
			// delay rather than the connectivity-based value used by scheduleRetry.
			pullAlarmScheduler.schedulePullMessage(context, Long.MIN_VALUE);
			checkAndAlarm();
		} finally {
			LOCK.unlock();
			McsLog.noOpHookA();
		}
	}

	@Override
	public final void onRejected() {
		McsLog.noOpHookA();
		// Unlike onStart, a rejection does not check connectivity; it only reschedules the pull.
		PullAlarmScheduler pullAlarmScheduler = PullAlarmScheduler.getInstance();
		pullAlarmScheduler.schedulePullMessage(context, Long.MIN_VALUE);
	}
	
	/**
	 * 请求未成功，按网络状况安排重试
	 */
	@Override
	public final void onStart() {
		// Called from StatisticsReportTask.handleResponse when the response, its entity, or a 200
		// result code is missing.
		McsLog.noOpHookA();
		McsLog.noOpHookA();
		scheduleRetry();
	}

	private void insertMessages(List messageEntities) {
		if (messageEntities != null && messageEntities.size() > 0) {
        	Iterator iterator = messageEntities.iterator();
        	while (iterator.hasNext()) {
				MessageEntity messageEntity = (MessageEntity) iterator.next();
				// Null entries are skipped; status 0 is recorded for the global id only when the
				// insert reports success.
				if (messageEntity != null) {
				    boolean insertResult =
				    		McsDao.insertMessage(context, messageEntity);
                    if (insertResult) {
                    	new StringBuilder("insert msg success:").append(messageEntity);McsLog.noOpHookA();
                        McsUtils.recordMessageStatus(context, messageEntity.getGlobalId(), 0);
                    } else {
                    	new StringBuilder("insert msg fail:").append(messageEntity);McsLog.noOpHookA();
                    }
				}
			}
		}
    }

	/**
	 * 1.到了分发时间就直接分发
	 * 2.时间没到就设置分发闹钟
	 */
	private void distributeMessages(Context context, List messageEntities) {
	    if (messageEntities != null && messageEntities.size() > 0) {
	    	new StringBuilder("messageEntities:").append(messageEntities);McsLog.noOpHookA();
            Iterator iterator = messageEntities.iterator();
            while (iterator.hasNext()) {
                MessageEntity messageEntity = (MessageEntity) iterator.next();
                if (messageEntity != null) {
                    // Three outcomes: a message not yet due gets an alarm via scheduleMessage; a
                    // due one with non-empty display periods outside the current window is
                    // rescheduled by scheduleNextDisplayPeriod; otherwise, with no periods or
                    // inside one, it is dispatched now.
                    if (isDueNow(messageEntity)) {
                    	new StringBuilder("arrive distribute time,distribute now!!!:").append(messageEntity);McsLog.noOpHookA();
                        List displayPeriods = messageEntity.getDisplayPeriods();
                        if (displayPeriods != null && displayPeriods.size() > 0) {
                            if (!McsUtils.isInDisplayPeriods(displayPeriods)) {
                            	new StringBuilder("arrive distribute time but not in third app accept time,so just reset distribue time!!!:").append(messageEntity);McsLog.noOpHookA();
                                McsUtils.scheduleNextDisplayPeriod(context, messageEntity);
                            } else {
                                new StringBuilder("arrive distribute time and in third app accept time,distribute now!!!:").append(messageEntity);McsLog.noOpHookA();
                                distributeMessage(context, messageEntity);
                            }
                        } else {
                            McsLog.noOpHookA();
                            new StringBuilder("arrive distribute time and in third app accept time,distribute now!!!:").append(messageEntity);McsLog.noOpHookA();
                            distributeMessage(context, messageEntity);
                        }
                    } else {
                        McsLog.noOpHookA();
                        new StringBuilder("set messageEntity send to third app alarm:").append(messageEntity);McsLog.noOpHookA();
                        PullAlarmScheduler.getInstance().scheduleMessage(this.context, messageEntity);
                    }
                }
            }
        }
    }

    private void distributeMessage(Context context, MessageEntity messageEntity) {
        if (context != null && messageEntity != null) {
            initHandler();
            Message msg = handler.obtainMessage();
            // Only the request code travels in arg1; ScheduleHandler uses it 500 ms later to
            // cancel this message's type-3 alarm and send the op-type-2 request.
            msg.arg1 = messageEntity.getRequestCode();
            handler.sendMessageDelayed(msg, DELAY_MS);
            // Saved times are offsets from getPastTime: with pastTime 1000, start 0 and expire
            // 5000 the record holds 1000, 1000 and 6000, tagged with type 3.
            McsUtils.saveAlarmRecord(
                    context,
                    messageEntity.getRequestCode(), 
                    messageEntity.getPastTime(),
                    messageEntity.getPastTime() + messageEntity.getStart(),
                    messageEntity.getPastTime() + messageEntity.getStart() + messageEntity.getExpire(), 
                    3);
            McsUtils.recordMessageStatus(context, messageEntity.getGlobalId(), 1);
            McsUtils.recordMessageStatus(context, messageEntity.getGlobalId(), 2);
            McsLog.noOpHookA();
        }
    }

    /**
     * Any start of zero or less counts as due: start 0 dispatches now, start 60000 sets an alarm;
     * a null entity is never due.
     */
    public static boolean isDueNow(MessageEntity messageEntity) {
        return messageEntity != null && messageEntity.getStart() <= 0;
    }

}
