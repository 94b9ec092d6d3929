/*
 * Routes clicks on an aggregate discovery card and its sub-cards to navigation, and reports their
 * exposure. The aggregate comes from setDiscoveryCard and its list position from setPosition. Most
 * methods return early, or return empty or null, until an aggregate is set, so the setters must
 * run before any report or click. Show reports send a StatisticsEvent and then an OnlineEntity
 * through sendEvent. cacheCardEntity instead stores a sub-card's entity with ExposeReporter, keyed
 * by buildCacheKey.
 */
package unnamed;

import android.text.TextUtils;

import com.wellatro.news.data.Channel;
import com.wellatro.news.data.card.Card;
import com.wellatro.news.data.card.CardDisplayInfo;
import com.wellatro.news.ui.newslist.data.DiscoveryCard;

import java.util.ArrayList;
import java.util.List;

import wellatro.data.rawlog.online.nano.OnlineAlgoMeta;
import wellatro.data.rawlog.online.nano.OnlineEntity;

public class MultiCardActionHelper extends CardItemHelper<DiscoveryCard> implements DiscoveryActionHandler {
    /**
     * Aggregate card that every report, key and click lookup reads; null makes those methods
     * no-ops.
     */
    public DiscoveryCard discoveryCard;
    /**
     * Position of the aggregate in its list, written by setPosition and used as the first
     * coordinate of every entity position.
     */
    public int position;

    /**
     * Wraps the card's transInfo under the key "jsonstring"; returns null when the card is null or
     * transInfo is empty, and that null is passed on to setAlgoMeta.
     */
    public static OnlineAlgoMeta buildAlgoMeta(Card card) {
        OnlineAlgoMeta algoMeta = null;
        if (card != null && !TextUtils.isEmpty(card.transInfo)) {
            ActionLogger.AlgoMetaBuilder algoBuilder = new ActionLogger.AlgoMetaBuilder();
            algoBuilder.put("jsonstring", card.transInfo);
            algoMeta = algoBuilder.build();
        }
        return algoMeta;
    }

    /**
     * Routes a click on the aggregate itself using the aggregate's own display info, unlike
     * handleItemClick, which uses the first sub-card's display info.
     */
    public void handleCardAction(DiscoveryCard card) {
        if (card != null && card.mDisplayInfo != null) {
            String actionType = card.mDisplayInfo.actionType;
            String action = card.mDisplayInfo.action;
            if (TextUtils.isEmpty(action) || TextUtils.isEmpty(actionType)) {
                return;
            }
            DiscoveryCard.DiscoveryItemCard firstCard = getFirstItemCard();
            // The sub-title of the first item card becomes the channel name in the immersion
            // branch; it falls back to "" when there is no item card.
            String name = firstCard != null ? firstCard.subTitle : "";
            // 65535 matches none of the branches below, so an unknown action type leaves c
            // unchanged and the click does nothing.
            char c = 65535;
            switch (actionType) {
                case "discover_album":
                    c = 5;
                    break;
                case "article":
                    c = 3;
                    break;
                case "url":
                    c = 4;
                    break;
                case "channel":
                    c = 0;
                    break;
                case "full_screen_immersive":
                    c = 2;
                    break;
                case "immersion":
                    c = 1;
                    break;
                default:
                    break;
            }
            if (c == 0) {
                // No news id is passed, so handleAction skips the SessionState updates and only
                // opens the theme channel.
                handleAction(action, "");
            } else if (c == 1) {
                openChannel(action, name, null);
            } else if (c == 2) {
                DiscoveryNavigator.reportCardClick(context, action, (Card) null);
            } else if (c == 3) {
                DiscoveryNavigator.openNews(context, action);
            } else if (c == 4) {
                DiscoveryNavigator.openWebPage(context, action);
            } else if (c == 5) {
                // Passes the comma-joined content ids of all item sub-cards along with the action.
                DiscoveryNavigator.openThemeList(context, action, joinContentIds());
            }
        }
    }

    public void setDiscoveryCard(DiscoveryCard discoveryCard) {
        this.discoveryCard = discoveryCard;
    }

    /**
     * Joins the non-empty contentIds of item sub-cards with commas and skips other card types. For
     * example, ids "a", "" and "b" give "a,b". It returns "" when no aggregate or sub-card list is
     * set.
     */
    public final String joinContentIds() {
        StringBuilder sb = new StringBuilder();
        DiscoveryCard parentCard = this.discoveryCard;
        if (parentCard != null) {
            ArrayList<Card> subCardList = parentCard.subCardList;
            if (subCardList != null) {
                int length = subCardList.size();
                boolean isFirst = true;
                for (int i = 0; i < length; i++) {
                    Card card = subCardList.get(i);
                    if (card instanceof DiscoveryCard.DiscoveryItemCard) {
                        String contentId = ((DiscoveryCard.DiscoveryItemCard) card).contentId;
                        if (!TextUtils.isEmpty(contentId)) {
                            // The flag puts a comma before every id except the first one appended,
                            // so a skipped empty id never leaves a stray comma.
                            if (isFirst) {
                                isFirst = false;
                            } else {
                                sb.append(',');
                            }
                            sb.append(contentId);
                        }
                    }
                }
            }
        }
        return sb.toString();
    }

    //上报：子卡片
    public void reportCardShow(Card card, int relativePos) {
        if (discoveryCard == null) return;
        // Sends the sub-card show event with the aggregate's impId, action and header name; each
        // display-info field falls back to "" when mDisplayInfo is null. It then sends the entity
        // record through reportCard.
        StatisticsEvent.Builder builder = new StatisticsEvent.Builder(2502);
        builder.setPage(5000);
        builder.setDocId(card.id);
        builder.setCardId(1049);
        builder.setImpId(discoveryCard.impId);
        builder.setAction(discoveryCard.mDisplayInfo == null ? "" : discoveryCard.mDisplayInfo.action);
        builder.addParam("theme_aggregate_name", discoveryCard.mDisplayInfo == null ? "" : discoveryCard.mDisplayInfo.headerName);
        builder.setDisplayType(String.valueOf(((Card) discoveryCard).displayType));
        builder.addParam("position", relativePos);
        builder.send();
        //上报底层数据
        reportCard(card, relativePos);
    }

    /**
     * 上报：聚合卡
     */
    public void reportAggregateShow() {
        if (discoveryCard == null) return;
        // Builds the aggregate show event. The header name goes both as a param and as an extra.
        // The album-level entity then follows through reportAlbumShow.
        StatisticsEvent.Builder builder = new StatisticsEvent.Builder(300);
        builder.setPage(5000);
        builder.setImpId(discoveryCard.impId);
        builder.setCardId(1051);
        builder.setAction(discoveryCard.mDisplayInfo == null ? "" : discoveryCard.mDisplayInfo.action);
        builder.addParam("theme_aggregate_name", discoveryCard.mDisplayInfo == null ? "" : discoveryCard.mDisplayInfo.headerName);
        builder.setDisplayType(String.valueOf(((Card) discoveryCard).displayType));
        //添加聚合扩展字段
        builder.addExtra("theme_aggregate_name", discoveryCard.mDisplayInfo == null ? "" : discoveryCard.mDisplayInfo.headerName);
        builder.send();
        //上报聚合底层数据
        reportAlbumShow();
    }

    //上报头部
    public void reportHeaderShow() {
        if (discoveryCard == null) return;
        // Header show event: like the aggregate event, but it sets no card id, adds no extra and
        // sends no entity.
        StatisticsEvent.Builder builder = new StatisticsEvent.Builder(145);
        builder.setPage(5000);
        builder.setImpId(discoveryCard.impId);
        builder.setAction(discoveryCard.mDisplayInfo == null ? "" : discoveryCard.mDisplayInfo.action);
        builder.addParam("theme_aggregate_name", discoveryCard.mDisplayInfo == null ? "" : discoveryCard.mDisplayInfo.headerName);
        builder.setDisplayType(String.valueOf(((Card) discoveryCard).displayType));
        builder.send();
    }

    /**
     * Concatenates impId, albumId and the card id with no separator; a null card adds "". The
     * result keys the entity that cacheCardEntity stores.
     */
    public final String buildCacheKey(Card card) {
        if (discoveryCard == null) return "";
        StringBuilder sb = new StringBuilder();
        sb.append(discoveryCard.impId);
        sb.append(discoveryCard.albumId);
        sb.append(card != null ? card.id : "");
        return sb.toString();
    }

    /**
     * 处理子卡片点击事件
     */
    public void handleItemClick(Card clickCard) {
        // Both the clicked card and the aggregate are required, and the first item card must have
        // a non-empty action and actionType. Otherwise the click is ignored.
        if (clickCard == null || discoveryCard == null)
            return;
        DiscoveryCard.DiscoveryItemCard firstItemCard = getFirstItemCard();
        if (firstItemCard == null || firstItemCard.mDisplayInfo == null ||
                TextUtils.isEmpty(firstItemCard.mDisplayInfo.action) ||
                TextUtils.isEmpty(firstItemCard.mDisplayInfo.actionType))
            return;
        String actionType = firstItemCard.mDisplayInfo.actionType;
        String action = firstItemCard.mDisplayInfo.action;
        String name = firstItemCard.subTitle;
        char c = 65535;
        switch (actionType) {
            case "discover_album":
                c = 5;
                break;
            case "article":
                c = 3;
                break;
            case "url":
                c = 4;
                break;
            case "channel":
                c = 0;
                break;
            case "full_screen_immersive":
                c = 2;
                break;
            case "immersion":
                c = 1;
                break;
            default:
                break;
        }
        // Same mapping as handleCardAction, except that the channel branch passes the clicked
        // card's id, immersion passes the clicked card, and article opens the clicked card's id
        // instead of the action.
        if (c == 0) {
            handleAction(action, clickCard.id);
        } else if (c == 1) {
            openChannel(action, name, clickCard);
        } else if (c == 2) {
            DiscoveryNavigator.reportCardClick(context, action, clickCard);
        } else if (c == 3) {
            DiscoveryNavigator.openNews(context, clickCard.id);
        } else if (c == 4) {
            DiscoveryNavigator.openWebPage(context, action);
        } else if (c == 5) {
            DiscoveryNavigator.openThemeList(context, action, joinContentIds());
        }
    }

    public void setPosition(int relativePos) {
        this.position = relativePos;
    }

    //上报：聚合卡
    public final void reportAlbumShow() {
        // Reports the aggregate as an entity. It uses id type 6 with albumId, and the position has
        // sub-position 0 because it refers to the aggregate rather than a sub-card.
        if (discoveryCard == null) return;
        ActionLogger.EntityBuilder entityBuilder = new ActionLogger.EntityBuilder();
        entityBuilder.setId(6, discoveryCard.albumId);
        entityBuilder.setPosition(this.position, 0, 0);
        entityBuilder.setCType(discoveryCard.cType);
        entityBuilder.setImpId(discoveryCard.impId);
        entityBuilder.setPageId(discoveryCard.pageId);
        entityBuilder.setDisplayType(String.valueOf(((Card) discoveryCard).displayType));
        entityBuilder.setParentId(((Card) discoveryCard).id);
        entityBuilder.setParentCType(discoveryCard.cType);
        entityBuilder.setAlgoMeta(buildAlgoMeta(discoveryCard));
        entityBuilder.setParentDisplayType(String.valueOf(((Card) discoveryCard).displayType));
        entityBuilder.setTitle(discoveryCard.mDisplayInfo == null ? "" : discoveryCard.mDisplayInfo.headerName);
        sendEvent(3, entityBuilder.build());
    }

    /**
     * 子卡片缓存
     */
    public void cacheCardEntity(Card card, int relativePos) {
        String cacheKey = buildCacheKey(card);
        // refreshData is inherited from CardItemHelper. buildEntity returns null when no aggregate
        // is set, and that null is what gets stored in that case.
        ExposeReporter.getInstance().storeCardViewInfo(this.refreshData.uniqueId, cacheKey, buildEntity(card, relativePos));
    }

    /**
     * Returns null when no aggregate is set, it has no sub-cards, or its first sub-card is not an
     * item card.
     */
    public final DiscoveryCard.DiscoveryItemCard getFirstItemCard() {
        if (discoveryCard == null)
            return null;
        List<Card> lists = discoveryCard.subCardList;
        if (null != lists && !lists.isEmpty() && lists.get(0) instanceof DiscoveryCard.DiscoveryItemCard) {
            return (DiscoveryCard.DiscoveryItemCard) lists.get(0);
        }
        return null;
    }

    /**
     * Builds a Channel whose fromId is the action string and whose name is the caller's name, then
     * opens it as video with the optional card.
     */
    public final void openChannel(String fromId, String name, Card card) {
        Channel channel = new Channel();
        channel.fromId = fromId;
        channel.name = name;
        DiscoveryNavigator.openVideo(context, channel, card);
    }

    public final void handleAction(String action, String newsId) {
        // The session region and source name are recorded only when a news id is given. The theme
        // channel opens in every case.
        if (!TextUtils.isEmpty(newsId)) {
            SessionState.setRegion(newsId);
            SessionState.setSourceName(action);
        }
        DiscoveryNavigator.openThemeChannel(context, action);
    }

    //上报底层数据
    public final OnlineEntity buildEntity(Card card, int relativePos) {
        // Builds the sub-card entity. Fields from a null card fall back to "", while the parent
        // fields come from the aggregate. The position is aggregate position, relativePos, 0. For
        // example, with position 2 and relativePos 1 it gives (2, 1, 0).
        if (discoveryCard == null)
            return null;
        DiscoveryCard.DiscoveryItemCard itemCard = getFirstItemCard();
        ActionLogger.EntityBuilder entityBuilder = new ActionLogger.EntityBuilder();
        entityBuilder.setId(1, card == null ? "" : card.id);
        entityBuilder.setPosition(this.position, relativePos, 0);
        entityBuilder.setCType(card == null ? "" : card.cType);
        entityBuilder.setDisplayType(card == null ? "" : String.valueOf(card.displayType));
        entityBuilder.setTitle(card == null ? "" : card.title);
        entityBuilder.setImpId(discoveryCard.impId);
        entityBuilder.setPageId(discoveryCard.pageId);
        // Hierarchy level 5 takes the first item card's hierarchyId, or "" when there is none.
        // Level 6 takes the aggregate's hierarchyId.
        entityBuilder.setHierarchyId(5, itemCard != null ? itemCard.hierarchyId : "");
        entityBuilder.setHierarchyId(6, discoveryCard.hierarchyId);
        entityBuilder.setParentId(((Card) discoveryCard).id);
        entityBuilder.setAlgoMeta(buildAlgoMeta(discoveryCard));
        entityBuilder.setParentDisplayType(String.valueOf(((Card) discoveryCard).displayType));
        entityBuilder.setParentCType(discoveryCard.cType);
        return entityBuilder.build();
    }

    public final void reportCard(Card card, int relativePos) {
        OnlineEntity entity = buildEntity(card, relativePos);
        // buildEntity returns null only when no aggregate is set, and in that case nothing is
        // sent.
        if (entity != null) sendEvent(3, entity);
    }

    public final void sendEvent(int event, OnlineEntity entity) {
        // Repeats the aggregate check, so reportAlbumShow and reportCard send nothing without an
        // aggregate. Every event goes out with report type 4 and priority 1.
        if (discoveryCard == null) return;
        ActionLogger.ActionEventBuilder builder = new ActionLogger.ActionEventBuilder(event);
        builder.setEntity(entity);
        builder.setReportType(4);
        builder.setPriority(1);
        builder.send();
    }

}
