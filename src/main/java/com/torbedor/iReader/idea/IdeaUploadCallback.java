/*
 * Routes the network events of an idea upload or delete to IdeaUploader. State 0 triggers the
 * failure callback, state 6 the success callback, and any other state is ignored.
 */
package com.torbedor.iReader.idea;

import com.torbedor.net.HttpEventListener;
import com.torbedor.net.HttpRequest;

public class IdeaUploadCallback implements HttpEventListener {
    public final IdeaUploader uploader;

    public final IdeaUploader.UploadListener listener;

    public IdeaUploadCallback(IdeaUploader uploader, IdeaUploader.UploadListener listener) {
        this.uploader = uploader;
        this.listener = listener;
    }

    @Override
    public void onHttpEvent(HttpRequest request, int state, Object object) {
        switch (state) {
            case 0:
                IdeaUploader.callPostFailure(uploader, listener);
                break;

            case 6:
                IdeaUploader.callPostSuccess(uploader, listener);
                break;
        }
    }

}
