/*
 * Maps a video type to a new player presenter wrapped with that type in a PresenterHolder. VR
 * videos get the VR presenter only when the VR plugin is installed and fall back to the flow
 * controller otherwise; VINE gets its own presenter; both continuous types share the playback
 * controller; normal, immersive and any other types use the flow controller. createWithListeners
 * also registers listeners and turns on auto-play for CONTINUOUS_VIDEO alone.
 */
package com.wellatro.news.presenter;

import com.wellatro.news.view.VrVideoPlayerView;

import unnamed.VideoFlowController;
import unnamed.VideoPlaybackController;
import unnamed.VideoPlayerView;
import unnamed.VineVideoPresenter;

public final class VideoPresenterFactory {
    /**
     * Each call builds a fresh presenter and holder; no instance is shared between calls.
     */
    public static PresenterHolder create(VIDEO_TYPE type) {
        PresenterHolder holder;
        switch (type) {
            case VR_VIDEO:
                if (VrVideoPlayerView.isVrPluginInstalled()) {
                    holder = new PresenterHolder(type, new VrVideoPresenter());
                } else {
                    holder = new PresenterHolder(type, new VideoFlowController());
                }
                break;
            case VINE:
                holder = new PresenterHolder(type, new VineVideoPresenter());
                break;
            case CONTINUOUS_VIDEO:
                holder = new PresenterHolder(type, new VideoPlaybackController());
                break;
            case CONTINUOUS_VIDEO_V2:
                // The V2 controller views drive the same continuous-list presenter (VideoPlayer).
                holder = new PresenterHolder(type, new VideoPlaybackController());
                break;
            case NORMAL_VIDEO:
                holder = new PresenterHolder(type, new VideoFlowController());
                break;
            // IMMERSE has no case here and lands in this branch, getting the same flow controller
            // as NORMAL_VIDEO.
            default:
                holder = new PresenterHolder(type, new VideoFlowController());
                break;
        }
        return holder;
    }

    /**
     * Same mapping as create, plus auto-play for CONTINUOUS_VIDEO but not CONTINUOUS_VIDEO_V2, and
     * each given listener added to the presenter in argument order; a null varargs array adds
     * none.
     */
    public static PresenterHolder createWithListeners(VIDEO_TYPE type, VideoPlayerView.VideoPlayerListener... listeners) {
        PresenterHolder holder;
        switch (type) {
            case VR_VIDEO:
                if (VrVideoPlayerView.isVrPluginInstalled()) {
                    holder = new PresenterHolder(type, new VrVideoPresenter());
                } else {
                    holder = new PresenterHolder(type, new VideoFlowController());
                }
                break;
            case VINE:
                holder = new PresenterHolder(type, new VineVideoPresenter());
                break;
            case CONTINUOUS_VIDEO:
                // The cast below relies on the holder having just been built with a
                // VideoPlaybackController.
                holder = new PresenterHolder(type, new VideoPlaybackController());
                ((VideoPlaybackController) holder.presenter).setAutoPlayEnabled(true);
                break;
            case CONTINUOUS_VIDEO_V2:
                // The V2 controller views drive the same continuous-list presenter (VideoPlayer).
                holder = new PresenterHolder(type, new VideoPlaybackController());
                break;
            case IMMERSE:
            case NORMAL_VIDEO:
                holder = new PresenterHolder(type, new VideoFlowController());
                break;
            default:
                holder = new PresenterHolder(type, new VideoFlowController());
                break;
        }
        if (listeners != null) {
            for (VideoPlayerView.VideoPlayerListener eachListener : listeners) {
                holder.presenter.addVideoPlayerListener(eachListener);
            }
        }
        return holder;
    }

    /**
     * Keys the factory's switches; a value added without a case falls to the flow-controller
     * default.
     */
    public enum VIDEO_TYPE {
        NORMAL_VIDEO,
        VR_VIDEO,
        CONTINUOUS_VIDEO,
        CONTINUOUS_VIDEO_V2,
        VINE,
        IMMERSE,
    }

    /**
     * Pairs the requested type with the presenter built for it; both fields are public and can be
     * reassigned.
     */
    public final static class PresenterHolder {
        public VIDEO_TYPE type;
        public VideoPlayerView presenter;

        public PresenterHolder(VIDEO_TYPE type, VideoPlayerView presenter) {
            this.type = type;
            this.presenter = presenter;
        }
    }
}
