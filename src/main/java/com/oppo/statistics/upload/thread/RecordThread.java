/*
 * Accepts statistics records from any thread and stores them on one background worker, which also
 * prompts uploads. The static addTask checks upload strategy and region, then hands the record to
 * the singleton from getInstance. getInstance starts a new worker whenever none exists or the
 * previous one has finished after its idle timeout. On the worker, onTask writes each record to
 * the database by its data type, bumps the shared UploadManager count and asks for uploads.
 * onFinishThread clears the singleton so the next getInstance builds a fresh thread.
 */
package com.oppo.statistics.upload.thread;

import android.content.Context;

import com.oppo.statistics.data.AppLogBean;
import com.oppo.statistics.data.AppStartBean;
import com.oppo.statistics.data.BaseEventBean;
import com.oppo.statistics.data.DownloadActionBean;
import com.oppo.statistics.data.PageVisitBean;
import com.oppo.statistics.data.SpecialAppStartBean;
import com.oppo.statistics.data.StatisticBean;
import com.oppo.statistics.data.UserActionBean;
import com.oppo.statistics.storage.DBHandler;
import com.oppo.statistics.upload.StrategyManager;
import com.oppo.statistics.upload.UploadManager;
import com.oppo.statistics.util.ConstantsUtil;
import com.oppo.statistics.util.LogUtil;
import com.oppo.statistics.util.SystemInfoUtil;

public class RecordThread extends TaskThread<StatisticBean> {

    /**
     * Idle time, 180 seconds, that the worker waits after its queue empties before it quits.
     */
    public static final long IDEL_MILLIS = 180 * 1000;

    public static volatile RecordThread mRecordThread;

    public static Object mInstanceLock = new Object();

    public Context mContext;

    public RecordThread(Context context) {
        super("RecordThread");
        mContext = context;
    }

    /**
     * Records are dropped silently when the strategy calls them needless or the region is not
     * uploaded. A failed hand-off is retried once through getInstance, and a second exception
     * propagates to the caller.
     */
    public static void addTask(Context context, StatisticBean task) {
        if (!StrategyManager.isNeedless(context)
                && StrategyManager.isRegionNeedUpload(context, SystemInfoUtil.getRegion())) {
            try {
                getInstance(context).addTask(task, 0);
            } catch (IllegalThreadStateException e) {
                getInstance(context).addTask(task, 0);
            } catch (NullPointerException e) {
                getInstance(context).addTask(task, 0);
            }
        }
    }

    public static RecordThread getInstance(Context context) {
        synchronized (mInstanceLock) {
            if (mRecordThread == null
                    || mRecordThread.isFinished()) {
                // Keeps the application context so the long-lived thread does not hold on to the
                // caller's context.
                mRecordThread = new RecordThread(context.getApplicationContext());
                mRecordThread.start();
            }
            return mRecordThread;
        }
    }

    private void recordData(Context context, StatisticBean statisticBean) throws Exception{
        // Data types 5 and 6 and any other unlisted value store nothing; each cast assumes the
        // bean's class matches its type code.
        switch (statisticBean.getDataType()) {
            case 1:
                AppStartBean appStartBean = (AppStartBean)statisticBean;
                DBHandler.addAppStart(context, appStartBean.getSsoid(), appStartBean.getTime());
                break;
            case 2:
                UserActionBean userActionBean = (UserActionBean)statisticBean;
                DBHandler.addUserAction(context, userActionBean.getActionCode(), userActionBean.getActionDate(), userActionBean.getActionAmount());
                break;
            case 3:
                DBHandler.addPageVisit(context, (PageVisitBean)statisticBean);
                break;
            case 4:
                DBHandler.addAppLog(context, (AppLogBean)statisticBean);
                break;
            case 7:
                DBHandler.addSpecialAppStart(context, (SpecialAppStartBean)statisticBean);
                break;
            case 8:
                DBHandler.addDownloadAction(context, (DownloadActionBean)statisticBean);
                break;
            case 9:
                DBHandler.addBaseEvent(context, (BaseEventBean)statisticBean);
                break;
                
        }
    }

    @Override
    public long getIdelMillis() {
        return IDEL_MILLIS;
    }

    @Override
    public void onTask(StatisticBean statisticBean) {
        if (statisticBean != null) {
            try {
                UploadManager.startUploadService(mContext,"taskTypeRecord");
                
                recordData(mContext, statisticBean);
                UploadManager.changeCount(1);
                LogUtil.d(ConstantsUtil.TAG,"RecordThread--count:"+UploadManager.getCount());
              
                // Once the count read back passes 30, for example 31 after this increment, every
                // stored record is uploaded at once.
                if (UploadManager.getCount() > 30) {
                    // 1.发送上传消息
                    UploadManager.uploadAllRecordNow(mContext);
                }
            } catch (Exception e) {
                LogUtil.e(ConstantsUtil.TAG, e);
            }
            
            // Runs even when storing failed, because the exception is caught above; type 5 is
            // never passed on here.
            if (5 != statisticBean.getDataType()) {
                UploadManager.uploadRecord(mContext, statisticBean);
            }
        }
    }

    /**
     * 线程退出时回调,释放上下文和单例
     */
    @Override
    public void onFinishThread() {
        super.onFinishThread();
        // Clearing the static field makes the next getInstance call build a new thread.
        mContext = null;
        mRecordThread = null;
    }

}
