package unnamed;

import com.wellatro.news.ui.newslist.newstructure.channel.ChannelData;

/**
 * Channel page of an interest folder (a "special" channel whose id starts with "interest", made
 * by the user from a group). It shows that channel's feed like any other special channel, so it
 * takes the same arguments and the same graph (ChannelPushFragment's) as the channel pages that
 * ChannelPagerAdapter2 creates beside it.
 */
public class InterestFolderFragment extends ChannelPushFragment {

    public static InterestFolderFragment newInstance(ChannelData channelData) {
        InterestFolderFragment fragment = new InterestFolderFragment();
        fragment.setArguments(ArgumentBuilder.createArgus(channelData));
        return fragment;
    }
}
