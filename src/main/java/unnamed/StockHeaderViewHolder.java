package unnamed;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.oppo.news.R;

/**
 * The column header above the optional-stock rows (OptionalStockAdapter.bindHeaderHolder): the
 * value column (tap to sort by price, with its sort icon) and the switchable ratio / rate /
 * market-value column (tap to sort by it, with its sort icon). The view ids are named after the
 * fields the adapter reads.
 */
public class StockHeaderViewHolder extends RecyclerView.ViewHolder {
    public View valueSortView;
    public TextView valueTypeView;
    public ImageView valueSortIcon;
    public ImageView ratioSortIcon;

    public StockHeaderViewHolder(View itemView) {
        super(itemView);
        valueSortView = itemView.findViewById(R.id.value_sort);
        valueTypeView = (TextView) itemView.findViewById(R.id.value_type);
        valueSortIcon = (ImageView) itemView.findViewById(R.id.value_sort_icon);
        ratioSortIcon = (ImageView) itemView.findViewById(R.id.ratio_sort_icon);
    }
}
