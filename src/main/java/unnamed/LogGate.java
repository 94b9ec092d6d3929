package unnamed;

import com.wellatro.news.report.protoc.ActionMethod;

import java.util.ArrayList;
import java.util.List;

/**
 * Gate for the channel view log (A_NaviChannelFragment): channels shown before the app-open
 * report went out (AppLifecycleReporter) are held back and sent right after it, in order, so the
 * statistics always see "app opened" first; later views are sent at once.
 */
public final class LogGate {

    /** At most this many views are held back before the gate opens; older ones are dropped. */
    public static final int MAX_PENDING = 50;

    private static boolean enabled;
    private static final List<Object[]> pending = new ArrayList<>();

    private LogGate() {
    }

    /** Logs that a channel was shown; typeId is the kind of channel page (BaseChannelPresenter). */
    public static void logEvent(String channelId, String fromId, int typeId) {
        synchronized (pending) {
            if (!enabled) {
                if (pending.size() >= MAX_PENDING) {
                    pending.remove(0);
                }
                pending.add(new Object[] {channelId, fromId, typeId});
                return;
            }
        }
        send(channelId, fromId, typeId);
    }

    /** Opens the gate and sends the views held back so far. */
    public static void enableLogging() {
        List<Object[]> held;
        synchronized (pending) {
            if (enabled) {
                return;
            }
            enabled = true;
            held = new ArrayList<>(pending);
            pending.clear();
        }
        for (Object[] event : held) {
            send((String) event[0], (String) event[1], (Integer) event[2]);
        }
    }

    private static void send(String channelId, String fromId, int typeId) {
        new StatisticsEvent.EventBuilder(ActionMethod.A_NaviChannelFragment)
                .channelId(channelId)
                .fromId(fromId)
                .setCardType(typeId)
                .send();
    }
}
