/*
 * Exposes the StatisticsListener from StatisticsListenerFactory.get() through a static getter.
 */
package unnamed;

public class ProviderHolder {

    public static StatisticsListener getProvider() {
        return StatisticsListenerFactory.get();
    }
}
