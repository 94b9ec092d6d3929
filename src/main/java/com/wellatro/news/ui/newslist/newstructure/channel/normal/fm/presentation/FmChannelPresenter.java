package com.wellatro.news.ui.newslist.newstructure.channel.normal.fm.presentation;

import com.wellatro.news.ui.newslist.newstructure.channel.ChannelData;
import com.wellatro.news.ui.newslist.newstructure.channel.normal.presentation.BaseNormalChannelPresenter;

import unnamed.ChannelConfigRepository;
import unnamed.IncreaseRefCountUseCase;
import unnamed.NotifyListUpdateUseCase;
import unnamed.NotifyListUpdateUseCase2;
import unnamed.ReleaseUseCase;

/**
 * Presenter for FM channels. It differs from the normal channel presenter only in page size, and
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
    public int getPageSize() {
        // A channel opened with sourceFrom "BottomIcon" loads 26 items per page. Any other source,
        // including null, uses the base size. The literal is the receiver, so a null sourceFrom
        // does not throw.
        if ("BottomIcon".equals(channelData.sourceFrom)) {
            return 26;
        } else {
            return super.getPageSize();
        }
    }
}
