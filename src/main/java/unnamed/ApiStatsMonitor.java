package unnamed;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Registry of the listeners that turn finished api calls into network statistics
 * (NetworkStatsReporter registers itself in init()). A listener is held once, however often it
 * registers.
 */
public class ApiStatsMonitor {

    private static final ApiStatsMonitor INSTANCE = new ApiStatsMonitor();

    public final List<Listener> listeners = new CopyOnWriteArrayList<>();

    public static ApiStatsMonitor getInstance() {
        return INSTANCE;
    }

    public void register(Listener listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    /** Hands one successful api call's outcome to every registered listener. */
    public void reportSuccess(String apiUrl, String host, String apiTaskName, String params, int bizCode,
                              long dataSize, long latency, int tryRound) {
        for (Listener listener : listeners) {
            listener.reportSuccess(apiUrl, host, apiTaskName, params, bizCode, dataSize, latency, tryRound);
        }
    }

    /**
     * Receives one api call's outcome: its url, host, task name, parameters, the business or
     * error code, the response size, the latency in ms and which try it was.
     */
    public interface Listener {
        void reportSuccess(String apiUrl, String host, String apiTaskName, String params, int bizCode,
                           long dataSize, long latency, int tryRound);

        void reportError(Throwable throwable, String apiUrl, String apiAlias, String host, String apiTaskName,
                         String params, int errorCode, long dataSize, long latency, int tryRound);
    }
}
