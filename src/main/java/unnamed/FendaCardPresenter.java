/*
 * Opens a card's URL in a web view screen after reporting a click and marking the document
 * visited, using the stickied doc id for sticky cards and the card's own id otherwise.
 */
package unnamed;

import android.content.Intent;

import com.oppo.news.R;
import com.wellatro.news.ui.content.HipuWebViewActivity;
import com.wellatro.news.ui.newslist.data.FendaCard;

public class FendaCardPresenter extends NewsListCardPresenter<FendaCard> {
	@Override
	public void openCardUrl(FendaCard card) {
		// A null card, or one with an empty url, is ignored: nothing is reported, marked or
		// started.
		if (card != null && !TextUtil.isEmpty(card.url)) {
			AnalyticsReporter.reportNamedEvent(null, "fenda", "click");
			if (card != null && card.isSticky()) {
				UserDataStore.getInstance().markDocVisited(card.getStickiedDocId(), null);
			} else {
				UserDataStore.getInstance().markDocVisited(card.id, null);
			}
			// The extras carry the card, url, impid, logmeta and a localized title, and the
			// toolbar type is fixed to "top".
			Intent intent = new Intent(context, HipuWebViewActivity.class);
			String title = context.getResources().getString(R.string.fenda_title);
			intent.putExtra("card", card);
			intent.putExtra("url", card.url);
			intent.putExtra("webview_toolbar_type", "top");
			intent.putExtra("impid", card.impId);
			intent.putExtra("title", title);
			intent.putExtra("logmeta", card.log_meta);
			context.startActivity(intent);
		}
	}

	@Override
	public void onCardClick(FendaCard card) {
		super.onCardClick(card);
	}
}
