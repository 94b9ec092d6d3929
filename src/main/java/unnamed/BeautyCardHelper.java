/*
 * Handles picture and news cards on a picture feed page, using the inherited context, refreshData
 * and listView fields. getCardType turns a card into the numeric type that the log calls carry,
 * and getPageId always supplies page 17. Hiding a card reports a card event and records a click
 * under the refresh's uniqueId. openDetail launches NewsActivity with a shared-element or slide
 * transition. The thumb-up is split: canHandle sends the like request and updates the card, then
 * handle logs the result according to the card's isUp flag.
 */
package unnamed;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Intent;
import android.widget.ImageView;

import com.oppo.news.R;
import com.wellatro.news.data.Channel;
import com.wellatro.news.data.card.Card;
import com.wellatro.news.ui.HipuBaseAppCompatActivity;
import com.wellatro.news.ui.newslist.newstructure.common.adapter.RefreshData;
import com.wellatro.news.ui.newsmain.NewsActivity;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class BeautyCardHelper<TCard extends Card> extends CardItemHelper<TCard>
  implements CardListener3<TCard>, CardActionCallback<TCard>, CardTyped<TCard>, CardContainer<TCard>, CardHandler<TCard>
{
  /**
   * Null gives 0, a "picture" card 24 and a "news" card with displayType 6 gives 11; anything else
   * gives 59, so a "news" card with displayType 3 is typed 59.
   */
  @Override
  public int getCardType(TCard card)
  {
    if (card == null) {
      return 0;
    }
    if ("picture".equals(card.cType)) {
      return 24;
    }
    if (("news".equals(card.cType)) && (card.displayType == 6)) {
      return 11;
    }
    return 59;
  }
  
  @Override
  public int getPageId()
  {
    return 17;
  }
  
  /**
   * Null cards are skipped; otherwise the card event is reported before the click is recorded
   * under refreshData.uniqueId.
   */
  @Override
  public void onCardHidden(TCard card)
  {
    if (card == null) {
      return;
    }
    shareCard(card);
    saveUnique(card);
  }
  
  @Override
  public void onCardShown(TCard card) {}
  
  /**
   * The card must be non-null because impId and id are read directly, though only the
   * "beautyShare" event name reaches the analytics call.
   */
  public void onShare(TCard card)
  {
    ContentValues values = new ContentValues();
    if (!TextUtil.isEmpty(card.impId)) {
      values.put("impid", card.impId);
    }
    values.put("itemid", card.id);
    values.put("logmeta", card.log_meta);
    AnalyticsReporter.reportEvent(ContextHolder4.getContext(), "beautyShare");
  }
  
  /**
   * The document id is marked as read before the activity starts, and the Card itself travels as
   * the "newsData" extra.
   */
  public void openDetail(TCard card, ImageView imageView)
  {
    if (card == null) {
      return;
    }
    UserPreferences.getInstance().addReadDocId(card.cType, card.id);
    Intent intent = new Intent(this.context, NewsActivity.class);
    intent.putExtra("newsData", card);
    intent.putExtra("source_type", this.refreshData.sourceType);
    intent.putExtra("pageType", Card.PageType.Beauty);
    intent.putExtra("scroll_to_comment", false);
    // "push_meta" is added only when the refresh carries one, so the receiver can tell a push open
    // from a feed open.
    if (this.refreshData.pushMeta != null) {
      intent.putExtra("push_meta", this.refreshData.pushMeta);
    }
    // without a shared-element transition, fall back to the slide animation
    if ((imageView == null) || (!ImageTransitionManager.getInstance().prepareTransition(intent, imageView)))
    {
      // This branch casts context to Activity for the slide animation, so the helper must sit in
      // an Activity context.
      this.context.startActivity(intent);
      ((Activity)this.context).overridePendingTransition(R.anim.slide_in_right, R.anim.stay);
      return;
    }
    // prepareTransition returned true, so no pending transition override is applied and the
    // prepared shared-element transition runs.
    this.context.startActivity(intent);
  }
  
  public final void shareCard(TCard card)
  {
    NewsReporter.reportCardEvent(this.context, card, this.listView, this.refreshData.sourceType, this.refreshData.keyword);
  }
  
  /**
   * card must be non-null, since impId and id are read before the null check. Event 904 is logged
   * only when the context is a live HipuBaseAppCompatActivity, and that context is also cast to
   * PageEnumProvider for the page id.
   */
  public void recordCardEvent(TCard card)
  {
    ContentValues values = new ContentValues();
    if (!TextUtil.isEmpty(card.impId)) {
      values.put("impid", card.impId);
    }
    values.put("itemid", card.id);
    if ((card != null) && (card.log_meta != null)) {
      values.put("logmeta", card.log_meta);
    }
    if (((this.context instanceof HipuBaseAppCompatActivity)) && (!((Activity)this.context).isFinishing())) {
      LogReporter.logCardFullEvent(904, ((PageEnumProvider)this.context).getPageEnumId(), card, null, null, 0, null, getCardType(card), AppConfig.getInstance().pageSource, AppConfig.getInstance().pageSubSource);
    }
  }
  
  public final void saveUnique(TCard card)
  {
    CardClickReporter.getInstance().reportClick(this.refreshData.uniqueId, card);
  }
  
  /** CardHandler's check-and-act step: the thumb-up itself (as CardVoteHandler). */
  @Override
  public boolean canHandle(TCard card)
  {
    return likeWithCallback(card, new ResultObserver<CardHolder>());
  }
  
  /**
   * Returns false without side effects for a null card or one already marked down. Otherwise the
   * card's local state changes first, then the request runs on the io scheduler and reports to
   * resultObserver on the main thread. The snapshot fixes the source type and channel id at call
   * time, and refreshData.channel must be non-null.
   */
  public boolean likeWithCallback(TCard card, ResultObserver<CardHolder> resultObserver)
  {
    if ((card == null) || (card.isDown)) {
      return false;
    }
    card.thumbUp();
    ThumbUpUseCase useCase = new ThumbUpUseCase(this.listView.getPresenter().getLifecycleOwner(), Schedulers.io(), AndroidSchedulers.mainThread());
    CardSnapshot snapshot = CardSnapshot.create(card, this.refreshData.sourceType, this.refreshData.channel.id);
    useCase.execute(snapshot, resultObserver);
    return true;
  }
  
  /** CardHandler's follow-up step: the report of the thumb-up click. */
  @Override
  public void handle(TCard card)
  {
    // When isUp is set, event 3080 and a thumb-up cancel are reported. Otherwise a scope event is
    // logged with the group and channel ids, followed by a thumb-up report.
    if (card.isUp)
    {
      LogReporter.logCardImpEvent(3080, null, (Card)card, getPageId(), getCardType(card));
      AnalyticsReporter.reportThumbUpCancel(this.context);
      return;
    }
    int pageId = getPageId();
    RefreshData refreshData = this.refreshData;
    String groupId = refreshData.groupId;
    String groupFromId = refreshData.groupFromId;
    String cardId = ((Card)card).id;
    Channel channel = refreshData.channel;
    LogReporter.logCardScopeEvent(pageId, groupId, groupFromId, cardId, channel.id, card.log_meta, card.impId, channel.fromId, card.cType, getCardType(card), (Card)card);
    AnalyticsReporter.reportThumbUp(this.context);
  }
}
