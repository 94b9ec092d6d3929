/*
 * Downloads resource files one handoff at a time. enqueueSmall and enqueueVideo add tasks to two
 * pending queues, and dispatchNext moves a single task into a one-slot workQueue. A
 * DownloadConsumer thread then takes that task and starts its download. Pending small tasks are
 * always placed before any video task, and video tasks move only while the connection type is 1.
 * Each download callback calls dispatchNext again, so ending one task feeds the next. Nothing
 * downloads until start has launched the consumer, and the pending queues are changed from the
 * synchronized enqueue and dispatch methods.
 */
package unnamed;

import android.support.annotation.NonNull;
import android.text.TextUtils;

import java.io.File;
import java.util.LinkedList;
import java.util.Queue;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;

public final class DownloadManager {

    private static final String LOG_TAG = "AdvertisementLog";

    /**
     * Capacity 1: it holds only the task waiting for the consumer thread, not the one already
     * downloading.
     */
    public final BlockingQueue<DownloadTask> workQueue = new LinkedBlockingQueue<>(1);
    public final Queue<DownloadTask> smallTasks = new LinkedList<>();
    public final Queue<DownloadTask> videoTasks = new LinkedList<>();
    public boolean started = false;
    /**
     * Set by the consumer thread right after startDownload and read by resumeCurrent. It still
     * points at the last handed-off task after that download ends.
     */
    public DownloadTask currentTask;
    public DownloadConsumer taskConsumer;

    public DownloadManager() {
    }

    public static DownloadManager getInstance() {
        return SingletonHolder.instance;
    }

    /**
     * This is true only when PushNewsConfig.getConnectionType() returns exactly 1.
     */
    public final boolean isWifi() {
        return (1 == PushNewsConfig.getConnectionType());
    }

    /**
     * On connection type 1 a video task may now be eligible, so another dispatch is tried. On any
     * other type the current video download is resumed instead.
     */
    public void onNetworkChanged() {
        LogUtil2.debug(LOG_TAG, "Change Network Condition!");
        if (1 == PushNewsConfig.getConnectionType()) {
            dispatchNext();
        } else {
            resumeCurrent();
        }
    }

    public final void resumeCurrent() {
        DownloadTask downloadTask = currentTask;
        if (null != downloadTask && downloadTask.type == DownloadTask.VIDEO_TYPE) {// 只有视频，应该resume
            ResourceDownloader.resume(downloadTask.url, downloadTask.callback);
        }
    }

    /**
     * An empty url or path drops the request without calling the listener.
     */
    public synchronized void enqueueSmall(String url, String path, DownloadListener2 listener) {
        if (TextUtils.isEmpty(url) || TextUtils.isEmpty(path)) {
            return;
        }

        DownloadTask task = new DownloadTask(url, path, listener, DownloadTask.SMALL_TYPE);
        smallTasks.offer(task);
        dispatchNext();
    }

    public synchronized void enqueueVideo(String url, String path, DownloadListener2 listener) {
        if (TextUtils.isEmpty(url) || TextUtils.isEmpty(path)) {
            return;
        }

        DownloadTask task = new DownloadTask(url, path, listener, DownloadTask.VIDEO_TYPE);
        videoTasks.offer(task);
        dispatchNext();
    }

    public final void startDownload(DownloadTask task) {
        ResourceDownloader.download(task.url, task.path, task.callback);
    }

    /**
     * The first call creates and starts the single consumer thread; later calls only resume the
     * current video task.
     */
    public void start() {
        resumeCurrent();
        if (!started) {
            started = true;
            taskConsumer = new DownloadConsumer();
            taskConsumer.start();
        }
    }

    /**
     * 触发一个新的Task，调用者可以测试在任何线程，不会出现并发问题.
     */
    public final synchronized void dispatchNext() {
        LogUtil2.debug(LOG_TAG, "trigger put work");
        // Checking the size here means the put in moveToWorkQueue finds a free slot when it is
        // reached from this method.
        if (workQueue.size() < 1) {// 一次只处理一个
            // 首先，试着从smallTasks中找一个
            LogUtil2.debug(LOG_TAG, "try to find a small work");
            // Falls through to videos only when moveToWorkQueue drained smallTasks without placing
            // anything.
            if (!moveToWorkQueue(smallTasks)) {
                // 当smallTask都从WorkQ出来后，再考虑放入视频的下载。
                if (isWifi()) {
                    // 只有wifi的情况下，才能允许视频任务进入work queue.
                    LogUtil2.debug(LOG_TAG, "Under Wifi, try to find a video work");
                    moveToWorkQueue(videoTasks);
                }
            }
        }
    }

    /**
     * Polls tasks until one is placed in workQueue and returns true, or returns false once the
     * queue is empty. A task whose file already exists is reported as a success and skipped. A
     * task with no parent folder, or whose folder cannot be created, is dropped with no listener
     * call. Example: [A with file present, B] calls A's onSuccess, places B and returns true.
     */
    public final boolean moveToWorkQueue(Queue<DownloadTask> tasks) {

        while (!tasks.isEmpty()) {
            DownloadTask task = tasks.poll();
            if (null == task) {
                continue;
            }
            File image = new File(task.path);
            if (image.exists()) {
                //file was already on disk!
                LogUtil2.debug(LOG_TAG, "AdResourceDownloadManager - file already on disk " + task.url);
                if (null != task.listener) {
                    task.listener.onSuccess(task.url, task.path);
                }
                continue;
            }

            File parent = image.getParentFile();
            if (null != parent) {
                boolean valid;

                // mkdirs runs only when the folder is missing, so valid is false only when
                // creating it failed.
                valid = parent.exists() || parent.mkdirs();
                if (valid) {
                    // put to the working queue.
                    try {
                        workQueue.put(task);
                        LogUtil2.debug(LOG_TAG, "AdResourceDownloadManager - add waiting task to work task "
                                + task.url);
                        return true;
                    } catch (InterruptedException e) {
                        LogUtil2.debug(LOG_TAG, "AdResourceDownloadManager - addToWorkTask meet exception "
                                + e.getMessage());
                    }
                } else {
                    LogUtil2.error(LOG_TAG, "Cannot create folders:" + parent);
                }
            }
        }

        return false;
    }

    public class DownloadConsumer extends Thread {

        public DownloadConsumer() {
            setName("AdResourceDownloadManager$DownloadTaskConsumer");
        }

        @Override
        public void run() {
            // take blocks until dispatchNext places a task; the download is then started from this
            // thread.
            while (!isInterrupted()) {
                try {
                    DownloadTask task = workQueue.take();
                    startDownload(task);
                    currentTask = task;
                } catch (InterruptedException ignored) {

                }
            }
        }
    }

    public class DownloadTask {

        static final int SMALL_TYPE = 0;
        static final int VIDEO_TYPE = 1;
        public final String url;
        public final String path;
        public final DownloadListener2 listener;
        public final int type;
        public final DownloadCallback2 callback;

        public DownloadTask(String url, String path, DownloadListener2 listener, int type) {
            this.url = url;
            this.path = path;
            this.listener = listener;
            this.type = type;

            // Success, error and finish each call dispatchNext so the next pending task is handed
            // off, while start and progress events are ignored. onDownloaded reports the
            // downloaded file's absolute path, not task.path.
            this.callback = new DownloadCallback2() {
                @Override
                public void onDownloaded(String s, File file) {
                    LogUtil2.debug(LOG_TAG, "AdResourceDownloadManager - Download Image successfully "
                            + ", url : " + url + ", local file : " + file.getAbsolutePath());
                    if (null != listener) {
                        listener.onSuccess(url, file.getAbsolutePath());
                    }
                    dispatchNext();
                }

                @Override
                public void onDownloadError(String s, String s1) {
                    LogUtil2.error(LOG_TAG, "AdResourceDownloadManager - Download Image error , url : " + url
                            + ", error message : " + s1
                    );
                    if (null != listener) {
                        listener.onError(url);
                    }
                    dispatchNext();
                }

                @Override
                public void onStart(String s) {
                }

                @Override
                public void onProgressUpdate(String s, long l, long l1, float v) {
                }

                @Override
                public void onProgress(String s, long l, long l1, float v) {
                }

                @Override
                public void onFinish(String s) {
                    dispatchNext();
                }
            };
        }
    }

    /**
     * The instance is created when getInstance first touches this holder class.
     */
    public static class SingletonHolder {
        public static DownloadManager instance = new DownloadManager();
    }

    public interface DownloadListener2 {
        void onError(@NonNull String url);

        void onSuccess(@NonNull String url, String path);
    }
}
