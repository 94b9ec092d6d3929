/*
 * Downloads one serialized epub package for a book through a shared download pool. The constructor
 * validates its arguments, checks the login state, adds parameters to the URL and creates the
 * book's epub and resource directories, so a task exists only once all of that has succeeded.
 * start() reuses or builds a Downloader, attaches a SerializedEpubDownloadListener that holds this
 * task, and then starts it, makes it wait behind the concurrency limit, or hands it to the pool.
 * cancel, pause and resume pass through to that downloader once it exists, and the static
 * accessors expose the fields and the onComplete hook.
 */
package unnamed;

import com.torbedor.iReader.account.AccountBase;
import com.torbedor.iReader.app.Device;
import com.torbedor.iReader.app.PATH;
import com.torbedor.iReader.app.URL;
import com.torbedor.iReader.tools.FILE;
import com.torbedor.iReader.tools.StringUtils2;

import clouddownload.Downloader;

/**
 * 连载 epub 包的下载任务
 */
public final class DownloadTask extends BaseDownloadTask {
    public String filePath;
    public String downloadUrl;
    public int bookId;
    public Downloader downloader;
    public Downloader.DownloadListener2 downloadListener;
    public EpubDownloadManager taskPool;
    public boolean switchCdn;
    public String fileType;

    public DownloadTask(int bookId, String downloadUrl, String filePathName) throws Exception {
        this(bookId, downloadUrl, filePathName, false, null);
    }

    public DownloadTask(int bookId, String downloadUrl, String filePathName, boolean switchCdn, String fileType) throws Exception {
        super();
        // A non-positive id or an empty URL or path throws a checked Exception before the login
        // check or any directory is created.
        if (bookId <= 0 || StringUtils2.isEmpty(downloadUrl)
                || StringUtils2.isEmpty(filePathName)) {
            throw new Exception("bookId or downloadUrl or filePathName can not be null");
        }
        AccountBase.checkLoginState();
        this.switchCdn = switchCdn;
        this.fileType = fileType;
        this.bookId = bookId;
        // The stored URL includes the parameters added by URL.appendURLParam, and getKey uses this
        // longer form.
        this.downloadUrl = URL.appendURLParam(downloadUrl);
        this.filePath = filePathName;
        this.taskPool = ReadOrderTaskManager.getInstance().getConfig();
        FILE.createDir(PATH.getSerializedEpubBookDir(this.bookId));
        FILE.createDir(PATH.getSerializedEpubBookResDir(this.bookId));
    }

    @Override
    public int getBookId() {
        return bookId;
    }

    @Override
    public void start() {
        super.start();
        // A downloader left over from an earlier start is cancelled before it is replaced below.
        if (downloader != null) {
            downloader.cancel();
        }

        if (Device.getNetType() == -1) {
            onFailure("HTTP.NET_TYPE_INVALID");
            return;
        }
        // 优先复用下载池中已有的下载器
        downloader = taskPool.getTask(filePath);
        if (downloader == null) {
            downloader = taskPool.getTask2(filePath);
            if (downloader == null) {
                downloader = new Downloader();
                downloader.init(downloadUrl, filePath, 0, true, false);
                downloader.enableSwitchCdn(switchCdn);
                downloader.setFileType(fileType);
            }
        }

        downloadListener = new SerializedEpubDownloadListener(this);
        downloader.addDownloadListener(downloadListener);

        // 已在池中时，达到并发上限则等待，否则直接开始
        if (taskPool.containsTask(filePath)) {
            // At the limit, this downloader waits if a different one is running, and nothing more
            // happens if the running one is this downloader; below the limit it starts at once.
            if (taskPool.countDownloading() >= taskPool.getMaxConcurrent()) {
                Downloader curTask = taskPool.findDownloadingTask();
                if (curTask != this.downloader)
                    this.downloader
                            .waiting();
            } else
                this.downloader
                        .start();

        } else {
            taskPool.startTask(filePath,
                    this.downloader);
        }
    }

    @Override
    public void cancel() {
        super.cancel();
        if (downloader != null) {
            downloader.cancel();
        }
    }

    @Override
    public void resume() {
        super.resume();
        if (downloader != null) {
            downloader.reStart();
        }
    }

    @Override
    public void pause() {
        super.pause();
        if (downloader != null) {
            downloader.pause();
        }
    }

    @Override
    public String getKey() {
        // For book 12 and path "a.epub" the key is "DownloadTask_12_a.epub_" followed by the URL
        // with its added parameters.
        return "DownloadTask_" + bookId + "_" + filePath + "_" + downloadUrl;
    }

    public static String getFilePath(DownloadTask task) {
        return task.filePath;
    }

    public static EpubDownloadManager getTaskPool(DownloadTask task) {
        return task.taskPool;
    }

    public static Downloader.DownloadListener2 getListener(DownloadTask task) {
        return task.downloadListener;
    }

    public static Downloader getDownloader(DownloadTask task) {
        return task.downloader;
    }

    public static void callHook(DownloadTask task) {
        task.onComplete();
    }

    public static int getBookIdOf(DownloadTask task) {
        return task.bookId;
    }

}
