/*
 * Reacts to fragment state flags. Flag 0 does nothing, and 1 hides the progress dialog and posts
 * an adapter refresh. Flag 2 hides the dialog, shows the added-to-shelf toast and posts a reset of
 * the edit adapter; any other value is ignored.
 */
package com.torbedor.iReader.cloud3.ui;

import com.chaozh.iReaderFree.R;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.app.IreaderApplication;

public class CloudStateListener implements CloudFragment.FragmentEvent {
    public final CloudFragment fragment;

    public CloudStateListener(CloudFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onStateChanged(int flag) {
        switch (flag) {
            case 0:
                break;

            case 1:
                APP.hideProgressDialog();
                IreaderApplication.getInstance().getHandler().post(new NotifyAdapterRunnable(this));
                break;

            case 2:
                APP.hideProgressDialog();
                APP.showToast(R.string.cloud_add_bookshelf_success);
                IreaderApplication.getInstance().getHandler().post(new RefreshTitleRunnable(this));
                break;
        }
    }
}
