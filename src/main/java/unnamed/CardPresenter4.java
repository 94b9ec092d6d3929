/*
 * Gives ChannelListFetcher a concrete type, passing its refresh helper, loader, remote source and
 * repo helper through unchanged.
 */
package unnamed;

/**
 * 具体的实现都放在基类里
 */
public class CardPresenter4 extends ChannelListFetcher {
    public CardPresenter4(ChannelRefreshHelper channelRefreshHelper, ChannelNewsListLoader channelNewsListLoader, ChannelRemoteSource channelRemoteSource, CardRepoHelper cardRepoHelper) {
        super(channelRefreshHelper, channelNewsListLoader, channelRemoteSource, cardRepoHelper);
    }
}
