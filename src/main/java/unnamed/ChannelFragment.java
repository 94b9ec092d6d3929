/*
 * Hosts one news channel as a bottom-tab page. The tab's arguments give a fromId, name and source,
 * and onCreateView inflates the layout, registers a night-mode receiver and adds a child
 * ChannelListFragment built from that data. The channel's real id is looked up by fromId through
 * ChannelManager and kept in channelId; when the page is shown or resumed and the lookup now gives
 * a different id, the child is replaced. onResume also asks RefreshControlUtil whether the channel
 * is due a refresh and, if so, refreshes through the child's presenter.
 */
package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.oppo.news.R;
import com.wellatro.news.data.Channel;
import com.wellatro.news.ui.newslist.newstructure.channel.ChannelData;
import com.wellatro.news.ui.newslist.newstructure.channel.common.BaseChannelPresenter;
import com.wellatro.news.ui.newslist.newstructure.channel.common.IChannelPresenter;
import com.wellatro.news.util.RefreshControlUtil;
import com.wellatro.thor.presentation.IRefreshPagePresenter;

public class ChannelFragment extends TabPageFragment implements Readiness, IChannelPresenter.ChannelUpdateListener {
    /**
     * Child list fragment currently shown. It is set each time createChannelFragment runs and is
     * null before the first view is created, which the reload and refresh paths check.
     */
    public ChannelListFragment channelPresenter;
    public BroadcastReceiver receiver;
    /**
     * Filled from the "channelId" argument, which create sets from the tab's url; it is the key
     * for ChannelManager lookups, not the resolved id.
     */
    public String fromId;
    public String name;
    public String sourceFrom;

    public TextView titleView;
    /**
     * Id resolved from ChannelManager when the child was last built; it stays empty until a lookup
     * finds the channel, and switchChannelIfChanged then has nothing to compare.
     */
    public String channelId;
    public View rootView;

    public static void applyStatusBar(ChannelFragment fragment, boolean nightMode) {
        fragment.setStatusBarTextColor(nightMode);
    }

    /**
     * The bundle keys must match those read in onCreate; the source is fixed to "BottomIcon" for
     * instances made here.
     */
    public static ChannelFragment create(BottomTabConfig tabConfig) {
        ChannelFragment fragment = new ChannelFragment();
        Bundle bundle = new Bundle();
        bundle.putString("channelId", tabConfig.url);
        bundle.putString("name", tabConfig.identifier);
        bundle.putString("sourcefrom", "BottomIcon");
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public int getCustomToolbarLayoutId() {
        return R.layout.toolbar_fragment_channel_layout;
    }

    /**
     * Returns true only when an id is already resolved and ChannelManager now maps fromId to a
     * different id, compared ignoring case, and in that case the child is replaced by a newly
     * built one. Example: channelId "a1" with a lookup giving "b2" replaces the child, while a
     * null lookup or "A1" returns false.
     */
    public final boolean switchChannelIfChanged() {
        if (TextUtil.isEmpty(channelId)) {
            return false;
        }
        Channel channel = ChannelManager.getInstance().findChannelByFromId(fromId);
        if (null != channel && !channelId.equalsIgnoreCase(channel.id)) {
            // commitAllowingStateLoss lets this run from onResume or onHiddenChanged even after
            // state has been saved, at the cost that the transaction may be lost if state is
            // restored.
            getChildFragmentManager().beginTransaction()
                    .replace(R.id.channel_container, createChannelFragment())
                    .commitAllowingStateLoss();
            return true;
        }
        return false;
    }

    /**
     * Builds the child from a new Channel carrying name and fromId. If ChannelManager knows
     * fromId, its id is copied into both the channel and channelId, so later switch checks compare
     * against it. This fragment registers itself as the child's update listener.
     */
    public final Fragment createChannelFragment() {
        Channel channel = new Channel();
        channel.name = name;
        channel.fromId = fromId;
        Channel existingChannel = ChannelManager.getInstance().findChannelByFromId(fromId);
        if (null != existingChannel) {
            channel.id = existingChannel.id;
            channelId = channel.id;
        }
        ChannelData.ChannelDataBuilder builder = ChannelData.newBuilder();
        builder.setChannel(channel);
        builder.setLocation(ChannelData.Location.BOTTOM_TAB);
        builder.setGroupId("g181");
        builder.setGroupFromId("g181");
        builder.setSourceType(1);
        builder.setSourceFrom(sourceFrom);
        ChannelData data = builder.build();
        channelPresenter = ChannelListFragment.newInstance(data);
        channelPresenter.setUpdateListener(this);
        return channelPresenter;
    }

    /**
     * Must run after rootView is inflated, because it looks the title view up there; the title
     * keeps its layout text when name is empty.
     */
    public final void showChannelFragment() {
        titleView = (TextView) rootView.findViewById(R.id.item_channel);
        if (!TextUtil.isEmpty(name)) {
            titleView.setText(name);
        }
        getChildFragmentManager().beginTransaction()
                .add(R.id.channel_container, createChannelFragment())
                .commitAllowingStateLoss();
    }

    public void reloadPresenter() {
        if (channelPresenter == null) {
            return;
        }
        IChannelPresenter presenter = channelPresenter.getPresenter();
        if (presenter != null) {
            presenter.reload();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            fromId = getArguments().getString("channelId");
            name = getArguments().getString("name");
            sourceFrom = getArguments().getString("sourcefrom");
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        String tag = String.format("AppChannelFragment_%s", fromId);
        if ("t19189".equalsIgnoreCase(fromId)) {
            GuestEnterReporter.reportBlankFirstOpen(7);
        } else {
            GuestEnterReporter.reportBlankFirstOpen(7);
        }
        rootView = inflateView(inflater, container, R.layout.app_channel_fragment_layout);

        // The receiver only reapplies the status-bar text color from the current night-mode state.
        // It is kept in a field so onDestroy can unregister the same instance.
        BroadcastReceiver receiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                applyStatusBar(ChannelFragment.this, NightModeManager.getInstance().isNightMode());
            }
        };
        NightModeBroadcasts.registerNightModeReceiver(getActivity(), receiver);
        this.receiver = receiver;
        showChannelFragment();
        return rootView;
    }

    @Override
    public void onDestroy() {
        NightModeBroadcasts.unregisterNightModeReceiver(getActivity(), receiver);
        super.onDestroy();
    }

    @Override
    public boolean needTranslucentBar() {
        return true;
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        // On becoming visible, reapply the status-bar color, which may have changed while hidden,
        // and check whether the channel mapping changed; the child hears about the hidden change
        // either way.
        if (!hidden) {
            setStatusBarTextColor(NightModeManager.getInstance().isNightMode());
            switchChannelIfChanged();
        }
        if (channelPresenter != null) {
            channelPresenter.onHiddenChanged(hidden);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Without a fromId there is nothing to look up or refresh.
        if (TextUtil.isEmpty(fromId)) {
            return;
        }
        // A replaced child is freshly built, so the refresh check is skipped for it.
        if (switchChannelIfChanged()) {
            return;
        }
        boolean shouldRefresh = RefreshControlUtil.shouldRefreshChannel(fromId, false);
        if (shouldRefresh) {
            refreshCurrent();
            RefreshControlUtil.markChannelRefreshed(fromId);
        }
    }

    /**
     * Picks how to refresh. A BaseChannelPresenter with no news loaded gets refreshNews; one with
     * news, or any other presenter type, gets clickRefresh. Nothing happens while the child or its
     * presenter is not yet available.
     */
    public void refreshCurrent() {
        if (channelPresenter == null) {
            return;
        }
        IRefreshPagePresenter presenter = channelPresenter.getPresenter();
        if (presenter == null) {
            return;
        }
        if (presenter instanceof BaseChannelPresenter) {
            BaseChannelPresenter basePresenter = (BaseChannelPresenter) presenter;
            if (basePresenter.isNewsEmpty()) {
                basePresenter.refreshNews();
            } else {
                presenter.clickRefresh();
            }
        } else {
            presenter.clickRefresh();
        }
    }

    @Override
    public void onUpdate(Channel channel) {

    }

    @Override
    public boolean isReady() {
        return false;
    }
}
