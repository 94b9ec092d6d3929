package unnamed;

import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.oppo.news.R;

/**
 * Text row of the vine (short video) list for an Integer marker that is no other row, with the
 * markers of the immersive video list: 2 means more videos are being loaded, any other value that
 * loading the next page failed. While such a row is last, VineAdapter does not load more on its
 * own, so the row asks the list presenter for the next page (CardListView.hideLoading, which loads
 * the next page): marker 2 as soon as it is bound, a failure when the user taps it.
 */
public class VineTextViewHolder extends BaseItemView<Integer> implements View.OnClickListener {

    public final TextView textView;
    public boolean failed;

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
        failed = marker == null || marker != 2;
        if (failed) {
            textView.setText(R.string.immerse_video_fail);
        } else {
            textView.setText(R.string.immerse_video_load_more);
            if (callback != null) {
                callback.hideLoading();
            }
        }
    }

    @Override
    public void onClick(View v) {
        if (!failed || callback == null) {
            return;
        }
        textView.setText(R.string.immerse_video_trying);
        callback.hideLoading();
    }
}
