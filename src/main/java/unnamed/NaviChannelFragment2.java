/*
 * A home-navigation fragment for the channel pager. It sets up the toolbar and the channel-edit
 * buttons, recolors itself for the new heat tab, night mode and theme events, and hosts a floating
 * window and floating ads. On becoming visible it may show one of two notification prompts, which
 * set pushDialogShown. If the user is sent to system settings, pendingPushCheck is set, and
 * onResume reads it on return to show a follow-up tip or switch the in-app push flag on. EventBus
 * handlers run on the main thread, and every action report here is sent through event builder 17.
 */
package unnamed;

import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentActivity;
import android.support.v4.graphics.drawable.DrawableCompat;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.TouchDelegate;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.google.gson.JsonObject;
import com.oppo.news.R;
import com.umeng.analytics.MobclickAgent;
import com.wellatro.ad.data.AdvertisementCard;
import com.wellatro.ad.ui.event.IBaseAdEvent;
import com.wellatro.news.data.Channel;
import com.wellatro.news.data.Group;
import com.wellatro.news.event.IBaseEvent;
import com.wellatro.news.lockscreen.permission.PermissionSettingUtil;
import com.wellatro.news.push.YdPushUtil;
import com.wellatro.news.ui.navibar.GameDialog;
import com.wellatro.news.ui.navibar.infobar.TopInfoBar;
import com.wellatro.news.ui.readchannelhistory.ReadChannelHistoryView;
import com.wellatro.news.ui.widgets.dialog.PushOneDialog;
import com.wellatro.news.ui.widgets.dialog.PushOpenTipDialog;
import com.wellatro.nightmode.widget.YdFrameLayout;
import com.wellatro.nightmode.widget.YdImageView;
import com.wellatro.nightmode.widget.YdRelativeLayout;

import java.util.Objects;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import wellatro.data.rawlog.online.nano.OnlineUserActionReport;

public class NaviChannelFragment2 extends NaviHomeFragment {
    public static final String TAG13 = NaviChannelFragment2.class.getSimpleName();
    /**
     * Sent as the analytics event name in onCreateView. It differs from TAG13, which is the
     * class's simple name and serves as the page type key.
     */
    private static final String TAG = "NaviChannelFragment";
    public ImageView newChannelImage;
    public BroadcastReceiver receiver;

    /**
     * Set once the follow-up open-notifications tip has been shown in onResume. It is cleared
     * again when the second onResume check turns push on.
     */
    public boolean pushTipShown;
    /**
     * Set when the user is sent to system notification settings. onResume reads it on return, and
     * its first check clears it.
     */
    public boolean pendingPushCheck = false;
    public View expandView;
    public ImageView navigationImage;
    /**
     * Set once either push permission dialog has been shown. Both onResume checks require it.
     */
    public boolean pushDialogShown;

    /**
     * Called from the night-mode broadcast receiver to reapply the background.
     */
    public static void refreshBackground(NaviChannelFragment2 fragment) {
        fragment.updateBackground();
    }

    /**
     * Returns the value it stored.
     */
    public static boolean setPendingPushCheck(NaviChannelFragment2 fragment, boolean pending) {
        fragment.pendingPushCheck = pending;
        return pending;
    }

    public static boolean isIndicatorVisible() {
        boolean indicatorVisibleOnLandSpace = !SessionState.isVibrationEnabled() && SessionState.isLandscape();
        // The && binds before the ||. So the result is true either when vibration is off in
        // landscape, or when playing and not paused.
        return indicatorVisibleOnLandSpace || !SessionState.isPaused() && SessionState.isPlaying();
    }

    @Override
    public String getPageTypeKey() {
        return TAG13;
    }

    @Override
    public boolean canHandleGroup(Group group) {
        return itemFilter(group);
    }

    /**
     * Rejects null groups, group types groupext3 and groupext4 (ignoring case), and groups whose
     * fromId matches Group.FROMID_VIDEO. Every other group is accepted.
     */
    private static boolean itemFilter(Group channel) {
        if (channel == null) return false;
        if ("groupext3".equalsIgnoreCase(channel.grouptype)) {
            return false;
        }
        if ("groupext4".equalsIgnoreCase(channel.grouptype)) {
            return false;
        }
        if (Group.FROMID_VIDEO.equalsIgnoreCase(channel.fromId)) {
            return false;
        }
        return true;
    }

    /**
     * The floating window is drawn into float_navi_wnd_content inside this fragment's activity. It
     * is attached when the fragment becomes visible and detached in onDetach.
     */
    public final AbstractAdOverlay floatWindowHost = new AbstractAdOverlay() {
        @Override
        public Context getContext() {
            return NaviChannelFragment2.this.getActivity();
        }

        @Override
        public int getContainerId() {
            return R.id.float_navi_wnd_content;
        }
    };

    /**
     * Name of the channel page now shown, null before the pager is set up.
     */
    public String getChannelName() {
        if (viewPager != null && channelAdapter != null) {
            Channel channel = channelAdapter.getChannel(viewPager.getCurrentItem());
            // Also null when the adapter has no channel for the current pager index.
            if (channel != null) {
                return channel.name;
            }
        }
        return null;
    }

    public void hideFloatWindow() {
        floatWindowHost.onDetach(true);
    }

    public void showFloatWindow() {
        floatWindowHost.onAttach(true);
    }

    @Nullable
    @Override
    public View getCoverView() {
        // Builds a new view on every call and replaces the previous readHistoryView.
        readHistoryView = new ReadChannelHistoryView(getContext());
        return readHistoryView;
    }

    public final void showPushAuthorityDialog() {
        // Chooses between two prompts, and both require that the activity is not finishing and
        // that a prompt is due. If system notifications are off, the dialog sends the user to
        // settings. If they are on but the in-app push flag is off, the dialog just turns the flag
        // on. Either path records the show in AppSettings, logs a shown report and sets
        // pushDialogShown.
        if (!getActivity().isFinishing() && !YdPushUtil.areNotificationsEnabled2()
                && YdPushUtil.isNotifyPromptDue()) {
            PushOneDialog.PushOneBuilder builder = new PushOneDialog.PushOneBuilder();
            builder.withListener(new PushOneDialog.PushOneListener() {
                @Override
                public void onOpen(PushOneDialog dialog) {
                    // This rechecks at click time, since notifications may have been turned on
                    // while the dialog was up. If they are already on, this handler takes no
                    // action.
                    if (!YdPushUtil.areNotificationsEnabled2()) {
                        dialog.dismiss();
                        PermissionSettingUtil.GoNotificationSetting(getActivity());
                        // Tells onResume to check the outcome when the user returns from settings.
                        pendingPushCheck = true;
                        ActionLogger.ActionReportBuilder reportBuilder = new ActionLogger.ActionReportBuilder();
                        // Button reports use action 3 with an element name. The report sent when
                        // the dialog is shown uses action 2 with none.
                        reportBuilder.setAction(3);
                        reportBuilder.setPageName("push_system_authority");
                        reportBuilder.setElementName("open_push_authority");
                        OnlineUserActionReport actionReport = reportBuilder.build();
                        ActionLogger.ActionEventBuilder eventBuilder = new ActionLogger.ActionEventBuilder(17);
                        eventBuilder.setReport(actionReport);
                        eventBuilder.send();
                    }
                }

                @Override
                public void onClose(PushOneDialog dialog) {
                    ActionLogger.ActionReportBuilder reportBuilder = new ActionLogger.ActionReportBuilder();
                    reportBuilder.setAction(3);
                    reportBuilder.setPageName("push_system_authority");
                    reportBuilder.setElementName("close");
                    OnlineUserActionReport actionReport = reportBuilder.build();
                    ActionLogger.ActionEventBuilder eventBuilder = new ActionLogger.ActionEventBuilder(17);
                    eventBuilder.setReport(actionReport);
                    eventBuilder.send();
                    dialog.dismiss();

                }
            });
            // The two dialogs differ only in tip text, the page name in their reports and what
            // their open button does.
            builder.withTipText(getString(R.string.one_push_dialog_title1));
            PushOneDialog pushOneDialog = builder.build(getContext());
            pushOneDialog.show();
            AppSettings.getInstance().onPushDialogShown();
            ActionLogger.ActionReportBuilder reportBuilder = new ActionLogger.ActionReportBuilder();
            reportBuilder.setAction(2);
            reportBuilder.setPageName("push_system_authority");
            OnlineUserActionReport actionReport = reportBuilder.build();
            ActionLogger.ActionEventBuilder eventBuilder = new ActionLogger.ActionEventBuilder(17);
            eventBuilder.setReport(actionReport);
            eventBuilder.send();

            // Enables the follow-up checks in onResume.
            pushDialogShown = true;
        } else if (!getActivity().isFinishing() && YdPushUtil.areNotificationsEnabled2()
                && YdPushUtil.isNotifyPromptDue() && !PushHelper.getInstance().getPushEnabled()) {
            // Second case: system notifications are already on, so no trip to settings is needed
            // and only the in-app flag is off.
            PushOneDialog.PushOneBuilder builder = new PushOneDialog.PushOneBuilder();
            builder.withListener(new PushOneDialog.PushOneListener() {

                @Override
                public void onOpen(PushOneDialog dialog) {
                    // Opening turns the in-app flag on in PushHelper and in UserPreferences and
                    // marks it for sync. It does not set pendingPushCheck, so onResume does no
                    // follow-up for this dialog.
                    PushHelper.getInstance().setPushEnabled(true);
                    UserPreferences.getInstance().setEnablePush(true);
                    PushHelper.getInstance().setPendingSync(true);
                    ActionLogger.ActionReportBuilder reportBuilder = new ActionLogger.ActionReportBuilder();
                    reportBuilder.setAction(3);
                    reportBuilder.setPageName("push_android_authority_2");
                    reportBuilder.setElementName("open_push_authority");
                    OnlineUserActionReport actionReport = reportBuilder.build();
                    ActionLogger.ActionEventBuilder eventBuilder = new ActionLogger.ActionEventBuilder(17);
                    eventBuilder.setReport(actionReport);
                    eventBuilder.send();
                    dialog.dismiss();

                }

                @Override
                public void onClose(PushOneDialog dialog) {
                    ActionLogger.ActionReportBuilder reportBuilder = new ActionLogger.ActionReportBuilder();
                    reportBuilder.setAction(3);
                    reportBuilder.setPageName("push_android_authority_2");
                    reportBuilder.setElementName("close");
                    OnlineUserActionReport actionReport = reportBuilder.build();
                    ActionLogger.ActionEventBuilder eventBuilder = new ActionLogger.ActionEventBuilder(17);
                    eventBuilder.setReport(actionReport);
                    eventBuilder.send();
                    dialog.dismiss();

                }
            });
            builder.withTipText(getString(R.string.one_push_dialog_title2));
            PushOneDialog pushOneDialog = builder.build(getContext());
            pushOneDialog.show();
            AppSettings.getInstance().onPushDialogShown();
            pushDialogShown = true;
            ActionLogger.ActionReportBuilder reportBuilder = new ActionLogger.ActionReportBuilder();
            reportBuilder.setAction(2);
            reportBuilder.setPageName("push_android_authority_2");
            OnlineUserActionReport actionReport = reportBuilder.build();
            ActionLogger.ActionEventBuilder eventBuilder = new ActionLogger.ActionEventBuilder(17);
            eventBuilder.setReport(actionReport);
            eventBuilder.send();
        }
    }

    /**
     * The number of visible events seen before the game dialog is tried. It starts at 0.
     */
    public short guideCount;

    public final void showGameDialogIfNeeded() {
        // Calls 1 and 2 only raise the count to 2. From call 3 on, each call goes to GameDialog
        // and the count stays at 2, so it never grows further.
        if (guideCount < 2) {
            guideCount++;
        } else {
            GameDialog.showIfAvailable(getActivity());
        }
    }

    public final void updateBackground() {
        // While the new heat tab is selected its own colors take priority, so they are reapplied
        // and the theme background is skipped.
        if (newHeatTabSelected) {
            onNewHeatTabChanged(true);
            return;
        }
        if (toolbarContainer != null) {
            toolbarContainer.setBackground(ThemeManager.getInstance().getBackgroundDrawable());
        }

        // Status-bar text color follows night mode, with true in night mode. It is applied only
        // where SystemBarUtil2 allows a custom bar and the base fragment handles the translucent
        // bar.
        if (SystemBarUtil2.isCustomStatusBarBrand() && implementTranslucentBarBaseOnBaseFragment()) {
            NightModePrefs nightModePrefs = NightModePrefs.getInstance();
            boolean setToWhiteText = nightModePrefs.isNightMode();
            setStatusBarTextColor(setToWhiteText);
        }
    }

    @Override
    public boolean needStatusBarCoverWhenCannotChangeStatusBarTextColor() {
        // Uses the same theme check as useBlackStatusBarTextColorInDayMode.
        return ThemeManager.getInstance().isLightStatusBar();
    }

    @Override
    public boolean hasCustomBackground() {
        return true;
    }

    @Override
    public boolean needTranslucentBar() {
        return true;
    }

    @Override
    public boolean shouldShowTabTip() {
        return false;
    }

    @Override
    public int getCustomToolbarLayoutId() {
        return R.layout.toolbar_fragment_no_channel_indicator;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Launch timing marks bracket the view setup: one here and one after the analytics event
        // below.
        GuestEnterReporter.reportBlankFirstOpen(1);
        ReportLogger.log("launch_totaltime", "navi_fragment_create");
        ReportLogger.logDebug("launch_totaltime");

        // Popular-channel tips count as in the foreground only when this group's fromId is g181.
        // onVisibleToUser repeats this call.
        PopularChannelTipsManager.setInForeground(TextUtils.equals(this.groupFromId, "g181"));
        View view = inflateView(inflater, container, R.layout.navi_channel_has_channel_indicator);
        setupViews((FrameLayout) view, TopInfoBar.defaultStyle);

        View.OnClickListener clickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openChannelEdit(v);
            }
        };
        //add channel indicator views
        newChannelImage = (ImageView) view.findViewById(R.id.imv_channel_new);
        // Hidden until onVisibleToUser decides with isIndicatorVisible.
        newChannelImage.setVisibility(View.INVISIBLE);
        newChannelImage.setOnClickListener(clickListener);

        expandView = view.findViewById(R.id.imv_channel_expand);
        navigationImage = (ImageView) view.findViewById(R.id.channel_navigation);
        // enlarge the touch area of the expand button
        int density = (int) ScreenUtil.getDensity();
        View parent = (View) expandView.getParent();
        Rect touchRect = new Rect();
        // The rect grows 7 density units above, 20 below and 3 on each side. At density 3 that is
        // 21 px up, 60 px down and 9 px left and right. The int cast truncates, so a density of
        // 1.5 counts as 1.
        touchRect.top = expandView.getTop() - density * 7;
        touchRect.bottom = expandView.getBottom() + density * 20;
        int left = expandView.getLeft();
        int expandFlagMargin = density * 3;
        touchRect.left = left - expandFlagMargin;
        touchRect.right = expandView.getRight() + expandFlagMargin;
        // The parent forwards touches that land in this rect to expandView.
        parent.setTouchDelegate(new TouchDelegate(touchRect, expandView));
        // Returning false leaves the touch unconsumed, so the view's normal handling runs and the
        // click listener still fires.
        expandView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return false;
            }
        });
        expandView.setOnClickListener(clickListener);


        new StatisticsEvent.EventBuilder(3009).send();
        AnalyticsReporter.reportEvent(ContextHolder4.getContext(), TAG);
        ReportLogger.log("launch_totaltime", "navi_fragment_create_end");
        ReportLogger.logDebug("launch_totaltime");


        // Reports both notification states at creation. The system-level state goes in
        // global_push_status and the in-app PushHelper flag in notification_status, each as ON or
        // OFF.
        JsonObject extra = new JsonObject();
        if (YdPushUtil.areNotificationsEnabled2()) {
            extra.addProperty("global_push_status", "ON");
        } else {
            extra.addProperty("global_push_status", "OFF");
        }
        if (PushHelper.getInstance().getPushEnabled()) {
            extra.addProperty("notification_status", "ON");
        } else {
            extra.addProperty("notification_status", "OFF");
        }
        ActionLogger.ActionReportBuilder reportBuilder = new ActionLogger.ActionReportBuilder();
        reportBuilder.setExtraInfo(extra.toString());
        OnlineUserActionReport report = reportBuilder.build();
        ActionLogger.ActionEventBuilder builder = new ActionLogger.ActionEventBuilder(17);
        builder.setReport(report);
        builder.send();
        FragmentActivity activity = getActivity();
        // The receiver reapplies the background on night-mode broadcasts. onDestroyView
        // unregisters this same instance, so each view creation pairs with one registration.
        receiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                refreshBackground(NaviChannelFragment2.this);
            }
        };

        NightModeBroadcasts.registerNightModeReceiver(activity, receiver);

        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Any floating ad is dismissed along with the view.
        FloatingAdManager.dismissFloatingAd();
        Context context = getContext();
        NightModeBroadcasts.unregisterNightModeReceiver(context, receiver);

    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Detaches the float window and drops the listeners set on the kept views in onCreateView.
        hideFloatWindow();
        if (newChannelImage != null) {
            newChannelImage.setOnClickListener(null);
        }
        if (expandView != null) {
            expandView.setOnTouchListener(null);
        }

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(IBaseAdEvent event) {
        // Only ShowFloatingAdEvent is handled, and a missing or finishing activity skips it. When
        // an ad card is shown, it is passed on with the current channel name and group id.
        if (event instanceof ShowFloatingAdEvent) {
            FragmentActivity activity = getActivity();
            if (activity == null || activity.isFinishing()) {
                return;
            }
            AdvertisementCard adCard = FloatingAdManager.showFloatingAd(activity);
            if (adCard != null) {
                FloatingAdManager.onAdClicked(adCard, getChannelName(), groupId);
            }
        }
    }

    @Override
    public void onInVisibleToUser() {
        // Exceptions from the base class are logged, not rethrown.
        try {
            super.onInVisibleToUser();
        } catch (Exception e) {
            LogUtils3.logException(e);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // First check, after a push dialog when the user went to settings and no tip has been
        // shown yet. If notifications are still off, the open tip is shown. If they are on but the
        // in-app flag is off, the flag is turned on. requireNonNull throws if the fragment has no
        // activity.
        if (!Objects.requireNonNull(getActivity()).isFinishing() && pendingPushCheck && !pushTipShown && pushDialogShown) {
            if (!YdPushUtil.areNotificationsEnabled2()) {
                PushOpenTipDialog.PushOpenTipBuilder openTipBuilder = new PushOpenTipDialog.PushOpenTipBuilder();
                openTipBuilder.withListener(new PushOpenTipDialog.PushOpenTipListener() {
                    @Override
                    public void onOpen(Dialog dialog) {
                        ActionLogger.ActionReportBuilder reportBuilder = new ActionLogger.ActionReportBuilder();
                        reportBuilder.setAction(3);
                        reportBuilder.setPageName("push_android_authority_1");
                        reportBuilder.setElementName("close");
                        OnlineUserActionReport actionReport = reportBuilder.build();
                        ActionLogger.ActionEventBuilder eventBuilder = new ActionLogger.ActionEventBuilder(17);
                        eventBuilder.setReport(actionReport);
                        eventBuilder.send();
                        dialog.dismiss();
                    }

                    @Override
                    public void onClose(Dialog dialog) {
                        dialog.dismiss();
                        PermissionSettingUtil.GoNotificationSetting(getActivity());
                        // This sets the check again, but because pushTipShown is now true, only
                        // the second check below runs on the next resume.
                        pendingPushCheck = true;
                        ActionLogger.ActionReportBuilder reportBuilder = new ActionLogger.ActionReportBuilder();
                        reportBuilder.setAction(3);
                        reportBuilder.setPageName("push_android_authority_1");
                        reportBuilder.setElementName("open_push_authority");
                        OnlineUserActionReport actionReport = reportBuilder.build();
                        ActionLogger.ActionEventBuilder eventBuilder = new ActionLogger.ActionEventBuilder(17);
                        eventBuilder.setReport(actionReport);
                        eventBuilder.send();
                    }
                });
                openTipBuilder.withTipText(getString(R.string.open_push_dialog_title1));
                openTipBuilder.withDisplayType(0);
                PushOpenTipDialog openTipDialog = openTipBuilder.build(getContext());
                openTipDialog.show();

                ActionLogger.ActionReportBuilder reportBuilder = new ActionLogger.ActionReportBuilder();
                reportBuilder.setAction(2);
                reportBuilder.setPageName("push_android_authority_1");
                OnlineUserActionReport actionReport = reportBuilder.build();
                ActionLogger.ActionEventBuilder eventBuilder = new ActionLogger.ActionEventBuilder(17);
                eventBuilder.setReport(actionReport);
                eventBuilder.send();
                pushTipShown = true;
            } else if (YdPushUtil.areNotificationsEnabled2() && !PushHelper.getInstance().getPushEnabled()) {
                // 对于已经开启系统通知但App开关关闭则默认开启
                PushHelper.getInstance().setPushEnabled(true);
                UserPreferences.getInstance().setEnablePush(true);
                PushHelper.getInstance().setPendingSync(true);
            }
            // Cleared whichever inner branch ran, including neither, so the first check runs at
            // most once per trip to settings.
            pendingPushCheck = false;
        }
        // Second check, for a return after the tip. If notifications are now on and the in-app
        // flag is off, push is turned on and pushTipShown is reset. pendingPushCheck is left as it
        // is here.
        if (!Objects.requireNonNull(getActivity()).isFinishing() && pendingPushCheck && pushTipShown && pushDialogShown) {
            if (YdPushUtil.areNotificationsEnabled2() && !PushHelper.getInstance().getPushEnabled()) {
                // 对于已经开启系统通知但App开关关闭则默认开启
                PushHelper.getInstance().setPushEnabled(true);
                UserPreferences.getInstance().setEnablePush(true);
                PushHelper.getInstance().setPendingSync(true);
                pushTipShown = false;
            }
        }
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initErrorAndLoadingViews(mBaseContentContainer);
        // The background is applied once the view exists, after the error and loading views are
        // set up.
        updateBackground();
    }

    @Override
    public void onVisibleToUser() {
        super.onVisibleToUser();
        // Indicator visibility is recomputed on each visible event, not only at creation.
        if (isIndicatorVisible()) {
            newChannelImage.setVisibility(View.VISIBLE);
        } else {
            newChannelImage.setVisibility(View.INVISIBLE);
        }
        // Push prompts are tried on every visible event unless AppSettings disables them.
        // showPushAuthorityDialog still requires a prompt to be due.
        if (!AppSettings.getInstance().isPushDialogDisabled()) {
            showPushAuthorityDialog();
        }
        showFloatWindow();
        showGameDialogIfNeeded();
        PopularChannelTipsManager.setInForeground(TextUtils.equals(this.groupFromId, "g181"));
    }

    @Override
    public void onNewHeatTabChanged(boolean isSelected) {
        // When selected, this applies the heat-tab backgrounds, white tab text, a transparent
        // toolbar and a white-tinted more icon. When unselected, it restores the theme values. Any
        // exception is sent as an analytics event instead of being thrown.
        try {
            if (isSelected) {

                if (navContainer instanceof YdFrameLayout) {
                    ((YdFrameLayout) navContainer).setBackgroundAttr(R.attr.rebang_channel_color);
                    ((YdRelativeLayout) navContainer.findViewById(R.id.rootView)).setBackgroundAttr(R.attr.rebang_channel_bg);
                    // The top index view is hidden only while the heat tab is selected.
                    navContainer.findViewById(R.id.navi_fragment_top_index).setVisibility(View.GONE);
                }

                if (tabStrip != null) {
                    tabStrip.setHighLightTextColor(getResources().getColor(R.color.white));
                    tabStrip.setTextColor(getResources().getColor(R.color.white_ccffffff));
                }

                if (toolbarContainer != null) {
                    toolbarContainer.setBackground(null);
                }

                if (navigationImage != null) {
                    if (navigationImage instanceof YdImageView) {
                        ((YdImageView) navigationImage).addStateFlags(new long[]{512L});
                    }

                    // Mutating before tinting keeps the white tint from changing other uses of the
                    // same drawable resource.
                    Drawable drawable = DrawableCompat.wrap(ResourceUtil.getDrawable(R.drawable.navigation_more).mutate());
                    DrawableCompat.setTint(drawable, getResources().getColor(R.color.white));
                    navigationImage.setImageDrawable(drawable);
                }
            } else {

                if (navContainer instanceof YdFrameLayout) {
                    ((YdFrameLayout) navContainer).setBackgroundAttr(R.attr.main_bg);
                    ((YdRelativeLayout) navContainer.findViewById(R.id.rootView)).setBackgroundAttr(R.attr.main_bg);
                    navContainer.findViewById(R.id.navi_fragment_top_index).setVisibility(View.VISIBLE);
                }

                if (tabStrip != null) {
                    tabStrip.setHighLightTextColor(ThemeManager.getInstance().getSelectedTextColor(true));
                    // Unselected tab text color follows night mode.
                    tabStrip.setTextColor(getResources().getColor(NightModePrefs.getInstance().isNightMode() ?
                            R.color.summary_text_nt : R.color.summary_text));
                }

                if (toolbarContainer != null) {
                    toolbarContainer.setBackground(ThemeManager.getInstance().getBackgroundDrawable());
                }

                if (navigationImage != null) {
                    if (navigationImage instanceof YdImageView) {
                        ((YdImageView) navigationImage).removeStateFlags(512L);
                        ((YdImageView) navigationImage).setSrcAttr(R.attr.navigation_more);
                    } else {
                        // Plain ImageViews get the drawable directly, since they cannot follow
                        // theme attributes.
                        navigationImage.setImageDrawable(ResourceUtil.getDrawable(R.drawable.navigation_more));
                    }
                }
            }
        } catch (Exception e) {
            MobclickAgent.onEvent(ContextHolder4.getCurrentContext(), "Context-Null-Exception", e.getMessage());
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(NightModeEvent event) {
        // Only for the g181 group. The tab strip animates to 4, then 700 ms later back to 0, which
        // is after the 600 passed to the first animation. The current channel is refreshed right
        // away, without waiting for the animations.
        if ("g181".equals(groupFromId)) {
            tabStrip.animateScrollToTab(4, 0, new DecelerateInterpolator(2F), 600
            );
            handler.postDelayed(new Runnable() {
                public void run() {
                    tabStrip.animateScrollToTab(0, 0, new AccelerateInterpolator(2F), 600);
                }
            }, 700);
            refreshCurrentChannel();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(ChannelRefreshEvent event) {
        // Channel refresh requests are ignored for every group except g181.
        if ("g181".equals(groupFromId)) {
            refreshCurrentChannel();
        }
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    @Override
    public void onEventMainThread(IBaseEvent event) {
        // The sticky event is removed as soon as it arrives, so it is handled once and not
        // redelivered to later subscribers.
        EventBus.getDefault().removeStickyEvent(event);

        if (event instanceof FlagEvent3) {

            FlagEvent3 flagEvent = (FlagEvent3) event;

            // An enabled FlagEvent3 marks channels to be refreshed. A disabled one does nothing.
            if (flagEvent.enabled) {
                ChannelManager.getInstance().setNeedRefresh(true);
            }
        }

        // This check does not depend on the one above, so one event can trigger both. The
        // background is reapplied only when AppDataManager's switch is on.
        if (event instanceof DefaultBaseEvent) {
            if (AppDataManager.getInstance().isSwitchOn()) {
                updateBackground();
            }
        }
    }

    @Override
    public boolean useBlackStatusBarTextColorInDayMode() {
        ThemeManager themeManager = ThemeManager.getInstance();

        return themeManager.isLightStatusBar();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(EmptyEvent2 event) {
        // EmptyEvent2 always reapplies the background, which returns early while the heat tab is
        // selected.
        updateBackground();
    }

}
