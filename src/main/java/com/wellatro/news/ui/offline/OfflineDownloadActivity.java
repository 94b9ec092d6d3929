/*
 * Shows the offline download settings screen: a header with two switches (download images, daily
 * auto download) and a time label, above an expandable list of channel groups to pick from. Switch
 * states and the start time live in PreferenceStore, and the auto-download switch or a new time
 * sets or clears a repeating AlarmManager alarm that starts OfflineDownloadService with an
 * "autoDownload" extra. The activity binds to that service in onResume and unbinds in onPause.
 * While bound, it registers itself as the progress callback. Progress, completion and error
 * callbacks then drive the start/stop button and the per-row progress views.
 */
package com.wellatro.news.ui.offline;

import android.app.AlarmManager;
import android.app.AlertDialog;
import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.IBinder;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.TimePicker;

import com.oppo.news.R;
import com.wellatro.customwidgets.button.YdSwitchButton;
import com.wellatro.customwidgets.layout.SwipableVerticalLinearLayout;
import com.wellatro.news.ui.HipuBaseAppCompatActivity;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.LinkedHashMap;
import java.util.List;

import unnamed.NewsApiRequests;
import unnamed.OfflineDownloadAdapter;
import unnamed.AnalyticsReporter;
import unnamed.LogReporter;
import unnamed.LogUtil2;
import unnamed.PreferenceStore;
import unnamed.ProfileIconUtils;
import unnamed.ThemeManager;
import unnamed.DateUtils;
import unnamed.ToastUtil;
import unnamed.PushNewsConfig;
import unnamed.UserDataStore;

public class OfflineDownloadActivity extends HipuBaseAppCompatActivity implements
        SwipableVerticalLinearLayout.OnSwipingListener, OfflineDownloadService.ProgressCallback,
        OfflineDownloadAdapter.DownloadServiceChecker {

    /**
     * Copied from the "offline_with_image2" preference when a manual download starts;
     * updateChannelProgress uses it to choose which progress thresholds map to which status label.
     */
    public boolean downloadImages;
    public ExpandableListView listView;
    public OfflineDownloadAdapter adapter;

    public View headerView;
    public YdSwitchButton withImageSwitch;
    public YdSwitchButton autoDownloadSwitch;
    public Button startButton;
    /**
     * Rows toggled by onSelectAll; each item carries its own selected flag and progress value.
     */
    public List<OfflineSetting.OfflineChnItem> channelItems;
    /**
     * Set from the launching intent's "start" boolean extra in onCreate.
     */
    public boolean startOnOpen;
    /**
     * Set when the service connection is made and cleared on disconnect; onStartRealProcess and
     * onSelectAll call it directly, so they need a completed bind.
     */
    public OfflineDownloadService downloadService;
    public boolean nightMode;
    public ServiceConnection serviceConnection;
    /**
     * Last request handed to the service, holding the image flag, the selected channels by group,
     * and false.
     */
    public OfflineDownloadService.FetchParams downloadRequest;
    /**
     * Toggled by onSelectAll and reported as "allChannels" in the start analytics event.
     */
    public boolean allSelected;
    /**
     * Volatile, so a value written from any service callback thread is seen by the UI code that
     * reads it.
     */
    public volatile boolean downloading;
    public AlertDialog timePickerDialog;
    public TimePicker timePicker;
    /**
     * Pending time chosen in the picker, written as "H:M"; it is only saved when the dialog's
     * confirm button is pressed.
     */
    public String startTime = "7:30";

    public OfflineDownloadActivity() {
    }

    public static String getStartTime() {
        return readStartTime();
    }

    /**
     * Falls back to "7:30" when nothing is stored or the stored string is empty, so callers always
     * get a parsable time.
     */
    public static String readStartTime() {
        String startTime = PreferenceStore.getString("offline_start_time");
        if (TextUtils.isEmpty(startTime)) {
            startTime = "7:30";
        }
        return startTime;
    }

    public final void applyCheckedColor() {
        int themeColor = ThemeManager.getInstance().getCheckedColor();
        withImageSwitch.setCheckedColor(themeColor);
        autoDownloadSwitch.setCheckedColor(themeColor);
    }

    /**
     * The adapter must exist before it is bound, so initAdapter runs first.
     */
    public final void reloadChannelList() {
        initAdapter();
        bindListAdapter();
    }

    /**
     * The adapter is created and loads its groups only once per activity; later calls just give it
     * a fresh inflater.
     */
    public final void initAdapter() {
        if (adapter == null) {
            adapter = new OfflineDownloadAdapter(this);
            adapter.reloadGroups();
        }
        adapter.setInflater((LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE), this);
    }

    /**
     * Drops the default group arrow and expands every group, so all channels are visible without
     * tapping a group.
     */
    public final void bindListAdapter() {
        listView.setGroupIndicator(null);
        listView.setAdapter(adapter);
        for (int i = 0; i < adapter.getGroupCount(); i++) {
            listView.expandGroup(i);
        }
    }

    /**
     * The picker starts at the stored time in 24-hour mode. Each change rewrites startTime and the
     * dialog title. For example, picking 8:05 sets startTime to "8:5", because %d adds no zero
     * padding.
     */
    public final void showTimePicker() {
        View view = LayoutInflater.from(this).inflate(R.layout.offline_time_picker, null);
        timePicker = (TimePicker) view.findViewById(R.id.timePicker1);
        timePicker.setIs24HourView(true);
        String time = readStartTime();
        timePicker.setCurrentHour(DateUtils.parseHour(time));
        timePicker.setCurrentMinute(DateUtils.parseMinute(time));
        // Resets the pending value to the stored one, so edits from a dialog that was cancelled
        // earlier are not saved by this one.
        startTime = time;
        timePicker
                .setOnTimeChangedListener(new TimePicker.OnTimeChangedListener() {

                    @Override
                    public void onTimeChanged(
                            TimePicker view, int hourOfDay, int minute) {
                        // The title can only be updated once a dialog has been created.
                        if (timePickerDialog == null) {
                            return;
                        }
                        startTime = String.format("%d:%d",
                                view.getCurrentHour(), view.getCurrentMinute());
                        timePickerDialog.setTitle(startTime);
                    }
                });

        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(readStartTime());
        builder.setPositiveButton(R.string.set_confirm,
                new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Must be computed before putString, because getStartTime reads the stored
                        // value; after the write the comparison would always match and the alarm
                        // would never be moved.
                        boolean changed = !getStartTime().equals(startTime);
                        PreferenceStore.putString("offline_start_time", startTime);
                        if (headerView != null) {
                            TextView txtAutoTime = (TextView) headerView.findViewById(R.id.txtAutoTime);
                            txtAutoTime.setText(startTime);
                        }

                        // Resetting the alarm is skipped when the same time is confirmed again.
                        if (changed) {
                            rescheduleAutoDownload();
                        }

                    }
                });
        builder.setNegativeButton(R.string.cancel, null);
        builder.setView(view);
        timePickerDialog = builder.create();
        timePickerDialog.show();
    }

    /**
     * Each stored state is applied before its listener is attached, so restoring it cannot run the
     * listener or touch the alarm. The image switch defaults to on and auto download defaults to
     * off.
     */
    public final void bindSwitches() {
        withImageSwitch.setChecked(PreferenceStore.getBoolean("offline_with_image2", true));
        withImageSwitch.setOnCheckedChangeListener(new YdSwitchButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(YdSwitchButton switchButton, boolean checked) {
                PreferenceStore.putBoolean("offline_with_image2", checked);
            }
        });

        autoDownloadSwitch.setChecked(PreferenceStore.getBoolean("offline_auto_download", false));
        autoDownloadSwitch.setOnCheckedChangeListener(new YdSwitchButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(YdSwitchButton switchButton, boolean checked) {
                PreferenceStore.putBoolean("offline_auto_download", checked);
                // Refreshes the time label so its colour and clickability follow the new switch
                // state.
                refreshAutoTimeView();
                if (checked) {
                    scheduleAutoDownload();
                } else {
                    cancelAutoDownload();
                }
            }
        });
    }

    /**
     * Cancels first so the old alarm does not keep firing next to the new one.
     */
    public final void rescheduleAutoDownload() {
        LogUtil2.debug("offline", "*** reschedule Auto download");
        cancelAutoDownload();
        scheduleAutoDownload();
    }

    /**
     * Computes the delay until the next occurrence of the stored time. It then sets a wakeup alarm
     * that repeats every 24 hours. Example: stored "7:30" at 9:15 gives hrs 31 and a delay of
     * ((31-9)*60+30-15)*60*1000 = 80,100,000 ms, which is 22 h 15 min. At exactly 7:30 the delay
     * is 0 and the alarm fires at once.
     */
    public final void scheduleAutoDownload() {
        String time = readStartTime();
        int hrs = DateUtils.parseHour(time);
        int mins = DateUtils.parseMinute(time);
        Calendar now = Calendar.getInstance();
        int nh = now.get(Calendar.HOUR_OF_DAY);
        int nm = now.get(Calendar.MINUTE);
        // if the start time has already passed today, schedule for tomorrow
        if (hrs < nh || (hrs == nh && nm > mins)) {
            hrs += 24;
        }
        // Hours, then minutes, then milliseconds. The +24 above keeps this non-negative.
        long delay = (((hrs - nh) * 60 + mins - nm) * 60) * 1000;
        AlarmManager am = (AlarmManager) getSystemService(Context.ALARM_SERVICE);
        Intent intent = new Intent(this, OfflineDownloadService.class);
        intent.putExtra("autoDownload", true);
        // Same service intent, request code 0 and flags as in cancelAutoDownload, so the cancel
        // there matches this alarm.
        PendingIntent pendingIntent = PendingIntent.getService(this, 0, intent, 0);
        // Any exception from setting the alarm is swallowed, leaving no alarm scheduled.
        try {
            am.setRepeating(AlarmManager.ELAPSED_REALTIME_WAKEUP,
                    SystemClock.elapsedRealtime() + delay,
                    24 * 60 * 60 * 1000,
                    pendingIntent);
        } catch (Exception ignore) {
        }
    }

    /**
     * Syncs the button label with the service state. It then rebuilds the channel list, but only
     * once cached user groups exist. If none are cached, it asks NewsApiRequests.requestCount
     * first and rebuilds only when groups are present after that request succeeds. On error the
     * list stays as it was.
     */
    public final void setDownloading(boolean running) {
        downloading = running;
        if (downloading) {
            startButton.setText(R.string.stop);
        } else {
            startButton.setText(R.string.start);
            // The image switch is disabled while a download runs, so it is re-enabled once nothing
            // is running.
            headerView.findViewById(R.id.swbtnWithImage).setEnabled(true);
        }
        //get group info before refreshing list
        if(!hasUserGroups()) {
            NewsApiRequests.requestCount(new NewsApiRequests.CountCallback() {
                @Override
                public void onSuccess(int unreadCount) {
                    if (hasUserGroups()) {
                        reloadChannelList();
                    }
                }

                @Override
                public void onError(int statusCode) {
                    //do nothing
                }
            });
        } else {
            reloadChannelList();
        }
    }

    /**
     * Builds an intent equal to the one in scheduleAutoDownload; AlarmManager.cancel matches the
     * alarm by that PendingIntent.
     */
    public final void cancelAutoDownload() {
        LogUtil2.debug("offline", "stop auto download");
        Intent intent = new Intent(this, OfflineDownloadService.class);
        intent.putExtra("autoDownload", true);
        PendingIntent pendingIntent = PendingIntent.getService(this, 0,
                intent, 0);
        AlarmManager alarmManager = (AlarmManager) getSystemService(Context.ALARM_SERVICE);
        alarmManager.cancel(pendingIntent);
    }

    /**
     * Lets the adapter ask about the activity's running flag, which the service callbacks keep
     * updated.
     */
    @Override
    public boolean isServiceRunning() {
        return downloading;
    }

    /**
     * Does nothing before onCreate has inflated the header.
     */
    public final void updateSelectAllIcon() {
        if (headerView == null) {
            return;
        }
        ImageView imgSelectAll = (ImageView) headerView
                .findViewById(R.id.imgSelectAll);
        if (allSelected) {
            imgSelectAll.setImageResource(R.drawable.setting_download_allselect_on);
        } else {
            imgSelectAll.setImageResource(R.drawable.setting_download_allselect_off);
        }
    }

    /**
     * Shows the stored time. When auto download is on, the label uses the theme highlight colour
     * and opens the picker on tap. When it is off, the label takes the day or night grey and the
     * click handler is removed.
     */
    public final void refreshAutoTimeView() {
        if (headerView == null) {
            return;
        }

        TextView txtAutoTime = (TextView) headerView.findViewById(R.id.txtAutoTime);
        txtAutoTime.setText(readStartTime());

        if (PreferenceStore.getBoolean("offline_auto_download", false)) {
            txtAutoTime.setTextColor(ThemeManager.getInstance().getHighlightColor());
            txtAutoTime.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showTimePicker();
                }
            });
        } else {
            if (nightMode) {
                txtAutoTime.setTextColor(getResources().getColor(R.color.content_other_text_nt));
            } else {
                txtAutoTime.setTextColor(getResources().getColor(R.color.content_other_text));
            }
            txtAutoTime.setOnClickListener(null);
        }
    }

    /**
     * Null-safe check through the cached user data: a missing cache, a null group list or an empty
     * list all give false.
     */
    public final boolean hasUserGroups() {
        if (UserDataStore.getInstance().getUserDataCache() == null) {
            return false;
        }
        if (UserDataStore.getInstance().getUserDataCache().getUserGroups() == null) {
            return false;
        }
        return !UserDataStore.getInstance().getUserDataCache().getUserGroups().isEmpty();
    }

    @Override
    public void onBack(View v) {
        onBackPressed();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Runs after super, so the finishing activity slides out to the right.
        overridePendingTransition(0, R.anim.slide_out_right);
        if (startOnOpen) {
            onStart(null);
        }
    }

    /**
     * Called by the service at the end of a run. It re-enables and relabels the button, which a
     * cancel left disabled, and clears the service shared through OfflineSetting.
     */
    @Override
    public void onCompleted() {
        downloading = false;
        startButton.setEnabled(true);
        startButton.setText(R.string.start);
        headerView.findViewById(R.id.swbtnWithImage).setEnabled(true);
        OfflineSetting.getInstance().setService(null);
        ToastUtil.showToastIfNotEmpty(getString(R.string.offline_download_complete), false);
    }

    /**
     * The header is inflated against the list without attaching, then added as a list header so it
     * scrolls with the channels. The switches and time label are set up from stored preferences
     * before the service is bound in onResume.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        nightMode = getCurNightMode();

        setContentView(R.layout.offline_download_layout_common);
        startOnOpen = getIntent().getBooleanExtra("start", false);

        SwipableVerticalLinearLayout swipper = (SwipableVerticalLinearLayout) findViewById(R.id.swipper);
        swipper.setOnSwipingListener(this);

        listView = (ExpandableListView) findViewById(R.id.list);
        headerView = LayoutInflater.from(this).inflate(R.layout.offline_setting_header_common, listView, false);
        listView.addHeaderView(headerView);
        withImageSwitch = (YdSwitchButton) headerView.findViewById(R.id.swbtnWithImage);

        autoDownloadSwitch = (YdSwitchButton) headerView.findViewById(R.id.swbtnAutoDownload);

        applyCheckedColor();
        bindSwitches();
        refreshAutoTimeView();

        startButton = (Button) findViewById(R.id.btnStart);
        updateSelectAllIcon();
        applyCheckedColor();
    }

    /**
     * Only error code 1 re-enables the button. For other codes it keeps its current enabled state,
     * for example disabled after a cancel, while the label still returns to start.
     */
    @Override
    public void onError(int errorCode, String msg) {
        downloading = false;
        ToastUtil.showToastIfNotEmpty(msg, false);
        if (errorCode == 1) {
            startButton.setEnabled(true);
        }
        startButton.setText(getString(R.string.start));
        headerView.findViewById(R.id.swbtnWithImage).setEnabled(true);
        OfflineSetting.getInstance().setService(null);
    }

    /**
     * Per-channel progress from the service; forwarded to updateChannelProgress.
     */
    @Override
    public void onOperationProgress(String group, String chnId, int progress) {
        updateChannelProgress(group, chnId, progress);
    }

    /**
     * Before unbinding, the service gets a no-op callback, so progress reported while the screen
     * is paused does not reach this activity's views.
     */
    @Override
    public void onPause() {
        super.onPause();
        if (downloadService != null) {
            downloadService.setCallback(new OfflineDownloadService.ProgressCallback() {
                @Override
                public void onOperationProgress(String group, String chnId, int progress) {
                }

                @Override
                public void onCompleted() {
                }

                @Override
                public void onError(int errorCode, String msg) {
                }

                @Override
                public boolean needTotalProgress() {
                    return false;
                }
            });
        }
        if (serviceConnection != null) {
            unbindService(serviceConnection);
        }
    }

    /**
     * A new connection is created on every resume, matching the unbind in onPause.
     * BIND_AUTO_CREATE starts the service for the bind if it is not already running.
     */
    @Override
    public void onResume() {
        super.onResume();

        serviceConnection = new ServiceConnection() {

            @Override
            public void onServiceConnected(ComponentName name, IBinder service) {
                downloadService = ((OfflineDownloadService.LocalBinder) service).getService();
                // Adopts the service's running state, which also rebuilds the channel list.
                setDownloading(downloadService.isRunning());
                downloadService.setCallback(OfflineDownloadActivity.this);
                // When a run is in progress, the last progress is replayed 200 ms later through
                // the list's message queue. By then setDownloading has had a chance to rebuild the
                // rows, and those are the rows updateChannelProgress looks up.
                if (downloadService.isRunning()) {
                    if (listView != null) {
                        listView.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                downloadService.reportLastProgress(false);
                            }
                        }, 200);
                    }
                }
                OfflineSetting.getInstance().setService(downloadService);
            }

            @Override
            public void onServiceDisconnected(ComponentName name) {
                // Clears the shared reference and callback before dropping the local reference.
                OfflineSetting.getInstance().setService(null);
                downloadService.setCallback(null);
                downloadService = null;
            }
        };
        bindService(new Intent(this, OfflineDownloadService.class), serviceConnection, BIND_AUTO_CREATE);

        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Ignored while a download runs. Otherwise it flips allSelected, sets every item's selected
     * flag to match, and resets its progress to 0 before redrawing.
     */
    public void onSelectAll(View v) {
        if (downloadService.isRunning()) {
            return;
        }
        allSelected = !allSelected;
        if (allSelected) {
            for (OfflineSetting.OfflineChnItem item : channelItems) {
                item.selected = true;
                item.progress = 0;
            }
        } else {
            for (OfflineSetting.OfflineChnItem item : channelItems) {
                item.selected = false;
                item.progress = 0;
            }
        }
        updateSelectAllIcon();
        adapter.notifyDataSetChanged();
    }

    /**
     * Starting checks the network label: on wifi it starts at once, otherwise a confirm dialog
     * asks first. Stopping skips the check.
     */
    public void onStart(View v) {
        if (!downloading) {
            String networkLabel = PushNewsConfig.getNetworkLabel();
            if ("wifi".equalsIgnoreCase(networkLabel)) {
                onStartRealProcess();
            } else {
                AlertDialog.Builder builder = new AlertDialog.Builder(this);
                builder.setTitle(R.string.offline_download_title);
                builder.setMessage(R.string.offline_no_wifi_confirm);
                builder.setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
                builder.setPositiveButton(R.string.offline_download_started, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        onStartRealProcess();
                        dialog.dismiss();
                    }
                });
                builder.create().show();
            }
        } else {
            onStartRealProcess();
        }
    }

    /**
     * Toggles the download. A start builds the group-to-channels map from the adapter, shows a
     * toast and stops if the map is empty, then starts the service so it runs beyond the bind. It
     * marks the screen as downloading and logs analytics. A stop asks the service to cancel and
     * shows the cancelling label. The button stays disabled until onCompleted or onError
     * re-enables it.
     */
    public void onStartRealProcess() {
        if (!downloading) {
            downloadImages = PreferenceStore.getBoolean("offline_with_image2", true);

            LinkedHashMap<String, ArrayList<String>> channelMap;
            if (adapter != null) {
                channelMap = adapter.buildSelectedChannels();
            } else {
                channelMap = new LinkedHashMap<>();
            }
            if (channelMap.isEmpty()) {
                ToastUtil.showToastIfNotEmpty(getString(R.string.offline_select_one_channel), false);
                return;
            }
            downloadRequest = new OfflineDownloadService.FetchParams(downloadImages, channelMap, false);
            // startService keeps the service running after onPause unbinds; the bind alone would
            // not.
            startService(new Intent(this, OfflineDownloadService.class));

            downloading = true;
            downloadService.fetchContentForChannels(downloadRequest);
            startButton.setText(R.string.stop);

            ToastUtil.showToastById(R.string.offline_download_started, false);

            ContentValues contentValues = new ContentValues();
            contentValues.put("channelCount", "not_counting");
            contentValues.put("allChannels", allSelected ? "true"
                    : "false");

            // The image option is locked for the length of the run, since it was already captured
            // in downloadRequest.
            headerView.findViewById(R.id.swbtnWithImage).setEnabled(false);
            contentValues.put("actionSrc", "offlineDownload");
            LogReporter.logValuesEvent(3103, contentValues);

            AnalyticsReporter.reportNamedEvent(this, "offlineDownload", "start");
        } else {
            downloadService.cancelFetchContentForChannels();
            downloading = false;

            startButton.setText(getString(R.string.offline_download_cancelling));
            startButton.setEnabled(false);
            headerView.findViewById(R.id.swbtnWithImage).setEnabled(true);
            ContentValues contentValues = new ContentValues();
            contentValues.put("actionSrc", "offlineDownloadCancel");
            LogReporter.logValuesEvent(3103, contentValues);

            AnalyticsReporter.reportNamedEvent(this, "offlineDownload", "offlineDownloadCancel");
        }
    }

    @Override
    public void showNextItem() {

    }

    /**
     * Swiping toward the previous item leaves the screen.
     */
    @Override
    public void showPreviousItem() {
        onBackPressed();
    }

    @Override
    public void onDoubleClicked() {

    }

    @Override
    public boolean needTotalProgress() {
        return false;
    }

    /**
     * The first progress report also switches the screen into downloading mode, including for runs
     * it did not start itself. Only rows currently laid out are scanned. Rows carry their group
     * name in tag_third and channel item in tag_fourth. Children without a group name, such as the
     * header, are skipped. The first row whose group and channel both match gets its percent, bar,
     * status text and selected icon updated.
     */
    public final void updateChannelProgress(String grpName, String channelId, int progress) {
        if (!downloading) {
            downloading = true;
            startButton.setText(R.string.stop);
        }
        if (TextUtils.isEmpty(channelId)) {
            return;
        }
        if (adapter != null) {
            int totalView = listView.getChildCount();
            child:
            for (int i = 0; i <= totalView; i++) {
                View child = listView.getChildAt(i);
                // getChildAt returns null once the index passes the last child, which ends the
                // scan.
                if (child == null) {
                    break;
                }
                String groupName = (String) child.getTag(R.id.tag_third);
                if (TextUtils.isEmpty(groupName)) {
                    continue child;
                }
                OfflineSetting.OfflineChnItem item = (OfflineSetting.OfflineChnItem) child.getTag(R.id.tag_fourth);
                String channel = item.chnId;
                if (TextUtils.isEmpty(channel)) {
                    continue child;
                }
                if (!TextUtils.equals(grpName, groupName)
                        || !TextUtils.equals(channelId, channel)) {
                    continue child;
                }
                TextView percentTxt = (TextView) child.findViewById(R.id.txtProgress);
                if (percentTxt == null) {
                    break;
                }
                percentTxt.setText(String.valueOf(progress) + "%");
                ProgressBar progressBar = (ProgressBar) child.findViewById(R.id.progressbar);
                progressBar.setVisibility(View.VISIBLE);
                progressBar.setProgress(progress);
                TextView progressTxt = (TextView) child.findViewById(R.id.progressTxt);
                // With images, 10 and 25 get their own labels, 26 to 99 the image label, and 100
                // or more the finished label. Without images, 40 gets its own label and 100 or
                // more the finished label. Any other non-zero value gets the generic downloading
                // label.
                if (progress == 0) {
                    progressTxt.setText("正在等待下载");
                } else {
                    if (downloadImages) {
                        if (progress > 25 && progress < 100) {
                            progressTxt.setText("正在下载新闻图片");
                        } else if (progress >= 100) {
                            progressTxt.setText("下载完毕");
                        } else if (progress == 10) {
                            progressTxt.setText("新闻列表下载完毕");
                        } else if (progress == 25) {
                            progressTxt.setText("新闻内容下载完毕");
                        } else {
                            progressTxt.setText("正在下载...");
                        }
                    } else {
                        if (progress > 100 && progress < 100) {
                            progressTxt.setText("正在下载新闻图片");
                        } else if (progress >= 100) {
                            progressTxt.setText("下载完毕");
                        } else if (progress == 40) {
                            progressTxt.setText("新闻列表下载完毕");
                        } else if (progress == 100) {
                            progressTxt.setText("新闻内容下载完毕");
                        } else {
                            progressTxt.setText("正在下载...");
                        }
                    }
                }
                progressTxt.setVisibility(View.VISIBLE);

                ImageView checkImg = (ImageView) child.findViewById(R.id.btnChoose);
                checkImg.setImageDrawable(ProfileIconUtils.getSelectedCircularIcon());
                // Marks the channel selected in the data as well as in the row, so a redraw keeps
                // the check.
                item.selected = true;
                break;
            }
        }
    }

    @Override
    public int getPageEnumId() {
        return 14;
    }

    @Override
    public int getCustomToolbarLayoutId() {
        return R.layout.toolbar_offline_download_layout;
    }

}
