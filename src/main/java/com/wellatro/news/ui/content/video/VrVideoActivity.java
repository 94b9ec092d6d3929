/*
 * Shows one card, either an ad or a live-video card, full screen in the VR player. The card
 * arrives as the serializable "card" extra built by generateIntent. onCreate inflates the views,
 * reads the card, loads the thumbnail, then builds a VR presenter and hands it to the shared
 * VideoManager singleton. The activity lifecycle callbacks are forwarded to that manager so
 * playback follows the screen. For ad cards, a detail button follows the player's info overlay: it
 * shows only when the ad has a click URL, and tapping it opens the landing page and closes the
 * screen.
 */
package com.wellatro.news.ui.content.video;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.oppo.news.R;
import com.wellatro.ad.data.AdvertisementCard;
import com.wellatro.ad.data.SplashScreenConfig;
import com.wellatro.news.data.card.Card;
import com.wellatro.news.image.YdNetworkImageView;
import com.wellatro.news.presenter.VideoPresenterFactory;
import com.wellatro.news.ui.HipuBaseAppCompatActivity;
import com.wellatro.news.ui.newslist.data.VideoLiveCard;
import com.wellatro.video.VideoManager;
import com.wellatro.video.model.IVideoData;
import com.wellatro.video.view.FloatView;

import unnamed.AdCardBase;
import unnamed.AdVideoDataBuilder;
import unnamed.ScreenUtil;
import unnamed.SystemBarUtil2;
import unnamed.VideoCardUtils;
import unnamed.VideoDataMapper;
import unnamed.VideoPlayReporter;
import unnamed.VideoPlayerView;

public class VrVideoActivity extends HipuBaseAppCompatActivity implements View.OnClickListener {
    /**
     * Player container found in onCreate; it must exist before initVideoPresenter registers it
     * with the manager.
     */
    public FloatView floatView;
    /**
     * Process-wide VideoManager instance, fetched in initVideoPresenter and used by every
     * lifecycle callback below.
     */
    public VideoManager videoManager;

    public TextView adDetailButton;
    public ImageView playButton;
    public YdNetworkImageView thumbImage;
    /**
     * Card read from the launch intent; it stays null when the intent has no "card" extra, and
     * then nothing plays on its own.
     */
    public Card card;

    /**
     * A null card adds no extra, so the activity starts with no card and playVideo later does
     * nothing.
     */
    public static Intent generateIntent(Context context, SplashScreenConfig card) {
        Intent intent = new Intent(context, VrVideoActivity.class);
        if (card != null) {
            intent.putExtra("card", card);
        }
        return intent;
    }

    @Override
    public boolean implementTranslucentBarBaseOnBaseActivity() {
        return false;
    }

    /**
     * Picks the thumbnail source. Ad splash cards prefer the local image file path and fall back
     * to the remote URL when that path is empty. Other cards use their image field, and with no
     * card the result is null.
     */
    public final String getCardImageUrl() {
        if (card == null) {
            return null;
        } else if (card instanceof SplashScreenConfig) {
            return TextUtils.isEmpty(((AdvertisementCard) card).getLocalImageFilePath()) ?
                    ((AdvertisementCard) card).getImageUrl() : ((AdvertisementCard) card).getLocalImageFilePath();
        } else {
            return card.image;
        }
    }

    /**
     * The order matters here: the views must be found before bindThumbAndDetailButton uses
     * thumbImage, and the card must be loaded before initVideoPresenter decides whether to start
     * playback.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
            finish();
        }
        setContentView(R.layout.activity_vr_video);

        floatView = (FloatView) findViewById(R.id.vrPlayer);
        thumbImage = (YdNetworkImageView) findViewById(R.id.ivThumb);
        playButton = (ImageView) findViewById(R.id.video_play_button);
        playButton.setOnClickListener(this);

        SystemBarUtil2.setStatusBarDarkWithSave(this, false);
        loadCardFromIntent();
        bindThumbAndDetailButton();
        initVideoPresenter();
    }

    /**
     * Leaves card untouched when there is no intent, so it stays null.
     */
    public final void loadCardFromIntent() {
        if (getIntent() != null) {
            card = (Card) getIntent().getSerializableExtra("card");
        }
    }

    /**
     * The image URL can be null when no card was passed; the detail button is only looked up here
     * and its visibility is set later.
     */
    public final void bindThumbAndDetailButton() {
        thumbImage.setImageUrl(getCardImageUrl(), 1, true);
        adDetailButton = (TextView) this.findViewById(R.id.showAdDetailBtn);
    }

    /**
     * Builds a VR_VIDEO presenter with a play reporter for this page and a playback listener, and
     * registers it with the manager for this activity and floatView. The toggle-info listener
     * keeps the ad detail button in step with the player overlay: it is hidden when the overlay
     * hides and re-evaluated when it shows.
     */
    public final void initVideoPresenter() {
        videoManager = VideoManager.getInstance();
        VideoPresenterFactory.PresenterHolder holder = VideoPresenterFactory.createWithListeners(VideoPresenterFactory.VIDEO_TYPE.VR_VIDEO, VideoPlayReporter.create(getPageEnumId(), 0), VideoCardUtils.createPlaybackListener());
        videoManager.onActivityCreate(this, floatView, holder);
        holder.presenter.setToggleInfoListener(new VideoPlayerView.ToggleInfoListener() {
            @Override
            public void onHide() {
                hideAdDetailButton();
            }

            @Override
            public void onShow() {
                updateAdDetailButton();
            }
        });
        // Playback starts right away only when a card was delivered; otherwise the user has
        // nothing to play.
        if (card != null) {
            playVideo(card);
            updateAdDetailButton();
        }
    }

    public final void hideAdDetailButton() {
        adDetailButton.setVisibility(View.GONE);
    }

    /**
     * Only ad cards change the button: it is visible when getClickUrl is non-empty and gone
     * otherwise. Any other card leaves the button as it is.
     */
    public final void updateAdDetailButton() {
        if (card instanceof AdvertisementCard) {
            adDetailButton.setVisibility((TextUtils.isEmpty(((AdvertisementCard) card).getClickUrl())) ? View.GONE : View.VISIBLE);
            adDetailButton.setOnClickListener(this);
        }
    }

    /**
     * The play button replays the current card. The detail button opens the ad landing page and
     * finishes, so the user does not come back to the player.
     */
    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.video_play_button) {
            playVideo(card);
        } else if (v.getId() == R.id.showAdDetailBtn) {
            if (card instanceof AdvertisementCard) {
                AdCardBase.from((AdvertisementCard) card).openLandingPage(this);
                finish();
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        videoManager.onActivityDestroy(this);
    }

    /**
     * When the activity is finishing, the manager is told of destruction here as well, before
     * onDestroy runs.
     */
    @Override
    public void onPause() {
        super.onPause();
        videoManager.onActivityPause(this);
        if (isFinishing()) {
            videoManager.onActivityDestroy(this);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        videoManager.onActivityResume(this);
    }

    /**
     * Maps the card to VR_FULL video data. Ad cards go through AdVideoDataBuilder and
     * VideoLiveCard goes through VideoDataMapper. Any other type, or null, gives no data and no
     * playback, which is why the null check follows.
     */
    public final void playVideo(Card c) {
        IVideoData data = null;
        if (c instanceof AdvertisementCard) {
            data = AdVideoDataBuilder.buildVideoData(c, IVideoData.VideoType.VR_FULL, false);
        } else if (c instanceof VideoLiveCard) {
            data = VideoDataMapper.convertToVideo(c, IVideoData.VideoType.VR_FULL);
        }
        if (data != null) {
            // The player is sized to the full screen width and height.
            videoManager.playVideo(this, thumbImage, playButton, ScreenUtil.getScreenWidth(), ScreenUtil.getScreenHeight(), data);
        }
    }
}
