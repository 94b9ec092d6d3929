/*
 * Holds direct references to the views of a stock index card, so binding code can fill them
 * without repeated lookups. The layout has three index slots, each with a container plus name,
 * value, rate and ratio text. It also has an update note, an optional-stock entrance with its
 * divider, and a news area built around a text switcher.
 */
package unnamed;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.oppo.news.R;
import com.wellatro.customwidgets.textview.YdTextSwitchView;

public class StockIndexViewHolder extends RecyclerView.ViewHolder {
    public TextView indexName1;
    public TextView indexName2;
    public TextView indexName3;
    public TextView indexValue1;
    public TextView indexValue2;
    public TextView indexValue3;
    public TextView indexRate1;
    public TextView indexRate2;
    public TextView indexRate3;
    public TextView indexRatio1;
    public TextView indexRatio2;
    public TextView indexRatio3;
    /**
     * Containers for the three slots. Each suffix number matches the one on the name, value, rate
     * and ratio fields of the same slot.
     */
    public LinearLayout indexLayout1;
    public LinearLayout indexLayout2;
    public LinearLayout indexLayout3;
    public TextView updateDescView;
    public TextView optionalStockEntrance;
    public View entranceDivider;
    public LinearLayout stockNewsLayout;
    public YdTextSwitchView stockNewsSwitcher;

    /**
     * Each view is looked up once, here. A layout without one of these ids leaves that field null,
     * and a view of another type throws ClassCastException at construction.
     */
    public StockIndexViewHolder(View itemView) {
        super(itemView);
        indexName1 = (TextView) itemView.findViewById(R.id.index_name1);
        indexName2 = (TextView) itemView.findViewById(R.id.index_name2);
        indexName3 = (TextView) itemView.findViewById(R.id.index_name3);
        indexValue1 = (TextView) itemView.findViewById(R.id.index_value1);
        indexValue2 = (TextView) itemView.findViewById(R.id.index_value2);
        indexValue3 = (TextView) itemView.findViewById(R.id.index_value3);
        indexRate1 = (TextView) itemView.findViewById(R.id.index_rate1);
        indexRate2 = (TextView) itemView.findViewById(R.id.index_rate2);
        indexRate3 = (TextView) itemView.findViewById(R.id.index_rate3);
        indexRatio1 = (TextView) itemView.findViewById(R.id.index_ratio1);
        indexRatio2 = (TextView) itemView.findViewById(R.id.index_ratio2);
        indexRatio3 = (TextView) itemView.findViewById(R.id.index_ratio3);
        indexLayout1 = (LinearLayout) itemView.findViewById(R.id.index1);
        indexLayout2 = (LinearLayout) itemView.findViewById(R.id.index2);
        indexLayout3 = (LinearLayout) itemView.findViewById(R.id.index3);
        updateDescView = (TextView) itemView.findViewById(R.id.updateDesc);
        optionalStockEntrance = (TextView) itemView.findViewById(R.id.optional_stock_entrance);
        // The divider is kept as a plain View because it is only shown or hidden, never cast.
        entranceDivider = itemView.findViewById(R.id.entrance_divider);
        stockNewsLayout = (LinearLayout) itemView.findViewById(R.id.stock_news);
        // The switcher is cast to YdTextSwitchView, so the layout has to declare that widget type
        // for this id.
        stockNewsSwitcher = (YdTextSwitchView) itemView.findViewById(R.id.stock_news_switcher);
    }
}
