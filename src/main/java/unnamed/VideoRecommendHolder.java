/*
 * Holds and fills one recommended-video row with a thumbnail, duration, title, like count and
 * comment count, and allows the bottom padding to be adjusted.
 */
package unnamed;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.wellatro.news.image.YdNetworkImageView;
import com.wellatro.video.R;
import com.wellatro.video.model.IVideoData;

public class VideoRecommendHolder extends RecyclerView.ViewHolder {

    public final YdNetworkImageView thumbView;
    public final TextView           timeView;
    public final TextView           titleView;
    public final TextView           approveView;
    public final TextView           commentView;

    public VideoRecommendHolder(final View itemView) {
        // Views are looked up once here and reused on every bind.
        super(itemView);
        thumbView = (YdNetworkImageView) itemView.findViewById(R.id.ivThumb);
        timeView = (TextView) itemView.findViewById(R.id.tvTime);
        titleView = (TextView) itemView.findViewById(R.id.tvTitle);
        approveView = (TextView) itemView.findViewById(R.id.tvApprove);
        commentView = (TextView) itemView.findViewById(R.id.tvComment);
    }

    public void bind(final Context context, final IVideoData data) {
        // If the context or data is null, the views keep whatever an earlier bind set.
        if (context == null || data == null) {
            return;
        }
        titleView.setText(data.getDescription());
        // The approve and comment counts come from getLikeCount and getCommentCount respectively.
        approveView.setText(context.getString(R.string.video_recommend_approve, data.getLikeCount()));
        commentView.setText(context.getString(R.string.video_recommend_comment, data.getCommentCount()));
        String time = DateUtils.formatDuration(data.getDuration());
        // An empty formatted duration hides the label and its space. A non-empty one makes the
        // label visible again, because the holder may be reused.
        if (TextUtils.isEmpty(time)) {
            timeView.setVisibility(View.GONE);
        } else {
            timeView.setText(time);
            timeView.setVisibility(View.VISIBLE);
        }
        final String url = data.getLink();
        // The thumbnail is loaded from the data's link value.
        thumbView.setImageUrl(url, 3, false);
    }

    public void setBottomPadding(int bottom) {
        // Only the bottom padding changes; the other three sides are read back and kept.
        itemView.setPadding(itemView.getPaddingLeft(), itemView.getPaddingTop(), itemView.getPaddingRight(), bottom);
    }
}
