package com.oppo.statistics.upload;

import android.content.Context;
import android.content.Intent;

import com.oppo.statistics.data.StatisticBean;
import com.oppo.statistics.storage.PreferenceHandler;
import com.oppo.statistics.upload.thread.UploadThread;
import com.oppo.statistics.util.LogUtil;

import java.util.Iterator;
import java.util.List;

/**
 * Process upload strategy.
 * 
 */
public class UploadManager {
    public static final int MaxRecordCount = 30;
    public static int count = 0;
    public static long sUploadDelayTime = 0L;
    
    /**
     * @param i The value added to the counter.
     */
    public synchronized static void changeCount(int i) {
        // The counter is clamped at 0, so a decrement larger than the current value leaves 0
        // rather than a negative count.
        count += i;
        if (count < 0) {
            LogUtil.d("com.android.statistics", "changeCount--count:" + count + "," + "i" + i);
            count = 0;
        }
    }
    
    /**
     * Get the counter.
     */
    public synchronized static int getCount() {
        return count;
    }
    
    /**
     * Clear the counter.
     */
    public synchronized static void resetCount() {
        count = 0;
    }
    
    /**
     * Start upload service.
     * 
     * @param context
     */
    public static void startUploadService(Context context, String taskType) {
        Intent serviceIntent = new Intent(UploadService.ACTION_SERVICE);
        serviceIntent.putExtra(UploadService.TASK_TYPE, taskType);
        // setPackage keeps the intent inside this app. Newer Android versions reject implicit
        // service intents.
        serviceIntent.setPackage(context.getPackageName());
        context.startService(serviceIntent);
    }
    
    /**
     * Upload all type data.
     * 
     * @param context
     */
    public synchronized static void uploadAllRecordNow(Context context) {
        // Queues every gap and timely type with no delay. Types in neither list are not queued.
        List<Integer> gapList = StrategyManager.getGapUploadList(context);
        uploadData(context, gapList, 0);
        List<Integer> timeList = StrategyManager.getTimelyUploadList(context);
        uploadData(context, timeList, 0);
        LogUtil.d("com.android.statistics", "uploadAllRecordNow--gapList:" + (gapList != null ? gapList.size() : 0)
                + ",timelyList:" + (timeList != null ? timeList.size() : 0));
        // Clear delay time after upload.
        sUploadDelayTime = 0;
    }
    
    /**
     * Upload data which are in the list of upload strategy.
     * 
     * @param list
     * @param delayTime
     *            The time delay after the current file upload.
     */
    public static void uploadData(Context context, List<Integer> list, long delayTime) {
        // A null or empty list queues nothing. Every type in the list gets the same delay.
        if (list != null && list.size() > 0) {
            Iterator<Integer> iterator = list.iterator();
            while (iterator.hasNext()) {
                Integer type = iterator.next();
                UploadThread.addTask(context, type, delayTime);
            }
        }
    }
    
    public synchronized static void uploadRecord(Context context, StatisticBean recordObject) {
        // Get delay time.
        sUploadDelayTime = PreferenceHandler.getUploadDelayTime(context) * 1000L;
        int type = recordObject.getDataType();
        // Check if the new recorded data need upload timely.
        if (StrategyManager.isTimelyUpload(context, type)) {
            LogUtil.d("com.android.statistics", "uploadRecord:upload timely.");
            // A timely type can be queued a second time below in the same call when the period has
            // elapsed.
            UploadThread.addTask(context, Integer.valueOf(type), sUploadDelayTime);
        }
        // Check if the data can be gap upload.
        long lastTime = PreferenceHandler.getUploadTime(context);
        long nowTime = System.currentTimeMillis();
        long gap = nowTime - lastTime;
        int period = StrategyManager.getUploadPeriod(context);
        // The period is in minutes, so 30 gives 1,800,000 ms. A period of 0 or less makes every
        // record trigger the gap upload.
        long periodMillis = period * 60000L;
        LogUtil.d("com.android.statistics", "uploadRecord--type:" + type + ",gap:" + gap + ",period:" + periodMillis
                + ",gap>=period:" + (gap >= periodMillis));
        // The time gap is greater than or equal to the period in cloud
        // control config.
        if (gap >= periodMillis) {
            // Update upload time before the gap upload.
            PreferenceHandler.setUpLoadTime(context, nowTime);
            // The time is saved before queuing, so later records measure their gap from this call
            // and not from when the uploads finish.
            List<Integer> gapList = StrategyManager.getGapUploadList(context);
            uploadData(context, gapList, sUploadDelayTime);
            List<Integer> timeList = StrategyManager.getTimelyUploadList(context);
            uploadData(context, timeList, sUploadDelayTime);
        }
        // Clear delay time after upload.
        sUploadDelayTime = 0;
    }
}
