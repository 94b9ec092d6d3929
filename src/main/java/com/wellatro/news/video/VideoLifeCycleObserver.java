/*
 * Ties an Activity's lifecycle to the shared VideoManager and builds the video player presenter
 * for that page. Once registered as an observer, ON_CREATE creates a normal-video presenter with
 * default plugins unless one already exists, binds URL conversion and card clicks, notifies the
 * listener, and passes the float view and presenter to VideoManager. ON_RESUME, ON_PAUSE and
 * ON_DESTROY are forwarded the same way. Because the float view, pageId and any custom presenter
 * are read during ON_CREATE, set them before that event; the back view and toolbar are read only
 * when playback callbacks fire. With a non-Activity owner every callback does nothing.
 */
package com.wellatro.news.video;

import android.app.Activity;
import android.arch.lifecycle.Lifecycle;
import android.arch.lifecycle.LifecycleObserver;
import android.arch.lifecycle.LifecycleOwner;
import android.arch.lifecycle.OnLifecycleEvent;
import android.graphics.Point;
import android.view.View;
import android.view.ViewGroup;

import com.wellatro.news.presenter.VideoPresenterFactory;
import com.wellatro.news.ui.HipuBaseAppCompatActivity;
import com.wellatro.video.VideoManager;
import com.wellatro.video.model.IVideoData;
import com.wellatro.video.view.FloatView;

import java.util.ArrayList;
import java.util.List;

import unnamed.NoOpVideoListener;
import unnamed.ScreenUtil;
import unnamed.VideoPlayReporter;
import unnamed.VideoPlayerView;
import unnamed.PageEnumProvider;
import unnamed.VideoCardUtils;

public class VideoLifeCycleObserver implements LifecycleObserver
{
    public final LifecycleOwner lifecycleOwner;
    public VideoPresenterFactory.PresenterHolder presenter;
    public PresenterCreatedListener presenterListener;
    public FloatView floatView;
    /** Views over the player (the page's back button, its toolbar container), hidden while the float view is enlarged. */
    public View backView;
    public View toolbarContainer;
    /**
     * Passed to VideoPlayReporter when createPlugins runs, so it must be set before ON_CREATE (or
     * before calling createPlugins) to take effect.
     */
    public int pageId = 0;

    /**
     * 仅当{@link LifecycleOwner}为Activity时才响应生命周期事件。
     */
    public VideoLifeCycleObserver(LifecycleOwner lifecycleOwner)
    {
        this.lifecycleOwner = lifecycleOwner;
    }

    /**
     * 设置播放器悬浮窗口。
     */
    public void setFloatView(FloatView floatView)
    {
        this.floatView = floatView;
    }

    /** Sets the page's back button, hidden while the float view is enlarged (see createPlugins). */
    public void setBackView(View backView)
    {
        this.backView = backView;
    }

    /** Sets the page's toolbar container, hidden while the float view is enlarged (see createPlugins). */
    public void setToolbarContainer(View toolbarContainer)
    {
        this.toolbarContainer = toolbarContainer;
    }

    /**
     * 创建视频播放器Presenter。
     *
     * @param videoType 视频类型
     * @param listeners 播放器插件
     */
    public void createPresenter(VideoPresenterFactory.VIDEO_TYPE videoType, VideoPlayerView.VideoPlayerListener... listeners)
    {
        // Replaces any existing holder; calling this before ON_CREATE stops create from building
        // the default presenter with createPlugins.
        presenter = VideoPresenterFactory.createWithListeners(videoType, listeners);
    }

    /**
     * 将宿主视图注册到{@link VideoManager}。
     */
    public void bindView(View rootView)
    {
        Activity activity = getActivity();
        if (activity != null)
        {
            VideoManager.getInstance().addHostView(activity, rootView);
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    public void create()
    {
        Activity activity = getActivity();
        if (activity != null)
        {
            // A presenter supplied through createPresenter is kept; otherwise the default plugin
            // set is built, so presenter is non-null below.
            if (presenter == null)
            {
                createPresenter(VideoPresenterFactory.VIDEO_TYPE.NORMAL_VIDEO, createPlugins());
            }
            VideoCardUtils.bindUrlConverter(activity, presenter.presenter);
            VideoCardUtils.bindCardClickListeners(activity, presenter.presenter);
            if (presenterListener != null)
                presenterListener.onPresenterCreated(presenter);
            // floatView is passed as it stands and is still null if setFloatView was not called
            // first.
            VideoManager.getInstance().onActivityCreate(activity, floatView, presenter);
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    public void resume()
    {
        Activity activity = getActivity();
        if (activity != null)
        {
            VideoManager.getInstance().onActivityResume(activity);
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    public void pause()
    {
        Activity activity = getActivity();
        if (activity != null)
        {
            VideoManager.getInstance().onActivityPause(activity);
            // A finishing activity gets onActivityDestroy already at pause, and again when
            // ON_DESTROY later calls destroy.
            if (activity.isFinishing())
                destroy();
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    public void destroy()
    {
        Activity activity = getActivity();
        if (activity != null)
        {
            VideoManager.getInstance().onActivityDestroy(activity);
        }
    }

    /**
     * Returns null when the owner is not an Activity, for example a Fragment, which is why every
     * callback checks the result.
     */
    public final Activity getActivity()
    {
        if (lifecycleOwner instanceof Activity)
        {
            return (Activity) lifecycleOwner;
        }
        return null;
    }

    /**
     * 设置播放器实例创建监听器。
     */
    public void setPresenterListener(PresenterCreatedListener presenterListener)
    {
        this.presenterListener = presenterListener;
    }

    /**
     * Builds three listeners in order: the play-state reporter, the playback-history listener, and
     * an anonymous listener that enlarges the float view when loading starts and restores it at
     * buffer start.
     */
    public final VideoPlayerView.VideoPlayerListener[] createPlugins()
    {
        List<VideoPlayerView.VideoPlayerListener> listeners = new ArrayList<>();
        Activity activity = getActivity();
        //通用播放状态上报插件
        listeners.add(VideoPlayReporter.create((activity instanceof HipuBaseAppCompatActivity) ? ((PageEnumProvider) activity).getPageEnumId() : 0, pageId));
        //通用播放历史插件
        listeners.add(VideoCardUtils.createPlaybackListener());
        listeners.add(new NoOpVideoListener()
        {
            // Size and host scroll saved in onVideoLoadStart and put back in onVideoBufferStart2;
            // they stay 0 until a load start has run.
            public int originalWidth;
            public int originalHeight;
            public int originalScrollX;
            public int originalScrollY;

            @Override
            public void onVideoLoadStart(IVideoData videoData)
            {
                // Works only while the float view is attached to a ViewGroup parent, which is the
                // host that gets scrolled.
                if (floatView != null && floatView.getParent() instanceof ViewGroup) {
                    ViewGroup hostView = (ViewGroup) floatView.getParent();
                    originalScrollX = hostView.getScrollX();
                    originalScrollY = hostView.getScrollY();
                    originalWidth = floatView.getWidth();
                    originalHeight = floatView.getHeight();
                    ViewGroup.LayoutParams lp = floatView.getLayoutParams();
                    Point point = ScreenUtil.getScreenSize();
                    // Width takes the short screen side and height the long side, a portrait
                    // frame, which is swapped for landscape full screen; on a 1080x1920 screen
                    // that gives 1080x1920 in portrait and 1920x1080 in landscape.
                    int widPixels = Math.min(point.x, point.y);
                    int heiPixels = Math.max(point.x, point.y);
                    // Reads the presenter field at callback time, so it is the holder that create
                    // set up.
                    boolean needFullScreen = presenter.presenter.needLandscapeFullScreen();
                    if (needFullScreen)
                    {
                        int tmp = widPixels;
                        widPixels = heiPixels;
                        heiPixels = tmp;
                    }
                    lp.width = widPixels;
                    lp.height = heiPixels;
                    floatView.setLayoutParams(lp);
                    // Scrolls the host so the float view's top-left corner sits at the host's
                    // visible origin, letting the enlarged view fill the screen.
                    hostView.scrollTo(floatView.getLeft(), floatView.getTop());
                    setOverlaysVisible(false);
                }
            }

            @Override
            public void onVideoBufferStart2(IVideoData videoData)
            {
                if (floatView != null && floatView.getParent() instanceof ViewGroup) {
                    ViewGroup hostView = (ViewGroup) floatView.getParent();
                    ViewGroup.LayoutParams lp = floatView.getLayoutParams();
                    // Restores the size captured at load start; if buffering starts before any
                    // load start, the saved values are 0.
                    lp.width = originalWidth;
                    lp.height = originalHeight;
                    floatView.setLayoutParams(lp);
                    hostView.scrollTo(originalScrollX, originalScrollY);
                    setOverlaysVisible(true);
                }
            }
        });
        return listeners.toArray(new VideoPlayerView.VideoPlayerListener[listeners.size()]);
    }

    /** Shows or hides the back button and toolbar container that a page set (none by default). */
    public final void setOverlaysVisible(boolean visible)
    {
        // GONE rather than INVISIBLE, so the hidden views also give up their layout space.
        int visibility = visible ? View.VISIBLE : View.GONE;
        if (backView != null)
        {
            backView.setVisibility(visibility);
        }
        if (toolbarContainer != null)
        {
            toolbarContainer.setVisibility(visibility);
        }
    }

    /**
     * Called from create on each ON_CREATE with the holder in use, after the URL converter and
     * click listeners are bound and before VideoManager receives it.
     */
    public interface PresenterCreatedListener
    {
        void onPresenterCreated(VideoPresenterFactory.PresenterHolder holder);
    }
}
