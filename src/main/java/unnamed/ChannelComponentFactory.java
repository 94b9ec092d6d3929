/*
 * Static entry point that delegates building a channel list fetcher to the given presenter
 * provider, passing the channel data and its four data sources through unchanged.
 */
package unnamed;

import com.wellatro.news.ui.newslist.newstructure.channel.ChannelData;

public abstract class ChannelComponentFactory {

    public static ChannelListFetcher create(ChannelData channelData,
                                            ChannelPresenterProvider2 channelPresenterProvider2,
                                            ChannelApiSource apiDataSource,
                                            ChannelNewsListSource localDataSource,
                                            ChannelRemoteSource remoteDataFactory,
                                            CardRepoHelper cardRepoHelper) {
        // Nothing is validated or cached here; each call yields whatever getPresenter returns for
        // these arguments.
        return channelPresenterProvider2.getPresenter(channelData, apiDataSource, localDataSource, remoteDataFactory, cardRepoHelper);
    }

}
