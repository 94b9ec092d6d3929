/*
 * Tracks which integer page ids were recorded in each on-screen activity, and turns clicks on feed
 * cards, templates and comic items into action events sent through ActionLogger. Activities are
 * pushed as weak references when tracked, and page ids are appended under the top activity's hash
 * code. getPageIds turns those lists into a current/previous page pair, borrowing from the
 * previous activity that has pages when needed. Most card clicks build one or more cache keys, and
 * sendClickEvent resolves them against the exposure data ExposeReporter holds for the unique id
 * before sendCardViewInfo assembles and sends the event. One shared instance, reached through
 * getInstance, holds the activity stack and page map for every caller.
 */
package unnamed;

import android.app.Activity;
import android.text.TextUtils;

import com.wellatro.ad.data.AdvertisementCard;
import com.wellatro.news.data.Channel;
import com.wellatro.news.data.Group;
import com.wellatro.news.data.RecommendChannelCard;
import com.wellatro.news.data.card.Card;
import com.wellatro.news.data.card.ComplexListCard;
import com.wellatro.news.data.card.ContentCard;
import com.wellatro.news.data.comic.ComicAlbum;
import com.wellatro.news.data.comic.ComicChapter;
import com.wellatro.news.ui.navibar.homebottom.BottomTabType;
import com.wellatro.news.ui.newslist.data.BestArticleRecCard;
import com.wellatro.news.ui.newslist.data.ColumnItemCard;
import com.wellatro.news.ui.newslist.data.FullContentNaviCard;
import com.wellatro.news.ui.newslist.data.FullContentNaviItem;
import com.wellatro.news.ui.newslist.data.LiveSportsItem;
import com.wellatro.news.ui.newslist.data.MiguTvCard;
import com.wellatro.news.ui.newslist.data.QuickNewsTagBeanManager;
import com.wellatro.news.ui.newslist.data.ReBangCard;
import com.wellatro.news.ui.newslist.data.YoGalleryCard;
import com.wellatro.news.ui.newslist.data.template.BaseTemplate;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Stack;

import org.json.JSONObject;

import wellatro.data.rawlog.online.nano.OnlineEntity;
import wellatro.data.rawlog.online.nano.OnlineEntityId;
import wellatro.data.rawlog.online.nano.OnlinePushInfo;
import wellatro.data.rawlog.online.nano.OnlineUserActionReport;

/**
 * Key builders such as cardAndThemeKey, channelKey, cardTypeKey and templateKey, and the
 * build...Entity helpers, are called without a receiver, so they come from the superclass chain.
 */
public class CardClickReporter extends OnlineLogBuilder {
    /**
     * Ordered oldest to newest, so the last element is the top activity. Entries whose activity is
     * gone are pruned lazily by getTopActivity and getPreviousActivity rather than at release
     * time.
     */
    public final List<WeakReference<Activity>> activityStack;
    /**
     * Lets untrackActivity find the exact WeakReference object to remove from activityStack;
     * WeakReference keeps Object's identity equals, so removal needs the same instance that was
     * added.
     */
    public final Map<Integer, WeakReference<Activity>> activityRefMap;
    /**
     * Keyed by activity hash code; each list keeps page ids in recording order, and its last
     * element is treated as the activity's current page.
     */
    public final Map<Integer, List<Integer>> pageIdsByActivity;

    public CardClickReporter() {
        // Stack appends on add, which is what makes index size-1 the top for the lookups below.
        this.activityStack = new Stack<>();
        this.activityRefMap = new HashMap<>();
        this.pageIdsByActivity = new HashMap<>();
    }

    /**
     * Holder idiom: INSTANCE is built when InstanceHolder is first initialized, on the first
     * getInstance call, and class initialization runs only once.
     */
    public static class InstanceHolder {
        public static final CardClickReporter INSTANCE = new CardClickReporter();

        public static CardClickReporter get() {
            return INSTANCE;
        }
    }

    public static CardClickReporter getInstance() {
        return InstanceHolder.get();
    }

    /**
     * Tracking the same activity twice adds two list entries, but the map keeps only the newer
     * reference, so a later untrack removes just that one; the older entry stays until pruned.
     */
    public void trackActivity(Activity activity) {
        WeakReference<Activity> activityRef = new WeakReference<>(activity);
        this.activityStack.add(activityRef);
        this.activityRefMap.put(activity.hashCode(), activityRef);
    }

    /**
     * Does nothing for an activity that was never tracked. Removal goes by the stored reference,
     * not by position.
     */
    public void untrackActivity(Activity activity) {
        WeakReference<Activity> activityRef = this.activityRefMap.get(activity.hashCode());
        if (activityRef != null) {
            this.activityRefMap.remove(activity.hashCode());
            this.activityStack.remove(activityRef);
        }
    }

    /**
     * Appends without a duplicate check: two addPage(5) calls give [5, 5], and getPageIds then
     * reports 5 as both current and previous. With no live top activity the id is dropped.
     */
    public void addPage(int pageId) {
        Activity topActivity = getTopActivity();
        if (topActivity == null) {
            return;
        }

        List<Integer> pageIds;
        if (this.pageIdsByActivity.containsKey(topActivity.hashCode())) {
            pageIds = this.pageIdsByActivity.get(topActivity.hashCode());
        } else {
            pageIds = new ArrayList<>();
        }
        pageIds.add(pageId);
        // Needed when a fresh list was created; for an existing list it re-stores the same object.
        this.pageIdsByActivity.put(topActivity.hashCode(), pageIds);
    }

    /**
     * Unlike addPage, skips an id already anywhere in the list: with [3, 5], recordPage(3) leaves
     * [3, 5], so the current page stays 5.
     */
    public void recordPage(int pageId) {
        Activity topActivity = getTopActivity();
        if (topActivity == null) {
            return;
        }

        List<Integer> pageIds;
        if (this.pageIdsByActivity.containsKey(topActivity.hashCode())) {
            pageIds = this.pageIdsByActivity.get(topActivity.hashCode());
            if (!pageIds.contains(Integer.valueOf(pageId))) {
                pageIds.add(pageId);
            }
        } else {
            pageIds = new ArrayList<>();
            pageIds.add(pageId);
        }
        this.pageIdsByActivity.put(topActivity.hashCode(), pageIds);
    }

    /**
     * Scans from the newest entry down. It removes null entries and those whose referent
     * ContextHolder4 reports as destroyed, including cleared references whose get() is null, and
     * returns the first remaining activity. Removing index i while counting down leaves the
     * unvisited lower indices unchanged.
     */
    public final Activity getTopActivity() {
        if (this.activityStack.isEmpty()) {
            return null;
        }
        WeakReference<Activity> activityRef = null;
        for (int i = this.activityStack.size() - 1; i >= 0; i--) {
            activityRef = this.activityStack.get(i);
            if (activityRef == null || ContextHolder4.isContextDestroyed(activityRef.get())) {
                this.activityStack.remove(i);
            } else {
                return this.activityStack.get(i).get();
            }
        }

        return null;
    }

    /**
     * Returns the second live activity, from the top, that has a page list; activities without
     * recorded pages are not counted. With [A(pages), B(no pages), C(pages)] it returns A, and
     * with fewer than two such activities it returns null. It prunes dead entries the same way
     * getTopActivity does.
     */
    public final Activity getPreviousActivity() {
        if (this.activityStack.isEmpty()) {
            return null;
        }

        int t = 0;
        WeakReference<Activity> activityRef = null;
        for (int i = this.activityStack.size() - 1; i >= 0; i--) {
            activityRef = this.activityStack.get(i);
            if (activityRef == null || ContextHolder4.isContextDestroyed(activityRef.get())) {
                this.activityStack.remove(i);
            } else {
                if (pageIdsByActivity.containsKey(activityRef.get().hashCode())) {
                    t++;
                    if (t == 2) {
                        return activityRef.get();
                    }
                }
            }
        }
        return null;
    }

    public void reportCardClickAt(String uniqueId, Card card, Object positionValue) {
        // positionValue must hold an Integer. The value becomes reportCardClick's posType, which
        // sendClickEvent uses as the to-page.
        int position = ((Integer) positionValue).intValue();
        reportCardClick(uniqueId, card, position);
    }

    /**
     * Sent at once, without the cache-key lookup: entity id slot 1 is the template's itemid with
     * ctype "template", the action report has type "3", and the event type is 17.
     */
    public void reportReservationClick(String uniqueId, BaseTemplate template) {
        ExposeReporter.CardInfo pageInfo = ExposeReporter.getInstance().getCardInfo(uniqueId);
        ActionLogger.EntityBuilder entityBuilder = new ActionLogger.EntityBuilder();
        entityBuilder.setId(1, template.itemid);
        entityBuilder.setCtype("template");
        OnlineEntity entity = entityBuilder.build();
        ActionLogger.ActionReportBuilder reportBuilder = new ActionLogger.ActionReportBuilder();
        reportBuilder.setActionType(String.valueOf(3));
        reportBuilder.setElementName("预约");
        OnlineUserActionReport cardActionReport = reportBuilder.build();
        ActionLogger.ActionEventBuilder eventBuilder = new ActionLogger.ActionEventBuilder(17);
        eventBuilder.setEntity(entity);
        // Falls back to page 0 when ExposeReporter holds no card info for this unique id.
        eventBuilder.setPage(pageInfo == null ? 0 : pageInfo.lastPos);
        eventBuilder.setUserActionReport(cardActionReport);
        eventBuilder.send();
    }

    /**
     * Pages come straight from getPageIds rather than from exposure data; the ref doc, from id and
     * channel are taken from the album itself.
     */
    public void reportComicAlbumClick(int posType, int toPage, ComicAlbum comicAlbum, int position, int topicIndex) {
        OnlineEntity onlineEntity = buildComicAlbumEntity(comicAlbum, position, topicIndex);
        int[] ids = getPageIds();
        int pageId = ids[0];
        int previousPageId = ids[1];
        ActionLogger.ActionEventBuilder builder = new ActionLogger.ActionEventBuilder(3);
        builder.setEntity(onlineEntity);
        builder.setPosType(posType);
        builder.setPrevPage(previousPageId);
        builder.setPage(pageId);
        builder.setToPage(toPage);
        builder.setRefDocId(comicAlbum.docid);
        builder.setFromId(comicAlbum.channelFromId);
        builder.setChannelId(comicAlbum.channelId);
        builder.setSourceFrom(AppConfig.getInstance().sourceFrom);
        builder.setSourceDetail(AppConfig.getInstance().sourceDetail);
        builder.send();
        LogUtils3.verbose("CardClickReporter", "reportClickComicAlbumEvent Card " + onlineEntity.id +  "page = " + pageId + " previousPage = " + previousPageId + " toPage = " + toPage + " pos = " + position);
    }

    /**
     * Matches the album report except that the entity is built from the chapter with both position
     * arguments 0, and nothing is logged.
     */
    public void reportComicChapterClick(int posType, int toPage, ComicAlbum comicAlbum, ComicChapter comicChapter) {
        OnlineEntity onlineEntity = buildComicChapterEntity(comicAlbum, comicChapter, 0, 0);
        int[] ids = getPageIds();
        int pageId = ids[0];
        int previousPageId = ids[1];
        ActionLogger.ActionEventBuilder builder = new ActionLogger.ActionEventBuilder(3);
        builder.setEntity(onlineEntity);
        builder.setPosType(posType);
        builder.setPrevPage(previousPageId);
        builder.setPage(pageId);
        builder.setToPage(toPage);
        builder.setRefDocId(comicAlbum.docid);
        builder.setFromId(comicAlbum.channelFromId);
        builder.setChannelId(comicAlbum.channelId);
        builder.setSourceFrom(AppConfig.getInstance().sourceFrom);
        builder.setSourceDetail(AppConfig.getInstance().sourceDetail);
        builder.send();
    }

    /**
     * The given pageId string is the only cache key, so even an empty string yields a one-element
     * list and passes sendClickEvent's empty check. posType lands in sendClickEvent's toPageId
     * slot, so it becomes the event's to-page.
     */
    public void reportCardClickWithId(String uniqueId, String pageId, int posType, String docId) {
        ArrayList<String> cacheKeys = new ArrayList<>();
        cacheKeys.add(pageId);
        sendClickEvent(uniqueId, cacheKeys, posType, docId, -1);
    }

    /**
     * Handles a child inside a known parent card. Card children use the card-and-theme key,
     * channels the channel key and gallery items the gallery key, and the to-page is fixed at 8.
     * Any other child type leaves pageId empty, so cacheKeys stays empty and nothing is sent.
     */
    public void reportCardClickEvent(String uniqueId, Card fromCard, Object childItem) {
        LogUtils3.verbose("CardClickReporter", "reportClickEvent Card2 === ");
        if (TextUtils.isEmpty(uniqueId) || fromCard == null || childItem == null) {
            return;
        }

        ArrayList<String> cacheKeys = new ArrayList<>();
        String docId = "";
        String pageId = "";

        if (childItem instanceof Card) {
            Card card2 = (Card) childItem;
            // Recommendation items of type 0 are not reported at all.
            if (childItem instanceof BestArticleRecCard.RecCardItem && ((BestArticleRecCard.RecCardItem) childItem).type == 0) {
                return;
            }
            pageId = cardAndThemeKey(fromCard,card2);
            docId = card2.id;
        } else if (childItem instanceof Channel) {
            Channel channel = (Channel) childItem;
            pageId = channelKey(fromCard,channel);
            docId = channel.fromId;
        } else if (childItem instanceof YoGalleryCard.GalleryItem) {
            YoGalleryCard.GalleryItem galleryItem = (YoGalleryCard.GalleryItem)childItem;
            pageId = galleryItemKey(fromCard,galleryItem);
            docId = galleryItem.docId;
        } else {
            LogUtils3.verbose("CardClickReporter", "reportClickEvent Card " + childItem.getClass().getSimpleName());
        }

        if (!TextUtils.isEmpty(pageId)) {
            cacheKeys.add(pageId);
        }
        sendClickEvent(uniqueId, cacheKeys, 8, docId, -1);
    }

    public void reportClick(String uniqueId, Object childItem) {
        reportCardClick(uniqueId, childItem, 8);
    }

    /**
     * With a parent card, up to two keys are built: one scoped to the parent, then the child's
     * own. Without a parent, a single key is built from the item alone. sendClickEvent later uses
     * the first key that has a cached entity.
     */
    public void reportCardClick(String uniqueId, Object childItem, int posType) {
        LogUtils3.verbose("CardClickReporter", "reportClickEvent Card === ");
        if (TextUtils.isEmpty(uniqueId) || childItem == null) {
            return;
        }
        Card fromCard = null;
        if (childItem instanceof Card) {
            fromCard = ((Card) childItem).parentCard;
        } else if (childItem instanceof FullContentNaviItem) {
            fromCard = ((FullContentNaviItem) childItem).parentCard;
        }

        ArrayList<String> cacheKeys = new ArrayList<>();
        String docId = "";
        String pageId = "";
        String childKey = "";
        if (fromCard != null) {
            // Any parent found here is cast to ComplexListCard, so parentCard must be one for
            // size() and the key builders.
            ComplexListCard parentCard = (ComplexListCard) fromCard;
            // For navigation cards and empty parents only the parent's type key is used; childKey
            // and docId stay empty.
            if (parentCard instanceof FullContentNaviCard || parentCard.size() == 0) {
                pageId = cardTypeKey(parentCard);
            } else {
                if (childItem instanceof ReBangCard) {
                    Card card = (ContentCard) childItem;
                    pageId = cardAndThemeKey(parentCard,card);
                    // Taken from pageId rather than id; the block below may still reassign docId.
                    docId = card.pageId;
                } else if (childItem instanceof ContentCard) {
                    Card card = (ContentCard) childItem;
                    pageId = cardAndThemeKey(parentCard,card);
                    docId = card.id;
                } else if (childItem instanceof ColumnItemCard) {
                    Card card = (ColumnItemCard) childItem;
                    pageId = cardAndThemeKey(parentCard,card);
                    docId = card.id;
                } else if (childItem instanceof RecommendChannelCard) {
                    RecommendChannelCard card = (RecommendChannelCard) childItem;
                    pageId = channelKey(parentCard,card.channel);
                    docId = card.id;
                } else if (childItem instanceof LiveSportsItem) {
                    Card card = (LiveSportsItem) childItem;
                    pageId = cardAndThemeKey(parentCard,card);
                    docId = card.id;
                } else if (childItem instanceof FullContentNaviItem) {
                    pageId = naviItemKey(parentCard,(FullContentNaviItem)childItem);
                    docId = "";
                } else {
                    LogUtils3.verbose("CardClickReporter", "Card " + fromCard.getClass().getSimpleName() + " " + childItem.getClass().getSimpleName());
                }

                // Second pass builds the child's own key; every branch except advertisements also
                // reassigns docId, so in those cases the final docId is the child's id.
                if (childItem instanceof ContentCard) {
                    Card card = (ContentCard) childItem;
                    childKey = cardTypeKey(card);
                    docId = card.id;
                } else if (childItem instanceof RecommendChannelCard) {
                    childKey = channelKey((RecommendChannelCard) childItem, ((RecommendChannelCard) childItem).channel);
                    docId = ((RecommendChannelCard) childItem).id;
                } else if (childItem instanceof AdvertisementCard) {
                    // Advertisements add no child key, so only the parent-scoped key is tried.
                    childKey = "";
                } else {
                    // Every item that reaches this branch is cast to Card.
                    Card card = (Card) childItem;
                    childKey = cardTypeKey(card);
                    docId = card.id;
                }
            }
        } else {
            // Without a parent, fake cards and cards that report canScroll() are not reported
            // here.
            if (childItem instanceof Card && ((Card) childItem).isFakeCard()) {
                return;
            }
            if (childItem instanceof Card && ((Card) childItem).canScroll()) {
                return;
            }
            if (childItem instanceof Card) {
                if (childItem instanceof ContentCard) {
                    pageId = cardTypeKey((ContentCard) childItem);
                } else if (childItem instanceof RecommendChannelCard) {
                    pageId = channelKey((RecommendChannelCard) childItem, ((RecommendChannelCard) childItem).channel);
                } else if (childItem instanceof AdvertisementCard) {
                    pageId = "";
                } else {
                    pageId = cardTypeKey((Card) childItem);
                }
                docId = ((Card) childItem).id;//此处是card的ID,不是channelID
            } else if (childItem instanceof CommentViewItem) {
                CommentViewItem commentViewItem = (CommentViewItem) childItem;
                // Only these five item types produce a key, reading the item's data as a Card;
                // other types leave the keys empty and nothing is sent.
                if (commentViewItem.type == 14 || commentViewItem.type == 8 || commentViewItem.type == 47 || commentViewItem.type == 48 || commentViewItem.type == 61) {
                    pageId = cardKey((CommentViewItem<Card>) commentViewItem);
                    docId = ((Card) commentViewItem.data).id;
                }
            } else {
                LogUtils3.verbose("CardClickReporter", "reportClickEvent Card " + childItem.getClass().getSimpleName());
            }
        }

        // Order matters: the parent-scoped key goes first and wins if both have cached entities.
        if (!TextUtils.isEmpty(pageId)) {
            cacheKeys.add(pageId);
        }
        if (!TextUtils.isEmpty(childKey)) {
            cacheKeys.add(childKey);
        }

        // For ReBangCard, 15 replaces the card info's firstPos as the pos type.
        if (childItem instanceof ReBangCard) {
            sendClickEvent(uniqueId, cacheKeys, posType, docId, 15);
        } else {
            sendClickEvent(uniqueId, cacheKeys, posType, docId, -1);
        }
    }

    /**
     * The to-page comes from resolveEventType on the template's action, and the template key is
     * the only cache key.
     */
    public void reportTemplateClick(String uniqueId, BaseTemplate parentTemplate) {
        LogUtils3.verbose("CardClickReporter", "reportClickEvent BaseTemplate === ");
        if (TextUtils.isEmpty(uniqueId) || parentTemplate == null) {
            return;
        }

        ArrayList<String> cacheKeys = new ArrayList<>();
        int event_type = resolveEventType(parentTemplate.action, parentTemplate.getTemplateActionParamJsonObject());
        String templateKey = templateKey(parentTemplate);
        if (!TextUtils.isEmpty(templateKey)) {
            cacheKeys.add(templateKey);
        }
        sendClickEvent(uniqueId, cacheKeys, event_type, "", -1);
    }

    /**
     * Sends at once instead of matching a cache key: the entity is built from the template and
     * position. If resolveEventType gives 0 the current page is reused as the to-page; ref data
     * comes from getOrCreateCardInfo. An empty action sends nothing.
     */
    public void reportTemplateClick(String uniqueId, BaseTemplate parentTemplate,int position) {
        LogUtils3.verbose("CardClickReporter", "reportClickEvent BaseTemplate === ");
        if (TextUtils.isEmpty(uniqueId) || parentTemplate == null || TextUtils.isEmpty(parentTemplate.action)) {
            return;
        }

        int t = resolveEventType(parentTemplate.action, parentTemplate.getTemplateActionParamJsonObject());
        int[] ids = getPageIds();
        int pageId = ids[0];
        int previousPageId = ids[1];
        ExposeReporter.CardInfo pageInfo = ExposeReporter.getInstance().getOrCreateCardInfo(uniqueId);
        if (pageInfo != null) {
            sendCardViewInfo(
                    pageInfo.firstPos,
                    previousPageId,
                    pageId,
                    t == 0 ? pageId : t,
                    "",
                    buildTemplateEntity(parentTemplate, parentTemplate.action, parentTemplate.getTemplateActionParamJsonObject(), position),
                    pageInfo.refFrom,
                    pageInfo.refChannel,
                    pageInfo.pushInfo
            );
        }
    }

    /**
     * childTemplate is dereferenced without a null check; its action decides the to-page, while
     * the key combines parent and child.
     */
    public void reportCardTransition(String uniqueId, BaseTemplate parentTemplate, BaseTemplate childTemplate) {
        LogUtils3.verbose("CardClickReporter", "reportClickEvent BaseTemplate === ");
        if (TextUtils.isEmpty(uniqueId) || parentTemplate == null) {
            return;
        }

        ArrayList<String> cacheKeys = new ArrayList<>();
        int event_type = resolveEventType(childTemplate.action, childTemplate.getTemplateActionParamJsonObject());
        String templateKey = templatePairKey(parentTemplate, childTemplate);
        if (!TextUtils.isEmpty(templateKey)) {
            cacheKeys.add(templateKey);
        }
        sendClickEvent(uniqueId, cacheKeys, event_type, "", -1);
    }

    /**
     * Here pageId is the action string fed to resolveEventType, not a numeric page. The event
     * carries empty from/channel ids and a null push info.
     */
    public void reportTemplateAction(String uniqueId, BaseTemplate baseTemplate, String pageId, JSONObject displayConfig, int position) {
        if (TextUtils.isEmpty(uniqueId) || baseTemplate == null || TextUtils.isEmpty(pageId)) {
            return;
        }

        int eventType = resolveEventType(pageId, displayConfig);
        int[] ids = getPageIds();
        int pageId2 = ids[0];
        int previousPageId = ids[1];
        sendCardViewInfo(
                ExposeReporter.getInstance().getOrCreateCardInfo(uniqueId).firstPos,
                previousPageId,
                pageId2,
                eventType == 0 ? pageId2 : eventType,
                "",
                buildTemplateEntity(baseTemplate, pageId, displayConfig, position),
                "",
                "",
                null
        );
    }

    /**
     * Maps an action string, case-insensitively, to a numeric to-page. "VIDEO" gives 8; "tv" with
     * display type "movie" gives 8; a null or unknown action gives 32. Only an unmatched bottom
     * tab yields 0, which callers replace with the current page id.
     */
    public final int resolveEventType(String pageId, JSONObject displayConfig) {
        int t;
        if ("doc".equalsIgnoreCase(pageId) || "video".equalsIgnoreCase(pageId)
                || "gallery".equalsIgnoreCase(pageId) || "duanneirong".equalsIgnoreCase(pageId)
                || "comic".equalsIgnoreCase(pageId) || "joke".equalsIgnoreCase(pageId)
                || "audio".equalsIgnoreCase(pageId) || "topic".equalsIgnoreCase(pageId)
                || "novel".equalsIgnoreCase(pageId) || "live_video".equalsIgnoreCase(pageId)) {
            t = 8;
        } else if ("tv".equalsIgnoreCase(pageId)) {
            // A throwaway card is filled from displayConfig only to read its type field.
            MiguTvCard miguTvCard = new MiguTvCard();
            MiguTvCard.parseDisplayConfig(miguTvCard, displayConfig);
            if ("channel".equalsIgnoreCase(miguTvCard.type) || "tvchannel".equalsIgnoreCase(miguTvCard.type)) {
                t = 7;
            } else if ("docid".equalsIgnoreCase(miguTvCard.type) || "movie".equalsIgnoreCase(miguTvCard.type)) {
                t = 8;
            } else if ("category".equalsIgnoreCase(miguTvCard.type)) {
                t = 7;
            } else {
                t = 32;
            }
        } else if ("channel".equalsIgnoreCase(pageId)) {
            // A null displayConfig makes the group lookup use an empty from id.
            Group group = ChannelCacheUtil.getGroupByChannelId(displayConfig != null ? displayConfig.optString("from_id") : "");
            if (group != null && TextUtils.equals(group.fromId, "g181")) {
                t = 1;
            } else {
                t = 13;
            }
        } else if ("rank_list".equalsIgnoreCase(pageId)) {
            t = 27;
        } else if ("profile".equalsIgnoreCase(pageId)) {
            t = 21;
        } else if ("bottom_tab".equalsIgnoreCase(pageId)) {
            BottomTabType tabType = BottomTabType.fromString(displayConfig != null ? displayConfig.optString("tab") : "");
            if (tabType == BottomTabType.HOME_PAGE) {
                t = 1;
            } else if (tabType == BottomTabType.VIDEO) {
                t = 2;
            } else if (tabType == BottomTabType.SHORT_VIDEO) {
                t = 3;
            } else if (tabType == BottomTabType.FM) {
                t = 26;
            } else if (tabType == BottomTabType.PROFILE) {
                t = 5;
            } else if (tabType == BottomTabType.REBOOT) {
                t = 23;
            } else if (tabType == BottomTabType.NONE) {
                t = 7;
            } else if (tabType == BottomTabType.NOVEL) {
                t = 33;
            } else {
                t = 0;
            }
        } else if ("wemedia_center".equalsIgnoreCase(pageId)) {
            // 1 when the user data cache holds a channel under "g181", otherwise 7.
            t = UserDataStore.getInstance().getUserDataCache().getYidianhaoChannel("g181") != null ? 1 : 7;
        } else {
            t = 32;
        }

        return t;
    }

    /**
     * Page ids are read before any delay, so a deferred report still uses the pages current at
     * click time. The runnable tries the keys in order and sends the first cached entity. Example:
     * cardId -1, firstPos 4, lastPos 0, getPageIds {9, 2} and toPageId 0 give pos type 4, previous
     * page 2, page 9 and to-page 9.
     */
    public final void sendClickEvent(final String uniqueId, final List<String> cacheKeys, final int toPageId, final String refDocId, final int cardId) {
        LogUtils3.verbose("CardClickReporter", "reportClickEventImp cache key = " + cacheKeys + " uniqueId = " + uniqueId);
        // An empty key list ends here with nothing sent.
        if (cacheKeys.isEmpty()) {
            if (LogUtils3.isDebugEnabled()) {
                LogUtils3.verboseWithTrace("CardClickReporter", "can not found cache key", true);
            }
            return;
        }
        final int[] pageIds = getPageIds();
        final int refPage = pageIds[0];
        final int fromPage = pageIds[1];

        Runnable runnable = new Runnable() {
            @Override
            public void run() {
                ExposeReporter.CardInfo pageEntity = ExposeReporter.getInstance().getCardInfo(uniqueId);
                if (pageEntity != null) {
                    OnlineEntity onlineEntity = null;
                    for (String s : cacheKeys) {
                        onlineEntity = pageEntity.getEntity(s);
                        if (onlineEntity != null) {
                            int posType = cardId == -1 ? pageEntity.firstPos :cardId;
                            int xx = pageEntity.lastPos == 0 ? refPage : pageEntity.lastPos;
                            sendCardViewInfo(
                                    posType,
                                    fromPage,
                                    xx,
                                    toPageId == 0 ? xx : toPageId,
                                    refDocId,
                                    onlineEntity,
                                    pageEntity.refFrom,
                                    pageEntity.refChannel,
                                    pageEntity.pushInfo
                            );
                            return;
                        }
                    }
                   // Reached when no key has an entity; the click is only logged.
                   LogUtils3.verboseWithTrace("CardClickReporter", "can not found onlineEntity...", true);
                } else {
                    LogUtils3.verboseWithTrace("CardClickReporter", "can not found pageEntity...", true);
                }
            }
        };

        // Report right away if an entity is already cached, otherwise give the exposure data time to arrive
        boolean runImp = false;
        for (String key : cacheKeys) {
            OnlineEntity entity = ExposeReporter.getInstance().getOnlineEntity(uniqueId, key);
            if (entity != null) {
                runImp = true;
                break;
            }
        }

        // The delay is 550 ms through ThreadUtil. The runnable repeats the lookup once, and if the
        // data is still missing it only logs, with no further retry.
        if (!runImp) {
            ThreadUtil.runDelayed(runnable, 550L);
        } else {
            runnable.run();
        }
    }

    /**
     * Builds a bare entity from the given strings, attaches an empty OnlinePushInfo and sends it
     * directly, without the exposure lookup.
     */
    public void reportCardEvent(int posType, int previousPageId, int pageId, int toPageId, String ctype, String dtype, String pageId2, String cardId, String refDocId, String refChannel, String refFrom) {
        OnlineEntity onlineEntity = new OnlineEntity();
        onlineEntity.ctype = ctype;
        onlineEntity.dtype = dtype;
        onlineEntity.pageId = pageId2;
        OnlineEntityId onlineEntityId = new OnlineEntityId();
        onlineEntityId.id = cardId;
        onlineEntity.id = onlineEntityId;
        sendCardViewInfo(posType, previousPageId, pageId, toPageId, refDocId, onlineEntity, refChannel, refFrom, new OnlinePushInfo());
    }

    /**
     * Every event here uses builder type 3, and actionType is what gets set as the pos type. The
     * sub-from id is filled from QuickNewsTagBeanManager only when refFrom equals "t2433472" and
     * is empty otherwise.
     */
    public final void sendCardViewInfo(int actionType, int fromPageId, int pageId, int toPageId, String refDocId, OnlineEntity entity, String refChannel, String refFrom, OnlinePushInfo pushInfo) {
        ActionLogger.ActionEventBuilder builder = new ActionLogger.ActionEventBuilder(3);
        builder.setEntity(entity);
        builder.setPosType(actionType);
        builder.setPrevPage(fromPageId);
        builder.setPage(pageId);
        builder.setToPage(toPageId);
        builder.setRefDocId(refDocId);
        builder.setFromId(refFrom);
        builder.setChannelId(refChannel);
        builder.setSourceFrom(AppConfig.getInstance().sourceFrom);
        builder.setSourceDetail(AppConfig.getInstance().sourceDetail);
        builder.setPushInfo(pushInfo);
        builder.setSubFromId(TextUtils.equals("t2433472", refFrom) ? QuickNewsTagBeanManager.getInstance().getCurrentFromId() : "");
        builder.send();
        LogUtils3.verbose("CardClickReporter", "sendCardViewInfo Card " + entity.id + "page = " + pageId + " previousPage = " + fromPageId + " toPage = " + toPageId);
    }

    /**
     * Returns {current, previous}, defaulting to {7, 0}. Top list [3, 5, 9] gives {9, 5}. Top list
     * [4] with the previous activity's list [1, 6] gives {4, 6}. With no live top activity, no
     * list or an empty list, the result is {7, 0}, and the previous page stays 0 when no earlier
     * activity has pages.
     */
    public final int[] getPageIds() {
        int[] t = new int[]{7, 0};
        Activity topActivity = getTopActivity();
        if (topActivity != null && pageIdsByActivity.containsKey(topActivity.hashCode())) {
            List<Integer> pageIds = pageIdsByActivity.get(topActivity.hashCode());
            if (pageIds.size() > 1) {
                t[0] = pageIds.get(pageIds.size() - 1);
                t[1] = pageIds.get(pageIds.size() - 2);
            } else if (pageIds.size() == 1) {
                t[0] = pageIds.get(pageIds.size() - 1);
                // The top activity is live and has a list here, so getPreviousActivity counts it
                // first and returns the next activity below it that has pages.
                Activity previousActivity = getPreviousActivity();
                if (previousActivity != null && pageIdsByActivity.containsKey(previousActivity.hashCode())) {
                    List<Integer> preIds = pageIdsByActivity.get(previousActivity.hashCode());
                    if (preIds.size() >= 1) {
                        t[1] = preIds.get(preIds.size() - 1);
                    }
                }
            }
        }
        return t;
    }
}
