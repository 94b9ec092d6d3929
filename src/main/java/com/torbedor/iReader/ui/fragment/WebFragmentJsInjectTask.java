/*
 * Either runs the pending upload-icon JavaScript callback in the web fragment, or reloads the
 * fragment's own URL when no callback is set.
 */
package com.torbedor.iReader.ui.fragment;

import android.text.TextUtils;

import com.torbedor.iReader.uploadicon.UploadIconUtils;

public class WebFragmentJsInjectTask implements Runnable {

    public final WebFragment fragment;

    public WebFragmentJsInjectTask(WebFragment webFragment) {
        this.fragment = webFragment;
    }

    @Override
    public void run() {
        if (!TextUtils.isEmpty(UploadIconUtils.uploadCallback)) {
            // The callback name and pending path are joined with nothing between them, so the
            // stored strings must form the full call.
            WebFragment.loadUrl(fragment, "javascript:" + UploadIconUtils.uploadCallback
                    + UploadIconUtils.pendingPath);
        } else {
            WebFragment.loadUrl(fragment, fragment.url);
        }
    }

}
