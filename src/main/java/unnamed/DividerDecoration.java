/*
 * Draws a 4 dp divider band below each RecyclerView row, in a day or night colour, plus a
 * one-pixel line above section-header rows. getItemOffsets reserves the space and onDrawOver
 * paints into it. Both apply the same exclusions: the last item, profile header and default
 * holders, and rows of view type 6. Both callbacks store the RecyclerView in a field the helper
 * methods read, so the helpers work only after one of them has run. Night-mode changes arrive
 * through the listener registered in the constructor.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.oppo.news.R;
import com.wellatro.news.util.nightmodereceiver.NightModeObservable;

public class DividerDecoration extends RecyclerView.ItemDecoration implements NightModeListener2 {

	public final Drawable dividerDay;
	public final Drawable dividerNight;
	/**
	 * Set from the parent in each callback, and null until the first layout or draw pass.
	 */
	public RecyclerView recyclerView;

	public DividerDecoration() {
		dividerDay = ResourceUtil.getDrawable(R.color.divider_wide_bg);
		dividerNight = ResourceUtil.getDrawable(R.color.divider_wide_bg_nt);
		NightModeObservable.getInstance().addListener(this);
	}

	/**
	 * Section headers get one extra pixel above them, reserved in getItemOffsets and painted in
	 * onDrawOver.
	 */
	public final boolean isSectionHeader(View child) {
		RecyclerView.ViewHolder holder = recyclerView.getChildViewHolder(child);
		return holder instanceof ChuileiHistoryViewHolder2;
	}

	public final boolean isLastOrExcluded(View child) {
		RecyclerView.ViewHolder holder = recyclerView.getChildViewHolder(child);
		int position = recyclerView.getChildAdapterPosition(child);

		return position == recyclerView.getAdapter().getItemCount() - 1
				|| holder instanceof ProfileHeaderViewHolder
				|| holder instanceof DefaultHolder
				|| isDividerType(position);
	}

	@Override
	public void getItemOffsets(Rect outRect,
							   View view,
							   RecyclerView parent,
							   RecyclerView.State state) {
		recyclerView = parent;
		RecyclerView.ViewHolder holder = recyclerView.getChildViewHolder(view);
		int position = recyclerView.getChildAdapterPosition(view);

		// Excluded rows reserve no space, so no gap appears under them.
		if (view.getVisibility() != View.VISIBLE
				|| position == parent.getAdapter().getItemCount() - 1
				|| holder instanceof ProfileHeaderViewHolder
				|| holder instanceof DefaultHolder
				|| isDividerType(position)) {

			outRect.set(0, 0, 0, 0);
		} else {
			if (holder instanceof ChuileiHistoryViewHolder2) {
				// The 1 px top offset leaves room for the line drawn above the header; the bottom
				// offset is the same 4 dp as for other rows.
				outRect.set(0, 1, 0, ScreenUtil.dpToPx(4.0F));
			} else {
				outRect.set(0, 0, 0, ScreenUtil.dpToPx(4.0F));
			}
		}

	}

	@Override
	public void onDrawOver(Canvas c,
						   RecyclerView parent,
						   RecyclerView.State state) {
		recyclerView = parent;
		// Nothing is drawn while items animate, because their positions are still moving; the next
		// pass draws again.
		if (parent.getItemAnimator() != null
			&& parent.getItemAnimator().isRunning()) {
			return;
		}

		c.save();
		int left = parent.getPaddingLeft();
		int right = parent.getWidth() - parent.getPaddingRight();
		int childCount = parent.getChildCount();

		for (int i = 0; i < childCount; i++) {
			View child = parent.getChildAt(i);
			if (isLastOrExcluded(child) || child.getVisibility() != View.VISIBLE) {
				continue;
			}

			RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
			// The band starts at the child's bottom edge minus its bottom margin and extends 4 dp
			// down, filling the area getItemOffsets reserved.
			int divideBottom = child.getBottom() - params.bottomMargin;
			int divideTop = divideBottom + ScreenUtil.dpToPx(4.0F);
			// Read for each child from NightModePrefs, so the colour follows the current setting
			// without rebuilding the decoration.
			boolean isNightMode = NightModePrefs.getInstance().isNightMode();

			if (isNightMode) {
				dividerNight.setBounds(left, divideBottom, right, divideTop);
				dividerNight.draw(c);
			} else {
				dividerDay.setBounds(left, divideBottom, right, divideTop);
				dividerDay.draw(c);
			}


			//make the card header shared one pixel with the divider shadow
			if(isSectionHeader(child)){
				// This line spans from one pixel above the header's top down to its top.
				divideBottom = child.getTop();
				divideTop = divideBottom - 1;

				if(isNightMode){
					dividerNight.setBounds(left, divideTop, right, divideBottom);
					dividerNight.draw(c);
				}else{
					dividerDay.setBounds(left, divideTop, right, divideBottom);
					dividerDay.draw(c);
				}

			}

		}
	}

	@Override
	public void onNightModeChange(boolean isNightMode) {
		// recyclerView is null until a RecyclerView has used the decoration, so a change before
		// then is ignored.
		if (recyclerView != null) {
			recyclerView.invalidateItemDecorations();
		}
	}

	public final boolean isDividerType(int position) {
		// The range check keeps out NO_POSITION (-1) for views being removed, and any position
		// past the end, before the adapter is asked for the type.
		return position >= 0
				&& position <= recyclerView.getAdapter().getItemCount() - 1
				&& recyclerView.getAdapter().getItemViewType(position) == 6;
	}

}
