/*
 * Shows one short-video card sized for a half-screen-width column, with a cover, like count, play
 * count and title. bind works out a target thumbnail size from the screen width, rewrites the
 * cover URL to request that size, and fills in the text views. Clicks go either to the author
 * profile/card handler or to the base presenter's playVideo.
 */
package com.wellatro.news.ui.newslist.cardWidgets.video;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.oppo.news.R;
import com.wellatro.news.image.YdRatioImageView;
import com.wellatro.news.ui.newslist.cardWidgets.BaseItemViewHolderWithExtraData;
import com.wellatro.news.ui.newslist.data.VideoLiveCard;
import com.wellatro.nightmode.widget.YdTextView;

import unnamed.AdvertisementCardDelegate;
import unnamed.NumberAndTouchUtil;
import unnamed.ScreenUtil;
import unnamed.SourceClickHandler;
import unnamed.TextStyleUtils;
import unnamed.VideoCardActionHandler;
import unnamed.VideoLiveCardHolder;
import unnamed.VideoLivePresenter;

/**
 * Acts both as the list cell and as the VideoLiveCardHolder that the presenter plays video into.
 */
public class KuaiShouVideoViewHolder extends BaseItemViewHolderWithExtraData<VideoLiveCard, VideoLivePresenter<VideoLiveCard>> implements View.OnClickListener, VideoLiveCardHolder {
    public YdRatioImageView coverImage;
    public final TextView viewCountView;
    public final TextView thumbUpView;
    public final YdTextView titleView;
    public final SourceClickHandler feedbackHandler;
    public VideoLiveCard card;

    public KuaiShouVideoViewHolder(ViewGroup parent) {
        super(parent, R.layout.kuaishou_video_normal, new VideoLivePresenter());

        coverImage = itemView.findViewById(R.id.image);
        viewCountView = itemView.findViewById(R.id.viewCount);
        thumbUpView = itemView.findViewById(R.id.video_thumb_up);
        titleView = itemView.findViewById(R.id.title);

        // Only the root view gets a click listener here.
        itemView.setOnClickListener(this);
        feedbackHandler = new VideoCardActionHandler(getContext());
    }

    @Override
    public ImageView getVideoImageView() {
        return coverImage;
    }

    @Override
    public ImageView getPlayButton() {
        return null;
    }

    @Override
    public VideoLiveCard getCard() {
        return card;
    }

    @Override
    public void releaseVideo() {

    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.sourceIcon) {
            // Same rule as the two-item cell: profile when UGC info exists, otherwise onCardClick.
            if (card != null && card.getUgcInfo() != null) {
                feedbackHandler.openProfile(card);
            } else {
                feedbackHandler.onCardClick(card);
            }
        } else {
            // Playback is skipped when no presenter is attached.
            if (actionHelper != null) {
                actionHelper.playVideo(card, this, getAdapterPosition(), true);
            }
        }
    }

    @Override
    public void bind(VideoLiveCard card, AdvertisementCardDelegate adCardDelegate) {
        super.bind(card, adCardDelegate);
        this.card = card;

        // Cover height is 1.6 times its width.
        coverImage.setLengthWidthRatio(1.6f);
        //set image height
        int imageWidth = ScreenUtil.getScreenWidth() - 2;
        imageWidth = imageWidth / 2;
        int imageHeight = (int) ((imageWidth) * 1.6f);
        // picHeight and picWidth describe the source image; imageHeight and imageWidth are the
        // target size computed above.
        String imageUrl = buildThumbUrl(this.card.mCoverPicture, this.card.picHeight, this.card.picWidth, imageHeight, imageWidth);
        coverImage.setImageUrl(imageUrl, 7, false);
        if (thumbUpView != null) {
            // Zero or negative like counts hide the view but keep its space.
            if (this.card.up <= 0) {
                thumbUpView.setVisibility(View.INVISIBLE);
            } else {
                String thumbUp = NumberAndTouchUtil.formatCountWithSuffix((long) this.card.up, '万');
                thumbUpView.setText(thumbUp + "赞");
                thumbUpView.setVisibility(View.VISIBLE);
            }
        }
        //Video count
        String viewCount = String.format(getContext().getString(R.string.video_play_count), TextStyleUtils.formatCount(this.card.playTimes));
        boolean hasCount = !TextUtils.isEmpty(viewCount);
        viewCountView.setVisibility(hasCount ? View.VISIBLE : View.GONE);
        viewCountView.setText(viewCount);

        titleView.setText(this.card.title);

    }

    /**
     * Returns null for a null or empty url; if the url lacks a type parameter ending in the source
     * size, replaceFirst returns it unchanged.
     */
    public final String buildThumbUrl(String url, int picHeight, int picWidth, int imageHeight, int imageWidth) {
        if (!TextUtils.isEmpty(url)) {
            String originPixel = String.valueOf(picWidth) + "x" + String.valueOf(picHeight);
            // Example: with picWidth 640, picHeight 1024 and target 539x862,
            // "type=thumb_640x1024&x=1" becomes
            // "type_origin=thumb_640x1024&type=thumb_539x862&x=1"; $1 keeps the prefix and $2
            // keeps the trailing & or end of string.
            return url.replaceFirst("type=(.*)_" + originPixel + "(&|$)", "type_origin=$1_" + originPixel + "&type=$1_" + String.valueOf(imageWidth) + "x" + String.valueOf(imageHeight) + "$2");
        }
        return null;
    }
}
