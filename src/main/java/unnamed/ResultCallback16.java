/*
 * Declares one method that takes a ChannelListFragment.
 */
package unnamed;

public interface ResultCallback16 {
    void inject(ChannelListFragment channelList);
}
