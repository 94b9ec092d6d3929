/*
 * Keeps one front download task and a keyed set of background tasks; startedTasks holds the
 * background tasks already begun. Most requests check their key on the calling thread and then
 * post a runnable, built with this manager, to the application. removeTask, the setters and the
 * Internal methods act directly. A new front task takes over a background entry with the same key
 * and releases the previous front task. notifyTaskChanged pauses running background tasks while a
 * front task exists, and hands paused and idle ones to main-looper runnables once it is gone.
 * Status codes are plain ints, which the logs name 0 IDLE, 1 RUNNING, 2 PAUSED and 3 CANCELED.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;
import android.support.v4.util.ArrayMap;

import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.app.IreaderApplication;
import com.torbedor.iReader.tools.LOG;
import com.torbedor.iReader.tools.StringUtils2;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;

/**
 * 下载任务管理类：管理一个前台任务和多个背景下载任务。
 */

public final class ReadOrderTaskManager {

    /**
     * Stays between 1 and 5, because setMaxConcurrent ignores values below 1 and caps larger ones
     * at 5.
     */
    public int maxConcurrent = 1;

    /**
     * Created on first use by getConfig.
     */
    public EpubDownloadManager config;

    /**
     * Cleared when status 3 is seen at start and when the same key is added as a background task.
     * setFrontTaskInner releases and replaces it.
     */
    public BaseDownloadTask frontTask;

    // 背景任务，按key保存
    public ArrayMap<String, BaseDownloadTask> backgroundTasks = new ArrayMap<>();

    // 已经开始下载的背景任务
    public ArrayMap<String, BaseDownloadTask> startedTasks = new ArrayMap<>();



    /**
     * Holder idiom: INSTANCE is built when this class is first initialised, which the JVM does
     * only once.
     */
    public static class SingletonHolder {
        public static final ReadOrderTaskManager INSTANCE = new ReadOrderTaskManager();

        public static ReadOrderTaskManager getInstance() {
            return INSTANCE;
        }
    }

    public static ReadOrderTaskManager getInstance() {
        return SingletonHolder.getInstance();
    }

    public ReadOrderTaskManager() {
    }

    /**
     * 启动或者继续启动
     */
    public void startTask(final BaseDownloadTask readOrderTask) {
        // Tasks with a null or empty key are ignored here and in addTask and enqueueTask, because
        // keys index both maps. The queueing is posted before the start, so if posts run in order,
        // the start sees the new front task.
        if (readOrderTask != null && !StringUtils2.isEmpty(readOrderTask.getKey())) {
            queueFrontTask(readOrderTask);
            startFrontTaskAsync(null);
        }
    }

    /**
     * 添加需要观察的逻辑
     */
    public void addTask(final BaseDownloadTask readOrderTask, final ResultCallback23 callback) {
        // Like startTask, but the callback is attached as an observer when the front task is
        // started or resumed.
        if (readOrderTask != null && !StringUtils2.isEmpty(readOrderTask.getKey())) {
            queueFrontTask(readOrderTask);
            startFrontTaskAsync(callback);
        }
    }

    public void removeTask(final BaseDownloadTask readOrderTask) {
        if (readOrderTask != null && !StringUtils2.isEmpty(readOrderTask.getKey())) {
            // Runs on the calling thread, unlike most requests here. It leaves frontTask alone
            // even when the key matches.
            readOrderTask.clearObservers();
            startedTasks.remove(readOrderTask.getKey());
            backgroundTasks.remove(readOrderTask.getKey());
        }
    }

    /**
     * 异步取消
     */
    public void cancelTaskAsync(final String key) {
        if (StringUtils2.isEmpty(key)) {
            return;
        }
        IreaderApplication.getInstance().post(new DeferredCallRunnable2(this, key));
    }

    public void cancelAll() {
        IreaderApplication.getInstance().post(new CancelAllRunnable(this));

    }

    public void setMaxConcurrentAsync(final int max) {
        IreaderApplication.getInstance().post(new CancelBackgroundTasksTask(this, max));
    }

    /**
     * 设置最大同时下载书籍数量，最多为5
     */
    public void setMaxConcurrent(int max) {
        // 需要判断最大值
        if (max <= 0) {
            return;
        }
        // For example, 8 becomes 5 and 3 stays 3, while 0 or -1 return early and keep the previous
        // value.
        maxConcurrent = max;
        if (maxConcurrent > 5) {
            maxConcurrent = 5;
        }
    }

    public int getMaxConcurrent() {
        return maxConcurrent;
    }

    public EpubDownloadManager getConfig() {
        if (config == null) {
            config = new EpubDownloadManager();
        }
        return config;
    }

    /**
     * 加入备份任务队列
     */
    public void enqueueTask(final BaseDownloadTask readOrderTask) {
        if (readOrderTask != null && !StringUtils2.isEmpty(readOrderTask.getKey())) {
            enqueueBackgroundTask(readOrderTask);
            startBackgroundTaskAsync(readOrderTask.getKey());
        }
    }

    public void queueFrontTask(final BaseDownloadTask readOrderTask) {
        if (readOrderTask == null || StringUtils2.isEmpty(readOrderTask.getKey())) {
            return;
        }
        // A duplicate of the current front task is dropped before posting. This check reads
        // frontTask on the calling thread.
        if (hasFrontTask(readOrderTask)) {
            LOG.D("SERIALIZEDEPUB", "setFrontTask  hasFrontTask::" + readOrderTask.getKey());
            return;
        }
        IreaderApplication.getInstance().post(new LoadTask(this, readOrderTask));
    }

    /**
     * 判定是否有这个前台任务
     */
    public final boolean hasFrontTask(final BaseDownloadTask readOrderTask) {
        // Throws instead of returning false, so callers must check the key first, as
        // queueFrontTask does. Only a null key throws; an empty key is compared normally.
        if (readOrderTask == null || readOrderTask.getKey() == null) {
            throw new RuntimeException("ReadOrderTask or key can not be null");
        }

        final String key = readOrderTask.getKey();
        if (frontTask != null && key.equals(frontTask.getKey())) {
            return true;
        }
        return false;
    }

    public void enqueueBackgroundTask(final BaseDownloadTask readOrderTask) {
        if (readOrderTask == null || StringUtils2.isEmpty(readOrderTask.getKey())) {
            return;
        }
        // Duplicates are dropped before posting. addBackgroundTaskInternal checks again, including
        // startedTasks.
        if (hasBackgroundTask(readOrderTask)) {
            return;
        }
        IreaderApplication.getInstance().post(new CallbackRunnable2(this, readOrderTask));
    }

    /**
     * 判定是否有这个背景任务
     */
    public final boolean hasBackgroundTask(final BaseDownloadTask readOrderTask) {

        if (readOrderTask == null || readOrderTask.getKey() == null) {
            throw new RuntimeException("ReadOrderTask or key can not be null");
        }

        final String key = readOrderTask.getKey();

        if (backgroundTasks.containsKey(key)) {
            return true;
        }

        return false;
    }

    public boolean hasTask(final String key) {
        if (StringUtils2.isEmpty(key)) {
            return false;
        }
        // Checks the front task first and then the background map. A key found only in
        // startedTasks does not count.
        if (frontTask != null && frontTask.getKey().equals(key)) {
            return true;
        }
        if (backgroundTasks != null && backgroundTasks.containsKey(key)) {
            return true;
        }
        return false;
    }

    /**
     * 获取一个
     */
    public BaseDownloadTask getTask(final String key) {
        if (StringUtils2.isEmpty(key)) {
            return null;
        }
        if (frontTask != null && frontTask.getKey().equals(key)) {
            return frontTask;
        }
        if (backgroundTasks != null) {
            // Returns null when the key is in neither place.
            return backgroundTasks.get(key);
        }
        return null;
    }

    public void startFrontTaskAsync(final ResultCallback23 callback) {
        IreaderApplication.getInstance().post(new StartFrontTaskRunnable(this, callback));
    }

    public final void startFrontTaskInternal(final ResultCallback23 callback) {
        // 检测
        if (frontTask != null) {
            // Status 2 resumes and status 0 starts. Before that, both post a NotifyRunnable and
            // then attach the callback.
            if (frontTask.getStatus() == 2) {
                LOG.E("SERIALIZEDEPUB", "startFrontTaskInternal PAUSED ");
                postDeferredAction();
                if (callback != null) {
                    frontTask.addObserver(callback);
                }
                frontTask.resume();

            } else if (frontTask.getStatus() == 0) {
                LOG.D("SERIALIZEDEPUB", "startFrontTaskInternal IDLE ");
                postDeferredAction();
                if (callback != null) {
                    frontTask.addObserver(callback);
                }
                frontTask.start();
            } else if (frontTask.getStatus() == 3) {
                LOG.E("SERIALIZEDEPUB", "startFrontTaskInternal CANCELED ");
                APP.hideProgressDialog();
                frontTask.clearObservers();
                frontTask = null;
            } else if (frontTask.getStatus() == 1) {
                LOG.E("SERIALIZEDEPUB", "startFrontTaskInternal RUNNING:: " + frontTask.getKey());
            }
        } else {
            LOG.E("SERIALIZEDEPUB", "startFrontTaskInternal mfrontReadOrderTask == null ");
        }
    }

    public final void cancelTaskInternal(final String key) {

        if (StringUtils2.isEmpty(key)) {
            return;
        }

        // Cancelling the front task's key cancels everything through cancelAll, not just the front
        // task.
        if (frontTask != null && frontTask.getKey().equals(key)) {
            LOG.D("SERIALIZEDEPUB", "cancelTaskInternal cancelFrontTask");
            cancelAll();
            return;
        } else if (backgroundTasks != null && backgroundTasks.containsKey(key)) {
            BaseDownloadTask task = backgroundTasks.get(key);
            // Background tasks already at status 3 stay in the maps here.
            // resumeAllBackgroundTaskInternal removes them later.
            if (task != null && task.getStatus() != 3) {
                LOG.D("SERIALIZEDEPUB", "cancelTaskInternal cancelBackgroundTask");
                task.clearObservers();
                task.release();
                backgroundTasks.remove(key);
                startedTasks.remove(key);

            }
        }

    }

    // 取消前台任务
    public final void cancelFrontTask() {
        // Does nothing when there is no front task or when it is already at status 3.
        if (frontTask == null || frontTask.getStatus() == 3) {
            LOG.E("SERIALIZEDEPUB", "cancelFrontTaskInternal  fail");
            return;
        }

        LOG.D("SERIALIZEDEPUB", "cancelFrontTaskInternal");
        // Releases the task before calling markChanged and notifyFailure. frontTask itself is not
        // cleared here.
        frontTask.release();
        if (frontTask != null) {
            frontTask.markChanged();
            frontTask.notifyFailure();
        }
        APP.sendEmptyMessage(920004);
    }

    public final void postDeferredAction() {
        IreaderApplication.getInstance().post(new NotifyRunnable(this));
    }

    /**
     * Run (posted) after the front task started or finished: while a front task is there the
     * background tasks pause, once it is gone they resume.
     */
    public final void notifyTaskChanged() {
        if (frontTask != null) {
            pauseAllBackgroundTaskInternal();
        } else {
            resumeAllBackgroundTaskInternal();
        }
    }

    public final void pauseAllBackgroundTaskAsync() {
        IreaderApplication.getInstance().post(new PauseBackgroundTasksRunnable(this));
    }

    public final void resumeAllBackgroundTaskInternal() {
        // Tasks at status 2 and 0 go to runnables on the main looper, and tasks at status 1 are
        // left alone. Tasks at status 3 are collected and removed only after the loop, because
        // removing them from the ArrayMap inside the loop would shift entries under the values
        // iterator.
        Collection<BaseDownloadTask> tempCollection = backgroundTasks.values();
        ArrayList<BaseDownloadTask> invalidTasks = null;
        for (Iterator iterator = tempCollection.iterator(); iterator.hasNext();) {
            BaseDownloadTask task = (BaseDownloadTask) iterator.next();
            LOG.D("SERIALIZEDEPUB", "resumeAllBackgroundTaskInternal");
            if (task != null) {
                int status = task.getStatus();
                if (status == 2) {
                    LOG.E("SERIALIZEDEPUB", "resumeAllBackgroundTaskInternal PAUSED::" + task.getKey());
                    Handler handler = new Handler(Looper.getMainLooper());
                    handler.post(new RefreshTask3(ReadOrderTaskManager.this, task));
                } else if (status == 0) {
                    LOG.D("SERIALIZEDEPUB", "resumeAllBackgroundTaskInternal IDLE::" + task.getKey());
                    Handler handler = new Handler(Looper.getMainLooper());
                    handler.post(new ChapterTaskRunnable(ReadOrderTaskManager.this, task));
                } else if (status == 3) {
                    if (invalidTasks == null) {
                        invalidTasks = new ArrayList<>();
                    }
                    invalidTasks.add(task);
                }
            }

        }

        if (invalidTasks != null) {
            for (BaseDownloadTask baseDownloadTask : invalidTasks) {
                LOG.E("SERIALIZEDEPUB", "resumeAllBackgroundTaskInternal CANCELED::" + baseDownloadTask.getKey());
                baseDownloadTask.clearObservers();
                startedTasks.remove(baseDownloadTask.getKey());
                backgroundTasks.remove(baseDownloadTask.getKey());
            }
        }
    }

    // 暂停所有正在运行的背景任务
    public final void pauseAllBackgroundTaskInternal() {
        if (backgroundTasks != null) {
            LOG.D("SERIALIZEDEPUB", "pauseAllBackgroundTaskInternal");
        	ArrayList<BaseDownloadTask> runningTasks = null;
            // Running tasks (status 1) are collected first and paused after the loop, so pause()
            // is never called while the values view is being iterated.
            Iterator<BaseDownloadTask> iter = backgroundTasks.values().iterator();
            while(iter.hasNext()){
            	BaseDownloadTask downloadTask = iter.next();
            	if (downloadTask != null && downloadTask.getStatus() == 1) {
            		if (runningTasks == null) {
            			runningTasks = new ArrayList<>();
            		}
            		runningTasks.add(downloadTask);
            	}
            }
            
            if (runningTasks != null) {
            	for (BaseDownloadTask task : runningTasks) {
            		task.pause();
            	}
			}
        }
    }

    public final void setFrontTaskInner(final BaseDownloadTask readOrderTask) {
        // A key that has already started in the background gets an asynchronous cancel posted for
        // it. A key that is only queued is simply removed from backgroundTasks.
        if (startedTasks.containsKey(readOrderTask.getKey())) {
            LOG.E("SERIALIZEDEPUB", "setFrontTaskInner mHasExcuteBackgroundReadOrderTasks containsKey::" + readOrderTask.getKey());
            cancelTaskAsync(readOrderTask.getKey()); // 背景任务取消
        } else if (backgroundTasks.containsKey(readOrderTask.getKey())) {
            LOG.E("SERIALIZEDEPUB", "setFrontTaskInner mBackgroundReadOrderTasks containsKey::" + readOrderTask.getKey());
            backgroundTasks.remove(readOrderTask.getKey());
        }
        // The previous front task loses its observers and is released before the new task replaces
        // it.
        if (frontTask != null) {
            LOG.E("SERIALIZEDEPUB", "setFrontTaskInner mfrontReadOrderTask != null ");
            frontTask.clearObservers();
            frontTask.release();
            frontTask = null;
        }
        frontTask = readOrderTask;
        frontTask.addObserverLast(new TaskFinishListener(this));
    }

    public final void addBackgroundTaskInternal(final BaseDownloadTask readOrderTask) {
        if (readOrderTask == null || readOrderTask.getKey() == null) {
            return;
        }

        // The passed task is paused and frontTask is cleared, so the key can then be queued and
        // started as a background task.
        if (frontTask != null && frontTask.getKey().equals(readOrderTask.getKey())) {
            // 添加的背景任务就是当前前台任务
            LOG.E("SERIALIZEDEPUB", "addBackgroundTaskInternal equals frontReadOrderTask");
            readOrderTask.pause();
            frontTask = null;
        }

        // 如果当前列表中已经存在背景中的列表里就不用加了
        if (!backgroundTasks.containsKey(readOrderTask.getKey()) && !startedTasks.containsKey(readOrderTask.getKey())) {
            LOG.D("SERIALIZEDEPUB", "addBackgroundTaskInternal");
            backgroundTasks.put(readOrderTask.getKey(), readOrderTask);
        }

    }

    public final void startBackgroundTaskAsync(final String key) {
        if (StringUtils2.isEmpty(key)) {
            return;
        }

        IreaderApplication.getInstance().post(new StorageWriteRunnable(this, key));
    }

    public final void startBackgroundTaskInternal(final String key) {
        // Nothing starts while the front task is at status 1. Because && binds tighter than ||, an
        // empty key also returns here.
        if (frontTask != null && frontTask.getStatus() == 1 || StringUtils2.isEmpty(key)) {
            LOG.E("SERIALIZEDEPUB", "startBackgroundTaskInternal fail");
            return;
        }

        // 已经开始下载
        if (startedTasks.containsKey(key)) {
            return;
        }

        BaseDownloadTask task = backgroundTasks.get(key);

        if (task == null || task.getStatus() == 1) {
            LOG.E("SERIALIZEDEPUB", "startBackgroundTaskInternal fail");
            return;
        }

        // The key is recorded in startedTasks before start(), so a second request for it returns
        // at the check above.
        startedTasks.put(key, task);
        task.addObserverLast(new BackgroundTaskFinishCallback(this, task, key));
        LOG.D("SERIALIZEDEPUB", "startBackgroundTaskInternal");
        task.start();
    }

}
