package unnamed;

import com.ksyun.ks3.exception.Ks3Error;
import com.wellatro.ugc.upload.UgcVideoUploader;

import cz.msebera.android.httpclient.Header;

/**
 * Events of a single-part upload through UgcVideoUploader: start, progress in percent, then
 * success (with the object URL), failure or cancel, and always finish.
 */
public interface UploadListener {
    void onStart(UgcVideoUploader.UploadFile uploadFile);

    void onProgress(UgcVideoUploader.UploadFile uploadFile, double percent);

    void onSuccess(UgcVideoUploader.UploadFile uploadFile, int statusCode, String url, Header[] headers);

    void onFailure(UgcVideoUploader.UploadFile uploadFile, int statusCode, Ks3Error error, Header[] headers,
            String response, Throwable cause);

    void onCancel(UgcVideoUploader.UploadFile uploadFile);

    void onFinish(UgcVideoUploader.UploadFile uploadFile);
}
