/*
 * Base RecyclerView holder that either inflates a layout into a parent or wraps a ready view. It
 * reaches context, resources and child views through itemView. Subclasses must implement bind,
 * which fills the view from an item plus extra data. The attach, detach and recycle hooks are
 * empty overrides.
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

public abstract class BaseViewHolder5<Item, ExtraData> extends RecyclerView.ViewHolder {
    public BaseViewHolder5(ViewGroup viewGroup, @LayoutRes int resId) {
        // attachToRoot is false because RecyclerView adds the view itself; passing the parent
        // still lets the layout's params be resolved.
        super(LayoutInflater.from(viewGroup.getContext()).inflate(resId, viewGroup, false));
    }

    public BaseViewHolder5(View itemView) {
        super(itemView);
    }

    /**
     * Same result as getContext.
     */
    public Context getContext4() {
        return itemView.getContext();
    }

    /**
     * Same result as getResources.
     */
    public Resources getResources3() {
        return itemView.getResources();
    }

    /** The context and resources of the item view, under the names most card holders call. */
    public Context getContext() {
        return itemView.getContext();
    }

    public Resources getResources() {
        return itemView.getResources();
    }

    /**
     * The return type is inferred from the caller's variable, so a wrong view type fails with a
     * ClassCastException there.
     */
    public <T extends View> T findViewById(@IdRes int viewId) {
        return itemView.findViewById(viewId);
    }

    /**
     * Same lookup as findViewById.
     */
    public <T extends View> T findView(@IdRes int viewId) {
        return itemView.findViewById(viewId);
    }

    public void onAttach() {

    }

    public void onDetach() {

    }

    public void onRecycled() {

    }

    public abstract void bind(Item item, ExtraData extraData);
}
