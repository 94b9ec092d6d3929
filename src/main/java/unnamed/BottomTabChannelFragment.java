/*
 * Hosts a single channel news list as a bottom-tab page. newInstance packs the tab config into
 * arguments, and onCreate unpacks them. onCreateView inflates the layout, finds the tab bar, float
 * video view and top bar, then builds and attaches the child list fragment that receives those
 * views. Visibility callbacks are forwarded to that child, and an EventBus subscription held from
 * onCreateView to onDestroyView shows or hides the top bar on switch-state events.
 */
package unnamed;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.oppo.news.R;
import com.wellatro.news.data.Channel;
import com.wellatro.news.event.IBaseEvent;
import com.wellatro.news.ui.newslist.newstructure.channel.ChannelData;
import com.wellatro.news.ui.newslist.newstructure.channel.common.BaseChannelPresenter;
import com.wellatro.news.ui.newslist.newstructure.channel.hot.dialog.HotPointFloatView;
import com.wellatro.nightmode.widget.YdRelativeLayout;
import com.wellatro.thor.presentation.IRefreshPagePresenter;
import com.wellatro.video.view.FloatView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class BottomTabChannelFragment extends TabPageFragment implements Readiness {
    private static final String CHANNEL_ID = "channelId";
    private static final String NAME = "name";
    private static final String FROMID = "sourcefrom";


    public String channelId;
    public String channelName;
    public String sourceFrom;
    public BoilPointListFragment channelFragment;
    public FloatView videoFloatView;
    public HotPointFloatView hotPointView;
    public TabLayout tabLayout;
    public View topBar;

    /**
     * The config's url becomes the channel id and its identifier the channel name; the source is
     * always "BottomIcon".
     */
    public static BottomTabChannelFragment newInstance(BottomTabConfig config) {
        BottomTabChannelFragment fragment = new BottomTabChannelFragment();
        Bundle args = new Bundle();
        args.putString(CHANNEL_ID, config.url);
        args.putString(NAME, config.identifier);
        args.putString(FROMID, "BottomIcon");
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Does nothing until the child fragment and its presenter exist; a channel presenter with no
     * news reloads from scratch, and every other case goes through clickRefresh.
     */
    public void refreshChannel() {
        if (channelFragment == null) return;
        IRefreshPagePresenter presenter = channelFragment.getPresenter();
        if (presenter == null) return;
        if (presenter instanceof BaseChannelPresenter) {
            BaseChannelPresenter newsPresenter = (BaseChannelPresenter) presenter;
            if (newsPresenter.isNewsEmpty()) {
                newsPresenter.reload();
            } else {
                presenter.clickRefresh();
            }
        } else {
            presenter.clickRefresh();
        }
    }

    /**
     * Must run after the views are looked up in onCreateView, since the tab layout, float view and
     * top bar are handed to the new child here; each call also replaces channelFragment with a
     * fresh instance.
     */
    public final Fragment createChannelFragment() {
        Channel channel = new Channel();
        channel.name = channelName;
        channel.fromId = channelId;
        ChannelData.ChannelDataBuilder builder = ChannelData.newBuilder();
        builder.setChannel(channel);
        builder.setLocation(ChannelData.Location.BOTTOM_TAB);
        builder.setGroupFromId("e2652923");
        builder.setGroupId("e2652923");
        builder.setSourceType(1);
        builder.setSourceFrom(sourceFrom);
        ChannelData channelData = builder.build();
        channelFragment = BoilPointListFragment.newInstance(channelData);
        channelFragment.setTabLayout(tabLayout);
        channelFragment.setFloatView(videoFloatView);
        channelFragment.setImmerseView(topBar);
        return channelFragment;
    }

    public final void showHotPointView() {
        // A new float view is created and attached on each call; onDestroyView detaches only the
        // one stored last.
        hotPointView = HotPointFloatView.create(getContext(), 3, false);
        hotPointView.attach();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle arguments = getArguments();
        // Without arguments the three fields stay null and are passed on as null to the channel
        // data.
        if (arguments != null) {
            channelId = arguments.getString(CHANNEL_ID);
            channelName = arguments.getString(NAME);
            sourceFrom = arguments.getString(FROMID);
        }

    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        EventBus.getDefault().register(this);
        View root = inflateView(inflater, container, R.layout.fragment_boil_point);
        tabLayout = (TabLayout) root.findViewById(R.id.boiling_out_tabs);
        videoFloatView = (FloatView) root.findViewById(R.id.float_video_view);
        topBar = root.findViewById(R.id.top_bar);
        YdRelativeLayout yd = (YdRelativeLayout) root.findViewById(R.id.navi_bar);

        // Committing now rather than later means channelFragment is attached before the view is
        // returned; allowing state loss keeps the commit from throwing after state has been saved.
        getChildFragmentManager().
                beginTransaction().
                add(R.id.refresh_view_container, createChannelFragment()).
                commitNowAllowingStateLoss();
        return root;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (hotPointView != null) {
            hotPointView.detach();
        }
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(IBaseEvent e) {
        if (e instanceof SwitchStateEvent) {
            // An enabled switch state hides the top bar and a disabled one shows it; other event
            // types are ignored.
            topBar.setVisibility(((SwitchStateEvent) e).enabled ? View.GONE : View.VISIBLE);
        }
    }

    @Override
    public void onInVisibleToUser() {
        super.onInVisibleToUser();
        // channelFragment is set only once onCreateView has run, so this method and
        // onVisibleToUser rely on the view having been created.
        channelFragment.onInVisibleToUser();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onVisibleToUser() {
        super.onVisibleToUser();
        showHotPointView();
        channelFragment.onVisibleToUser();
        // One statistics event is reported for this page each time it becomes visible.
        StatisticsEvent.Builder event = new StatisticsEvent.Builder(2301);
        event.setPage(6048);
        event.tryReport();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // The framework is always told the fragment is visible, whatever value is passed in.
        super.setUserVisibleHint(true);
    }


    @Override
    public int getCustomToolbarLayoutId() {
        return R.layout.fragment_boil_point_topbar;
    }

    @Override
    public boolean isReady() {
        return false;
    }

    @Override
    public boolean needTranslucentBar() {
        return true;
    }
}
