/*
 * Finds the visible item under the horizontal middle of a RecyclerView by comparing the on-screen
 * x positions of its children.
 */
package unnamed;

import android.support.v7.widget.RecyclerView;
import android.view.View;

public class RecyclerViewCenterHelper {
    // Adapter position of the first child spanning the horizontal center, or the child count if none does.
    public static int findCenteredPosition(RecyclerView recyclerView) {
        int childCount = recyclerView.getChildCount();
        if (childCount > 0) {
            for (int i = 0; i < childCount; i++) {
                View childAt = recyclerView.getChildAt(i);
                if (isViewCentered(recyclerView, childAt)) {
                    // Can return RecyclerView.NO_POSITION when the child has no adapter position.
                    return recyclerView.getChildAdapterPosition(childAt);
                }
            }
        }
        return childCount;
    }

    public static boolean isViewCentered(RecyclerView recyclerView, View view) {
        int childCount = recyclerView.getChildCount();
        int[] iArr = new int[2];
        recyclerView.getLocationOnScreen(iArr);
        int width = recyclerView.getWidth() / 2;
        // The center is in screen coordinates; e.g. left 0 and width 1080 give 540. A child at 400
        // with width 200 spans 400 to 600 and counts, because both ends are inclusive.
        int i = iArr[0] + width;
        boolean z = false;
        if (childCount > 0) {
            int[] iArr2 = new int[2];
            view.getLocationOnScreen(iArr2);
            if (iArr2[0] <= i && iArr2[0] + view.getWidth() >= i) {
                z = true;
            }
        }
        return z;
    }
}
