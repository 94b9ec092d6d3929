/*
 * A service that is started by intents carrying a TASK_TYPE extra. The record task registers a
 * receiver for app-change and close-system-dialogs broadcasts. When either broadcast arrives, the
 * receiver marks UploadThread as running in the service, queues every gap and timely type through
 * UploadManager.uploadAllRecordNow, and then unregisters, so one broadcast causes one flush per
 * registration. The upload task queues the same flush directly, the debug task toggles logging,
 * and the kill task stops the service and its process; onDestroy also kills the process.
 */
package com.oppo.statistics.upload;

import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.IBinder;

import com.oppo.statistics.upload.thread.UploadThread;
import com.oppo.statistics.util.LogUtil;

/**
 * Application use a service to upload data if it is killed. Receive broadcast
 * events from system to update data.
 * 
 */
public class UploadService extends Service {
    /**
     * Intent extra key whose value chooses one of the four task types below.
     */
    public static final String TASK_TYPE = "taskType";
    public static final String TASK_TYPE_KILL = "taskTypeKill";
    public static final String TASK_TYPE_UPLOAD = "taskTypeUpload";
    public static final String TASK_TYPE_RECORD = "taskTypeRecord";
    public static final String TASK_TYPE_DEBUG = "taskTypeDebug";
    public static final String IS_DEBUG = "isDebug";
    /**
     * Action used by UploadManager.startUploadService, which also limits the intent to this app's
     * package.
     */
    public static final String ACTION_SERVICE = "com.oppo.statistics.upload.action";
    public static final String ACTION_HOME = "android.intent.action.CLOSE_SYSTEM_DIALOGS";
    /**
     * Extra read from the close-system-dialogs broadcast, used here only for logging.
     */
    public static final String SYSTEM_DIALOG_REASON_KEY = "reason";
    public static final String ACTION_OPPO_ROM_APP_CHANGE = "android.intent.action.OPPO_ROM_APP_CHANGE";
    public static final String TAG = UploadService.class.getSimpleName();
    /**
     * Tracks whether mAppChangeReceiver is registered, so that registering twice or unregistering
     * a receiver that is not registered is avoided.
     */
    public boolean hasRegister = false;
    public final BroadcastReceiver mAppChangeReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            LogUtil.d(TAG, "mAppChangeReceiver-onReceive-action:" + action);
            if (ACTION_OPPO_ROM_APP_CHANGE.equals(action)) {
                // Upload all recorded data if user download,uninstall app or
                // activity goes to background.
                UploadThread.setIsUploadService(true);
                UploadManager.uploadAllRecordNow(UploadService.this.getApplicationContext());
                // Unregistering after the first broadcast stops later broadcasts from queuing
                // again until a new record task registers the receiver.
                UploadService.this.unregisterReceiver();
            } else if (ACTION_HOME.equals(action)) {
                UploadThread.setIsUploadService(true);
                String reason = intent.getStringExtra(SYSTEM_DIALOG_REASON_KEY);
                LogUtil.d(TAG, "mAppChangeReceiver-reason:" + reason);
                // Upload all recorded data if user download,uninstall app or
                // activity goes to background.
                UploadManager.uploadAllRecordNow(UploadService.this.getApplicationContext());
                UploadService.this.unregisterReceiver();
            }
        }
    };
    
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
    
    /**
     * The service is stopped first and the whole process is killed afterwards, which also ends any
     * UploadThread work running in it.
     */
    public void killSelf() {
        // Stop service gracefully.
        stopSelf();
        // Kill current process.
        int pid = android.os.Process.myPid();
        android.os.Process.killProcess(pid);
    }
    
    @Override
    public void onCreate() {
        super.onCreate();
        LogUtil.d("com.android.statistics", TAG + "--android dcs service create!!!");
    }
    
    @Override
    public void onDestroy() {
        super.onDestroy();
        LogUtil.d("com.android.statistics", TAG + "--android dcs service destroy!!!");
        // The receiver is released before the process is killed.
        unregisterReceiver();
        int pid = android.os.Process.myPid();
        android.os.Process.killProcess(pid);
    }
    
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        LogUtil.d("com.android.statistics", TAG + "--onStartCommand--intent:" + intent);
        String taskType = intent.getStringExtra(TASK_TYPE);
        if (taskType != null) {
            if (TASK_TYPE_DEBUG.equals(taskType)) {
                // The debug flag defaults to false when the extra is absent.
                LogUtil.setDebug(intent.getBooleanExtra(IS_DEBUG, false));
            } else if (TASK_TYPE_UPLOAD.equals(taskType)) {
                // Add task to upload list manually.
                UploadThread.setIsUploadService(true);
                UploadManager.uploadAllRecordNow(getApplicationContext());
            } else if (TASK_TYPE_RECORD.equals(taskType)) {
                // In record mode the thread flag is cleared, and the broadcasts then switch it
                // back on when they trigger a flush.
                UploadThread.setIsUploadService(false);
                registerReceiver();
            } else if (TASK_TYPE_KILL.equals(taskType)) {
                killSelf();
            }
        }
        // Do not restart the service after it is killed.
        return START_NOT_STICKY;
    }
    
    public synchronized void registerReceiver() {
        LogUtil.d("com.android.statistics", TAG + "--registerReceiver-hasRegister:" + hasRegister);
        if (!hasRegister) {
            IntentFilter filter = new IntentFilter();
            // Action will be triggerred when user app changed(download,update
            // and uninstall).
            filter.addAction(ACTION_OPPO_ROM_APP_CHANGE);
            // Activity goes to background.
            filter.addAction(ACTION_HOME);

            // Calls the Context overload that takes a receiver and a filter, not this class's
            // no-argument method of the same name.
            registerReceiver(mAppChangeReceiver, filter);
            hasRegister = true;
        }
    }
    
    public synchronized void unregisterReceiver() {
        LogUtil.d("com.android.statistics", TAG + "--unregisterReceiver-hasRegister:" + hasRegister);
        if (hasRegister) {
            // The Context overload is used here, paired with the registration guarded by
            // hasRegister.
            unregisterReceiver(mAppChangeReceiver);
            hasRegister = false;
        }
    }
}
