/*
 * Draws 1-pixel dividers between city rows in a RecyclerView and reserves space below rows, using
 * a day or night colour. Both passes act only when the adapter is a CityController. getItemOffsets
 * gives non-tag rows a 1dp bottom gap. onDrawOver paints a divider under a row when that row and
 * the one after it are both non-tags. The decoration registers for night mode changes and
 * remembers the last drawn RecyclerView, so that a change can force its decorations to redraw.
 */
package unnamed;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.oppo.news.R;
import com.wellatro.news.data.City;
import com.wellatro.news.util.nightmodereceiver.NightModeObservable;

public class NewsListDividerDecoration extends RecyclerView.ItemDecoration implements NightModeListener2 {

    public RecyclerView recyclerView;

    /**
     * The int is a colour resource id, so getDrawable returns a drawable filled with that colour.
     */
    public final Drawable loadDrawable(Context context, int color) {
        Resources resources = context.getResources();
        return resources.getDrawable(color);
    }

    public Drawable nightDivider;

    public Drawable dayDivider;

    public NewsListDividerDecoration() {
        nightDivider = loadDrawable(ContextHolder4.getCurrentContext(), R.color.divider_dark_bg_nt);
        dayDivider = loadDrawable(ContextHolder4.getCurrentContext(), R.color.divider_dark_bg);
        // Both colours come from the context current at construction, and each instance registers
        // itself once.
        NightModeObservable.getInstance().addListener(this);
    }


    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        City city = null;
        City nextCity = null;
        RecyclerView.Adapter adapter = parent.getAdapter();
        // With any other adapter, city stays null and no offset is added.
        if (adapter instanceof CityController) {
            int position = parent.getChildAdapterPosition(view);
            CityController MCityController = (CityController) adapter;
            if (position < 0 || position >= MCityController.getItemCount()) {
                return;
            }
            city = MCityController.getItem(position);
            // Example: with 5 items, positions 0 to 3 get a next item, but the last row at
            // position 4 does not.
            if (position <= MCityController.getItemCount() - 2) {
                nextCity = MCityController.getItem(position + 1);
            }
        }
        // Both branches set the same 1dp bottom offset, so in effect any non-tag row gets it,
        // including the last one.
        if (nextCity != null && !nextCity.isTag() && !city.isTag()) {
            outRect.set(0, 0, 0, ScreenUtil.dpToPx(1));
        } else if (city != null && !city.isTag()) {
            outRect.set(0, 0, 0, ScreenUtil.dpToPx(1));
        }
    }

    @Override
    public void onDrawOver(Canvas canvas, RecyclerView parent, RecyclerView.State state) {
        // Stored so that onNightModeChange has a view to invalidate. Before the first draw, a mode
        // change does nothing.
        recyclerView = parent;
        // While item animations run, this pass draws nothing.
        if (parent.getItemAnimator() != null && parent.getItemAnimator().isRunning()) {
            return;
        }
        canvas.save();
        // The mode is read from NightModePrefs on every pass, not taken from the listener
        // callback.
        boolean isNight = NightModePrefs.getInstance().isNightMode();
        int dividerLeft = 0;
        int dividerRight = 0;

        final int childCount = parent.getChildCount();
        // Dividers are inset 15dp from both the left and the right edges of the list.
        dividerLeft = ScreenUtil.dpToPx(15);
        dividerRight = parent.getWidth() - ScreenUtil.dpToPx(15);
        City city = null;
        City nextCity = null;
        for (int i = 0; i < childCount; i++) {
            final View child = parent.getChildAt(i);
            RecyclerView.Adapter adapter = parent.getAdapter();
            if (adapter instanceof CityController) {
                int position = parent.getChildAdapterPosition(child);
                CityController MCityController = (CityController) adapter;
                if (position < 0 || position >= MCityController.getItemCount()) {
                    return;
                }
                city = MCityController.getItem(position);
                if (position <= MCityController.getItemCount() - 2) {
                    nextCity = MCityController.getItem(position + 1);
                }
            }
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            if (nextCity != null && !nextCity.isTag() && !city.isTag()) {

                // dividerTop is the strip's lower bound: the child's bottom plus its bottom margin
                // plus its rounded translation, so the strip moves with translated rows.
                // dividerBottom sits one pixel above it.
                final int dividerTop = child.getBottom() + params.bottomMargin + Math.round(child.getTranslationY());
                final int dividerBottom = dividerTop - 1;
                if (isNight) {
                    nightDivider.setBounds(dividerLeft, dividerBottom, dividerRight, dividerTop);
                    nightDivider.draw(canvas);
                } else {
                    dayDivider.setBounds(dividerLeft, dividerBottom, dividerRight, dividerTop);
                    dayDivider.draw(canvas);

                }

            }

        }
        canvas.restore();

    }

    @Override
    public void onNightModeChange(boolean isNight) {
        if (recyclerView != null) {
            recyclerView.invalidateItemDecorations();
        }
    }

}
