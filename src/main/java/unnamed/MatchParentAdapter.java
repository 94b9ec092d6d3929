/*
 * Makes every bound RecyclerView item view fill its parent in both width and height. A subclass
 * that overrides onBindViewHolder must call super to keep this.
 */
package unnamed;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

public abstract class MatchParentAdapter<VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {
    @Override
    public void onBindViewHolder(VH holder, int position) {
        View itemView = holder.itemView;
        ViewGroup.LayoutParams lp;
        // A view with no layout params gets new ones. Existing params are edited in place, which
        // keeps their subclass fields, and are then set again so the change applies.
        if (itemView.getLayoutParams() == null) {
            lp = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        } else {
            lp = itemView.getLayoutParams();
            lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
            lp.height = ViewGroup.LayoutParams.MATCH_PARENT;
        }
        itemView.setLayoutParams(lp);
    }
}
