/*
 * Base presenter for an immersive video list. It holds the shown list, loads cards through
 * injected use cases and collects exposure data. dataList holds Card objects followed by one
 * Integer, the hasMore flag appended by setCards, and readers check for Card before casting.
 * initialize runs initialLoader with the subclass's request, and refreshData runs moreLoader with
 * a request built from lastCard. Both pass results through createLoadCallback to the abstract
 * onLoadSuccess. updateData sends dataSource results to onMoreLoaded, and destroy releases through
 * destroyExecutor and disposes dataSource.
 */
package com.wellatro.news.ui.content.video;

import android.arch.lifecycle.LifecycleOwner;
import android.support.annotation.NonNull;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;

import com.wellatro.news.data.Channel;
import com.wellatro.news.data.HipuAccount;
import com.wellatro.news.data.card.Card;
import com.wellatro.news.data.message.PushMeta;
import com.wellatro.news.ui.newslist.data.BaseVideoLiveCard;
import com.wellatro.news.ui.newslist.data.VideoLiveCard;
import com.wellatro.thor.presentation.RefreshView;
import com.wellatro.video.model.IVideoData;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;
import org.json.JSONObject;

import unnamed.BaseListPresenter;
import unnamed.CardRequestParams;
import unnamed.ChannelManager;
import unnamed.CountEvent;
import unnamed.EmptyStateHolder2;
import unnamed.IncreaseRefCountUseCase;
import unnamed.ItemListResult;
import unnamed.JsonUtils;
import unnamed.PagedItemList;
import unnamed.PagedUseCase;
import unnamed.ReleaseUseCase;
import unnamed.ResultObserver;
import unnamed.SingletonHolder;
import unnamed.ThreadUtil;
import unnamed.UseCaseResult;
import unnamed.UserDataStore;
import unnamed.VideoCardUtils;
import unnamed.VideoImmerseView;
import unnamed.CardListener4;
import unnamed.BaseCardInteractor;

public abstract class VideoImmerseBasePresenter implements VideoImmerseContract.Presenter {
    /**
     * Held weakly, so every use calls get() and checks for null before touching the view.
     */
    public final WeakReference<VideoImmerseView> viewRef;
    public final int type;
    public List<Object> dataList;
    public BaseListPresenter<Card, CardRequestParams, PagedItemList<Card>> initialLoader;
    public PagedUseCase<Card, CardRequestParams, PagedItemList<Card>> moreLoader;
    public String channelId;
    public String fromId;
    public String groupId;
    public String title;
    public int currentPosition;
    /**
     * Empty until the first successful load. The load callback treats an empty value as "not built
     * yet".
     */
    public String sessionId = "";
    public int disableSubscribe = 3;
    public PushMeta pushMeta;
    public final IncreaseRefCountUseCase createExecutor;
    public final ReleaseUseCase destroyExecutor;
    public final BaseCardInteractor dataSource;
    /**
     * Subtracted from list positions to get the real positions stored for exposure reporting. It
     * starts at 0.
     */
    public int offset;
    public String lastCardId;
    public Collection<Integer> reportedPositions;
    /**
     * Real positions recorded by recordExposure. While this is null, nothing is recorded and
     * reportExposures returns early.
     */
    public ArrayList<Integer> selectedPositions;
    public int selectedCount;
    /**
     * The last card of the most recent non-empty batch given to setCards. buildRequest bases the
     * next page request on it.
     */
    public Card lastCard;
    public String sourceTag;

    public VideoImmerseBasePresenter(
            @NonNull VideoImmerseView view, int type,
            BaseListPresenter<Card, CardRequestParams, PagedItemList<Card>> initialLoader,
            PagedUseCase<Card, CardRequestParams, PagedItemList<Card>> moreLoader,
            IncreaseRefCountUseCase createExecutor, ReleaseUseCase destroyExecutor,
            BaseCardInteractor dataSource, String sourceTag) {
        this.viewRef = new WeakReference<>(view);
        this.dataList = new ArrayList<>();
        this.type = type;
        this.initialLoader = initialLoader;
        this.moreLoader = moreLoader;
        this.createExecutor = createExecutor;
        this.destroyExecutor = destroyExecutor;
        this.dataSource = dataSource;
        this.offset = 0;
        this.sourceTag = sourceTag;
    }

    public void setChannelInfo(String channelId, String fromId, int disableSubscribe, String groupId) {
        this.channelId = channelId;
        this.fromId = fromId;
        this.disableSubscribe = disableSubscribe;
        this.groupId = groupId;
    }

    @Override
    public void create() {
        createExecutor.execute(SingletonHolder.getInstance(), new ResultObserver<UseCaseResult>() {
        });
    }

    @Override
    public void destroy() {
        destroyExecutor.execute(SingletonHolder.getInstance(), new ResultObserver<UseCaseResult>() {
        });
        dataSource.dispose();
    }

    /**
     * For example, userId 42, time 12345 and lastCardId "abc" give "42_12345_abc". With no account
     * or a userId of 0, the id starts with the time alone.
     */
    public String buildSessionId() {
        HipuAccount account = UserDataStore.getInstance().getAccount();
        String sessionId = (account != null && account.userId > 0 ? account.userId + "_" : "")
                + System.currentTimeMillis();
        if (!TextUtils.isEmpty(lastCardId)) {
            sessionId = sessionId + "_" + lastCardId;
        }
        return sessionId;
    }

    /**
     * getType() 0 maps to "immersiveVideo", 1 or 2 to "themeTopic", and anything else to "". An
     * entry type of 1 replaces the result with "fromDiscover".
     */
    public final String getActionSource() {
        String source = "";
        switch (getType()) {
            case 0:
                source = "immersiveVideo";
                break;
            case 1:
            case 2:
                source = "themeTopic";
                break;
        }
        return 1 == getEntryType() ? "fromDiscover" : source;
    }

    // Preloads the video cards directly following the given card, stopping at the first non-video item
    @Override
    public void preloadFollowing(Card current) {
        // indexOf returns -1 when the card is absent, so preloading then starts at index 0. With
        // the card at 3, positions 4 and 5 are tried, and the loop stops early at the first entry
        // that is not a VideoLiveCard, such as the trailing flag.
        int beginPos = dataList.indexOf(current) + 1;
        int limit = 2;
        for (int pos = beginPos; pos < dataList.size() && pos < beginPos + limit
                && dataList.get(pos) instanceof VideoLiveCard; pos++) {
            VideoCardUtils.cacheVideoPreload((Card) dataList.get(pos));
        }
    }

    @Override
    public void recordExposure(int position) {
        // With offset 1, position 5 is stored as 4. The visible position is skipped, and each real
        // position is added only once.
        int realpos = position - offset;
        if (position != currentPosition) {
            if (dataList.get(position) instanceof Card && selectedPositions != null && !selectedPositions.contains(realpos)) {
                selectedCount++;
                selectedPositions.add(realpos);
            }
        }
    }

    @Override
    public void reportExposures() {
        // Runs on a background thread. Any exception during the pass is caught and printed.
        ThreadUtil.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    if (dataList == null) {
                        return;
                    }
                    JSONArray articles = new JSONArray();
                    // Created lazily and kept across calls, so a position marked as reported is
                    // never added again.
                    if (reportedPositions == null) {
                        reportedPositions = new HashSet<>();
                    }
                    if (selectedPositions == null) {
                        return;
                    }
                    String imp_data_id = null;
                    int reportedCount = 0;
                    for (int i = 0; i < selectedPositions.size(); i++) {
                        int realPos = selectedPositions.get(i);
                        int pos = realPos + offset;
                        // An out-of-range position ends the whole pass rather than skipping just
                        // that entry.
                        if (realPos < 0 || realPos >= dataList.size()) {
                            return;
                        }
                        if (dataList.get(pos) instanceof Card && !reportedPositions.contains(realPos)) {
                            Card card = (Card) dataList.get(pos);
                            // The impression id comes from the first unreported card met in this
                            // pass.
                            if (TextUtils.isEmpty(imp_data_id)) {
                                imp_data_id = card.impId;
                            }
                            // Only VideoLiveCard entries become article objects. For example, real
                            // position 4 gives "pos": "4".
                            if (card instanceof VideoLiveCard) {
                                JSONObject article = new JSONObject();
                                article.put("docid", card.id);
                                article.put("pos", String.valueOf(realPos));
                                article.put("factor", card.factor);
                                article.put("trans_info", JsonUtils.toJson2(card.transInfo));
                                articles.put(article);
                                reportedCount++;
                                reportedPositions.add(realPos);
                            }
                        }
                    }
                    if (reportedCount <= 0) {
                        return;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    public void reportPushPlay(IVideoData videoData, int second) {
    }

    @Override
    public void reportEvent(String event_name, int seconds) {
    }

    public void setCards(List<Card> cards, int hasMore) {
        // With a null batch, hasMore 0 and more than one entry, the current cards are kept, the
        // trailing flag is replaced by 0, and CountEvent(0) is posted once the view is present.
        if (cards == null && hasMore == 0 && dataList.size() > 1) {
            dataList.remove(dataList.size() - 1);
            dataList.add(0);
            VideoImmerseView view = viewRef.get();
            if (view != null) {
                view.updateData(dataList);
                EventBus.getDefault().post(new CountEvent(0));
            }
            return;
        }
        // Otherwise the list is replaced with the new cards followed by the hasMore flag.
        this.dataList.clear();
        if (cards != null) {
            for (Card card : cards) {
                // Every card has feedback turned off, and video cards are given this screen's
                // action source.
                card.newsFeedBackFobidden = true;
                if (card instanceof BaseVideoLiveCard) {
                    BaseVideoLiveCard c = (BaseVideoLiveCard) card;
                    c.actionSrc = getActionSource();
                }
            }
            dataList.addAll(cards);

            // An empty batch leaves lastCard at its previous value, so the next request continues
            // from the older card.
            if (!cards.isEmpty()) {
                lastCard = cards.get(cards.size() - 1);
            }
        }

        dataList.add(hasMore);

        VideoImmerseView view = viewRef.get();
        if (view != null) {
            view.updateData(dataList);
        }
    }

    public abstract void onLoadSuccess(List<Card> cards);

    public abstract void onLoadError(Throwable error);

    public abstract void onMoreLoaded(List<Card> cards);

    @Override
    public List<Object> getDataList() {
        return dataList;
    }

    public int getEntryType() {
        return type;
    }

    @Override
    public String getGroupId() {
        return groupId;
    }

    @Override
    public Channel getChannel() {
        // If the manager has no channel for fromId, a new one is built from the stored ids. In
        // both cases disableSubscribe, which defaults to 3, is written onto the returned channel.
        Channel channel = ChannelManager.getInstance().getChannel(fromId);
        if (channel == null) {
            channel = new Channel();
            channel.id = channelId;
            channel.fromId = fromId;
        }
        channel.disableSubscribe = disableSubscribe;
        return channel;
    }

    @Override
    public LifecycleOwner getLifecycleOwner() {
        // Only a view that is an AppCompatActivity yields a lifecycle owner; any other view, or a
        // cleared reference, yields null.
        if (viewRef.get() instanceof AppCompatActivity) {
            return (LifecycleOwner) viewRef.get();
        } else {
            return null;
        }
    }

    @Override
    public String getTitle() {
        return title;
    }

    @Override
    public void clickRefresh() {
    }

    @Override
    public void initialize() {
        CardRequestParams params = createRequest();
        initialLoader.execute(params, createLoadCallback());
    }

    public abstract CardRequestParams createRequest();

    /**
     * Shared by initialize and refreshData, so initial and follow-up loads both go to
     * onLoadSuccess, and errors go to onLoadError.
     */
    public final ResultObserver<PagedItemList<Card>> createLoadCallback() {
        return new ResultObserver<PagedItemList<Card>>() {
            @Override
            public void onNext(PagedItemList<Card> result) {
                // Shared by initialize and refreshData. The session id is built only once, on the
                // first success, from the item at currentPosition. If that batch is shorter, the
                // id is built without a card id.
                onLoadSuccess(result.items);
                if (TextUtils.isEmpty(sessionId)) {
                    if (currentPosition >= 0 && currentPosition < result.items.size()) {
                        lastCardId = result.items.get(currentPosition).id;
                    }
                    sessionId = buildSessionId();
                }
            }

            @Override
            public void onError(Throwable error) {
                VideoImmerseBasePresenter.this.onLoadError(error);
            }
        };
    }

    @Override
    public void updateData() {
        dataSource.execute(new EmptyStateHolder2(), new ResultObserver<ItemListResult<Card>>() {
            @Override
            public void onNext(ItemListResult<Card> result) {
                onMoreLoaded(result.items);
            }
        });
    }

    @Override
    public Card getCardAt(int position) {
        // Returns null for a null list, an out-of-range position or a non-Card entry such as the
        // trailing hasMore flag.
        if (dataList != null) {
            if (position >= 0 && position < dataList.size() && dataList.get(position) instanceof Card) {
                return (Card) dataList.get(position);
            }
        }
        return null;
    }

    @Override
    public void bindRefreshViewToPresenter(RefreshView<Card> lrefreshListView) {
    }


    @Override
    public void refreshData() {
        // buildRequest gives null when lastCard is not a VideoLiveCard, and that null is passed to
        // moreLoader unchanged.
        moreLoader.execute(buildRequest(), createLoadCallback());
    }

    public final CardRequestParams buildRequest() {
        if (lastCard instanceof VideoLiveCard) {
            // Entry types 1 and 2 count as theme entries: the request gets the label "theme" and
            // the channel's fromId as topic id. Other types send empty strings, and a non-null
            // pushMeta sets the source to "push".
            boolean isTheme = getEntryType() == 2 || getEntryType() == 1;
            String topicLabel = isTheme ? "theme" : "";
            String topicId = isTheme ? getChannel().fromId : "";
            CardListener4 requestInfo = new CardListener4(((VideoLiveCard)lastCard).srcDocId, lastCard.id, lastCard.cType, lastCard.videoType,
                    sessionId, "immersive", false, topicLabel, topicId, "immersive", "", sourceTag);
            if (pushMeta != null) {
                requestInfo.setSource("push");
            }
            return new CardRequestParams(requestInfo, channelId, fromId, groupId);
        }
        return null;
    }

    @Override
    public void reportPushClick(int action) {

    }
}
