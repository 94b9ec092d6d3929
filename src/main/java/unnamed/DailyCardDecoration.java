/*
 * Adds a 20dp gap below every daily card in a RecyclerView and paints a day or night divider
 * drawable into that gap. The decoration registers itself for night-mode changes when it is built.
 * It remembers the RecyclerView from its layout and draw callbacks, so a mode change can
 * invalidate the decorations and repaint them with the other drawable.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.wellatro.news.ui.newslist.cardWidgets.daily.DailyCardViewHolder;
import com.wellatro.news.util.nightmodereceiver.NightModeObservable;

public class DailyCardDecoration extends RecyclerView.ItemDecoration implements NightModeListener2 {

	public final Drawable dayDivider;
	public final Drawable nightDivider;
	public RecyclerView recyclerView;

	public DailyCardDecoration(Drawable dayDivider, Drawable nightDivider) {
		this.dayDivider = dayDivider;
		this.nightDivider = nightDivider;
		NightModeObservable.getInstance().addListener(this);
	}

	/**
	 * Uses the remembered recyclerView, so it only works after getItemOffsets or onDrawOver has
	 * stored it; both set the field before calling here.
	 */
	public final boolean isDailyCardView(View v) {
		if (recyclerView.getChildViewHolder(v) instanceof DailyCardViewHolder) {
			return true;
		}
		return false;
	}

	@Override
	public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
		recyclerView = parent;
		if (isDailyCardView(view)) {
			outRect.set(0, 0, 0, ScreenUtil.dpToPx(20.0F));
		}
	}

	@Override
	public void onDrawOver(Canvas c, RecyclerView parent, RecyclerView.State state) {
		recyclerView = parent;
		if (parent.getItemAnimator() != null && parent.getItemAnimator().isRunning()) {
			return;
		}
		c.save();
		int left = parent.getPaddingLeft();
		int right = parent.getWidth() - parent.getPaddingRight();
		int childCount = parent.getChildCount();
		for (int i = 0; i < childCount; i++) {
			View child = parent.getChildAt(i);
			if (isDailyCardView(child)) {
				// The divider spans the padded width from the child's bottom, so it fills exactly
				// the 20dp offset set in getItemOffsets; the drawable is chosen from the current
				// night-mode preference on every draw.
				int top = child.getBottom();
				int bottom = top + ScreenUtil.dpToPx(20.0F);
				if (NightModePrefs.getInstance().isNightMode()) {
					nightDivider.setBounds(left, top, right, bottom);
					nightDivider.draw(c);
				} else {
					dayDivider.setBounds(left, top, right, bottom);
					dayDivider.draw(c);
				}
			}
		}
	}

	@Override
	public void onNightModeChange(boolean isNight) {
		if (recyclerView != null) {
			recyclerView.invalidateItemDecorations();
		}
	}
}
