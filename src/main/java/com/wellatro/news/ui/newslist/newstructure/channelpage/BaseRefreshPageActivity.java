/*
 * Gives channel pages a shared video setup and ties the VideoManager singleton to the activity
 * lifecycle. initVideo builds two play trackers, one for VR and one for normal video, and hands
 * VideoManager the floating video view plus a presenter wrapping each tracker. It then wires card
 * clicks and URL conversion onto the players VideoManager resolves. Lifecycle overrides forward
 * create, pause, resume and destroy to VideoManager, back presses leave full screen first, and
 * window focus binds or unbinds the audio host's service. Subclasses supply getPageType, which
 * feeds both trackers.
 */
package com.wellatro.news.ui.newslist.newstructure.channelpage;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;

import com.oppo.news.R;
import com.wellatro.news.presenter.VideoPresenterFactory;
import com.wellatro.news.ui.HipuBaseAppCompatActivity;
import com.wellatro.video.VideoManager;
import com.wellatro.video.view.FloatView;

import java.math.BigDecimal;

import unnamed.AudioPlayerController2;
import unnamed.VideoCardUtils;
import unnamed.VideoPlayReporter;
import unnamed.VideoPlayerView;

public abstract class BaseRefreshPageActivity extends HipuBaseAppCompatActivity {
    /**
     * Audio host that reports the activity as both its context and its run activity. Its playback
     * source is the fragment container id, and the unlock-price callback does nothing here.
     */
    public final AudioPlayerController2 videoHost = new AudioPlayerController2() {
        @Override
        public Context getContext() {
            return BaseRefreshPageActivity.this;
        }

        @Override
        public Activity getAudioRunActivity() {
            return BaseRefreshPageActivity.this;
        }

        @Override
        public void askForMoney(String wellatroToken, String urlFirst, BigDecimal unlockPrice, String docId) {
        }

        @Override
        public int getPlaybackSource() {
            return R.id.fragment_container;
        }
    };
    /**
     * Both trackers stay null until initVideo runs with a non-null float view, so any code that
     * reads them must run after that call.
     */
    public VideoPlayReporter.VideoPlayTracker vrPresenter;
    public VideoPlayReporter.VideoPlayTracker normalPresenter;

    public void initVideo(@Nullable FloatView floatView) {
        // A layout without a floating video view skips all video wiring, and VideoManager is then
        // never given this host.
        if (floatView == null) {
            return;
        }
        vrPresenter = VideoPlayReporter.create(40, getPageType());
        normalPresenter = VideoPlayReporter.create(40, getPageType());
        VideoManager.getInstance().addHostView(this, getBaseToolbarContainer());
        VideoManager.getInstance().onActivityCreate(this,
                floatView,
                VideoPresenterFactory.createWithListeners(VideoPresenterFactory.VIDEO_TYPE.VR_VIDEO, vrPresenter,
                        VideoCardUtils.createPlaybackListener()),
                VideoPresenterFactory.createWithListeners(VideoPresenterFactory.VIDEO_TYPE.NORMAL_VIDEO, normalPresenter,
                        VideoCardUtils.createPlaybackListener()));

        // The normal player is looked up once and kept because it gets both the click listeners
        // and the URL converter; the VR player only gets click listeners.
        VideoPlayerView normalPlayer = VideoManager.getInstance().findPresenter(VideoPresenterFactory.VIDEO_TYPE.NORMAL_VIDEO);
        VideoCardUtils.bindCardClickListeners(this, normalPlayer);
        VideoCardUtils.bindCardClickListeners(this,
                VideoManager.getInstance().findPresenter(VideoPresenterFactory.VIDEO_TYPE.VR_VIDEO));

        VideoCardUtils.bindUrlConverter(this, normalPlayer);
    }

    @Override
    public void onBackPressed() {
        // While a video is full screen, the back press only leaves full screen; a second press
        // goes to the default handling.
        if (VideoManager.getInstance().isFullScreen()) {
            VideoManager.getInstance().disableFullScreen();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onDestroy() {
        VideoManager.getInstance().onActivityDestroy(this);
        super.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
        VideoManager.getInstance().onActivityPause(this);
        // release the video early when the activity is going away
        if (isFinishing()) {
            VideoManager.getInstance().onActivityDestroy(this);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        VideoManager.getInstance().onActivityResume(this);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        // The audio service is bound only while the window has focus and is released when focus
        // leaves, for example when a dialog or another activity covers the page.
        if (hasFocus) {
            videoHost.bindService();
        } else {
            videoHost.unbindService2();
        }
        super.onWindowFocusChanged(hasFocus);
    }

    /**
     * Default page type that subclasses override. The value is read inside initVideo, so an
     * override must return its final value before that call.
     */
    public int getPageType() {
        return 0;
    }

}
