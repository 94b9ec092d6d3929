/*
 * Process-wide registry that forwards Wi-Fi on and off changes to registered listeners in the
 * order they were added.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

public class WifiChangeNotifier {

    /**
     * Initial capacity is 2; null and duplicate listeners are never stored.
     */
    public final List<WifiChangeListener> listeners = new ArrayList<>(2);

    public static WifiChangeNotifier instance;

    public interface WifiChangeListener {
        void onWifiChange(boolean on);
    }

    public static WifiChangeNotifier getInstance() {
        if (instance == null) {
            synchronized (WifiChangeNotifier.class) {
                if (instance == null) {
                    instance = new WifiChangeNotifier();
                }
            }
        }
        return instance;
    }

    public void removeListener(WifiChangeListener listener) {
        if (listener != null) {
            listeners.remove(listener);
        }
    }


    public void notifyWifiChange(boolean on) {
        // Iterates the live list, so a listener that adds or removes listeners during its callback
        // makes the iterator throw ConcurrentModificationException.
        for (WifiChangeListener listener : listeners) {
            if (listener != null) {
                listener.onWifiChange(on);
            }
        }
    }

    public void addListener(WifiChangeListener listener) {
        // contains compares with equals, so a listener equal to one already registered is ignored.
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }
}
