/*
 * Fragment for the video channel group: it accepts only groups whose fromId equals the video group
 * id, builds the channel page with a toolbar, and wires three controls. The expand button,
 * debounced and with an enlarged touch area, opens the channel edit screen for the channel shown
 * in viewPager. The search area launches search for the current group. A floating reward view is
 * shown only while AppDataManager allows tasks, and updateFloatView adds or removes a lifecycle
 * observer on the fragment to match.
 */
package unnamed;

import android.content.BroadcastReceiver;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.TouchDelegate;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.oppo.news.R;
import com.wellatro.news.data.Group;
import com.wellatro.news.excitationv2.manager.RedEnvelopeResumeAndPauseLifeCycle;
import com.wellatro.news.ui.navibar.channelsedit.GroupChannelListEditActivity;
import com.wellatro.news.ui.navibar.homebottom.BottomTabType;
import com.wellatro.news.ui.navibar.infobar.TopInfoBar;
import com.wellatro.news.ui.readchannelhistory.ReadChannelHistoryView;
import com.wellatro.news.ui.suspension.SuspensionFloatView;

public class VideoChannelFragment2 extends NaviChannelFragment {
    public static final String PAGE_TAG = VideoChannelFragment2.class.getSimpleName();
    public View expandButton;
    public ImageView newBadge;
    public BroadcastReceiver channelReceiver;
    /**
     * Non-null only while registered as an observer on this fragment's lifecycle; updateFloatView
     * creates and registers it together, and removes and clears it together.
     */
    public RedEnvelopeResumeAndPauseLifeCycle redEnvelopeLifecycle;
    public SuspensionFloatView floatView;
    /**
     * Time in milliseconds of the last accepted expand click, used for the one-second debounce.
     */
    public long lastClickTime;

    @Override
    public String getPageTypeKey() {
        return PAGE_TAG;
    }

    @Override
    public boolean canHandleGroup(Group group) {
        if (group == null) {
            return false;
        }
        return Group.FROMID_VIDEO.equalsIgnoreCase(group.fromId);
    }

    /**
     * Needs floatView, so it must run after onCreateView assigns it. Repeated calls add the
     * observer at most once, because it is created only when absent and removed only when present.
     */
    public final void updateFloatView() {
        if (AppDataManager.getInstance().isTaskAllowed()) {
            floatView.setVisibility(View.VISIBLE);
            // Without a context no observer is created, but the view is still shown.
            if (redEnvelopeLifecycle == null && getContext() != null) {
                redEnvelopeLifecycle = new RedEnvelopeResumeAndPauseLifeCycle(getContext());
                getLifecycle().addObserver(redEnvelopeLifecycle);
            }
        } else {
            if (redEnvelopeLifecycle != null) {
                getLifecycle().removeObserver(redEnvelopeLifecycle);
                redEnvelopeLifecycle = null;
            }
            floatView.setVisibility(View.GONE);
        }
    }

    @Nullable
    @Override
    public View getCoverView() {
        // Every call creates a new history view and replaces the stored readHistoryView.
        readHistoryView = new ReadChannelHistoryView(getContext());
        return readHistoryView;
    }

    @Override
    public boolean shouldShowTabTip() {
        return false;
    }

    @Override
    public boolean hasCustomBackground() {
        return true;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        PopularChannelTipsManager.setInForeground(false);
        View root = inflateView(inflater, container, R.layout.app_group_no_menu_fragment);
        //for toolbar
        setupViews((FrameLayout) root, TopInfoBar.defaultStyle);
        View.OnClickListener expandClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clicks while the fragment is detached are ignored, which also keeps getActivity
                // non-null for the transition call below.
                if (isAdded()) {
                    long now = System.currentTimeMillis();
                    // Example: of clicks at 0 ms and 600 ms, the second is dropped, and one at
                    // 1200 ms passes. The time is recorded before the channel check, so a click
                    // that finds no channel still starts a new window.
                    if (now - lastClickTime < 1000L) {
                        return;
                    }
                    lastClickTime = now;
                    // Playback state is adjusted before leaving for the edit screen: vibration is
                    // enabled in landscape, and a playing video is paused.
                    if (SessionState.isLandscape()) {
                        SessionState.setVibrationEnabled(true);
                    }
                    if (SessionState.isPlaying()) {
                        SessionState.setPaused(true);
                    }
                    Intent intent = new Intent(getActivity(), GroupChannelListEditActivity.class);
                    String id = null;
                    // A null anywhere along viewPager, channelAdapter or the channel is caught and
                    // logged; id then stays null and the click ends below without opening
                    // anything.
                    try {
                        int index = viewPager.getCurrentItem();
                        id = channelAdapter.getChannel(index).id;
                    } catch (NullPointerException e) {
                        Logger.logException(e);
                    }
                    if (TextUtils.isEmpty(id)) {
                        return;
                    }
                    intent.putExtra("group_id", groupId);
                    intent.putExtra("group_from_id", groupFromId);
                    intent.putExtra("channelid", id);
                    startActivity(intent);
                    getActivity().overridePendingTransition(R.anim.fade, R.anim.stay);

                    new StatisticsEvent.EventBuilder(3097).send();
                    AnalyticsReporter.reportEvent(ContextHolder4.getCurrentContext(), "channel_edit_click");

                }
            }
        };


        expandButton = root.findViewById(R.id.imv_channel_expand);
        // Density is truncated to an int: at 2.75 the factor is 2, so the hit area grows by 14 px
        // up, 40 px down and 6 px on each side.
        int conversionValue = (int) ScreenUtil.getDensity();
        // The TouchDelegate sits on the button's parent, so the rectangle is in the parent's
        // coordinates, built from the button's bounds at this moment.
        final View touchDelegateView = (View) expandButton.getParent();
        final Rect tempRect = new Rect();
        tempRect.top = expandButton.getTop() - 7 * conversionValue;
        tempRect.bottom = expandButton.getBottom() + 20 * conversionValue;
        tempRect.left = expandButton.getLeft() - 3 * conversionValue;
        tempRect.right = expandButton.getRight() + 3 * conversionValue;
        touchDelegateView.setTouchDelegate(new TouchDelegate(tempRect, expandButton));
        // Returning false leaves touch events unconsumed, so normal click handling still runs.
        expandButton.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return false;
            }
        });
        expandButton.setOnClickListener(expandClickListener);

        ImageView channelNavigationIcon = (ImageView) root.findViewById(R.id.channel_navigation);

        newBadge = (ImageView) root.findViewById(R.id.imv_channel_new);
        // INVISIBLE hides the badge but keeps its layout space.
        newBadge.setVisibility(View.INVISIBLE);

        root.findViewById(R.id.search_icon_layout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Group group = null;
                // Falls back to a fixed group id when the current one is unknown; if that lookup
                // also fails, search starts with an empty id and a null group.
                group = UserDataStore.getInstance().getUserDataCache().getGroupById(AppConfig.getCurrent().currentGroupId);
                if (group == null) {
                    group = UserDataStore.getInstance().getUserDataCache().getGroupById("g181");
                }
                SearchLauncher.launchSearch(getContext(), group == null ? "" : group.id, group);
            }
        });

        floatView = (SuspensionFloatView) root.findViewById(R.id.suspension);

        floatView.setTreatType(BottomTabType.VIDEO.getValue());
        floatView.setMaxTime(600000);
        // Hidden first; updateFloatView then sets the final visibility from the task setting.
        floatView.setVisibility(View.GONE);
        floatView.setDotPage(17);
        updateFloatView();
        return root;
    }

    @Override
    public boolean needTranslucentBar() {
        return true;
    }

    @Override
    public int getCustomToolbarLayoutId() {
        return R.layout.toolbar_fragment_no_more_menu;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        NightModeBroadcasts.unregisterNightModeReceiver(getContext(), channelReceiver);
    }

    @Override
    public void onResume() {
        super.onResume();
        // floatView stays null until onCreateView has run.
        if (floatView != null) {
            floatView.refreshDisplayState();
        }
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initErrorAndLoadingViews(mBaseContentContainer);
    }
}
