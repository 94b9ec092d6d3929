/*
 * Frame layout that inflates a VideoView together with a loading container. Setting a URL shows
 * the loader; it is hidden when rendering starts (API 17 and later) or 1.5 s after start on older
 * versions. Playback pauses on completion, and release suspends the view and clears its error,
 * prepared and completion listeners.
 */
package com.wellatro.news.ui;

import android.content.Context;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Build;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.VideoView;

import com.wellatro.common.R;
import com.wellatro.nightmode.widget.YdFrameLayout;

import unnamed.ThreadUtil;

public class SlideVideoItem extends YdFrameLayout {

    public YdFrameLayout loadContainer;
    public VideoView videoView;

    public SlideVideoItem(Context context) {
        super(context);
        initView();
    }

    public SlideVideoItem(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public SlideVideoItem(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    public final boolean isJellyBeanMr1OrLater() {
        // MEDIA_INFO_VIDEO_RENDERING_START is only reported from JELLY_BEAN_MR1 (API 17) on, which
        // decides how the loader gets hidden.
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1;
    }

    public final void initView() {
        LayoutInflater.from(getContext()).inflate(R.layout.slide_video_item, this, true);
        loadContainer = (YdFrameLayout) findViewById(R.id.load_container);
        videoView = (VideoView) findViewById(R.id.video_view);
        videoView.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                // Pausing at completion keeps the last frame on screen instead of leaving the
                // player in the completed state.
                pauseVideo();
            }
        });

        if (isJellyBeanMr1OrLater()) {
            videoView.setOnInfoListener(new MediaPlayer.OnInfoListener() {
                @Override
                public boolean onInfo(MediaPlayer mp, int what, int extra) {
                    if (what == MediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START) {
                        loadContainer.setVisibility(INVISIBLE);
                    }

                    // Every info event is reported as handled.
                    return true;
                }
            });
        }
        // Keeps the video surface behind the window so the loading container can draw over it.
        videoView.setZOrderOnTop(false);
    }

    public void setVideoData(String videoUrl) {
        // Each new URL shows the loader again until rendering starts.
        loadContainer.setVisibility(VISIBLE);
        videoView.setVideoURI(Uri.parse(videoUrl));
    }

    public boolean isVideoPlaying() {
        return videoView.isPlaying();
    }

    public void startVideo() {
        if (!isJellyBeanMr1OrLater()) {
            // On older versions there is no rendering-start signal, so the loader is hidden after
            // a fixed 1500 ms whether or not frames have appeared.
            ThreadUtil.postDelayed(new Runnable() {
                @Override
                public void run() {
                    loadContainer.setVisibility(INVISIBLE);
                }
            }, 1500);
        }
        videoView.start();
    }

    public void pauseVideo() {
        videoView.pause();
    }

    public void release() {
        // Error, prepared and completion listeners are cleared after suspending; the info listener
        // set in initView is left in place.
        videoView.suspend();
        videoView.setOnErrorListener(null);
        videoView.setOnPreparedListener(null);
        videoView.setOnCompletionListener(null);
    }

    public int getCurrentPosition() {
        return videoView.getCurrentPosition();
    }
}
