/*
 * Handles a video channel's card list on top of the shared normal-channel presenter. It picks a
 * list type from the channel's group, and it listens on the main thread for RecommendVideoEvent.
 * On such an event it asks the server for a recommended small video and splices that card in after
 * the card the user was watching. The fragment must be attached through attachListener so the base
 * class gets its callback.
 */
package com.wellatro.news.ui.newslist.newstructure.channel.normal.presentation.video;

import com.wellatro.news.data.card.Card;
import com.wellatro.news.ui.newslist.data.VideoLiveCard;
import com.wellatro.news.ui.newslist.newstructure.channel.ChannelData;
import com.wellatro.news.ui.newslist.newstructure.channel.normal.presentation.BaseNormalChannelPresenter;
import com.wellatro.news.ui.newslist.newstructure.channel.normal.presentation.INormalChannelPresenter;
import com.wellatro.news.ui.newslist.newstructure.channel.normal.presentation.NormalRefreshPresenter;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import unnamed.CardParser3;
import unnamed.ChannelConfigRepository;
import unnamed.IncreaseRefCountUseCase;
import unnamed.ListenerStack;
import unnamed.NewsApiRequests;
import unnamed.NotifyListUpdateUseCase;
import unnamed.NotifyListUpdateUseCase2;
import unnamed.RecommendVideoEvent;
import unnamed.ReleaseUseCase;
import unnamed.VideoChannelFragment;

public class VideoChannelPresenter extends BaseNormalChannelPresenter {
    public VideoChannelPresenter(ChannelData channelData,
                                 NotifyListUpdateUseCase notifyListUpdateUseCase,
                                 IncreaseRefCountUseCase increaseRefCountUseCase,
                                 ReleaseUseCase desReferenceUseCase,
                                 ChannelConfigRepository channelRepository,
                                 NotifyListUpdateUseCase2 updateUseCase2,
                                 NormalRefreshPresenter dataOperator) {
        super(channelData, notifyListUpdateUseCase, increaseRefCountUseCase, desReferenceUseCase, channelRepository,
                updateUseCase2, dataOperator);
    }

    /**
     * Returns 1 when the channel's group from id is "g181" and 2 for every other group, including
     * a null groupFromId, because the literal is the receiver of equals.
     */
    public int getListType() {
        if ("g181".equals(channelData.groupFromId)) {
            return 1;
        } else {
            return 2;
        }
    }

    /**
     * Runs on the main thread because of ThreadMode.MAIN, and does nothing unless the fragment is
     * visible to the user, so no request goes out for a hidden channel.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onVideoInsert(final RecommendVideoEvent event) {
        if (!view.isVisibleToUser()) {
            return;
        }
        // The event's data is cast to Card twice: once here for its id, and once in the callback
        // as the anchor after which the new card is inserted.
        NewsApiRequests.fetchRecommendSmallVideo(((Card) event.getData()).id, new NewsApiRequests.JsonCallback() {
            @Override
            public void onResult(int statusCode, JSONObject json) {
                try {
                    // A response without a "result" key makes getJSONArray throw, which the catch
                    // below absorbs; an empty array returns early with no change to the list.
                    JSONArray result = json.getJSONArray("result");
                    if (result == null || result.length() <= 0) {
                        return;
                    }
                    // Only the first element of the result array is parsed; any further
                    // recommendations in the response are ignored.
                    Card videoCard = CardParser3.parseCard(result.optJSONObject(0));
                    if (videoCard instanceof VideoLiveCard) {
                        // For the "u13746" channel the parsed card is stamped with that same
                        // channel from id; cards for other channels keep whatever the parser set.
                        if ("u13746".equals(channelData.channel.fromId)) {
                            videoCard.channelFromId = "u13746";
                        }
                        ((VideoLiveCard) videoCard).isRecommended = true;
                        // Only a VideoLiveCard is inserted after the watched card and the list
                        // refreshed; other card types are dropped silently.
                        ListenerStack.getInstance().current().insertCards((Card) event.getData(), videoCard);
                        updateData();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            // A failed request is ignored, so the list stays as it was and no error reaches the
            // view.
            @Override
            public void onFailure(int statusCode, String msg) {
            }
        });
    }

    /**
     * The fragment is cast to NormalChannelCallback, so the VideoChannelFragment passed in must
     * implement that interface or this throws ClassCastException.
     */
    public void attachListener(VideoChannelFragment view) {
        setCallback((INormalChannelPresenter.NormalChannelCallback) view);
    }
}
