package unnamed;

import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Row holder of the category and we-media pickers (BaseRecyclerFragment's adapters): binds one
 * item, with whether it is the selected row and its position.
 */
public abstract class BaseViewHolder6<T> extends RecyclerView.ViewHolder {

    public BaseViewHolder6(View itemView) {
        super(itemView);
    }

    public abstract void bind(T data, boolean selected, int position);
}
