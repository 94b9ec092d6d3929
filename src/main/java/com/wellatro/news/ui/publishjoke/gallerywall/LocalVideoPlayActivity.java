/*
 * Plays a single local video file full screen through the shared VideoManager. launch wraps the
 * file path in a VideoLiveCard and passes it as a serializable extra. onCreate binds the views,
 * then runs loadCard, showThumbnail and initVideoPlayer in that order, because playback needs the
 * card, the thumbnail view and the manager set up first. Lifecycle callbacks forward pause, resume
 * and destroy to the manager, and the play button replays the same card.
 */
package com.wellatro.news.ui.publishjoke.gallerywall;

import android.content.Context;
import android.content.Intent;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.oppo.news.R;
import com.wellatro.news.data.card.Card;
import com.wellatro.news.image.YdNetworkImageView;
import com.wellatro.news.presenter.VideoPresenterFactory;
import com.wellatro.news.ui.HipuBaseAppCompatActivity;
import com.wellatro.news.ui.newslist.data.VideoLiveCard;
import com.wellatro.video.VideoManager;
import com.wellatro.video.model.IVideoData;
import com.wellatro.video.view.FloatView;

import unnamed.LogUtils3;
import unnamed.ScreenUtil;
import unnamed.SystemBarHelper;
import unnamed.VideoCardUtils;
import unnamed.VideoDataMapper;
import unnamed.VideoPlayReporter;
import unnamed.VideoPlayerView;

/**
 *  发布画面，系统相册视频播放
 */

public class LocalVideoPlayActivity extends HipuBaseAppCompatActivity
        implements View.OnClickListener {

    public VideoManager videoManager;

    public YdNetworkImageView thumbView;
    public ImageView playButton;
    public Card card;
    public FloatView floatView;

    public static final String TAG = LocalVideoPlayActivity.class.getSimpleName();

    /**
     * Returns without starting anything when the context is null or the path is empty. The path
     * goes through Uri.parse and back to a string to become the card's videoUrl.
     */
    public static void launch(Context context, String title, String filePath) {
        if (context == null || TextUtils.isEmpty(filePath)) {
            return;
        }
        Intent i = new Intent(context, LocalVideoPlayActivity.class);

        VideoLiveCard card = new VideoLiveCard();
        card.videoUrl = Uri.parse(filePath).toString();
        card.title = title;
        i.putExtra("card", card);

        context.startActivity(i);
    }

    /**
     * card stays null when there is no intent, and initVideoPlayer then skips playback.
     */
    public final void loadCard() {
        if (getIntent() != null) {
            card = (Card) getIntent().getSerializableExtra("card");
        }
    }

    public final String getThumbnailUrl() {
        return "";
    }

    public final void showThumbnail() {
        String thumbnailUrl = getThumbnailUrl();
        thumbView.setImageUrl(thumbnailUrl, 1, true);
    }

    /**
     * Registers this activity, the float view and a continuous-video presenter with the singleton
     * manager before any play call. The toggle listener gets empty handlers, so showing or hiding
     * the player info does nothing extra here.
     */
    public final void initVideoPlayer() {
        videoManager = VideoManager.getInstance();
        VideoPresenterFactory.PresenterHolder presenterHolder = VideoPresenterFactory
                .createWithListeners(VideoPresenterFactory.VIDEO_TYPE.CONTINUOUS_VIDEO,
                        VideoPlayReporter.create(getPageEnumId(), 0),
                        VideoCardUtils.createPlaybackListener());

        videoManager.onActivityCreate(this, floatView, presenterHolder);
        presenterHolder.presenter.setToggleInfoListener(
                new VideoPlayerView.ToggleInfoListener() {
                    @Override
                    public void onShow() {
                    }

                    @Override
                    public void onHide() {
                    }
                });
        if (card != null) {
            playCard(card);
        }
    }

    /**
     * Only a VideoLiveCard is converted to local video data; any other card, or null, leaves
     * videoData null and nothing plays.
     */
    public final void playCard(Card card) {
        IVideoData videoData = null;
        if (card instanceof VideoLiveCard) {
            videoData = VideoDataMapper
                    .convertToVideo(card, IVideoData.VideoType.LOCAL);
            // The rotation tag is read from the file's metadata. If it is missing, parseFloat
            // throws, the message is logged, and playback still starts without a rotation set.
            try {
                MediaMetadataRetriever retriever = new MediaMetadataRetriever();
                retriever.setDataSource(videoData.getVideoUrl());
                float videoRotationDegree = Float
                        .parseFloat(
                                retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_ROTATION));
                videoData.setRotation(videoRotationDegree);
            } catch (Exception e) {
                LogUtils3.verbose(TAG, "Something wrong when extract rotation" + e.getMessage());
            }
        }

        if (videoData != null) {
            // The full screen width and height are used as the player size.
            videoManager.playVideo(this, thumbView, playButton, ScreenUtil.getScreenWidth(), ScreenUtil.getScreenHeight(),
                    videoData);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        videoManager.onActivityPause(this);
        // When the activity is finishing, the destroy notice goes to the manager at pause time as
        // well as in onDestroy.
        if (isFinishing()) {
            videoManager.onActivityDestroy(this);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        videoManager.onActivityResume(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        videoManager.onActivityDestroy(this);
    }

    @Override
    public boolean implementTranslucentBarBaseOnBaseActivity() {
        return false;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // System bar setup is reapplied on attach here, and again in onWindowFocusChanged whenever
        // focus returns.
        SystemBarHelper.getInstance().reapplyOnAttach(this);

        setContentView(R.layout.activity_local_video);
        floatView = (FloatView) findViewById(R.id.vrPlayer);
        thumbView = (YdNetworkImageView) findViewById(R.id.ivThumb);
        playButton = (ImageView) findViewById(R.id.video_play_button);
        playButton.setOnClickListener(this);

        loadCard();
        showThumbnail();
        initVideoPlayer();
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);

        if (hasFocus) {
            SystemBarHelper.getInstance().initWith(this);
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // The play button restarts the loaded card through the same path as the first start.
        if (id == R.id.video_play_button) {
            playCard(card);
        }
    }
}
