package unnamed;

import com.ksyun.ks3.exception.Ks3Error;
import com.ksyun.ks3.model.PartETag;
import com.ksyun.ks3.model.result.CompleteMultipartUploadResult;
import com.ksyun.ks3.model.result.InitiateMultipartUploadResult;
import com.ksyun.ks3.model.result.ListPartsResult;
import com.wellatro.ugc.upload.UgcVideoUploader;

import cz.msebera.android.httpclient.Header;

/**
 * Steps of a multipart upload to KS3 (UgcVideoUploader): initiate, each part (with progress),
 * listing the uploaded parts, and completion, each with success and failure. The uploader calls
 * the short names (onInitSuccess, onPartProgress, ...); the listeners were written against the
 * SDK's longer names (onInitiateSuccess, onUploadPartSuccess, onProgress, ...), so each short
 * name hands on to the long one. Steps a listener does not care about default to nothing.
 */
public interface MultipartListener {

    void onInitiateSuccess(UgcVideoUploader.UploadFile uploadFile, int statusCode, Header[] headers,
                           InitiateMultipartUploadResult result);

    void onInitiateFailure(UgcVideoUploader.UploadFile uploadFile, int statusCode, Ks3Error error, Header[] headers,
                           String content, Throwable cause);

    void onListPartsSuccess(UgcVideoUploader.UploadFile uploadFile, int statusCode, Header[] headers,
                            ListPartsResult result);

    void onCompleteSuccess(UgcVideoUploader.UploadFile uploadFile, int statusCode, String objectUri, Header[] headers,
                           CompleteMultipartUploadResult result);

    void onCompleteFailure(UgcVideoUploader.UploadFile uploadFile, int statusCode, Ks3Error error, Header[] headers,
                           String content, Throwable cause);

    default void onUploadPartSuccess(UgcVideoUploader.UploadFile uploadFile, int statusCode, Header[] headers,
                                     PartETag tag) {
    }

    default void onUploadPartFailure(UgcVideoUploader.UploadFile uploadFile, int statusCode, Ks3Error error,
                                     Header[] headers, String content, Throwable cause) {
    }

    default void onListPartsFailure(UgcVideoUploader.UploadFile uploadFile, int statusCode, Ks3Error error,
                                    Header[] headers, String content, Throwable cause) {
    }

    /** Upload progress in percent of the whole file (-1 when the file length is unknown). */
    default void onProgress(UgcVideoUploader.UploadFile uploadFile, double percent) {
    }

    /** Same as onProgress, for listeners written against this name. */
    default void onMultipartProgress(UgcVideoUploader.UploadFile uploadFile, double percent) {
    }

    /** The upload was aborted and the abort failed. */
    default void onAbortFailure(UgcVideoUploader.UploadFile uploadFile, int statusCode, Ks3Error error,
                                Header[] headers, String content, Throwable cause) {
    }

    default void onInitSuccess(UgcVideoUploader.UploadFile uploadFile, int statusCode, Header[] headers,
                               InitiateMultipartUploadResult result) {
        onInitiateSuccess(uploadFile, statusCode, headers, result);
    }

    default void onInitFailure(UgcVideoUploader.UploadFile uploadFile, int statusCode, Ks3Error error,
                               Header[] headers, String content, Throwable cause) {
        onInitiateFailure(uploadFile, statusCode, error, headers, content, cause);
    }

    default void onPartSuccess(UgcVideoUploader.UploadFile uploadFile, int statusCode, Header[] headers,
                               PartETag tag) {
        onUploadPartSuccess(uploadFile, statusCode, headers, tag);
    }

    default void onPartFailure(UgcVideoUploader.UploadFile uploadFile, int statusCode, Ks3Error error,
                               Header[] headers, String content, Throwable cause) {
        onUploadPartFailure(uploadFile, statusCode, error, headers, content, cause);
    }

    default void onPartProgress(UgcVideoUploader.UploadFile uploadFile, double percent) {
        onProgress(uploadFile, percent);
        onMultipartProgress(uploadFile, percent);
    }

    default void onListSuccess(UgcVideoUploader.UploadFile uploadFile, int statusCode, Header[] headers,
                               ListPartsResult result) {
        onListPartsSuccess(uploadFile, statusCode, headers, result);
    }

    default void onListFailure(UgcVideoUploader.UploadFile uploadFile, int statusCode, Ks3Error error,
                               Header[] headers, String content, Throwable cause) {
        onListPartsFailure(uploadFile, statusCode, error, headers, content, cause);
    }
}
