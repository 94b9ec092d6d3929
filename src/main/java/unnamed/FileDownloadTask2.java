/*
 * Downloads one URL to a local file with OkHttp and reports the outcome. Builder collects the url,
 * localPath and optional tempPath, progress bar and listeners, and build3 rejects an empty url or
 * localPath. start enqueues the call with a network interceptor that wraps the body in
 * ProgressResponseBody, so each read updates the progress bar. onResponse streams the body to
 * tempPath or localPath, compares the written length with the declared content length, and moves
 * the temp file to localPath on a match. Results go straight to DownloadCallback on the thread
 * that finished the download and, through DownloadHandler, to DownloadListener2 on the main
 * thread.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.widget.ProgressBar;

import com.wellatro.news.common.exception.ArgumentEmptyException;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.ref.WeakReference;

import okhttp3.Call;
import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

import okio.Buffer;
import okio.BufferedSource;
import okio.ForwardingSource;
import okio.Okio;
import okio.Source;

public class FileDownloadTask2 {

    public static final String TAG = "s52";

    /**
     * Message.what codes carried from the download thread to DownloadHandler.
     */
    public static int MSG_SUCCESS = 1;
    public static int MSG_FAIL = 0;

    /**
     * Built in the constructor from listener, so the listener is fixed for the life of the task.
     */
    public final DownloadHandler handler;
    public final String url;
    public final String localPath;
    public final String tempPath;
    /**
     * Optional; when null, reads skip the progress update.
     */
    public ProgressBar progressBar;
    public final DownloadListener2 listener;
    public final DownloadCallback callback;
    /**
     * Set by saveFile; tells onResponse that saveFile has already reported the failure.
     */
    private boolean saveFailed;


    public FileDownloadTask2(Builder builder) {
        this.url = Builder.getUrl(builder);
        this.localPath = Builder.getLocalPath(builder);
        this.tempPath = Builder.getTempPath(builder);
        this.progressBar = Builder.getProgressBar(builder);
        this.listener = Builder.getListener(builder);
        this.callback = Builder.getCallback(builder);
        handler=new DownloadHandler(listener);
    }

    public void start() {
        Request request = null;
        try {
            // Request.Builder.url throws IllegalArgumentException for a malformed URL; in that
            // case start returns without calling any callback or listener.
            request = new Request.Builder()
                    .url(url)
                    .build();
        } catch (IllegalArgumentException e) {
            log("download: createRequestFail");
            e.printStackTrace();
            return;
        } catch (IllegalStateException e) {
            log("download: createRequestFail");
            e.printStackTrace();
            return;
        }
        if (request == null) {
            log("download: createRequestFail");
            return;
        }

        OkHttpClient client = new OkHttpClient.Builder()
                .addInterceptor(new TaggedInterceptor("FileDownloadWithProgress"))
                .addNetworkInterceptor(new Interceptor() {
                    @Override
                    public Response intercept(Chain chain) throws IOException {
                        Response originalResponse = chain.proceed(chain.request());
                        return originalResponse.newBuilder()
                                .body(new ProgressResponseBody(originalResponse.body()))
                                .build();
                    }
                })
                .build();

        log("download: startDownload");
        // OkHttp runs these callbacks on its own worker thread, so the file writing below never
        // blocks the caller of start.
        client.newCall(request).enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                onDownloadFailed();
            }

            @Override
            public void onResponse(Call call, Response response) {
                if (response.isSuccessful()) {
                    log("onResponse: success");

                    // contentLength is -1 when the server declares no length; a file length is
                    // never negative, so such a response always fails the size check below.
                    long realFileSize = response.body().contentLength();
                    long downloadedFileSize = 0;
                    // 当没有设置临时文件地址时，整个保存地址就是本地文件地址
                    if (TextUtils.isEmpty(tempPath)) {
                        saveFile(response, localPath);
                        downloadedFileSize = new File(localPath).length();
                    } else {
                        saveFile(response, tempPath);
                        downloadedFileSize = new File(tempPath).length();
                    }
                    // saveFile has already reported the failure, so returning here keeps it from
                    // being reported twice.
                    if (saveFailed) {
                        return;
                    }

                    log("realFileSize=" + realFileSize);
                    log("downloadedFileSize=" + downloadedFileSize);

                    // Example: a declared length of 10240 with only 8192 bytes written fails and
                    // deletes both paths.
                    if (realFileSize != downloadedFileSize) {
                        onDownloadFailed();
                    } else {
                        // 临时文件、正式文件都不空时需要进行文件名称更改
                        // 文件名称更改放到下载结束进行处理
                        if (!TextUtils.isEmpty(tempPath)) {
                            File tempFile = new File(tempPath);
                            if (tempFile.exists()) {
                                // The download reaches localPath only after its size matched, so
                                // with tempPath set a partial file is never written to localPath.
                                tempFile.renameTo(new File(localPath));
                            }
                        }
                        onDownloadSuccess();
                    }
                } else {
                    onDownloadFailed();
                }
            }
        });
    }

    public final void log(String s) {
        // Logs only when the level from LogUtil2 is at or below Log.VERBOSE, the lowest
        // android.util.Log level.
        if (LogUtil2.getLogLevel() <= Log.VERBOSE) {
            Log.d(TAG, s);
        }
    }

    /**
     * Reached from a network failure, a non-2xx response, a size mismatch or a save error, on the
     * thread that detected it.
     */
    public final void onDownloadFailed() {
        log("download fail");
        // localPath is deleted even when the download went to tempPath, so a file already stored
        // there is removed too.
        deleteFile(localPath);
        deleteFile(tempPath);
        // callback hears of the failure at once on this thread, while the listener hears of it
        // later on the main thread.
        if (callback != null) {
            callback.onFailure2();
        }
        sendResult(MSG_FAIL);
    }

    /**
     * Called for both localPath and tempPath; a null path, such as an unset tempPath, is skipped.
     */
    public final void deleteFile(String tempPath) {
        if (tempPath == null) {
            return;
        }
        File file = new File(tempPath);
        if (file.exists()) {
            file.delete();
        }
    }

    public final void onDownloadSuccess() {
        log("download success");
        if (callback != null) {
            callback.success();
        }
        sendResult(MSG_SUCCESS);
    }

    /**
     * Streams the body in 2048-byte chunks and overwrites savePath. On an I/O error it reports the
     * failure itself and returns normally, and the caller then skips its size check. The finally
     * block closes the streams again, and FileOutputStream.close() is harmless when repeated.
     */
    public final void saveFile(Response response, String savePath) {
        log("saveFile: 保存文件");
        // Reset on each call so a failure from an earlier save does not stop onResponse.
        saveFailed = false;
        InputStream inputStream = null;
        byte[] buf = new byte[2048];
        int len = 0;
        FileOutputStream fos = null;
        try {
            inputStream = response.body().byteStream();

            File file = new File(savePath);
            fos = new FileOutputStream(file);
            // read returns -1 at end of stream; each chunk of up to 2048 bytes also passes through
            // ProgressResponseBody's counting source.
            while ((len = inputStream.read(buf)) != -1) {
                fos.write(buf, 0, len);
            }
            fos.flush();
            fos.close();
            inputStream.close();

            log("saveFile: 保存成功");
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            saveFailed = true;
            onDownloadFailed();
        } catch (IOException e) {
            e.printStackTrace();
            saveFailed = true;
            onDownloadFailed();
        } finally {
            try {
                if (inputStream != null) {
                    inputStream.close();
                }
                if (fos != null) {
                    fos.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    public final void sendResult(int result) {
        // DownloadHandler runs on the main looper, so this message carries the result from
        // OkHttp's worker thread to the main thread.
        Message msg = new Message();
        msg.what = result;
        handler.sendMessage(msg);
    }

    /**
     * Static and holding the listener only weakly, so a pending message does not keep the listener
     * alive; if it has been collected, the result is dropped.
     */
    public static class DownloadHandler extends Handler {

        public WeakReference<DownloadListener2> listenerRef;
        public boolean cancelled;

        public DownloadHandler(DownloadListener2 downloadListener2) {
            super(Looper.getMainLooper());
            listenerRef = new WeakReference<>(downloadListener2);
            cancelled = false;
        }

        @Override
        public void dispatchMessage(Message msg) {
            super.dispatchMessage(msg);
            DownloadListener2 listener = listenerRef.get();
            if (listener != null) {
                // While the listener is alive, cancel() is called for each result before success
                // or onFailure3, and the result itself is skipped when cancelled is true.
                listener.cancel();
            }
            if (cancelled) {
                return;
            }
            if (listener != null) {
                // Any what value other than MSG_SUCCESS counts as failure.
                if (msg.what == MSG_SUCCESS) {
                    listener.success();
                } else {
                    listener.onFailure3();
                }
            }
        }
    }

    /**
     * Inner rather than static, so reads can reach the task's progressBar.
     */
    public class ProgressResponseBody extends ResponseBody {

        public final ResponseBody responseBody;
        public BufferedSource bufferedSource;

        public ProgressResponseBody(ResponseBody responseBody) {
            this.responseBody = responseBody;
        }

        @Override
        public MediaType contentType() {
            return responseBody.contentType();
        }

        @Override
        public long contentLength() {
            return responseBody.contentLength();
        }

        @Override
        public BufferedSource source() {
            // Built once and cached, so repeated source() calls share one stream and one bytesRead
            // counter.
            if (bufferedSource == null) {
                bufferedSource = Okio.buffer(wrapSource(responseBody.source()));
            }
            return bufferedSource;
        }

        public final Source wrapSource(Source source) {
            return new ForwardingSource(source) {
                public long bytesRead = 0L;

                @Override
                public long read(Buffer sink, long byteCount) throws IOException {
                    long readCount = super.read(sink, byteCount);
                    // -1 marks end of stream and is not added to the count.
                    bytesRead += readCount != -1 ? readCount : 0;
                    if (progressBar != null) {
                        // Example: 512 of 2048 bytes with a bar max of 100 gives 0.25 * 100 = 25;
                        // the update runs on whichever thread reads the body.
                        int progress = (int) ((float) bytesRead / responseBody.contentLength() * progressBar.getMax());
                        progressBar.setProgress(progress);
                    }
                    return readCount;
                }
            };
        }
    }

    /**
     * Only url, localPath and tempPath have setters; progressBar, listener and callback are public
     * fields.
     */
    public static class Builder {
        public String url;
        public String localPath;
        public String tempPath;
        public ProgressBar progressBar;
        public DownloadListener2 listener;
        public DownloadCallback callback;

        /**
         * These static accessors are how the FileDownloadTask2 constructor reads each field.
         */
        public static String getUrl(Builder builder) {
            return builder.url;
        }

        public static String getLocalPath(Builder builder) {
            return builder.localPath;
        }

        public static String getTempPath(Builder builder) {
            return builder.tempPath;
        }

        public static ProgressBar getProgressBar(Builder builder) {
            return builder.progressBar;
        }

        public static DownloadListener2 getListener(Builder builder) {
            return builder.listener;
        }

        public static DownloadCallback getCallback(Builder builder) {
            return builder.callback;
        }

        public Builder setLocalPath(String localPath) {
            this.localPath = localPath;
            return this;
        }

        public Builder setUrl(String url) {
            this.url = url;
            return this;
        }

        public Builder setTempPath(String tempPath) {
            this.tempPath = tempPath;
            return this;
        }

        /**
         * Only url and localPath are required; a null or empty one throws ArgumentEmptyException
         * before any task is made.
         */
        public FileDownloadTask2 build3() {
            if (TextUtils.isEmpty(url)) {
                throw new ArgumentEmptyException("下载地址为空");
            }
            if (TextUtils.isEmpty(localPath)) {
                throw new ArgumentEmptyException("本地保存地址为空");
            }
            return new FileDownloadTask2(this);
        }
    }

    /**
     * Receives results on the main thread through DownloadHandler.
     */
    public interface DownloadListener2 {
        void success();

        void onFailure3();

        void cancel();
    }

    /**
     * Receives results directly on the thread that finished the download, before the listener's
     * message is sent.
     */
    public interface DownloadCallback {
        void success();

        void onFailure2();
    }
}
