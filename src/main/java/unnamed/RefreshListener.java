/*
 * Two callbacks for refresh events: a manual refresh and an ordinary refresh.
 */
package unnamed;

public interface RefreshListener {
    void onManualRefresh();

    void onRefresh();
}
