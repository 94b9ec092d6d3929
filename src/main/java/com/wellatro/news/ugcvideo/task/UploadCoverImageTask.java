/*
 * Uploads one local image as a cover. It reads the image's bounds and compresses the image when it
 * exceeds 600×1080 pixels or 819200 bytes. It then hands the file to a TuWenImageUpload whose
 * listener drives this task's progress, result and failure. The task's input string is sent with
 * the upload and comes back as the first half of the result pair; the second half is the content
 * of the first publish-data item the upload returns. Each failure path in this file goes through
 * the overridden fail, so each also shows the image-upload error.
 */
package com.wellatro.news.ugcvideo.task;

import android.graphics.BitmapFactory;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Pair;

import com.oppo.news.R;
import com.wellatro.news.HipuApplication;
import com.wellatro.news.common.exception.DebugException;
import com.wellatro.news.paikeupload.data.PaikeErrorCode;
import com.wellatro.news.ui.publishjoke.TuWenPublishData;

import java.io.File;
import java.util.List;

import unnamed.FileUploadTask;
import unnamed.ProgressiveTask;
import unnamed.TuWenImageUpload;
import unnamed.UserPreferences;
import unnamed.ContextHolder4;
import unnamed.ToastUtil2;
import unnamed.ResourceUtil;
import unnamed.PaikeUploadUtil;
import unnamed.UrlValidator;
import unnamed.BitmapProcessor;

public class UploadCoverImageTask extends ProgressiveTask<String, Pair<String,String>> {
    public final String imagePath;

    public String type;

    /**
     * Returns true only for the too-many-uploads exception, after showing the upload_too_many
     * toast; any other exception is reported as unhandled by returning false.
     */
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
     * Marker exception passed to fail when the upload reports error code 605, so that
     * handleException can recognise it and show the toast.
     */
    public static class UgcUploadTooManyException extends Exception {
        public static final long serialVersionUID = 5731430856079600640L;
    }

    public UploadCoverImageTask(String imagePath) {
        this.imagePath = imagePath;
    }

    public void setType(String type) {
        this.type = type;
    }

    @Override
    public void cancel() {
        super.cancel();
        notifyCanceled();
    }

    @Override
    public void performWork() {

        if (UrlValidator.isValid(imagePath)) {
            BitmapFactory.Options options = new BitmapFactory.Options();
            // Only the bounds are decoded, so no pixel memory is allocated; if the file cannot be
            // decoded the out sizes stay at -1 and only the file length can trigger compression.
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(imagePath, options);
            File tmpFile = new File(imagePath);
            String tmpFilePathAfterCompress;
            // Example: a 1200×900 image of 300 KB exceeds the 600 width and is compressed; a
            // 500×1000 image of 500 KB passes all three checks and is uploaded unchanged. 819200
            // bytes is 800 KiB.
            if (options.outWidth > 600 || options.outHeight > 1080 || tmpFile.length() > 819200L) {
                tmpFilePathAfterCompress = BitmapProcessor.compress(HipuApplication.getInstance().getApplication(),
                        Uri.fromFile(new File(imagePath)), 600, 1080, 819200L);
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
                        // The id is the current time in milliseconds, so two uploads created in
                        // the same millisecond get the same id.
                        return String.valueOf(System.currentTimeMillis());
                    }

                    @Override
                    public void onProgress(String uploadId, int progress) {
                        setProgress(progress);
                    }

                    @Override
                    public void onSuccess(FileUploadTask task, String uploadId, String serverResponse) {
                        TuWenImageUpload imageUpload = (TuWenImageUpload) task;
                        // A cancelled upload counts as a failure even though the server call
                        // succeeded.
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
                        // Error 38 also clears the stored joke publish token before failing; 605
                        // fails with the too-many exception so handleException shows its toast;
                        // every other code fails with no exception.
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
                // The type parameter is sent only when setType was given a non-empty value before
                // performWork ran.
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

    @Override
    public void fail(Exception reason) {
        super.fail(reason);
        PaikeUploadUtil.showUploadError(PaikeErrorCode.UPLOAD_IMAGE_ERROR);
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
