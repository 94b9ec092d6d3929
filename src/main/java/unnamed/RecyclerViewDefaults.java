/*
 * Supplies default RecyclerView parts for a list: a divider decoration, a linear layout manager
 * that recycles its children on detach, and an item animator with change animations turned off.
 */
package unnamed;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SimpleItemAnimator;

import com.oppo.news.R;
import com.wellatro.news.ui.newslist.newstructure.common.list.CrashCatcherLinearLayoutManager;

public abstract class RecyclerViewDefaults {
    @Nullable
    public static RecyclerView.ItemDecoration createItemDecoration(Context context) {
        // All four drawables come from the same colour resource, and each call loads new drawable
        // instances.
        return new ThemedDividerDecoration(loadDrawable(context, R.color.black), loadDrawable(context, R.color.black), loadDrawable(context, R.color.black), loadDrawable(context, R.color.black));
}

    public static RecyclerView.LayoutManager createLayoutManager(Context context) {
        LinearLayoutManager linearLayoutManager = new CrashCatcherLinearLayoutManager(context);
        // When the RecyclerView is detached from its window, its child views go back to the
        // recycled pool instead of staying attached.
        linearLayoutManager.setRecycleChildrenOnDetach(true);
        return linearLayoutManager;
    }

    public static Drawable loadDrawable(Context context, int drawableResId) {
        return context.getResources().getDrawable(drawableResId);
    }

    @Nullable
    public static RecyclerView.ItemAnimator createItemAnimator() {
        SimpleItemAnimator itemAnimatorCompat = new FadeItemAnimator();
        // With change animations off, notifyItemChanged rebinds the item in place instead of
        // cross-fading between an old and a new view.
        itemAnimatorCompat.setSupportsChangeAnimations(false);
        return itemAnimatorCompat;
    }
}
