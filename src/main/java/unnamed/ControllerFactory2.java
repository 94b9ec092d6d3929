/*
 * Static factory that builds a ListDataFetcher from the given sources.
 */
package unnamed;

public abstract class ControllerFactory2 {
    /**
     * The arguments are reordered for the constructor: card helper first, then local source,
     * channel remote source, article repository and news API.
     */
    public static ListDataFetcher createController(ChannelApiSource localDataSource, ChannelNewsListLoader articleListRepository, NewsListApi remoteDataSource, ChannelRemoteSource channelRemoteDataSource, CardRepoHelper cardTypeHelper) {
        return new ListDataFetcher(cardTypeHelper, localDataSource, channelRemoteDataSource, articleListRepository, remoteDataSource);
    }
}
