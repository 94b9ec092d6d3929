/*
 * Shows a comment's reply count and keeps its text size in line with the global font-size setting.
 * It registers for font-size changes when constructed and applies the current scale right away.
 */
package unnamed;

import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;

import com.oppo.news.R;

public class ReplySummaryViewHolder extends BaseViewHolder2 implements FontSizeManager.FontSizeListener{
    public final TextView replySummaryView;
    public float baseFontSize;
    public ReplySummaryViewHolder(final View itemView) {
        super(itemView);
        replySummaryView = itemView.findViewById(R.id.reply_summary);
        FontSizeManager.register(this);
        onFontSizeChange();
    }

    public void bindReplyCount(int mReplyCount) {
        // A count of zero uses a separate "no replies" string instead of formatting 0 into the
        // count string.
        if (mReplyCount == 0) {
            replySummaryView.setText(replySummaryView.getContext().getResources().getString(R.string.comment_reply_summary_null));
        } else {
            replySummaryView.setText(String.format(replySummaryView.getContext().getResources().getString(R.string.comment_reply_summary), mReplyCount));
        }
    }

    @Override
    public final void onFontSizeChange() {
        // The base size is taken once, from the layout's original size in sp. Later changes then
        // scale from that base instead of compounding on an already scaled size.
        if(baseFontSize==0){
            baseFontSize= ScreenUtil.pxToSp(replySummaryView.getTextSize());
        }
        replySummaryView.setTextSize(TypedValue.COMPLEX_UNIT_SP, FontSizeManager.getScaledSize(baseFontSize));
    }
}
