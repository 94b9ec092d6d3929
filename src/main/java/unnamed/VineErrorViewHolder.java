package unnamed;

import android.view.View;

/**
 * First row of the vine (short video) list when its first load failed (Integer marker 0 at
 * position 0, layout_vine_error_item): a tap on the row loads the list again through the list
 * presenter (CardListView.refresh).
 */
public class VineErrorViewHolder extends BaseItemView<Integer> implements View.OnClickListener {

    public VineErrorViewHolder(View itemView) {
        super(itemView);
        itemView.setOnClickListener(this);
    }

    /** The row's content comes from its layout; the marker carries nothing to show. */
    @Override
    public void bind(Integer marker) {
    }

    @Override
    public void onClick(View v) {
        if (callback != null) {
            callback.refresh();
        }
    }
}
