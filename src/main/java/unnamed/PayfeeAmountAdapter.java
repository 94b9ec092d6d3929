/*
 * Shows a list of amounts. The row at selectedPosition gets the checked background and orange
 * text, and every other row gets the unchecked style. A row click only reports its position and
 * amount to the listener. The highlight moves only when setSelectedPosition is called, which
 * redraws the whole list.
 */
package unnamed;

import android.content.Context;
import android.view.View;

import com.oppo.news.R;

public class PayfeeAmountAdapter extends BaseListAdapter3<Double, PayFeeViewHolder> {
    public AmountSelectListener selectListener;
    /**
     * -1 matches no row, so nothing is highlighted until a position is set.
     */
    public int selectedPosition = -1;

    public PayfeeAmountAdapter(Context content, int rowId) {
        super(content, rowId);
    }

    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
        notifyDataSetChanged();
    }

    @Override
    public PayFeeViewHolder createViewHolder(View view, int viewType) {
        return new PayFeeViewHolder(view);
    }

    @Override
    public void bindViewHolder(PayFeeViewHolder holder, final int position) {
        // Each item is unboxed, so a null entry in items throws NullPointerException.
        final double fee = items.get(position);
        holder.setFee(fee);
        if (position == selectedPosition) {
            holder.payFeeLayout.setBackgroundResource(R.drawable.outline_payfee_money_checked);
            holder.yuanText.setTextColor(context.getResources().getColor(R.color.payfee_orange));
            holder.numberText.setTextColor(context.getResources().getColor(R.color.payfee_orange));
        } else {
            holder.payFeeLayout.setBackgroundResource(R.drawable.outline_payfee_money_unchecked);
            holder.yuanText.setTextColor(context.getResources().getColor(R.color.title_text));
            holder.numberText.setTextColor(context.getResources().getColor(R.color.title_text));
        }
        // Each bind creates a new listener that captures this row's position and fee. Clicks while
        // no listener is set do nothing.
        holder.payFeeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (selectListener != null) {
                    selectListener.onAmountSelected(position, fee);
                }
            }
        });
    }

    public void setSelectListener(AmountSelectListener selectListener) {
        this.selectListener = selectListener;
    }

    public interface AmountSelectListener {
        /**
         * @param fee 选中的金额
         */
        void onAmountSelected(int position, double fee);
    }
}
