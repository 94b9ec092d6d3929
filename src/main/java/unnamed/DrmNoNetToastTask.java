/*
 * Runnable that shows the DRM no-network toast, reading its text through the resources of the
 * listener's presenter view, and does nothing when that presenter has no attached view.
 */
package unnamed;

import com.chaozh.iReaderFree.R;
import com.torbedor.iReader.plugin.PluginRely;

public class DrmNoNetToastTask implements Runnable {
    public final PluginHttpEventListener listener;

    public DrmNoNetToastTask(PluginHttpEventListener pluginHttpEventListener) {
        listener = pluginHttpEventListener;
    }

    @Override
    public void run() {
        if (DrmPresenter.checkViewAttached(listener.presenter)) {
            PluginRely.showToast(DrmPresenter.getView(listener.presenter).getView().getResources().getString(R.string.open_book_drm_no_net));
        }
    }
}
