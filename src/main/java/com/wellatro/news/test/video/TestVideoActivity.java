/*
 * Test screen that plays a live video card through the shared VideoManager with an inter-cut video
 * attached. onCreate binds the views and builds a VideoPlayerPresenter, which supplies the live
 * card, the inter-cut data and the related-video loading. It then creates the player view via
 * VideoPresenterFactory and registers this activity with VideoManager, and the lifecycle methods
 * forward resume, pause and destroy to that manager. The start, middle and end buttons change the
 * presenter's inter-cut mode, and the play button plays the presenter's live card. Player ready
 * and click events replay a live card through the same path.
 */
package com.wellatro.news.test.video;

import android.app.ActionBar;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.oppo.news.R;
import com.wellatro.news.data.card.Card;
import com.wellatro.news.image.YdRatioImageView;
import com.wellatro.news.presenter.VideoPresenterFactory;
import com.wellatro.news.ui.HipuBaseAppCompatActivity;
import com.wellatro.news.ui.newslist.data.VideoLiveCard;
import com.wellatro.video.VideoManager;
import com.wellatro.video.model.IVideoData;
import com.wellatro.video.view.FloatView;

import java.util.List;

import unnamed.MediaPlayerControl;
import unnamed.VideoCardUtils;
import unnamed.VideoDataMapper;
import unnamed.VideoPlayer;
import unnamed.VideoPlayerPresenter;
import unnamed.VideoPlayerView;

public class TestVideoActivity extends HipuBaseAppCompatActivity
    implements View.OnClickListener
{

    public ActionBar actionBar;
    public TextView interCutText;
    /**
     * Source of the live card, the inter-cut video data, the ad request and related loading; it is
     * created in onCreate before anything reads it.
     */
    public VideoPlayerPresenter interCutPresenter;
    public FloatView floatView;
    public YdRatioImageView coverImage;
    public ImageView playButton;
    /**
     * Assigned in initVideoManager from the factory's holder; only a VideoPlayer instance gets the
     * listener and the related list.
     */
    public VideoPlayerView videoPlayerView;

    public TestVideoActivity()
    {
    }

    /**
     * Static bridge that lets the anonymous player listener reach playLiveVideo on the outer
     * activity.
     */
    public static void playLiveCard(TestVideoActivity activity, VideoLiveCard card)
    {
        activity.playLiveVideo(card);
    }

    /**
     * Does nothing unless the factory produced a VideoPlayer, so it must run after
     * initVideoManager has assigned videoPlayerView.
     */
    public final void bindVideoListener()
    {
        if (!(videoPlayerView instanceof VideoPlayer))
        {
            return;
        } else
        {
            ((VideoPlayer)videoPlayerView).setListener(new VideoPlayer.PlayerListener() {

                public void onCompleted()
                {
                }

                public void onPrepared()
                {
                }

                // Click and ready events both go to onVideoSeek, so either one restarts playback
                // when the event carries a live card.
                public void onVideoClick(IVideoData videoData)
                {
                    onVideoSeek(videoData);
                }

                public void onVideoClose(IVideoData videoData)
                {
                }

                public void onVideoError(IVideoData videoData)
                {
                }

                public void onVideoPaused(IVideoData videoData, boolean flag)
                {
                }

                public void onVideoReady(IVideoData videoData)
                {
                    onVideoSeek(videoData);
                }

                public void onVideoSeek(IVideoData videoData)
                {
                    // Null data and cards that are not VideoLiveCard are ignored.
                    if (videoData == null)
                    {
                        return;
                    }
                    if (videoData.getCard() instanceof VideoLiveCard)
                    {
                        TestVideoActivity.playLiveCard(TestVideoActivity.this, (VideoLiveCard)videoData.getCard());
                        return;
                    }
                }

                public void onVideoStarted(IVideoData videoData, boolean flag)
                {
                }
            });
            return;
        }
    }

    public final void initVideoManager()
    {
        // The VINE type decides which presenter, and so which player view, the holder carries.
        VideoPresenterFactory.PresenterHolder presenterHolder = VideoPresenterFactory.create(VideoPresenterFactory.VIDEO_TYPE.VINE);
        videoPlayerView = presenterHolder.presenter;
        VideoCardUtils.bindUrlConverter(this, videoPlayerView);
        // floatView must already have been found in onCreate, since it is handed to the manager
        // here.
        VideoManager.getInstance().onActivityCreate(this, floatView, presenterHolder);
        // getActionBar can return null in this activity, so the action bar's custom view is
        // registered only when one exists. The toolbar container is always registered.
        if (actionBar != null)
        {
            VideoManager.getInstance().addHostView(this, actionBar.getCustomView());
        }
        VideoManager.getInstance().addHostView(this, getBaseToolbarContainer());
    }

    public final void playLiveVideo(VideoLiveCard card)
    {
        // Maps the card to video data and chains the inter-cut video as its next item, with an ad
        // request built from 60. It plays this at the cover image's measured size, then gives the
        // player the same inter-cut video, loads related videos and pre-caches the inter-cut URL.
        IVideoData videoData = VideoDataMapper.convertToArticleVideo(card);
        videoData.setNext(interCutPresenter.createVideoData());
        videoData.setAdConfig(interCutPresenter.buildRequest(60));
        // Measured width and height are 0 until layout has run, so the size passed here depends on
        // the cover image having been laid out.
        VideoManager.getInstance().playVideo(this, coverImage, playButton, coverImage.getMeasuredWidth(), coverImage.getMeasuredHeight(), videoData);
        updateInterVideo(interCutPresenter.createVideoData(), interCutPresenter.buildRequest(60));
        interCutPresenter.loadRelated();
        VideoCardUtils.cacheUrlUpTo(interCutPresenter.createVideoData().getPlayUrl(), 0x300000L);
    }

    public void onBack(View view)
    {
        onBackPressed();
    }

    public void onClick(View view)
    {
        // Every click, including unknown ids, ends in updateInterCutText, so the label always
        // follows the presenter's current mode.
        switch (view.getId())
        {
        default:
            break;

        // The modes are start -1, middle 1 and end -2; updateInterCutText maps the same three
        // values back to labels.
        case R.id.start:
            interCutPresenter.setMode(-1);
            break;

        case R.id.middle:
            interCutPresenter.setMode(1);
            break;

        case R.id.end:
            interCutPresenter.setMode(-2);
            break;

        case R.id.video_play_button:
            playLiveVideo(interCutPresenter.getLiveCard());
            break;
        }
        updateInterCutText();
    }

    public void onCreate(@Nullable Bundle bundle)
    {
        super.onCreate(bundle);
        setContentView(R.layout.test_video_layout);
        // Created before updatePlayVideo, which reads its live card a few lines below.
        interCutPresenter = new VideoPlayerPresenter();
        interCutPresenter.setActivity(this);
        actionBar = getActionBar();
        floatView = (FloatView)findViewById(R.id.videoView);
        coverImage = (YdRatioImageView)findViewById(R.id.videoImage);
        playButton = (ImageView)findViewById(R.id.video_play_button);
        interCutText = (TextView)findViewById(R.id.interCut);
        findViewById(R.id.start).setOnClickListener(this);
        findViewById(R.id.middle).setOnClickListener(this);
        findViewById(R.id.end).setOnClickListener(this);
        playButton.setOnClickListener(this);
        // Order matters: initVideoManager assigns videoPlayerView, which bindVideoListener checks
        // afterwards.
        initVideoManager();
        updatePlayVideo(interCutPresenter.getLiveCard());
        updateInterCutText();
        bindVideoListener();
    }

    public void onDestroy()
    {
        super.onDestroy();
        VideoManager.getInstance().onActivityDestroy(this);
    }

    public void onPause()
    {
        super.onPause();
        VideoManager.getInstance().onActivityPause(this);
        // When finishing, the manager is told of the destroy already at pause, ahead of onDestroy,
        // which tells it again.
        if (isFinishing())
        {
            VideoManager.getInstance().onActivityDestroy(this);
        }
    }

    public void onResume()
    {
        super.onResume();
        VideoManager.getInstance().onActivityResume(this);
    }

    public void updateInterCutText()
    {
        int i = interCutPresenter.getMode();
        // Any mode other than -1, 1 or -2 leaves the label empty.
        String s = "";
        switch (i)
        {
        default:
            break;

        case 1:
            s = "\u4E2D\u95F4 60s";
            break;

        case -1:
            s = "\u5F00\u59CB";
            break;

        case -2:
            s = "\u7ED3\u5C3E";
            break;
        }
        interCutText.setText(s);
    }

    /**
     * Forwards to the player view; playLiveVideo calls it with inter-cut data and a request
     * freshly built by the presenter.
     */
    public void updateInterVideo(IVideoData videoData, MediaPlayerControl control)
    {
        videoPlayerView.setInterVideo(videoData, control);
    }

    public void updatePlayVideo(VideoLiveCard card)
    {
        // Only the cover image is set here; playback starts through playLiveVideo from the play
        // button or a player event.
        coverImage.setImageUrl(card.image, 7, false);
    }

    /**
     * Views that are not a VideoPlayer ignore the list; for a VideoPlayer the cards are mapped to
     * video data before being set.
     */
    public void updateRelatedVideo(List<Card> list)
    {
        if (videoPlayerView instanceof VideoPlayer)
        {
            ((VideoPlayer)videoPlayerView).setVideoList(VideoDataMapper.convertAllToArticleVideo(list));
        }
    }
}
