/*
 * Opens a news detail screen for a card and reports card events. When a card is shown, it starts
 * NewsActivity with the card's id, log metadata, impression id, a video-live flag and, for content
 * cards, the source name. When a card is hidden, only content cards are logged as a context event
 * and reported as a doc click under list view 15.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;

import com.wellatro.news.data.card.Card;
import com.wellatro.news.data.card.ContentCard;
import com.wellatro.news.ui.newslist.data.VideoLiveCard;
import com.wellatro.news.ui.newsmain.NewsActivity;

public class CardClickHandler implements CardListener3<Card> {
  public final Context context;

  public CardClickHandler(Context context) {
    this.context = context;
  }

  @Override
  public void onCardShown(Card card) {
    // ClickThrottle2 decides, using a 500 ms window, whether this call is too soon after the last
    // one; if so, no activity is started.
    if (ClickThrottle2.isRapidClick(500L)) {
      return;
    }
    Intent intent = new Intent(context, NewsActivity.class);
    intent.putExtra("docid", card.id);
    intent.putExtra("source_type", 15);
    intent.putExtra("logmeta", card.log_meta);
    intent.putExtra("impid", card.impId);
    intent.putExtra("video_live", card instanceof VideoLiveCard);
    if (card instanceof ContentCard) {
      intent.putExtra("sourcename", ((ContentCard)card).source);
    }
    context.startActivity(intent);
  }

  @Override
  public void onCardHidden(Card card) {
    if (card instanceof ContentCard) {
      LogReporter.logCardContextEvent(4, card, 15, null, AppConfig.getInstance().groupId, AppConfig.getInstance().groupFromId);
      AnalyticsReporter.reportDocClick(null, NewsListViewNameMapper.getListViewName(15));
    }
  }
}
