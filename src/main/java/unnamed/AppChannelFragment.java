/*
 * Hosts one channel list as a child fragment inside R.id.channel_container for a bottom-tab page.
 * newInstance stores the tab config in arguments, onCreate copies them into fields, and
 * onCreateView inflates the layout, registers a night-mode receiver and adds the child.
 * createChannelFragment records in currentChannelId the id that ChannelManager held for channelId.
 * onResume and onHiddenChanged compare that id with the manager's current one and swap in a fresh
 * child when they differ; otherwise onResume asks RefreshControlUtil whether the existing child
 * should refresh. The receiver registered in onCreateView is unregistered in onDestroy.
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

public class AppChannelFragment extends TabPageFragment implements Readiness, IChannelPresenter.ChannelUpdateListener {

    public View channelView;
    public TextView titleView;

    public BroadcastReceiver networkReceiver;
    public String channelId;
    public String channelName;
    /**
     * Id of the ChannelManager channel the current child was built for; it stays null if no
     * channel was found, which turns replaceChannelIfChanged into a no-op.
     */
    public String currentChannelId;
    public String sourceFrom;

    public MiguTvChannelFragment channelFragment;

    /**
     * The keys "channelId", "name" and "sourcefrom" must match those read in onCreate; the tab's
     * url becomes the channel id and sourcefrom is always "BottomIcon".
     */
    public static AppChannelFragment newInstance(BottomTabConfig config) {
        AppChannelFragment channelFragment = new AppChannelFragment();
        Bundle arguments = new Bundle();
        arguments.putString("channelId", config.url);
        arguments.putString("name", config.identifier);
        arguments.putString("sourcefrom", "BottomIcon");
        channelFragment.setArguments(arguments);
        return channelFragment;
    }

    @Override public boolean isReady() {
        return false;
    }

    @Override
    public boolean needTranslucentBar() {
        return true;
    }

    /**
     * Returns true only when a new child was committed. Ids are compared ignoring case, so "c1"
     * against "C1" keeps the child while "c1" against "c2" replaces it. createChannelFragment then
     * updates currentChannelId and channelFragment, so later checks use the new id.
     */
    public final boolean replaceChannelIfChanged() {
        if (!TextUtil.isEmpty(currentChannelId)) {
            Channel channel = ChannelManager.getInstance().getChannel(this.channelId);
            if (channel != null && !currentChannelId.equalsIgnoreCase(channel.id)) {
                this.getChildFragmentManager()
                    .beginTransaction()
                    .replace(R.id.channel_container, createChannelFragment())
                    .commitAllowingStateLoss();
                return true;
            }
        }
        return false;
    }

    /**
     * A BaseChannelPresenter with no news gets refreshNews and one with news gets clickRefresh;
     * any other presenter type always gets clickRefresh, and with no child or presenter nothing
     * happens.
     */
    public void refreshCurrentPage() {
        if (channelFragment == null) {
            return;
        }
        IRefreshPagePresenter presenter = channelFragment.getPresenter();
        if (presenter != null) {
            if (presenter instanceof BaseChannelPresenter) {
                BaseChannelPresenter channelPresenter = (BaseChannelPresenter) presenter;
                if (channelPresenter.isNewsEmpty()) {
                    channelPresenter.refreshNews();
                } else {
                    presenter.clickRefresh();
                }
            } else {
                presenter.clickRefresh();
            }
        }
    }

    @Override
    public void onUpdate(Channel channel) {

    }

    public static void applyStatusBarTextColor(AppChannelFragment myChannelFragment, boolean nightMode) {
        myChannelFragment.setStatusBarTextColor(nightMode);
    }

    @Override public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            channelId = getArguments().getString("channelId");
            channelName = getArguments().getString("name");
            sourceFrom = getArguments().getString("sourcefrom");
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater,
                             @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        String pageName = "AppChannelFragment_" + this.channelId;
        GuestEnterReporter.reportBlankFirstOpen(7);
        channelView = inflateView(inflater, container, R.layout.app_channel_fragment_layout);
        // Each broadcast re-reads the night-mode preference rather than the intent, then sets the
        // status bar text color from it.
        networkReceiver = new BroadcastReceiver() {
            @Override public void onReceive(Context context, Intent intent) {
                applyStatusBarTextColor(AppChannelFragment.this, NightModePrefs.getInstance()
                    .isNightMode());
            }
        };
        NightModeBroadcasts.registerNightModeReceiver(getActivity(), networkReceiver);
        attachChannelFragment();
        return channelView;
    }

    /**
     * Must run after channelView is inflated, since the title view is found through it; an empty
     * channelName leaves the layout's own title text.
     */
    public final void attachChannelFragment() {
        titleView = channelView.findViewById(R.id.item_channel);
        if(!TextUtil.isEmpty(channelName)) {
            titleView.setText(channelName);
        }
        this.getChildFragmentManager()
            .beginTransaction()
            .add(R.id.channel_container, createChannelFragment())
            .commitAllowingStateLoss();
    }

    public final Fragment createChannelFragment() {
        // The configured id goes into fromId, while id and currentChannelId are set only when the
        // manager has a channel for it.
        Channel channel = new Channel();
        channel.name = channelName;
        channel.fromId = channelId;
        Channel existingChannel = ChannelManager.getInstance().getChannel(this.channelId);
        if (existingChannel != null) {
            channel.id = existingChannel.id;
            this.currentChannelId = channel.id;
        }
        ChannelData.ChannelDataBuilder builder = ChannelData.newBuilder();
        builder.setChannel(channel);
        builder.setLocation(ChannelData.Location.BOTTOM_TAB);
        builder.setGroupId("g181");
        builder.setGroupFromId("g181");
        builder.setSourceType(1);
        builder.setSourceFrom(this.sourceFrom);
        channelFragment = MiguTvChannelFragment.createInstance(
                builder.build(), 54);
        channelFragment.setUpdateListener(this);
        return channelFragment;
    }

    @Override
    public void onDestroy() {
        NightModeBroadcasts.unregisterNightModeReceiver(getActivity(), networkReceiver);
        super.onDestroy();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        if (!hidden) {
            setStatusBarTextColor(NightModePrefs.getInstance().isNightMode());
            replaceChannelIfChanged();
        }
        if (this.channelFragment != null) {
            this.channelFragment.onHiddenChanged(hidden);
        }
    }


    @Override public int getCustomToolbarLayoutId() {
        return R.layout.toolbar_fragment_channel_layout;
    }

    /**
     * An empty channelId skips everything, and a replacement ends this pass before the refresh
     * check; markChannelRefreshed runs only after a refresh was requested.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (TextUtil.isEmpty(channelId)) {
            return;
        }
        if (replaceChannelIfChanged()) {
            return;
        }
        if (RefreshControlUtil.shouldRefreshChannel(channelId, false)) {
            refreshCurrentPage();
            RefreshControlUtil.markChannelRefreshed(channelId);
        }
    }
}
