package unnamed;

import android.content.res.Resources;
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

    /** The view with the given id in this holder's row. */
    @SuppressWarnings("unchecked")
    public <T extends View> T findView(int id) {
        return (T) rootView.findViewById(id);
    }

    /** The same lookup under the name most holders call. */
    @SuppressWarnings("unchecked")
    public <T extends View> T findViewById(int id) {
        return (T) rootView.findViewById(id);
    }

    /** The resources of the row's context (colours and drawables of the holders' states). */
    public Resources getResources() {
        return rootView.getResources();
    }
}
