/*
 * Starts the upload-icon capture intent from the web fragment; the result returns to that fragment
 * under request code 186.
 */
package com.torbedor.iReader.ui.fragment;

import com.torbedor.iReader.uploadicon.UploadIconUtils;

public class WebFragmentUploadIconTask implements Runnable {

    public final WebFragment fragment;

    public WebFragmentUploadIconTask(WebFragment webFragment) {
        this.fragment = webFragment;
    }

    @Override
    public void run() {
        fragment.startActivityForResult(UploadIconUtils.createCaptureIntent(), 186);
    }

}
