/*
 * Factory methods for list setup: a themed divider decoration built from four colour resources, a
 * crash-catching linear layout manager and a fade item animator.
 */
package unnamed;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;

import com.oppo.news.R;
import com.wellatro.news.ui.newslist.newstructure.common.list.CrashCatcherLinearLayoutManager;

public abstract class RecyclerViewHelper {

    @Nullable
    public static RecyclerView.ItemDecoration createDivider(Context context) {
        // Argument order is normal divider, wide divider, then their night variants.
        ThemedDividerDecoration divider = new ThemedDividerDecoration(loadDrawable(context, R.color.divider_bg), loadDrawable(context, R.color.divider_wide_bg), loadDrawable(context, R.color.divider_bg_nt), loadDrawable(context, R.color.divider_wide_bg_nt));
        return divider;
    }

    public static RecyclerView.LayoutManager createLayoutManager(Context context) {
        CrashCatcherLinearLayoutManager crashCatcherLinearLayoutManager = new CrashCatcherLinearLayoutManager(context);
        // Children are recycled when the RecyclerView is detached from its window, so their views
        // go back to the pool.
        crashCatcherLinearLayoutManager.setRecycleChildrenOnDetach(true);
        return crashCatcherLinearLayoutManager;
    }

    public static Drawable loadDrawable(Context context, int resId) {
        // Colour resource ids resolve to drawables here, as createDivider needs.
        return context.getResources().getDrawable(resId);
    }

    @Nullable
    public static RecyclerView.ItemAnimator createItemAnimator() {
        FadeItemAnimator fadeItemAnimator = new FadeItemAnimator();
        // Change animations are off, so updated items rebind in place without a fade between old
        // and new views.
        fadeItemAnimator.setSupportsChangeAnimations(false);
        return fadeItemAnimator;
    }
}
