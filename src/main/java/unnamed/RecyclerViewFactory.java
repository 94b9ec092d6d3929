/*
 * Static helpers that build the parts of a list RecyclerView: a ThemedDividerDecoration made from
 * four color-resource drawables, a SafeLinearLayoutManager that recycles its children on detach,
 * and a FadeItemAnimator. Each call returns a new instance.
 */
package unnamed;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SafeLinearLayoutManager;

import com.oppo.news.R;

public abstract class RecyclerViewFactory {

    @Nullable
    public static RecyclerView.ItemDecoration createDividerDecoration(Context context) {
        return new ThemedDividerDecoration(
                getDrawableById(context, R.color.divider_dark_bg),
                getDrawableById(context, R.color.divider_wide_bg),
                getDrawableById(context, R.color.divider_dark_bg_nt),
                getDrawableById(context, R.color.divider_wide_bg_nt));
    }

    public static Drawable getDrawableById(Context context, int id) {
        // The color resource ids resolve to drawables through Resources.getDrawable, without a
        // theme.
        return context.getResources().getDrawable(id);
    }

    public static RecyclerView.LayoutManager createLayoutManager(Context context) {
        LinearLayoutManager llm = new SafeLinearLayoutManager(context);
        // When the RecyclerView detaches from its window, its child views are returned to the
        // recycled-view pool.
        llm.setRecycleChildrenOnDetach(true);
        return llm;
    }

    @Nullable
    public static RecyclerView.ItemAnimator createItemAnimator() {
        return new FadeItemAnimator();
    }
}
