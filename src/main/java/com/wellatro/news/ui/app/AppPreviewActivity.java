/*
 * Previews one channel group, picked by a group id and a "from" id, and hosts either a web-page
 * fragment or a native channel fragment for it. onCreate and onNewIntent read the ids from the
 * intent or saved state and look the group up in the local user-data cache. If the group is
 * missing, they load it with GroupChannelLoader, whose callback runs the same refreshContent step.
 * refreshContent fills the toolbar and subscribe hint, then creates, updates or replaces the
 * fragment. bindNativeFragment overwrites the global AppConfig group ids, so onCreate snapshots
 * them and onDestroy puts them back. A weakly held handler re-checks every two seconds whether the
 * web page can go back, which decides whether the left button shows.
 */
package com.wellatro.news.ui.app;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.oppo.news.R;
import com.wellatro.customwidgets.layout.EditDeleteBottomPanel;
import com.wellatro.news.data.Channel;
import com.wellatro.news.data.Group;
import com.wellatro.news.tasks.BaseTask;
import com.wellatro.news.ui.HipuBaseAppCompatActivity;
import com.wellatro.news.ui.YdWebViewFragment;
import com.wellatro.news.ui.navibar.GroupCreateActivity;
import com.wellatro.news.ui.share2.business.adapter.GroupShareDataAdapter;
import com.wellatro.news.util.AnimationUtil;
import com.wellatro.news.util.PopupTipsManager;
import com.wellatro.video.VideoManager;

import java.lang.ref.WeakReference;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

import unnamed.AppConfig;
import unnamed.ChannelManager;
import unnamed.FlagEvent3;
import unnamed.GroupChangedEvent;
import unnamed.GroupChannelLoader;
import unnamed.GroupCommonFragment;
import unnamed.GroupFakeFragment;
import unnamed.GroupFragment;
import unnamed.LogReporter;
import unnamed.LogUtil2;
import unnamed.NaviChannelFragment;
import unnamed.ReadTracker;
import unnamed.ResourceUtil;
import unnamed.SessionState;
import unnamed.ShareDialogFragment;
import unnamed.StatisticsEvent;
import unnamed.SystemBarUtil2;
import android.support.v4.app.Fragment;
import unnamed.TaskCallback;
import unnamed.ToastUtil;
import unnamed.UserDataStore;

/**
 * The host interfaces are answered with no bottom bar, and goBack and onBack both route into
 * onBackPressed, so every back source obeys the same web-history and full-screen rules.
 */
public class AppPreviewActivity extends HipuBaseAppCompatActivity implements NaviChannelFragment.BottomBarHost, GroupFragment.GoBackListener, GroupFakeFragment.BackListener {
    public static final String TAG = AppPreviewActivity.class.getSimpleName();
    /**
     * Delayed message 1001 on this handler drives refreshLeftButton; scheduleGuideHide is the only
     * sender.
     */
    public final AppPreviewHandler handler = new AppPreviewHandler(this);
    public EditDeleteBottomPanel bottomPanel;
    /**
     * When groupFromId is non-empty it becomes the lookup key and the server request key; groupId
     * is only used when groupFromId is empty.
     */
    public String groupId;
    public String groupFromId;
    /**
     * Written by resolveBarColor on every toolbar refresh and read by isLightToolbar, so the two
     * must run in that order.
     */
    public boolean useDefaultBarColor = true;
    /**
     * Stays null until startFragment builds a fragment; onBackPressed uses null to skip all
     * fragment-specific handling.
     */
    public Fragment currentFragment = null;
    /**
     * AppConfig's group ids as they were before this activity wrote its own; onDestroy writes them
     * back.
     */
    public String savedGroupId;
    public String savedGroupFromId;
    public String intentAction;
    public String channelId;
    /**
     * When present, this URL takes priority over the group's first channel URL for web groups.
     */
    public String webAppUrl;
    /**
     * Null until the cache lookup or the server load supplies a group; most handlers return early
     * while it is null.
     */
    public Group currentGroup;
    public FrameLayout toolbarContainer;
    public FrameLayout subscribeHint;
    public FrameLayout subscribeBtn;
    public ProgressBar progressBar;
    public TextView subscribeTv;
    public View loadingView;
    public View emptyTip;
    public TextView titleView;
    public ImageView leftButton;
    public ImageView rightButton;
    /**
     * The page and card protocol values are passed to every LogReporter event from queryGroup;
     * they default to 0 when the intent omits them.
     */
    public int pageProtoc = 0;
    public int cardProtoc = 0;
    public Toolbar toolbar;
    /**
     * Set by queryGroup to 123 when there is no from id and to 67 otherwise, then sent as the page
     * id of statistics events.
     */
    public int pageEnumId = 0;

    public boolean isBottomBarShowing() {
        return false;
    }

    /**
     * String extras come back null and the protocol ints fall back to 0 when absent.
     */
    public final void readIntentExtras() {
        this.groupId = getIntent().getStringExtra("group_id");
        this.groupFromId = getIntent().getStringExtra("group_from_id");
        this.intentAction = getIntent().getAction();
        this.channelId = getIntent().getStringExtra("channelid");
        this.webAppUrl = getIntent().getStringExtra("web_app_url");
        this.pageProtoc = getIntent().getIntExtra("page_protoc", 0);
        this.cardProtoc = getIntent().getIntExtra("card_protoc", 0);
    }

    /**
     * Only the two ids are sent, so both protocol values read as 0 and there is no web URL.
     */
    public static void launchActivity(Context context, Group group) {
        Intent intent = new Intent(context, AppPreviewActivity.class);
        intent.putExtra("group_id", group.id);
        intent.putExtra("group_from_id", group.fromId);
        context.startActivity(intent);
    }

    public static void launchActivity(Context context, int pageProtoc, int cardProtoc, String groupId, String groupFromId) {
        Intent intent = new Intent(context, AppPreviewActivity.class);
        intent.putExtra("group_id", groupId);
        intent.putExtra("group_from_id", groupFromId);
        intent.putExtra("page_protoc", pageProtoc);
        intent.putExtra("card_protoc", cardProtoc);
        context.startActivity(intent);
    }

    /**
     * No group id is sent, so queryGroup takes the from-id branch, and the supplied URL overrides
     * the channel URL in the web fragment.
     */
    public static void launchWebActivity(Context context, int pageProtoc, String groupFromId, String webAppUrl) {
        Intent intent = new Intent(context, AppPreviewActivity.class);
        intent.putExtra("group_from_id", groupFromId);
        intent.putExtra("page_protoc", pageProtoc);
        intent.putExtra("web_app_url", webAppUrl);
        context.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The snapshot is taken before loadGroup and any fragment binding can overwrite AppConfig.
        this.savedGroupId = AppConfig.getInstance().groupId;
        this.savedGroupFromId = AppConfig.getInstance().groupFromId;
        // loadGroup runs before super.onCreate, so currentGroup is already set if the base class
        // consults overridden hooks, such as implementTranslucentBarBaseOnBaseActivity, during its
        // own onCreate.
        loadGroup(savedInstanceState);
        super.onCreate(savedInstanceState);
        logDebug("onActivityCreate: ");
        // The layout must be inflated before initWidgets looks up views, and both must come before
        // ensureGroupLoaded, which touches loadingView.
        setContentView(R.layout.activity_app_preview);
        initWidgets();
        ensureGroupLoaded();
        // With no cached group this does nothing; onTaskLoaded calls it again once the server
        // answers.
        refreshContent();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Empty snapshots are not written back, so in that case AppConfig keeps the ids this
        // activity set.
        if (!TextUtils.isEmpty(this.savedGroupId)) {
            AppConfig.getInstance().groupId = this.savedGroupId;
        }
        if (!TextUtils.isEmpty(this.savedGroupFromId)) {
            AppConfig.getInstance().groupFromId = this.savedGroupFromId;
        }
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent must precede loadGroup so that readIntentExtras sees the new extras; passing
        // null forces the intent path instead of saved state.
        setIntent(intent);
        logDebug("onNewIntent: ");
        loadGroup((Bundle) null);
        ensureGroupLoaded();
        refreshContent();
        reportEnterPage();
    }

    @Override
    public void onNightModeChanged(boolean mode) {
        super.onNightModeChanged(mode);
        // Colors, icons and the status bar style are recomputed for the new mode.
        refreshToolbarStyle();
    }

    /**
     * Saved state wins over the intent; on that path only the two ids are restored, while
     * webAppUrl, channelId and the protocol values keep whatever the fields already hold.
     */
    public final void loadGroup(Bundle savedInstanceState) {
        if (savedInstanceState == null) {
            readIntentExtras();
        } else {
            restoreIds(savedInstanceState);
        }
        this.currentGroup = queryGroup(this.groupId, this.groupFromId);
    }

    public final void restoreIds(Bundle savedInstanceState) {
        this.groupId = savedInstanceState.getString("group_id");
        this.groupFromId = savedInstanceState.getString("group_from_id");
    }

    public final void ensureGroupLoaded() {
        if (this.currentGroup == null) {
            requestGroupFromServer();
        }
        syncChannelState();
    }

    /**
     * With groupFromId empty, the group is looked up by groupId and event 1101 is logged.
     * Otherwise the user's groups are searched by groupFromId first, then the preview groups. For
     * example, a from id found only among previews returns the preview group and logs 1106; one
     * found among user groups logs 1101.
     */
    public final Group queryGroup(String groupId, String groupFromId) {
        Group group = null;
        if (TextUtils.isEmpty(groupFromId)) {
            this.pageEnumId = 123;
            group = UserDataStore.getInstance().getUserDataCache().getGroupById(groupId);
            LogReporter.logDoubleEvent(1101, this.pageProtoc, this.cardProtoc, this.groupId, this.groupFromId, null);
        } else {
            this.pageEnumId = 67;
            group = UserDataStore.getInstance().getUserDataCache().getGroupById(groupFromId);
            if (group == null) {
                group = UserDataStore.getInstance().getUserDataCache().getPreviewGroupById(groupFromId);
                LogReporter.logDoubleEvent(1106, this.pageProtoc, this.cardProtoc, this.groupId, this.groupFromId, null);
            } else {
                LogReporter.logDoubleEvent(1101, this.pageProtoc, this.cardProtoc, this.groupId, this.groupFromId, null);
            }
        }
        return group;
    }

    /**
     * Shows the loading view, asks the loader for the group's channels by groupFromId, registers
     * the task with the base activity, and dispatches it; the callback lands in onTaskLoaded.
     */
    public final void requestGroupFromServer() {
        AnimationUtil.fadeIn(this.loadingView);
        GroupChannelLoader task = new GroupChannelLoader(new TaskCallback() {
            @Override
            public void onTaskFinished(@NonNull BaseTask task2) {
                AppPreviewActivity.this.onTaskLoaded(task2);
            }
        });
        task.requestChannels(this.groupFromId, true);
        addTaskToList(task);
        task.dispatch();
    }

    /**
     * Results that arrive after the activity started finishing are dropped without touching any
     * view.
     */
    public final void onTaskLoaded(BaseTask task) {
        if (!isFinishing()) {
            removeTaskFromList(task);
            AnimationUtil.fadeOutAndGone(this.loadingView);
            GroupChannelLoader groupLoader = (GroupChannelLoader) task;
            // A failed request leaves currentGroup as it was, which on this path is null, so the
            // empty tip is shown.
            if (groupLoader.getResult().isSuccess() && groupLoader.getApiResult().isSuccess()) {
                this.currentGroup = groupLoader.getGroup();
            }
            // A group with no channels is treated like a missing one: the subscribe hint is hidden
            // and no fragment is created.
            if (this.currentGroup == null || this.currentGroup.channels.isEmpty()) {
                this.subscribeHint.setVisibility(View.GONE);
                this.emptyTip.setVisibility(View.VISIBLE);
                return;
            }
            // Missing ids are filled from groupFromId, so a server group without ids ends up with
            // both ids equal to the from id.
            if (TextUtils.isEmpty(this.currentGroup.fromId)) {
                this.currentGroup.fromId = this.groupFromId;
            }
            if (TextUtils.isEmpty(this.currentGroup.id)) {
                this.currentGroup.id = this.groupFromId;
            }
            syncChannelState();
            refreshContent();
        }
    }

    /**
     * Takes the first channel that ChannelManager lists under the current group's id and records
     * its id as the session source name; nothing happens when the group or its channel list is
     * missing or empty.
     */
    public final void syncChannelState() {
        List<Channel> lst;
        if (this.currentGroup != null && (lst = ChannelManager.getInstance().getChannelsOf(this.currentGroup.id)) != null && !lst.isEmpty()) {
            Channel ch01 = lst.get(0);
            if (ch01 != null && SessionState.getInstance() != null) {
                SessionState.setSourceName(ch01.id);
            }
        }
    }

    /**
     * The toolbar buttons, title and toolbar are null-checked because the layout may lack them,
     * but bottomPanel is dereferenced directly, so the layout must contain it.
     */
    public final void initWidgets() {
        this.leftButton = (ImageView) findViewById(R.id.left_button);
        this.rightButton = (ImageView) findViewById(R.id.right_button);
        this.titleView = (TextView) findViewById(R.id.title_view);
        this.toolbarContainer = (FrameLayout) findViewById(R.id.toolbar_container);
        this.toolbar = (Toolbar) findViewById(R.id.toolbar);
        this.subscribeHint = (FrameLayout) findViewById(R.id.subscribe_hint);
        this.subscribeBtn = (FrameLayout) findViewById(R.id.subscribeBtn);
        this.subscribeTv = (TextView) findViewById(R.id.subscribeTv);
        this.progressBar = (ProgressBar) findViewById(R.id.progress);
        this.loadingView = findViewById(R.id.app_preview_loading);
        this.emptyTip = findViewById(R.id.emptyTip);
        this.bottomPanel = (EditDeleteBottomPanel) findViewById(R.id.edit_delete_panel);
        if (this.leftButton != null) {
            this.leftButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Logs event 1105 and finishes the activity outright, unlike toolbar
                    // navigation, which goes through onBackPressed and so honors web history.
                    LogReporter.logNamedPairEvent(1105, AppPreviewActivity.this.currentGroup.id,
                            AppPreviewActivity.this.currentGroup.fromId, 67);
                    AppPreviewActivity.this.finish();
                }
            });
        }
        if (this.subscribeBtn != null) {
            this.subscribeBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    AppPreviewActivity.this.onSubscribeClicked();
                }
            });
        }
        if (this.rightButton != null) {
            this.rightButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    AppPreviewActivity.this.onMoreClicked();
                }
            });
        }
        if (this.toolbar != null) {
            // The action bar's own title is turned off because titleView shows the group name
            // instead.
            setSupportActionBar(this.toolbar);
            ActionBar supportActionBar = getSupportActionBar();
            if (supportActionBar != null) {
                supportActionBar.setDisplayShowTitleEnabled(false);
            }
            this.toolbar.setNavigationOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    AppPreviewActivity.this.onBack(view);
                }
            });
        }
        // Each panel action reports event 801 with the current page id and an action string such
        // as "share", "cancel", "edit" or "succeed".
        this.bottomPanel.setOnButtonClickListener(new EditDeleteBottomPanel.OnButtonClickListener() {
            @Override
            public void onShareClicked() {
                if (AppPreviewActivity.this.currentGroup == null) {
                    return;
                }
                StatisticsEvent.EventBuilder eb = new StatisticsEvent.EventBuilder(801);
                eb.setPageId(AppPreviewActivity.this.getPageEnumId());
                eb.setAction("share");
                eb.report();
                // The panel is dismissed before the share dialog opens so the two do not overlap.
                AppPreviewActivity.this.bottomPanel.dismiss();
                GroupShareDataAdapter adapter = new GroupShareDataAdapter(AppPreviewActivity.this.currentGroup);
                adapter.setIsInterest(true);
                ShareDialogFragment.ShareDialogBuilder builder = new ShareDialogFragment.ShareDialogBuilder();
                builder.setShareDataAdapter(adapter);
                ShareDialogFragment.newInstance(builder).show(AppPreviewActivity.this.getSupportFragmentManager(), null);
            }

            @Override
            public void onCancelClicked() {
                StatisticsEvent.EventBuilder eb = new StatisticsEvent.EventBuilder(801);
                eb.setPageId(AppPreviewActivity.this.getPageEnumId());
                eb.setAction("cancel");
                eb.report();
            }

            public void onEditClicked() {
                GroupCreateActivity.launchForEdit(AppPreviewActivity.this, AppPreviewActivity.this.currentGroup);
                StatisticsEvent.EventBuilder eb = new StatisticsEvent.EventBuilder(801);
                eb.setPageId(AppPreviewActivity.this.getPageEnumId());
                eb.setAction("edit");
                eb.report();
            }

            @Override
            public void onDeleteClicked() {
                if (AppPreviewActivity.this.currentGroup == null) {
                    return;
                }
                // The panel shows progress until the delete callback hides it; only the current
                // group's id is deleted.
                AppPreviewActivity.this.bottomPanel.showProgress();
                StatisticsEvent.EventBuilder eb = new StatisticsEvent.EventBuilder(801);
                eb.setPageId(AppPreviewActivity.this.getPageEnumId());
                eb.setAction("succeed");
                eb.report();
                String[] ids = {AppPreviewActivity.this.currentGroup.id};
                ChannelManager.getInstance().deleteGroups(ids, new ChannelManager.DeleteCallback() {
                    @Override
                    public void onDeleted(int status, String message) {
                        // The sticky FlagEvent3 is posted before the finishing check, so it is
                        // sent even when the activity is already closing, and EventBus keeps it
                        // for subscribers that register later.
                        if (!ChannelManager.getInstance().hasPendingSync()) {
                            EventBus.getDefault().postSticky(new FlagEvent3(true));
                        }
                        if (AppPreviewActivity.this.isFinishing()) {
                            return;
                        }
                        AppPreviewActivity.this.bottomPanel.hideProgress();
                        // Status 0 closes the activity; any other status shows a toast and leaves
                        // the panel open so the user can retry.
                        if (status == 0) {
                            AppPreviewActivity.this.finish();
                            AppPreviewActivity.this.bottomPanel.dismiss();
                        } else {
                            ToastUtil.showToast(ResourceUtil.getString(R.string.delete_fail), false);
                        }
                    }
                });
            }

            @Override
            public void onPanelShow() {
            }

            @Override
            public void onPanelHide() {
            }
        });
    }

    @Override
    public void onBack(View view) {
        onBackPressed();
    }

    /**
     * The panel opens only once a group is known; bindGroupViews shows the right button only for
     * groups of type "group".
     */
    public final void onMoreClicked() {
        if (this.currentGroup != null) {
            this.bottomPanel.show();
            StatisticsEvent.EventBuilder eb = new StatisticsEvent.EventBuilder(801);
            eb.setPageId(this.pageEnumId);
            eb.setAction("more");
            eb.report();
        }
    }

    public final void onSubscribeClicked() {
        if (this.currentGroup != null) {
            // The button is disabled and the label swapped for a spinner until the callback, which
            // prevents a second subscribe request while one is pending.
            this.subscribeBtn.setEnabled(false);
            this.subscribeTv.setVisibility(View.GONE);
            this.progressBar.setVisibility(View.VISIBLE);
            ChannelManager.getInstance().subscribe(this.currentGroup.name, this.currentGroup.fromId, null, null, new ChannelManager.SubscribeCallback() {
                @Override
                public void onResult(int status, Group group) {
                    AppPreviewActivity.this.onSubscribeResult(status, group);
                }
            });
            LogReporter.logNamedPairEvent(1100, this.currentGroup.id, this.currentGroup.fromId, 67);
        }
    }

    /**
     * Label and spinner are restored in every case. Only a failure re-enables the button, so after
     * success it stays disabled and shows the added state.
     */
    public final void onSubscribeResult(int status, Group group) {
        this.subscribeTv.setVisibility(View.VISIBLE);
        this.progressBar.setVisibility(View.GONE);
        if (status == 0) {
            onSubscribeSucceeded(group);
        } else {
            showAddFailToast();
            this.subscribeBtn.setEnabled(true);
        }
        // GroupChangedEvent is posted whenever the callback supplies a group, whether or not the
        // status was 0.
        if (group != null) {
            EventBus.getDefault().post(new GroupChangedEvent(group));
        }
    }

    public final void onSubscribeSucceeded(Group group) {
        this.subscribeBtn.setBackgroundResource(R.drawable.black_grey_bt);
        this.subscribeTv.setText(getResources().getText(R.string.app_added));
        this.subscribeTv.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
        // The hint slides out over 500 ms and ends as GONE.
        AnimationUtil.hideGoneWithAnimation(this.subscribeHint, 500, R.anim.slide_out_to_bot, null, AnimationUtil.InterpolatorType.NONE);
        // The guide shows only when PopupTipsManager's check returns true, and is then recorded as
        // shown.
        if (PopupTipsManager.getInstance().isPopupSuppressedOverride()) {
            showAddGroupGuide();
            PopupTipsManager.getInstance().markAddGroupTipShown();
        }
        EventBus.getDefault().post(AppManageData.createNormal(group));
    }

    public static void showAddFailToast() {
        ToastUtil.showToastById(R.string.app_add_fail, false);
    }

    public final void showAddGroupGuide() {
        // Inflated with no parent and added straight to the decor view, the guide overlays the
        // whole window; it starts GONE so that fadeIn animates it into view, and a tap fades it
        // out.
        final View v = LayoutInflater.from(this).inflate(R.layout.popup_add_group_guide, (ViewGroup) null);
        v.setVisibility(View.GONE);
        ((ViewGroup) getWindow().getDecorView()).addView(v);
        AnimationUtil.fadeIn(v);
        v.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AnimationUtil.fadeOutAndGone(v);
            }
        });
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // The loaded group's ids are preferred because onTaskLoaded may have filled them;
        // otherwise the ids that were requested are saved.
        if (this.currentGroup != null) {
            outState.putString("group_id", this.currentGroup.id);
            outState.putString("group_from_id", this.currentGroup.fromId);
        } else {
            outState.putString("group_id", this.groupId);
            outState.putString("group_from_id", this.groupFromId);
        }
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onBackPressed() {
        // The order matters: with no fragment, back behaves normally; full-screen video is left
        // first; a web group's web fragment steps back through its history; only then does the
        // activity close.
        if (this.currentFragment == null) {
            super.onBackPressed();
        } else if (VideoManager.getInstance().isFullScreen()) {
            VideoManager.getInstance().disableFullScreen();
        } else if (isWebGroup(this.currentGroup) && (this.currentFragment instanceof YdWebViewFragment)) {
            YdWebViewFragment fragment = (YdWebViewFragment) this.currentFragment;
            if (fragment.canGoBackInWeb()) {
                fragment.goBackInWeb();
                // Once the history step empties the web history, the left button is hidden and the
                // two-second check is restarted.
                if (!fragment.canGoBackInWeb()) {
                    scheduleGuideHide();
                    if (this.leftButton != null) {
                        this.leftButton.setVisibility(View.GONE);
                    }
                }
            } else {
                super.onBackPressed();
            }
        } else {
            super.onBackPressed();
        }
    }

    /**
     * Requires type "groupurl" (any case) and a non-null channel list; a null group is never a web
     * group.
     */
    public final boolean isWebGroup(Group group) {
        return group != null && group.channels != null && "groupurl".equalsIgnoreCase(group.grouptype);
    }

    /**
     * Does nothing until a group is known; the first call builds the fragment and later calls
     * update or replace it.
     */
    public final void refreshContent() {
        if (this.currentGroup != null) {
            bindGroupViews();
            if (this.currentFragment == null) {
                startFragment();
            } else {
                updateFragment();
            }
        }
    }

    /**
     * The left button is hidden here, and refreshLeftButton shows it later once a web page has
     * back history.
     */
    public final void bindGroupViews() {
        this.loadingView.setVisibility(View.GONE);
        if (this.leftButton != null) {
            this.leftButton.setVisibility(View.GONE);
        }
        // The subscribe hint shows only for unsubscribed groups.
        if (!this.currentGroup.mIsGroupSubscribed) {
            this.subscribeHint.setVisibility(View.VISIBLE);
            this.subscribeTv.setText(getResources().getString(R.string.app_recommend_add_to_homepage));
            this.subscribeTv.setCompoundDrawablesWithIntrinsicBounds(R.drawable.explore_ch_icon_add, 0, 0, 0);
            this.subscribeBtn.setBackgroundResource(R.drawable.green_bt);
        } else {
            this.subscribeHint.setVisibility(View.GONE);
        }
        if (this.titleView != null) {
            this.titleView.setText(this.currentGroup.name);
        }
        if (this.rightButton != null) {
            if ("group".equalsIgnoreCase(this.currentGroup.grouptype)) {
                this.rightButton.setVisibility(View.VISIBLE);
            } else {
                this.rightButton.setVisibility(View.GONE);
            }
        }
        refreshToolbarStyle();
    }

    /**
     * resolveBarColor runs before isLightToolbar because it sets useDefaultBarColor. The light
     * style uses the default bar color with black icon and text; otherwise the group color is used
     * with white icon and text.
     */
    public final void refreshToolbarStyle() {
        if (this.toolbar != null && this.toolbarContainer != null && this.titleView != null) {
            int color = resolveBarColor(this.currentGroup);
            if (isLightToolbar(this.currentGroup)) {
                this.toolbarContainer.setBackgroundColor(getResources().getColor(R.color.navi_bar_bg));
                this.toolbar.setNavigationIcon(getResources().getDrawable(R.drawable.selector_big_back_black_button));
                this.titleView.setTextColor(getResources().getColor(R.color.text_black));
                applyLightStatusBar();
                return;
            }
            this.toolbarContainer.setBackgroundColor(color);
            this.toolbar.setNavigationIcon(getResources().getDrawable(R.drawable.selector_big_back_white_button));
            this.titleView.setTextColor(getResources().getColor(R.color.text_white));
            applyDarkStatusBar();
        }
    }

    /**
     * Returns the default color for an empty or "null" bgColor, yet marks it as not the default.
     * For example, "#FF3366" parses to that color. An unparseable value, or a null group, throws;
     * the catch then returns the default color with useDefaultBarColor true, which gives the light
     * style. Parsing reads currentGroup, which every caller passes in.
     */
    public final int resolveBarColor(Group group) {
        int color;
        try {
            if (TextUtils.isEmpty(group.bgColor) || "null".equalsIgnoreCase(group.bgColor)) {
                color = getResources().getColor(R.color.navi_bar_bg);
            } else {
                color = Color.parseColor(this.currentGroup.bgColor);
            }
            this.useDefaultBarColor = false;
        } catch (IllegalArgumentException | NullPointerException e) {
            color = getResources().getColor(R.color.navi_bar_bg);
            this.useDefaultBarColor = true;
        }
        return color;
    }

    public final boolean isLightToolbar(Group group) {
        return this.useDefaultBarColor || isWebGroup(group);
    }

    /**
     * prepareFragment may leave currentFragment null, for a web group with no channels or no
     * usable fallback group, and then nothing is shown.
     */
    public final void startFragment() {
        prepareFragment(this.currentGroup);
        if (this.currentFragment == null) {
            return;
        }
        // The class name is built only for the debug log.
        String fragName = this.currentFragment.getClass() + "";
        logDebug("startFragment: " + fragName);
        attachFragment(this.currentGroup, this.currentFragment);
        replaceFragment(this.currentFragment);
    }

    /**
     * prepareFragment always builds a fresh instance. If it has the same class as the shown one,
     * the fresh one is discarded and the shown one is updated in place. Otherwise the fresh one is
     * bound and swapped in; for example, a groupext5 group moving from GroupCommonFragment to
     * GroupFragment after subscribing. refreshContent calls this only when a fragment exists.
     */
    public final void updateFragment() {
        Fragment tempFragment = this.currentFragment;
        prepareFragment(this.currentGroup);
        if (tempFragment.getClass() == this.currentFragment.getClass()) {
            this.currentFragment = tempFragment;
            updateFragmentWithGroup(this.currentGroup, this.currentFragment);
            return;
        }
        attachFragment(this.currentGroup, this.currentFragment);
        replaceFragment(this.currentFragment);
    }

    public final void prepareFragment(Group group) {
        if (isWebGroup(group)) {
            startWebFragment(group);
        } else {
            createNativeFragment(group);
        }
    }

    /**
     * With no channels, currentFragment is left unchanged; otherwise the two-second left-button
     * check is scheduled as well.
     */
    public final void startWebFragment(Group group) {
        if (!group.channels.isEmpty()) {
            this.currentFragment = new YdWebViewFragment();
            scheduleGuideHide();
        }
    }

    /**
     * The null-group fallback takes the user's first group. It gives up when the list is empty or
     * null, or when that first group has from id "g181" and a null channel list.
     */
    public void createNativeFragment(Group group) {
        Group group2 = group;
        if (group2 == null) {
            List<Group> groups = UserDataStore.getInstance().getUserDataCache().getUserGroups();
            if (groups == null || groups.isEmpty()) {
                return;
            }
            group2 = groups.get(0);
            if ("g181".equals(group2.fromId) && group2.channels == null) {
                return;
            }
        }
        if (group2 == null) {
            return;
        }
        NaviChannelFragment fragment = createFragment(group2);
        this.currentFragment = fragment;
    }

    public final void updateFragmentWithGroup(Group group, Fragment fragment) {
        if (isWebGroup(group)) {
            updateWebFragment(group, fragment);
        } else {
            attachNativeFragment(group, fragment);
        }
    }

    public final void updateWebFragment(Group group, Fragment fragment) {
        YdWebViewFragment webFrag = (YdWebViewFragment) fragment;
        // Reloads the intent's url, or else the first channel's url, on the fragment that is already
        // shown. A new fragment is only marked cover-pending in bindWebFragment, while an existing
        // one shows the cover now.
        if (!TextUtils.isEmpty(this.webAppUrl)) {
            webFrag.loadPageUrl(this.webAppUrl);
        } else if (!group.channels.isEmpty()) {
            webFrag.loadPageUrl(group.channels.get(0).url);
        }
        webFrag.setGroup(this.currentGroup);
        webFrag.showCover();
    }

    /**
     * Unsubscribed groups always get GroupCommonFragment whatever their type; subscribed
     * "groupext5" gets GroupFragment, "group_fake" gets GroupFakeFragment, and anything else
     * GroupCommonFragment.
     */
    public final NaviChannelFragment createFragment(@NonNull Group group) {
        if (!group.mIsGroupSubscribed) {
            return new GroupCommonFragment();
        }
        if ("groupext5".equalsIgnoreCase(group.grouptype)) {
            return new GroupFragment();
        }
        if ("group_fake".equalsIgnoreCase(group.grouptype)) {
            return new GroupFakeFragment();
        }
        return new GroupCommonFragment();
    }

    /**
     * Binding happens before replaceFragment commits, because fragment arguments must be set
     * before the fragment is added.
     */
    public final void attachFragment(Group group, Fragment fragment) {
        if (isWebGroup(group)) {
            bindWebFragment(group, fragment);
        } else {
            attachNativeFragment(group, fragment);
        }
    }

    public final void bindWebFragment(Group group, Fragment fragment) {
        YdWebViewFragment webFrag = (YdWebViewFragment) fragment;
        Bundle args = new Bundle();
        // The height passed is the status bar height plus the toolbar dimension, in pixels.
        args.putInt("toolbar_height", SystemBarUtil2.getStatusBarHeight() + getResources().getDimensionPixelSize(R.dimen.toolbar_height));
        if (TextUtils.isEmpty(this.webAppUrl)) {
            // Safe to index here because startWebFragment creates the fragment only when channels
            // is non-empty.
            args.putString("url", group.channels.get(0).url);
        } else {
            args.putString("url", this.webAppUrl);
        }
        webFrag.setArguments(args);
        webFrag.setGroup(group);
        webFrag.markCoverPending();
    }

    public final void attachNativeFragment(Group group, Fragment fragment) {
        bindNativeFragment(group, fragment);
    }

    public final void bindNativeFragment(Group group, Fragment fragment) {
        NaviChannelFragment frag = (NaviChannelFragment) fragment;
        // Writing these global ids is why onCreate snapshots them and onDestroy restores them.
        AppConfig.getInstance().groupId = group.id;
        AppConfig.getInstance().groupFromId = group.fromId;
        frag.setGroupId(group.id, group.fromId);
        // Only for this intent action is the read source recorded, using the channel id from the
        // intent.
        if ("com.wellatro.action.SET_TO_CHANNEL".equals(this.intentAction)) {
            ReadTracker.getInstance().setSource(group.fromId, this.channelId);
        }
    }

    public final void replaceFragment(Fragment frag) {
        if (frag == null) {
            return;
        }
        boolean showToolbarTitle = true;
        // GroupFragment and GroupFakeFragment hide the toolbar title; 0 and 8 are View.VISIBLE and
        // View.GONE.
        if (frag instanceof GroupFragment || frag instanceof GroupFakeFragment) {
            showToolbarTitle = false;
        }
        if (this.titleView != null) {
            this.titleView.setVisibility(showToolbarTitle ? 0 : 8);
        }
        // The commit runs synchronously and does not throw if state was already saved, as can
        // happen when the server callback arrives late.
        getSupportFragmentManager().beginTransaction().replace(R.id.frag_content, frag).commitNowAllowingStateLoss();
    }

    public final void scheduleGuideHide() {
        // Each call queues another message, so several checks can be pending at once.
        Message msgMain = this.handler.obtainMessage(1001);
        this.handler.sendMessageDelayed(msgMain, 2000L);
    }

    // Shows the left button while the web page can go back; otherwise hides it and checks again later.
    public final void refreshLeftButton() {
        // For a non-web fragment nothing is rescheduled, so the check stops. While the button is
        // visible the check also stops, and onBackPressed restarts it when the history empties.
        if (this.currentFragment instanceof YdWebViewFragment) {
            if (((YdWebViewFragment) this.currentFragment).canGoBackInWeb()) {
                if (this.leftButton != null) {
                    this.leftButton.setVisibility(View.VISIBLE);
                }
            } else {
                if (this.leftButton != null) {
                    this.leftButton.setVisibility(View.GONE);
                }
                scheduleGuideHide();
            }
        }
    }

    /**
     * On brands SystemBarUtil2 treats as supporting custom status bars, the dark status-bar style
     * is set to match the light toolbar; otherwise a fake status bar view is added to the base
     * toolbar container.
     */
    public final void applyLightStatusBar() {
        if (SystemBarUtil2.isCustomStatusBarBrand()) {
            SystemBarUtil2.setDarkStatusBar(this);
        } else {
            SystemBarUtil2.addFakeStatusBar(getBaseToolbarContainer());
        }
    }

    /**
     * Mirror of applyLightStatusBar for the colored toolbar: the light status-bar style on
     * supported brands, and the fake status bar elsewhere.
     */
    public final void applyDarkStatusBar() {
        if (SystemBarUtil2.isCustomStatusBarBrand()) {
            SystemBarUtil2.setLightStatusBar(this);
        } else {
            SystemBarUtil2.addFakeStatusBar(getBaseToolbarContainer());
        }
    }

    @Override
    public void goBack() {
        onBackPressed();
    }

    @Override
    public boolean allowSwipeBack() {
        return false;
    }

    @Override
    public boolean needSaveState() {
        return true;
    }

    /**
     * Being static and holding the activity weakly, pending delayed messages do not keep the
     * activity alive; once it is collected, messages are ignored.
     */
    public static class AppPreviewHandler extends Handler {
        public final WeakReference<AppPreviewActivity> activityRef;

        public AppPreviewHandler(AppPreviewActivity activity) {
            this.activityRef = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            WeakReference<AppPreviewActivity> weakReference = this.activityRef;
            AppPreviewActivity activity = weakReference.get();
            if (activity != null) {
                super.handleMessage(msg);
                if (msg.what == 1001) {
                    activity.refreshLeftButton();
                }
            }
        }
    }

    @Override
    public boolean implementTranslucentBarBaseOnBaseActivity() {
        // Returns false for "groupext5" and "group_fake" groups, and otherwise, including when no
        // group is loaded, defers to the base class.
        return (this.currentGroup == null || !("groupext5".equalsIgnoreCase(this.currentGroup.grouptype) || "group_fake".equalsIgnoreCase(this.currentGroup.grouptype))) && super.implementTranslucentBarBaseOnBaseActivity();
    }

    @Override
    public int getPageEnumId() {
        return this.pageEnumId;
    }

    @Override
    public int getCoverLayoutId() {
        return R.layout.cover_app_preview_activity_layout;
    }

    @Override
    public int getCustomToolbarLayoutId() {
        if (this.currentGroup == null) {
            return R.layout.toolbar_left_right_image_layout;
        }
        return this.currentGroup.mIsGroupSubscribed ? R.layout.toolbar_left_right_image_layout : R.layout.toolbar_left_right_image_layout;
    }

    @Override
    public View getBottomBarAsView() {
        return null;
    }

    @Override
    public void showBottomBar(boolean on) {
    }

    public final void logDebug(String format) {
        // Debug lines are written only when LogUtil2's level is 2 or lower.
        if (LogUtil2.getLogLevel() <= 2) {
            Log.d(TAG, format);
        }
    }
}
