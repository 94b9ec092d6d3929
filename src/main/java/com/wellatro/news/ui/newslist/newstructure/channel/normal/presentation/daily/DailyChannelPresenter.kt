/*
 * A NormalChannelPresenter for the daily channel that forwards every constructor argument
 * unchanged to its parent. It overrides only canLoadMore, which always returns false to turn off
 * loading more.
 */
package com.wellatro.news.ui.newslist.newstructure.channel.normal.presentation.daily

import com.wellatro.news.ui.newslist.newstructure.channel.ChannelData
import com.wellatro.news.ui.newslist.newstructure.channel.normal.presentation.NormalChannelPresenter
import com.wellatro.news.ui.newslist.newstructure.channel.normal.presentation.NormalRefreshPresenter

import unnamed.ChannelConfigRepository
import unnamed.IncreaseRefCountUseCase
import unnamed.NotifyListUpdateUseCase
import unnamed.NotifyListUpdateUseCase2
import unnamed.ReleaseUseCase

class DailyChannelPresenter(data: ChannelData,
                            notifyListUpdateUseCase: NotifyListUpdateUseCase,
                            increaseRefCountUseCase: IncreaseRefCountUseCase,
                            releaseUseCase: ReleaseUseCase,
                            channelConfigRepository: ChannelConfigRepository,
                            updateUseCase: NotifyListUpdateUseCase2,
                            refreshView: NormalRefreshPresenter)
    : NormalChannelPresenter(data, notifyListUpdateUseCase, increaseRefCountUseCase, releaseUseCase, channelConfigRepository, updateUseCase,refreshView){

    /**
     * Everything else, including refresh, cache loading and callbacks, keeps
     * NormalChannelPresenter's behavior, and this class holds no state of its own.
     */
    override fun canLoadMore(): Boolean = false
}
