/*
 * Pager adapter with two fixed tabs, each a BlockListFragment, in place of the parent's channel
 * list. loadChannels adds two Channel entries that carry only a name, and refreshChannels leaves
 * them unchanged. getItem builds the fragment for a position and records it on the host, so the
 * host can reach its user and keyword tabs.
 */
package unnamed;

import android.app.Activity;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

import com.wellatro.news.data.Channel;

public class ChannelPagerAdapter3 extends ChannelPagerAdapter2 {
    public final BlockManagementFragment fragmentHost;

    public ChannelPagerAdapter3(FragmentManager fm, Activity activity, NaviChannelFragment fragmentHost,
                                String subscribeFrom, String prefetch, PagerListener pagerListener) {
        super(fm, activity, fragmentHost, subscribeFrom, prefetch, pagerListener);
        // The host passed in must be a BlockManagementFragment, or this cast throws
        // ClassCastException.
        this.fragmentHost = (BlockManagementFragment) fragmentHost;
    }

    @Override
    public void loadChannels() {
        getChannels().clear();
        Channel channel = new Channel();
        channel.name = "用户";
        getChannels().add(channel);

        channel = new Channel();
        channel.name = "关键词";
        getChannels().add(channel);
    }

    @Override
    public void refreshChannels() {

    }

    @Override
    public Fragment getItem(int position) {
        BlockListFragment fragment = null;
        // Out-of-range positions and null channels give null.
        if (position >= 0 && position < getCount()) {
            Channel channel = (Channel) getChannels().get(position);
            if (channel == null) {
                return null;
            }
            fragment = BlockListFragment.newInstance(channel.name, fragmentHost);
            // Positions follow the order loadChannels adds the channels: 0 is stored as userTab, 1
            // as keywordTab.
            switch (position) {
                case 0:
                    fragmentHost.userTab = fragment;
                    break;
                case 1:
                    fragmentHost.keywordTab = fragment;
                    break;
            }
        }
        return fragment;
    }
}
