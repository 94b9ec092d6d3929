/*
 * Uploads a video file as a background task that reports progress. performWork starts a dedicated
 * HandlerThread on first use and posts uploadVideo to it, so the upload is set up on that thread.
 * uploadVideo builds the uploader from the current context, the task input and the upload key,
 * then maps the uploader's callbacks onto the task. Percentages become setProgress, simple and
 * multipart completion store the result string and signal success, and each failure callback calls
 * fail, which also shows an upload error. The thread is quit on success and on cancellation.
 */
package unnamed;

import cz.msebera.android.httpclient.Header;
import android.os.Handler;
import android.os.HandlerThread;

import com.ksyun.ks3.exception.Ks3Error;
import com.ksyun.ks3.model.PartETag;
import com.ksyun.ks3.model.result.CompleteMultipartUploadResult;
import com.ksyun.ks3.model.result.InitiateMultipartUploadResult;
import com.ksyun.ks3.model.result.ListPartsResult;
import com.wellatro.news.paikeupload.data.PaikeErrorCode;
import com.wellatro.ugc.upload.UgcVideoUploader;

public class VideoUploadTask extends ProgressiveTask<String, String> {

    /**
     * Thread.start may be called only once per thread object, which is why performWork checks
     * isAlive before starting it.
     */
    public final HandlerThread uploadThread = new HandlerThread("UploadVideoHandlerThread");
    public final String filePath;
    public final String uploadKey;

    public VideoUploadTask(String filePath, String uploadKey) {
        super();
        this.filePath = filePath;
        this.uploadKey = uploadKey;
    }

    @Override
    public String getName() {
        return "UploadVideoTask";
    }

    @Override
    public int getPriority() {
        return 77;
    }

    /**
     * After the base cancellation, listeners are dropped and the looper is quit. Quit discards
     * messages not yet handled, so a posted upload that has not begun never runs, while one
     * already running is not stopped by this.
     */
    @Override
    public void onCancelled() {
        super.onCancelled();
        clearListeners();
        uploadThread.quit();
    }

    @Override
    public void performWork() {
        // Start the upload thread if it is not running yet.
        if (!uploadThread.isAlive()) {
            uploadThread.start();
        }

        // Create a handler bound to the upload thread.
        Handler handler = new Handler(uploadThread.getLooper());

        // Run the upload on that thread.
        handler.post(new Runnable() {
            @Override
            public void run() {
                startUpload(VideoUploadTask.this);
            }
        });
    }

    public static void startUpload(VideoUploadTask videoUploadTask) {
        videoUploadTask.uploadVideo();
    }

    public static HandlerThread getHandlerThread(VideoUploadTask videoUploadTask) {
        return videoUploadTask.uploadThread;
    }

    public final void uploadVideo() {
        UgcVideoUploader videoUploader = new UgcVideoUploader();
        // The Context is fetched from ContextHolder4 when the upload begins, on the upload thread.
        videoUploader.initClient(ContextHolder4.getCurrentContext(), getInput(), uploadKey);
        // This path passes null to fail, so no exception is attached.
        UploadErrorListener uploadErrorListener = new UploadErrorListener() {
            @Override
            public void onError(UgcVideoUploader.UploadFile uploadFile) {
                fail(null);
            }
        };
        videoUploader.upload(filePath, new UploadListener() {
                    @Override
                    public void onSuccess(UgcVideoUploader.UploadFile uploadFile, int statusCode, String strResult, Header[] headers) {
                        // The result string is stored before success is signalled, and the thread
                        // is quit only after that.
                        setResult(strResult);
                        notifySucceeded();
                        getHandlerThread(VideoUploadTask.this).quit();
                    }

                    @Override
                    public void onFailure(UgcVideoUploader.UploadFile uploadFile, int statusCode, Ks3Error e, Header[] headers, String strResult, Throwable cause) {
                        // Only the cause is wrapped; statusCode, the Ks3Error and the response
                        // text are not passed on.
                        Exception exception = new Exception(cause);
                        fail(exception);
                    }

                    @Override
                    public void onStart(UgcVideoUploader.UploadFile uploadFile) {

                    }

                    @Override
                    public void onProgress(UgcVideoUploader.UploadFile uploadFile, double percent) {
                        // Percent is truncated toward zero; e.g. 42.9 becomes 42.
                        final int percentInt = (int) percent;
                        setProgress(percentInt);
                    }

                    @Override
                    public void onCancel(UgcVideoUploader.UploadFile uploadFile) {
                        // A cancel from the uploader is reported as a failure with the message
                        // "Cancelled.", not through onCancelled.
                        Exception exception = new Exception("Cancelled.");
                        fail(exception);
                    }

                    @Override
                    public void onFinish(UgcVideoUploader.UploadFile uploadFile) {

                    }
                }, new MultipartListener() {
                    @Override
                    public void onInitiateSuccess(UgcVideoUploader.UploadFile uploadFile, int statusCode, Header[] headers, InitiateMultipartUploadResult result) {

                    }

                    @Override
                    public void onInitiateFailure(UgcVideoUploader.UploadFile uploadFile, int statusCode, Ks3Error e, Header[] headers, String strResult, Throwable cause) {
                        Exception exception = new Exception(cause);
                        fail(exception);
                        // After fail runs, the stored joke publish token preference is also reset
                        // to an empty string.
                        UserPreferences.getInstance().setJokePublishToken("");
                    }

                    @Override
                    public void onUploadPartFailure(UgcVideoUploader.UploadFile uploadFile, int statusCode, Ks3Error e, Header[] headers, String strResult, Throwable cause) {
                        Exception exception = new Exception(cause);
                        fail(exception);
                    }

                    @Override
                    public void onListPartsFailure(UgcVideoUploader.UploadFile uploadFile, int statusCode, Ks3Error e, Header[] headers, String strResult, Throwable cause) {
                        Exception exception = new Exception(cause);
                        fail(exception);
                    }

                    @Override
                    public void onCompleteFailure(UgcVideoUploader.UploadFile uploadFile, int statusCode, Ks3Error e, Header[] headers, String strResult, Throwable cause) {
                        Exception exception = new Exception(cause);
                        fail(exception);
                    }

                    @Override
                    public void onUploadPartSuccess(UgcVideoUploader.UploadFile uploadFile, int statusCode, Header[] headers, PartETag tag) {

                    }

                    @Override
                    public void onProgress(UgcVideoUploader.UploadFile uploadFile, double percent) {
                        final int percentInt = (int) percent;
                        setProgress(percentInt);
                    }

                    @Override
                    public void onListPartsSuccess(UgcVideoUploader.UploadFile uploadFile, int statusCode, Header[] headers, ListPartsResult result) {

                    }

                    @Override
                    public void onCompleteSuccess(UgcVideoUploader.UploadFile uploadFile, int statusCode, String strResult, Header[] headers, CompleteMultipartUploadResult result) {
                        // Multipart completion is handled exactly like a simple upload's
                        // onSuccess.
                        setResult(strResult);
                        notifySucceeded();
                        getHandlerThread(VideoUploadTask.this).quit();
                    }
                }
                , uploadErrorListener);

    }

    @Override
    public void fail(Exception e) {
        super.fail(e);
        PaikeUploadUtil.showUploadError(PaikeErrorCode.UPLOAD_VIDEO_ERROR);
    }
}
