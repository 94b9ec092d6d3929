package unnamed;

import android.content.Context;

/**
 * Row of the vine (short video) list for an item of no known kind (view type -1): the blank, GONE
 * view of BaseViewHolder2(Context), so the item takes no room.
 */
public class VineEmptyViewHolder extends BaseItemView<Object> {

    public VineEmptyViewHolder(Context context) {
        super(context);
    }

    @Override
    public void bind(Object item) {
    }
}
