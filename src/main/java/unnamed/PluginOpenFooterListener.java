/*
 * Launches the plugin whose id it was built with when the footer reports event code 11 and an
 * activity is current. Any other code does nothing.
 */
package unnamed;

import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.plugin.dync.PluginLauncher;
import com.torbedor.iReader.ui.view.widget.dialog.IDefaultFooterListener;

public final class PluginOpenFooterListener implements IDefaultFooterListener {

    public final String pluginId;

    public PluginOpenFooterListener(String pluginId) {
        this.pluginId = pluginId;
    }

    @Override
    public void onEvent(int i, Object o) {
        if (i == 11) {
            if (APP.getCurrActivity() == null) {
                return;
            }
            PluginLauncher.launch(APP.getCurrActivity(), pluginId, null);
        }
    }
}
