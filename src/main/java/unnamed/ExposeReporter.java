/*
 * Collects card exposure records per list and sends them as batched log events. The store and
 * report methods turn list items into OnlineEntity records under a per-item key and queue them as
 * pending in the CardInfo for a list key, creating it on demand. A later flush through
 * updateCardPosition, updateCardPositionWithMeta or recordCardView sends all pending entities in
 * one ActionEventBuilder event and moves them to the exposed set, so each item key is sent at most
 * once per CardInfo. recordCardExposure, recordPushPosition and updatePosition only set metadata.
 * A separate set of Rx timers, keyed by object hash code, drives periodic callbacks.
 */
package unnamed;

import android.content.Context;
import android.graphics.Rect;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.RecyclerView.LayoutManager;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.ListView;

import com.wellatro.ad.data.AdvertisementCard;
import com.wellatro.apidatasource.api.newHeat.response.NewHeatTwoLevelResponse;
import com.wellatro.news.data.Channel;
import com.wellatro.news.data.RecommendChannelCard;
import com.wellatro.news.data.card.Card;
import com.wellatro.news.data.card.ComplexListCard;
import com.wellatro.news.data.card.ContentCard;
import com.wellatro.news.data.message.PushMeta;
import com.wellatro.news.ui.newslist.data.BestArticleRecCard;
import com.wellatro.news.ui.newslist.data.ColumnItemCard;
import com.wellatro.news.ui.newslist.data.FullContentNaviCard;
import com.wellatro.news.ui.newslist.data.FullContentNaviItem;
import com.wellatro.news.ui.newslist.data.HotNewReBangCard;
import com.wellatro.news.ui.newslist.data.LiveSportsItem;
import com.wellatro.news.ui.newslist.data.QuickNewsTagBeanManager;
import com.wellatro.news.ui.newslist.data.YoGalleryCard;
import com.wellatro.news.ui.newslist.data.chameleon.ChameleonWrapperData;
import com.wellatro.news.ui.newslist.data.olympic.OlympicTallyCard;
import com.wellatro.news.ui.newslist.data.template.BaseTemplate;
import com.wellatro.news.ui.newslist.newstructure.common.adapter.RefreshData;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.TimeUnit;

import wellatro.data.rawlog.online.nano.OnlineEntity;
import wellatro.data.rawlog.online.nano.OnlinePushInfo;

/**
 * One shared instance reached through getInstance; both maps are plain HashMaps with no locking.
 */
public class ExposeReporter extends OnlineLogBuilder {

    /**
     * One CardInfo per list key, usually a RefreshData uniqueId; entries are created on first use
     * and nothing in this class removes them.
     */
    public final Map<String, CardInfo> cardInfos = new HashMap<>();
    /**
     * Running timer subscriptions keyed by the hashCode of the object passed to startTimeReport.
     */
    public final Map<Integer, Disposable> disposables = new HashMap<>();

    /**
     * Holder class idiom: the JVM initializes InstanceHolder, and so builds the instance, once, on
     * first access.
     */
    public static class InstanceHolder {
        public static final ExposeReporter instance = new ExposeReporter();

        public static ExposeReporter getInstance() {
            return instance;
        }
    }

    public static ExposeReporter getInstance() {
        return InstanceHolder.getInstance();
    }

    private ExposeReporter() {
    }

    /**
     * Exposure state for one list: latest positions, referral, channel and push metadata, plus
     * entities split into pending (stored, not yet sent) and exposed (already sent).
     */
    public static class CardInfo {

        public int firstPos;
        public int lastPos;
        public String refFrom;
        public String refChannel;
        public String channelId;
        public String channelName;
        public OnlinePushInfo pushInfo;

        /**
         * Keys already sent; addPendingEntity refuses them, so an item that scrolls back into view
         * is not reported again.
         */
        public final Map<String, OnlineEntity> exposedEntities = new HashMap<>();
        /**
         * Keys stored since the last flush, waiting to be sent together in the next event.
         */
        public final Map<String, OnlineEntity> pendingEntities = new HashMap<>();

        /**
         * Storing an existing key keeps the first entity: storing key A twice before a flush
         * leaves one entry, and storing it after a flush adds nothing. A null entity is dropped
         * without registering the key.
         */
        public void addPendingEntity(String key, @Nullable OnlineEntity onlineEntity) {
            // skip entities that are already pending or reported
            if ((!exposedEntities.containsKey(key)) && (!pendingEntities.containsKey(key)) && (onlineEntity != null)) {
                pendingEntities.put(key, onlineEntity);

                if (LogUtils3.isDebugEnabled()) {
                    LogUtils3.verbose("CardExposeReporter", "storageCardViewInfo = " + key + " onlineEntity = " + onlineEntity.id.id + " " + onlineEntity.ctype);
                }
            }
        }

        /**
         * A key sits in at most one of the two maps because flushing moves it; returns null if the
         * key was never stored.
         */
        public OnlineEntity getEntity(String key) {
            // Combines pending entities and reported entities.
            if (pendingEntities.containsKey(key)) {
                return pendingEntities.get(key);
            } else {
                return exposedEntities.get(key);
            }
        }

        /**
         * These setters only record metadata; none of them sends anything or touches the entity
         * maps.
         */
        public void setPositions(int firstPos, int lastPos) {
            this.firstPos = firstPos;
            this.lastPos = lastPos;
        }

        public void setChannel(String channelId, String channelName) {
            this.channelId = channelId;
            this.channelName = channelName;
        }

        public void setRefFields(String refFrom, String refChannel) {
            this.refFrom = refFrom;
            this.refChannel = refChannel;
        }

        public void setPushInfo(OnlinePushInfo pushInfo) {
            this.pushInfo = pushInfo;
        }

        /**
         * Positions are stored even when nothing is pending; with an empty pending map no event is
         * sent and the maps stay as they are.
         */
        public void flushPending(int firstPos, int lastPos) {
            this.firstPos = firstPos;
            this.lastPos = lastPos;
            if (!pendingEntities.isEmpty()) {
                // All four flush variants build the event with the constructor argument 2.
                ActionLogger.ActionEventBuilder builder = new ActionLogger.ActionEventBuilder(2);
                // A copy of the values, so clearing pendingEntities afterwards does not empty the
                // list handed to the builder.
                builder.setEntities(new ArrayList<>(pendingEntities.values()));
                builder.setFirstPos(firstPos);
                builder.setLastPos(lastPos);
                builder.send();

                // Moved only after send returns; from now on these keys are rejected by
                // addPendingEntity.
                exposedEntities.putAll(pendingEntities);
                pendingEntities.clear();
            }
        }

        /**
         * Like flushPending, but also stores the referral fields and adds them, the AppConfig
         * channel and a from-id to the event.
         */
        public void flushPendingWithRef(int firstPos, int lastPos, String refFrom, String refChannel) {
            // For this one referral channel the stored firstPos becomes the fixed value 15; the
            // event below is still given the firstPos argument.
            if (TextUtils.equals(refChannel, "t2579244")) {
                this.firstPos = 15;
            } else {
                this.firstPos = firstPos;
            }
            this.lastPos = lastPos;
            this.refFrom = refFrom;
            this.refChannel = refChannel;
            if (!pendingEntities.isEmpty()) {
                ActionLogger.ActionEventBuilder builder = new ActionLogger.ActionEventBuilder(2);
                builder.setEntities(new ArrayList<>(pendingEntities.values()));
                builder.setFirstPos(firstPos);
                builder.setLastPos(lastPos);
                builder.setRefChannel(refChannel);
                builder.setRefFrom(refFrom);
                // Channel here always comes from AppConfig, not from this CardInfo's channelId or
                // channelName.
                builder.setChannelId(AppConfig.getInstance().channelId);
                builder.setChannelName(AppConfig.getInstance().channelName);
                // The from-id is taken from QuickNewsTagBeanManager only for one referral channel;
                // for any other, including null, it is an empty string.
                builder.setFromId((TextUtils.equals("t2433472", refChannel)) ?
                        QuickNewsTagBeanManager.getInstance().getCurrentFromId() : "");
                builder.send();

                exposedEntities.putAll(pendingEntities);
                pendingEntities.clear();
            }
        }

        /**
         * Like flushPending, but also stores pushInfo and attaches it to the event.
         */
        public void flushPendingWithPush(int firstPos, int lastPos, OnlinePushInfo pushInfo) {
            this.firstPos = firstPos;
            this.lastPos = lastPos;
            this.pushInfo = pushInfo;
            if (!pendingEntities.isEmpty()) {
                ActionLogger.ActionEventBuilder builder = new ActionLogger.ActionEventBuilder(2);
                builder.setEntities(new ArrayList<>(pendingEntities.values()));
                builder.setFirstPos(firstPos);
                builder.setLastPos(lastPos);
                builder.setPushInfo(pushInfo);
                builder.send();

                exposedEntities.putAll(pendingEntities);
                pendingEntities.clear();
            }
        }

        /**
         * Combines the referral and push variants. The channel sent prefers this CardInfo's
         * channelId and channelName, set earlier by recordCardExposure, and falls back to
         * AppConfig when they are null or empty.
         */
        public void flushPendingWithRefAndPush(int firstPos, int lastPos, String refFrom, String refChannel,
                                               OnlinePushInfo pushInfo) {
            if (TextUtils.equals(refChannel, "t2579244")) {
                this.firstPos = 15;
            } else {
                this.firstPos = firstPos;
            }
            this.firstPos = firstPos;
            this.lastPos = lastPos;
            this.refChannel = refChannel;
            this.refFrom = refFrom;
            this.pushInfo = pushInfo;
            if (!pendingEntities.isEmpty()) {
                ActionLogger.ActionEventBuilder builder = new ActionLogger.ActionEventBuilder(2);
                builder.setEntities(new ArrayList<>(pendingEntities.values()));
                builder.setFirstPos(firstPos);
                builder.setLastPos(lastPos);
                builder.setRefChannel(refChannel);
                builder.setRefFrom(refFrom);
                builder.setChannelId(TextUtils.isEmpty(channelId) ? AppConfig.getInstance().channelId : channelId);
                builder.setChannelName(TextUtils.isEmpty(channelName) ? AppConfig.getInstance().channelName : channelName);
                builder.setPushInfo(pushInfo);
                builder.send();

                exposedEntities.putAll(pendingEntities);
                pendingEntities.clear();
            }
        }
    }

    /**
     * Creates and registers a CardInfo on first use, so every store call leaves an entry under its
     * list key.
     */
    public CardInfo getOrCreateCardInfo(String cardInfoKey) {
        CardInfo cardInfo;
        if (cardInfos.containsKey(cardInfoKey)) {
            cardInfo = cardInfos.get(cardInfoKey);
        } else {
            cardInfo = new CardInfo();
            cardInfos.put(cardInfoKey, cardInfo);
        }
        return cardInfo;
    }

    /**
     * Unlike getOrCreateCardInfo, returns null for an unknown key and creates nothing.
     */
    public CardInfo getCardInfo(String cardInfoKey) {
        return cardInfos.get(cardInfoKey);
    }

    /**
     * Finds an entity whether pending or already sent; null when either the list key or the entity
     * key is unknown.
     */
    public OnlineEntity getOnlineEntity(String cardInfoKey, String entityKey) {
        CardInfo cardInfo = cardInfos.get(cardInfoKey);
        if (cardInfo != null) {
            return cardInfo.getEntity(entityKey);
        }
        return null;
    }

    /**
     * Common end point of all store paths: ensures the CardInfo exists and queues the entity as
     * pending; nothing is sent until one of the flush methods runs.
     */
    public void storeCardViewInfo(String cardInfoKey, String entityKey, @Nullable OnlineEntity onlineEntity) {
        // An empty entity key throws only when debug logging is on; otherwise it is stored like
        // any other key.
        if (TextUtils.isEmpty(entityKey) && LogUtils3.isDebugEnabled()) {
            throw new RuntimeException("storageCardViewInfo key is empty...");
        }

        CardInfo cardInfo = getOrCreateCardInfo(cardInfoKey);
        cardInfo.addPendingEntity(entityKey, onlineEntity);
    }

    /**
     * Records positions, referral, channel and optional push data on the CardInfo, creating it if
     * needed, without sending anything; a later recordCardViewWithMeta with a PushMeta reads the
     * channel stored here.
     */
    public void recordCardExposure(String cardInfoKey, int firstPos, int lastPos, String channelId, String channelName,
                                   String refFrom, String refChannel, PushMeta pushMeta) {
        CardInfo cardInfo = getOrCreateCardInfo(cardInfoKey);
        // For this referral channel the stored first position is the fixed value 15 instead of
        // firstPos.
        if (TextUtils.equals(refChannel, "t2579244")) {
            cardInfo.setPositions(15, lastPos);
        } else {
            cardInfo.setPositions(firstPos, lastPos);
        }
        cardInfo.setRefFields(refFrom, refChannel);
        cardInfo.setChannel(channelId, channelName);
        if (pushMeta != null) {
            OnlinePushInfo onlinePushInfo;
            // Converts PushMeta into OnlinePushInfo: rstype, rtype and pid go to the builder and
            // pushLog is added under the push_log key; the same conversion is repeated in the
            // methods below.
            ActionLogger.LogBuilder logBuilder = new ActionLogger.LogBuilder();
            logBuilder.setRstype(pushMeta.rstype);
            logBuilder.setRtype(pushMeta.rtype);
            logBuilder.setPid(pushMeta.pid);
            logBuilder.addTransInfo("push_log", pushMeta.pushLog);
            onlinePushInfo = logBuilder.build();
            cardInfo.setPushInfo(onlinePushInfo);
        }
    }


    /**
     * Creates the CardInfo if needed and stores positions only; unlike updateCardPosition it sends
     * nothing.
     */
    public void updatePosition(String cardInfoKey, int firstPos, int lastPos) {
        CardInfo cardInfo = getOrCreateCardInfo(cardInfoKey);
        cardInfo.setPositions(firstPos, lastPos);
    }

    /**
     * Does nothing for an unknown key, so entities must have been stored under it first; otherwise
     * sends the pending entities through flushPending.
     */
    public void updateCardPosition(String cardInfoKey, int firstPos, int lastPos) {
        if (cardInfos.containsKey(cardInfoKey)) {
            CardInfo cardInfo = cardInfos.get(cardInfoKey);
            cardInfo.flushPending(firstPos, lastPos);
        }
    }

    /**
     * With a PushMeta the flush attaches the converted push info; with null it is a plain
     * flushPending. Unknown keys are ignored.
     */
    public void updateCardPositionWithMeta(String cardInfoKey, int firstPos, int lastPos, @Nullable PushMeta pushMeta) {
        if (cardInfos.containsKey(cardInfoKey)) {
            CardInfo cardInfo = cardInfos.get(cardInfoKey);
            if (pushMeta != null) {
                OnlinePushInfo pushInfo;
                ActionLogger.LogBuilder logBuilder = new ActionLogger.LogBuilder();
                logBuilder.setRstype(pushMeta.rstype);
                logBuilder.setRtype(pushMeta.rtype);
                logBuilder.setPid(pushMeta.pid);
                logBuilder.addTransInfo("push_log", pushMeta.pushLog);
                pushInfo = logBuilder.build();
                cardInfo.flushPendingWithPush(firstPos, lastPos, pushInfo);
            } else {
                cardInfo.flushPending(firstPos, lastPos);
            }
        }
    }

    /**
     * Referral-only flush with no push info.
     */
    public void recordCardView(String cardInfoKey, int firstPos, int lastPos, String refFrom, String refChannel) {
        recordCardViewWithMeta(cardInfoKey, firstPos, lastPos, refFrom, refChannel, null);
    }

    /**
     * Flushes pending entities with referral data, and push info when a PushMeta is given; unknown
     * keys are ignored.
     */
    public void recordCardViewWithMeta(String cardInfoKey, int firstPos, int lastPos, String refFrom,
                                                 String refChannel, @Nullable PushMeta pushMeta) {
        if (cardInfos.containsKey(cardInfoKey)) {
            CardInfo cardInfo = cardInfos.get(cardInfoKey);
            try {
                if (pushMeta != null) {
                    OnlinePushInfo pushInfo;
                    ActionLogger.LogBuilder logBuilder = new ActionLogger.LogBuilder();
                    logBuilder.setRstype(pushMeta.rstype);
                    logBuilder.setRtype(pushMeta.rtype);
                    logBuilder.setPid(pushMeta.pid);
                    logBuilder.addTransInfo("push_log", pushMeta.pushLog);
                    pushInfo = logBuilder.build();

                    cardInfo.flushPendingWithRefAndPush(firstPos, lastPos, refFrom, refChannel, pushInfo);
                } else {
                    cardInfo.flushPendingWithRef(firstPos, lastPos, refFrom, refChannel);
                }
            } catch (Exception e) {
            }
        }
    }

    /**
     * Creates the CardInfo if needed and stores positions and push info for a later flush; sends
     * nothing.
     */
    public void recordPushPosition(String cardInfoKey, int firstPos, int lastPos, PushMeta pushMeta) {
        CardInfo cardInfo = getOrCreateCardInfo(cardInfoKey);
        cardInfo.setPositions(firstPos, lastPos);

        if (pushMeta != null) {
            OnlinePushInfo pushInfo;
            ActionLogger.LogBuilder logBuilder = new ActionLogger.LogBuilder();
            logBuilder.setRstype(pushMeta.rstype);
            logBuilder.setRtype(pushMeta.rtype);
            logBuilder.setPid(pushMeta.pid);
            logBuilder.addTransInfo("push_log", pushMeta.pushLog);
            pushInfo = logBuilder.build();

            cardInfo.setPushInfo(pushInfo);
        }
    }

    /**
     * Callback run on the Android main thread at each timer tick.
     */
    public interface TimeReportListener {
        void onTimeReport();
    }

    /**
     * Uses a default period of 30000 ms.
     */
    public void startTimeReport(Object card, final TimeReportListener listener) {
        startTimeReportWithInterval(card, listener, 30000);
    }

    /**
     * Any earlier timer under the same hash code is disposed first, so at most one runs per hash
     * code. The first tick comes after 2000 ms, then every interval ms, on the main thread; an
     * interval of 30000 gives ticks at about 2 s, 32 s and 62 s.
     */
    public void startTimeReportWithInterval(final Object card, final TimeReportListener listener, long interval) {
        stopTimeReport(card);
        final Disposable reportDisposable = Observable.interval(2000, interval, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Long>() {
                    @Override
                    public void accept(Long aLong) {
                        if (listener != null) {
                            listener.onTimeReport();
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        // An error ends the interval stream; it is only logged here, and the
                        // disposable stays in the map until stopTimeReport or stopAllTimeReports
                        // runs.
                        LogUtils3.verbose("CardExposeReporter", throwable.getMessage());
                    }
                });
        // Keyed by hashCode, so stopping needs an object with the same hashCode, not necessarily
        // the same object.
        disposables.put(card.hashCode(), reportDisposable);
    }

    /**
     * Disposes and forgets the timer for this hash code; does nothing when none is registered.
     */
    public void stopTimeReport(Object card) {
        final Disposable reportDisposable = disposables.get(card.hashCode());
        if (reportDisposable != null) {
            if (!reportDisposable.isDisposed()) {
                reportDisposable.dispose();
            }
            disposables.remove(card.hashCode());
        }
    }

    /**
     * Disposes every running timer and empties the map.
     */
    public void stopAllTimeReports() {
        if (!disposables.isEmpty()) {
            for (Disposable disposable : disposables.values()) {
                if (disposable != null && !disposable.isDisposed()) {
                    disposable.dispose();
                }
            }
            disposables.clear();
        }
    }

    /**
     * Stores, without sending, entities for the items a RecyclerView layout manager reports as
     * visible. An unsupported layout manager yields -1 for both ends, which is clamped to 0, so
     * only item 0 is stored.
     */
    public void storeVisibleCards(RefreshData refreshData, LayoutManager layoutManager, int page,
                                  Card channel, List<?> cards, boolean cycle) {
        int firstV = getFirstVisiblePosition(layoutManager);
        int lastV = getLastVisiblePosition(layoutManager);
        firstV = Math.max(firstV, 0);
        lastV = Math.max(lastV, 0);

        // map cyclic positions back into the item range
        if (cycle) {
            // With cycle, positions wrap by the list size; visible positions 5 to 6 over 4 cards
            // become 1 to 2.
            firstV = firstV % cards.size();
            lastV = lastV % cards.size();
        }

        for (int i = firstV; i <= lastV; i++) {
            // Positions past the end of cards are skipped.
            if (i < cards.size()) {
                storeCardItem(refreshData, page, channel, i, cards.get(i));
            }
        }
    }

    /**
     * Non-cyclic form of storeVisibleCards.
     */
    public void storeVisibleCardsDefault(RefreshData refreshData, LayoutManager layoutManager, int page,
                                         Card channel, List<?> cards) {
        storeVisibleCards(refreshData, layoutManager, page, channel, cards, false);
    }

    /**
     * Stores every card regardless of visibility, using its list index as the position.
     */
    public void storeCardList(RefreshData refreshData, int page, Card channel, List<?> cards) {
        final int size = cards.size();
        for (int i = 0; i < size; i++) {
            storeCardItem(refreshData, page, channel, i, cards.get(i));
        }
    }

    /**
     * Chooses key and entity builders by item type: a Card, a Channel or a gallery item, each
     * paired with the channel card, page and index. Any other non-null item is only logged and
     * null is ignored; entities go to the list keyed by refreshData.uniqueId.
     */
    public void storeCardItem(RefreshData refreshData, int page, Card channel, int i, Object card) {
        if (card instanceof Card) {
            Card realCard = (Card) card;
            // RecCardItem entries with type 0 are not stored at all.
            if (card instanceof BestArticleRecCard.RecCardItem) {
                if (((BestArticleRecCard.RecCardItem) card).type == 0) {
                    return;
                }
            }
            final String key = cardAndThemeKey(channel, realCard);
            final OnlineEntity onlineEntity = buildThemeEntity(channel, realCard, page, i);
            storeCardViewInfo(refreshData.uniqueId, key, onlineEntity);
        } else if (card instanceof Channel) {
            final Channel ch = (Channel) card;
            final String key = channelKey(channel, ch);
            final OnlineEntity onlineEntity = buildChannelEntityWithPage(channel, ch, page, i);
            storeCardViewInfo(refreshData.uniqueId, key, onlineEntity);
        } else if (card instanceof YoGalleryCard.GalleryItem) {
            final YoGalleryCard.GalleryItem item = (YoGalleryCard.GalleryItem) card;
            final String key = galleryItemKey(channel, item);
            final OnlineEntity onlineEntity = buildGalleryEntity(channel, item, page, i);
            storeCardViewInfo(refreshData.uniqueId, key, onlineEntity);
        } else if (card != null) {
            LogUtils3.verbose("CardExposeReporter", "storageCardViewInfo2 Card " + card.getClass().getSimpleName());
        }
    }

    /**
     * Stores one entity for a template pair under the key built from both templates.
     */
    public void storeTemplateViewDefault(RefreshData refreshData, BaseTemplate mainTemplate,
                                         BaseTemplate secondTemplate, int position, int page) {
        final String key = templatePairKey(mainTemplate, secondTemplate);
        final OnlineEntity onlineEntity = buildTemplatePairEntity(mainTemplate, secondTemplate, position, page);
        storeCardViewInfo(refreshData.uniqueId, key, onlineEntity);
    }

    /**
     * Like storeTemplateViewDefault, but also passes type into the entity.
     */
    public void storeTemplateView(RefreshData refreshData, BaseTemplate mainTemplate, BaseTemplate secondTemplate,
                                  int type, int position, int page) {
        final String key = templatePairKey(mainTemplate, secondTemplate);
        final OnlineEntity onlineEntity = buildTemplateTripleEntity(mainTemplate, secondTemplate, type,
                position, page);

        storeCardViewInfo(refreshData.uniqueId, key, onlineEntity);
    }

    /**
     * After 500 ms when delay is true, otherwise with no delay, stores the items at start through
     * end inclusive that exist in newsList, with no visibility check and no referral fields.
     * Returns at once if either list is null.
     */
    public void reportNewsRange(final Context context, final String cardInfoKey, final ListViewHost listView,
                                final NewsListView newsList, final int start, final int end, boolean delay) {
        if (newsList == null || listView == null) {
            return;
        }

        ThreadUtil.postDelayed(context, new Runnable() {
            @Override
            public void run() {
                // The TreeMap iterates positions in ascending order, so storeCardMap stores
                // entities in list order.
                Map<Integer, Object> cardMap = new TreeMap<>();
                for (int i = start; i <= end; i++) {
                    if (i < newsList.getNewsCount()) {
                        final Object card = newsList.getNewsItem(i);
                        cardMap.put(i, card);
                    }
                }

                if (!cardMap.isEmpty()) {
                    storeCardMap(cardInfoKey, null, null, cardMap);
                }
            }
        }, delay ? 500 : 0);
    }

    /**
     * The visible range is read when the runnable runs, not when it is posted; only items whose
     * view is found and has a non-zero on-screen height are stored, with both referral fields.
     */
    public void reportVisibleNews(final Context context, final String cardInfoKey, final String refFrom,
                                  final String refChannel, final ListViewHost listView, final NewsListView newsList,
                                  boolean delay) {
        if (newsList == null || listView == null) {
            return;
        }
        ThreadUtil.postDelayed(context, new Runnable() {
            @Override
            public void run() {
                int firstV = Math.max(listView.getFirstVisiblePos(), 0);
                int lastV = Math.max(listView.getLastVisiblePos(), 0);
                Map<Integer, Object> cardMap = new TreeMap<>();
                for (int i = firstV; i <= lastV; i++) {
                    View view = findVisibleViewAt(i, listView);
                    if (view == null || measureVisibleHeight(view) <= 0) {
                        continue;
                    }
                    if (i < newsList.getNewsCount()) {
                        final Object card = newsList.getNewsItem(i);
                        cardMap.put(i, card);
                    }
                }

                if (!cardMap.isEmpty()) {
                    storeCardMap(cardInfoKey, refFrom, refChannel, cardMap);
                }
            }
        }, delay ? 500 : 0);

    }

    /**
     * Same as reportVisibleNews but the visibility check is optional, positions can be shifted by
     * a column count, and no referral channel is passed.
     */
    public void reportVisibleCardsDelayed(final Context context, final String cardInfoKey, final String refFrom,
                                          final ListViewHost listView, final NewsListView newsList,
                                          final int columnCount, boolean delay, final boolean visibleCheck) {
        if (newsList == null || listView == null) {
            return;
        }
        ThreadUtil.postDelayed(context, new Runnable() {
            @Override
            public void run() {
                int firstV = Math.max(listView.getFirstVisiblePos(), 0);
                int lastV = Math.max(listView.getLastVisiblePos(), 0);
                Map<Integer, Object> cardMap = new TreeMap<>();
                for (int i = firstV; i <= lastV; i++) {
                    if (visibleCheck) {
                        View view = findVisibleViewAt(i, listView);
                        if (view == null || measureVisibleHeight(view) <= 0) {
                            continue;
                        }
                    }
                    if (i < newsList.getNewsCount()) {
                        // Positions at or past columnCount are shifted down by it; with
                        // columnCount 2, item 5 is stored at position 3 while items 0 and 1 keep
                        // theirs. A columnCount of 0 shifts nothing.
                        int pos = i;
                        if (columnCount > 0 && pos >= columnCount) {
                            pos = pos - columnCount;
                        }
                        final Object card = newsList.getNewsItem(i);
                        cardMap.put(pos, card);
                    }
                }

                if (!cardMap.isEmpty()) {
                    storeCardMap(cardInfoKey, refFrom, null, cardMap);
                }
            }
        }, delay ? 500 : 0);
    }

    /**
     * Reports the visible range with no referral, no column offset and no view visibility check.
     */
    public void reportNews(Context context, final String cardInfoKey, final ListViewHost listView,
                           final NewsListView newsList, boolean delay) {
        reportVisibleCardsDelayed(context, cardInfoKey, null, listView, newsList, 0, delay, false);
    }

    /**
     * Turns each positioned item into one or more entities and queues them as pending. Card items
     * dispatch on their concrete type, CommentViewItem items on their data or type, and anything
     * else non-null is only logged.
     */
    private void storeCardMap(String cardInfoKey, String refFrom, String refChannel,
                              Map<Integer, Object> cardMap) {
        if (cardMap == null || cardMap.isEmpty()) {
            return;
        }
        for (Map.Entry<Integer, Object> entry : cardMap.entrySet()) {
            final int pos = entry.getKey();
            final Object object = entry.getValue();
            if (object instanceof Card) {
                Card card = (Card) object;
                // Fake cards and scrollable cards are never stored.
                if (card.isFakeCard() || card.canScroll()) {
                    continue;
                }
                if (object instanceof ChameleonWrapperData) {
                    final ChameleonWrapperData wrapperData = (ChameleonWrapperData) object;
                    // A chameleon card can yield several entities, each keyed by the chameleon key
                    // plus its index; three entities give keys ending in 0, 1 and 2.
                    List<OnlineEntity> entities = toOnlineEntities(wrapperData, refFrom, pos);
                    if (entities.size() > 0) {
                        for (int i = 0; i < entities.size(); ++i) {
                            final String key = OnlineLogBuilder.chameleonKey(wrapperData) + i;
                            OnlineEntity entity = entities.get(i);
                            storeCardViewInfo(cardInfoKey, key, entity);
                        }
                    } else {
                        // Fallback key
                        final String key = OnlineLogBuilder.chameleonKey(wrapperData);
                        // When no entities come back, a single entity is built and stored under
                        // the bare key with no index suffix.
                        final OnlineEntity entity = buildChameleonEntity(wrapperData, refFrom, pos);
                        storeCardViewInfo(cardInfoKey, key, entity);
                    }
                } else if (object instanceof BaseTemplate) {
                    final BaseTemplate card2 = (BaseTemplate) object;
                    final String key = templateKey(card2);
                    final OnlineEntity onlineEntity = buildTemplateEntity(card2, card2.action,
                            card2.getTemplateActionParamJsonObject(), pos);
                    storeCardViewInfo(cardInfoKey, key, onlineEntity);
                } else if (object instanceof ContentCard) {
                    final ContentCard c = (ContentCard) object;
                    storeCardViewInfo(cardInfoKey, cardTypeKey(c),
                            buildCardEntityWithSource(c, refFrom, refChannel, pos));
                } else if (object instanceof RecommendChannelCard) {
                    final RecommendChannelCard rcc = (RecommendChannelCard) object;
                    storeCardViewInfo(cardInfoKey, channelKey(rcc, rcc.channel),
                            buildChannelEntity(rcc, rcc.channel, pos));
                } else if (object instanceof AdvertisementCard) {
                    final AdvertisementCard ac = (AdvertisementCard) object;
                    storeCardViewInfo(cardInfoKey, cardTypeKey(ac), buildAdEntity(ac, pos));
                } else if (object instanceof OlympicTallyCard) {
                    final OlympicTallyCard otc = (OlympicTallyCard) object;
                    storeCardViewInfo(cardInfoKey, cardTypeKey(otc), buildOlympicEntity(otc, pos));
                } else if (object instanceof ComplexListCard) {
                    final ComplexListCard card2 = (ComplexListCard) object;
                    final List<?> cards = card2.getChildren();

                    // A navigation card or an empty complex card is stored as one entity for the
                    // whole card; otherwise each child gets its own entity, keyed with the parent
                    // card and built from the parent position and the child index.
                    if (card2 instanceof FullContentNaviCard || card2.size() == 0) {
                        storeCardViewInfo(cardInfoKey, cardTypeKey(card2), buildEmptyAwareEntity(card2, pos));
                    } else {
                        for (int i = 0; i < cards.size(); i++) {
                            final Object card3 = cards.get(i);
                            if (card3 instanceof ContentCard) {
                                final ContentCard v = (ContentCard) card3;
                                storeCardViewInfo(cardInfoKey, cardAndThemeKey(card2, v),
                                        buildThemeEntity(card2, v, pos, i));
                            } else if (card3 instanceof ColumnItemCard) {
                                final ColumnItemCard v = (ColumnItemCard) card3;
                                storeCardViewInfo(cardInfoKey, cardAndThemeKey(card2, v),
                                        buildThemeEntity(card2, v, pos, i));
                            } else if (card3 instanceof RecommendChannelCard) {
                                final RecommendChannelCard v = (RecommendChannelCard) card3;
                                storeCardViewInfo(cardInfoKey, channelKey(card2, v.channel),
                                        buildChannelEntityWithPage(card2, v.channel, pos, i));
                            } else if (card3 instanceof LiveSportsItem) {
                                final LiveSportsItem v = (LiveSportsItem) card3;
                                storeCardViewInfo(cardInfoKey, cardAndThemeKey(card2, v),
                                        buildThemeEntity(card2, v, pos, i));
                            } else if (card3 instanceof FullContentNaviItem) {
                                final FullContentNaviItem v = (FullContentNaviItem) card3;
                                storeCardViewInfo(cardInfoKey, naviItemKey(card2, v),
                                        buildNaviEntity(card2, v, pos, i));
                            } else if (card3 instanceof HotNewReBangCard.HotNewModule) {
                                final HotNewReBangCard.HotNewModule v = (HotNewReBangCard.HotNewModule) card3;
                                storeCardViewInfo(cardInfoKey, cardAndThemeKey(card2, v),
                                        buildThemeEntity(card2, v, pos, i));
                            } else if (card3 instanceof NewHeatTwoLevelResponse.TwoLevelItemCard) {
                                final NewHeatTwoLevelResponse.TwoLevelItemCard v =
                                        (NewHeatTwoLevelResponse.TwoLevelItemCard) card3;
                                storeCardViewInfo(cardInfoKey, cardAndThemeKey(card2, v),
                                        buildThemeEntity(card2, v, pos, i));
                            } else if (object != null && card3 != null) {
                                LogUtils3.verbose("CardExposeReporter", "Card " + object.getClass().getSimpleName()
                                        + " " + card3.getClass().getSimpleName());
                            }
                        }
                    }
                } else {
                    // Any other Card type is stored under a key from its type with a generic
                    // entity.
                    storeCardViewInfo(cardInfoKey, cardTypeKey(card), buildEmptyAwareEntity(card, pos));
                }
            } else if (object instanceof CommentViewItem) {
                final CommentViewItem cvi = (CommentViewItem) object;
                // Template data is stored only when it does not scroll; other items are stored
                // only for the listed type values, through a wrapper entity that carries the
                // referral source.
                if (cvi.data instanceof BaseTemplate) {
                    final BaseTemplate card = (BaseTemplate) cvi.data;
                    if (!card.canScroll()) {
                        final String key = templateKey(card);
                        final OnlineEntity onlineEntity = buildTemplateEntity(card, card.action,
                                card.getTemplateActionParamJsonObject(), pos);
                        storeCardViewInfo(cardInfoKey, key, onlineEntity);
                    }
                } else if (cvi.type == 14 || cvi.type == 8
                        || cvi.type == 47 || cvi.type == 48
                        || cvi.type == 61) {
                    storeCardViewInfo(cardInfoKey, cardKey(cvi), buildCardWrapperEntity(cvi, refFrom, pos));
                }
            } else if (object != null) {
                LogUtils3.verbose("CardExposeReporter", "storageCardViewInfo Card " + object.getClass().getSimpleName());
            }
        }
    }

    /**
     * For a staggered grid the first span's first visible position is used; any other layout
     * manager gives -1.
     */
    public static int getFirstVisiblePosition(LayoutManager layoutManager) {
        if (layoutManager instanceof LinearLayoutManager) {
            return ((LinearLayoutManager) layoutManager).findFirstVisibleItemPosition();
        } else if (layoutManager instanceof StaggeredGridLayoutManager) {
            final StaggeredGridLayoutManager sll = (StaggeredGridLayoutManager) layoutManager;
            final int spanCount = sll.getSpanCount();
            final int[] firstVisibles = new int[spanCount];
            sll.findFirstVisibleItemPositions(firstVisibles);
            return firstVisibles[0];
        } else {
            return -1;
        }
    }

    /**
     * For a staggered grid the last span's last visible position is used; any other layout manager
     * gives -1.
     */
    public static int getLastVisiblePosition(LayoutManager layoutManager) {
        if (layoutManager instanceof LinearLayoutManager) {
            return ((LinearLayoutManager) layoutManager).findLastVisibleItemPosition();
        } else if (layoutManager instanceof StaggeredGridLayoutManager) {
            final StaggeredGridLayoutManager sll = (StaggeredGridLayoutManager) layoutManager;
            final int spanCount = sll.getSpanCount();
            final int[] lastVisibles = new int[spanCount];

            sll.findLastVisibleItemPositions(lastVisibles);
            return lastVisibles[lastVisibles.length - 1];
        } else {
            return -1;
        }
    }

    /**
     * Height in pixels of the part of the view visible on screen, or 0 when none of it is.
     */
    private static double measureVisibleHeight(View v) {
        Rect r = new Rect();
        if (v.getGlobalVisibleRect(r)) {
            return r.height();
        } else {
            return 0;
        }
    }

    /**
     * For a ListView, visible positions map to children by offset: first visible 10 and target 12
     * give child 2; other positions get a view newly built by the adapter. A RecyclerView asks its
     * layout manager, which returns null for a position with no laid-out view; any other host
     * gives null.
     */
    @Nullable
    private static View findVisibleViewAt(int targetPos, ListViewHost listView) {
        if (listView instanceof ListView) {
            final ListView lv = (ListView) listView;
            final int firstV = lv.getFirstVisiblePosition();
            final int lastV = lv.getLastVisiblePosition();

            if (targetPos >= firstV && targetPos <= lastV) {
                // View is visible
                return lv.getChildAt(targetPos - firstV);
            } else {
                return lv.getAdapter().getView(targetPos, null, lv);
            }
        } else if (listView instanceof RecyclerView) {
            final RecyclerView rv = (RecyclerView) listView;

            return rv.getLayoutManager().findViewByPosition(targetPos);
        }

        return null;
    }
}
