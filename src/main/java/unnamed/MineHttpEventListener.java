/*
 * Routes HTTP events from a plugin request to MineDataLoader. Message 5 carries the response,
 * which is turned into a string and parsed for the owner with the stored cache policy. Message 0
 * is a failure, reported to the owner's callback as a NetworkErrorException when that callback is
 * set. Both first clear the static requesting flag; any other message code is ignored.
 */
package unnamed;

import android.accounts.NetworkErrorException;

import com.torbedor.iReader.plugin.PluginRely;
import com.torbedor.iReader.tools.LOG;
import com.torbedor.net.NetRequest.CachePolicy;

public class MineHttpEventListener implements PluginRely.IPluginHttpListener {
    public final CachePolicy callback;
    public final MineDataLoader owner;

    public MineHttpEventListener(MineDataLoader owner, CachePolicy callback) {
        this.owner = owner;
        this.callback = callback;
    }

    @Override
    public <T> void onHttpEvent(int msg, Object obj, Object... extra) {

        switch (msg) {
            // response data received
            case 5:
                MineDataLoader.setRequesting(false);
                // A null response becomes the string "null" here instead of failing.
                String str = String.valueOf(obj);
                MineDataLoader.parseMineResponseOf(owner, str, callback);
                LOG.I("mine", str);
                break;

            // request failed
            case 0:
                MineDataLoader.setRequesting(false);
                if (MineDataLoader.getCallback(owner) != null) {
                    MineDataLoader.getCallback(owner).onError(callback, new NetworkErrorException());
                }
                break;
        }
    }
}
