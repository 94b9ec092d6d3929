/*
 * Runs an immersive video page for a topic: setTopicData supplies the topic's cards, related cards
 * and starting position, and createRequest sends them. Each load rebuilds dataList as an optional
 * title header, the cards and a trailing Integer state. offset records whether the header is
 * present, and getCurrentIndex adds it to currentPosition to find the card to play. The first
 * successful load after initialize preloads the following videos and starts playback.
 */
package com.wellatro.news.ui.content.video;

import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.wellatro.news.data.Channel;
import com.wellatro.news.data.card.Card;

import java.util.ArrayList;
import java.util.List;

import unnamed.PagedUseCase;
import unnamed.VideoImmerseView;
import unnamed.ReleaseUseCase;
import unnamed.BaseListPresenter;
import unnamed.BaseCardInteractor;
import unnamed.IncreaseRefCountUseCase;
import unnamed.PagedItemList;
import unnamed.CardRequestParams;
import unnamed.LogUtils3;

public class VideoImmerseTopicPresenter extends VideoImmerseBasePresenter {
    public static final String TAG = "VideoImmerseTopicPresenter";
    public ArrayList<Card> cards;
    public ArrayList<Card> relatedCards;
    /**
     * Set by initialize and cleared when the first successful load starts playback.
     */
    public boolean autoPlayPending = true;

    public VideoImmerseTopicPresenter(@NonNull VideoImmerseView view,
                                      int pageType,
                                      BaseListPresenter<Card, CardRequestParams, PagedItemList<Card>> initLoader,
                                      PagedUseCase<Card, CardRequestParams, PagedItemList<Card>> refreshLoader,
                                      IncreaseRefCountUseCase createLoader,
                                      ReleaseUseCase destroyLoader,
                                      BaseCardInteractor updateLoader,
                                      String title,
                                      String sessionId) {
        super(view, pageType, initLoader, refreshLoader, createLoader, destroyLoader, updateLoader, sessionId);
        this.title = title;
    }

    @Override
    public void initialize() {
        autoPlayPending = true;
        super.initialize();
    }

    @Override
    public void onLoadSuccess(List<Card> cards) {
        selectedCount = 0;
        if (selectedPositions == null) {
            selectedPositions = new ArrayList<Integer>();
        }
        selectedPositions.clear();
        // cards and each item in it must be non-null here.
        for (Card item : cards) {
            item.playType = "immersive";
        }
        // currentPosition counts cards only, so it is checked without the offset, which is
        // recomputed only inside the call below.
        currentPosition = currentPosition >= 0 && currentPosition < cards.size() ? currentPosition : 0;
        // Example: currentPosition 5 with three loaded cards falls back to 0, and with a title
        // header getCurrentIndex then gives 1.
        setCards(cards, 2);
        // When no cards are loaded, the index lands on the trailing Integer state, so nothing
        // plays and autoPlayPending stays set.
        if (autoPlayPending && dataList.get(getCurrentIndex()) instanceof Card) {
            autoPlayPending = false;
            preloadFollowing((Card) dataList.get(getCurrentIndex()));
            VideoImmerseView view = viewRef.get();
            if (view == null) {
                return;
            }
            view.playVideo(getCurrentIndex(), (Card) dataList.get(getCurrentIndex()));
        }
    }

    @Override
    public void onMoreLoaded(List<Card> cardList) {
        // A later page rebuilds dataList from cardList alone and never triggers autoplay.
        setCards(cardList, 2);
    }

    @Override
    public void onLoadError(Throwable e) {
        LogUtils3.errorWithThrowable(TAG, "卡片数据错误", e);
        setCards((List<Card>) null, 0);
    }

    @Override
    public CardRequestParams createRequest() {
        // Uses the lists setTopicData stored; they are null until it is called.
        return new CardRequestParams(relatedCards, cards, "themeTopic");
    }

    @Override
    public int getType() {
        return 1;
    }

    /**
     * Call before initialize, since createRequest and the autoplay position read these values.
     */
    public void setTopicData(ArrayList<Card> cards, ArrayList<Card> relatedCards, int pos) {
        this.cards = cards;
        this.relatedCards = relatedCards;
        this.currentPosition = pos;
    }

    @Override
    public Channel getChannel() {
        Channel channel = super.getChannel();
        // The channel the base class returns, with its type set to theme.
        channel.type = "theme";
        return channel;
    }

    @Override
    public void setCards(List<Card> cards, int dataType) {
        int s = 0;
        // A failed load with more than one entry shown keeps the list and replaces only the
        // trailing marker with 0; with one entry or fewer, it falls through and rebuilds the list
        // as the title header plus marker 0.
        if (cards == null && dataType == 0) {
            if (dataList.size() > 1) {
                dataList.remove(dataList.size() - 1);
                dataList.add(0);
                VideoImmerseView view = viewRef.get();
                if (view == null) {
                    return;
                }
                view.updateData(dataList);
                return;
            }
        }
        dataList.clear();
        if (!TextUtils.isEmpty(getTitle())) {
            dataList.add(getTitle());
            s++;
        }
        // offset is 1 with a title header and 0 without; getCurrentIndex depends on it.
        this.offset = s;
        if (cards != null) {
            for (Card item : cards) {
                item.newsFeedBackFobidden = true;
            }
            dataList.addAll(cards);
            if (!cards.isEmpty()) {
                // lastCard changes only for a non-empty list, so an empty or failed load keeps the
                // previous value.
                this.lastCard = cards.get(cards.size() - 1);
            }
        }

        dataList.add(dataType);
        VideoImmerseView view = viewRef.get();
        if (view == null) {
            return;
        }

        view.updateData(dataList);
    }

    public final int getCurrentIndex() {
        // Example: currentPosition 2 with a title header gives list index 3.
        return currentPosition + offset;
    }

    @Override
    public void pause() {
    }

    @Override
    public void resume() {
    }
}
