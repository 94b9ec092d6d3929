/*
 * Presents a discovery album card and its item sub cards: it reports statistics events and
 * action-log entities for album views, impressions and item clicks, and routes an item's action to
 * a navigator call by its action type. Many methods read the shared discoveryCard and return
 * early, empty or null while it is unset, so setDiscoveryCard has to come first. Entities are
 * built by buildItemEntity or reportAlbumEvent and sent through sendLog. Click entities are not
 * sent; they are stored with ExposeReporter under a key from buildItemKey.
 */
package unnamed;

import android.text.TextUtils;

import com.wellatro.news.data.Channel;
import com.wellatro.news.data.card.Card;
import com.wellatro.news.ui.newslist.data.DiscoveryCard;
import com.wellatro.news.ui.newslist.data.DiscoveryCard.DiscoveryItemCard;

import wellatro.data.rawlog.online.nano.OnlineAlgoMeta;
import wellatro.data.rawlog.online.nano.OnlineEntity;

public class DiscoveryCardPresenter extends CardItemHelper<DiscoveryCard> implements
    DiscoveryListener {

  public DiscoveryCard discoveryCard;

  public void setDiscoveryCard(DiscoveryCard card) {
    this.discoveryCard = card;
  }

  /**
   * Nothing is sent when buildItemEntity returns null because no discovery card is set.
   */
  public final void reportItemEntity(DiscoveryItemCard card, int position) {
    OnlineEntity entity = buildItemEntity(card, position);
    if (entity != null) {
      sendLog(3, entity);
    }
  }

  /**
   * Stores the entity with ExposeReporter under the refresh's uniqueId and the buildItemKey key
   * instead of sending it; non-item cards, null included, are ignored.
   */
  public void reportCardClick(Card card, int position) {
    if (!(card instanceof DiscoveryItemCard)) {
      return;
    }
    DiscoveryItemCard itemCard = (DiscoveryItemCard) card;
    String key = buildItemKey(itemCard);
    OnlineEntity log = buildItemEntity(itemCard, position);
    ExposeReporter.getInstance()
        .storeCardViewInfo(refreshData.uniqueId, key, log);
  }

  public void reportAlbumView() {
    if (discoveryCard == null) {
      return;
    }
    StatisticsEvent.EventBuilder builder = new StatisticsEvent.EventBuilder(145);
    builder.setTimeout(5000);
    builder.setImpId(discoveryCard.impId);
    builder.addParam("album_id", discoveryCard.albumId);
    String headerName = discoveryCard.mDisplayInfo == null ? "" : discoveryCard.mDisplayInfo.headerName;
    builder.addParam("theme_aggregate_name", headerName);
    builder.report();
  }

  /**
   * Sends the same album fields as reportAlbumView, but under another event id and with an action
   * code, and then logs the album entity as well.
   */
  public void reportAlbumImpression() {
    if (discoveryCard == null) {
      return;
    }
    StatisticsEvent.EventBuilder builder = new StatisticsEvent.EventBuilder(300);
    builder.setTimeout(5000);
    builder.setImpId(discoveryCard.impId);
    builder.addParam("album_id", discoveryCard.albumId);
    String headerName = discoveryCard.mDisplayInfo == null ? "" : discoveryCard.mDisplayInfo.headerName;
    builder.addParam("theme_aggregate_name", headerName);
    builder.setActionCode(1051);
    builder.report();
    reportAlbumEvent();
  }

  /**
   * A null card is tolerated: action, subtitle and content ids fall back to empty strings, and the
   * item entity is still logged.
   */
  public void onItemClick(DiscoveryItemCard card, int position) {
    if (discoveryCard == null) {
      return;
    }
    StatisticsEvent.EventBuilder builder = new StatisticsEvent.EventBuilder(300);
    builder.setTimeout(5000);
    builder.setActionCode(1049);
    builder.setImpId(discoveryCard.impId);
    builder.setAction(card != null && card.mDisplayInfo != null ? card.mDisplayInfo.action : "");
    builder.setSubTitle(card != null ? card.subTitle : "");
    builder.setContentIds(getInnerCardId(card));
    builder.addParam("position", position);
    builder.report();
    reportItemEntity(card, position);
  }

  public void handleCardAction(Card card, int position) {
    if (card == null || card.mDisplayInfo == null) {
      return;
    }
    String type = card.mDisplayInfo.actionType;
    String action = card.mDisplayInfo.action;
    // Both actionType and action must be non-empty; types not listed in the switch do nothing.
    if (TextUtils.isEmpty(action) || TextUtils.isEmpty(type)) {
      return;
    }

    switch (type) {
      case "channel":
        openLink(action, position);
        break;
      case "full_screen_immersive":
        DiscoveryNavigator
            .reportCardClick(context, action, card instanceof DiscoveryItemCard ? getFirstContent((DiscoveryItemCard) card) : null);
        break;
      case "article":
        DiscoveryNavigator.openNews(context, action);
        break;
      case "url":
        DiscoveryNavigator.openWebPage(context, action);
        break;
      case "discover_album":
        // Passes the album's comma-joined content ids, as built by joinContentIds.
        DiscoveryNavigator.openThemeList(context, action, joinContentIds());
        break;
      case "immersion":
        openChannelPage(card, action);
        break;
    }
  }

  /**
   * Records the sub card's content id as the session region and the action as the source name,
   * then opens the channel.
   */
  public final void openLink(String action, int position) {
    SessionState.setRegion(getSubCardId(position));
    SessionState.setSourceName(action);
    DiscoveryNavigator.openThemeChannel(context, action);
  }

  /**
   * Item cards also supply the channel name from their subtitle and the first content to open;
   * other cards open with neither.
   */
  public final void openChannelPage(Card card, String channelId) {
    Channel channel = new Channel();
    channel.fromId = channelId;
    boolean isItemCard = card instanceof DiscoveryItemCard;
    if (isItemCard) {
      channel.name = ((DiscoveryItemCard) card).subTitle;
    }
    Card docCard = isItemCard ? getFirstContent((DiscoveryItemCard) card) : null;
    DiscoveryNavigator.openVideo(context, channel, docCard);
  }

  /**
   * Joins the non-empty contentIds of item sub cards with commas and skips other sub cards, e.g.
   * ids "a", "", "b" give "a,b"; with no card or no list the result is empty.
   */
  public final String joinContentIds() {
    StringBuilder sb = new StringBuilder();
    if (discoveryCard != null && discoveryCard.subCardList != null) {
      DiscoveryItemCard itemCard;
      String contentId;
      boolean first = true;
      int size = discoveryCard.subCardList.size();
      for (int i = 0; i < size; i++) {
        if (discoveryCard.subCardList.get(i) instanceof DiscoveryItemCard) {
          itemCard = (DiscoveryItemCard) discoveryCard.subCardList.get(i);
          contentId = itemCard.contentId;
          if (!TextUtils.isEmpty(contentId)) {
            if (first) {
              first = false;
              sb.append(contentId);
            } else {
              sb.append(',');
              sb.append(contentId);
            }
          }
        }
      }
    }
    return sb.toString();
  }

  /**
   * The album entity uses the album id as identity, position (-1, 0, 0), the header name as title
   * and algo meta from transInfo.
   */
  public final void reportAlbumEvent() {
    if (discoveryCard == null) {
      return;
    }
    ActionLogger.EntityBuilder builder = new ActionLogger.EntityBuilder();
    builder.setIdentity(6, discoveryCard.albumId);
    builder.setPosition(-1, 0, 0);
    builder.setCardType(discoveryCard.cType);
    builder.setImpId(discoveryCard.impId);
    builder.setPageId(discoveryCard.pageId);
    builder.setDisplayType(String.valueOf(((Card) discoveryCard).displayType));
    OnlineAlgoMeta algoMeta = buildAlgoMeta(discoveryCard);
    builder.setAlgoMeta(algoMeta);
    String headerName = discoveryCard.mDisplayInfo == null ? "" : discoveryCard.mDisplayInfo.headerName;
    builder.setTitle(headerName);
    OnlineEntity entity = builder.build();
    sendLog(3, entity);
  }

  /**
   * Drops the entity while no discovery card is set, even one that was already built.
   */
  public final void sendLog(int action, OnlineEntity entity) {
    if (discoveryCard == null) {
      return;
    }
    ActionLogger.ActionEventBuilder builder = new ActionLogger.ActionEventBuilder(action);
    builder.setEntity(entity);
    builder.setSource(1);
    builder.report();
  }

  /**
   * Concatenates impression id, album id and first content id without separators, e.g. "imp1",
   * "alb2", "c3" give "imp1alb2c3"; a null field turns into "null".
   */
  public final String buildItemKey(DiscoveryItemCard itemCard) {
    if (discoveryCard == null) {
      return "";
    }
    Card content = getFirstContent(itemCard);
    return discoveryCard.impId + discoveryCard.albumId
        + (content == null ? "" : content.id);
  }

  /**
   * Identity, display type, title, impression and page ids come from the item's first content
   * (empty when absent), and so does setCardType; content id, layout type, setCType and algo meta
   * come from the album card.
   */
  public final OnlineEntity buildItemEntity(DiscoveryItemCard itemCard, int position) {
    if (discoveryCard == null) {
      return null;
    }
    Card firstContent = getFirstContent(itemCard);
    ActionLogger.EntityBuilder builder = new ActionLogger.EntityBuilder();
    builder.setIdentity(1, firstContent == null ? "" : firstContent.id);
    builder.setPosition(-1, position, 0);
    builder.setCardType(firstContent == null ? "" : firstContent.cType);
    builder.setDisplayType(firstContent == null ? "" : String.valueOf(firstContent.displayType));
    builder.setTitle(firstContent == null ? "" : firstContent.title);
    builder.setImpId(firstContent == null ? "" : firstContent.impId);
    builder.setPageId(firstContent == null ? "" : firstContent.pageId);
    builder.setHierarchyId(5, itemCard != null ? itemCard.hierarchyId : "");
    builder.setHierarchyId(6, discoveryCard.hierarchyId);
    builder.setContentId(((Card) discoveryCard).id);
    OnlineAlgoMeta algoMeta = buildAlgoMeta(discoveryCard);
    builder.setAlgoMeta(algoMeta);
    builder.setLayoutType(String.valueOf(((Card) discoveryCard).displayType));
    builder.setCType(discoveryCard.cType);
    return builder.build();
  }

  /**
   * Null when the card is null or its transInfo is empty; otherwise wraps the transInfo string
   * under "jsonstring".
   */
  public static OnlineAlgoMeta buildAlgoMeta(Card card) {
    if (card == null || TextUtils.isEmpty(card.transInfo)) {
      return null;
    }
    ActionLogger.Builder builder = new ActionLogger.Builder();
    builder.put("jsonstring", card.transInfo);
    return builder.build();
  }

  /**
   * Yields "" for no card, no list, a position at or past the end, or a non-item sub card.
   */
  public final String getSubCardId(int position) {
    if (discoveryCard == null) {
      return "";
    }
    if (discoveryCard.subCardList == null || position >= discoveryCard.subCardList.size()) {
      return "";
    }
    Card itemCard = discoveryCard.subCardList.get(position);
    String id = "";
    if (itemCard instanceof DiscoveryItemCard) {
      id = getInnerCardId((DiscoveryItemCard) itemCard);
    }
    return id;
  }

  public static String getInnerCardId(DiscoveryItemCard itemCard) {
    Card firstContent = getFirstContent(itemCard);
    return firstContent == null ? "" : firstContent.id;
  }

  /**
   * Null for a null item card or an empty contentList.
   */
  public static Card getFirstContent(DiscoveryItemCard itemCard) {
    return itemCard == null || itemCard.contentList.isEmpty() ? null : itemCard.contentList.get(0);
  }
}
