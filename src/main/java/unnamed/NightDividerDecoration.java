/*
 * Item decoration that reserves a 6dp gap under each ComicAlbumInfoViewHolder row and paints it
 * with a day or night drawable chosen at draw time. It registers itself with the night-mode
 * observable on construction. It also keeps the last RecyclerView seen in its callbacks, so a mode
 * change can make the decorations redraw.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.wellatro.news.util.nightmodereceiver.NightModeObservable;

public class NightDividerDecoration extends RecyclerView.ItemDecoration implements NightModeListener2 {

    public final Drawable divider;
    public final Drawable nightDivider;
    public RecyclerView recyclerView;

    public NightDividerDecoration(Drawable divider, Drawable nightDivider) {
        this.divider = divider;
        this.nightDivider = nightDivider;
        NightModeObservable.getInstance().addListener(this);
    }

    /**
     * 区分是否需要绘制分割线，即验证
     *
     * @param view 项目视图
     * @return 是否绘制分割线
     */
    public final boolean shouldDrawDivider(View view) {
        boolean valid = false;
        // recyclerView is set only by getItemOffsets and onDrawOver, so this must run after one of
        // them; both set it before calling here.
        RecyclerView.ViewHolder viewHolder = recyclerView.getChildViewHolder(view);
        if (viewHolder instanceof ComicAlbumInfoViewHolder) {
            valid = true;
        }
        return valid;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        recyclerView = parent;
        if (shouldDrawDivider(view)) {
            // Only the bottom is offset, and these 6dp match the height of the band drawn in
            // onDrawOver.
            outRect.set(0, 0, 0, ScreenUtil.dip2px(6.0f));
        }
    }

    @Override
    public void onDrawOver(Canvas canvas, RecyclerView parent, RecyclerView.State state) {
        recyclerView = parent;
        // No band is drawn at all while the item animator is running.
        if (parent.getItemAnimator() != null
                && parent.getItemAnimator().isRunning()) {
            return;
        }

        canvas.save();
        final int left = parent.getPaddingLeft();
        final int right = parent.getWidth() - parent.getPaddingRight();

        final int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; i++) {
            final View child = parent.getChildAt(i);
            if (shouldDrawDivider(child)) {
                final RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
                // The band covers the reserved 6dp gap below the child's bottom margin. It spans
                // the list width minus padding.
                final int top = child.getBottom() + params.bottomMargin;
                final int bottom = top + ScreenUtil.dip2px(6.0f);
                // The mode is read on every draw, so the drawable follows the current preference
                // even without a change callback.
                if (NightModePrefs.getInstance().isNightMode()) {
                    nightDivider.setBounds(left, top, right, bottom);
                    nightDivider.draw(canvas);
                } else {
                    divider.setBounds(left, top, right, bottom);
                    divider.draw(canvas);
                }
            }
        }
    }

    @Override
    public void onNightModeChange(boolean isNightMode) {
        // There is nothing to invalidate until the decoration has been called at least once.
        if (recyclerView != null) {
            recyclerView.invalidateItemDecorations();
        }
    }
}
