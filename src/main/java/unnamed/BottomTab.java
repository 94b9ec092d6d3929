/*
 * Contract for a bottom navigation tab: its config, selection, enabled and visible state, and
 * refresh.
 */
package unnamed;

public interface BottomTab {
    BottomTabConfig getBottomTabData();
    void setTabSelected(boolean selected, boolean showTip);
    boolean isTabEnabled();
    boolean isTabVisible();
    void refresh();
}
