/*
 * Pager adapter for a message center with two fixed tabs, "互动" and "通知", which loadChannels builds
 * locally instead of reading a channel list. getItem lazily creates one MessageListFragment per
 * tab and stores it on the host MessageContainerFragment, so later calls return that same fragment
 * while the host field is set. getTabInfo picks a red-dot tab layout when the application's unread
 * flag for that tab is set and the tab is not the host's current type.
 */
package unnamed;

import android.app.Activity;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.text.TextUtils;

import com.oppo.news.R;
import com.wellatro.news.HipuApplication;
import com.wellatro.news.data.Channel;

import java.util.List;

public class ChannelPagerAdapter4 extends ChannelPagerAdapter2 {

    public final MessageContainerFragment channelHost;

    public ChannelPagerAdapter4(FragmentManager fm, Activity context, NaviChannelFragment channelHost, String channelId,
            String initTab, PagerListener pagerListener) {
        super(fm, context, channelHost, channelId, initTab, pagerListener);
        // The constructor accepts any NaviChannelFragment but casts it here, so a host that is not
        // a MessageContainerFragment throws ClassCastException.
        this.channelHost = (MessageContainerFragment) channelHost;
    }

    /**
     * The "互动" tab checks the unread-message flag, every other tab the unread-notify flag (the
     * application's badge flags that the message center clears). The dot is
     * suppressed for the tab whose name equals channelHost.type.
     */
    public boolean hasUnreadRedDot(Channel channel) {
        boolean hasUnread = TextUtils.equals(channel.name, "互动")
                ? HipuApplication.getInstance().hasNewMessage
                : HipuApplication.getInstance().hasNewNotify;
        if (hasUnread) {
            // Example: with hasNewMessage set and channelHost.type equal to "互动", the 互动 tab shows
            // no dot, while the 通知 tab still follows hasNewNotify.
            return !TextUtils.equals(channel.name, channelHost.type);
        }
        return false;
    }

    @Override
    public NaviItemConfig getTabInfo(int position) {
        NaviItemConfig instance = null;
        List<Channel> channels = getChannels();
        final Channel mtabInfo = channels.get(position);

        if (hasUnreadRedDot(mtabInfo)) {
            instance = NaviItemConfig
                    .create(R.drawable.red_dot, -1, -1, R.layout.navi_item_channel_no_icon_red_point_aligin_center,
                            channelHost.shouldShowTabTip());
        }
        // Without an unread dot the tab falls back to the plain icon-less item; both paths pass
        // the host's shouldShowTabTip flag.
        if (instance == null) {
            instance = NaviItemConfig.createNoIcon(channelHost.shouldShowTabTip());
        }
        return instance;
    }

    @Override
    public Fragment getItem(int position) {
        if (position < 0 || position >= getCount()) {
            return null;
        }
        List<Channel> channels = getChannels();
        Channel mTabInfo = channels.get(position);
        if (mTabInfo == null) {
            return null;
        }

        // Positions follow the order loadChannels adds the tabs: 0 is 互动 and 1 is 通知; any other
        // in-range position yields null.
        switch (position) {
            case 0:
                if (channelHost.interactFragment == null) {
                    channelHost.interactFragment = MessageListFragment.newInstance(mTabInfo.name);
                }
                return channelHost.interactFragment;
            case 1:
                if (channelHost.noticeFragment == null) {
                    channelHost.noticeFragment = MessageListFragment.newInstance(mTabInfo.name);
                }
                return channelHost.noticeFragment;
        }
        return null;
    }

    /**
     * Nothing is reloaded here; the two tabs come only from loadChannels.
     */
    @Override
    public void refreshChannels() {
    }

    @Override
    public void loadChannels() {
        List<Channel> channels = getChannels();
        // Clearing first keeps repeated calls from duplicating the two tabs, and the add order
        // fixes their positions for getItem.
        channels.clear();
        Channel interact = new Channel();
        interact.name = "互动";
        Channel notice = new Channel();
        notice.name = "通知";
        channels.add(interact);
        channels.add(notice);
    }

}
