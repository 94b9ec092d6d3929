package unnamed;

import com.torbedor.iReader.plugin.PluginRely;
import com.torbedor.iReader.tools.LOG;

/**
 * Told when the "mine" page's operation-entry request fails (event 0): the page keeps the entries
 * it shows; the failure is logged.
 */
public class ActMenuErrorListener implements PluginRely.IPluginHttpListener {
    public final MineDataLoader owner;

    public ActMenuErrorListener(MineDataLoader owner) {
        this.owner = owner;
    }

    @Override
    public <T> void onHttpEvent(int event, Object data, Object... extra) {
        if (event == 0) {
            LOG.E("mine", "act menu request failed: " + data);
        }
    }
}
