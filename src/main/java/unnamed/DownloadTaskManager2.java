/*
 * Keeps download tasks in a map keyed by each task's originalPath and drives them through the
 * status codes 1, 2, 3 and 4 read from mDownloadInfo. The map exists only after ensureTaskMap
 * runs; until then lookups return null, counts return 0 and addTask returns false. Single lookups
 * go through the synchronized getTask, while scans walk the concurrent map's live key set and
 * fetch each task again, skipping keys removed in the meantime. At most getMaxConcurrent tasks may
 * be in status 1: toggleTaskStatus and startNextPendingTask compare countDownloading with it, and
 * pauseAll raises pausingAll so startNextPendingTask stays idle while pauseAll runs.
 */
package unnamed;

import clouddownload.DownloadInfo2;
import clouddownload.Downloader;

import com.torbedor.iReader.tools.LOG;

import java.util.concurrent.ConcurrentHashMap;

public class DownloadTaskManager2 {
	/**
	 * Null until ensureTaskMap creates it; clearAll and cancelAll empty it but never set it back
	 * to null.
	 */
	public ConcurrentHashMap<String, Downloader> taskMap;
	/**
	 * True only while pauseAll's loop runs; only startNextPendingTask reads it.
	 */
	public boolean pausingAll;

    /**
     * A second call keeps the existing map and its tasks, and only the first call resets
     * pausingAll.
     */
    public void ensureTaskMap(){
        if (taskMap == null){
            taskMap = new ConcurrentHashMap<String, Downloader>();
            pausingAll = false;
        }
    }

    public synchronized Downloader getTask(String key) {
        if (taskMap != null) {
            return taskMap.get(key);
        } else {
            return null;
        }
    }

    public void pauseTask(String key) {
        Downloader task = getTask(key);
        if (task != null){
            task.pause();
        }
    }

    /**
     * Stops the task's transfer and deletes its partial file, keeping the task (and its status)
     * in the map, so that a following startTaskWithUrl downloads afresh.
     */
    public void cancelTask(String key) {
        Downloader task = getTask(key);
        if (task != null) {
            task.cancelDownload();
        }
    }

    public void waitTask(String key){
        Downloader task = getTask(key);
        if (task != null){
            task.waiting();
        }
    }

    /**
     * The reading session and the map entry are removed together under this manager's lock, and
     * cancel is called after the lock is released, so other synchronized calls are not held up
     * while the task cancels. Unlike cancelTask, the task is no longer in the map afterwards.
     */
    public void cancelAndRemoveTask(String key) {
		Downloader task = null;
		synchronized (this){
			ReadingSessionManager.getInstance().removeSessionFully(key);
			if (taskMap != null){
                task = taskMap.get(key);
                taskMap.remove(key);
			}
		}

	    if (task != null) {
		    task.cancel();
	    }
    }

    /**
     * Drops the entry without stopping the Downloader; cancelAndRemoveTask stops it as well.
     */
    public synchronized void removeFromMap(String key){
        if (taskMap != null){
            taskMap.remove(key);
        }
    }

    public DownloadInfo2 getDownloadInfo(String key){
        Downloader task = getTask(key);
        // Returns null both for an unknown key and for a task whose mDownloadInfo is null.
        return ((task != null) ? task.mDownloadInfo : null);
    }

    public void saveTask(String key){
        Downloader task = getTask(key);
        if (task != null){
            task.save();
        }
    }

    public synchronized boolean containsTask(String key){
        boolean ret = false;
        if (taskMap != null){
            ret = (taskMap.get(key) != null);
        }
        return ret;
    }

    /**
     * Reads mDownloadInfo.status without a null check, so a stored task needs a non-null
     * mDownloadInfo; addTask stores only tasks whose mDownloadInfo was non-null when they were
     * added.
     */
    public boolean isDownloading(String key) {
        Downloader task = getTask(key);
        return ((task != null)
                && (task.mDownloadInfo.status == 1));
    }

    public boolean isWaiting(String key){
        Downloader task = getTask(key);
        return ((task != null)
                && (task.mDownloadInfo.status == 2));
    }

    public boolean isPaused(String key){
        Downloader task = getTask(key);
        return ((task != null)
                && (task.mDownloadInfo.status == 3));
    }

    /***
     * Toggle the task status: a task in status 1 or 3 is paused; a task in status 2
     * starts if a download slot is free, otherwise it keeps waiting.
     * @param key
     */
    public void toggleTaskStatus(String key){
        final Downloader task = getTask(key);
        if (task == null){
            return;
        }

        // Status 4 and any other value match no case, so only the log line runs.
        switch (task.mDownloadInfo.status){
            case 3:
            case 1: {
                task.pause();
            }
            break;
            case 2:{
                // With the single slot: if another task is in status 1, the count is 1, 1 >= 1,
                // and this task keeps waiting; if none is, the count is 0 and it starts.
                if (countDownloading() >= getMaxConcurrent()){
                    task.waiting();
                } else {
                    task.start();
                }
            }
            break;
        }

        LOG.I("ireader2", "changeTaskStatus end");
    }


    /**
     * Fixed at one slot; every concurrency check in this class compares countDownloading with this
     * value.
     */
    public int getMaxConcurrent(){
        return 1;
	}

    /**
     * Starts at most one task in status 3, taking the first one in the map's hash iteration order
     * rather than in the order tasks were added. Does nothing while pauseAll runs, when every slot
     * is taken, or before ensureTaskMap.
     */
    public void startNextPendingTask(){

        if (pausingAll){
            return;
        }

        if (countDownloading() >= getMaxConcurrent()){
            return;
        }


        if (taskMap == null){
            return;
        }
        for(String key: taskMap.keySet()){
            Downloader task = getTask(key);
            if (task == null){
                continue;
            }
            DownloadInfo2 dInfo = task.mDownloadInfo;
            if ((dInfo != null) && (dInfo.status == 3)){
                task.start();
                break; //Only start one at a time
            }
        }
    }

	/**
	 * A null url keeps the task's current URL, but an empty string is still passed to setURL,
	 * unlike in saveTaskWithUrl.
	 */
	public void startTaskWithUrl(String key, String url) {
        Downloader task = getTask(key);
        if (task != null) {
	        if (url != null) {
		        task.setURL(url);
	        }
            task.start();
        }
    }

    public void startTask(String key) {
        Downloader task = getTask(key);
        if (task != null) {
            task.start();
        }
    }

    /**
     * Empties the map without pausing or cancelling any task; cancelAll cancels each task first.
     */
    public synchronized void clearAll(){
        if (taskMap != null){
            taskMap.clear();
        }
    }

	/**
	 * Tasks in status 2 or 4 are left as they are; all others are paused, including those already
	 * in status 3.
	 */
	public void pauseAll() {
        pausingAll = true;
        if (taskMap != null){
            for(String key: taskMap.keySet()){
                Downloader task = getTask(key);
                if (task != null){
                    DownloadInfo2 dInfo = task.mDownloadInfo;
                    if (dInfo != null){
                        int status = dInfo.status;
                        if ((status == 2)
                                || (status == 4)){
                            continue;
                        }
                        task.pause();
                    }
                }

            }
        }
        pausingAll = false;
    }

    /**
     * Returns the first task in status 1 in iteration order, or null if there is none.
     */
    public Downloader findDownloadingTask() {
        if (taskMap == null) return null;
        for (String key : taskMap.keySet()) {
	        Downloader task = getTask(key);
            if (task != null) {
	            DownloadInfo2 dInfo = task.mDownloadInfo;
                if ((dInfo != null)
                        && (dInfo.status == 1)){
                    return task;
                }
            }

        }
        return null;
    }



    /**
     * A second task with the same originalPath replaces the stored one, and the replaced
     * Downloader is not cancelled here.
     */
    public synchronized boolean addTask(Downloader task){
        if ((task == null) || (task.mDownloadInfo == null)){
            return false;
        }

        if (task.mDownloadInfo.originalPath == null){
            return false;
        }

        boolean ret = false;
        if (taskMap != null) {
            taskMap.put(task.mDownloadInfo.originalPath, task);
            ret = true;
        }
        return ret;
    }

    /**
     * The scan holds no lock, so a task whose status changes during the loop may or may not be
     * counted.
     */
    public int countDownloading(){
        int count = 0;
        if (taskMap == null){
            return count;
        } else {
            for(String key: taskMap.keySet()){
                Downloader task = getTask(key);
                if (task != null){
                    DownloadInfo2 dInfo = task.mDownloadInfo;
                    if ((dInfo != null)
                            && (dInfo.status == 1)){
                        count++;
                    }

                }
            }
        }
        return count;
    }

    /**
     * Holds the lock for the whole loop, so synchronized lookups wait until the map is empty;
     * unlike cancelAndRemoveTask, this does not touch ReadingSessionManager.
     */
    public synchronized void cancelAll(){
        if (taskMap == null){
            return;
        }
        for(String key: taskMap.keySet()){
            Downloader task = taskMap.get(key);
            if (task != null){
                task.cancel();
            }
        }
        taskMap.clear();
    }

    /***
     * Update the URL if one is given, then save the task state
     */
    public void saveTaskWithUrl(String key, String url){
        Downloader task = getTask(key);
        if (task != null){
            // A null or empty URL keeps the current one, but the task is saved in every case.
            if ((url != null) && (!url.equals(""))){
                task.setURL(url);
            }
            task.save();
        }
    }

    /**
     * Passes url unchecked, so null and empty values reach setURL.
     */
    public void updateUrl(String key, String url){
        Downloader task = getTask(key);
        if (task != null){
            task.setURL(url);
        }
    }

    public synchronized int size(){
        return ((taskMap == null) ? 0 : taskMap.size());
    }

    /**
     * Counts tasks whose resourceId param is an Integer equal to resourceId and whose status is 1
     * or 3. Example: tasks with (7, status 1), (7, status 3), (7, status 2) and (8, status 1) give
     * 2 for resourceId 7.
     */
    public synchronized int countByResourceId(int resourceId){
        if (taskMap == null){
            return 0;
        }
        int ret = 0;
        for(String key: taskMap.keySet()){
        	Downloader task = taskMap.get(key);
            if (task != null){
                Object obj = task.getParamByKey("resourceId");
                if ((obj != null) && (obj instanceof Integer)){
                    if (task.mDownloadInfo != null) {
	                    int status = task.mDownloadInfo.status;
	                    if ((status == 1)
                             ||(status == 3)){
                            if (((Integer)obj).intValue() == resourceId){
                                ret++;
                            }
                        }
                    }
                }
            }

        }
        return ret;
    }
}
