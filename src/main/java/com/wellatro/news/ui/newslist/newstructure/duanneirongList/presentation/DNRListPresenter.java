/*
 * Normal-channel presenter that passes every dependency unchanged to BaseNormalChannelPresenter.
 * It adds three methods: it refreshes as soon as it is initialized, and it returns fixed counts
 * for refresh and load-more.
 */
package com.wellatro.news.ui.newslist.newstructure.duanneirongList.presentation;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.wellatro.news.ui.newslist.newstructure.channel.ChannelData;
import com.wellatro.news.ui.newslist.newstructure.channel.normal.presentation.BaseNormalChannelPresenter;

import unnamed.ChannelConfigRepository;
import unnamed.IncreaseRefCountUseCase;
import unnamed.NotifyListUpdateUseCase;
import unnamed.NotifyListUpdateUseCase2;
import unnamed.ReleaseUseCase;

public class DNRListPresenter extends BaseNormalChannelPresenter {

	public DNRListPresenter(@Nullable ChannelData channelData,
							@Nullable NotifyListUpdateUseCase notifyListUpdateUseCase,
							@NonNull IncreaseRefCountUseCase increaseRefCountUseCase, @NonNull ReleaseUseCase releaseUseCase,
							@NonNull ChannelConfigRepository channelRepository,
							@NonNull NotifyListUpdateUseCase2 notifyListUpdateUseCase2,
							@NonNull DNRListRefreshPresenter refreshPresenter) {
		super(channelData, notifyListUpdateUseCase, increaseRefCountUseCase, releaseUseCase, channelRepository, notifyListUpdateUseCase2, refreshPresenter);
	}

	@Override
	public void initialize() {
		// A refresh starts as soon as the presenter is initialized.
		refreshNews();
	}

	public int getCountPerRefresh() {
		// Constant counts that do not depend on the channel data: 70 for a refresh and 20 for each
		// load-more.
		return 70;
	}

	public int getCountPerLoadMore() {
		return 20;
	}


}
