/*
 * Concrete presenter for ordinary channels. It forwards its seven arguments to
 * BaseNormalChannelPresenter unchanged and overrides nothing, so page type, refresh requests and
 * header switching are exactly the base behavior. FmChannelPresenter is its sibling: it takes an
 * FmRefreshPresenter and reports page type 26 when opened from the bottom tab.
 */
package com.wellatro.news.ui.newslist.newstructure.channel.normal.presentation;

import com.wellatro.news.ui.newslist.newstructure.channel.ChannelData;

import unnamed.ChannelConfigRepository;
import unnamed.IncreaseRefCountUseCase;
import unnamed.NotifyListUpdateUseCase;
import unnamed.NotifyListUpdateUseCase2;
import unnamed.ReleaseUseCase;

public class NormalChannelPresenter extends BaseNormalChannelPresenter {

    public NormalChannelPresenter(ChannelData channelData,
                                  NotifyListUpdateUseCase notifyListUpdateUseCase,
                                  IncreaseRefCountUseCase increaseRefCountUseCase,
                                  ReleaseUseCase releaseUseCase,
                                  ChannelConfigRepository channelConfigRepository,
                                  NotifyListUpdateUseCase2 notifyListUpdateUseCase2,
                                  NormalRefreshPresenter refreshPresenter) {
        super(channelData, notifyListUpdateUseCase, increaseRefCountUseCase, releaseUseCase, channelConfigRepository, notifyListUpdateUseCase2, refreshPresenter);
    }
}
