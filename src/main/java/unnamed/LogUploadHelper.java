/*
 * Thin wrapper around an Uploader. setLogUploader has to be called before uploadLog or
 * isUploaderReady, which otherwise throw a RuntimeException, while uploadBytes does nothing when
 * there is no uploader or no data.
 */
package unnamed;

public class LogUploadHelper {

    public Uploader logUploader;
    public Uploader.UploadCallback uploadCallback;
    public String uploaderName;
    public boolean enabled = true;

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public String getUploaderName() {
        return uploaderName;
    }

    public boolean isEnabled() {
        return enabled;
    }

    /**
     * Also records the uploader's token as uploaderName; a null uploader throws here.
     */
    public void setLogUploader(Uploader logUploader) {
        this.logUploader = logUploader;
        uploaderName = logUploader.getToken();
    }

    /**
     * The callback is read at each uploadLog call, so it may be set before or after the uploader.
     */
    public void setUploadCallback(Uploader.UploadCallback uploadCallback) {
        this.uploadCallback = uploadCallback;
    }

    public void uploadLog(String zipFilePath) {
        if (logUploader == null) {
            throw new RuntimeException("Make sure set Log Uploader first");
        }

        logUploader.uploadFile(zipFilePath, uploadCallback);
    }

    public boolean isUploaderReady() {
        if (logUploader == null) {
            throw new RuntimeException("Make sure set Log Uploader first");
        }
        return logUploader.isReady();
    }

    public void uploadBytes(byte[] bytes) {
        if (bytes != null && logUploader != null) {
            logUploader.uploadBytes(bytes);
        }
    }

}
