/*
 * RecyclerView holder that looks up a stock row's name, code, value and rate text views, its
 * delete button and its info layout once, when the holder is created, so binding can reuse them.
 */
package unnamed;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.oppo.news.R;

public class StockViewHolder extends RecyclerView.ViewHolder{

    public TextView stockNameView;
    public TextView stockCodeView;
    public TextView stockValueView;
    public TextView stockRateView;
    public ImageView deleteButton;
    public RelativeLayout stockInfoLayout;

    public StockViewHolder(View itemView) {
        super(itemView);
        // Each cast assumes the layout uses that widget type for the id, and a mismatch throws
        // ClassCastException here; an id absent from itemView leaves the field null.
        this.stockNameView = (TextView) itemView.findViewById(R.id.stock_name);
        this.stockCodeView = (TextView) itemView.findViewById(R.id.stock_code);
        this.stockRateView = (TextView) itemView.findViewById(R.id.stock_rate);
        this.stockValueView = (TextView) itemView.findViewById(R.id.stock_value);
        this.deleteButton =  (ImageView) itemView.findViewById(R.id.delete_button);
        this.stockInfoLayout = (RelativeLayout)itemView.findViewById(R.id.stock_info);
    }

}
