package unnamed;

import android.net.NetworkInfo;

/**
 * One network connectivity snapshot that the network monitor emits: whether the network is
 * connected (its state) and which kind it is ("wifi", "mobile", ...).
 */
public class DataResult {

    private final NetworkInfo.State state;
    private final String typeName;

    public DataResult(NetworkInfo.State state, String typeName) {
        this.state = state;
        this.typeName = typeName;
    }

    public NetworkInfo.State getState() {
        return state;
    }

    public String getTypeName() {
        return typeName;
    }
}
