/*
 * Shows a video card as a cover image with a play button and starts playback through VideoManager,
 * sizing the player from the screen width and a ratio taken from the card. bindCard sets up the
 * cover only when the card object changes. On every bind it then starts an image transition from
 * the activity's intent; when no transition id comes back, it instead plays on the next pre-draw
 * unless pending is true. playVideo reads card, cards and the player size from updateAspectRatio,
 * so bindCard must run before a click or transition can play. setVisibilityListener adds or
 * removes a scroll listener that reports whether the item's top is at or below its parent's top.
 */
package unnamed;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;

import com.oppo.news.R;
import com.wellatro.news.data.card.Card;
import com.wellatro.news.image.YdRatioImageView;
import com.wellatro.news.ui.newslist.data.VideoLiveCard;
import com.wellatro.video.VideoManager;
import com.wellatro.video.model.IVideoData;

import java.util.List;

public class VideoCardViewHolder extends BaseViewHolder2 implements View.OnClickListener {
    public YdRatioImageView coverImage;
    public ImageView playButton;
    public VideoLiveCard card;
    public CommentListAdapter.VisibilityCallback visibilityListener;
    public boolean scrollListenerDetached = false;
    public String pendingId;

    /**
     * Pixel size passed to the player; set by updateAspectRatio and 0 until then.
     */
    public int playerHeight;
    public int playerWidth;
    public List<Card> cards;

    /**
     * Reports true while the item's top edge is not above its parent's top, e.g. getY() of -10
     * reports false.
     */
    public final ViewTreeObserver.OnScrollChangedListener scrollListener = new ViewTreeObserver.OnScrollChangedListener() {
        @Override
        public void onScrollChanged() {
            if (itemView == null) {
                return;
            }

            if (visibilityListener != null) {
                visibilityListener.onVisibilityChanged(itemView.getY() >= 0);
            }
        }
    };

    public VideoCardViewHolder(View itemView) {
        super(itemView);

        coverImage = (YdRatioImageView) itemView.findViewById(R.id.large_image);
        playButton =
                (ImageView) itemView.findViewById(R.id.video_play_button);
        coverImage.setBackgroundColor(itemView.getContext().getResources().getColor(R.color.black_000000));
        itemView.findViewById(R.id.video_duration).setVisibility(View.GONE);
    }

    /**
     * Screen height minus 98dp and the status bar; e.g. at density 3 with a 2000px screen and a
     * 75px status bar, 2000 - 294 - 75 = 1631.
     */
    public int getAvailableHeight() {
        int screenHeight = getScreenHeightPx();
        int tabHeight = ScreenUtil.dpToPx(98.0F);
        int heightAvailable = screenHeight - tabHeight - SystemBarUtil2.getStatusBarHeight();

        return heightAvailable;
    }

    public final int getScreenHeightPx() {
        // Converts the configuration's dp height to pixels, rounding up; e.g. 640dp at density
        // 2.75 gives 1760.
        return (int) Math.ceil(ContextHolder4.getCurrentContext().getResources()
                .getConfiguration().screenHeightDp *
                ScreenUtil.getDensity());
    }

    public final int getScreenWidthPx() {
        return (int) Math.ceil(ContextHolder4.getCurrentContext().getResources()
                .getConfiguration().screenWidthDp *
                ScreenUtil.getDensity());
    }

    public void playVideo() {
        if (card != null) {
            // The finished experiment selects the V2 mappers, and the same choice is used for the
            // card and its children so they match.
            boolean newVersion = ExperimentManager.getInstance().getExperiment(VideoPlayTest.class).isFinished();
            IVideoData videoData = newVersion ? VideoDataMapper.convertToArticleVideoV2(card) :
                    VideoDataMapper.convertToArticleVideo(card);

            if (cards != null) {
                videoData.setChildren(newVersion ?
                        VideoDataMapper.convertAllToArticleVideoV2(cards) :
                        VideoDataMapper.convertAllToArticleVideo(cards));
            }

            // The item's context must be an Activity, or the cast throws a ClassCastException.
            VideoManager.getInstance().afterSwitchVideo((Activity) itemView.getContext(), coverImage,
                    playButton,
                    playerWidth, playerHeight, videoData);
        }
    }

    public void updateAspectRatio() {
        float aspectRatio = computeAspectRatio(card);

        coverImage.setLengthWidthRatio(aspectRatio);

        playerWidth = getScreenWidthPx();
        // Height is width times ratio, truncated; e.g. 1080px at the default 0.5625 gives 607.
        playerHeight = (int) (getScreenWidthPx() * aspectRatio);
    }

    public final float computeAspectRatio(Card card) {
        // Height over width of 9/16, kept unless a special-size VideoLiveCard supplies its own
        // ratio.
        float aspectRatio = 0.5625F;

        if (card instanceof VideoLiveCard) {
            VideoLiveCard videoLiveCard = (VideoLiveCard) card;
            if (videoLiveCard.isSpecialSize()) {
                // 视频过高时按可用高度限制比例
                float videoRatio = (float) (videoLiveCard.picHeight) / (float) (videoLiveCard.picWidth);
                int availableHeight = getAvailableHeight();
                // Caps the ratio so the player is no taller than the available height; e.g. width
                // 1080 and ratio 1.78 give 1922 ≥ 1631, so the ratio becomes 1631/1080 ≈ 1.51.
                if (getScreenWidthPx() * videoRatio >= availableHeight) {
                    aspectRatio = (float) (availableHeight) / (float) (getScreenWidthPx());
                } else {
                    aspectRatio = videoRatio;
                }

            }
        }

        return aspectRatio;
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.video_play_button) {
            playVideo();
        }
    }

    public void bindCard(VideoLiveCard card, String channelId, boolean pending) {
        // Cover, click listener, button visibility and size are only redone for a different card
        // object; the transition setup below runs on every bind.
        if (this.card != card) {
            this.card = card;

            String imageUrl = card.image;
            if (card.isSpecialSize() && !TextUtils.isEmpty(card.mCoverPicture)) {
                imageUrl = card.mCoverPicture;
            }
            coverImage.setmScaleType(ImageView.ScaleType.FIT_CENTER);
            coverImage.setImageUrl(imageUrl, 6, false);
            playButton.setOnClickListener(this);
            // The play button stays hidden while VideoManager reports this video URL as its
            // pending source.
            if (VideoManager.getInstance().isPendingSource(card.videoUrl)) {
                playButton.setVisibility(View.GONE);
            } else {
                playButton.setVisibility(View.VISIBLE);
            }

            updateAspectRatio();
        }

        // The first runnable hides the item; the second shows it again, plays, and removes the
        // transition recorded in pendingId.
        pendingId = ImageTransitionManager.getInstance().startTransition(coverImage, ((Activity) itemView.getContext()).getIntent(), new Runnable() {
            @Override
            public void run() {
                itemView.setVisibility(View.INVISIBLE);
            }
        }, new Runnable() {
            @Override
            public void run() {
                itemView.setVisibility(View.VISIBLE);
                playVideo();
                ImageTransitionManager.getInstance().removeTransition(getPendingId(VideoCardViewHolder.this));
            }
        });

        // With an empty id, playback is tied to the next pre-draw, and the listener removes itself
        // so it fires once.
        if (TextUtils.isEmpty(pendingId)) {
            itemView.getViewTreeObserver().addOnPreDrawListener(
                    new ViewTreeObserver.OnPreDrawListener() {
                        @Override
                        public boolean onPreDraw() {
                            if (!pending) {
                                playVideo();
                            }
                            itemView.getViewTreeObserver().removeOnPreDrawListener(this);
                            return true;
                        }
                    });
        }
    }

    public void setCards(List<Card> cards) {
        this.cards = cards;
    }

    /**
     * A null listener removes the scroll listener and sets the flag; a non-null one re-adds it
     * only when the flag shows it was removed, which avoids adding it twice.
     */
    public void setVisibilityListener(CommentListAdapter.VisibilityCallback
                                              visibilityListener) {
        this.visibilityListener = visibilityListener;
        if (scrollListenerDetached && visibilityListener != null) {
            itemView.getViewTreeObserver().addOnScrollChangedListener(scrollListener);
            scrollListenerDetached = false;
        } else if (visibilityListener == null) {
            itemView.getViewTreeObserver().removeOnScrollChangedListener(scrollListener);
            scrollListenerDetached = true;
        }
    }

    /**
     * Lets the transition runnable read the id that bindCard stored.
     */
    public static String getPendingId(VideoCardViewHolder videoCardViewHolder) {
        return videoCardViewHolder.pendingId;
    }

    public static CommentListAdapter.VisibilityCallback getVisibilityListener(VideoCardViewHolder videoCardViewHolder) {
        return videoCardViewHolder.visibilityListener;
    }
}
