package unnamed;

import android.support.annotation.LayoutRes;
import android.view.ViewGroup;

/**
 * The name the full-content navigation card holders extend: a BaseViewHolder5 (inflated row,
 * bind(item, extra), attach/detach hooks), so UserItemAdapter binds them like every other card
 * holder.
 */
public abstract class UserViewHolder<Item, ExtraData> extends BaseViewHolder5<Item, ExtraData> {

    public UserViewHolder(ViewGroup parent, @LayoutRes int layoutId) {
        super(parent, layoutId);
    }
}
