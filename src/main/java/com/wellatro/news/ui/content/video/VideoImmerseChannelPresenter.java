/*
 * Drives an immersive video page for one channel: it loads the channel's cards through injected
 * use cases, lays them out in dataList and pushes that list to a weakly held view, which it may
 * also tell to start playing. bindChannel must fill the channel, source and group fields before
 * initialize or refreshData, because both build their request from them. Every load ends in
 * renderCards, which rebuilds dataList as an optional title header, the entry card, the loaded
 * cards and a trailing Integer load state. recordExposure gathers header-free positions, and
 * reportExposures later turns them into one JSON entry per video card. create and destroy bracket
 * the page's lifetime with a reference-count use case.
 */
package com.wellatro.news.ui.content.video;

import android.arch.lifecycle.LifecycleOwner;
import android.content.ContentValues;
import android.support.annotation.NonNull;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;

import com.wellatro.apidatasource.api.channel.response.FetchNewsListResponse;
import com.wellatro.news.data.Channel;
import com.wellatro.news.data.Group;
import com.wellatro.news.data.card.Card;
import com.wellatro.news.data.message.PushMeta;
import com.wellatro.news.push.YdPushUtil;
import com.wellatro.news.ui.newslist.data.VideoLiveCard;
import com.wellatro.thor.presentation.RefreshView;
import com.wellatro.video.model.IVideoData;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

import unnamed.ChannelManager;
import unnamed.ResultObserver;
import unnamed.PagedUseCase;
import unnamed.SingletonHolder;
import unnamed.VideoImmerseView;
import unnamed.UseCaseResult;
import unnamed.ReleaseUseCase;
import unnamed.BaseListPresenter;
import unnamed.BaseCardInteractor;
import unnamed.IncreaseRefCountUseCase;
import unnamed.ImmerseItem;
import unnamed.EmptyStateHolder2;
import unnamed.ItemListResult;
import unnamed.JsonUtils;
import unnamed.ThreadUtil;
import unnamed.NewsListRequest;
import unnamed.StatisticsEvent;
import unnamed.VideoCardUtils;

public class VideoImmerseChannelPresenter implements VideoImmerseContract.Presenter {
    /**
     * Default for disableSubscribe until bindChannel or the loaded channel info supplies a value.
     */
    private static final int UNUSED_SUBSCRIBE = 3;
    /**
     * Held weakly so the presenter does not keep the view alive; each use reads it again and skips
     * the view work once it is gone.
     */
    public final WeakReference<VideoImmerseView> viewRef;
    public final BaseListPresenter<Card, ImmerseItem, NewsListRequest> initLoader;
    public final BaseCardInteractor updateLoader;
    public final PagedUseCase<Card, ImmerseItem, NewsListRequest> refreshLoader;
    public final IncreaseRefCountUseCase createLoader;
    public final ReleaseUseCase destroyLoader;
    public final int pageType;
    public final Card card;
    /**
     * Set to 1 once renderCards puts a title header at index 0; recordExposure and reportExposures
     * use it to convert between list indexes and header-free positions.
     */
    public int headerCount;
    /**
     * Header-free positions of cards seen so far, without duplicates; recordExposure creates the
     * list on first use.
     */
    public ArrayList<Integer> exposedPositions;
    public int exposeCount;
    /**
     * Adapter contents as mixed objects: a String title header, Card entries and a final Integer
     * load state, which is 2 when more pages may follow, 1 when none do and 0 after a failed load.
     */
    public List<Object> dataList;
    /**
     * Header-free positions already turned into report entries, so a later reportExposures call
     * skips them.
     */
    public Collection<Integer> reportedPositions;

    public String channelId;
    public String fromId;
    public String groupId;
    public String groupName;
    public int disableSubscribe = UNUSED_SUBSCRIBE;
    public String title;
    /**
     * List index of the card to autoplay; renderCards moves it past the title header before
     * checking it.
     */
    public int startIndex;
    /**
     * Cleared once renderCards starts playback, so later renders do not start it again; initialize
     * sets it again.
     */
    public boolean autoPlayPending = true;

    public PushMeta pushMeta;

    public VideoImmerseChannelPresenter(@NonNull VideoImmerseView view,
                                        @NonNull Card card,
                                        int pageType,
                                        BaseListPresenter<Card, ImmerseItem, NewsListRequest> initLoader,
                                        PagedUseCase<Card, ImmerseItem, NewsListRequest> refreshLoader,
                                        IncreaseRefCountUseCase createLoader,
                                        ReleaseUseCase destroyLoader,
                                        BaseCardInteractor updateLoader,
                                        String title) {
        this.viewRef = new WeakReference<>(view);
        this.dataList = new ArrayList<>();
        this.pageType = pageType;
        this.initLoader = initLoader;
        this.refreshLoader = refreshLoader;
        this.createLoader = createLoader;
        this.destroyLoader = destroyLoader;
        this.updateLoader = updateLoader;
        this.card = card;
        // Only a VideoLiveCard entry card is prepared here and placed at the top of the list by
        // renderCards; any other entry card never appears in the list.
        if (this.card instanceof VideoLiveCard) {
            this.card.playType = "immersive";
            ((VideoLiveCard) this.card).actionSrc = resolveActionSrc();
            this.card.newsFeedBackFobidden = true;
        }
        this.title = title;
        this.startIndex = 0;
        this.headerCount = 0;
    }

    @Override
    public void initialize() {
        autoPlayPending = true;
        // Built from the fields bindChannel set; fields that were never bound go into the request
        // as null.
        ImmerseItem value = new ImmerseItem(channelId, fromId, groupId, groupName);
        initLoader.execute(value, new ResultObserver<NewsListRequest>() {
            @Override
            public void onNext(NewsListRequest value) {
                List<Card> cards = value.items;
                // hasMore picks the trailing state: 2 when more pages exist, 1 when the list is
                // complete.
                renderCards(cards, value.hasMore ? 2 : 1);
                // The cards are rendered before the title is replaced, so a new channel name
                // reaches the header only on a later render; the view also receives the channel
                // info directly.
                if (value.channelInfo != null && value.channelInfo.getChannel() != null) {
                    Channel channel = value.channelInfo.getChannel();
                    disableSubscribe = channel.disableSubscribe;
                    title = channel.name;
                    notifyChannelInfo(value.channelInfo);//更新频道的基本内容
                }
            }

            @Override
            public void onError(Throwable e) {
                // A null list with state 0 lets renderCards keep any cards already shown and only
                // flag the failure.
                renderCards(null, 0);
            }
        });
    }

    @Override
    public void create() {
        // Increases the reference count on the SingletonHolder instance; destroy releases the same
        // instance, so the two calls must stay paired.
        createLoader.execute(SingletonHolder.getInstance(), new ResultObserver<UseCaseResult>() {
        });
    }

    @Override
    public void refreshData() {
        ImmerseItem value = new ImmerseItem(channelId, fromId, groupId, groupName);
        // Unlike initialize, a refresh leaves the title, the subscribe flag and autoPlayPending
        // untouched.
        refreshLoader.execute(value, new ResultObserver<NewsListRequest>() {
            @Override
            public void onNext(NewsListRequest value) {
                List<Card> cards = value.items;
                renderCards(cards, value.hasMore ? 2 : 1);
            }

            @Override
            public void onError(Throwable e) {
                renderCards(null, 0);
            }
        });
    }

    @Override
    public void updateData() {
        updateLoader.execute(new EmptyStateHolder2(), new ResultObserver<ItemListResult<Card>>() {
            @Override
            public void onNext(ItemListResult<Card> value) {
                // Update results always render with state 2, the same marker as a load that has
                // more pages.
                renderCards(value.items, 2);
            }
        });
    }

    @Override
    public void destroy() {
        destroyLoader.execute(SingletonHolder.getInstance(), new ResultObserver<UseCaseResult>() {
        });
        // Besides releasing the reference count, only the update loader is disposed; the other
        // loaders are left as they are.
        updateLoader.dispose();
    }

    @Override
    public void preloadFollowing(Card card) {
        // indexOf returns -1 for a card not in the list, which makes firstIndex 0; the loop then
        // starts at the list head and stops at once unless a VideoLiveCard is there.
        int firstIndex = dataList.indexOf(card) + 1;
        int endIndex = firstIndex + 2;
        // Preloads at most the two entries after the card, stopping early at the list end or at
        // the first entry that is not a VideoLiveCard. Example: with the card at index 1 and video
        // cards at 2 and 3, entries 2 and 3 are preloaded; if index 2 holds the Integer state,
        // nothing is.
        for (int index = firstIndex; index < dataList.size() && index < endIndex && dataList.get(index) instanceof VideoLiveCard; index++) {
            VideoCardUtils.cacheVideoPreload((Card) dataList.get(index));
        }
    }

    @Override
    public void reportExposures() {
        // The work is handed to ThreadUtil.post, so it reads dataList and the position lists when
        // the runnable runs, not at the moment of this call.
        ThreadUtil.post(new Runnable() {
            @Override
            public void run() {
                try {
                    if (dataList == null)
                        return;

                    JSONArray jsonArray = new JSONArray();
                    int retDoc = 0;
                    if (reportedPositions == null) {
                        reportedPositions = new HashSet<>();
                    }


                    if (exposedPositions == null) {
                        return;
                    }

                    // Taken from the first unreported Card that has one, whether or not it is a
                    // video card.
                    String impId = null;
                    for (int i = 0; i < exposedPositions.size(); i++) {
                        int index = exposedPositions.get(i);
                        // Positions are stored without the header, so it is added back to read
                        // the element that recordExposure checked.
                        int rawIndex = index + headerCount;
                        // A position past the current list ends the whole pass, not just this
                        // entry, so the positions after it stay unreported until a later call.
                        if (rawIndex < 0 || rawIndex >= dataList.size()) {
                            return;
                        }

                        // Non-card entries and positions reported earlier are skipped; only
                        // VideoLiveCard entries produce JSON and are marked reported, so other
                        // cards stay eligible on later calls.
                        if (dataList.get(rawIndex) instanceof Card && !reportedPositions.contains(index)) {
                            Card card = (Card) dataList.get(rawIndex);

                            if (TextUtils.isEmpty(impId)) {
                                impId = card.impId;
                            }
                            if (card instanceof VideoLiveCard) {
                                JSONObject json = new JSONObject();
                                json.put("docid", card.id);
                                // pos holds the header-free position as a string.
                                json.put("pos", String.valueOf(index));
                                json.put("factor", card.factor);
                                json.put("trans_info", JsonUtils.toJson2(card.transInfo));
                                jsonArray.put(json);
                                retDoc++;
                                reportedPositions.add(index);
                            }
                        }
                    }

                    if (retDoc <= 0) {
                        return;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    public void recordExposure(int index) {
        if (exposedPositions == null) {
            exposedPositions = new ArrayList<Integer>();
            exposeCount = 0;
        }
        // Example: with a title header, list index 3 is stored as position 2.
        int pos = index - headerCount;
        // index must be a valid list index, because an out-of-range value throws here; the header,
        // the state marker and other non-Card entries are not recorded.
        if (dataList.get(index) instanceof Card) {
            if (exposedPositions != null) {
                if (!exposedPositions.contains(pos)) {
                    exposeCount++;
                    exposedPositions.add(pos);
                }
            }
        }
    }

    @Override
    public void reportPushPlay(IVideoData videoData, int pos) {
        Card card;
        StatisticsEvent.EventBuilder builder;
        // Nothing is reported unless the page holds push data and the played video has a card.
        if (videoData == null || videoData.getCard() == null || pushMeta == null) {
            return;
        }
        card = videoData.getCard();

        // Event 3092 carries the played card's id as doc id, while reportPushClick's event 3093
        // uses the push rid instead.
        builder = new StatisticsEvent.EventBuilder(3092);
        builder.setPosition(pos);
        builder.setDocId(card.id);
        // The push id is set only for theme pushes; the rid still goes into the values below in
        // both cases.
        if (YdPushUtil.isThemePush(pushMeta)) {
            builder.setPushId(pushMeta.rid);
        }

        // These keys copy push fields, with actionSrc fixed to push.
        ContentValues v = new ContentValues();
        v.put("PT", pushMeta.PT);
        v.put("PID", pushMeta.pid);
        v.put("log", pushMeta.log_meta);
        v.put("rstype", pushMeta.rstype);
        v.put("rtype", pushMeta.rtype);
        v.put("rid", pushMeta.rid);
        v.put("actionSrc", "push");
        builder.setValues(v);
        builder.report();
    }

    @Override
    public void reportPushClick(int pos) {
        // Clicks are reported only when the page holds push data.
        if (pushMeta == null) {
            return;
        }

        StatisticsEvent.EventBuilder builder = new StatisticsEvent.EventBuilder(3093);
        builder.setPosition(pos);
        builder.setDocId(pushMeta.rid);

        if (YdPushUtil.isThemePush(pushMeta)) {
            builder.setPushId(pushMeta.rid);
        }

        ContentValues v = new ContentValues();
        v.put("PT", pushMeta.PT);
        v.put("PID", pushMeta.pid);
        v.put("log", pushMeta.log_meta);
        v.put("rstype", pushMeta.rstype);
        v.put("rtype", pushMeta.rtype);
        v.put("rid", pushMeta.rid);
        v.put("actionSrc", "push");
        builder.setValues(v);
        builder.report();
    }

    @Override
    public void reportEvent(String docId, int value) {

    }

    @Override
    public void bindRefreshViewToPresenter(RefreshView<Card> refreshView) {
    }

    @Override
    public void clickRefresh() {
    }

    @Override
    public int getType() {
        // Type 2 makes resolveActionSrc choose themeTopic unless a discover page or push data
        // overrides it.
        return 2;
    }

    @Override
    public void pause() {

    }

    @Override
    public void resume() {

    }


    public int getPageType() {
        return pageType;
    }

    /**
     * Must run before initialize or refreshData, which copy these fields into their request.
     */
    public void bindChannel(String id, String fromId, int disableSubscribe, String groupName) {
        this.channelId = id;
        this.fromId = fromId;
        this.groupName = groupName;
        this.disableSubscribe = disableSubscribe;
        Group group = ChannelManager.getInstance().getGroupByName(groupName);
        // When no group matches the name, the name itself is used as the group id.
        this.groupId = group == null ? this.groupName : group.id;
    }

    @Override
    public Channel getChannel() {
        // The lookup uses fromId, not channelId; channelId only fills the fallback Channel built
        // when no match exists.
        Channel channel = ChannelManager.getInstance().getChannelById(fromId);
        if (channel == null) {
            channel = new Channel();
            channel.id = channelId;
            channel.fromId = fromId;
        }
        // These fields are written onto whichever Channel is returned, including one that came
        // from ChannelManager.
        channel.disableSubscribe = disableSubscribe;
        channel.type = "theme";
        return channel;
    }

    @Override
    public String getGroupId() {
        return groupId;
    }

    @Override
    public List<Object> getDataList() {
        return dataList;
    }

    @Override
    public String getTitle() {
        return title;
    }

    @Override
    public Card getCardAt(int position) {
        // Returns null for the title header and the trailing state marker, as well as for
        // out-of-range positions.
        if (dataList == null || position < 0 || position >= dataList.size() || !(dataList.get(position) instanceof Card)) {
            return null;
        }
        return (Card) dataList.get(position);
    }

    /**
     * Later checks override earlier ones, so push data beats a discover page, which beats the
     * type. For this class, getType 2 gives themeTopic, pageType 1 gives fromDiscover and any
     * pushMeta gives fromPush.
     */
    public final String resolveActionSrc() {
        String actionSrc = "";
        switch (getType()) {
            case 0:
                actionSrc = "immersiveVideo";
                break;
            case 1:
            case 2:
                actionSrc = "themeTopic";
                break;
            default:
                break;
        }

        if (getPageType() == 1) {
            actionSrc = "fromDiscover";
        }

        if (pushMeta != null) {
            actionSrc = "fromPush";
        }

        return actionSrc;
    }

    @Override
    public LifecycleOwner getLifecycleOwner() {
        // Only an AppCompatActivity view is returned as the owner; any other view, or one already
        // collected, gives null.
        return this.viewRef.get() instanceof AppCompatActivity ? (LifecycleOwner) this.viewRef.get() : null;
    }

    public final void renderCards(List<Card> cards, int state) {

        // A failed load keeps the cards already shown and swaps only the trailing marker for 0,
        // for example turning [title, card, 2] into [title, card, 0]. With one entry or fewer, the
        // list is rebuilt instead, from the header and entry card plus marker 0.
        if (cards == null && state == 0 && dataList.size() > 1) {
            dataList.remove(dataList.size() - 1);
            dataList.add(0);
            VideoImmerseView view = viewRef.get();
            if (view == null) {
                return;
            }
            view.updateData(dataList);
            return;
        }
        dataList.clear();

        // A header is added for a non-empty title and also for page types 1 and 2 even when the
        // title is empty, in which case the header entry holds that empty or null title.
        if (!TextUtils.isEmpty(getTitle()) || getPageType() == 1
                || getPageType() == 2) {
            dataList.add(getTitle());
            headerCount = 1;
            // startIndex moves by headerCount here; starting from 0 with a header, it becomes 1,
            // which is the entry card's index.
            startIndex += headerCount;
        }

        if (card instanceof VideoLiveCard) {
            dataList.add(card);
        }

        if (cards != null) {
            for (Card item : cards) {
                // The entry card is already placed above, so a loaded card with the same id is
                // dropped; null items are dropped too, and if the entry card is null, no loaded
                // card is added at all.
                if (this.card != null && item != null && !TextUtils.equals(this.card.id, item.id)) {
                    dataList.add(item);
                    item.playType = "immersive";
                    item.newsFeedBackFobidden = true;
                    if (item instanceof VideoLiveCard) {
                        ((VideoLiveCard) item).actionSrc = resolveActionSrc();
                    }
                }
            }
        }

        // The state is always the last entry, and the error path above replaces exactly that
        // entry.
        dataList.add(state);
        VideoImmerseView view = viewRef.get();

        if (view == null) {
            return;
        }

        view.updateData(dataList);

        // Autoplay starts at most once per initialize and only when the entry at startIndex is a
        // VideoLiveCard; otherwise the flag stays set and a later render may start it.
        if (!autoPlayPending) {
            return;
        }

        if (startIndex >= dataList.size()) {
            return;
        }

        if (!(dataList.get(startIndex) instanceof VideoLiveCard)) {
            return;
        }
        autoPlayPending = false;
        view.playVideo(startIndex, (Card) dataList.get(startIndex));
    }

    /**
     * Skipped when the view has been collected.
     */
    public final void notifyChannelInfo(FetchNewsListResponse.ChannelInfo channelInfo) {
        VideoImmerseView view = viewRef.get();
        if (view == null) {
            return;
        }
        view.updateChannelInfo(channelInfo);
    }
}
