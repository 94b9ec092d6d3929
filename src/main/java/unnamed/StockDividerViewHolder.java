package unnamed;

import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * A divider row of the optional-stock list; OptionalStockAdapter sets its height (a section gap
 * or a 1 px line between stocks).
 */
public class StockDividerViewHolder extends RecyclerView.ViewHolder {

    public StockDividerViewHolder(View itemView) {
        super(itemView);
    }
}
