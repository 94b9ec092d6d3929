/*
 * Shows a news card as a large image with its formatted time. For a VideoLiveCard it also shows
 * the video frame with a single label that combines the play count and the duration. When both are
 * present, a thin vertical-line drawable is placed between them; an eye icon precedes the label
 * whenever a play count is shown. Other card types get the image and time only, with the video
 * frame gone. The separate play count view is kept invisible, so durationView carries all the
 * text.
 */
package unnamed;

import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.oppo.news.R;
import com.wellatro.news.data.card.Card;
import com.wellatro.news.image.YdNetworkImageView;
import com.wellatro.news.ui.newslist.data.BaseVideoLiveCard;
import com.wellatro.news.ui.newslist.data.VideoLiveCard;
import com.wellatro.nightmode.widget.YdFrameLayout;
import com.wellatro.nightmode.widget.YdTextView;
import com.wellatro.nightmode.widget.YdView;

public class VideoLiveViewHolder2 extends NewsBaseViewHolder {
    public YdFrameLayout videoFrame;
    public YdView titleBackground;
    public YdNetworkImageView largeImage;
    public YdTextView timeView;
    public TextView durationView;
    public TextView playCountView;

    public VideoLiveViewHolder2(View itemView) {
        super(itemView);
        videoFrame = (YdFrameLayout) itemView.findViewById(R.id.videoFrame);
        largeImage = (YdNetworkImageView) itemView.findViewById(R.id.large_image);
        timeView = (YdTextView) itemView.findViewById(R.id.time);
        durationView = (TextView) itemView.findViewById(R.id.video_duration);
        playCountView = (TextView) itemView.findViewById(R.id.video_play_count);
        titleBackground = (YdView) itemView.findViewById(R.id.title_background);
    }

    @Override
    public void showItemData() {
        // The title background is hidden for every card type.
        titleBackground.setVisibility(View.INVISIBLE);
        // Requests the image at 960 by 540, a 16:9 size.
        largeImage.setCustomizedImageSize(960, 540);
        largeImage.setImageUrl(ImageEnhanceUtil.appendEnhanceParam(((Card) card).image),
                5, false);
        // The card date is formatted against the user's stored lastDiffTime.
        timeView.setText(DateUtils.formatTime(((Card) card).date, timeView.getContext(), UserDataStore.getInstance().lastDiffTime));

        // Non-live cards stop here, so no count or duration view is touched for them.
        if (!(card instanceof VideoLiveCard)) {
            videoFrame.setVisibility(View.GONE);
            return;
        }

        final BaseVideoLiveCard videoLiveCard = (VideoLiveCard) card;
        videoFrame.setVisibility(View.VISIBLE);
        // Kept invisible because the count is shown inside durationView instead.
        playCountView.setVisibility(View.INVISIBLE);
        String playCount = NumberAndTouchUtil.formatCountWithSuffix((long) videoLiveCard.playTimes, 'W');
        String duration = NumberAndTouchUtil.formatDuration(videoLiveCard.videoDuration);
        boolean containPlayCount = false;

        SpannableString durationStr = null;
        // With both present, the text is the count, five spaces, then the duration. The span
        // covers the third space, so for a count "12W" (length 3) it covers index 5, the middle of
        // the spaces at indices 3 to 7.
        if (!TextUtils.isEmpty(playCount) && !TextUtils.isEmpty(duration)) {
            durationStr = new SpannableString(playCount + "     " + duration);
            Drawable drawable = playCountView.getResources().getDrawable(R.drawable.white_vertical_line_6dp);
            // The divider drawable is sized to 1 dp wide and 6 dp high.
            drawable.setBounds(0, 0, ScreenUtil.dpToPx(1.0F), ScreenUtil.dpToPx(6.0F));
            durationStr.setSpan(new VerticalImageSpan(drawable), playCount.length() + 2, playCount.length() + 3, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            containPlayCount = true;
        } else if (!TextUtils.isEmpty(playCount)) {
            durationStr = new SpannableString(playCount);
            containPlayCount = true;
        } else if (!TextUtils.isEmpty(duration)) {
            durationStr = new SpannableString(duration);
        }

        durationView.setText(durationStr);
        durationView.setBackground(null);
        // With neither value, durationStr stays null and the view is hidden.
        durationView.setVisibility(TextUtils.isEmpty(durationStr) ? View.GONE : View.VISIBLE);
        // The eye icon and its 4 dp padding appear only when a play count is part of the label.
        durationView.setCompoundDrawablesWithIntrinsicBounds(containPlayCount ? R.drawable.theme_kuaishou_eye : 0, 0, 0, 0);
        durationView.setCompoundDrawablePadding(containPlayCount ? ScreenUtil.dpToPx(4.0F) : 0);

    }

}
