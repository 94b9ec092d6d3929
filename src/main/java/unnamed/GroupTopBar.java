/*
 * Contract for a group page top bar: it takes a group and an info-bar style, toggles header
 * visibility, resets, and reports background changes to a listener.
 */
package unnamed;

import com.wellatro.news.data.Group;
import com.wellatro.news.ui.navibar.infobar.TopInfoBar;

public interface GroupTopBar {
    void setInfoBarCallback(TopInfoBar.InfoBarStyle topInfoBarCallback);
    void setGroup(Group group);
    void setHeaderVisible(boolean visible);
    void reset();
    void setGroupTopbarBgChangeListener(TopbarBackgroundListener topbarBackgroundListener);
}
