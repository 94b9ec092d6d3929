package unnamed;

import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Base holder that binds an item and follows the edit mode.
 */
public abstract class ItemViewHolder2<T> extends RecyclerView.ViewHolder{
    /**
     * itemView is passed straight to RecyclerView.ViewHolder as this row's root view.
     */
    public ItemViewHolder2(View itemView) {
        super(itemView);
    }

    /**
     * Edit mode
     */
    public abstract void setEditMode(boolean isEdit);

    /**
     * Bind data to holder
     */
    public abstract void bind(T data, boolean isEdit, int pos);
}
