/*
 * Runs upload jobs on a single background thread, where each task is an Integer data-type code
 * naming which class of stored records to send. The static addTask reaches the singleton through
 * getInstance, which builds and starts a new thread when none exists or the last one has finished.
 * onTask calls uploadData, which picks the matching UploadModel call, and then lowers the shared
 * UploadManager count by the number sent. When the thread idles out, onFinishThread may restart
 * the upload service and then clears the singleton.
 */
package com.oppo.statistics.upload.thread;

import android.content.Context;

import com.oppo.statistics.upload.UploadManager;
import com.oppo.statistics.upload.UploadModel;
import com.oppo.statistics.util.ConstantsUtil;
import com.oppo.statistics.util.LogUtil;

public class UploadThread extends TaskThread<Integer> {

    /**
     * Idle time, 120 seconds, that the thread waits after its queue empties before it quits.
     */
    public static final long IDEL_MILLIS = 120 * 1000;

    public static volatile UploadThread mUploadThread;

    public static Object mInstanceLock = new Object();

    public UploadModel mUploadModel = new UploadModel();

    public Context mContext;

    public UploadThread(Context context) {
        super("HttpThread");
        mContext = context;
    }

    /**
     * The queue rejects equal tasks, so a code already waiting is not queued twice: adding 2, 2
     * and 3 leaves [2, 3]. A failed hand-off is retried once through getInstance.
     */
    public static void addTask(Context context, Integer task, long delayMillis) {
        try {
            getInstance(context).addTask(task, delayMillis);
        } catch (IllegalThreadStateException e) {
            getInstance(context).addTask(task, delayMillis);
        } catch (NullPointerException e) {
            getInstance(context).addTask(task, delayMillis);
        }
    }

    public static UploadThread getInstance(Context context) {
        synchronized (mInstanceLock) {
            if (mUploadThread == null
                    || mUploadThread.isFinished()) {
                mUploadThread = new UploadThread(context.getApplicationContext());
                mUploadThread.start();
            }
            return mUploadThread;
        }
    }

    /**
     * Read in onFinishThread to decide whether the upload service is started again when this
     * thread exits.
     */
    public static boolean isUploadService = false;
    
    public static void setIsUploadService(boolean isUploadService_) {      
        isUploadService = isUploadService_;
    }

    @Override
    public long getIdelMillis() {
        return IDEL_MILLIS;
    }

    @Override
    public void onTask(Integer taskType) {
        if (taskType == null) {
            return;
        }
        int successCount = uploadData(taskType);
        // Passes the negated success count, the counterpart of the +1 that RecordThread passes for
        // each stored record.
        UploadManager.changeCount(-successCount);
        LogUtil.d(ConstantsUtil.TAG,"UploadThread--count:"+successCount+"globalCount:"+UploadManager.getCount());
    }

    public int uploadData(Integer dataType) {
        int successCount = 0;
        try {
            // Code 6 refreshes server configuration rather than sending records. Unknown codes and
            // any exception leave the result at 0.
            switch (dataType) {
                case 1:
                    successCount = mUploadModel.uploadAppStart(mContext);
                    break;
                case 2:
                    successCount = mUploadModel.uploadUserAction(mContext);
                    break;
                case 3:
                    successCount = mUploadModel.uploadPageVisit(mContext);
                    break;
                case 4:
                    successCount = mUploadModel.uploadAppLog(mContext);
                    break;
                case 5:
                    successCount = mUploadModel.uploadException(mContext);
                    break;
                case 6:
                    successCount = mUploadModel.updateServerConfig(mContext);
                    break;
                case 7:
                    successCount = mUploadModel.uploadSpecialAppStart(mContext);
                    break;
                case 8:
                    successCount = mUploadModel.uploadDownloadAction(mContext);
                    break;
                case 9:
                    successCount = mUploadModel.uploadBaseEvent(mContext);
                    break;
            }
        } catch (Exception e) {
            LogUtil.e(ConstantsUtil.TAG, e);
        }
        return successCount;
    }

    /**
     * 线程退出时回调,必要时重新启动上传服务
     */
    @Override
    public void onFinishThread() {
        super.onFinishThread();
        LogUtil.d(ConstantsUtil.TAG,"onFinishThread--isUploadService:"+isUploadService);

        if (isUploadService) {
            // Must run before mContext is cleared below, since the service is started with it.
            UploadManager.startUploadService(mContext, "taskTypeKill");
        }
        
        mContext = null;
        mUploadThread = null;
    }


}
