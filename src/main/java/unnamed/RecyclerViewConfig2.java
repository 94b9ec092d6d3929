/*
 * Supplies RecyclerView setup: a vertical LinearLayoutManager that recycles its children on
 * detach, and null for both the item decoration and the item animator.
 */
package unnamed;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

public class RecyclerViewConfig2 {

    public RecyclerView.LayoutManager createLayoutManager(Context context) {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
        // Children go back to the shared recycled view pool when the RecyclerView is detached from
        // its window.
        linearLayoutManager.setRecycleChildrenOnDetach(true);
        return linearLayoutManager;
    }

    @Nullable
    public static RecyclerView.ItemDecoration createItemDecoration(Context context){
        return null;
    }

    @Nullable
    public RecyclerView.ItemAnimator createItemAnimator() {
        return null;
    }

}
