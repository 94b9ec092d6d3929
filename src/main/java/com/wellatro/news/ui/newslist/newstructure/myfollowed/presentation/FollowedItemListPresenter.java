/*
 * Drives a paged list of followed items. Loading goes to FollowedItemListRefreshPresenter with a
 * request built from interestId, and this class registers as that presenter's completion listener
 * so that failures reach the fragment. It also follows and unfollows channels through
 * ChannelManager in group "g181". Each follow or unfollow posts a FollowStateEvent before the call
 * and another from the callback; on success it also posts a NamedValueEvent and a NamedEntry. Once
 * an unfollow finishes, it sets SessionState audio mode, and the next updateData uses that flag to
 * reload the list.
 */
package com.wellatro.news.ui.newslist.newstructure.myfollowed.presentation;

import android.arch.lifecycle.LifecycleOwner;

import com.wellatro.news.data.Channel;
import com.wellatro.news.data.card.Card;
import com.wellatro.news.ui.newslist.data.WeMediaCard;
import com.wellatro.thor.presentation.IRefreshPagePresenter;
import com.wellatro.thor.presentation.RefreshPresenter;
import com.wellatro.thor.presentation.RefreshView;

import java.util.concurrent.atomic.AtomicBoolean;

import org.greenrobot.eventbus.EventBus;

import unnamed.ChannelManager;
import unnamed.FollowStateEvent;
import unnamed.FollowedItemListFragment;
import unnamed.FollowedItemListRequest;
import unnamed.NamedEntry;
import unnamed.NamedValueEvent;
import unnamed.PagedItemList;
import unnamed.SessionState;

public class FollowedItemListPresenter implements IRefreshPagePresenter<Card>,
        RefreshPresenter.OnRefreshCompleteListener<Card, PagedItemList<Card>> {
    public final FollowedItemListRefreshPresenter refreshPresenter;
    public final String interestId;

    public FollowedItemListPresenter(FollowedItemListRefreshPresenter followedItemListRefreshPresenter, String interestId) {
        new AtomicBoolean(false);
        this.refreshPresenter = followedItemListRefreshPresenter;
        this.interestId = interestId;
        // From here on, every refresh this presenter runs reports back through onRefreshSuccess
        // and onRefreshFail.
        followedItemListRefreshPresenter.addOnRefreshCompleteListener(this);
    }

    @Override
    public void bindRefreshViewToPresenter(RefreshView<Card> view) {
        refreshPresenter.setView(view);
    }

    /**
     * Until this is called, onRefreshFail notifies nobody and getLifecycleOwner returns null.
     */
    public void setLifecycleOwner(FollowedItemListFragment lifecycleOwner) {
        this.lifecycleOwner = lifecycleOwner;
    }

    public String getInterestId() {
        return interestId;
    }

    public void refreshWithoutPull() {
        refreshPresenter.refreshWithoutPullAnimation(buildRequest());
    }

    public FollowedItemListFragment lifecycleOwner;

    @Override
    public LifecycleOwner getLifecycleOwner() {
        return lifecycleOwner;
    }

    @Override
    public void create() {

    }

    @Override
    public void resume() {

    }

    @Override
    public void pause() {

    }

    @Override
    public void destroy() {
    }

    @Override
    public void initialize() {
        // This is the first load, shown with the loading animation. A fresh request is built for
        // it from interestId.
        refreshPresenter.refreshWithLoadingAnimation(buildRequest());
    }

    @Override
    public void updateData() {
        // The list reloads only while SessionState reports audio mode, which the unfollow callback
        // in followChannelIfFound turns on.
        if (SessionState.isAudioMode()) {
            refreshWithoutPull();
        }
    }

    @Override
    public void clickRefresh() {
    }

    @Override
    public void onRefreshSuccess(PagedItemList<Card> listContent) {

    }

    @Override
    public void onRefreshFail(Throwable throwable) {
        if (lifecycleOwner != null) {
            lifecycleOwner.onRefreshFailed();
        }
    }


    /**
     * This checks for a null card and a null channel before calling followChannel, which reads
     * mChannel without a check.
     */
    public void followWeMedia(WeMediaCard weMediaCard, final String weMediaToFollowFromId, final String name) {
        if (weMediaCard != null && weMediaCard.mChannel != null) {
            followChannel(weMediaCard, weMediaToFollowFromId, name);
        }
    }

    /**
     * Looks the card's channel up by fromId in group "g181". Only if it is already followed does
     * it remove that channel; otherwise nothing is posted.
     */
    public void followChannelIfFound(WeMediaCard weMediaCard, final String weMediaToFollowFromId, final String name) {
        if (weMediaCard == null) {
            return;
        }
        final Channel channel = weMediaCard.mChannel;
        if (channel == null) {
            return;
        }
        final Channel followed = ChannelManager.getInstance().getChannelByFromId(channel.fromId, "g181");
        if (followed != null) {
            // This event, posted before the removal, has true as its second argument; the one
            // posted from the callback has false.
            EventBus.getDefault().post(new FollowStateEvent(weMediaToFollowFromId, true, true));
            ChannelManager.getInstance().removeChannel(followed, new ChannelManager.ChannelOperationListener() {
                @Override
                public void onResult(int code) {
                    boolean isPostFail = false;
                    // Result code 0 counts as success and posts NamedValueEvent with 1 and a
                    // NamedEntry with false. Any other code only marks the final event as failed.
                    // Audio mode is set in both cases.
                    if (code == 0) {
                        EventBus.getDefault().post(new NamedValueEvent(name, 1));
                        EventBus.getDefault().post(new NamedEntry(followed.fromId, followed.name, false));
                    } else {
                        isPostFail = true;
                    }
                    EventBus.getDefault().post(new FollowStateEvent(weMediaToFollowFromId, false, isPostFail, true));
                    SessionState.setAudioMode(true);
                }
            });
        }
    }

    public final FollowedItemListRequest buildRequest() {
        return new FollowedItemListRequest(interestId);
    }

    /**
     * Callers must make sure mChannel is not null; followWeMedia does this check.
     */
    public final void followChannel(final WeMediaCard weMediaCard, final String weMediaToFollowFromId, final String name) {
        Channel channel = weMediaCard.mChannel;
        EventBus.getDefault().post(new FollowStateEvent(weMediaToFollowFromId, true, false));
        // The callback decides success by whether ChannelManager now contains the channel, not by
        // the operation code.
        ChannelManager.getInstance().addChannel("g181", channel, "channel_news_list", 0, new ChannelManager.ChannelCallback() {
            @Override
            public void onResult(int operation, Channel channel) {
                boolean result = ChannelManager.getInstance().containsChannel(channel);
                if (result) {
                    // On success, NamedValueEvent carries 0 here, where unfollow carries 1, and
                    // NamedEntry carries true, where unfollow carries false.
                    EventBus.getDefault().post(new NamedValueEvent(name, 0));
                    EventBus.getDefault().post(new NamedEntry(channel.fromId, channel.name, true));
                }
                EventBus.getDefault().post(new FollowStateEvent(weMediaToFollowFromId, false, result, true));
            }
        });
    }
}
