/*
 * Binds a fee amount into the pay-fee list item, shown with at most two decimals and no trailing
 * zeros.
 */
package unnamed;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.oppo.news.R;

import java.text.DecimalFormat;

public class PayFeeViewHolder extends ViewHolderBase {
    public RelativeLayout payFeeLayout;
    public TextView numberText;
    public TextView yuanText;

    public PayFeeViewHolder(View view) {
        super(view);

        payFeeLayout = (RelativeLayout) findView(R.id.ll_item_payfee_layout);
        numberText = (TextView) findView(R.id.txt_item_payfee_num);
        yuanText = (TextView) findView(R.id.txt_item_payfee_yuan);
    }

    public void setFee(double fee) {
        // Format then trim: 12.50 becomes 12.5 and 12.00 becomes 12; 0.5 formats as .50, skips
        // trimming because '.' is at index 0, then gets a leading zero, giving 0.50.
        DecimalFormat decimalFormat = new DecimalFormat("#.00");
        String p = decimalFormat.format(fee);
        if (p.indexOf('.') > 0) {
            p = p.replaceAll("0+?$", "");
            p = p.replaceAll("[.]$", "");
        }
        if (p.startsWith(".")) {
            p = "0" + p;
        }
        numberText.setText(p);
    }
}
