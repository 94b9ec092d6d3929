/*
 * Adds a fixed top gap above every RecyclerView item except the first.
 */
package unnamed;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

public class TopOffsetDecoration extends RecyclerView.ItemDecoration {
    public int offset;

    public TopOffsetDecoration(int top) {
        offset = top;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int adapterPosition = parent.getChildAdapterPosition(view);
        // Position 0 gets no gap. NO_POSITION (-1) also fails the test and gets none.
        outRect.set(0, adapterPosition > 0 ? offset : 0, 0, 0);
    }
}
