package unnamed;

import com.torbedor.iReader.plugin.PluginRely;
import com.torbedor.iReader.tools.LOG;

/**
 * Answer of the "stop update notices for these deleted books" request that BookShelfCleanThread
 * sends (URL_CHANGE_UPDATE_NOTIFY). Nothing waits for it, so the outcome is only logged.
 */
public class UpdateNotifyCallback implements PluginRely.IPluginHttpListener {
    public final BookShelfCleanThread owner;

    public UpdateNotifyCallback(BookShelfCleanThread owner) {
        this.owner = owner;
    }

    @Override
    public <T> void onHttpEvent(int event, Object data, Object... extra) {
        if (event == 0) {
            LOG.E("BookShelfClean", "update notify failed: " + data);
        } else if (event == 5) {
            LOG.I("BookShelfClean", "update notify sent: " + data);
        }
    }
}
