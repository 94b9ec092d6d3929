/*
 * Builds a ChannelListFetcher from the api source, theme list loader, remote source and card
 * repository helper it is given.
 */
package unnamed;

import com.wellatro.news.ui.newslist.newstructure.channel.ChannelData;

public abstract class ChannelPresenterFactory2 {
    public static ChannelListFetcher createPresenter(ChannelData channelData,
                                                     ChannelPresenterProvider2 channelPresenterProvider2,
                                                     ChannelApiSource channelApiSource,
                                                     ThemeNewsListLoader themeNewsListLoader,
                                                     ChannelRemoteSource channelRemoteSource,
                                                     CardRepoHelper cardRepoHelper) {
        ChannelListFetcher channelPresenter = null;

        // A fresh fetcher is created on every call, and nothing is cached between calls.
        channelPresenter = new ChannelListFetcher(
                channelApiSource,
                themeNewsListLoader,
                channelRemoteSource,
                cardRepoHelper);


        return channelPresenter;
    }
}
