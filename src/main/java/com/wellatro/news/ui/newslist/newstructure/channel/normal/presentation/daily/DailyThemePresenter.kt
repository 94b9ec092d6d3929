/*
 * Drives a single daily theme list on top of NormalChannelPresenter and forwards each refresh
 * result to its DailyThemeFragment callback. A successful refresh first runs the parent's
 * handling. It then deletes the theme when the request's themeId is 17100, or otherwise passes the
 * request's themeInfo to the fragment. Cache loading is replaced by a network refresh, and both
 * load-more and pull-to-refresh are turned off.
 */
package com.wellatro.news.ui.newslist.newstructure.channel.normal.presentation.daily

import com.wellatro.news.ui.newslist.newstructure.channel.ChannelData
import com.wellatro.news.ui.newslist.newstructure.channel.normal.presentation.NormalChannelPresenter
import com.wellatro.news.ui.newslist.newstructure.channel.normal.presentation.NormalRefreshPresenter

import unnamed.ChannelConfigRepository
import unnamed.DailyThemeFragment
import unnamed.IncreaseRefCountUseCase
import unnamed.NewsListRequest
import unnamed.NotifyListUpdateUseCase
import unnamed.NotifyListUpdateUseCase2
import unnamed.ReleaseUseCase

class DailyThemePresenter(data: ChannelData,
                          notifyListUpdateUseCase: NotifyListUpdateUseCase,
                          increaseRefCountUseCase: IncreaseRefCountUseCase,
                          releaseUseCase: ReleaseUseCase,
                          channelConfigRepository: ChannelConfigRepository,
                          updateUseCase: NotifyListUpdateUseCase2,
                          refreshView: NormalRefreshPresenter)
    : NormalChannelPresenter(data, notifyListUpdateUseCase, increaseRefCountUseCase, releaseUseCase, channelConfigRepository, updateUseCase,refreshView) {

    override fun onRefreshSuccess(rq: NewsListRequest?) {
        super.onRefreshSuccess(rq)
        // callback must be a DailyThemeFragment here; any other type makes the cast throw
        // ClassCastException.
        if (rq != null && rq.themeId == 17100) {
            (callback as DailyThemeFragment).deleteTheme()
        } else {
            // A null request also lands in this branch, so updateThemeInfo receives null.
            val bean = rq?.themeInfo
            (callback as DailyThemeFragment).updateThemeInfo(bean)
        }
    }

    /**
     * No cache read: every subject has the daily channel's fromId, so opening a subject always
     * asks the server for its own header and stories.
     */
    override fun loadCache() {
        refreshNews()
    }

    override fun canLoadMore(): Boolean = false

    override fun canPullToRefresh(): Boolean = false
}
