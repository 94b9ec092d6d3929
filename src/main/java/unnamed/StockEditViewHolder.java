/*
 * RecyclerView holder that looks up its edit button, add-stock button, divider and progress bar
 * once, so binding code can reuse them.
 */
package unnamed;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.oppo.news.R;

public class StockEditViewHolder extends RecyclerView.ViewHolder {

    public TextView editButton;
    public TextView addStockButton;
    public View divider;
    public ProgressBar progressBar;

    public StockEditViewHolder(View itemView) {
        super(itemView);

        // findViewById returns null when an id is missing from the layout, and each cast assumes
        // the declared widget type.
        editButton = (TextView) itemView.findViewById(R.id.edit_button);
        addStockButton = (TextView) itemView.findViewById(R.id.add_stock);
        divider = itemView.findViewById(R.id.divider);
        progressBar = (ProgressBar) itemView.findViewById(R.id.progress);
    }
}
