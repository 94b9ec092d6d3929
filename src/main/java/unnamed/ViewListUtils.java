/*
 * Static helpers for moving a list item and halving a view's laid-out size.
 */
package unnamed;

import android.view.View;

import java.util.List;

public class ViewListUtils {
    public static void moveItem(List list, int from, int to) {
        final Object item = list.remove(from);
        list.add(to, item);
    }

    public static float getHalfHeight(View view) {
        // Integer division runs first, so a height of 5 gives 2.0.
        return Math.abs((view.getBottom() - view.getTop()) / 2);
    }

    public static float getHalfWidth(View view) {
        return Math.abs((view.getRight() - view.getLeft()) / 2);
    }

}
