/*
 * Decides whether floating and buoy ads may show, using in-memory flags for the session plus
 * timestamps and counters kept in the "adImpression" SharedPreferences. Screens record events
 * through showBlossomThisTime, markP2RThisTime, recordSplashShown, recordFloatingShown and
 * onBuoyClosed, and canShowFloating and canShowBuoy read those records back. deletedAds maps
 * insertion time to aid. profileDeletedAds maps aid to an expiry time. Both are loaded once from
 * temp-directory files. A single shared instance comes from getInstance.
 */
package unnamed;

import android.content.SharedPreferences;

import com.wellatro.ad.data.AdvertisementCard;

import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.Iterator;
import java.util.Map;
import java.util.TreeMap;

import org.greenrobot.eventbus.EventBus;

/**
 *	悬浮相关逻辑处理：
 * 1. 是否可显示浮窗广告
 * 2. 增加删除浮窗的广告
 * 3. 判断某个广告今日是否出现过
 * 4. 记录splash广告和浮窗广告的出现时间
 */
public final class FloatingAdManager2 {
	public final SharedPreferences prefs;

	public boolean floatingShown;

	public boolean buoyVisible;
	public boolean p2rShown;
	public boolean blossomShown;

	public TreeMap<Long, Long> deletedAds = new TreeMap<>();
	public TreeMap<Long, Long> profileDeletedAds = new TreeMap<>();
	public int floatingShowCount;

	public boolean deletedAdsLoaded;
	public boolean adDisabled;

	public FloatingAdManager2() {
		super();
		// The constructor reads the app context from AdvertisementModule, so that context must be
		// available before the first getInstance call.
		prefs = AdvertisementModule.getAppContext().getSharedPreferences("adImpression", 0);
	}

	public static class SingletonHolder {
		public static FloatingAdManager2 instance = new FloatingAdManager2();
	}

	public static FloatingAdManager2 getInstance() {
		return SingletonHolder.instance;
	}

	/**
	 * 1. 站内曾经出现过开屏，那么一段时间内不出现浮窗
	 * 2. 站内一段时间内出现过浮窗，那么不再出现浮窗
	 * 3. 浮窗一天出现次数有上限
	 * 4. 如果广告关闭，就不显示了
	 */
	public boolean canShowFloating() {
		// Checks run in a fixed order and stop at the first failure. The P2R mark is consumed by
		// the first call that reaches its check, whether or not later checks pass.
		if (blossomShown){
			LogUtil2.log("FloatingAdLog", "Show BLOSSOMS this time! CANNOT show floating");
			return false;
		}

		long currentTime = System.currentTimeMillis();
		long lastSplashTime = prefs.getLong("ad_splash", 0L);
		// A splash shown within the configured wait time blocks the floating ad and also discards
		// a pending P2R mark.
		if (currentTime - lastSplashTime < AdConfig.getInstance().getFwWaitTime()) {
			LogUtil2.log("FloatingAdLog", "Show splash within 5 MINS! CANNOT show floating");
			p2rShown = false;          // clear the flag which is already useless
			blossomShown = false;      // clear the flag which is already useless
			return false;
		}

		if (p2rShown) {
			p2rShown = false;
			LogUtil2.log("FloatingAdLog", "Show P2R this time! CANNOT show floating");
			return false;
		}

		if (blossomShown) {
			LogUtil2.log("FloatingAdLog", "Show Blossom this time! CANNOT show floating");
			return false;
		}

		// With no stored time the default 0 makes the gap huge, so a first-ever check passes this
		// step.
		long lastFloatShowTime = prefs.getLong("ad_floating", 0L);
		if (currentTime - lastFloatShowTime < AdConfig.getInstance().getFwIntervalTime()) {
			LogUtil2.log("FloatingAdLog", "Show floating within 4 HOURS! CANNOT show floating");
			return false;
		}

		if (!isAdEnabled()) {
			return false;
		}

		// The daily counter resets once now is past the midnight that follows the last floating
		// show. A show at 15:30 resets the counter from the next 00:00:00 onward, and a first-ever
		// check, with time 0, always resets it.
		floatingShowCount = prefs.getInt("ad_show_floating_count_per_day", 0);
		Calendar calendar = Calendar.getInstance();
		calendar.setTimeInMillis(lastFloatShowTime);
		calendar.add(Calendar.DATE, 1);
		calendar.set(Calendar.HOUR_OF_DAY, 0);
		calendar.set(Calendar.MINUTE, 0);
		calendar.set(Calendar.SECOND, 0);
		Date todayEnd = calendar.getTime();
		Date currentDate = new Date(currentTime);

		if (currentDate.after(todayEnd)) {
			floatingShowCount = 0;
			prefs.edit().putInt("ad_show_floating_count_per_day", 0).apply();
		}

		if (floatingShowCount >= AdConfig.getInstance().getFwDayCount()) {
			LogUtil2.log("FloatingAdLog", "Show floating 3 TIMES! CANNOT show floating");
			return false;
		}

		return true;
	}

	public void clearFloatingShown() {
		this.floatingShown = false;
	}

	/**
	 * An ad is eligible only when the download-manager setting is on and its aid is not a key of
	 * profileDeletedAds; a null card is never eligible.
	 */
	public boolean isBuoyEligible(AdvertisementCard aCard) {
		if (AdConfig.getInstance().isDownloadManagerEnabled() && aCard != null) {
			return !profileDeletedAds.containsKey(aCard.getAid());
		}
		return false;
	}

	/**
	 * Stores the close time that canShowBuoy reads, then posts a FloatingAdEvent on the default
	 * EventBus, as showBuoy also does.
	 */
	public void onBuoyClosed(AdvertisementCard aCard) {
		prefs.edit().putLong("buoy_close_ts", System.currentTimeMillis()).apply();
		buoyVisible = false;
		EventBus.getDefault().post(new FloatingAdEvent());
	}

	/**
	 * 判断是否调用showBuoy
	 */
	public boolean canShowBuoy(AdvertisementCard aCard) {
		if (aCard == null) {
			return false;
		}
		long currentTime = System.currentTimeMillis();
		long lastShowTime = prefs.getLong("buoy_close_ts", 0L);
		// A buoy that was never closed, with a stored time of 0, may show at once and skips even
		// the ad-enabled check. Otherwise it waits 20 seconds after closing in short-limit mode,
		// or until a different day as judged by DateUtils.isSameDay.
		if (lastShowTime == 0L) {
			return true;
		}
		if (AppConfig.getInstance().isBuoyShortLimit()) {
			if (currentTime - lastShowTime < 20000L) {
				return false;
			}
		} else {
			if (DateUtils.isSameDay(currentTime, lastShowTime)) {
				return false;
			}
		}
		return isAdEnabled();
	}

	/**
	 * 浮窗是否显示
	 */
	public boolean isBuoyVisible() {
		return this.buoyVisible;
	}

	public boolean isFloatingShown() {
		return floatingShown;
	}

	public final boolean isAdEnabled() {
		return !this.adDisabled;
	}

	/**
	 * 加载本地保存的已删除广告列表
	 */
	public void loadDeletedAds() {
		// The file reads run only on the first call, and later calls keep what is already in
		// memory.
		if (deletedAdsLoaded) {
			return;
		}
		deletedAdsLoaded = true;
		Object object = HistoryStorage.load(FileCacheUtil.getTempDir() + "/deletedAdList");
		if (object != null) {
			try {
				deletedAds = (TreeMap<Long, Long>) object;
			} catch (ClassCastException ex) {
				ex.printStackTrace();
			}
		}
		if (deletedAds == null) {
			deletedAds = new TreeMap<>();
		}

		object = HistoryStorage.load(FileCacheUtil.getTempDir() + "/profileDeletedAdList");
		if (object != null) {
			try {
				profileDeletedAds = (TreeMap<Long, Long>) object;
				removeExpiredProfileAds();
			} catch (ClassCastException ex) {
				ex.printStackTrace();
			}
		}

		if (profileDeletedAds == null) {
			profileDeletedAds = new TreeMap<>();
		}
	}

	public void hideBlossomThisTime() {
		LogUtil2.log("FloatingAdLog", "setHideBlossomThisTime");
		this.blossomShown = false;
	}

	public boolean isBlossomShown() {
		return this.blossomShown;
	}

	public void showBlossomThisTime() {
		LogUtil2.log("FloatingAdLog", "setShowBlossomThisTime");
		this.blossomShown = true;
	}

	/**
	 * 标记浮窗显示并发送事件
	 */
	public void showBuoy() {
		this.buoyVisible = true;
		EventBus.getDefault().post(new FloatingAdEvent());
	}

	/**
	 * 记录浮窗显示次数和时间
	 */
	public void recordFloatingShown() {
		// Increments the count that canShowFloating last refreshed from preferences, then stores
		// it together with the current time as the new last-show time.
		floatingShowCount++;
		prefs.edit().putInt("ad_show_floating_count_per_day", floatingShowCount).apply();
		prefs.edit().putLong("ad_floating", System.currentTimeMillis()).apply();
		floatingShown = true;
	}

	public void markP2RThisTime() {
		LogUtil2.log("FloatingAdLog", "setShowP2RThisTime");
		p2rShown = true;
	}

	/**
	 * 记录开屏显示时间
	 */
	public void recordSplashShown() {
		prefs.edit().putLong("ad_splash", System.currentTimeMillis()).apply();
	}

	/**
	 * Returns true only when the channel's recorded exposure is not yet past the following
	 * midnight and its count has reached the configured per-channel limit. A time of -1 means no
	 * exposure was recorded.
	 */
	public static boolean isChannelFloatingAdShownToday(String channelId, String groupId) {
		long adShownTime = AdExposeRecords.getChannelExposeTime(channelId, groupId);
		int adShownCount = AdExposeRecords.getChannelExposeCount(channelId, groupId);
		int channelFloatingCount = AdConfig.getInstance().getFwChannelCount();
		if (adShownTime == -1) {
			return false;
		}
		Calendar calendar = new GregorianCalendar();
		calendar.setTimeInMillis(adShownTime);
		calendar.add(Calendar.DATE, 1);
		calendar.set(Calendar.HOUR_OF_DAY, 0);
		calendar.set(Calendar.MINUTE, 0);
		calendar.set(Calendar.SECOND, 0);
		Date todayEnd = calendar.getTime();
		Date currentDate = new Date(System.currentTimeMillis());
		if (currentDate.after(todayEnd)) {
			LogUtil2.log("FloatingAdLog", "Channel has not shown floating ad reach max count today [ channelId : " + channelId + ", groupId : " + groupId + " ]");
			return false;
		} else {
			if (adShownCount < channelFloatingCount) {
				LogUtil2.log("FloatingAdLog", "Channel has not shown floating ad reach max count today [ channelId : " + channelId + ", groupId : " + groupId + " ]");
				return false;
			} else {
				LogUtil2.log("FloatingAdLog", "Channel already shown floating ad today [ channelId : " + channelId + ", groupId : " + groupId + " ]");
				return true;
			}
		}
	}

	/**
	 * Applies the same day test to one ad, keyed by its aid and tid, but without a count: any
	 * recorded exposure not yet past the following midnight means shown today. aCard must be
	 * non-null.
	 */
	public static boolean isFloatingAdShownToday(AdvertisementCard aCard) {
		long adShownTime = AdExposeRecords.getAdExposeTime(aCard.getAid(), aCard.getTid());
		if (adShownTime == -1) {
			return false;
		}
		Calendar calendar = new GregorianCalendar();
		calendar.setTimeInMillis(adShownTime);
		calendar.add(Calendar.DATE, 1);
		calendar.set(Calendar.HOUR_OF_DAY, 0);
		calendar.set(Calendar.MINUTE, 0);
		calendar.set(Calendar.SECOND, 0);
		Date todayEnd = calendar.getTime();
		Date currentDate = new Date(System.currentTimeMillis());
		if (currentDate.after(todayEnd)) {
			LogUtil2.log("FloatingAdLog", "This floating ad has not been shown today [ aid : " + aCard.getAid() + ", tid : " + aCard.getTid() + " ]");
			return false;
		} else {
			LogUtil2.log("FloatingAdLog", "This floating ad has already been shown today [ aid : " + aCard.getAid() + ", tid : " + aCard.getTid() + " ]");
			return true;
		}
	}

	public final void saveDeletedAds() {
		if (deletedAds == null) {
			return;
		}
		String deletedAdsFile = FileCacheUtil.getTempDir() + "/deletedAdList";
		HistoryStorage.save(deletedAds, deletedAdsFile);
	}

	/**
	 * 增加aid到删除广告list
	 */
	public void addDeletedAid(Long aid) {
		// Keeps at most getDeleteListLength() entries, 200 unless changed. When the map is full,
		// the smallest key, the oldest insertion time, is dropped before the aid is stored under
		// the current time. Two adds in the same millisecond share a key, so the second replaces
		// the first.
		final int max_deleted_ads_length = getDeleteListLength();
		if (deletedAds.size() >= max_deleted_ads_length) {
			Long timeToDelete = deletedAds.firstKey();
			deletedAds.remove(timeToDelete);
		}
		long currentTime = System.currentTimeMillis();
		deletedAds.put(currentTime, aid);
		saveDeletedAds();
	}

	/**
	 * 将广告加入删除广告list
	 */
	public void addDeletedAd(AdvertisementCard aCard) {
		// Cards flagged isScaleAd are never added to the deleted list.
		if (aCard.isScaleAd) {
			return;
		}
		addDeletedAid(aCard.getAid());
	}

	public boolean isBlossomBlocked(String channelId) {
		if (!blossomShown) {
			LogUtil2.log("BlossomAdLog", "Show BLOSSOMS this time! CANNOT show floating");
			return true;
		}
		return false;
	}

	public final void removeExpiredProfileAds() {
		if (profileDeletedAds == null || profileDeletedAds.isEmpty()) {
			return;
		}
		// Values are expiry times. Each entry whose time has already passed is removed through the
		// iterator, so the map is never changed outside the iterator during the loop.
		Iterator<Map.Entry<Long, Long>> iterator = profileDeletedAds.entrySet().iterator();
		long currentMilliSeconds = System.currentTimeMillis();
		while (iterator.hasNext()) {
			Long time = iterator.next().getValue();
			if (currentMilliSeconds > time) {
				iterator.remove();
			}
		}
		saveDeletedAds();
	}

	public final int getDeleteListLength() {
		return prefs.getInt("ad_delete_list_length", 200);
	}

	/**
	 * The new length applies from the next addDeletedAid. A list already longer does not shrink,
	 * since each add removes one entry and inserts one.
	 */
	public void setDeleteListLength(int deleteListLength) {
		prefs.edit().putInt("ad_delete_list_length", deleteListLength).apply();
	}

	public void setAdDisabled(boolean disabled) {
		this.adDisabled = disabled;
	}
}
