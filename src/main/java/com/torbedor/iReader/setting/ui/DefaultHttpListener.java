/*
 * Hands HTTP events for the default settings fragment over to the UI thread. Action 0 schedules a
 * DefaultReloadRunnable, action 5 schedules a RecommendStatusRunnable carrying the response, and
 * every other action is dropped.
 */
package com.torbedor.iReader.setting.ui;

import com.torbedor.iReader.app.IreaderApplication;
import com.torbedor.net.HttpEventListener;
import com.torbedor.net.HttpRequest;

public class DefaultHttpListener implements HttpEventListener {
    public final FragmentSettingDefault fragment;

    public DefaultHttpListener(FragmentSettingDefault fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onHttpEvent(HttpRequest request, int action, Object response) {

        // Events that arrive after the fragment has lost its activity or been detached are
        // ignored, because both runnables work on the fragment.
        if (fragment.getActivity() == null || fragment.isDetached()) {
            return;
        }
        switch (action) {
            case 0:
                IreaderApplication.getInstance().runOnUiThread(new DefaultReloadRunnable(this));
                break;
            case 5:
                IreaderApplication.getInstance().runOnUiThread(new RecommendStatusRunnable(this, response));
                break;
        }
    }
}
