package unnamed;

/**
 * The offline copy of a channel's news (ChannelCacheUtil), as a ChannelCardSource: the same
 * source as {@link DefaultOfflineDataSource}, under the name the channel list components take.
 */
public class ChannelRemoteSource extends DefaultOfflineDataSource {
}
