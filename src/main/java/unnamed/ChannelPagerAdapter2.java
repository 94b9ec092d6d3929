/*
 * Feeds a view pager with one page per channel of a group and supplies each tab's icon layout. The
 * channel list is filled at construction from ChannelManager's cached channels, falling back to
 * defaults. refreshChannels reloads it when the manager reports a group change or when switchGroup
 * or ensureChannelsLoaded ask for it. Each reload that changes the list calls
 * notifyDataSetChanged, which first moves already-created fragments and their saved states to
 * their channels' new positions. Tab selection requests go out through PagerListener, and an
 * EventBus event sets a dirty flag that makes the next switchGroup to the same group reload;
 * unregisterListeners undoes both registrations the constructor makes.
 */
package unnamed;

import android.app.Activity;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.util.SparseArray;

import com.oppo.news.R;
import com.wellatro.news.data.Channel;
import com.wellatro.news.data.Group;
import com.wellatro.news.data.HipuAccount;
import com.wellatro.news.event.IBaseEvent;
import com.wellatro.news.ui.YdWebViewFragment;
import com.wellatro.news.ui.navibar.PagerTab.PagerSlidingTabStrip;
import com.wellatro.news.ui.newslist.newstructure.channel.ChannelData;
import com.wellatro.news.ui.newslist.newstructure.channel.common.IChannelPresenter;
import com.wellatro.news.ui.newslist.newstructure.channel.hot.presentation.HotChannelPresenter;
import com.wellatro.news.ui.newslist.newstructure.channel.normal.presentation.uncertainlocal.UnCertainLocalChannelData;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ChannelPagerAdapter2 extends BaseFragmentPagerAdapter implements PagerSlidingTabStrip.TabInfoProvider {

    /**
     * Live list behind the count, titles and pages; it is cleared and refilled in place, never
     * reassigned here, so the list getChannels hands out follows later reloads.
     */
    public List<Channel> channels = new ArrayList<>();
    public PagerListener pagerListener;
    public HotChannelPresenter.RefreshListener hotRefreshListener;
    public ChannelsChangedListener channelsChangedListener;
    public Activity activity;

    /**
     * Group id used to look up channels when fromId is empty and passed to built pages as their
     * action source; refreshChannels may overwrite it with the matched group's id.
     */
    public String channelKey;
    public String fromId;

    /**
     * Set when a BaseEvent2 arrives; makes switchGroup reload even for the current group, and is
     * cleared by switchGroup and unregisterListeners.
     */
    public boolean dirty;
    public NaviChannelFragment host;

    public interface PagerListener {
        void onTabSelected(int index);

        void onTabsLoaded(int index);

        void onDataChanged();
    }

    public interface ChannelsChangedListener {
        void onChannelsChanged();
    }

    /**
     * Reloads channels on any group change whose status is not one of the two excluded codes; a
     * refresh notice only forwards onDataChanged and leaves the list as it is.
     */
    public final ChannelManager.ChannelManagerListener dataListener = new ChannelManager.ChannelManagerListener() {

        @Override
        public void onGroupChanged(int status, Group group) {
            if (status != -345784563
                    && status != -345784564) {
                refreshChannels();
            }
        }

        @Override
        public void onChannelsRefreshed() {
            if (pagerListener != null) {
                pagerListener.onDataChanged();
            }
        }
    };

    /**
     * Whether the next refreshChannels should request a tab selection; it starts true so the first
     * refresh selects, and markNeedSelect re-arms it.
     */
    public boolean needSelect = true;

    public ChannelPagerAdapter2(FragmentManager fm, Activity activity, NaviChannelFragment host, String groupId, String groupFromId, PagerListener pagerListener) {
        super(fm);
        this.channelKey = groupId;
        this.fromId = groupFromId;
        this.activity = activity;
        this.pagerListener = pagerListener;
        // Runs after pagerListener is assigned, so onTabsLoaded from the initial load reaches the
        // caller while still inside the constructor.
        loadChannels();
        ChannelManager.getInstance().addListener(dataListener);
        EventBus.getDefault().register(this);
        dirty = false;
        this.host = host;
    }

    /**
     * Builds the tab look for a position: three fixed fromIds get their own drawable, with the
     * layout picked by usesIconStyle, and a pending red point either swaps the icon to the dot or,
     * for plain tabs, creates a dot-only config. For example, fromId "u504" with a red point and a
     * host showing tab tips keeps the comic drawables, sets iconRes to red_dot and uses the
     * align-bottom layout; a tab with neither gets the no-icon config.
     */
    @Override
    public NaviItemConfig getTabInfo(int position) {
        NaviItemConfig config = null;
        Channel channel = getChannel(position);
        if ("u7175".equalsIgnoreCase(channel.fromId)) {
            config = NaviItemConfig.create(-1, R.drawable.double11, R.drawable.double11,
                    !usesIconStyle() ? R.layout.navi_item_channel_icon_red_point : R.layout.navi_item_channel_icon_red_point_align_bottom, usesIconStyle());
        } else if ("u2095916".equalsIgnoreCase(channel.fromId)) {
            config = NaviItemConfig.create(-1, R.drawable.suning_191111, R.drawable.suning_191111,
                    !usesIconStyle() ? R.layout.navi_item_channel_icon_red_point : R.layout.navi_item_channel_icon_red_point_align_bottom, usesIconStyle());
        } else if (isU504(channel.fromId)) {
            config = NaviItemConfig.create(-1, R.drawable.free_comic, R.drawable.free_comic,
                    !usesIconStyle() ? R.layout.navi_item_channel_icon_red_point : R.layout.navi_item_channel_icon_red_point_align_bottom, usesIconStyle());
        }
        if (ChannelManager.getInstance().hasRedPoint(channel.id)) {
            if (null != config) {
                config.iconRes = R.drawable.red_dot;
            } else {
                config = NaviItemConfig.create(R.drawable.red_dot, -1, -1
                        , usesIconStyle() ? R.layout.navi_item_channel_no_icon_red_point_align_bottom : R.layout.navi_item_channel_no_icon_red_point, usesIconStyle());
            }
        }
        return config == null ? NaviItemConfig.createNoIcon(usesIconStyle()) : config;
    }

    public final boolean isU504(String fromId) {
        return "u504".equalsIgnoreCase(fromId);
    }

    public final boolean isT19189(String fromId) {
        return "t19189".equalsIgnoreCase(fromId);
    }

    public final boolean isT2214612(String fromId) {
        return "t2214612".equalsIgnoreCase(fromId);
    }

    /**
     * Matches the argument against one fixed fromId, or the adapter's own group fromId against the
     * video group, so while the adapter's group is the video group it returns true for any
     * argument.
     */
    public final boolean isVideoFrom(String fromId) {
        return "u13746".equals(fromId) || Group.FROMID_VIDEO.equalsIgnoreCase(this.fromId);
    }

    /**
     * Requires both the fromId and the fixed name to match, ignoring case; a null channel is not
     * local.
     */
    public final boolean isLocalChannel(Channel channel) {
        if (channel == null) {
            return false;
        }

        if ("l25102".equalsIgnoreCase(channel.fromId)
                && "本地".equalsIgnoreCase(channel.name)) {
            return true;
        }
        return false;
    }

    /**
     * Returns null for any position outside the list rather than throwing.
     */
    public Channel getChannel(int position) {
        if (position >= 0 && position < channels.size()) {
            return channels.get(position);
        }

        return null;
    }

    /**
     * Pages are stored by position only once created, so an uncreated page or one that is not a
     * ChannelView yields null.
     */
    public IChannelPresenter.ChannelView getPresenterAt(int position) {
        if (position >= 0 && position < getCount()) {
            Fragment fragment = fragments.get(position);

            if (fragment instanceof IChannelPresenter.ChannelView) {
                IChannelPresenter.ChannelView callback = (IChannelPresenter.ChannelView) fragment;
                return callback;
            }
        }

        return null;
    }

    @Override
    public int getCount() {
        return channels == null ? 0 : channels.size();
    }

    /**
     * Picks the page fragment for a channel by testing, in order, its type, then special fromIds
     * and ids, so earlier tests win: a channel of type url_channel always becomes a web page
     * whatever its fromId. Source type 1 is set first and overridden by the branches that need
     * another value. Returns null for an out-of-range position or a null channel.
     */
    @Override
    public Fragment getItem(int position) {
        if (position >= 0 && position < getCount()) {
            Channel channel = channels.get(position);
            if (channel == null) {
                return null;
            }
            Bundle bundle = new Bundle();
            ChannelData.ChannelDataBuilder builder = ChannelData.newBuilder();
            builder.setChannel(channel);
            builder.setActionSource(channelKey);
            builder.setGroupFromId(fromId);
            builder.setLocation(ChannelData.Location.NAVI);
            builder.setSourceType(1);
            if ("picture_beauty".equals(channel.type)) {
                builder.setSourceType(1);
                return ChannelPushFragment.newInstance(builder.build());
            } else if ("special".equals(channel.type)) {
                // Special channels split into followed-source feeds, interest folders, then fixed
                // ids for the popular and hot pages, with anything else as an ordinary push feed.
                if (Channel.isYidianhaoChannel(channel)) {
                    builder.setSourceType(32);
                    return WellatroHaoFeedFragment.newInstance(builder.build());
                } else if (Channel.isInterestFolder(channel)) {
                    return InterestFolderFragment.newInstance(builder.build());
                } else {
                    if ("-999".equals(channel.id)) {
                        builder.setSourceType(2);
                        return PopularChannelFragment.newInstance(builder.build());
                    } else if ("-998".equals(channel.id)) {
                        builder.setSourceType(5);
                        Fragment fragment = HotChannelFragment.newInstance(builder.build());

                        // The refresh callback is attached only when HotChannelChecker accepts the
                        // id; it reads hotRefreshListener at refresh time, so a listener set after
                        // the page exists still applies, and it reports false when none is set.
                        if (HotChannelChecker.getInstance().isHotChannel(channel.id)) {
                            HotChannelFragment hotChannelFragment = (HotChannelFragment) fragment;
                            hotChannelFragment.setPresenterListener(new HotChannelPresenter.RefreshListener() {
                                @Override
                                public boolean onRefresh() {
                                    if (hotRefreshListener != null) {
                                        return hotRefreshListener.onRefresh();
                                    }
                                    return false;
                                }
                            });
                        }

                        return fragment;
                    } else {
                        builder.setSourceType(1);
                        return ChannelPushFragment.newInstance(builder.build());
                    }
                }
            } else if ("url_channel".equals(channel.type)) {
                String url = channel.url;

                // For this fromId a signed-in account's non-empty token is added as a token query
                // parameter, so a url ending in p?a=1 becomes p?a=1&token=T; without a token the
                // url is used unchanged.
                if ("u2093931".equals(channel.fromId)) {
                    Uri.Builder builder1 = Uri.parse(url).buildUpon();

                    HipuAccount account = UserDataStore.getInstance().getAccount();
                    if (account != null && !TextUtils.isEmpty(account.token)) {
                        builder1.appendQueryParameter("token", account.token);
                    }

                    url = builder1.toString();
                }

                // Web pages take their url and channel id from plain Bundle arguments instead of
                // ChannelData.
                Fragment fragment = new YdWebViewFragment();
                bundle.putString("url", url);
                bundle.putBoolean("from_news_feeds", true);
                bundle.putString("channelid", channel.id);
                fragment.setArguments(bundle);
                return fragment;
            } else if (isLocalChannel(channel)) {
                return UnCertainLocalChannelFragment.newInstance(new UnCertainLocalChannelData(channel, channelKey));
            } else if ("local".equalsIgnoreCase(channel.type)) {
                builder.setSourceType(1);
                return LocalChannelFragment.newInstance(builder.build());
            } else if (Channel.isOptionalStockChannel(channel)) {
                builder.setSourceType(29);
                return OptionalStockChannelFragment.newInstance(builder.build());
            } else if (Channel.isKuaiShouVideoChannel(channel)) {
                builder.setSourceType(1);
                return KuaiShouChannelFragment.newInstance(builder.build());
            } else if ("t2433472".equals(channel.fromId)) {
                builder.setSourceType(10015);
                return KuaixunTagFragment.newInstance(builder.build());
            } else if (isVideoFrom(channel.fromId)) {
                builder.setSourceType(1);
                return VideoChannelFragment.newInstance(builder.build());
            } else if (isT19189(channel.fromId)) {
                builder.setSourceType(1);
                builder.setSourceFrom("Tab");
                return FmChannelFragment.newInstance(builder.build());
            } else if (isT2214612(channel.fromId)) {
                builder.setSourceType(1);
                builder.setSourceFrom("Tab");
                return MiguTvChannelFragment.createInstance(builder.build(), 1);
            } else if (isU504(channel.fromId)) {
                builder.setSourceType(1);
                return ComicChannelFragment.newInstance(builder.build());
            } else if ("realestate".equalsIgnoreCase(channel.type) || "c8".equalsIgnoreCase(channel.fromId)) {
                builder.setSourceType(1);
                return RealEstateChannelFragment.newInstance(builder.build());
            } else if ("t2579244".equals(channel.fromId)) {
                builder.setSourceType(10014);
                return RebangChannelFragment.newInstance(builder.build());
            } else if ("e2721317".equals(channel.fromId)) {
                builder.setSourceType(10016);
                return DailyChannelFragment.newInstance(builder.build());
            } else {
                builder.setSourceType(1);
                return ChannelPushFragment.newInstance(builder.build());
            }
        }
        return null;
    }

    /**
     * Tells the pager where a page now belongs by finding its channel id in the current list, so
     * surviving pages keep their fragment and removed ones report POSITION_NONE. A page whose
     * channel id is "-994" also matches a channel whose fromId is "-994", since && binds tighter
     * than ||; with that fromId at index 2 it returns 2. Null stays unchanged; anything not a
     * ChannelView is POSITION_NONE.
     */
    @Override
    public int getItemPosition(Object object) {
        if (object == null) {
            return POSITION_UNCHANGED;
        }

        if (object instanceof IChannelPresenter.ChannelView) {
            IChannelPresenter.ChannelView callback = (IChannelPresenter.ChannelView) object;
            String channelId = callback.getPresenter().getChannelData().channel.id;
            if (channels != null) {
                for (int i = 0; i < channels.size(); i++) {
                    Channel channel = channels.get(i);
                    if (channel.id.equals(channelId) || "-994".equals(channelId) && TextUtils.equals(channelId, channel.fromId)) {
                        return i;
                    }
                }
            }
        }

        return POSITION_NONE;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return channels.get(position).name;
    }

    public Fragment getFragmentAt(int index) {
        if (index >= 0 && index < getCount()) {
            if (fragments != null) {
                return fragments.get(index);
            }
        }

        return null;
    }

    /**
     * Undoes the two registrations made in the constructor; pagerListener and
     * channelsChangedListener are cleared separately by release.
     */
    public void unregisterListeners() {
        ChannelManager.getInstance().removeListener(dataListener);
        EventBus.getDefault().unregister(this);
        dirty = false;
    }

    /**
     * Re-keys created fragments and their saved states to their channels' positions in the current
     * list, using the same matching rule as getItemPosition. The new state list has one null slot
     * per channel; fragments that are not ChannelViews or whose channel is gone are left out.
     * Example: fragments {0: A for id a, 1: B for id b} with channels [b, c, a] become {0: B, 2:
     * A}, and the states become [state of B, null, state of A].
     */
    public final void syncFragments() {
        SparseArray<Fragment> newList = new SparseArray<>();
        List objectList = new ArrayList<>();
        for (int k = 0; k < getCount(); k++) {
            objectList.add(null);
        }

        // Pads savedStates past the highest fragment position so savedStates.get(key) below stays
        // in range.
        while (fragments.size() > 0 && savedStates.size() <= fragments.keyAt(fragments.size() - 1)) {
            savedStates.add(null);
        }
        for (int i = 0; i < fragments.size(); i++) {
            Fragment fragment = fragments.get(fragments.keyAt(i));
            if (fragment instanceof IChannelPresenter.ChannelView) {
                IChannelPresenter.ChannelView callback = (IChannelPresenter.ChannelView) fragment;
                String channelId = callback.getPresenter().getChannelData().channel.id;
                if (channels != null) {
                    for (int j = 0; j < channels.size(); j++) {
                        Channel channel = channels.get(j);
                        if (channel.id.equals(channelId) || "-994".equals(channelId) && channelId.equals(channel.fromId)) {
                            newList.put(j, fragment);
                            objectList.set(j, savedStates.get(fragments.keyAt(i)));
                            // Stops at the first matching channel, so a duplicated id keeps only
                            // its earliest position.
                            break;
                        }
                    }
                }
            }
        }

        // Both are replaced together so fragment keys and state indexes stay aligned.
        fragments = newList;
        savedStates = objectList;
    }

    public Activity getActivity() {
        return activity;
    }

    public List<Channel> getChannels() {
        return channels;
    }

    /**
     * Remaps fragments before the base update so it sees them already keyed by the new positions.
     */
    @Override
    public void notifyDataSetChanged() {
        syncFragments();
        super.notifyDataSetChanged();
    }

    /**
     * Returns the index of the first popular channel, or -1 when there is none or the list is
     * empty.
     */
    public int findPopularChannelIndex() {
        if (channels != null && !channels.isEmpty()) {
            for (int i = 0; i < channels.size(); i++) {
                Channel channel = channels.get(i);
                if (channel != null && Channel.isPopularChannel(channel)) {
                    return i;
                }
            }
        }
        return -1;
    }

    /**
     * Runs on the main thread and only marks the adapter dirty for BaseEvent2; nothing reloads
     * until the next switchGroup.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(IBaseEvent event) {
        if (event == null) {
            return;
        }
        if (event instanceof BaseEvent2) {
            this.dirty = true;
        }
    }

    /**
     * Fills the list from the cache or defaults keyed by channelKey, keeping only the first
     * channel in the short-video group, so [A, B, C] there becomes [A]. It then finds the "-999"
     * channel and the read tracker's default channel, hands both indexes to
     * PopularChannelTipsManager and reports the "-999" index through onTabsLoaded. With neither
     * cache nor defaults the list stays empty and no tabs-loaded call is made. For group "g181" it
     * also starts a fetch when channels are not loaded yet and the network is up.
     */
    public void loadChannels() {
        channels.clear();
        List<Channel> cachedChannels = ChannelManager.getInstance().getCachedChannels(channelKey);
        if (cachedChannels == null) {
            cachedChannels = ChannelManager.getInstance().getDefaultChannels(channelKey);
        }
        List<Channel> shortChannels = cachedChannels;
        if (shortChannels != null) {
            if (TextUtils.equals(fromId, Group.FROMID_SHORTVIDEO) && shortChannels.size() > 1) {
                shortChannels = shortChannels.subList(0, 1);
            }
            channels.addAll(shortChannels);
            String channelId = ReadTracker.getInstance().getDefaultValue(false);
            // The loop does not break, so with repeated ids each index records the last match; -1
            // means not found.
            int clubIndex = -1;
            int defNewsIndex = -1;
            for (int i = 0; i < shortChannels.size(); i++) {
                if (TextUtils.equals(shortChannels.get(i).id, "-999")) {
                    defNewsIndex = i;
                }
                if (TextUtils.equals(shortChannels.get(i).id, channelId)) {
                    clubIndex = i;
                }
            }

            PopularChannelTipsManager.setChannelPosInAdapter(clubIndex, defNewsIndex);
            if (pagerListener != null) {
                pagerListener.onTabsLoaded(defNewsIndex);
            }
        }
        if ("g181".equalsIgnoreCase(fromId) && !ChannelManager.getInstance().isChannelsLoaded()) {
            if (PushNewsConfig.isNetworkAvailable()) {
                ChannelManager.getInstance().fetchChannels();
            }
        }
    }

    public void markNeedSelect() {
        this.needSelect = true;
    }

    /**
     * Drops callbacks only; the ChannelManager and EventBus registrations stay until
     * unregisterListeners.
     */
    public void release() {
        pagerListener = null;
        channelsChangedListener = null;
    }

    /**
     * Acts only on an empty list: reloads it, logs whether the reload produced channels, and for
     * group "g181" may start a fetch as loadChannels does.
     */
    public void ensureChannelsLoaded() {
        if (channels.isEmpty()) {
            refreshChannels();
            if (!channels.isEmpty()) {
                AnalyticsReporter.reportEvent(getActivity(), "GetChannelListAfterSelfCheck");
            } else {
                AnalyticsReporter.reportEvent(getActivity(), "EmptyChannelListAfterSelfCheck");
            }

            if ("g181".equalsIgnoreCase(fromId) && !ChannelManager.getInstance().isChannelsLoaded()) {
                if (PushNewsConfig.isNetworkAvailable()) {
                    ChannelManager.getInstance().fetchChannels();
                }
            }
        }
    }

    /**
     * In group "g181" it selects the tab of the channel id kept by ReadTracker and clears
     * needSelect only when that id is found and a listener exists; otherwise nothing is selected
     * and needSelect keeps its value. Other groups always clear needSelect and select the first
     * tab if a listener is present.
     */
    public void selectDefaultTab() {
        if (channels != null && !channels.isEmpty()) {
            if ("g181".equalsIgnoreCase(fromId)) {
                int clubIndex = -1;
                String channelId = ReadTracker.getInstance().getValue(fromId, false);
                for (int i = 0; i < channels.size(); i++) {
                    if (TextUtils.equals(channels.get(i).id, "-999")) {
                        // do nothing
                    }
                    if (TextUtils.equals(channels.get(i).id, channelId)) {
                        clubIndex = i;
                    }
                }
                if (pagerListener != null && clubIndex != -1) {
                    pagerListener.onTabSelected(clubIndex);
                    needSelect = false;
                }
            } else {
                needSelect = false;
                if (pagerListener != null) {
                    pagerListener.onTabSelected(0);
                }
            }
        }
    }

    /**
     * Looks channels up by fromId when set, else by channelKey, falling back from cache to
     * defaults; when fromId matches the app's configured group, the group's id is written to
     * channelKey and AppConfig. The list is replaced and notifyDataSetChanged called only for a
     * non-empty result that differs from the current list, so an empty result keeps the old tabs.
     * channelsChangedListener is notified on every call, changed or not.
     */
    public void refreshChannels() {
        List<Channel> cachedChannels = null;
        if (!TextUtils.isEmpty(fromId)) {
            Group group = ChannelManager.getInstance().getGroup(fromId);
            if (group != null && TextUtils.equals(AppConfig.getInstance().groupFromId, fromId)) {
                channelKey = group.id;
                AppConfig.getInstance().groupId = group.id;
            }

            cachedChannels = ChannelManager.getInstance().getCachedChannels(fromId);
            if (cachedChannels == null) {
                cachedChannels = ChannelManager.getInstance().getDefaultChannels(fromId);
            }
        } else {
            cachedChannels = ChannelManager.getInstance().getCachedChannels(channelKey);
            if (cachedChannels == null) {
                cachedChannels = ChannelManager.getInstance().getDefaultChannels(channelKey);
            }
        }
        boolean updateChannels = cachedChannels != null && !cachedChannels.isEmpty() && !ObjectUtils.equal(channels, cachedChannels);
        LogUtils3.verbose("GroupChannelEnterManager", "updateChannelList " + cachedChannels);

        int index = -1;
        // Read before the list changes; for g181 the index found below is the tab to select.
        String channelId = ReadTracker.getInstance().getValue(fromId, true);
        if (updateChannels) {
            channels.clear();
            if (cachedChannels != null && "g181".equalsIgnoreCase(fromId)) {
                int clubIndex = -1;
                int defNewsIndex = -1;
                for (int i = 0; i < cachedChannels.size(); i++) {
                    if (TextUtils.equals(cachedChannels.get(i).id, "-999")) {
                        defNewsIndex = i;
                    }
                    if (TextUtils.equals(cachedChannels.get(i).id, channelId)) {
                        // index is set only here, inside an actual list change, so with an
                        // unchanged list the g181 selection below always finds -1.
                        index = clubIndex = i;
                    }
                }

                PopularChannelTipsManager.setChannelPosInAdapter(clubIndex, defNewsIndex);
                if (pagerListener != null) {
                    pagerListener.onTabsLoaded(defNewsIndex);
                }
            }
            channels.addAll(cachedChannels);
            if (pagerListener != null) {
                pagerListener.onDataChanged();
            }

            notifyDataSetChanged();
        }
        // For g181 a missing index re-arms needSelect for the next refresh, but only when a
        // listener exists; with no listener the flag ends cleared. Example: unchanged list,
        // needSelect true, listener present gives index -1, no selection and needSelect back to
        // true.
        if (needSelect) {
            needSelect = false;
            if ("g181".equalsIgnoreCase(fromId)) {
                if (pagerListener != null) {
                    if (index != -1) {
                        pagerListener.onTabSelected(index);
                    } else {
                        needSelect = true;
                    }
                }
            } else {
                if (pagerListener != null) {
                    pagerListener.onTabSelected(0);
                }
            }
        }
        if (channelsChangedListener != null) {
            channelsChangedListener.onChannelsChanged();
        }
    }

    /**
     * Icon-style layouts apply only while a host is set and it asks for tab tips.
     */
    public final boolean usesIconStyle() {
        return this.host != null && this.host.shouldShowTabTip();
    }

    public void setChannelsChangedListener(ChannelsChangedListener channelsChangedListener) {
        this.channelsChangedListener = channelsChangedListener;
    }

    public ChannelRefreshable getCastableFragment(int index) {
        if (index < 0 || index >= getCount()) {
            return null;
        }
        Fragment fragment = fragments.get(index);
        if (fragment instanceof ChannelRefreshable) {
            return (ChannelRefreshable) fragment;
        }
        return null;
    }

    /**
     * Returns the first channel whose id or fromId equals the argument, or -1 when none does; with
     * channels [id a, id b fromId x], the query x gives 1. A null list yields 0.
     */
    public int indexOfChannel(String channelIdOrFromId) {
        if (this.channels != null) {
            int index = 0;
            for (Channel channel : channels) {
                if (TextUtils.equals(channel.id, channelIdOrFromId) || TextUtils.equals(channel.fromId, channelIdOrFromId)) {
                    break;
                }
                index++;
            }
            return index >= channels.size() ? -1 : index;
        }
        return 0;
    }

    /**
     * Skips the reload only when the group is unchanged, the adapter is not dirty and more than
     * one channel is loaded, so the same group with a single channel, or after a BaseEvent2, still
     * reloads.
     */
    public void switchGroup(String groupId, String fromId) {
        if (TextUtils.equals(this.channelKey, groupId)) {
            if (!this.dirty && channels.size() > 1) {
                return;
            }
        }
        this.dirty = false;
        this.channelKey = groupId;
        this.fromId = fromId;
        refreshChannels();
    }

    public void setHotRefreshListener(HotChannelPresenter.RefreshListener refreshListener) {
        hotRefreshListener = refreshListener;
    }

    /**
     * Hides or shows every created page in one transaction committed at once, tolerating an
     * already saved state.
     */
    public void showOrHideFragments(boolean hide) {
        FragmentTransaction ft = fragmentManager.beginTransaction();
        for (int i = 0; i < fragments.size(); i++) {
            if (fragments.get(fragments.keyAt(i)) != null) {
                if (hide) {
                    ft.hide(fragments.get(fragments.keyAt(i)));
                } else {
                    ft.show(fragments.get(fragments.keyAt(i)));
                }
            }
        }
        ft.commitNowAllowingStateLoss();
    }
}
