package unnamed;

import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * The footer row of the optional-stock list; a tap opens the stock search
 * (OptionalStockAdapter.bindFooterHolder).
 */
public class StockFooterViewHolder extends RecyclerView.ViewHolder {

    public StockFooterViewHolder(View itemView) {
        super(itemView);
    }
}
