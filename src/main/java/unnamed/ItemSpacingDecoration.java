/*
 * RecyclerView decoration that puts spacing pixels to the left of every item except the first, so
 * gaps fall only between neighbours.
 */
package unnamed;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

public class ItemSpacingDecoration extends RecyclerView.ItemDecoration {
  public int spacing;

  public ItemSpacingDecoration(int spacing) {
    this.spacing = spacing;
  }

  @Override
  public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
    // Position 0 gets no gap, and so does NO_POSITION (-1).
    int left = parent.getChildAdapterPosition(view) > 0 ? spacing : 0;
    outRect.set(left, 0, 0, 0);
  }
}
