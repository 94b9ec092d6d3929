/*
 * Shows a foreground recommendation notification while NotificationHelper2 reports
 * recommendations, and stops the service otherwise. openPoll returns true, so the base class
 * creates the poll handler. updateData asks NotificationRecommendManager for recommendations and,
 * on any result, re-runs the "notification_update" action, which either refreshes the notification
 * or stops the service. Closing counts dismissals and, for closes that come from the notification,
 * stores the next allowed show time. Clicks pass the intent's extras to the news screen.
 */
package com.wellatro.news.push.notification.recommend;

import android.app.Service;
import android.content.Intent;
import android.os.SystemClock;

import com.wellatro.news.push.notification.NotificationBaseService;
import com.wellatro.news.ui.newsmain.NewsActivity;

import org.greenrobot.eventbus.EventBus;

import unnamed.AppSettings;
import unnamed.ActivityStackManager;
import unnamed.ContextHolder4;
import unnamed.DateUtils;
import unnamed.Logger4;
import unnamed.NewsIntentEvent;
import unnamed.NotificationHelper2;
import unnamed.NotificationRecommendManager;
import unnamed.NotificationServiceHelper;
import unnamed.OnlineReportHelper;

public class NotificationRecommendService extends NotificationBaseService {

	/**
	 * Intents without extras are ignored. If the home navigation screen is active, the intent goes
	 * to it over EventBus; otherwise a new NewsActivity receives the copied extras.
	 */
	public final void startNewsFromIntent(Intent intent) {
		if (intent != null && intent.getExtras() != null) {
			if (ActivityStackManager.getInstance().isNaviHomeActive()) {
				EventBus.getDefault().post(new NewsIntentEvent(intent));
			} else {
				Intent newsIntent = new Intent(ContextHolder4.getCurrentContext(), NewsActivity.class);
				// NEW_TASK is required to start an activity from a non-activity context;
				// SINGLE_TOP reuses an instance already on top.
				newsIntent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
				newsIntent.putExtras(intent.getExtras());
				startActivity(newsIntent);
			}
		}
	}

	@Override
	public boolean openPoll() {
		return true;
	}

	@Override
	public void updateData() {
		super.updateData();
		requestHotSearchUpdate();
	}

	@Override
	public long nextTime() {
		// 1000*60*60*2 = 7,200,000 ms, so this service polls every two hours instead of the base
		// eight.
		return (long) (SystemClock.uptimeMillis() + (1000 * 60 * 60 * 2));
	}

	public final void requestHotSearchUpdate() {
		NotificationRecommendManager.getInstance().requestRecommends(new NotificationRecommendManager.RecommendCallback() {
			@Override
			public void onResult(boolean hasNotificationRecommend, String notificationNewsId) {
				// Both result values are ignored, and update rechecks hasRecommendations itself,
				// so a null intent is enough.
				NotificationRecommendService.this.onAction("notification_update", null);
			}

			@Override
			public void onFailure() {

			}
		});
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		// The base class still dispatches the action, but START_NOT_STICKY keeps the system from
		// recreating this service after it is killed.
		super.onStartCommand(intent, flags, startId);
		return Service.START_NOT_STICKY;
	}

	@Override
	public void open(Intent intent) {
		if (NotificationHelper2.hasRecommendations()) {
			NotificationServiceHelper.getInstance().showForegroundNotification(this);
			Logger4.v("notification_log", "onNotificationHotSearchAction:open");
		} else {
			noDataNeedStopSelf();
			Logger4.v("notification_log", "stopSelf");
		}
	}

	@Override
	public void close(Intent intent) {
		NotificationServiceHelper.getInstance().stopForegroundService(this);
		// 通知被关闭 实效为第二天零点
		Logger4.v("notification_log", "onNotificationHotSearchAction:cancel");
		// The close counter rises on every close, whatever its source.
		AppSettings.getInstance().setRecommendCloseCount(AppSettings.getInstance().getRecommendCloseCount() + 1);
		if (intent != null) {
			String action = intent.getAction();
			final boolean fromNotificationRecommend = intent.getBooleanExtra("from_notification_recommend", false);
			// The next-time update and the report need both the action string and the matching
			// boolean extra.
			if ("from_notification_recommend".equals(action) && fromNotificationRecommend) {
				// For example, if getStartOfDay returns T, the stored time is T + 86,400,000 ms,
				// which is 24 hours later.
				long nextTime = DateUtils.getStartOfDay(System.currentTimeMillis()) + 86400000L;
				AppSettings.getInstance().setRecommendNextTime(nextTime);
				Logger4.v("notification_log", "nextTime:" + nextTime);
				OnlineReportHelper.reportWidgetAction("no");
				Logger4.v("notification_log", "onNotificationHotSearchAction:report");
			}
		}
	}

	@Override
	public void update(Intent intent) {
		if (NotificationHelper2.hasRecommendations()) {
			NotificationServiceHelper.getInstance().showForegroundNotification(this);
			Logger4.v("notification_log", "onNotificationHotSearchAction:update");
		} else {
			noDataNeedStopSelf();
			Logger4.v("notification_log", "stopSelf");
		}
	}

	@Override
	public void click(Intent intent) {
		startNewsFromIntent(intent);
	}

	@Override
	public String name() {
		return "notification_type_search_hot";
	}

	@Override
	public Class getServiceClass() {
		return NotificationRecommendService.class;
	}
}
