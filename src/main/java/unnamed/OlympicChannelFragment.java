/*
 * Hosts a bottom-tab Olympic channel page that wraps a child channel fragment. newInstance stores
 * the tab's url, its identifier and a fixed source in the arguments, and onCreate reads them back.
 * onCreateView inflates the page layout and synchronously attaches the child built by
 * createChannelFragment. Visibility changes and refresh requests are then forwarded to that child
 * and its presenter, so they rely on onCreateView having run.
 */
package unnamed;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.oppo.news.R;
import com.wellatro.news.data.Channel;
import com.wellatro.news.ui.newslist.newstructure.channel.ChannelData;
import com.wellatro.news.ui.newslist.newstructure.channel.common.BaseChannelPresenter;
import com.wellatro.thor.presentation.IRefreshPagePresenter;

public class OlympicChannelFragment extends TabPageFragment {
    public String channelId;
    public String channelName;
    public String sourceFrom;
    /**
     * Set in createChannelFragment during onCreateView, and null before that.
     */
    public OlympicChannelFragment2 contentFragment;

    /**
     * The tab url becomes the channel id and the identifier becomes the name; the source is always
     * "BottomIcon".
     */
    public static OlympicChannelFragment newInstance(BottomTabConfig bottomTabConfig) {
        OlympicChannelFragment fragment = new OlympicChannelFragment();
        Bundle bundle = new Bundle();
        bundle.putString("channelId", bottomTabConfig.url);
        bundle.putString("name", bottomTabConfig.identifier);
        bundle.putString("sourcefrom", "BottomIcon");
        fragment.setArguments(bundle);
        return fragment;
    }
    /**
     * Does nothing before the child exists.
     */
    public void refreshCurrentChannel() {
        if (contentFragment == null) {
            return;
        }
        IRefreshPagePresenter refreshPagePresenter = this.contentFragment.presenter;
        if (refreshPagePresenter != null) {
            if (refreshPagePresenter instanceof BaseChannelPresenter) {
                BaseChannelPresenter channelPresenter = (BaseChannelPresenter) refreshPagePresenter;
                // A channel presenter with no news does a full reload. Otherwise, and for any
                // other presenter, the click-refresh action runs.
                if (channelPresenter.isNewsEmpty()) {
                    channelPresenter.reload();
                } else {
                    refreshPagePresenter.clickRefresh();
                }
            } else {
                refreshPagePresenter.clickRefresh();
            }
        }
    }


    /**
     * Each call builds a new child for a fixed news-list API path and fixed group ids, and
     * replaces contentFragment with it.
     */
    public final Fragment createChannelFragment() {
        Channel channelNode1 = new Channel();

        channelNode1.name = channelName;
        channelNode1.fromId = channelId;
        channelNode1.apiUrl = "/channel/news-list-for-olympic";
        ChannelData.ChannelDataBuilder channelDataBuilder1 = ChannelData.newBuilder();
        channelDataBuilder1.setChannel(channelNode1);
        channelDataBuilder1.setLocation(ChannelData.Location.BOTTOM_TAB);
        channelDataBuilder1.setGroupId("u11848");
        channelDataBuilder1.setGroupFromId("u11848");
        channelDataBuilder1.setSourceType(1);
        channelDataBuilder1.setSourceFrom(sourceFrom);
        contentFragment = OlympicChannelFragment2.newInstance(channelDataBuilder1.build());
        return contentFragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            channelId = getArguments().getString("channelId");
            channelName = getArguments().getString("name");
            sourceFrom = getArguments().getString("sourcefrom");
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View rootView = super.onCreateView(inflater, container, savedInstanceState);

        rootView = this.inflateView(inflater, container, R.layout.fragment_olympic_tokyo);

        // commitNowAllowingStateLoss runs the add before returning, so contentFragment is attached
        // by the time the view is handed back. It does not throw if state has already been saved.
        getChildFragmentManager().beginTransaction().add(R.id.refresh_view_container,
                createChannelFragment()).commitNowAllowingStateLoss();

        return rootView;
    }

    @Override
    public void onInVisibleToUser() {
        super.onInVisibleToUser();
        // There is no null check, so visibility callbacks need the child created in onCreateView.
        contentFragment.hideFromUser();
    }

    @Override
    public void onVisibleToUser() {
        super.onVisibleToUser();
        contentFragment.showToUser();
    }

    /**
     * Custom top bar layout for this page.
     */
    @Override
    public int getCustomToolbarLayoutId() {
        return R.layout.fragment_olympic_tokyo_topbar;
    }

    @Override
    public boolean needTranslucentBar() {
        return true;
    }

}
