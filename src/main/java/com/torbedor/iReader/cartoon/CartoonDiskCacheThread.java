/*
 * Runs a worker that blocks on a priority queue of tasks and runs one trimCache pass for each task
 * that is not a quit task. shutdown sets stopped and posts a quit task, so a thread blocked in
 * take wakes up and returns.
 */
package com.torbedor.iReader.cartoon;

import com.torbedor.iReader.app.PATH;
import com.torbedor.iReader.tools.FILE;

import java.io.File;
import java.util.Arrays;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.PriorityBlockingQueue;

/**
 * Disk cache thread for cartoon images.
 * - For each queued task, trims the cartoon cache directory to its 2000 newest files
 * - A task with the quit flag set ends the thread
 */
public class CartoonDiskCacheThread extends Thread {

    public boolean stopped;
    /**
     * Unbounded and thread-safe, so enqueue can be called from any thread without blocking.
     */
    public final PriorityBlockingQueue<DiskCacheTask> taskQueue = new PriorityBlockingQueue<>();

    public void enqueue(DiskCacheTask task) {
        taskQueue.add(task);
    }

    public CartoonDiskCacheThread() {
        super("---Cartoon DiskCache Thread---");
    }

    @Override
    public void run() {
        while (true) {
            try {
                DiskCacheTask task;
                {
                    task = taskQueue.take();
                    if (task == null) {
                        continue;
                    }
                    // A quit task ends the loop at once, and tasks still in the queue are not run.
                    if (task.quit) {
                        return;
                    }
                    trimCache();
                }
            } catch (InterruptedException e) {
                // An interrupt ends the thread only after shutdown has set stopped; otherwise the
                // loop goes back to waiting.
                if (this.stopped) {
                    return;
                }
            }
        }
    }

    public void shutdown() {
        stopped = true;
        DiskCacheTask task = new DiskCacheTask();
        task.quit = true;
        enqueue(task);
    }

    /**
     * Any exception ends the pass silently, leaving whatever deletions were already done.
     */
    private void trimCache() {
        try {
            File cartoonCacheDir = new File(PATH.getCartoonCacheDir());
            if (!cartoonCacheDir.exists() || !cartoonCacheDir.isDirectory()) {
                return;
            }
            File[] cacheFiles = cartoonCacheDir.listFiles();
            if (cacheFiles == null) {
                return;
            }
            // Only a directory holding more than 2000 entries is trimmed. The list is a view of
            // the array, so sorting orders it newest first, and every entry from position 2000 on
            // is deleted; with 2005 entries the 5 oldest go.
            if (cacheFiles.length > 2000) {
                List<File> fileList = Arrays.asList(cacheFiles);
                Collections.sort(fileList, new FileModifiedComparator(this));
                Iterator<File> iterator = fileList.iterator();
                int idx = 0;
                while (iterator.hasNext()) {
                    File file = iterator.next();
                    if (idx >= 2000) {
                        FILE.deleteFileSafe(file);
                    }
                    idx++;
                }
            }
        } catch (Exception ignored) {
        }
    }


    /**
     * Task posted to the disk cache thread
     */
    public static class DiskCacheTask implements Comparable {
        public boolean quit;
        public long createTime = System.currentTimeMillis();

        /**
         * Returns 1 when the other task was created later, and 0 otherwise.
         */
        public int compareCreateTime(DiskCacheTask another) {
            return another.createTime > createTime ? 1 : 0;
        }

        @Override
        public int compareTo(Object obj) {
            return compareCreateTime((DiskCacheTask) obj);
        }
    }

}
