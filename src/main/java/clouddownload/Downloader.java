/*
 * Base class for resumable HTTP downloads on NetRequest. One DownloadInfo2 holds the paths, sizes
 * and status, and its status field takes the STATUS values below. start() resets retry state,
 * builds a fresh channel through resetChannel, and asks for the bytes not yet on disk with a Range
 * header via resumeDownload. With CDN switching enabled, the channel's own retries are off and
 * CdnSwitchHandler rewrites a failing url to another domain. retry() resumes from the current file
 * size while gathering an ErrorInfo. pause, waiting, cancel and pauseOnError stop or flag the work
 * and notify the registered DownloadListener2s; subclasses override hooks such as finish and
 * getHeaders.
 */
package clouddownload;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.torbedor.iReader.app.URL;
import com.torbedor.iReader.tools.FILE;
import com.torbedor.iReader.tools.HostUtil;
import com.torbedor.iReader.tools.LOG;
import com.torbedor.net.ErrorHandler;
import com.torbedor.net.HttpRequest;
import com.torbedor.net.NetRequest;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

import org.json.JSONObject;

import unnamed.CloudConfigManager;
import unnamed.DownloadEventListener2;
import unnamed.ExceptionLogRunnable;

public class Downloader implements Serializable {

    public static final long serialVersionUID = -118624299459668687L;

    public static final int STATUS_ERROR = -1;

    public static final int STATUS_START = -2;

    public static final int STATUS_STOP = 0;

    public static final int STATUS_RUN = 1;

    public static final int STATUS_PAUSE = 2;

    public static final int STATUS_WAIT = 3;

    public static final int STATUS_FINISH = 4;

    public static final int STATUS_PROCESS = 5;

    public static final int STATUS_INSTALLED = 6;

    // 更新
    public static final int STATUS_UPDATE = 7;

    // 付费中
    public static final int STATUS_LOADING_FEE = 8;

    /**
     * Must be set by a subclass constructor or init before start, pause, reStart, waiting,
     * pauseOnError or markFinished, all of which dereference it without a null check.
     */
    public DownloadInfo2 mDownloadInfo;

    public String mCloudTmpPath;

    public boolean mIsDownloadSyncBook;

    public int totalSize;
    public HashMap<String, Object> params = new HashMap<String, Object>();

    /**
     * Created lazily as a CopyOnWriteArrayList, so a listener may add or remove listeners while a
     * notification loop is running over a snapshot.
     */
    public List<DownloadListener2> listeners;
    public NetRequest httpChannel;
    public int stateCounter;
    public String errorMessage;
    /**
     * Passed to setBufferSize each time resetChannel builds a channel, so set it before start or
     * reStart.
     */
    public int recvBufSize = 0;

    public static final int MAX_RETRY_COUNT = 3;

    /**
     * Zeroed by start and raised by one in each switchUrlAndRetry; CdnSwitchHandler passes it as
     * the index to rewriteUrlByIndex, so each failure picks the next backup domain.
     */
    public volatile int retryCount;

    public boolean switchCdn;
    public String fileType;
    /**
     * Maps each rewritten url back to the url it replaced, so switchUrlAndRetry can record the
     * original url in ErrorInfo.
     */
    public HashMap<String, String> domainMap = new HashMap<String, String>();

    public class CdnSwitchHandler implements ErrorHandler {
        public final Downloader downloader = Downloader.this;

        public CdnSwitchHandler() {
        }

        /**
         * currentUrl is captured from the first failing request only, so every rewrite starts from
         * the original url with a growing index. While retryCount is 0 to 3, a runnable carrying
         * the new url is posted and true is returned. From 4 upward, or once cancelled, it returns
         * false; past the limit it first reports errorInfo with fixedFlag 0.
         */
        @Override
        public boolean handleError(HttpRequest req, Throwable error) {
            if (cancelled) {
                return false;
            }
            if (TextUtils.isEmpty(currentUrl)) {
                currentUrl = req.getUrl();
            }

            String newUrl = CloudConfigManager.getInstance().rewriteUrlByIndex(currentUrl, getFileType(), retryCount);
            domainMap.put(newUrl, currentUrl);

            if (retryCount <= 3 && !cancelled) {
                handler.post(new ExceptionLogRunnable(this, newUrl, error));
            } else {
                if (Downloader.this.errorInfo != null) {
                    errorInfo.fixedFlag = 0;
                    errorInfo.reportError();
                }
                return false;
            }
            return true;
        }

    }

    /**
     * Bound to the main looper, so runnables posted by CdnSwitchHandler run on the UI thread.
     */
    public Handler handler = new Handler(Looper.getMainLooper());

    public static class ErrorInfo {
        public String url;
        public String exception;
        public String domain;
        public String host;
        // 用逗号分割 跟上面的exception对应
        public String backupDomains;

        public StringBuilder backupExceptions;
        public int fixedFlag;

        /**
         * Collects the fields into a JSONObject under snake_case keys, turning a null
         * backupExceptions into an empty string; a failed put is logged.
         */
        public void reportError() {
            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put("url", url);
                jsonObject.put("exception", exception);
                jsonObject.put("domain", domain);
                jsonObject.put("backup_domains", backupDomains);
                jsonObject.put("backup_exceptions", backupExceptions == null ? "" : backupExceptions.toString());
                jsonObject.put("fixed", fixedFlag);
            } catch (Exception e) {
                LOG.e(e);
            }

        }
    }

    public ErrorInfo errorInfo;
    public String currentUrl;

    public Downloader() {
    }

    public void enableSwitchCdn(boolean enabled) {
        this.switchCdn = enabled;
    }

    public void setURL(String url) {
        mDownloadInfo.url = url;
    }

    public void init(String url, String originalPath, int totalSize, boolean temp) {
        init(url, originalPath, totalSize, temp, true);
    }

    // 获取 header
    public Map<String, String> getHeaders() {
        return null;
    }

    public void init(DownloadInfo2 downloadInfo) {
        stateCounter = 0;
        mDownloadInfo = downloadInfo;
    }

    /**
     * A false bContinue makes DownloadInfo2 delete the existing file. The four-argument init
     * passes true and so resumes.
     */
    public void init(String url, String originalPath, int totalSize, boolean temp, boolean bContinue) {
        this.totalSize = totalSize;
        stateCounter = 0;
        mDownloadInfo = new DownloadInfo2(originalPath, url, totalSize, bContinue, temp);
    }

    /**
     * A listener that equals one already registered is ignored, so it is not notified twice.
     */
    public void addDownloadListener(DownloadListener2 listener) {
        if (listeners == null) {
            listeners = new CopyOnWriteArrayList<DownloadListener2>();
        }
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void removeDownloadListener(DownloadListener2 listener) {
        if (listeners == null) {
            return;
        }
        listeners.remove(listener);
    }

    public void setFileType(String fileType) {
        this.fileType = fileType;
    }

    /**
     * Never null, so rewriteUrlByIndex gets an empty string when no type was set.
     */
    public String getFileType() {
        return fileType == null ? "" : fileType;
    }

    /**
     * Order matters. A non-resumable file is deleted before the next getSize, so the request then
     * starts at bytes=0-. The old channel is cancelled before it is replaced. Channel retries are
     * 0 under CDN switching and MAX_RETRY_COUNT (3) otherwise. start and reStart pass true to the
     * listener here, and switchUrlAndRetry passes false.
     */
    private void resetChannel(boolean initCnt) {
        if (mDownloadInfo != null) {
            if (!mDownloadInfo.mContinue) {
                FILE.delete(mDownloadInfo.filePath);
            }
        }
        if (httpChannel != null) {
            httpChannel.cancel();
            httpChannel = null;
        }

        errorMessage = "";
        httpChannel = new NetRequest();
        httpChannel.setBufferSize(recvBufSize);
        httpChannel.setRetryCount(switchCdn ? 0 : MAX_RETRY_COUNT);
        if (getHeaders() != null) {
            httpChannel.addHeaders(getHeaders());
        }

        httpChannel.setListener(new DownloadEventListener2(this, initCnt));
    }

    // 换用备用地址重新下载
    private void switchUrlAndRetry(String url, String exception) {
        if (cancelled) {
            return;
        }
        resetChannel(false);
        // The handler is attached before the request starts, so a failure on the backup url is
        // routed back through CdnSwitchHandler.
        httpChannel.setErrorHandler(new CdnSwitchHandler());
        mDownloadInfo.status = STATUS_RUN;
        // Bytes already written from the failed domain are kept and the backup request continues
        // after them, unless mContinue is false, in which case resetChannel has deleted them.
        mDownloadInfo.fileSize = (int) FILE.getSize(mDownloadInfo.filePath);
        String range = "bytes=" + mDownloadInfo.fileSize + "-";
        httpChannel.addHeader("Range", range);
        httpChannel.resumeDownload(url, mDownloadInfo.filePath);
        // Example: A fails and the first switch goes to B, storing A's url, the exception and
        // backupDomains "B". When B fails, the switch to C gives backupExceptions "e2" and
        // backupDomains "B,C". Each backup exception therefore belongs to the domain before it.
        if (errorInfo == null) {
            errorInfo = new ErrorInfo();
            errorInfo.url = domainMap.get(url);
            errorInfo.exception = exception;
            errorInfo.domain = CloudConfigManager.getInstance().getDomain(errorInfo.url);
            errorInfo.host = HostUtil.getHost();
            errorInfo.backupDomains = CloudConfigManager.getInstance().getDomain(url);
        } else {
            if (errorInfo.backupExceptions == null) {
                errorInfo.backupExceptions = new StringBuilder(exception);
            } else {
                errorInfo.backupExceptions.append("," + exception);
            }
            errorInfo.backupDomains = errorInfo.backupDomains + "," + CloudConfigManager.getInstance().getDomain(url);
        }
        // Raised after the request is issued, so the next handleError rewrites with the following
        // index.
        retryCount++;
    }

    /**
     * Clears the cancel flag, retry count, error record and captured url, so each start begins a
     * fresh failover sequence.
     */
    public void start() {
        String range;
        mDownloadInfo.url = URL.appendURLParam(mDownloadInfo.url);
        cancelled = false;
        retryCount = 0;
        errorInfo = null;
        currentUrl = null;

        resetChannel(true);

        mDownloadInfo.status = STATUS_RUN;
        mDownloadInfo.fileSize = (int) FILE.getSize(mDownloadInfo.filePath);
        // Example: 2048 bytes on disk give "bytes=2048-", and an empty or missing file gives
        // "bytes=0-".
        range = "bytes=" + mDownloadInfo.fileSize + "-";
        if (httpChannel == null) {
            errorMessage = "mHttpChannel == null";
            pauseOnError();
            return;
        } else {
            httpChannel.addHeader("Range", range);
            httpChannel.resumeDownload(mDownloadInfo.url, mDownloadInfo.filePath);
            if (switchCdn) {
                httpChannel.setErrorHandler(new CdnSwitchHandler());
            }

        }
    }

    public void setRecvBufSize(int recvBufSize) {
        this.recvBufSize = recvBufSize;
    }

    /**
     * Merges into params: keys already present are overwritten and other existing entries stay.
     */
    public void setParamsMap(HashMap<String, Object> paramsMap) {
        Iterator<String> iterator = paramsMap.keySet().iterator();
        while (iterator.hasNext()) {
            String key = iterator.next();
            Object value = paramsMap.get(key);
            params.put(key, value);
        }
    }

    public Object getParamByKey(String key) {
        if (params == null) {
            return null;
        }
        return params.get(key);
    }

    public void setDownloadStatus(int nStatus) {
        if (mDownloadInfo != null) {
            mDownloadInfo.status = nStatus;
        }
    }

    public void onPrepare() {

    }

    /**
     * Cancels the channel but keeps it and the partial file, and notifies no listener.
     */
    public void waiting() {
        mDownloadInfo.status = STATUS_WAIT;
        stateCounter = 0;
        if (httpChannel != null) {
            httpChannel.cancel();
        }
    }

    /**
     * Static entry point to the private switchUrlAndRetry, resuming on the given backup url.
     */
    public static void retry(Downloader downloader, String url, String exception) {
        downloader.switchUrlAndRetry(url, exception);
    }

    /**
     * Volatile because it is set from outside and read by the error handler. In this class only
     * start() clears it, so after a cancel no url switch happens until the next start.
     */
    public volatile boolean cancelled;

    /**
     * Unlike cancel(), leaves the status unchanged and tells no listener.
     */
    public void cancelDownload() {
        cancelled = true;
        if (httpChannel != null) {
            httpChannel.cancel();
            httpChannel.deleteFile();
        }
    }

    /**
     * Sets STATUS_STOP, then cancels the channel and deletes its file, ignoring any exception,
     * then sends onCancel to each listener.
     */
    public void cancel() {
        // 下载中的任务 取消
        cancelled = true;
        if (mDownloadInfo != null)
            mDownloadInfo.status = STATUS_STOP;
        if (httpChannel != null) {
            try {
                httpChannel.cancel();
                httpChannel.deleteFile();
            } catch (Exception e) {
            }
        }

        if (listeners != null) {
            for (DownloadListener2 l : listeners) {
                l.onCancel();
            }
        }
    }

    /**
     * Unlike pause(), leaves the channel running and passes errorMessage to onError.
     */
    public void pauseOnError() {
        // 错误逻辑 和 pause
        mDownloadInfo.status = STATUS_PAUSE;
        if (listeners != null) {
            for (DownloadListener2 l : listeners) {
                l.onError(errorMessage);
            }
        }
    }

    // 暂停
    public void pause() {
        mDownloadInfo.status = STATUS_PAUSE;
        stateCounter = 0;
        if (httpChannel != null) {
            httpChannel.cancel();
        }

        if (listeners != null) {
            for (DownloadListener2 l : listeners) {
                l.onPause();
            }
        }
    }

    // 重新开始
    public void reStart() {
        resetChannel(true);

        mDownloadInfo.status = STATUS_RUN;
        mDownloadInfo.fileSize = (int) FILE.getSize(mDownloadInfo.filePath);
        String range = "bytes=" + mDownloadInfo.fileSize + "-";
        httpChannel.addHeader("Range", range);
        httpChannel.resumeDownload(mDownloadInfo.url, mDownloadInfo.filePath);
    }

    public boolean shouldRetry(String lastException) {
        return true;
    }

    // 结束
    public void finish() {
    }

    public void save() {
    }

    /**
     * Once STATUS_FINISH is set, getProgress reports 1 to listeners reading it in onFinish.
     */
    public void markFinished() {
        mDownloadInfo.status = STATUS_FINISH;
        if (listeners != null) {
            for (DownloadListener2 l : listeners) {
                l.onFinish();
            }
        }
    }

    /**
     * Listeners get the shared DownloadInfo2 that this downloader keeps updating.
     */
    public void notifyUpdate() {
        if (listeners != null) {
            for (DownloadListener2 l : listeners) {
                l.onUpdate(mDownloadInfo);
            }
        }
    }

    public interface DownloadListener2 {
        public void onUpdate(DownloadInfo2 info);

        public void onError(String message);

        public void onPause();

        public void onCancel();

        public void onFinish();
    }

}
