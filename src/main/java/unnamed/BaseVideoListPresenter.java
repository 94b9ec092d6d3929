/*
 * Drives a full-screen immersive video list. Use cases fetch cards, and applyCards stores them in
 * items, appending an Integer error code when one is given, then pushes them to a weakly held
 * view. On the first load it picks the start position from targetDocId. It also precaches the
 * video after a dismissed card and builds statistics events, adding push metadata when refreshData
 * carries a pushMeta. VideoLiveCard positions collected in cardPositions are later marked as
 * reported by onLoadStart on a background thread. Subclasses implement onDataLoaded, which
 * updateData feeds, and attachView must run before applyCards because applyCards dereferences
 * viewRef.
 */
package unnamed;

import android.content.ContentValues;
import android.text.TextUtils;

import com.wellatro.ad.data.AdvertisementCard;
import com.wellatro.news.data.card.Card;
import com.wellatro.news.data.message.PushMeta;
import com.wellatro.news.push.YdPushUtil;
import com.wellatro.news.ui.newslist.data.BaseVideoLiveCard;
import com.wellatro.news.ui.newslist.data.VideoLiveCard;
import com.wellatro.news.ui.newslist.newstructure.common.adapter.RefreshData;
import com.wellatro.video.model.IVideoData;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONObject;
import unnamed.StatisticsEvent.EventBuilder;

/**
 *
 * abstract presenter for video list
 */
public abstract class BaseVideoListPresenter implements CardListView {
    public static final String TAG = "ks2";
    /**
     * Origin code for the list, read by getSourceName and getCardWrapper; 1 and 3 have named
     * sources, and any other value falls back to the default.
     */
    public final int source;
    public final BaseCardInteractor dataUseCase;
    public final IncreaseRefCountUseCase refreshUseCase;
    public final ReleaseUseCase loadMoreUseCase;
    /**
     * Held weakly so the presenter does not keep the view alive; every view call first checks
     * get() for null.
     */
    public WeakReference<ItemClickListener> viewRef;
    /**
     * Mixed list: Card objects followed optionally by one Integer error code, so readers check
     * instanceof before casting.
     */
    public List<Object> items;
    public boolean firstLoad = true;
    /**
     * Doc id or ad id of the card to start on; empty means start at position 0.
     */
    public String targetDocId = "";
    public RefreshData refreshData;
    /**
     * Set once on the first load, and only if the start card is a VideoLiveCard; onLoadStart does
     * nothing while it is null.
     */
    public Card firstVideoCard;
    //是否需要上推push统计
    public boolean pushReportPending = true;
    //上报过的vcard
    public Set<VideoLiveCard> reportedCards = new HashSet<>();
    // 将要上报的卡片及其位置
    public Map<VideoLiveCard, Integer> cardPositions = new HashMap<>();

    public BaseVideoListPresenter(int source, IncreaseRefCountUseCase refreshUseCase, ReleaseUseCase loadMoreUseCase, BaseCardInteractor dataUseCase) {
        this.refreshUseCase = refreshUseCase;
        this.loadMoreUseCase = loadMoreUseCase;
        this.dataUseCase = dataUseCase;
        this.source = source;
    }

    public static String getTag() {
        return TAG;
    }

    @Override
    public void removeCardAt(int position) {
        // Out-of-range or missing positions are ignored rather than thrown.
        if (items == null || position < 0 || position >= items.size()) {
            return;
        }
        if (items.get(position) instanceof VideoLiveCard) {
            VideoLiveCard card = (VideoLiveCard) items.get(position);
            // Cards already in reportedCards are not queued again, so each card reaches
            // cardPositions with its latest position only until it is reported.
            if (reportedCards == null || reportedCards.contains(card)) {
                return;
            }
            cardPositions.put(card, position);
        }
    }

    @Override
    public void removeCard(Card card) {
        // indexOf returns -1 when the card is absent, which skips the previous-card step and makes
        // the loop below look at index 0.
        int position = items.indexOf(card);

        // Drops the cached URL of the video just before the dismissed card; for position 3 that is
        // items[2], if it is a VideoLiveCard.
        if (position >= 1) {
            if (position - 1 >= 0 && position - 1 < items.size() && items.get(position - 1) instanceof VideoLiveCard) {
                VideoCardUtils.removeCachedUrl(((VideoLiveCard) items.get(position - 1)).videoUrl);
            }
        }

        // 预缓存下一张卡片
        for (int i = 1; i < 1 + 1 && position + i < items.size(); i++) {
            if (items.get(position + i) instanceof VideoLiveCard) {
                VideoCardUtils.cacheVineVideo((Card) items.get(position + i));
            } else if (items.get(position + i) instanceof AdvertisementCard) {
                VideoCardUtils.cacheAdVideo((Card) items.get(position + i));
            }
        }
    }

    @Override
    public void onLoadStart() {
        // Runs off the calling thread; any exception in the body is logged and swallowed.
        ThreadUtil.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    if (firstVideoCard == null) {
                        return;
                    }
                    if (firstVideoCard instanceof VideoLiveCard) {
                        VideoLiveCard videoCard = (VideoLiveCard) firstVideoCard;
                        String impId = null;
                        JSONArray jsonArray = new JSONArray();
                        // Iterates a snapshot so puts into cardPositions during the loop do not
                        // change what is visited.
                        Map<VideoLiveCard, Integer> copyOfCardPositions = new HashMap<>(cardPositions);
                        int size = 0;
                        for (VideoLiveCard card : copyOfCardPositions.keySet()) {
                            // reportedCards makes this idempotent: a card counted once is skipped
                            // on every later call.
                            if (reportedCards.contains(card)) {
                                continue;
                            }
                            reportedCards.add(card);
                            int pos = copyOfCardPositions.get(card);
                            // impId is taken from the first unreported card seen; HashMap order
                            // makes which card that is unspecified.
                            if (TextUtils.isEmpty(impId)) {
                                impId = card.impId;
                            }
                            final JSONObject obj = new JSONObject();
                            obj.put("docid", card.id);
                            obj.put("pos", String.valueOf(pos));
                            obj.put("factor", card.factor);
                            obj.put("trans_info", JsonUtils.toJson2(card.transInfo));
                            jsonArray.put(obj);
                            size++;
                        }
                        // When every queued card was already reported, firstVideoCard is left
                        // untouched.
                        if (size == 0) {
                            return;
                        }
                        // Keeps an actionSrc set earlier, such as "fromPush" from applyCards, and
                        // only fills an empty one.
                        if (TextUtils.isEmpty(videoCard.actionSrc)) {
                            videoCard.actionSrc = "videoPlayer";
                        }
                        videoCard.playType = "full_screen_immersive";
                        videoCard.videoType = "micro";
                    }

                } catch (Exception e) {
                    LogUtils.errorWithThrowable(TAG, "", e);
                }

            }
        });
    }

    @Override
    public Card getCard(int position) {
        // Clamps rather than rejects: with 5 items, -3 becomes 0 and 9 becomes 4; items that are
        // neither video nor ad cards, such as the error code Integer, yield null.
        if (items == null) {
            return null;
        }
        if (position < 0) {
            position = 0;
        }
        if (position >= items.size()) {
            position = items.size() - 1;
        }
        Object object = items.get(position);
        if (object instanceof VideoLiveCard) {
            return (VideoLiveCard) object;
        } else if (object instanceof AdvertisementCard) {
            return (AdvertisementCard) object;
        } else {
            return null;
        }
    }

    /**
     * 视频来源
     */
    public String getSourceName() {
        // Source 3 gives "themeTopic", 1 gives "fromDiscover", and any other value gives
        // "videoPlayer"; applyCards uses this as actionSrc when there is no push.
        switch (getSource()) {
            case 3:
                return "themeTopic";
            case 1:
                return "fromDiscover";
            default:
                return "videoPlayer";
        }
    }

    public int findTargetPosition() {
        // A return of 0 means either a match at index 0 or no match at all; callers cannot tell
        // them apart.
        if (TextUtils.isEmpty(targetDocId)) {
            return 0;
        }

        for (int i = 0; i < items.size(); i++) {
            Object o = items.get(i);
            if (o instanceof VideoLiveCard) {
                VideoLiveCard card = (VideoLiveCard) o;
                // Video cards match on either id or docid, ignoring case, while ad cards below
                // match on id only.
                if (card.id.equalsIgnoreCase(targetDocId) || card.docid.equalsIgnoreCase(targetDocId)) {
                    return i;
                }
            } else if (o instanceof AdvertisementCard) {
                AdvertisementCard card = (AdvertisementCard) o;
                if (card.id.equalsIgnoreCase(targetDocId)) {
                    return i;
                }
            }
        }

        return 0;
    }

    @Override
    public int getSource() {
        return source;
    }

    @Override
    public void start() {
        // Re-arms the first-load path so the next applyCards picks the start position again.
        firstLoad = true;

        ItemClickListener view = viewRef == null ? null : viewRef.get();
        if (view != null) {
            // The loading indicator is shown only when nothing is on screen yet; a refresh over
            // existing items keeps them visible.
            if (items == null || items.isEmpty()) {
                view.showLoading();//显示loading条
            }
        }
    }

    @Override
    public void updateData() {
        if (dataUseCase != null) {
            dataUseCase.execute(new EmptyStateHolder2(), new ResultObserver<ItemListResult<Card>>() {
                @Override
                public void onNext(ItemListResult<Card> itemListResult) {
                    // Results go to the subclass's onDataLoaded, which decides how they reach
                    // applyCards.
                    onDataLoaded(itemListResult.items);
                }
            });
        }
    }

    public void attachView(ItemClickListener view) {
        viewRef = new WeakReference<>(view);
    }

    @Override
    public void setCards(List<Card> cards, int errorCode) {
        applyCards(cards, errorCode);
    }

    @Override
    public void clearCards() {
        if (refreshUseCase != null) {
            // The observer overrides nothing, so the result of this use case is ignored.
            refreshUseCase.execute(SingletonHolder.getInstance(), new ResultObserver<UseCaseResult>() {
            });
        }
    }

    @Override
    public RefreshData getRefreshData() {
        return refreshData;
    }

    @Override
    public void updateVideoData(IVideoData vData, int pos) {
        // Push-only event: without a card or a pushMeta nothing is sent; unlike onItemChanged it
        // fires on every call.
        if (vData == null || vData.getCard() == null) {
            return;
        }
        if (refreshData == null || refreshData.pushMeta == null) {
            return;
        }
        Card referenceCard = vData.getCard();
        // Event 3092 records the page position and the played card's id, plus the push fields
        // below.
        EventBuilder builder = new EventBuilder(3092);
        builder.setPage(pos);
        builder.setDocId(referenceCard.id);

        PushMeta pushMeta = refreshData.pushMeta;
        // Channel id is set only for theme pushes, using the push's rid.
        if (YdPushUtil.isThemePush(pushMeta)) {
            builder.setChannelFromId(pushMeta.rid);
        }
        ContentValues contentValues = new ContentValues();
        contentValues.put("PT", pushMeta.PT);
        contentValues.put("PID", pushMeta.pid);
        contentValues.put("log", pushMeta.log_meta);
        contentValues.put("rstype", pushMeta.rstype);
        contentValues.put("rtype", pushMeta.rtype);
        contentValues.put("rid", pushMeta.rid);
        contentValues.put("actionSrc", "push");
        builder.addParams(contentValues);

        builder.send();
    }

    public void applyCards(List<Card> list, int errorCode) {
        ItemClickListener view = viewRef.get();
        if (view == null) {
            return;
        }
        view.showContent();

        if (items == null) {
            items = new ArrayList<>();
        }
        // Replaces rather than appends: each call rebuilds items from scratch.
        items.clear();
        if (list == null || list.isEmpty()) {
            // An empty or null list leaves items holding only the error code, and the first-load
            // step is skipped.
            items.add(errorCode);
            view.updateData(items);
            return;
        }
        for (Card card : list) {
            card.playType = "full_screen_immersive";
            card.videoType = "micro";
            if (card instanceof BaseVideoLiveCard) {
                BaseVideoLiveCard videoCard = (BaseVideoLiveCard) card;
                // Every video card is tagged "fromPush" when opened from a push; otherwise it gets
                // the source name, for example "fromDiscover" for source 1.
                videoCard.actionSrc = refreshData != null
                        && refreshData.pushMeta != null ? "fromPush" : getSourceName();
            }
        }
        items.addAll(list);
        // -1 means no error code; any other value is appended after the cards, so for 3 cards and
        // code 5, items is [c0, c1, c2, 5].
        if (errorCode != -1) {
            items.add(errorCode);
        }
        view.updateData(items);
        if (this.firstLoad) {
            firstLoad = false;
            view.onRefresh();
            // The index is computed over items but applied to list; this works because items
            // begins with list in the same order.
            int targetPosition = findTargetPosition();
            view.setFirstPlayPosition(targetPosition);
            // firstVideoCard stays null when the start card is an ad, which leaves onLoadStart
            // inactive.
            if (firstVideoCard == null && list.get(targetPosition) instanceof VideoLiveCard) {
                firstVideoCard = list.get(targetPosition);
            }
        }
    }

    @Override
    public void onItemChanged(int position) {
        // Sends the push event at most once per presenter; the flag is cleared only after a
        // pushMeta is found, so calls before that keep it pending.
        if (!pushReportPending) {
            return;
        }
        if (refreshData == null || refreshData.pushMeta == null) {
            return;
        }
        pushReportPending = false;
        // Event 3093 uses the push's rid as the doc id, unlike 3092, which uses the card id.
        EventBuilder builder = new EventBuilder(3093);
        builder.setPage(position);
        PushMeta pushMeta = refreshData.pushMeta;
        builder.setDocId(pushMeta.rid);
        if (YdPushUtil.isThemePush(pushMeta)) {
            builder.setChannelFromId(pushMeta.rid);
        }
        ContentValues contentValues = new ContentValues();
        contentValues.put("PT", pushMeta.PT);
        contentValues.put("PID", pushMeta.pid);
        contentValues.put("log", pushMeta.log_meta);
        contentValues.put("rstype", pushMeta.rstype);
        contentValues.put("rtype", pushMeta.rtype);
        contentValues.put("rid", pushMeta.rid);
        contentValues.put("actionSrc", "push");
        builder.addParams(contentValues);

        builder.send();
    }

    @Override
    public EventBuilder getCardWrapper(Card card, int pageId) {
        EventBuilder eventBuilder = new EventBuilder(pageId);
        // 1. 置页面来源类型
        eventBuilder.setPage(140);

        if (card != null) {
            // 2. 置卡片ID及页面ID
            eventBuilder.setDocId(card.id);
            eventBuilder.setPageId(card.pageId);
        }
        // Channel and group fields are added only when refreshData has a channel.
        if (refreshData != null && refreshData.channel != null) {
            // 3.置当前频道ID及名称
            eventBuilder.setChannelFromId(refreshData.channel.fromId);
            eventBuilder.setChannelName(refreshData.channel.name);
            // 4.置频道组ID
            eventBuilder.setGroupFromId(refreshData.groupFromId);
        }
        // 5.置Reboot字段
        eventBuilder.addParam("Reboot", getSource() == 1);
        return eventBuilder;
    }

    public abstract void onDataLoaded(List<Card> item);

    @Override
    public void notifyDataChanged() {
        if (loadMoreUseCase != null) {
            // Runs the load-more use case with an ignoring observer, then disposes the data use
            // case so pending updateData results are dropped.
            loadMoreUseCase.execute(SingletonHolder.getInstance(), new ResultObserver<UseCaseResult>() {
            });
        }

        if (dataUseCase != null) {
            dataUseCase.dispose();
        }
    }
}
