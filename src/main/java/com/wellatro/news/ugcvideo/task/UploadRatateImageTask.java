/*
 * Uploads one local image through TuWenImageUpload. The work is run on a background job started
 * with ThreadUtil.runAsync, so performWork returns before the bounds check, compression and upload
 * take place. The image is compressed when it exceeds 600×1080 pixels or 819200 bytes. The upload
 * listener feeds progress, the result pair and failures back into this task. The result pairs the
 * task's input string with the content of the first publish-data item returned by the upload.
 */
package com.wellatro.news.ugcvideo.task;

import android.graphics.BitmapFactory;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Pair;

import com.oppo.news.R;
import com.wellatro.news.HipuApplication;
import com.wellatro.news.common.exception.DebugException;
import com.wellatro.news.ui.publishjoke.TuWenPublishData;

import java.io.File;
import java.util.List;

import unnamed.FileUploadTask;
import unnamed.ProgressiveTask;
import unnamed.TuWenImageUpload;
import unnamed.UserPreferences;
import unnamed.BitmapProcessor;
import unnamed.ContextHolder4;
import unnamed.ToastUtil2;
import unnamed.ResourceUtil;
import unnamed.ThreadUtil;
import unnamed.UrlValidator;

public class UploadRatateImageTask extends ProgressiveTask<String, Pair<String,String>> {

    public String type;

    public final String imagePath;

    @Override
    public boolean handleException(Exception exception) {
        if (exception instanceof UgcUploadTooManyException) {
            ToastUtil2.showToast(ContextHolder4.getContext(),
                    ResourceUtil.getString(R.string.upload_too_many));
            return true;
        }
        return false;
    }

    /**
     * Passed to fail when the upload reports error code 605, so that handleException shows the
     * too-many toast.
     */
    public static class UgcUploadTooManyException extends Exception {
        public static final long serialVersionUID = 5731430856079600640L;
    }

    public UploadRatateImageTask(String imagePath) {
        this.imagePath = imagePath;
    }

    /**
     * Must be set before the background job builds the upload, because the field is read inside
     * the runnable at that point.
     */
    public void setType(String type) {
        this.type = type;
    }

    @Override
    public void performWork() {
        // Everything below runs later on the job handed to ThreadUtil, so performWork returns at
        // once and outcomes reach this task only through the listener calls or fail.
        ThreadUtil.runAsync(new Runnable() {
            @Override
            public void run() {

                if (UrlValidator.isValid(imagePath)) {
                    BitmapFactory.Options options = new BitmapFactory.Options();
                    // Decoding only the bounds avoids loading pixels; when the file cannot be
                    // decoded the sizes are -1 and only the byte length can trigger compression.
                    options.inJustDecodeBounds = true;
                    BitmapFactory.decodeFile(imagePath, options);
                    File tmpFile = new File(imagePath);
                    String tmpFilePathAfterCompress;
                    // Example: a 400×1500 image of 200 KB exceeds the 1080 height and is
                    // compressed; a 600×1080 image of exactly 819200 bytes sits on every limit
                    // without passing it and is uploaded as is.
                    if (options.outWidth > 600 || options.outHeight > 1080 ||
                            tmpFile.length() > 819200L) {
                        tmpFilePathAfterCompress = BitmapProcessor.compress(HipuApplication.getInstance().
                                getApplication(), Uri.fromFile(new File(imagePath)),
                                600, 1080, 819200L);
                    } else {
                        tmpFilePathAfterCompress = imagePath;
                    }
                    File file = new File(tmpFilePathAfterCompress);

                    if (!TextUtils.isEmpty(tmpFilePathAfterCompress)) {
                        TuWenImageUpload imageUpload = new TuWenImageUpload(Uri.fromFile(file),
                                file.getName(),
                                file.length(),
                                getInput(), new FileUploadTask.UploadListener() {
                            @Override
                            public String createUploadId(FileUploadTask task, Uri uri) {
                                // The current time in milliseconds serves as the id, so uploads
                                // created in the same millisecond share one.
                                return String.valueOf(System.currentTimeMillis());
                            }

                            @Override
                            public void onProgress(String uploadId, int progress) {
                                setProgress(progress);
                            }

                            @Override
                            public void onSuccess(FileUploadTask task, String uploadId, String serverResponse) {
                                TuWenImageUpload imageUpload = (TuWenImageUpload) task;
                                // A cancelled upload is treated as a failure even after a
                                // successful server call.
                                if (!imageUpload.isCancelled()) {
                                    List<TuWenPublishData> publishDatas = imageUpload.getPublishDataList();
                                    if (publishDatas != null && !publishDatas.isEmpty()) {
                                        TuWenPublishData data = publishDatas.get(0);
                                        setResult(new Pair(getInput(), data.content));
                                        notifySucceeded();
                                    } else {
                                        fail(null);
                                    }
                                } else {
                                    fail(null);
                                }
                            }

                            @Override
                            public void onError(FileUploadTask task, String uploadId, int errorCode, String errorMsg) {
                                // Error 38 also clears the stored joke publish token; 605 fails
                                // with the too-many exception for the toast; other codes fail with
                                // no exception.
                                if (38 == errorCode) {
                                    UserPreferences.getInstance().setJokePublishToken("");
                                    fail(null);
                                } else if (605 == errorCode) {
                                    fail(new UgcUploadTooManyException());
                                } else {
                                    fail(null);
                                }
                            }
                        });
                        // The type parameter is attached only when setType supplied a non-empty
                        // value.
                        if (!TextUtils.isEmpty(type)) {
                            imageUpload.putParam("type", type);
                        }
                        imageUpload.execute();
                    } else {
                        fail(null);
                        DebugException.throwIt("pic file path is empty after compress!");
                    }
                } else {
                    fail(null);
                }
            }
        });
    }

    @Override
    public int getPriority() {
        return 15;
    }

    @Override
    public String getName() {
        return "UploadCoverImageTask";
    }
}
