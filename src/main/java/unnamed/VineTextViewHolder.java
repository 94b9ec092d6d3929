package unnamed;

import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.oppo.news.R;

/**
 * Text row of the vine (short video) list for an Integer marker that is no other row: loading the
 * next page failed. While this row is last, VineAdapter stops loading more on its own, so a tap
 * here asks the list presenter for the next page again (CardListView.hideLoading, which loads the
 * next page) and shows that it is trying.
 */
public class VineTextViewHolder extends BaseItemView<Integer> implements View.OnClickListener {

    public final TextView textView;

    /** itemView must be a TextView; it becomes a full-width, centred row 60 dp high. */
    public VineTextViewHolder(View itemView) {
        super(itemView);
        textView = (TextView) itemView;
        textView.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ScreenUtil.dpToPx(60.0F)));
        textView.setTextColor(textView.getResources().getColor(R.color.reply_text));
        textView.setGravity(Gravity.CENTER);
        textView.setOnClickListener(this);
    }

    @Override
    public void bind(Integer marker) {
        textView.setText(R.string.immerse_video_fail);
    }

    @Override
    public void onClick(View v) {
        if (callback == null) {
            return;
        }
        textView.setText(R.string.immerse_video_trying);
        callback.hideLoading();
    }
}
