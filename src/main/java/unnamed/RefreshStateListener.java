/*
 * Callback for a RefreshLayout's state change, given the layout and its previous and new
 * RefreshState.
 */
package unnamed;

import com.wellatro.refreshlayout.RefreshLayout;
import com.wellatro.refreshlayout.RefreshState;

public interface RefreshStateListener {
    void onRefreshStateChanged(RefreshLayout refreshLayout, RefreshState oldState, RefreshState newState);
}
