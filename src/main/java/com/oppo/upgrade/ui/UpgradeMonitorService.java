/*
 * Relays upgrade events between the shared UpgradeManager, notifications and UpgradeActivity.
 * Callers use startUpgradeUI or showUpgradeNotification, which queue a command intent;
 * onHandleIntent then opens UpgradeActivity on the info dialog or posts an upgrade notification.
 * onCreate registers iDownloadListener with the manager, which forwards every download event to
 * the static mDownloadListener set by UpgradeActivity. It also keeps the notification area in
 * step: a progress notification while downloading, cancelled on pause, cancel, success or failure.
 * A failure with no listener registered launches UpgradeActivity to show it.
 */
package com.oppo.upgrade.ui;

import android.app.IntentService;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.support.v4.app.NotificationCompat;

import com.oppo.upgrade.IUpgradeDownloadListener;
import com.oppo.upgrade.UpgradeManager;
import com.oppo.upgrade.demo.R;
import com.oppo.upgrade.model.UpgradeInfo;
import com.oppo.upgrade.ui.util.Utilities;
import com.oppo.upgrade.util.LogUtil;

import java.io.File;

public class UpgradeMonitorService extends IntentService {
    
    /**
     * Intent extra selecting the command; a missing value (-1) or an unknown one makes
     * onHandleIntent do nothing.
     */
    private static final String EXTRA_CMD = "extra.cmd";
    
    private static final int CMD_START_UI = 10;
    private static final int CMD_SHOW_NOTI = 11;
    
    /**
     * Id of the download-progress notification. The upgrade-available notification uses
     * NOTIFY_UPGRADE - 1, which is 10100, so cancelling 10101 on download events leaves it in
     * place.
     */
    public static final int NOTIFY_UPGRADE = 10101;
    
    UpgradeManager manager;
    
    /**
     * Static so UpgradeActivity can register without binding; it holds one listener at a time, and
     * a later registration replaces an earlier one.
     */
    static IUpgradeDownloadListener mDownloadListener;
    
    NotificationManager nm;
    
    public UpgradeMonitorService() {
        super("UpgradeMonitor");
    }

    @Override
    public void onCreate() {
        super.onCreate();
        
        nm = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        
        manager = UpgradeManager.getInstance(getApplicationContext());
        manager.setUpgradeDownloadListener(iDownloadListener);
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        // IntentService runs this on its worker thread, handling one queued intent at a time.
        int cmd = intent.getIntExtra(EXTRA_CMD, -1);
        switch(cmd){
        case CMD_START_UI:
            Intent uiIntent = new Intent(this, UpgradeActivity.class);
            uiIntent.putExtra(UpgradeActivity.EXTRA_DIALOG, UpgradeActivity.DIALOG_UPGRADE);
            // The activity is started from a service context, so it needs a new task.
            uiIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(uiIntent);
            break;
        case CMD_SHOW_NOTI:
            showNotification();
            break;
        }   
    }

    IUpgradeDownloadListener iDownloadListener = new IUpgradeDownloadListener(){
        // Progress is forwarded first, then the progress notification is rebuilt with the same
        // value on each callback.
        @Override
        public void onUpdateDownloadProgress(int progress, long bps) {
            // output
            if(mDownloadListener != null)
                mDownloadListener.onUpdateDownloadProgress(progress, bps);   
            // notify
            showDownloadNotification(progress);
        }
        
        @Override
        public void onUpgradeCancel(UpgradeInfo upgradeInfo) {
            
            LogUtil.debugMsg("onUpgradeCancel:" + (upgradeInfo == null ? "null" : upgradeInfo.toString()));
            
            // output
            if(mDownloadListener != null)
                mDownloadListener.onUpgradeCancel(upgradeInfo);
            // notify
            nm.cancel(NOTIFY_UPGRADE);
        }
        
        @Override
        public void onStartDownload() {
            
            LogUtil.debugMsg("onStartDownload:");
            
            // output
            if(mDownloadListener != null)
                mDownloadListener.onStartDownload();
        }
        
        @Override
        public void onPauseDownload() {
            
            LogUtil.debugMsg("onPauseDownload:");
            
            // output
            if(mDownloadListener != null)
                mDownloadListener.onPauseDownload();
            // notify
            nm.cancel(NOTIFY_UPGRADE);
        }
        
        @Override
        public void onDownloadSuccess(File zipFile) {

            LogUtil.debugMsg("onDownloadSuccess:");
            
        	// Opens the downloaded file with the APK MIME type so the system installer handles it,
        	// before the activity is told, which then shows the info dialog again.
        	Intent intent = new Intent();
        	intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        	intent.setAction(android.content.Intent.ACTION_VIEW);
        	intent.setDataAndType(Uri.fromFile(zipFile),
        			"application/vnd.android.package-archive");
        	startActivity(intent);
        	
            // output
            if(mDownloadListener != null)
                mDownloadListener.onDownloadSuccess(zipFile);
            // notify
            nm.cancel(NOTIFY_UPGRADE);
            
        }
        
        @Override
        public void onDownloadFail(int reason) {
            // When an UpgradeActivity is registered it handles the reason directly. Otherwise a
            // new one is started with DIALOG_DOWNLOAD_FAIL and the reason, and its onCreate routes
            // them through onDownloadFail.
            LogUtil.debugMsg("onDownloadFail:" + reason);
            
            // output
            if(mDownloadListener != null){
                mDownloadListener.onDownloadFail(reason);
            } else {
                // Download Dialog
                Intent intent = new Intent(UpgradeMonitorService.this, UpgradeActivity.class);
                intent.putExtra(UpgradeActivity.EXTRA_DIALOG, UpgradeActivity.DIALOG_DOWNLOAD_FAIL);
                intent.putExtra(UpgradeActivity.EXTRA_REASON, reason);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
            }
            // notify
            nm.cancel(NOTIFY_UPGRADE);
        }
    };
    
    /**
     * UpgradeActivity passes itself in its onCreate and null in its onDestroy.
     */
    public static void setUpgradeDownloadListner(IUpgradeDownloadListener mDownloadListener){
        UpgradeMonitorService.mDownloadListener = mDownloadListener;
    }
    
    /**
     * Both starters build the intent with the application context and differ only in the command
     * value.
     */
    public static void startUpgradeUI(Context ctx){
        // start UI
        Intent intent = new Intent(ctx.getApplicationContext(), UpgradeMonitorService.class);
        intent.putExtra(UpgradeMonitorService.EXTRA_CMD, UpgradeMonitorService.CMD_START_UI);
        ctx.getApplicationContext().startService(intent);
    }
    
    public static void showUpgradeNotification(Context ctx){
        // notify
        Intent intent = new Intent(ctx.getApplicationContext(), UpgradeMonitorService.class);
        intent.putExtra(UpgradeMonitorService.EXTRA_CMD, UpgradeMonitorService.CMD_SHOW_NOTI);
        ctx.getApplicationContext().startService(intent); 
    }

    void showNotification(){
        Intent intent = new Intent(this, UpgradeActivity.class);
        intent.putExtra(UpgradeActivity.EXTRA_DIALOG, UpgradeActivity.DIALOG_UPGRADE);
        // FLAG_ONE_SHOT lets this pending intent be sent a single time; tapping opens
        // UpgradeActivity on the info dialog.
        PendingIntent pending = PendingIntent.getActivity(this, 0, intent, PendingIntent.FLAG_ONE_SHOT);
        
        String title = manager.getAppName() + getString(R.string.upgrade_notify_upgrade_label);
        
        // Reads versionName from the manager's current upgrade info and casts the app icon to
        // BitmapDrawable for the large icon.
        Notification noti = new NotificationCompat.Builder(this)
        .setContentTitle(title)
        .setContentText(getString(R.string.upgrade_notify_upgrade_content, manager.getUpgradeInfo().versionName))
        .setLargeIcon(((BitmapDrawable)Utilities.getAppIcon(getApplicationContext())).getBitmap())
        .setContentIntent(pending)
        .setTicker(title)
        .setAutoCancel(true).build();
        
        noti.icon = R.drawable.upgrade_notify_icon;
        
        NotificationManager nm = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        // Cancelled and then posted under 10100, so a repeated reminder replaces any earlier
        // upgrade notification.
        nm.cancel(NOTIFY_UPGRADE - 1);
        nm.notify(NOTIFY_UPGRADE - 1, noti);
    }

    void showDownloadNotification(int progress){
        Intent intent = new Intent(this, UpgradeActivity.class);
        intent.putExtra(UpgradeActivity.EXTRA_DIALOG, UpgradeActivity.DIALOG_DOWNLOAD);
        // FLAG_UPDATE_CURRENT refreshes the extras of the existing pending intent on each update;
        // tapping opens UpgradeActivity on the download dialog.
        PendingIntent pending = PendingIntent.getActivity(this, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        
        String title = manager.getAppName();
        
        // The progress value is treated as a percentage: it is shown as text and against a maximum
        // of 100, and the notification is ongoing so it cannot be swiped away.
        Notification noti = new NotificationCompat.Builder(this)
        .setContentTitle(title)
        .setContentText(progress + "%")
        .setLargeIcon(((BitmapDrawable)Utilities.getAppIcon(getApplicationContext())).getBitmap())
        .setContentIntent(pending)
        .setTicker(title)
        .setOngoing(true)
        .setProgress(100, progress, false)
        .build();
        
        // The small icon is assigned from an animation resource after the notification is built.
        noti.icon = R.anim.upgrade_stat_download;
        
        // Posted under NOTIFY_UPGRADE through the member nm from onCreate, so each call updates
        // the same notification.
        nm.notify(NOTIFY_UPGRADE, noti);
    }
}
