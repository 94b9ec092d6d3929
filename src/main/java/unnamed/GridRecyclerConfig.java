/*
 * Static factories for a staggered vertical grid of three columns: item spacing read from a
 * dimension resource and wrapped in StaggeredSpacingDecoration, a layout manager, and no item
 * animator.
 */
package unnamed;

import android.content.Context;
import android.content.res.Resources;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;

import com.oppo.news.R;

public abstract class GridRecyclerConfig {
    public static RecyclerView.ItemDecoration createSpacingDecoration(Context context) {
        Resources resources = context.getResources();
        // getDimension returns pixels as a float; the cast drops any fraction.
        int spacing = (int) resources.getDimension(R.dimen.kuaishou_squre_space);
        return new StaggeredSpacingDecoration(spacing);
    }

    public static RecyclerView.LayoutManager createGridLayoutManager() {
        // Three spans, and 1 is StaggeredGridLayoutManager.VERTICAL.
        return new StaggeredGridLayoutManager(3, 1);
    }

    @Nullable
    public static RecyclerView.ItemAnimator createItemAnimator() {
        // When this null is passed to RecyclerView.setItemAnimator, item animations are turned
        // off.
        return null;
    }
}
