/*
 * Runnable that IdeaUploader posts to its main-thread Handler to call onFailure on the listener;
 * postFailure never builds one with a null listener.
 */
package com.torbedor.iReader.idea;

public class UploadFailureTask implements Runnable {

    public final IdeaUploader uploader;

    public final IdeaUploader.UploadListener listener;

    public UploadFailureTask(IdeaUploader uploader, IdeaUploader.UploadListener listener) {
        this.uploader = uploader;
        this.listener = listener;
    }

    @Override
    public void run() {
        listener.onFailure();
    }
}
