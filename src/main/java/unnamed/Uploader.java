/*
 * Upload contract in which a file upload reports the resulting image URL or an error message
 * through UploadCallback.
 */
package unnamed;

public interface Uploader {
    boolean isReady();

    String getToken();

    void uploadFile(String fileName, UploadCallback callback);

    void uploadBytes(byte[] bytes);

    interface UploadCallback {
        void onSuccess(String imgUrl);

        void onFailure(String errMsg);
    }
}
