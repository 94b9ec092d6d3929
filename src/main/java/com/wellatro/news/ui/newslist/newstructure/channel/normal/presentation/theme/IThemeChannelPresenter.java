/*
 * Declares the theme channel presenter contract: a view type that reuses ChannelView, and a
 * listener that receives the ChannelInfo delivered with refreshed news lists.
 */
package com.wellatro.news.ui.newslist.newstructure.channel.normal.presentation.theme;

import com.wellatro.apidatasource.api.channel.response.FetchNewsListResponse;
import com.wellatro.news.ui.newslist.newstructure.channel.common.IChannelPresenter;

public interface IThemeChannelPresenter extends IChannelPresenter {

	interface ChannelUpdateListener {
		void onUpdate(FetchNewsListResponse.ChannelInfo channelInfo);
	}

	interface ThemeChannelView extends ChannelView {
	}
}
