/*
 * Callback told the new page index when the current page changes.
 */
package unnamed;

public interface IndexChangeListener {
    void onIndexChanged(int pageIndex);
}
