/*
 * Supplies the layout pieces for a three-column staggered grid: the layout manager, a spacing
 * decoration sized from a dimension resource, and no item animator.
 */
package unnamed;

import android.content.Context;
import android.content.res.Resources;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;

import com.oppo.news.R;

public abstract class RecyclerViewConfigs {
    public static RecyclerView.LayoutManager createLayoutManager(Context context) {
        // Three spans; orientation 1 is vertical.
        return new StaggeredGridLayoutManager(3, 1);
    }

    @Nullable
    public static RecyclerView.ItemDecoration createItemDecoration(Context context) {
        Resources r = context.getResources();
        int space = (int) r.getDimension(R.dimen.kuaishou_squre_space);
        return new StaggeredSpacingDecoration(space);
    }

    @Nullable
    public static RecyclerView.ItemAnimator createItemAnimator() {
        // Setting a null animator on a RecyclerView turns item animations off.
        return null;
    }
}
