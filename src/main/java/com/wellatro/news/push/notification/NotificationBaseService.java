/*
 * Keeps an Android service alive only while it has a notification to show, and routes each start
 * command to open, close, update or click hooks that subclasses supply. onStartCommand reads the
 * "notification_action" extra and dispatches it through onAction. Polling is optional: onCreate
 * builds a NotificationHandler only when openPoll() returns true, and every poll request is
 * message what=1. pollMessage queues that message only if none is pending, and onDestroy removes
 * it. When there is nothing to show, noDataNeedStopSelf ends the service.
 */
package com.wellatro.news.push.notification;

import android.app.Service;
import android.content.Intent;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.os.SystemClock;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import unnamed.Logger4;
import unnamed.NotificationCallbacks;
import unnamed.NotificationHandler;
import unnamed.NotificationHelper;
import unnamed.ServiceActionHandler;
import unnamed.ServiceActions;

public abstract class NotificationBaseService extends Service implements ServiceActionHandler, NotificationCallbacks, ServiceActions {

	public static final String EXTRA_DATA_KEY = "extra_data_key";

	/**
	 * Null for services whose openPoll() is false and after onDestroy; pollMessage checks for
	 * null, but resetPollMessage requires a live handler.
	 */
	public NotificationHandler pollHandler;

	public boolean isOreoOrLater() {
		return (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O);
	}

	public void log(String e) {
		// Empty or null text is logged as "null", so each log line has a body.
		if (TextUtils.isEmpty(e)) {
			e = "null";
		}
		Logger4.v(getTag(), e);
	}

	/**
	 * 60s * 60 * 8 = 方案是8小时拉一轮
	 */
	public long nextTime() {
		// This is an uptime-based absolute time for sendEmptyMessageAtTime: 1000*60*60*8 =
		// 28,800,000 ms, which fits in an int.
		return SystemClock.uptimeMillis() + (1000 * 60 * 60 * 8);
	}

	/**
	 * 没有数据则removeForegroundNotification
	 */
	public void noDataNeedStopSelf() {
		Logger4.w(getTag(), "noDataNeedStopSelf");
		// A service launched with startForegroundService on Android O+ must call startForeground
		// before it stops; posting a blank notification and removing it at once meets that without
		// leaving one visible.
		if (isOreoOrLater()) {
			startForeground(-999999, NotificationHelper.buildNotification(this, null, 0, "", "", "", false, null, null));
			stopForeground(true);
		}
		stopSelf();
	}

	public void onAction(String action, Intent intent) {
		// Unknown actions do nothing; a null action makes the String switch throw
		// NullPointerException.
		switch (action) {
			case "notification_open":
				log("open");
				open(intent);
				// A polling service fetches fresh data right after opening instead of waiting for
				// the timer.
				if (openPoll()) {
					pollMessage(true);
				}
				break;

			case "notification_close":
				log("close");
				close(intent);
				break;

			case "notification_update":
				log("update");
				update(intent);
				break;

			case "wellatro.intent.action.ACTION_NOTIFICATION_CLICKED":
				log("click");
				click(intent);
				break;
		}
	}

	@Override
	public void onCreate() {
		super.onCreate();
		if (openPoll()) {
			pollHandler = new NotificationHandler(this, this);
		}

		// 启动时计算
		Intent intent = null;
		// Subclasses' open must accept a null intent, because it runs here on every creation.
		open(intent);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		log("onDestroy");
		if (pollHandler != null) {
			// Dropping the pending poll stops a scheduled message from firing after the service is
			// gone.
			pollHandler.removeMessages(1);
			pollHandler = null;
		}
	}

	public void onFailure() {
		noDataNeedStopSelf();
	}

	@Override
	public void onStart(Intent intent, int startId) {
		super.onStart(intent, startId);
		// 启动时计算
		intent = null;
		open(intent);
	}

	@Nullable
	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int start) {
		// A null intent arrives when the system recreates a START_STICKY service after killing it.
		if (intent != null) {
			String action = intent.getStringExtra("notification_action");
			log("action:" + action + "_" + "notificationType: Don't need");
			onAction(action, intent);
		}
		return Service.START_STICKY;
	}

	public void onSuccess(String dataKey) {
	}

	@Override
	public void pollMessage(boolean needRequestData) {
		// The hasMessages check keeps at most one poll queued, so repeated calls don't stack.
		if (pollHandler != null && !pollHandler.hasMessages(1)) {
			log("poll:pollMessage:" + needRequestData);
			if (needRequestData) {
				pollHandler.sendEmptyMessage(1);
			} else {
				log("poll:pollMessageAtTime:" + nextTime());
				pollHandler.sendEmptyMessageAtTime(1, nextTime());
			}
		}
	}

	public void resetPollMessage() {
		// Any pending poll is cleared and then rescheduled at nextTime(), which pushes the next
		// fetch back by a full interval.
		if (pollHandler.hasMessages(1)) {
			pollHandler.removeMessages(1);
		}
		pollMessage(false);
	}

	public boolean openPoll() {
		return false;
	}

	@Override
	public void updateData() {
		log("poll:updateData");
	}

	public String getTag() {
		return "notification_log";
	}
}
