package unnamed;

import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Base of the simple RecyclerView holders (theme, album and template cards): keeps the row view
 * as rootView for the subclasses' view lookups and click listeners.
 */
public class BaseViewHolder3 extends RecyclerView.ViewHolder {
    public final View rootView;

    public BaseViewHolder3(View itemView) {
        super(itemView);
        this.rootView = itemView;
    }
}
