/*
 * Static factories for setting up a card RecyclerView: a DailyCardDecoration built from two color
 * resources, a CrashCatcherLinearLayoutManager that recycles children on detach, and a
 * FadeItemAnimator with change animations off.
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

public abstract class RecyclerViewUtils {
    @Nullable
    public static RecyclerView.ItemDecoration createItemDecoration(Context context) {
        return new DailyCardDecoration(
                resolveDrawable(context, R.color.white_f7f7f7),
                resolveDrawable(context, R.color.black_222222));
    }

    public static RecyclerView.LayoutManager createLayoutManager(Context context) {
        LinearLayoutManager layoutManager = new CrashCatcherLinearLayoutManager(context);
        // Children are recycled into the shared view pool when the RecyclerView detaches from its
        // window, so their views can be reused.
        layoutManager.setRecycleChildrenOnDetach(true);
        return layoutManager;
    }

    public static Drawable resolveDrawable(Context context, int color) {
        // Resources.getDrawable with a color resource id yields a ColorDrawable of that color.
        return context.getResources().getDrawable(color);
    }

    @Nullable
    public static RecyclerView.ItemAnimator createItemAnimator() {
        SimpleItemAnimator itemAnimator = new FadeItemAnimator();
        // With change animations off, notifyItemChanged rebinds the row in place instead of
        // cross-fading an old and a new view holder.
        itemAnimator.setSupportsChangeAnimations(false);
        return itemAnimator;
    }
}
