/*
 * Splits the given spacing between the columns of a staggered grid. The item in span 0 gets half
 * on its right and items in any other span get half on their left, so two columns sit a full
 * spacing apart.
 */
package unnamed;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.View;

public class StaggeredGridSpacingDecoration extends RecyclerView.ItemDecoration {
	public final int spacing;

	public StaggeredGridSpacingDecoration(int spacing) {
		this.spacing = spacing;
	}

	@Override
	public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
		// Views without staggered layout params get no offsets.
		if (view.getLayoutParams() instanceof StaggeredGridLayoutManager.LayoutParams) {

			StaggeredGridLayoutManager.LayoutParams layoutParams = (StaggeredGridLayoutManager.LayoutParams) view.getLayoutParams();
			int lane = layoutParams.getSpanIndex();  //Item所在的行Lane
			if (lane == 0) {
				outRect.left = 0;
				outRect.right = spacing / 2;
			} else {
				// Example: spacing 10 gives 5 on each side; spacing 9 gives 4 each, because of
				// integer division.
				outRect.left = spacing / 2;
				outRect.right = 0;
			}

		}
	}

}
