/*
 * Runnable that IdeaUploader posts to its main-thread Handler to call onSuccess on the listener;
 * postSuccess never builds one with a null listener.
 */
package com.torbedor.iReader.idea;

public class UploadSuccessTask implements Runnable {

    public final IdeaUploader uploader;

    public final IdeaUploader.UploadListener listener;

    public UploadSuccessTask(IdeaUploader uploader, IdeaUploader.UploadListener listener) {
        this.uploader = uploader;
        this.listener = listener;
    }

    @Override
    public void run() {
        listener.onSuccess();
    }
}
