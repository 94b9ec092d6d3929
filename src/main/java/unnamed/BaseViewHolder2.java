/*
 * Gives RecyclerView.ViewHolder three ways to get its itemView: a hidden placeholder, a view
 * passed in, or a layout inflated against a parent. View lookup, resources and context are all
 * read from that itemView.
 */
package unnamed;

import android.content.Context;
import android.content.res.Resources;
import android.support.annotation.IdRes;
import android.support.annotation.LayoutRes;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public class BaseViewHolder2 extends RecyclerView.ViewHolder {
    /**
     * Used when a row should take no space, since the placeholder from createHiddenView is GONE.
     */
    public BaseViewHolder2(Context context) {
        super(createHiddenView(context));
    }

    public static View createHiddenView(Context context) {
        View view = new View(context);
        view.setVisibility(View.GONE);

        return view;
    }

    /**
     * T is picked by the caller and not checked here, so asking for the wrong view type fails at
     * the call site with a ClassCastException.
     */
    public <T extends View> T findViewById2(@IdRes int id) {
        return itemView.findViewById(id);
    }

    public Resources getResources2() {
        return itemView.getResources();
    }

    /** The lookups under the names most holders call. */
    public <T extends View> T findViewById(@IdRes int id) {
        return itemView.findViewById(id);
    }

    public Resources getResources() {
        return itemView.getResources();
    }

    public Context getContext() {
        return itemView.getContext();
    }

    public BaseViewHolder2(View itemView) {
        super(itemView);
    }

    public BaseViewHolder2(ViewGroup parent, @LayoutRes int resId) {
        // Inflates with attachToRoot false, so the parent supplies layout params while
        // RecyclerView adds the view itself.
        super(LayoutInflater.from(parent.getContext()).inflate(resId, parent, false));
    }
}
