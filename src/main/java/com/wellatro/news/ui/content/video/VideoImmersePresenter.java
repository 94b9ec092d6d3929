/*
 * Runs an immersive video page that opens from a single entry card: it turns that card into a
 * related-videos request, fills the list through the base class and preloads the videos after the
 * entry card after each render. initialize runs the base setup and then refreshData at once.
 * Exposed positions other than the current one are collected for the base class. Push plays, push
 * clicks and feedback events are reported through statistics, pingback and feedback calls.
 */
package com.wellatro.news.ui.content.video;

import android.content.ContentValues;
import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.wellatro.news.data.UserDataCache;
import com.wellatro.news.data.card.Card;
import com.wellatro.news.push.YdPushUtil;
import com.wellatro.news.ui.newslist.data.VideoLiveCard;
import com.wellatro.video.model.IVideoData;

import java.util.ArrayList;
import java.util.List;

import unnamed.PushNewsConfig;
import unnamed.PingbackReporter;
import unnamed.PagedUseCase;
import unnamed.VideoImmerseView;
import unnamed.ReleaseUseCase;
import unnamed.UserDataStore;
import unnamed.BaseListPresenter;
import unnamed.BaseCardInteractor;
import unnamed.IncreaseRefCountUseCase;
import unnamed.PagedItemList;
import unnamed.FeedbackApiTask;
import unnamed.CardRequestParams;
import unnamed.CardListener4;
import unnamed.StatisticsEvent;

public class VideoImmersePresenter extends VideoImmerseBasePresenter {

    /**
     * The entry card; createRequest dereferences it, so it must be non-null before a request is
     * built, and setCards preloads the videos that follow it.
     */
    public Card immersiveCard;

    public VideoImmersePresenter(@NonNull VideoImmerseView view,
                                 Card card,
                                 int pageType,
                                 BaseListPresenter<Card, CardRequestParams, PagedItemList<Card>> initLoader,
                                 PagedUseCase<Card, CardRequestParams, PagedItemList<Card>> refreshLoader,
                                 IncreaseRefCountUseCase createLoader,
                                 ReleaseUseCase destroyLoader,
                                 BaseCardInteractor updateLoader,
                                 String title,
                                 String sessionId) {

        super(view, pageType, initLoader, refreshLoader, createLoader, destroyLoader, updateLoader, sessionId);
        this.immersiveCard = card;
        // The card is marked for immersive playback with feedback disabled; a null card is
        // accepted here.
        if (this.immersiveCard != null) {
            this.immersiveCard.playType = "immersive";
            this.immersiveCard.newsFeedBackFobidden = true;
        }
        this.title = title;
        this.currentPosition = 0;
    }

    @Override
    public void initialize() {
        super.initialize();
        refreshData();
    }

    @Override
    public void onLoadSuccess(List<Card> cards) {
        // Each result resets the selection count and clears the selected positions, and
        // onMoreLoaded routes here too, so a later page also restarts the tally from zero.
        selectedCount = 0;
        if (selectedPositions == null) {
            selectedPositions = new ArrayList<Integer>();
        }

        // cards must be non-null, since the loop reads it directly; only VideoLiveCard items get
        // the immersive play type.
        for (Card c : cards) {
            if (c instanceof VideoLiveCard) {
                ((VideoLiveCard) c).playType = "immersive";
            }
        }

        selectedPositions.clear();
        setCards(cards, 2);

    }

    @Override
    public void onMoreLoaded(List<Card> cardList) {
        onLoadSuccess(cardList);
    }

    @Override
    public void onLoadError(Throwable e) {
        // A null list with state 0 marks the load as failed.
        setCards((List<Card>) null, 0);
    }

    @Override
    public CardRequestParams createRequest() {
        CardRequestParams request = new CardRequestParams(
                immersiveCard.id,
                immersiveCard instanceof VideoLiveCard ? ((VideoLiveCard) immersiveCard).srcDocId : null,
                immersiveCard instanceof VideoLiveCard && ((VideoLiveCard) immersiveCard).isFromHot,
                "immersiveVideo",
                immersiveCard,
                getChannel().id,
                getChannel().fromId,
                getGroupId());

        // A session id is built once and stored, so later requests reuse it.
        if (TextUtils.isEmpty(sessionId)) {
            sessionId = buildSessionId();
        }

        // Theme fields are filled only when getEntryType() returns 1 or 2. Otherwise both are empty
        // strings.
        boolean inThemeFlag = getEntryType() == 2 || getEntryType() == 1;

        String inTheme = inThemeFlag ? "theme" : "";
        String inFromId = inThemeFlag ? getChannel().fromId : "";

        // The source doc id is taken only from a VideoLiveCard entry card and is null otherwise.
        request.item = new CardListener4(immersiveCard instanceof VideoLiveCard ? ((VideoLiveCard) immersiveCard).srcDocId : null, immersiveCard.id, immersiveCard.cType, immersiveCard.videoType,
                sessionId, "immersive", false, inTheme, inFromId, "immersive", "", sourceTag);

        // Push data switches the request source to push.
        if (pushMeta != null) {
            request.item.setSource("push");
        }

        return request;
    }

    @Override
    public void recordExposure(int pos) {
        // pos is the list index; the current position and non-card entries are never counted, and
        // each position is counted once. Nothing is recorded before the first load creates
        // selectedPositions, and an index outside the list throws.
        if (pos != currentPosition && dataList.get(pos) instanceof Card) {
            if (selectedPositions != null && !selectedPositions.contains(pos)) {
                selectedCount++;
                selectedPositions.add(pos);
            }
        }
    }

    @Override
    public void reportPushPlay(IVideoData videoData, int pos) {
        Card card;
        StatisticsEvent.EventBuilder builder;
        if (videoData == null || videoData.getCard() == null || pushMeta == null) {
            return;
        }
        card = videoData.getCard();
        // Event 3092 uses the played card's id as doc id, whereas event 3093 in reportPushClick
        // uses the push rid.
        builder = new StatisticsEvent.EventBuilder(3092);
        builder.setPosition(pos);
        builder.setDocId(card.id);

        // The push id is set only for theme pushes.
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
    public void reportEvent(String docId, int correlationId) {
        // correlationId 0 sends a click feedback, 1 sends a play pingback, and any other value
        // sends nothing.
        if (correlationId == 0) {
            new FeedbackApiTask(null).sendFeedback(docId,
                    "EVENT_CLICK", PushNewsConfig.getNetworkLabel());
            return;
        }

        if (correlationId == 1) {
            UserDataCache userDataCache = UserDataStore.getInstance().getUserDataCache();
            // 0 is sent as the user id when no user data is cached.
            long userId = userDataCache != null ? userDataCache.userid : 0L;
            new PingbackReporter().reportEvent(docId, "" + userId, "play", "homepage_feeds");
        }
    }

    @Override
    public int getType() {
        return 0;
    }

    @Override
    public void setCards(List<Card> cards, int dataType) {
        // Preloading comes after the base rebuild, so it works on the list just rendered.
        super.setCards(cards, dataType);
        preloadFollowing(immersiveCard);
    }

    @Override
    public void pause() {
    }

    @Override
    public void resume() {
    }
}
