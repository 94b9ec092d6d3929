/*
 * Contract for a pull-to-refresh header attached to a RefreshLayout. It builds its own view,
 * reports the positions and durations the layout works with, and receives pulling, releasing,
 * refreshing and finishing calls.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;

import com.wellatro.refreshlayout.HeaderType;
import com.wellatro.refreshlayout.RefreshLayout;

public interface RefreshHeader2 extends ViewSupplier {
    HeaderType getHeaderType();

    View createHeaderView(ViewGroup container);

    int getExposeHeight();

    int getRefreshTriggerPosition();

    int getRefreshCompletePosition();

    int getRefreshingPosition();

    /**
     * Each phase callback gets the current header height and the maximum drag height.
     */
    void onRefreshing(int headerHeight, int maxDragHeight);

    void onPulling(int headerHeight, int maxDragHeight);

    void onReleasing(int headerHeight, int maxDragHeight);

    void onFinishing(int headerHeight, int maxDragHeight);

    int getStayDurationAfterRefreshComplete();

    int getTwoLevelTriggerPosition();

    void attachTo(RefreshLayout refreshLayout);
}
