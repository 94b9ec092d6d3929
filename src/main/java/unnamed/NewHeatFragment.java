/*
 * Hosts a home tab built around a two-level container: pulling it down reveals a second-level
 * channel list held in a child fragment. onViewCreated must run bindViews before
 * setupTwoLevelListeners, because the listeners use the container and the activity's bottom tab
 * views that bindViews assigns. As the list is dragged, the bottom and middle tab views are moved
 * and hidden, and opening or closing posts a ToggleEvent and tells the child fragment whether it
 * is shown. Back presses reach the child fragment through isReady. A night-mode broadcast receiver
 * and EventBus events refresh the status-bar text color.
 */
package unnamed;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.wellatro.news.data.Group;
import com.wellatro.news.event.IBaseEvent;
import com.wellatro.news.ui.navibar.NavibarHomeActivity;
import com.wellatro.news.ui.navibar.homebottom.BottomTabType;
import com.wellatro.news.ui.navibar.homebottom.view.HomeBottomTabViewV3;
import com.wellatro.news.ui.navibar.homebottom.view.ImageBottomTabView;
import com.wellatro.news.ui.navibar.infobar.TopInfoBar;
import com.wellatro.news.ui.newslist.newstructure.channel.newheat.widget.PullDownView;
import com.wellatro.news.ui.newslist.newstructure.channel.newheat.widget.TwoLevelContainerView;
import com.wellatro.news.ui.readchannelhistory.ReadChannelHistoryView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class NewHeatFragment extends NaviChannelFragment implements Readiness {
    public static final String TAG4 = NewHeatFragment.class.getSimpleName();

    public TwoLevelContainerView twoLevelContainer;
    public HomeBottomTabViewV3 bottomTabView;
    /**
     * Captured in bindViews and restored when the list slides back; it stays GONE when the host is
     * not NavibarHomeActivity.
     */
    public int middleTabVisibility = View.GONE;
    public ImageBottomTabView middleTabView;
    /**
     * Created with the fragment and reused: added once as a child and also registered as an offset
     * listener.
     */
    public final TwoLevelFragment channelFragment = TwoLevelFragment.newInstance();
    /**
     * Registered in onCreateView and unregistered in onDestroyView.
     */
    public BroadcastReceiver receiver;

    @Override
    public String getPageTypeKey() {
        return TAG4;
    }

    public final void addChannelFragment(){
        FragmentTransaction fragmentTransaction = getChildFragmentManager().beginTransaction();
        // The callback needs twoLevelContainer, so bindViews must assign it before calling this.
        channelFragment.setCallback(twoLevelContainer);
        fragmentTransaction.add(com.oppo.news.R.id.fl_two_level_fragment_container, channelFragment);
        // Commits even after the host state has been saved, accepting that the transaction may be
        // lost on restore.
        fragmentTransaction.commitAllowingStateLoss();
    }

    public final void setupTwoLevelListeners(){
        twoLevelContainer.addOffsetListener(new TwoLevelContainerView.OffsetListener() {
            @Override
            public void onOffsetChanged(float headerOffset, float pullDownOffset, int pullDownState, boolean isOpen) {
                int screenHeight = ScreenUtils.Companion.getScreenHeight();
                float bottomBarHeight = bottomTabView.getHeight();
                // Overshoot of the bar past the screen bottom: with screenHeight 2000, bar height
                // 150 and pullDownOffset 1900, the offset is 50, so while open the bar moves 50 px
                // down.
                float offset = pullDownOffset + bottomBarHeight - screenHeight;
                if (offset >= 0 && isOpen) {
                    bottomTabView.setTranslationY(offset);
                    if (middleTabView != null) {
                        middleTabView.setTranslationY(pullDownOffset);
                    }
                }else if (pullDownOffset <= bottomBarHeight && !isOpen) {
                    bottomTabView.setVisibility(View.VISIBLE);
                    bottomTabView.setTranslationY(pullDownOffset);
                    if (middleTabView != null) {
                        middleTabView.setVisibility(middleTabVisibility);
                        middleTabView.setTranslationY(pullDownOffset);
                    }
                }
                // During a drag the bar is clickable but disabled; onOpenStateChanged reverses
                // both settings.
                bottomTabView.setClickable(true);
                bottomTabView.setEnabled(false);
            }

            @Override
            public void onOpenStateChanged(boolean isOpen) {
                bottomTabView.setEnabled(true);
                bottomTabView.setClickable(false);
                if (isOpen) {
                    bottomTabView.setVisibility(View.GONE);
                    if (middleTabView != null) {
                        middleTabView.setVisibility(View.INVISIBLE);
                    }
                    EventBus.getDefault().post(new ToggleEvent(true));
                } else {
                    EventBus.getDefault().post(new ToggleEvent(false));
                }
                // The child is told it is hidden whenever the list is closed.
                channelFragment.onHiddenChanged(!isOpen);
            }
        });
        // The child fragment receives the same offset callbacks as the bars.
        twoLevelContainer.addOffsetListener(channelFragment);

        bottomTabView.addTabChangeListener((selectedView, isClick) -> {
            // 点击其他tab后，关闭二级频道列表
            if(selectedView.getBottomTabData().tabType != BottomTabType.NEW_HEAT){
                twoLevelContainer.setActive(false);
            }
        });
    }

    @Nullable
    @Override
    public View getCoverView() {
        // Creates a new view on each call and keeps it in the inherited readHistoryView field.
        readHistoryView = new ReadChannelHistoryView(getContext());
        return readHistoryView;
    }

    @Override
    public boolean useBlackStatusBarTextColorInDayMode() {
        return ThemeManager.getInstance().isLightStatusBar();
    }

    @Override
    public boolean needTranslucentBar() {
        return true;
    }

    @Override
    public boolean needStatusBarCoverWhenCannotChangeStatusBarTextColor() {
        return ThemeManager.getInstance().isStatusBarCoverNeeded();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        PopularChannelTipsManager.setInForeground(false);
        View view = inflateView(inflater, container, com.oppo.news.R.layout.fragment_new_heat);
        setupViews((FrameLayout) view, TopInfoBar.defaultStyle);
        receiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                refreshStatusBarText();
            }
        };
        // Night-mode broadcasts re-run refreshStatusBarText.
        NightModeBroadcasts.registerNightModeReceiver(getActivity(), receiver);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        NightModeBroadcasts.unregisterNightModeReceiver(getContext(), receiver);
    }

    @Override
    public void onVisibleToUser() {
        super.onVisibleToUser();
        // Sends one statistics event each time the tab becomes visible to the user.
        StatisticsEvent.EventBuilder eventBuilder = new StatisticsEvent.EventBuilder(2301);
        eventBuilder.setModuleId(6062);
        eventBuilder.send();
    }

    @Override
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onEventMainThread(IBaseEvent event) {
        // The sticky event is removed first, so it is handled once and not replayed to later
        // registrations.
        EventBus.getDefault().removeStickyEvent(event);
        // Only an enabled FlagEvent3 marks channels for refresh; DefaultBaseEvent refreshes the
        // status bar only when the app config allows it.
        if (event instanceof FlagEvent3 && ((FlagEvent3)event).enabled) {
            ChannelManager.getInstance().setNeedRefresh(true);
        }
        if (event instanceof DefaultBaseEvent && AppConfig.getInstance().isStatusBarRefreshEnabled()) {
            refreshStatusBarText();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(EmptyEvent2 baseEvent) {
        refreshStatusBarText();
    }

    /** The home screen's back press: the open second-level list takes it first. */
    @Override
    public boolean isReady() {
        // True means the child fragment consumed the back press.
        return channelFragment.handleBackPressed();
    }

    @Override
    public boolean hasCustomBackground() {
        return true;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // mBaseContentContainer is inherited and set up by super.onViewCreated.
        initErrorAndLoadingViews(mBaseContentContainer);
        refreshStatusBarText();
        bindViews(view);
        setupTwoLevelListeners();
    }

    public final void refreshStatusBarText() {
        // Only on custom status-bar brands and when the base fragment drives translucency; the
        // text color follows night mode.
        if (SystemBarUtil2.isCustomStatusBarBrand() && implementTranslucentBarBaseOnBaseFragment()) {
            setStatusBarTextColor(NightModePrefs.getInstance().isNightMode());
        }
    }

    @Override
    public boolean shouldShowTabTip() {
        return false;
    }

    @Override
    public boolean canHandleGroup(Group group) {
        // Rejects null groups, groups of type groupext3 or groupext4 in any case, and groups from
        // the video fromId.
        if (group == null) return false;
        if ("groupext3".equalsIgnoreCase(group.grouptype)) return false;
        if ("groupext4".equalsIgnoreCase(group.grouptype)) return false;
        if (Group.FROMID_VIDEO.equalsIgnoreCase(group.fromId)) return false;
        return true;
    }

    public final void bindViews(View view) {
        twoLevelContainer = (TwoLevelContainerView) view.findViewById(com.oppo.news.R.id.tlcv_new_heat);
        PullDownView pullDownView = (PullDownView) view.findViewById(com.oppo.news.R.id.dv_new_heat);
        twoLevelContainer.setPullListener(pullDownView);
        Activity activity = getActivity();
        // The bottom and middle tab views come from the host activity, so they are looked up only
        // when it is NavibarHomeActivity.
        if (activity instanceof NavibarHomeActivity) {
            bottomTabView = (HomeBottomTabViewV3) activity.findViewById(com.oppo.news.R.id.bottom_bar);
            middleTabView = (ImageBottomTabView) activity.findViewById(com.oppo.news.R.id.middle_tab_view);
            middleTabVisibility = middleTabView.getVisibility();
        }
        // Added last, after twoLevelContainer is known, because addChannelFragment uses it as the
        // child's callback.
        addChannelFragment();
    }
}
