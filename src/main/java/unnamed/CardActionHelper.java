/*
 * Opens a live-content plugin for a news card when the card is shown, and reports a statistics
 * event when it is hidden. openLiveCard checks whether the zhiboplug plugin is installed. If it is
 * not, it installs it through PluginInstaller and defers the launch to the install callback.
 * startLiveActivity checks the doc id and the plugin version, marks the doc visited, and then
 * starts the plugin's activity through RePlugin. It uses the inherited context and refreshData
 * fields.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.oppo.news.R;
import com.qihoo360.replugin.RePlugin;
import com.wellatro.news.data.card.Card;
import com.wellatro.news.ui.newslist.newstructure.common.adapter.RefreshData;

public class CardActionHelper<GenericCard extends Card> extends NewsListCardPresenter<GenericCard>{

	public static boolean isContextAvailable(Context context) {
		return checkContextValid(context);
	}

	/**
	 * Returns true exactly when ContextHolder4.isContextDestroyed reports the context as
	 * destroyed, and false otherwise; isContextAvailable returns the same value.
	 */
	public static boolean checkContextValid(Context context) {
		if (ContextHolder4.isContextDestroyed(context)) {
			return true;
		}
		return false;
	}

	/**
	 * The returned helper starts without a card type argument, so callers get a raw
	 * CardActionHelper.
	 */
	public static CardActionHelper create() {
		return new CardActionHelper();
	}

	/**
	 * The inherited context must be an Activity because the installer takes one; a null card or a
	 * non-Activity context makes this a no-op.
	 */
	public void openLiveCard(final GenericCard card) {
		if (card == null || !(context instanceof Activity)) {
			return;
		}
		LogUtils3.warn("ZhiboCardViewActionHelper", "!RePlugin.isPluginInstalled( zhiboplug )=" + !RePlugin.isPluginInstalled("zhiboplug"));
		// When the plugin is missing, the launch waits for the install callback, and the return
		// below keeps it from starting before installation ends.
		if (!RePlugin.isPluginInstalled("zhiboplug")) {
			LogUtils3.warn("ZhiboCardViewActionHelper", "download=");
			PluginInstaller.installPlugin((Activity) context, "zhiboplug", new PluginInstaller.PluginCallback() {
				@Override
				public void onComplete(boolean isSuccess) {
					LogUtils3.warn("ZhiboCardViewActionHelper", "onDownloadFinish=");
				}

				@Override
				public void onFinish(boolean success) {
					// Launches only when installation succeeded and isContextAvailable reports
					// false for the context, because the activity can change state while the
					// download runs.
					if (!CardActionHelper.isContextAvailable((Activity) context) && success) {
						startLiveActivity(card);
					}
				}
			});
			return;
		}
		startLiveActivity(card);
	}

	/**
	 * Does nothing for a card whose id is empty. When PluginManager2 reports zhiboplug as older
	 * than 177, it shows an update toast instead of launching.
	 */
	public final void startLiveActivity(GenericCard card) {

		final String docId = card.id;
		if (TextUtils.isEmpty(docId)) {
			return;
		}
		int version = 177;
		if (PluginManager2.isPluginOlderThan("zhiboplug",version) ) {
			ToastUtil.showToastIfNotEmpty(ResourceUtil.getString(R.string.plugin_update_tip), false);
			return;
		}
		// A sticky card marks its stickied doc id as visited, but the intent below still carries
		// card.id.
		if (card != null && card.isSticky()) {
			UserDataStore.getInstance().markDocVisited(card.getStickiedDocId(), null);
		} else {
			UserDataStore.getInstance().markDocVisited(card.id, null);
		}

		LogUtils3.warn("ZhiboCardViewActionHelper", "startPlugin=");
		Intent intent = new Intent();
		// FLAG_ACTIVITY_NEW_TASK lets the start succeed even when the context is not an Activity.
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		RefreshData refreshData = this.refreshData;
		// Falls back to source type 0 when no refreshData has been set.
		intent.putExtra("source_type", refreshData != null ? refreshData.sourceType : 0);
		intent.putExtra("docid", docId);
		intent.setClassName("com.wellatro.news.zhiboplug", "com.wellatro.news.zhiboplug.activity.live.LiveDisplayActivity");
		RePlugin.startActivity(context, intent, "zhiboplug", "com.wellatro.news.zhiboplug.activity.live.LiveDisplayActivity");
	}


	/**
	 * Reports statistics event 2502 with category 1050, action 17 and the card id; cards with an
	 * empty id report nothing.
	 */
	@Override
	public void onCardHidden(GenericCard card) {
		final String docId = card.id;
		if (TextUtils.isEmpty(docId)) {
			return;
		}
		StatisticsEvent.EventBuilder eventBuilder = new StatisticsEvent.EventBuilder(2502);
		eventBuilder.setCategory(1050);
		eventBuilder.setAction(17);
		eventBuilder.setDocId(docId);
		eventBuilder.report();
	}

	/**
	 * Showing a card immediately runs the install-or-launch flow in openLiveCard.
	 */
	@Override
	public void onCardShown(GenericCard card) {
		openLiveCard(card);
	}
}
