package com.wellatro.news.ui.newslist.newstructure.channel.normal.fm.presentation;

import com.wellatro.news.ui.newslist.newstructure.channel.ChannelData;
import com.wellatro.news.ui.newslist.newstructure.channel.normal.presentation.BaseNormalChannelPresenter;

import unnamed.ChannelConfigRepository;
import unnamed.IncreaseRefCountUseCase;
import unnamed.NotifyListUpdateUseCase;
import unnamed.NotifyListUpdateUseCase2;
import unnamed.ReleaseUseCase;

/**
 * Presenter for FM channels. It differs from the normal channel presenter only in page type, and
 * it takes an FM refresh presenter.
 */
public class FmChannelPresenter extends BaseNormalChannelPresenter {

    public FmChannelPresenter(ChannelData channelData,
                              NotifyListUpdateUseCase notifyListUpdateUseCase,
                              IncreaseRefCountUseCase increaseRefCountUseCase,
                              ReleaseUseCase releaseUseCase,
                              ChannelConfigRepository channelConfigRepository,
                              NotifyListUpdateUseCase2 notifyListUpdateUseCase2,
                              FmRefreshPresenter refreshPresenter) {
        super(channelData, notifyListUpdateUseCase, increaseRefCountUseCase, releaseUseCase, channelConfigRepository, notifyListUpdateUseCase2, refreshPresenter);
    }

    @Override
    public int getPageType() {
        // An FM channel opened from the bottom tab (sourceFrom "BottomIcon") reports page type 26.
        // Any other source, including null, uses the base type.
        if ("BottomIcon".equals(channelData.sourceFrom)) {
            return 26;
        } else {
            return super.getPageType();
        }
    }
}
