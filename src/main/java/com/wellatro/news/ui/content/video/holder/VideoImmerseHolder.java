/*
 * Holds one immersive video item in the list: a cover image, a title, top and bottom info bars,
 * and two cover overlays that sit on top of the video. Taps on the covers, the title or the play
 * button start playback, through either the VideoImmerseView listener or the VideoManager
 * singleton plus the presenter. Whether this card's URL is the manager's current source decides
 * which covers count as visible and whether they animate. bindCard must run before any click does
 * anything, because every click handler returns early while card is null.
 */
package com.wellatro.news.ui.content.video.holder;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.os.Build;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.oppo.news.R;
import com.wellatro.news.data.card.Card;
import com.wellatro.news.image.YdRatioImageView;
import com.wellatro.news.ui.newslist.data.VideoLiveCard;
import com.wellatro.news.ui.widgets.video.VideoBottomInfoPartView;
import com.wellatro.news.ui.widgets.video.VideoInfoTopPartView;
import com.wellatro.news.util.AnimationUtil;
import com.wellatro.video.VideoManager;

import unnamed.ClickThrottle;
import unnamed.ScreenUtil;
import unnamed.SystemBarUtil2;
import unnamed.VideoImmerseView;
import unnamed.VideoLiveCardHolder;
import unnamed.VideoLiveCardPresenter;
import unnamed.VideoLivePresenter;

public class VideoImmerseHolder extends BaseHolderIV<Card> implements View.OnClickListener, View.OnTouchListener, VideoLiveCardHolder {

    public FrameLayout coverTop, coverBottom;
    public YdRatioImageView videoImage;
    public ImageView playButton;
    public final TextView titleView;
    public View titleBackground;
    public final VideoInfoTopPartView topInfoPart;
    public final VideoBottomInfoPartView bottomInfoPart;
    public VideoLiveCard card;
    public VideoLivePresenter actionHelper;
    public VideoImmerseView videoListener;
    public final View dividerTop;
    /**
     * Set from outside; while true, cover clicks do not restart playback, and a touch on the
     * bottom cover reveals the player controls instead.
     */
    public boolean isVideoPlaying;

    @SuppressLint("ClickableViewAccessibility")
    public VideoImmerseHolder(View itemView) {
        super(itemView);
        videoImage = (YdRatioImageView) itemView.findViewById(R.id.videoImage);
        titleView = (TextView) itemView.findViewById(R.id.videoTitle);
        titleView.setOnClickListener(this);
        titleBackground = itemView.findViewById(R.id.title_background);

        // Runs once after the first layout, when titleView has a measured height. The background
        // becomes the title height plus 60dp, or 1dp when the title is empty. The listener then
        // removes itself, using the older removal method before Jelly Bean.
        titleBackground.getViewTreeObserver().addOnGlobalLayoutListener(
                new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        ViewGroup.LayoutParams layoutParams = titleBackground.getLayoutParams();
                        if (!TextUtils.isEmpty(titleView.getText())) {
                            layoutParams.height = titleView.getHeight() +
                                    ScreenUtil.dpToPx(60f);
                        } else {
                            layoutParams.height = ScreenUtil.dpToPx(1f);
                        }
                        titleBackground.setLayoutParams(layoutParams);
                        titleBackground.setLayoutParams(layoutParams);
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                            titleBackground.getViewTreeObserver()
                                    .removeOnGlobalLayoutListener(this);
                        } else {
                            titleBackground.getViewTreeObserver()
                                    .removeGlobalOnLayoutListener(this);
                        }
                    }
                });
        bottomInfoPart = (VideoBottomInfoPartView) itemView.findViewById(R.id.video_info);
        bottomInfoPart.setVideoCardView(this);
        topInfoPart = (VideoInfoTopPartView) itemView.findViewById(R.id.topInfo);
        playButton = (ImageView) itemView.findViewById(R.id.video_play_button);
        playButton.setOnClickListener(this);
        dividerTop = itemView.findViewById(R.id.divider_top);
        // From KitKat on, the top divider is made taller by the status bar height, so the content
        // starts below the status bar.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) dividerTop.getLayoutParams();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            layoutParams.height = layoutParams.height + SystemBarUtil2.getStatusBarHeight();
        }
        dividerTop.setLayoutParams(layoutParams);
        coverTop = (FrameLayout) itemView.findViewById(R.id.cover_top);
        coverBottom = (FrameLayout) itemView.findViewById(R.id.cover_bottom);
        coverBottom.setOnClickListener(this);
        coverBottom.setOnTouchListener(this);
        coverTop.setOnClickListener(this);
        videoImage.setStrokeColor(Color.TRANSPARENT);
        videoImage.setRadius(0);
    }

    /**
     * Requires card to be set, since its videoUrl is read directly. The VideoManager calls run in
     * a fixed order: switch preparation, pending URL, ad permission, request count, tiny mode.
     * Only after that does the presenter start default playback for this position.
     */
    public final void playCurrentVideo() {
        // Repeated rapid taps are dropped before any manager state changes.
        if (ClickThrottle.isRapidClick())
            return;
        VideoManager.getInstance().beforeSwitchVideo();
        VideoManager.getInstance().setPendingUrl(card.videoUrl);
        VideoManager.getInstance().setAdPlayable(true);
        VideoManager.getInstance().adjustPlayRequestCount(true);
        VideoManager.getInstance().setTinyMode(true);
        if (actionHelper != null)
            actionHelper.startPlaybackDefault(card, this, getAdapterPosition(), true);
    }

    /**
     * Height left for video: the screen height minus 128dp and minus the status bar.
     * getVideoAspectRatio uses it to cap tall videos.
     */
    public int calculateVideoHeight() {
        return ScreenUtil.getScreenHeight() - ScreenUtil.dpToPx(128f) - SystemBarUtil2.getStatusBarHeight();
    }

    @Override
    public void releaseVideo() {
        playCurrentVideo();
    }

    /**
     * With this card's video loaded, only the bottom cover counts. Otherwise both covers must be
     * visible for the controls to count as shown.
     */
    public boolean isControlVisible() {
        boolean isCoverVisible = coverBottom.getVisibility() == View.VISIBLE;
        boolean isControllerVisible = coverTop.getVisibility() == View.VISIBLE;
        if (isVideoLoaded()) {
            return isCoverVisible;
        } else {
            return isCoverVisible && isControllerVisible;
        }
    }

    /**
     * Returns height divided by width. Special-size cards use their picture ratio, capped so the
     * image is no taller than calculateVideoHeight. Example: a 1080x1920 picture gives 1.778; on a
     * 1080px-wide screen with 1800px available, 1.778*1080=1920 is at least 1800, so the result is
     * 1800/1080=1.667. A 1000x800 picture gives 0.8, and 864 < 1800, so 0.8 is kept.
     */
    public final float getVideoAspectRatio(Card card) {
        if (card instanceof VideoLiveCard) {
            VideoLiveCard videoLiveCard = (VideoLiveCard) card;
            if (videoLiveCard.isSpecialSize()) {
                float aspectRatio = (float) videoLiveCard.picHeight / videoLiveCard.picWidth;
                float videoHeight = calculateVideoHeight();
                float width = ScreenUtil.getScreenWidth();
                if (aspectRatio * width >= videoHeight) {
                    return videoHeight / width;
                } else {
                    return aspectRatio;
                }
            }
        }
        // 0.5625 equals 540/960, the same proportion as the default image size used in bindCard.
        return 0.5625F;
    }

    /**
     * True when the manager's current source matches this card's video URL; with no card, the URL
     * passed is null.
     */
    public final boolean isVideoLoaded() {
        String url = null;
        if (card != null)
            url = card.videoUrl;
        return VideoManager.getInstance().isSourceCurrent(url, true);
    }

    @Override
    public ImageView getPlayButton() {
        return playButton;
    }

    @Override
    public ImageView getVideoImageView() {
        return videoImage;
    }

    /**
     * Both covers start playback through the listener only while nothing is playing, with the flag
     * true. The play button always goes through the listener with false. The title instead uses
     * playCurrentVideo.
     */
    @Override
    public void onClick(View v) {
        if (card == null)
            return;
        switch (v.getId()) {
            case R.id.cover_bottom:
            case R.id.cover_top:
                if (videoListener != null && !isVideoPlaying)
                    videoListener.playVideo(itemView, card, true);
                break;
            case R.id.videoTitle:
                playCurrentVideo();
                break;
            case R.id.video_play_button:
                if (videoListener != null)
                    videoListener.playVideo(itemView, card, false);
                break;
            default:
                break;
        }
    }

    /**
     * A touch-down on the visible bottom cover during playback hides the covers and shows the
     * player controller. Returning true consumes the event, so the cover's click handler does not
     * also fire for that gesture.
     */
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN && isVideoPlaying &&
                coverBottom.getVisibility() == View.VISIBLE) {
            updateCoverVisibility(false, 200);
            videoListener.showVideoController();
            return true;
        }
        return false;
    }

    @Override
    public VideoLiveCard getCard() {
        return card;
    }

    public void setOpenNeeded(boolean isOpenNeeded) {
    }

    @Override
    public void bind(Card card, Object payload) {

    }

    /**
     * Non-VideoLiveCard items are ignored and keep any previous card. When the card lacks positive
     * picture dimensions, a 960x540 default size is used. Special-size cards are letterboxed with
     * FIT_CENTER and show the cover picture, or the image when no cover is set. Other cards
     * stretch the image with FIT_XY.
     */
    public void bindCard(Card card, int position) {
        if (!(card instanceof VideoLiveCard))
            return;
        this.card = (VideoLiveCard) card;
        if (this.card.picWidth > 0 && this.card.picHeight > 0) {
            videoImage.setCustomizedImageSize(this.card.picWidth, this.card.picHeight);
        } else {
            videoImage.setCustomizedImageSize(960, 540);
        }
        videoImage.setLengthWidthRatio(getVideoAspectRatio(this.card));

        if (this.card.isSpecialSize()) {
            videoImage.setmScaleType(ImageView.ScaleType.FIT_CENTER);
            String imageUrl = TextUtils.isEmpty(this.card.mCoverPicture) ? this.card.image
                    : this.card.mCoverPicture;
            videoImage.setImageUrl(imageUrl, 7, false);
        } else {
            videoImage.setmScaleType(ImageView.ScaleType.FIT_XY);
            videoImage.setImageUrl(this.card.image, 5, false);
        }
        titleView.setText(this.card.title);
        bottomInfoPart.setVideoCard(this.card);
        topInfoPart.bindCard(this.card);
    }

    public void setDividerVisible(boolean visible) {
        dividerTop.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    /**
     * The helper is also passed to the bottom info bar, so its actions use the same presenter.
     */
    public void setActionHelper(VideoLiveCardPresenter helper) {
        actionHelper = helper;
        bottomInfoPart.setVideoLiveCardViewActionHelper(helper);
    }

    /**
     * When this card's video is loaded, both covers are hidden at once. The comparison with
     * isControlVisible then stops repeated calls from re-running an animation. Fades happen only
     * when the video is not loaded.
     */
    public void updateCoverVisibility(boolean visible, int delay) {
        if (isVideoLoaded()) {
            coverTop.setVisibility(View.GONE);
            coverBottom.setVisibility(View.GONE);
        }

        if (visible == isControlVisible()) {
            return;
        }

        if (visible) {
            if (!isVideoLoaded()) {
                AnimationUtil.fadeIn(coverBottom);
                AnimationUtil.fadeIn(coverTop);
            }
        } else {
            if (!isVideoLoaded()) {
                AnimationUtil.fadeOutAndGone(coverBottom);
                AnimationUtil.fadeOutAndGone(coverTop);
            }
        }
    }

    public void setVideoListener(VideoImmerseView listener) {
        videoListener = listener;
    }

}
