package unnamed;

import com.wellatro.ugc.upload.UgcVideoUploader;

/**
 * Told by UgcVideoUploader when an upload cannot even start (the file could not be prepared);
 * failures of a started upload arrive through UploadListener instead.
 */
public interface UploadErrorListener {
    void onError(UgcVideoUploader.UploadFile uploadFile);
}
