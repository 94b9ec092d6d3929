/*
 * Holds one selected bottom tab in a static field that starts at NONE. The getter and setter on
 * INSTANCE read and write that same shared value.
 */
package unnamed;

import com.wellatro.news.ui.navibar.homebottom.BottomTabType;

public final class BottomTabHolder {

    public static final BottomTabHolder INSTANCE
        = new BottomTabHolder();

    public static BottomTabType currentTab = BottomTabType.NONE;

    final public BottomTabType getCurrentTab() {
        return currentTab;
    }

    final public void setCurrentTab(BottomTabType tabType) {
        currentTab = tabType;
    }

}
