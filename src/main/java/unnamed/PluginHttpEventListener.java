/*
 * Routes plugin HTTP events to the privacy presenter. Event 0 posts a notify task; event 5 parses
 * the set-privacy response and posts its result. Both tasks run on the UI thread, and other event
 * codes are ignored.
 */
package unnamed;

import com.torbedor.iReader.plugin.PluginRely;

public class PluginHttpEventListener implements PluginRely.IPluginHttpListener {
    public final PrivacyPresenter owner;

    public PluginHttpEventListener(PrivacyPresenter owner) {
        this.owner = owner;
    }

    @Override
    public <T> void onHttpEvent(int requestConfig, Object returnObj, Object... params) {
        switch (requestConfig) {
            case 0:
                if (PrivacyPresenter.checkViewAttached(owner))
                    PluginRely.runOnUiThread(new PrivacyNotifyTask(this));
                break;
            case 5:
                // The response is parsed even when the view is detached; only the UI update is
                // skipped.
                final boolean success = PrivacyPresenter.parseSetPrivacyResponse(owner, returnObj);
                if (PrivacyPresenter.checkViewAttached(owner))
                    PluginRely.runOnUiThread(new PrivacyResultTask(this, success));
                break;

        }
    }
}
