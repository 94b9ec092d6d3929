/*
 * Builds and drives a settings screen shown as a tab page. onCreateView inflates the layout, shows
 * or hides rows from experiment flags and device checks, and then bindClickListeners sends every
 * row tap to onClick while bindSwitchListeners ties each toggle to the preference it writes.
 * onResume copies stored values back into labels and switches, recomputes the cache size and binds
 * OfflineDownloadService, and onPause swaps in a no-op callback before unbinding. The font-size
 * and image-load pickers share one item-click handler that branches on the dialogType field.
 * EventBus events received between onAttach and onDetach refresh the skin name and the login rows.
 */
package com.wellatro.news.ui.settings;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.NotificationManager;
import android.content.ComponentName;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Build;
import android.os.Bundle;
import android.os.IBinder;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.oppo.news.R;
import com.wellatro.apidatasource.api.EmptyBean;
import com.wellatro.customwidgets.button.YdSwitchButton;
import com.wellatro.news.HipuService;
import com.wellatro.news.event.IBaseEvent;
import com.wellatro.news.lockscreen.base.LockScreenManager;
import com.wellatro.news.lockscreen.permission.LockScreenOverlayUtil;
import com.wellatro.news.push.YdPushUtil;
import com.wellatro.news.test.MainTestActivity;
import com.wellatro.news.ui.HipuBaseAppCompatActivity;
import com.wellatro.news.ui.guide.NormalLoginPosition;
import com.wellatro.news.ui.navibar.profile.editableprofile.EditProfilePageActivity;
import com.wellatro.news.ui.navibar.profile.naviprofile.download.DownloadManagerActivity;
import com.wellatro.news.ui.offline.OfflineDownloadService;
import com.wellatro.news.ui.settings.about.AboutActivity;
import com.wellatro.news.ui.settings.block.BlockManagementActivity;
import com.wellatro.news.ui.settings.mypurchase.PurchaseRecordActivity;
import com.wellatro.news.ui.share2.business.adapter.AppShareDataAdapter;
import com.wellatro.news.ui.widgets.dialog.LockScreenTipDialog;
import com.wellatro.news.ui.widgets.dialog.PushCloseTipDialog;
import com.wellatro.news.ui.widgets.dialog.SimpleDialog;
import com.wellatro.news.ui.widgets.listview.FontSizeSelectListView;
import com.wellatro.news.ui.widgets.listview.ImageLoadSelectListView;
import com.wellatro.news.util.RefreshControlUtil;
import com.wellatro.video.VideoManager;
import com.wellatro.yddownload.download.YDDownloadManager;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.HashMap;
import java.util.concurrent.Callable;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import unnamed.AdReporter;
import unnamed.AnalyticsReporter;
import unnamed.AppConfig;
import unnamed.AppSettings;
import unnamed.ApiClient;
import unnamed.BaseEvent2;
import unnamed.ChannelApi;
import unnamed.ChannelManager;
import unnamed.ClickThrottle2;
import unnamed.ClientUpdateManager;
import unnamed.ComponentRegistry;
import unnamed.ContextHolder4;
import unnamed.EmptyEvent2;
import unnamed.ExperimentManager;
import unnamed.FileCacheUtil;
import unnamed.FontSizeManager;
import unnamed.HuaweiPushTask;
import unnamed.ImageLoaderProxy;
import unnamed.IntentCallback;
import unnamed.LogReporter;
import unnamed.LogUploader2;
import unnamed.LogUtil2;
import unnamed.LogUtils3;
import unnamed.LoginService;
import unnamed.NightModeHelper;
import unnamed.NightModePrefs;
import unnamed.NotificationHelper2;
import unnamed.ActionLogger;
import unnamed.OnlineReportHelper;
import unnamed.OppoPushTokenBinding;
import unnamed.PageEnumProvider;
import unnamed.PopupViewContract;
import unnamed.PreferenceStore;
import unnamed.ProfileIconUtils;
import unnamed.PushHelper;
import unnamed.PushManager2;
import unnamed.PushSourceHelper;
import unnamed.PushSwitchModule;
import unnamed.QrCodeHandler;
import unnamed.RecommendSwitch;
import unnamed.ResidentNotificationConfig;
import unnamed.RomUtil;
import unnamed.RouterHelper;
import unnamed.RxTransformers;
import unnamed.ShareDialogFragment;
import unnamed.SilentPlaySwitch;
import unnamed.SkinManager;
import unnamed.SkinRepository;
import unnamed.StatisticsEvent;
import unnamed.TabPageFragment;
import unnamed.ThemeManager;
import unnamed.ToastUtil;
import unnamed.UmengInitializer;
import unnamed.UmengPushDelegate;
import unnamed.UmengPushTokenTask;
import unnamed.UserDataStore;
import unnamed.UserPreferences;
import unnamed.VideoCardUtils;
import unnamed.VivoPushBindRequest;
import unnamed.XiaomiPushBindRequest;
import unnamed.HomepageSettingPref;

import wellatro.data.rawlog.online.nano.OnlineUserActionReport;

/**
 * One instance plays three roles: item-click listener for both picker dialogs, click listener for
 * every settings row, and progress callback for the bound offline download service. All three
 * share the fields below.
 */
public class SettingsFragment extends TabPageFragment implements
        AdapterView.OnItemClickListener, View.OnClickListener, OfflineDownloadService.ProgressCallback {
    /**
     * Also used as the log tag in initPageLog, where its verbose-logging state decides
     * AdReporter.adLogVerbose.
     */
    public static final String TAG = SettingsFragment.class.getSimpleName();
    /**
     * Host activity, cast in onCreateView; the cast throws ClassCastException for any other host
     * type. It serves as the context for the pickers, the update check and most launched
     * activities.
     */
    private HipuBaseAppCompatActivity hipuActivity;

    private View rootView;

    /**
     * Page id, fixed at 2 in onCreateView before the super call and before
     * LogReporter.logAsyncEvent reads it.
     */
    private int pageType;

    /**
     * Tells the shared onItemClick which picker is answering. onFontSizeClick or onImageLoadClick
     * sets it just before showing its dialog, so the most recently opened picker decides how a
     * tapped position is read.
     */
    private DialogType dialogType = DialogType.FONT_SIZE_SETTING;

    /**
     * Looked up and shown only when the build is not a test environment and trace logging is on.
     * Otherwise it stays null, which is why hideDebugMode checks it first.
     */
    private View debugModeView;
    private TextView textSizeHint;
    private TextView skinThemeNameView;
    private TextView imageSettingView;
    private TextView cacheSizeView;
    /**
     * Cache size in whole megabytes. The initial -1 means it has never been computed, which keeps
     * refreshCacheSize from taking its shortcut on the first resume. calculateCacheSize and
     * clearCacheFiles write it on the io thread, and CacheTask.onComplete displays it on the main
     * thread.
     */
    private long cacheSizeMb = -1;

    private RelativeLayout silentPlayLayout;

    private View topNewsLayout;
    private View notificationRecommendParent;
    private View notificationRecommendLine;

    /**
     * Picker dialog that is currently open. onItemClick dismisses it and nulls it before acting on
     * the chosen row.
     */
    private AlertDialog alertDialog;
    private YdSwitchButton pushSwitch;
    private YdSwitchButton nightSwitch;
    private YdSwitchButton silentPlaySwitch;
    private YdSwitchButton personalRecommendSwitch;
    private YdSwitchButton popupSwitch;
    private YdSwitchButton topNewsSwitch;
    private YdSwitchButton notificationRecommendSwitch;
    private YdSwitchButton lockScreenSwitch;
    /**
     * Set in onServiceConnected and cleared in onServiceDisconnected. It is null until the first
     * binding from onResume completes.
     */
    private OfflineDownloadService offlineDownloadService;

    /**
     * True from onAttach until onDetach. refreshLoginSection returns early while it is false, so
     * login-state events or results that arrive while the fragment is detached leave the views
     * alone.
     */
    private volatile boolean isAttached;
    /**
     * Whether channel "-999" is already a home channel. It is read once in onCreateView and set
     * true after a successful setAsHome call. showPopularChannelDialog uses it to choose between a
     * toast and the confirm dialog.
     */
    private boolean popularChannelSet;

    /**
     * Re-applies the current theme, then labels the skin row with the name SkinRepository holds
     * for the active skin id. It runs on each EmptyEvent2, and the night switch posts one of those
     * on every change.
     */
    private void refreshSkinName() {
        ThemeManager.getInstance().refreshTheme();
        skinThemeNameView.setText(SkinRepository.getSkin(SkinManager.getInstance().getSkinId()).getName());
    }

    @Override
    public void onAttach(Context context) {
        // The flag is set and the EventBus registration made before super.onAttach, and onDetach
        // undoes both. onEventMainThread therefore receives events only while the fragment is
        // attached.
        isAttached = true;
        EventBus.getDefault().register(this);
        super.onAttach(context);
    }

    @Override
    public void onDetach() {
        // The flag is cleared as the fragment unregisters, so any refreshLoginSection call still
        // queued after this point does nothing.
        isAttached = false;
        EventBus.getDefault().unregister(this);
        super.onDetach();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Fixed before the super call so the async page log further down reports page 2.
        pageType = 2;
        super.onCreateView(inflater, container, savedInstanceState);
        // Every later use of hipuActivity depends on this assignment, including the pickers, the
        // update check and the download and purchase screens.
        hipuActivity = (HipuBaseAppCompatActivity) getActivity();
        rootView = inflater.inflate(R.layout.settings_layout, container, false);

        pushSwitch = rootView
                .findViewById(R.id.swbtnPush);
        notificationRecommendSwitch = rootView.findViewById(R.id.notification_recommend_btn);
        notificationRecommendParent = rootView.findViewById(R.id.notification_recommend_parent);
        notificationRecommendLine = rootView.findViewById(R.id.notification_recommend_line);

        popupSwitch = rootView
                .findViewById(R.id.swbtnPopup);

        topNewsSwitch = rootView
                .findViewById(R.id.swbtnTopNews);

        topNewsLayout = rootView.findViewById(R.id.rl_settings_topnews);
        nightSwitch = rootView
                .findViewById(R.id.swbtnNight);
        View topNewsDivider = rootView.findViewById(R.id.rl_settings_topnews_divider);

        // The top-news row and its divider appear only when the resident notification experiment
        // reports mode exactly 1. Any other mode hides both, although the switch still receives
        // its listener in bindSwitchListeners.
        if (ExperimentManager.getInstance().getExperiment(ResidentNotificationConfig.class).getResidentMode() != 1) {
            topNewsLayout.setVisibility(View.GONE);
            topNewsDivider.setVisibility(View.GONE);
        } else {
            topNewsLayout.setVisibility(View.VISIBLE);
            topNewsDivider.setVisibility(View.VISIBLE);
        }
        // The desktop popup row and its line survive only when the push switch experiment is on
        // and RomUtil.isOppoDevice() returns false. Otherwise both are hidden.
        if (!(ExperimentManager.getInstance().getExperiment(PushSwitchModule.class).getValue() && !RomUtil.isOppoDevice())) {
            rootView.findViewById(R.id.rl_settings_desk_popup).setVisibility(View.GONE);
            rootView.findViewById(R.id.rl_settings_desk_popup_line).setVisibility(View.GONE);
        }

        // The notification recommend row shows only when the recommend experiment is on and
        // NotificationHelper2.isHostAppInstalled() returns false. The separator line always
        // follows the row's visibility.
        if (ExperimentManager.getInstance().getExperiment(RecommendSwitch.class).getValue()
                && !NotificationHelper2.isHostAppInstalled()) {
            notificationRecommendParent.setVisibility(View.VISIBLE);
            notificationRecommendLine.setVisibility(View.VISIBLE);
        } else {
            notificationRecommendParent.setVisibility(View.GONE);
            notificationRecommendLine.setVisibility(View.GONE);
        }

        // Snapshot taken once per view creation. onResume does not read it again; only a
        // successful setAsHome changes it afterwards.
        popularChannelSet = ChannelManager.getInstance().isHomeChannel("-999");

        skinThemeNameView = rootView.findViewById(R.id.skin_theme_name);
        skinThemeNameView.setText(SkinRepository.getSkin(SkinManager.getInstance().getSkinId()).getName());

        final TextView txvLoginOut = rootView.findViewById(R.id.txv_login_out);

        // Sends the async page event tagged with pageType, which was set to 2 at the top of this
        // method.
        LogReporter.logAsyncEvent(pageType, null);

        textSizeHint = rootView.findViewById(R.id.text_size_hint);
        cacheSizeView = rootView.findViewById(R.id.cache_size);
        // Silent Play Play
        silentPlayLayout = (RelativeLayout) rootView.findViewById(R.id.rlHomepageVideoSilentPlay);
        silentPlaySwitch = (YdSwitchButton) rootView
                .findViewById(R.id.swbtnHomepageVideoSilentPlay);
        // The stored silent-play value has three states: -1 when never written, 1 for on and 0 for
        // off. Both -1 and 1 show the switch as checked, so silent play counts as on until the
        // user turns it off, and the listener only ever writes 1 or 0.
        final int SILENT_PLAY_DEFAULT_VALUE = -1;

        // With the experiment off, the whole row is hidden and the switch is left in its layout
        // default state.
        if (ExperimentManager.getInstance().getExperiment(SilentPlaySwitch.class).getValue()) {
            silentPlayLayout.setVisibility(View.VISIBLE);
            int on = PreferenceStore.getInt("homepage_video_silent_play", SILENT_PLAY_DEFAULT_VALUE);
            if (on == SILENT_PLAY_DEFAULT_VALUE || on == 1) {
                silentPlaySwitch.setChecked(true);
            } else {
                silentPlaySwitch.setChecked(false);
            }
        } else {
            silentPlayLayout.setVisibility(View.GONE);
        }
        // The personal recommendation switch gets its state and listener in bindSwitchListeners
        // and is not re-read on resume.
        personalRecommendSwitch = (YdSwitchButton) rootView.findViewById(R.id.swbtnPersonalRecommendation);
        //for lock screen
        lockScreenSwitch = rootView.findViewById(R.id.swbtnLockScreen);
        View lockScreenContainer = rootView.findViewById(R.id.lockScreenWrapper);
        // Visibility of the lock-screen container depends only on
        // LockScreenManager.canLockScreenSettingShow(). The switch inside it is wired either way.
        if (LockScreenManager.getInstance().canLockScreenSettingShow()) {
            lockScreenContainer.setVisibility(View.VISIBLE);
        } else {
            lockScreenContainer.setVisibility(View.GONE);
        }

        // Runs last because bindSwitchListeners dereferences every switch field assigned above.
        bindClickListeners();
        return rootView;
    }

    /**
     * Points each tappable row at onClick, which dispatches on the view id. It also hides the QR
     * row and its divider when no scan plugin is installed, and reveals either the test entry or
     * the debug-mode entry. It then sets the login rows and wires the switches.
     */
    private void bindClickListeners() {
        rootView.findViewById(R.id.clear_cache_container)
                .setOnClickListener(this);
        rootView.findViewById(R.id.fontSettingLine).setOnClickListener(this);
        rootView.findViewById(R.id.update_check).setOnClickListener(this);
        rootView.findViewById(R.id.restart_dialog).setOnClickListener(this);

        rootView.findViewById(R.id.about).setOnClickListener(this);

        rootView.findViewById(R.id.imageSettingLine).setOnClickListener(this);

        rootView.findViewById(R.id.recommendUs).setOnClickListener(this);
        rootView.findViewById(R.id.login_out).setOnClickListener(this);
        rootView.findViewById(R.id.bind_social).setOnClickListener(this);
        rootView.findViewById(R.id.user_qrcode).setOnClickListener(this);
        rootView.findViewById(R.id.logout_container).setOnClickListener(this);
        rootView.findViewById(R.id.edit_profile_container).setOnClickListener(this);
        rootView.findViewById(R.id.scan_container).setOnClickListener(this);
        rootView.findViewById(R.id.homeSettingForDefault).setOnClickListener(this);
        rootView.findViewById(R.id.blocked_manager).setOnClickListener(this);
        rootView.findViewById(R.id.purchase_record).setOnClickListener(this);
        rootView.findViewById(R.id.download_manager).setOnClickListener(this);
        // Only the QR-code row and its divider are hidden here; the scan_container row keeps its
        // listener whether or not the plugin exists.
        if (!QrCodeHandler.isScanPluginInstalled()) {
            rootView.findViewById(R.id.user_qrcode).setVisibility(View.GONE);
            rootView.findViewById(R.id.qrDivider).setVisibility(View.GONE);
        }

        rootView.findViewById(R.id.skinLoader).setOnClickListener(this);

        // The test environment takes priority. When isTestEnvironment() is true the debug-mode row
        // is never revealed, even with trace logging on, and debugModeView stays null.
        if (AppConfig.getInstance().isTestEnvironment()) {
            View btSkin = rootView.findViewById(R.id.test);
            btSkin.setVisibility(View.VISIBLE);
            btSkin.setOnClickListener(this);
        } else if (LogUtils3.isTraceEnabled()) {
            debugModeView = rootView.findViewById(R.id.debug_mode);
            debugModeView.setVisibility(View.VISIBLE);
            debugModeView.setOnClickListener(this);
        }

        // Called while the fragment is attached, so the login prompt or the account rows are
        // already correct before the first resume.
        refreshLoginSection();

        bindSwitchListeners();
    }

    /**
     * Each listener writes its own preference and sends analytics. Three listeners (push, top news
     * and push sound) first compare the switch with the stored value and return when they already
     * agree. That guard lets refreshSwitchStates set a switch from storage without repeating side
     * effects.
     */
    private void bindSwitchListeners() {
        // Turning push off has to go through the confirm dialog. On ACTION_DOWN while push is
        // stored as enabled, the touch is consumed so the switch cannot toggle itself, and
        // showPushCloseDialog decides the outcome. While push is off, the touch passes through and
        // the change listener handles turning it on.
        pushSwitch.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    if (PushHelper.getInstance().getPushEnabled()) {
                        pushSwitch.setDialogConfirmAppearance(true);
                        showPushCloseDialog();
                        return true;
                    }
                }
                return false;
            }
        });
        pushSwitch
                .setOnCheckedChangeListener(new YdSwitchButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(YdSwitchButton switchButton, boolean isChecked) {
                        // Returns when the switch already matches PushHelper, as it does when
                        // refreshSwitchStates syncs it. The inner branch runs only while push is
                        // stored off, so only an off-to-on change is applied here. When the close
                        // dialog calls setChecked(false), push is still stored on and nothing
                        // runs.
                        if ((PushHelper.getInstance().getPushEnabled() == isChecked)) {
                            return;
                        }
                        if (!PushHelper.getInstance().getPushEnabled()) {
                            // Writes both stores before calling setPushEnabled. That method reads
                            // neither store; it only re-dispatches push registration and resumes
                            // the push service.
                            PushHelper.getInstance().setPushEnabled(isChecked);
                            UserPreferences.getInstance().setEnablePush(isChecked);
                            setPushEnabled(isChecked);
                        }
                    }
                });

        // The state comes from AppSettings before the listener is attached, so this initial
        // setChecked opens or closes no notification.
        notificationRecommendSwitch.setChecked(AppSettings.getInstance().isSearchHotNotificationEnabled());
        notificationRecommendSwitch.setOnCheckedChangeListener(new YdSwitchButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(YdSwitchButton switchButton, boolean isChecked) {
                // The checked state opens or closes the "notification_type_search_hot"
                // notification through NotificationHelper2, then persists the flag and reports the
                // page status with the new value.
                if (isChecked) {
                    NotificationHelper2.openNotificationByType("notification_type_search_hot");
                } else {
                    NotificationHelper2.closeNotification("notification_type_search_hot");
                }
                AppSettings.getInstance().setSearchHotNotificationEnabled(isChecked);
                OnlineReportHelper.reportPageStatus(false, isChecked);
            }
        });

        // There is no comparison against a stored value here. Any change the switch reports
        // rewrites PushHelper's notification flag and UserPreferences, then sends event 3237 with
        // card 1029 and "true" or "false".
        popupSwitch
                .setOnCheckedChangeListener(new YdSwitchButton.OnCheckedChangeListener() {

                    @Override
                    public void onCheckedChanged(YdSwitchButton buttonView, boolean isChecked) {
                        PushHelper.getInstance().setNotificationEnabled(isChecked);
                        UserPreferences.getInstance().setEnablePopup(isChecked);
                        StatisticsEvent.EventBuilder eventBuilder = new StatisticsEvent.EventBuilder(3237);
                        eventBuilder.setCardId(1029);
                        eventBuilder.addParam("on", isChecked ? "true" : "false");
                        eventBuilder.send();
                    }
                });
        // Seeded from AppSettings before the listener is attached, so creating the view never
        // starts the service or cancels a notification.
        topNewsSwitch
                .setChecked(AppSettings.getInstance().isTopNewsEnabled());
        topNewsSwitch
                .setOnCheckedChangeListener(new YdSwitchButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(YdSwitchButton buttonView, boolean isChecked) {
                        // Skips all side effects when the stored flag already matches the switch.
                        if (AppSettings.getInstance().isTopNewsEnabled() == isChecked) {
                            return;
                        }
                        AppSettings.getInstance().setTopNewsEnabled(isChecked);
                        // Turning on starts HipuService with service_type 120. Turning off cancels
                        // notification id 8759 directly through the system NotificationManager,
                        // without contacting the service. Event 3167 is sent in both cases.
                        if (isChecked) {
                            // let the service show the resident top news notification
                            Intent intent = new Intent(getActivity(), HipuService.class);
                            intent.putExtra("service_type", 120);
                            HipuService.launchService(getActivity(), intent);
                        } else {
                            ((NotificationManager) getContext().getSystemService(Context.NOTIFICATION_SERVICE))
                                    .cancel(8759);
                        }

                        // ContentValues keeps the raw boolean here, while the popup switch sends
                        // the strings "true" and "false".
                        ContentValues cv = new ContentValues();
                        cv.put("on", isChecked);
                        StatisticsEvent.EventBuilder eb = new StatisticsEvent.EventBuilder(3167);
                        eb.addParams(cv);
                        eb.send();
                    }
                });

        ((YdSwitchButton) rootView
                .findViewById(R.id.swbtnPushSound))
                .setOnCheckedChangeListener(new YdSwitchButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(YdSwitchButton switchButton, boolean isChecked) {
                        // This switch is shown inverted: checked means sound is off, and
                        // refreshSwitchStates sets it to !getSoundEnabled(). Example: the user
                        // checks it while sound is on. The guard compares true with !true, finds
                        // them different and continues, and sound becomes false.
                        boolean push = isChecked;
                        // A tap goes on; refreshSwitchStates setting the stored state does not.
                        if (PushHelper.getInstance().getSoundEnabled() == !push) {
                            return;
                        }
                        // The value stored under "mute_push_sound" is PushHelper's sound-enabled
                        // flag after the change, so the preference and PushHelper always agree
                        // once this listener has run.
                        PushHelper.getInstance().setSoundEnabled(!push);
                        PreferenceStore.putBoolean("mute_push_sound", PushHelper.getInstance().getSoundEnabled());
                        // Once the sound flag changes, UmengPushTokenTask is always re-dispatched.
                        // After that, the request whose name matches PushManager2's current push
                        // name is dispatched too. Every request is built with a null argument.
                        UmengPushTokenTask umengPushTokenTask = new UmengPushTokenTask(null);
                        umengPushTokenTask.dispatch();
                        // The four comparisons test distinct names, so at most one of these
                        // requests is dispatched for any push name.
                        if (TextUtils.equals("xiaomiPush", PushManager2
                                .getInstance().getPushName())) {
                            XiaomiPushBindRequest xiaomiBind = new XiaomiPushBindRequest(null);
                            xiaomiBind.dispatch();
                        }

                        if (TextUtils.equals("huaweiPush", PushManager2.getInstance().getPushName())) {
                            HuaweiPushTask huaweiTokenTask = new HuaweiPushTask(null);
                            huaweiTokenTask.dispatch();
                        }
                        if (TextUtils.equals("oppoPush", PushManager2.getInstance().getPushName())) {
                            OppoPushTokenBinding oppoBind = new OppoPushTokenBinding(null);
                            oppoBind.dispatch();
                        }
                        if (TextUtils.equals("vivoPush", PushManager2.getInstance().getPushName())) {
                            VivoPushBindRequest vivoBind = new VivoPushBindRequest(null);
                            vivoBind.dispatch();
                        }
                    }
                });
        ((YdSwitchButton) rootView
                .findViewById(R.id.commentSendLocationBtn))
                .setOnCheckedChangeListener(new YdSwitchButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(YdSwitchButton switchButton, boolean isChecked) {
                        // Saves the location flag straight away with no comparison against
                        // storage. refreshSwitchStates re-reads the flag on each resume.
                        UserPreferences.getInstance().setCommentSendLocation(
                                isChecked);
                    }
                });

        ((YdSwitchButton) rootView
                .findViewById(R.id.swbtnContinue))
                .setOnCheckedChangeListener(new YdSwitchButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(YdSwitchButton switchButton, boolean isChecked) {
                        // The continuous-play and no-wifi-alert switches write through
                        // VideoManager, which refreshSwitchStates also reads from, so the setting
                        // kept by the video manager is the only copy.
                        VideoManager.getInstance()
                                .setContinuousPlay(isChecked);
                    }
                });
        ((YdSwitchButton) rootView
                .findViewById(R.id.swbtnNoWifiAlert))
                .setOnCheckedChangeListener(new YdSwitchButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(YdSwitchButton switchButton, boolean isChecked) {
                        VideoManager.getInstance()
                                .setNoWifiAlert(isChecked);
                    }
                });
        // Silent Play Play
        silentPlaySwitch
                .setOnCheckedChangeListener(new YdSwitchButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(YdSwitchButton switchButton, boolean isChecked) {
                        // Only 1 or 0 is ever written here. After the first toggle the -1 "never
                        // set" state used by onCreateView is gone for good.
                        if (isChecked) {
                            PreferenceStore.putInt("homepage_video_silent_play", 1);
                        } else {
                            PreferenceStore.putInt("homepage_video_silent_play", 0);
                        }
                        ContentValues params = new ContentValues();
                        params.put("on", isChecked);
                        StatisticsEvent.EventBuilder eventBuilder = new StatisticsEvent.EventBuilder(213);
                        eventBuilder.addParams(params);
                        eventBuilder.send();

                    }
                });

        // Seeded from NightModePrefs before the listener is attached. onResume does not re-read
        // it.
        nightSwitch.setChecked(NightModePrefs.getInstance().isNightMode());
        nightSwitch
                .setOnCheckedChangeListener(new YdSwitchButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(YdSwitchButton switchButton, boolean isChecked) {
                        // toggleNightMode flips the mode rather than setting it, so it is called
                        // only when the switch and the stored mode disagree. Example: stored night
                        // mode is true and the switch turns off, which leads to one toggle. Either
                        // way an EmptyEvent2 is posted, and onEventMainThread turns it into
                        // refreshSkinName.
                        boolean isNightMode = NightModePrefs.getInstance().isNightMode();
                        if (isChecked && !isNightMode) {
                            NightModeHelper.toggleNightMode();
                        } else if (!isChecked && isNightMode) {
                            NightModeHelper.toggleNightMode();
                        }
                        EventBus.getDefault().post(new EmptyEvent2());

                        StatisticsEvent.EventBuilder eventBuilder = new StatisticsEvent.EventBuilder(801);
                        eventBuilder.setPage(2);
                        eventBuilder.setCardId(6546);
                        // The value is read from the switch after the toggle, so "Open" or "Close"
                        // reports the state the user chose.
                        eventBuilder.setValue(nightSwitch.isChecked() ? "Open" : "Close");
                        eventBuilder.send();
                    }
                });

        // Stored as an int, and the switch is checked only when the value is exactly 1. The
        // listener writes 1 or 0.
        personalRecommendSwitch.setChecked(AppSettings.getInstance().getPersonalRecommendation() == 1);
        personalRecommendSwitch.setOnCheckedChangeListener(new YdSwitchButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(YdSwitchButton switchButton, boolean isChecked) {
                AppSettings.getInstance().setPersonalRecommendation(isChecked ? 1 : 0);
                // Passing false makes syncPushChannels take its extra branch as well. It
                // dispatches UmengPushTokenTask, plus HuaweiPushTask when both the push name and
                // the brand check match, in addition to the name-matched bind requests.
                syncPushChannels(false);
                StatisticsEvent.EventBuilder eventBuilder = new StatisticsEvent.EventBuilder(801);
                eventBuilder.setPage(2);
                eventBuilder.setCardId(6545);
                eventBuilder.setValue(personalRecommendSwitch.isChecked() ? "Open" : "Close");
                eventBuilder.send();
            }
        });
        // Every press logs event 801, card 6541, with the state the switch would move to. While
        // lock screen is stored as off, the touch is consumed and the tip dialog takes over. When
        // it is on, the touch passes through so the switch can be turned off directly.
        lockScreenSwitch.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {

                    StatisticsEvent.EventBuilder eventBuilder = new StatisticsEvent.EventBuilder(801);
                    eventBuilder.setPage(2);
                    eventBuilder.setCardId(6541);
                    // Appending an empty string to !isChecked() produces the text "true" or
                    // "false" for the state after the tap.
                    eventBuilder.setValue(!lockScreenSwitch.isChecked() + "");
                    eventBuilder.send();

                    if (!UserPreferences.getInstance().isEnableLockScreen()) {
                        lockScreenSwitch.setDialogConfirmAppearance(true);
                        showLockScreenTipDialog();
                        return true;
                    }
                }
                return false;
            }
        });
        lockScreenSwitch.setOnCheckedChangeListener(new YdSwitchButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(YdSwitchButton switchButton, boolean isChecked) {
                // Every reported change is stored in UserPreferences and logged as card 6542, with
                // no comparison against the stored value.
                UserPreferences.getInstance().setEnableLockScreen(isChecked);
                StatisticsEvent.EventBuilder eventBuilder = new StatisticsEvent.EventBuilder(801);
                eventBuilder.setPage(2);
                eventBuilder.setCardId(6542);
                eventBuilder.setValue(isChecked + "");
                eventBuilder.send();
            }
        });
        // Set after the change listener is attached. If the switch reports this programmatic
        // change, the listener also stores the value and logs card 6542. The value comes from the
        // manager's lockScreenSettingUiEnable, while refreshSwitchStates reads UserPreferences
        // instead.
        lockScreenSwitch.setChecked(LockScreenManager.getInstance().lockScreenSettingUiEnable());
    }

    /**
     * show tips dialog for user
     */
    private void showLockScreenTipDialog() {
        // When the manager reports that no tip is needed, lock screen is enabled at once. The
        // switch is then re-read from lockScreenSettingUiEnable rather than forced on, so it shows
        // whatever the manager reports after the write.
        boolean isNeedShowTip = LockScreenManager.getInstance().canShowLockScreenTipDlgInSettingPage(getActivity());
        if (!isNeedShowTip) {
            UserPreferences.getInstance().setEnableLockScreen(true);
            lockScreenSwitch.setChecked(LockScreenManager.getInstance().lockScreenSettingUiEnable());
            return;
        }

        LockScreenTipDialog.LockScreenTipBuilder lockScreenTipBuilder = new LockScreenTipDialog.LockScreenTipBuilder();
        lockScreenTipBuilder.setListener(new LockScreenTipDialog.LockScreenTipListener() {
            @Override
            public void onConfirm(Dialog dialog) {
                // Confirm stores lock screen as enabled only when RomUtil reports a vivo or Huawei
                // device, and moves the switch only for the Huawei check. On any other ROM,
                // confirm writes nothing here.
                if (RomUtil.isVivoDevice() || RomUtil.isHuaweiDevice()) {
                    UserPreferences.getInstance().setEnableLockScreen(true);
                    if (RomUtil.isHuaweiDevice()) {
                        lockScreenSwitch.setChecked(LockScreenManager.getInstance().lockScreenSettingUiEnable());
                    }
                }
            }

            @Override
            public void onClose(Dialog dialog) {
                // Closing stores lock screen as off. The switch was never toggled, because the
                // touch was consumed, so it stays unchecked.
                UserPreferences.getInstance().setEnableLockScreen(false);
            }
        });
        // The exposure event (2501, page 17) is sent only after the dialog has been shown.
        Dialog dialog = lockScreenTipBuilder.build(getActivity());
        dialog.show();
        //发送曝光
        StatisticsEvent.EventBuilder eventBuilder = new StatisticsEvent.EventBuilder(2501);
        eventBuilder.setPage(17);
        eventBuilder.send();

        // Runs however the dialog closes, and clears the confirm appearance the touch listener set
        // before opening it.
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                lockScreenSwitch.setDialogConfirmAppearance(false);
            }
        });
    }

    /**
     * Both picker list views share this handler. dialogType, set by the click that opened the
     * current dialog, decides whether position means a font size or an image-load mode.
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        /*
         * Close the dialog if it is showing before we proceed onward.
         */
        if (alertDialog != null && alertDialog.isShowing()) {
            alertDialog.dismiss();
            alertDialog = null;
        }

        switch (dialogType) {
            case FONT_SIZE_SETTING:
                // The position itself is the stored value: it goes to FontSizeManager and to the
                // "font_size" preference. Reselecting the current size or choosing position 4
                // returns after the dialog has already been dismissed, so nothing is saved or
                // logged.
                if (FontSizeManager.getFontSize() == position) {
                    return;
                }
                if (position == 4) {
                    return;
                }
                FontSizeManager.setFontSize(position);
                PreferenceStore.putInt("font_size", position);
                refreshFontSizeText();
                // This cast requires the host activity to implement PageEnumProvider, whose page
                // id goes into event 3107.
                LogReporter.logIntTriple(3107, ((PageEnumProvider) getActivity()).getPageEnumId(),
                        0);
                AnalyticsReporter.reportEvent(ContextHolder4.getContext(), "fontSize");
                break;

            // Same scheme as font size, with the checks in the opposite order: position 4 first,
            // then an unchanged mode. The new mode is written to the static
            // ProfileIconUtils.displayMode and to "loading_image", and then the row label is
            // refreshed.
            case IMAGE_LOAD_SETTING:
                if (position == 4) {
                    return;
                }
                if (ProfileIconUtils.displayMode == position) {
                    return;
                }
                ProfileIconUtils.displayMode = position;
                PreferenceStore.putInt("loading_image", position);
                refreshImageLoadText();
                AnalyticsReporter.reportEventWithPair(ContextHolder4.getContext(), "showImage", "option", String.valueOf(position));
                break;

            default:
                break;
        }
    }

    /**
     * Re-dispatches push registration requests. With isChecked false it also dispatches
     * UmengPushTokenTask, plus HuaweiPushTask when the push name matches and Build.BRAND equals
     * one of the two listed brands, ignoring case. The last three name checks run for both values.
     * Example: when enabling push, at most one bind request is dispatched, chosen by push name.
     */
    private void syncPushChannels(boolean isChecked) {
        if (!isChecked) {
            UmengPushTokenTask umengPushTokenTask = new UmengPushTokenTask(null);
            umengPushTokenTask.dispatch();
            if (TextUtils.equals("huaweiPush", PushManager2.getInstance().getPushName())) {
                if ("huawei".equalsIgnoreCase(Build.BRAND) || "honor".equalsIgnoreCase(Build.BRAND)) {
                    HuaweiPushTask huaweiTokenTask = new HuaweiPushTask(null);
                    huaweiTokenTask.dispatch();
                }
            }
        }

        if (TextUtils.equals("xiaomiPush", PushManager2.getInstance()
                .getPushName())) {
            XiaomiPushBindRequest xiaomiBind = new XiaomiPushBindRequest(null);
            xiaomiBind.dispatch();
        }
        if (TextUtils.equals("oppoPush", PushManager2.getInstance().getPushName
                ())) {
            OppoPushTokenBinding oppoBind = new OppoPushTokenBinding(null);
            oppoBind.dispatch();
        }
        if (TextUtils.equals("vivoPush", PushManager2.getInstance().getPushName
                ())) {
            VivoPushBindRequest vivoBind = new VivoPushBindRequest(null);
            vivoBind.dispatch();
        }
    }

    /**
     * Callers write PushHelper and UserPreferences before calling this; it reads neither. It
     * re-syncs registration, resumes or pauses the push service, logs event 3094 and reports an
     * "enablePush" pair carrying "true" or "false".
     */
    public void setPushEnabled(boolean isChecked) {
        syncPushChannels(isChecked);
        if (isChecked) {
            PushHelper.getInstance().resumePushService();
        } else {
            PushHelper.getInstance().pausePushService();
        }
        ContentValues values = new ContentValues();
        values.put("on", isChecked ? "true" : "false");
        LogReporter.logValuesEvent(3094, values);
        AnalyticsReporter.reportEventWithPair(getActivity(), "enablePush", "on", isChecked ? "true" : "false");
    }

    /**
     * show push switch close dialog
     */
    private void showPushCloseDialog() {
        final HashMap<String, String> params = new HashMap<String, String>();
        PushCloseTipDialog.PushCloseTipBuilder pushCloseTipBuilder = new PushCloseTipDialog.PushCloseTipBuilder();
        pushCloseTipBuilder.withListener(new PushCloseTipDialog.PushCloseTipListener() {
            @Override
            public void onCancel(Dialog dialog) {
                AnalyticsReporter.reportEventWithParams(ContextHolder4.getContext(), "closePushDialog", params);
                dialog.dismiss();
            }

            @Override
            public void onConfirm(Dialog dialog) {
                ActionLogger.ActionReportBuilder reportBuilder = new ActionLogger.ActionReportBuilder();
                reportBuilder.setAction(3);
                reportBuilder.setPageName("push_close_authority");
                reportBuilder.setElementName("keep_open");
                final OnlineUserActionReport report = reportBuilder.build();
                ActionLogger.ActionEventBuilder eventBuilder = new ActionLogger.ActionEventBuilder(17);
                eventBuilder.setReport(report);
                eventBuilder.send();
                AnalyticsReporter.reportEventWithParams(ContextHolder4.getContext(), "closePushDialog", params);
                dialog.dismiss();
            }

            @Override
            public void onClose(Dialog dialog) {
                ActionLogger.ActionReportBuilder reportBuilder = new ActionLogger.ActionReportBuilder();
                reportBuilder.setAction(3);
                reportBuilder.setPageName("push_close_authority");
                reportBuilder.setElementName("close");
                final OnlineUserActionReport report = reportBuilder.build();
                ActionLogger.ActionEventBuilder eventBuilder = new ActionLogger.ActionEventBuilder(17);
                eventBuilder.setReport(report);
                eventBuilder.send();

                AnalyticsReporter.reportEventWithParams(ContextHolder4.getContext(), "closePushDialog", params);
                // setChecked(false) runs while PushHelper still reports push on, so the switch
                // listener returns without acting. The lines after it write both stores, record
                // the close time and call setPushEnabled(false) exactly once.
                pushSwitch.setChecked(false);
                PushHelper.getInstance().setPushEnabled(false);
                UserPreferences.getInstance().setEnablePush(false);
                UserPreferences.getInstance().savePushCloseTime();
                setPushEnabled(false);
                dialog.dismiss();
            }
        });
        // The dialog text is based on the source name PushSourceHelper returns for the default
        // push source.
        Dialog dialog = pushCloseTipBuilder.build(getActivity(),
                PushSourceHelper.getInstance().getSourceName(YdPushUtil.getDefaultPushSource()));
        dialog.show();
        //发送曝光
        ActionLogger.ActionReportBuilder reportBuilder = new ActionLogger.ActionReportBuilder();
        // Showing the dialog logs action 2 with only the page name, while each button logs action
        // 3 together with an element name, all under event type 17.
        reportBuilder.setAction(2);
        reportBuilder.setPageName("push_close_authority");
        final OnlineUserActionReport report = reportBuilder.build();
        ActionLogger.ActionEventBuilder eventBuilder = new ActionLogger.ActionEventBuilder(17);
        eventBuilder.setReport(report);
        eventBuilder.send();

        // Runs however the dialog closes and clears the confirm appearance that the push touch
        // listener set.
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                pushSwitch.setDialogConfirmAppearance(false);
            }
        });
    }

    /**
     * Dispatches on the view id through a chain of comparisons; a view whose id matches none of
     * them is ignored.
     */
    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.clear_cache_container) {
            onClearCacheClick(v);
        } else if (id == R.id.fontSettingLine) {
            onFontSizeClick(v);
        } else if (id == R.id.update_check) {
            onUpdateCheckClick(v);
        } else if (id == R.id.about) {
            onAboutClick(v);
        } else if (id == R.id.test) {
            onTestClick(v);
        } else if (id == R.id.imageSettingLine) {
            onImageLoadClick(v);
        } else if (id == R.id.btnBack) {
            getActivity().finish();
        } else if (id == R.id.recommendUs) {
            showRecommendShare();
        } else if (id == R.id.login_out) {
            NormalLoginPosition loginPosition = NormalLoginPosition.SETTING_LOGIN;
            // Request code 1234 is the one onActivityResult treats as a login result that
            // refreshes login and push state.
            ComponentRegistry.get(LoginService.class).launchLogin(getActivity(), null, 1234, loginPosition);
        } else if (id == R.id.bind_social) {
            new StatisticsEvent.EventBuilder(3161).send();
            AnalyticsReporter.reportEvent(ContextHolder4.getContext(), "A_ClickAccountSetting");
            ComponentRegistry.get(LoginService.class).openAccountSetting(getContext());
        } else if (id == R.id.skinLoader) {
            RouterHelper.getInstance().build("/m/skin_loader").navigate();
        } else if (id == R.id.user_qrcode) {
            openUserQrcode();
        } else if (id == R.id.logout_container) {
            showSignOffDialog();
        } else if (id == R.id.edit_profile_container) {
            openEditProfile();
        } else if (id == R.id.debug_mode) {
            hideDebugMode();
        } else if (id == R.id.scan_container) {
            // The cast needs the fragment's context to be an Activity.
            QrCodeHandler.startScanIfAvailable((Activity) getContext());
        } else if (id == R.id.homeSettingForDefault) {
            showPopularChannelDialog();
        } else if (id == R.id.blocked_manager) {
            BlockManagementActivity.launch(hipuActivity);
        } else if (id == R.id.purchase_record) {
            openPurchaseRecord();
        } else if (id == R.id.download_manager) {
            openDownloadManager();
        } else if (id == R.id.restart_dialog) {
            showRestartDialog();
        }
    }

    /**
     * Does nothing when the fragment has no activity, unlike the other launchers in this class.
     */
    private void openEditProfile() {
        if (getActivity() != null) {
            EditProfilePageActivity.launch(getActivity());
        }
    }

    /**
     * Opens the share sheet with an app-share adapter under the activity name "RecommendToFriend",
     * through the fragment manager.
     */
    private void showRecommendShare() {
        AppShareDataAdapter dataAdapter = new AppShareDataAdapter();

        ShareDialogFragment.ShareDialogBuilder builder = new ShareDialogFragment.ShareDialogBuilder();
        builder.setShareDataAdapter(dataAdapter);
        builder.setActivityName("RecommendToFriend");
        ShareDialogFragment.newInstance(builder).show(getFragmentManager(), null);
    }

    /**
     * Request code 1234 is login: on RESULT_OK it refreshes the login rows, re-syncs push settings
     * and re-initializes Umeng and its push with the current context. Request code 1000 hands the
     * result to LockScreenOverlayUtil, whose success stores lock screen as on and re-reads the
     * switch, and whose failure stores it as off.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1234) {
            if (resultCode == Activity.RESULT_OK) {
                refreshLoginSection();
                PushHelper.getInstance().syncPushSettings();
                UmengInitializer.initUmeng();
                UmengPushDelegate.getInstance(ContextHolder4.getCurrentContext()).initPush(true);
            }
        } else if (requestCode == 1000) {
            LockScreenOverlayUtil.onActivityResult(getActivity(), requestCode, resultCode, new LockScreenOverlayUtil.OnLockScreenOpenListener() {
                @Override
                public void onSuccess() {
                    UserPreferences.getInstance().setEnableLockScreen(true);
                    lockScreenSwitch.setChecked(LockScreenManager.getInstance().lockScreenSettingUiEnable());
                }

                @Override
                public void onFailure() {
                    UserPreferences.getInstance().setEnableLockScreen(false);
                }
            });
        }
    }

    /**
     * An anonymous account counts as logged out.
     */
    private boolean isLoggedIn() {
        return !UserDataStore.getInstance().getAccount().isAnonymous();
    }

    private void openUserQrcode() {
        UserQrActivity.launchActivity(getActivity());
    }

    /**
     * Shows either the login prompt or the three account rows (logout, edit profile, bind social),
     * never both at once. It is called from bindClickListeners, onResume, a successful login
     * result and every BaseEvent2.
     */
    private void refreshLoginSection() {
        if (!isAttached) {
            return;
        }
        if (!isLoggedIn()) {
            rootView.findViewById(R.id.loginSection).setVisibility(View.VISIBLE);
            rootView.findViewById(R.id.logout_container).setVisibility(View.GONE);
            rootView.findViewById(R.id.edit_profile_container).setVisibility(View.GONE);
            rootView.findViewById(R.id.bind_social).setVisibility(View.GONE);
        } else {
            rootView.findViewById(R.id.loginSection).setVisibility(View.GONE);
            rootView.findViewById(R.id.logout_container).setVisibility(View.VISIBLE);
            rootView.findViewById(R.id.edit_profile_container).setVisibility(View.VISIBLE);
            rootView.findViewById(R.id.bind_social).setVisibility(View.VISIBLE);
        }
    }

    /**
     * Hides the entry when it exists, switches trace logging off and uploads the log files.
     */
    private void hideDebugMode() {
        if (debugModeView != null) {
            debugModeView.setVisibility(View.GONE);
        }
        LogUtils3.setTraceLogEnabled(false);
        LogUploader2.uploadLogFiles();
    }

    /**
     * Once the channel is set, this only shows a toast. Otherwise it shows a no/yes confirm; the
     * left button just dismisses and the right button sends the setAsHome request.
     */
    private void showPopularChannelDialog() {
        if (popularChannelSet) {
            ToastUtil.showToastById(R.string.home_setting_popular_channel_has_been_set_tip, true);
        } else {
            SimpleDialog.Builder builder = new SimpleDialog.Builder();
            builder.setMessage(getResources().getString(R.string.home_setting_popular_channel_pop_window_title));
            builder.setGravity(Gravity.CENTER_HORIZONTAL);
            builder.setLeftText(getResources().getString(R.string.no));
            builder.setRightText(getResources().getString(R.string.yes));
            SimpleDialog.ButtonClickListener simpleDialogListener = new SimpleDialog.ButtonClickListener() {
                @Override
                public void onLeftClick(Dialog dialog) {
                    dialog.dismiss();
                }

                @Override
                public void onRightClick(Dialog dialog) {
                    // can't rapid click
                    if (ClickThrottle2.isRapidClick(500L)) {
                        return;
                    }
                    // The request is bound to this fragment's lifecycle. On success it sets
                    // popularChannelSet, so the next tap shows only a toast, stores "-999" in
                    // HomepageSettingPref.cachedUserPrefix, logs event 4003 and reports success
                    // "true". On failure it shows a toast and reports "false".
                    ApiClient.create(ChannelApi.class)
                            .setAsHome("-999", "g181").compose(RxTransformers.bindLifecycle(SettingsFragment.this))
                            .subscribe(new Observer<EmptyBean>() {
                                @Override
                                public void onNext(EmptyBean emptyBean) {
                                    ToastUtil.showToast("操作成功", true);
                                    popularChannelSet = true;
                                    HomepageSettingPref.cachedUserPrefix = "-999";
                                    StatisticsEvent.EventBuilder eventBuilder = new StatisticsEvent.EventBuilder(4003);
                                    eventBuilder.setPage(17);
                                    eventBuilder.setCardId(1059);
                                    eventBuilder.setChannelId("-999");
                                    eventBuilder.send();
                                    HashMap<String, String> map = new HashMap<>();
                                    map.put("channelFromId", "-999");
                                    map.put("success", "true");
                                    AnalyticsReporter.reportEventWithParams(ContextHolder4.getContext(), "click_HomeSettingCard", map);
                                }

                                @Override
                                public void onError(Throwable e) {
                                    ToastUtil.showToast("操作失败，请检查网络后重试", true);
                                    HashMap<String, String> map = new HashMap<>();
                                    map.put("channelFromId", "-999");
                                    map.put("success", "false");
                                    AnalyticsReporter.reportEventWithParams(ContextHolder4.getContext(), "click_HomeSettingCard", map);

                                }

                                @Override
                                public void onComplete() {

                                }

                                @Override
                                public void onSubscribe(Disposable d) {

                                }
                            });
                    // The dialog closes right after subscribing, without waiting for the request
                    // to finish.
                    dialog.dismiss();
                }
            };
            builder.setListener(simpleDialogListener).build(getContext()).show();
        }
    }

    /**
     * Refreshes the labels, the cache size, the switches and the login rows, then binds
     * OfflineDownloadService. Each resume binds once and each pause unbinds once, so the calls
     * stay paired.
     */
    @Override
    public void onResume() {
        super.onResume();
        refreshFontSizeText();
        // Checked OPERATION REFRESH CACHE SIZE
        refreshCacheSize();
        refreshImageLoadText();
        refreshSwitchStates();
        refreshLoginSection();
        Intent i = new Intent(getActivity(), OfflineDownloadService.class);
        getActivity().bindService(i, offlineConnection, Context.BIND_AUTO_CREATE);
    }

    /**
     * Before unbinding, replaces this fragment as the service callback with one that ignores every
     * report and asks for no total progress. Progress, completion or errors after a pause
     * therefore no longer reach this fragment's toasts.
     */
    @Override
    public void onPause() {
        super.onPause();
        if (offlineDownloadService != null) {
            offlineDownloadService.setCallback(new OfflineDownloadService.ProgressCallback() {
                @Override
                public boolean needTotalProgress() {
                    return false;
                }

                @Override
                public void onCompleted() {

                }

                @Override
                public void onError(int code, String error) {

                }

                @Override
                public void onOperationProgress(String title, String operation, int progress) {

                }
            });
        }
        // onServiceDisconnected is not called for a normal unbind, so offlineDownloadService keeps
        // its last value until onServiceConnected replaces it on the next resume.
        getActivity().unbindService(offlineConnection);
    }

    /**
     * refresh switch states
     */
    private void refreshSwitchStates() {
        // Reads UserPreferences directly, while the end of bindSwitchListeners uses
        // LockScreenManager.lockScreenSettingUiEnable for the same switch.
        lockScreenSwitch.setChecked(UserPreferences.getInstance().isEnableLockScreen());
        pushSwitch.setChecked(PushHelper.getInstance().getPushEnabled());
        // reversed
        ((YdSwitchButton) rootView
                .findViewById(R.id.swbtnPushSound))
                .setChecked(!PushHelper.getInstance().getSoundEnabled());
        ((YdSwitchButton) rootView
                .findViewById(R.id.commentSendLocationBtn))
                .setChecked(UserPreferences.getInstance().isCommentSendLocation());
        ((YdSwitchButton) rootView
                .findViewById(R.id.swbtnContinue))
                .setChecked(VideoManager.getInstance().isContinuousPlay());
        ((YdSwitchButton) rootView
                .findViewById(R.id.swbtnNoWifiAlert))
                .setChecked(VideoManager.getInstance().isNoWifiAlert());
        popupSwitch
                .setChecked(PushHelper.getInstance().getNotificationEnabled());
    }

    /**
     * Runs cache work off the main thread: operation 1 calculates the cache size, operation 2 clears it.
     */
    public class CacheTask {
        /**
         * Runs the work on the io scheduler and reports back on the main thread. The returned Long
         * is ignored: onNext is empty, and onComplete shows cacheSizeMb, which both operations
         * write before returning. Any code other than 1 or 2 returns 0 without doing anything.
         */
        public void execute(final int operation) {
            Observable.fromCallable(new Callable<Long>() {
                @Override
                public Long call() {
                    if (operation == 1) {
                        return calculateCacheSize();
                    } else if (operation == 2) {
                        clearCacheFiles();
                    }
                    return 0L;
                }
            }).subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Observer<Long>() {
                        @Override
                        public void onSubscribe(Disposable d) {
                            // Runs at subscribe time on the calling thread, which is the main
                            // thread in both callers. It hides the size text and shows the spinner
                            // while the work runs.
                            ProgressBar progressBar = (ProgressBar) rootView.findViewById(R.id.clear_progress_bar);
                            cacheSizeView.setVisibility(View.GONE);
                            progressBar.setVisibility(View.VISIBLE);
                        }

                        @Override
                        public void onNext(Long length) {

                        }

                        @Override
                        public void onError(Throwable e) {

                        }

                        @Override
                        public void onComplete() {
                            // Null checks guard the views here, since completion arrives
                            // asynchronously after the disk work.
                            ProgressBar progressBar = (ProgressBar) rootView.findViewById(R.id.clear_progress_bar);
                            if (progressBar != null) {
                                progressBar.setVisibility(View.GONE);
                            }
                            if (cacheSizeView != null) {
                                cacheSizeView.setVisibility(View.VISIBLE);
                                // Formats the whole megabyte count, so 37 is shown as "37M", and a
                                // cleared cache as "0M".
                                cacheSizeView.setText(String.format("%dM", cacheSizeMb));
                            }
                        }
                    });
        }
    }

    /**
     * The two checks are independent, so an event that is both an EmptyEvent2 and a BaseEvent2
     * triggers both refreshes.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(IBaseEvent paramIBaseEvent) {
        if (paramIBaseEvent instanceof EmptyEvent2) {
            refreshSkinName();
        }
        if (paramIBaseEvent instanceof BaseEvent2) {
            refreshLoginSection();
        }
    }

    /**
     * Starts operation 2 (clear) in the background. Its onComplete then shows the zero that
     * clearCacheFiles stores.
     */
    private void clearCacheInBackground() {
        CacheTask cacheTask = new CacheTask();
        cacheTask.execute(2);
    }

    /**
     * Reuses the previous figure without scanning the disk when it is positive and
     * RefreshControlUtil says the cache calculation need not run again. A value of 0 or -1 always
     * triggers a recompute. Example: 120 with no refresh due shows "120M" immediately.
     */
    private void refreshCacheSize() {
        if (cacheSizeMb > 0 && !RefreshControlUtil.shouldRefresh(RefreshControlUtil.OPERATION.CACULATE_CACHE, false)) {
            cacheSizeView.setText(String.format("%dM", cacheSizeMb));
            return;
        }
        // Switches to the spinner before starting the background calculation; CacheTask's
        // onSubscribe does the same.
        rootView.findViewById(R.id.clear_progress_bar).setVisibility(View.VISIBLE);
        cacheSizeView.setVisibility(View.GONE);
        CacheTask cacheTask = new CacheTask();
        cacheTask.execute(1);
    }

    /**
     * Adds the sizes of the files root and the download directory, then floor-divides by
     * 1,048,576, so 5,500,000 bytes gives 5. A null files root sets the size to 0 without
     * measuring the download directory. Runs on the io thread and marks the operation as run so
     * refreshCacheSize can skip later scans.
     */
    private long calculateCacheSize() {
        String path = FileCacheUtil.getFilesRoot();
        if (path == null) {
            cacheSizeMb = 0;
        } else {
            long cacheSize = 0;
            cacheSize += FileCacheUtil.getFolderSize(new File(path));
            cacheSize += FileCacheUtil.getFolderSize(YDDownloadManager.Companion.getInstance().getDownloadDir());
            cacheSizeMb = cacheSize / (1024 * 1024);
        }

        RefreshControlUtil.markOperationRun(RefreshControlUtil.OPERATION.CACULATE_CACHE);
        return cacheSizeMb;
    }

    /**
     * Swaps the update row between its spinner and its arrow; exactly one of the two is visible
     * after each call.
     */
    private void setCheckUpdateLoadingState(boolean isLoading) {
        ProgressBar progressBar = (ProgressBar) rootView.findViewById(R.id.check_update_progress);
        ImageView arrowImageView = (ImageView) rootView.findViewById(R.id.check_update_arrow);
        if (isLoading) {
            progressBar.setVisibility(View.VISIBLE);
            arrowImageView.setVisibility(View.GONE);
        } else {
            progressBar.setVisibility(View.GONE);
            arrowImageView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Sets AdReporter's verbose flag from whether this class's tag is loggable at VERBOSE.
     * onAboutClick calls it before opening the About screen.
     */
    private void initPageLog() {
        AdReporter.adLogVerbose = LogUtil2.isLoggable(TAG,
                Log.VERBOSE);
    }

    /**
     * Shows the PopupViewContract component and then finishes the host activity. The sign-off
     * confirm calls it, and it touches no account data itself.
     */
    private void exitAppInstance() {
        ComponentRegistry.get(PopupViewContract.class).show(getContext());
        getActivity().finish();
    }

    /**
     * The right button dismisses the dialog, stores a false launch state in AppSettings, shows the
     * PopupViewContract component and finishes the activity. Any exception while building or
     * showing the dialog is caught and ignored.
     */
    public void showRestartDialog() {
        try {
            SimpleDialog.ButtonClickListener simpleDialogListener = new SimpleDialog.ButtonClickListener() {
                @Override
                public void onLeftClick(Dialog dialog) {
                    dialog.dismiss();
                }

                @Override
                public void onRightClick(Dialog dialog) {
                    dialog.dismiss();
                    AppSettings.getInstance().setLaunchState(false);
                    ComponentRegistry.get(PopupViewContract.class).show(getContext());
                    getActivity().finish();
                }
            };
            SimpleDialog.Builder builder = new SimpleDialog.Builder();
            builder.setMessage(getString(R.string.restart_dialog_tips));
            builder.setLeftText(getString(R.string.ad_cancel));
            builder.setRightText(getString(R.string.ad_ok));
            builder.setListener(simpleDialogListener)
                    .build(getContext()).show();
        } catch (Exception e) {
            // intentionally blank
        }
    }

    /**
     * Deletes the temp "users" folder and recreates it empty, releases the image loader, deletes
     * the files root when there is one and clears the video cache. The first exception skips the
     * remaining steps inside the try.
     */
    private void clearCacheFiles() {
        try {
            //tmp folder
            String folderPath = FileCacheUtil.getTempDir() + "/users";
            File folder = new File(folderPath);
            FileCacheUtil.deleteRecursivelyChecked(folder);
            folder.mkdirs();
            ImageLoaderProxy.getInstance().release();
            String path = FileCacheUtil.getFilesRoot();
            if (path != null) {
                FileCacheUtil.deleteRecursively(new File(path));
            }
            // Video Cache
            VideoCardUtils.clearCache();

            //update
            PreferenceStore.putBoolean("client_update_pkg_download_available", true);
            PreferenceStore.putBoolean("client_update_pkg_install_available", false);
        } catch (Exception e) {

        }
        // Runs whether or not the try block threw, so the size always ends at 0 and is marked as
        // just calculated, and the next onComplete shows "0M".
        RefreshControlUtil.markOperationRun(RefreshControlUtil.OPERATION.CACULATE_CACHE);
        //set to 0
        cacheSizeMb = 0;
    }

    /**
     * Clicking the row starts the clear right away, with no confirmation.
     */
    public void onClearCacheClick(View v) {
        clearCacheInBackground();
    }

    /**
     * Maps stored sizes 0 to 3 to their labels. Any other value leaves the label unchanged;
     * onItemClick never stores position 4.
     */
    private void refreshFontSizeText() {
        switch (FontSizeManager.getFontSize()) {
            case 0:
                textSizeHint.setText(R.string.font_size_small);
                break;
            case 1:
                textSizeHint.setText(R.string.font_size_middle);
                break;
            case 2:
                textSizeHint.setText(R.string.font_size_large);
                break;
            case 3:
                textSizeHint.setText(R.string.font_size_super_large);
                break;
        }
    }

    /**
     * Sets dialogType before showing the dialog, so onItemClick reads the tapped row as a font
     * size. Each click builds a new list and dialog and replaces the alertDialog reference.
     */
    public void onFontSizeClick(View v) {
        dialogType = DialogType.FONT_SIZE_SETTING;

        ListView listView = new FontSizeSelectListView(hipuActivity);
        listView.setOnItemClickListener(this);
        alertDialog = new AlertDialog.Builder(hipuActivity).setView(listView).create();
        alertDialog.show();
    }

    /**
     * The test screen slides in from the right while this one stays in place.
     */
    public void onTestClick(View v) {
        startActivity(new Intent(hipuActivity, MainTestActivity.class));
        getActivity().overridePendingTransition(R.anim.slide_in_right, R.anim.stay);
    }

    /**
     * Looks up the label again on every call and maps modes 0 to 3. Any other mode leaves the text
     * as it was.
     */
    private void refreshImageLoadText() {
        imageSettingView = (TextView) rootView
                .findViewById(R.id.image_setting);
        switch (ProfileIconUtils.displayMode) {
            case 0:
                imageSettingView.setText(R.string.load_image_always_notip);
                break;

            case 1:
                imageSettingView.setText(R.string.load_image_smart);
                break;

            case 2:
                imageSettingView.setText(R.string.load_no_image_notip);
                break;
            case 3:
                imageSettingView.setText(R.string.load_image_wifi_notip);
                break;

            default:
                break;
        }
    }

    /**
     * Same flow as onFontSizeClick, but sets IMAGE_LOAD_SETTING so the tapped position is stored
     * as an image-load mode.
     */
    public void onImageLoadClick(View v) {
        dialogType = DialogType.IMAGE_LOAD_SETTING;

        ListView listView = new ImageLoadSelectListView(hipuActivity);
        listView.setOnItemClickListener(this);
        alertDialog = new AlertDialog.Builder(hipuActivity).setView(listView).create();
        alertDialog.show();
    }

    /**
     * Shows the spinner before the silent check starts. The shared cacheCallback's onCheckStart
     * switches the row back to the arrow.
     */
    public void onUpdateCheckClick(View v) {
        setCheckUpdateLoadingState(true);

        ClientUpdateManager clientUpdateManager = new ClientUpdateManager(
                hipuActivity, cacheCallback, true,
                true);
        clientUpdateManager.checkUpdateSilently();
    }

    /**
     * A single callback shared by every update check. onUpdateAvailable stores !success as the
     * failure flag in AppSettings, onUpdateIgnored does nothing, and onCheckStart restores the
     * arrow.
     */
    private final ClientUpdateManager.UpdateCallback cacheCallback = new ClientUpdateManager.UpdateCallback() {
        @Override
        public void onUpdateAvailable(boolean success, String status, int msgId) {
            AppSettings.getInstance().setUpdateCheckFailed(!success);
        }

        @Override
        public void onUpdateIgnored() {
        }

        @Override
        public void onCheckStart() {
            setCheckUpdateLoadingState(false);
        }
    };

    /**
     * initPageLog runs before the About screen starts, so the ad verbose flag reflects the current
     * log level.
     */
    public void onAboutClick(View v) {
        Intent intent = new Intent(hipuActivity, AboutActivity.class);
        initPageLog();
        startActivity(intent);
        getActivity().overridePendingTransition(R.anim.slide_in_right, R.anim.stay);
    }

    /**
     * open download manager activity
     */
    public void openDownloadManager() {
        Intent intent = new Intent(hipuActivity, DownloadManagerActivity.class);
        hipuActivity.startActivity(intent);
        hipuActivity.overridePendingTransition(R.anim.slide_in_right, R.anim.stay);
    }

    /**
     * Anonymous users go to login first with request code -1. Its IntentCallback opens the
     * purchase record only when the activity exists and is not finishing, and uses no transition.
     * Logged-in users go straight there with the slide transition.
     */
    public void openPurchaseRecord() {
        if (UserDataStore.getInstance().getAccount().isAnonymous()) {
            ComponentRegistry.get(LoginService.class).launchLogin(hipuActivity, new IntentCallback() {
                @Override
                public void onIntent(Intent intent) {
                    if (hipuActivity != null && !hipuActivity.isFinishing()) {
                        hipuActivity.startActivity(new Intent(hipuActivity, PurchaseRecordActivity.class));
                    }
                }

                @Override
                public void onComplete() {

                }
            }, -1, NormalLoginPosition.PURCHASE_RECORD);
        } else {
            final Intent intent = new Intent(hipuActivity, PurchaseRecordActivity.class);
            hipuActivity.startActivity(intent);
            hipuActivity.overridePendingTransition(R.anim.slide_in_right, R.anim.stay);
        }

    }

    /**
     * Show sign off confirm dialog
     */
    public void showSignOffDialog() {
        SimpleDialog.Builder builder = new SimpleDialog.Builder();
        builder.setTitleRes(R.string.signoff);
        builder.setMessage(getString(R.string.signoff_confirm));
        builder.setLeftText(getString(R.string.cancel));
        builder.setRightText(getString(R.string.signoff));
        builder.setListener(new SimpleDialog.ButtonClickListener() {
            @Override
            public void onLeftClick(Dialog dialog) {
                dialog.dismiss();
            }

            @Override
            public void onRightClick(Dialog dialog) {
                dialog.dismiss();
                exitAppInstance();
            }
        }).build(getActivity()).show();
    }

    /**
     * Service errors are shown as a toast with the service's own message.
     */
    @Override
    public void onError(int code, String error) {
        ToastUtil.showToast(error, false);
    }

    /**
     * On connect, takes the service from its LocalBinder and registers this fragment as the
     * callback. If the service is already running, it asks it to report its last progress. The
     * disconnect handler only clears the field.
     */
    final private ServiceConnection offlineConnection = new ServiceConnection() {
        @Override
        public void onServiceDisconnected(ComponentName arg0) {
            offlineDownloadService = null;
        }

        @Override
        public void onServiceConnected(ComponentName arg0, IBinder arg1) {
            offlineDownloadService = ((OfflineDownloadService.LocalBinder) arg1)
                    .getService();
            offlineDownloadService.setCallback(SettingsFragment.this);
            if (offlineDownloadService.isRunning()) {
                offlineDownloadService.reportLastProgress(true);
            }
        }
    };

    /**
     * Asks for total progress while this fragment is the callback; the no-op callback set in
     * onPause returns false.
     */
    @Override
    public boolean needTotalProgress() {
        return true;
    }

    /**
     * Progress updates are received but not displayed.
     */
    @Override
    public void onOperationProgress(String affected, String operation,
                                    int progress) {
    }

    /**
     * Shows a completion toast only while this fragment is the registered callback, between
     * onServiceConnected and onPause.
     */
    @Override
    public void onCompleted() {
        String onComplete = getString(R.string.offline_download_complete);
        ToastUtil.showToast(onComplete, true);
    }

    /**
     * The two picker kinds onItemClick can be answering; the field starts at FONT_SIZE_SETTING.
     */
    public enum DialogType {
        FONT_SIZE_SETTING, IMAGE_LOAD_SETTING
    }

}
