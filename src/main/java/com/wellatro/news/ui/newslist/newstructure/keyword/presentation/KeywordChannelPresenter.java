/*
 * Keyword channel presenter that also tells an optional listener which channel each successful
 * refresh or load-more returned, and offers its fragment as the lifecycle owner.
 */
package com.wellatro.news.ui.newslist.newstructure.keyword.presentation;

import android.arch.lifecycle.LifecycleOwner;

import com.wellatro.news.data.Channel;

import unnamed.ChannelCardList;
import unnamed.IncreaseRefCountUseCase;
import unnamed.KeywordChannelFragment;
import unnamed.ReleaseUseCase;

public class KeywordChannelPresenter extends BaseKeywordChannelPresenter {

    /**
     * Null until setView(KeywordChannelFragment) is called, so getLifecycleOwner returns null
     * before that call.
     */
    public KeywordChannelFragment lifecycleOwner;
    public ChannelUpdateListener updateListener;

    public KeywordChannelPresenter(KeywordData data,
                                   KeywordRefreshPresenter refreshPresenter,
                                   IncreaseRefCountUseCase createUseCase,
                                   ReleaseUseCase destroyUseCase
    ) {
        super(data, refreshPresenter, createUseCase, destroyUseCase);
    }

    @Override
    public void destroy() {
        super.destroy();
        // Clearing the listener after the base destroy keeps later result callbacks from reaching
        // it.
        updateListener = null;
    }

    @Override
    public LifecycleOwner getLifecycleOwner() {
        return lifecycleOwner;
    }

    /**
     * Overloads the base setView rather than overriding it, so only this variant also records the
     * lifecycle owner.
     */
    public void setView(KeywordChannelFragment view) {
        super.setView(view);
        this.lifecycleOwner = view;
    }

    @Override
    public void onRefreshSuccess(ChannelCardList channelCardList) {
        // The base class reports exposure before the listener learns of the channel.
        super.onRefreshSuccess(channelCardList);
        if (updateListener != null) {
            updateListener.onUpdate(channelCardList.channel);
        }
    }

    public void setUpdateListener(ChannelUpdateListener listener) {
        this.updateListener = listener;
    }

    @Override
    public void onLoadMoreSuccess(ChannelCardList channelCardList) {
        super.onLoadMoreSuccess(channelCardList);
        if (updateListener != null) {
            updateListener.onUpdate(channelCardList.channel);
        }
    }

    public interface ChannelUpdateListener {
        void onUpdate(Channel channel);
    }
}
