/*
 * Overlays a video player, inside a container, on top of list content, sized to match an anchor
 * view and scrolled so the player lines up with it. Playback starts through playInPlace, playVideo
 * or switchVideoView, and each first runs a network check that may show a toast or a confirm
 * dialog and then return early. Once playback starts, the current card is recorded, the playing
 * and floating flags are set, and the caller's top and bottom views are hidden. stopVideo,
 * pauseVideo and dismissVideo tear the player down and restore those views. The PlayerManager
 * singleton and the application-wide position and interruption flags are shared with the rest of
 * the app, and the scroll and page listeners handed out here are created lazily.
 */
package com.wellatro.news.ui.widgets.video;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.FrameLayout;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.wellatro.news.HipuApplication;
import com.wellatro.news.R;
import com.wellatro.news.ui.newsmain.NewsActivity;

import unnamed.BaseScrollListener;
import unnamed.CardData;
import unnamed.ConfirmDialogBuilder;
import unnamed.ErrorToast;
import unnamed.Logger;
import unnamed.MediaPlayerListener;
import unnamed.NetUtil;
import unnamed.OnFullScreenListener;
import unnamed.OnVideoViewVisibleListener;
import unnamed.PlayerFullScreenListener;
import unnamed.PlayerManager;
import unnamed.ShortVideoInfo;
import unnamed.UrlVideoInfo;
import unnamed.VideoAnimationUtil;
import unnamed.VideoHeaderPullingListener;
import unnamed.VideoPageChangeListener;
import unnamed.VideoScrollListener;
import unnamed.WifiDialogListener;

public class FloatVideoView extends FrameLayout
        implements MediaPlayerListener
{
    /**
     * Also serves as the key under which the scroll listener is registered on a list.
     */
    public static final String TAG = FloatVideoView.class.getSimpleName();

    private View videoContainer;
    private MediaPlayerView mediaPlayerView;

    private boolean playing;
    private View anchorView;
    private View topView;
    private View bottomView;

    private OnFullScreenListener fullScreenListener;

    /**
     * Cleared whenever playback starts or an existing player is attached.
     */
    private boolean pendingFlag = false;

    /**
     * On-screen Y of the anchor, recorded by playInPlace; 0 until then.
     */
    private int screenY;
    /**
     * videoWidth and videoHeight hold the last size passed to setSize, and videoHeight feeds
     * isVideoCoveredByTop.
     */
    private int videoWidth;
    private int videoHeight;
    private OnVideoViewVisibleListener visibleListener;
    private CardData currentItem;
    private BaseScrollListener scrollListener;
    private VideoPageChangeListener pageChangeListener;
    final String playWithoutWifiKey = "playVideoWithoutWIFI";
    /**
     * Built once with this view and registered on each list passed to attachToListView.
     */
    private PullToRefreshBase.OnHeaderPullingLinstener headerPullingListener = new VideoHeaderPullingListener(this);

    /**
     * Set when playInPlace or playVideo starts playback and cleared by stopVideo and pauseVideo;
     * dismissVideo leaves it unchanged.
     */
    public boolean floating = false;

    public FloatVideoView(Context context)
    {
        super(context);
        screenY = 0;
        initView();
    }

    public FloatVideoView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        screenY = 0;
        initView();
    }

    public FloatVideoView(Context context, AttributeSet attrs, int defStyleAttr)
    {
        super(context, attrs, defStyleAttr);
        screenY = 0;
        initView();
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public FloatVideoView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes)
    {
        super(context, attrs, defStyleAttr, defStyleRes);
        screenY = 0;
        initView();
    }

    /**
     * The layout is inflated with attachToRoot set to true, so the returned view is this layout
     * and the children are found under it. Every constructor ends here, so the player's listeners
     * are wired before any public method runs.
     */
    private void initView()
    {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.float_video_view, this, true);
        videoContainer = view.findViewById(R.id.videoContainer);
        mediaPlayerView = (MediaPlayerView) view.findViewById(R.id.videoView);
        mediaPlayerView.setOnFullScreenListener(new PlayerFullScreenListener(this, null));
        mediaPlayerView.setMediaPlayerListener(this);
        mediaPlayerView.setBackgroundColor(Color.BLACK);
        playing = false;
    }

    /**
     * The switch runs between beginSwitch and endSwitch on the shared manager. If that manager is
     * already playing the same URL, its player is reattached and nothing restarts. Otherwise
     * playback goes through playVideo, which may return early on the network check, but
     * currentItem is still set to data at the end.
     */
    public void switchVideoView(int width, int height, CardData data,
                                   View topView, View bottomView)
    {
        Log.d(TAG, "switchVideoView");
        resizeChildren(width, height);

        PlayerManager playerManager = PlayerManager.getInstance();
        playerManager.beginSwitch();

        // Compares the card's URL with the one the shared manager is currently playing.
        if (playerManager.isPlaying() && getVideoUrl(data).equals(playerManager.getVideoUrl()))
        {//如果正在播放相同的url,则直接串进来播放
            mediaPlayerView.attachPlayer(PlayerManager.getInstance().getPlayer());
            mediaPlayerView.setCardData(data);
            playing = true;
            pendingFlag = false;
        }
        else
        {//播放新的url
            showVideoContainer();
            playVideo(data, topView, bottomView);
        }

        playerManager.endSwitch();
        playerManager.notifyViewSwitched();

        this.currentItem = data;
    }

    /**
     * Returns a ShortVideoInfo's videoUrl or a UrlVideoInfo's url, and the empty string for null
     * or any other card type.
     */
    private String getVideoUrl(CardData item)
    {
        String url = "";
        if (item instanceof ShortVideoInfo)
        {
            ShortVideoInfo shortVideoInfo = ((ShortVideoInfo) item);
            url = shortVideoInfo.videoUrl;
        }
        else if (isVideoItem(item))
        {
            UrlVideoInfo urlVideoInfo = (UrlVideoInfo) item;
            url = urlVideoInfo.url;
        }
        return url;
    }

    /**
     * Both children get the same size, and the scroll offsets of this layout and both children go
     * back to zero. This undoes any earlier scrollBy from scrollToVisibleView.
     */
    private void resizeChildren(int width, int height)
    {
        setSize(width, height, mediaPlayerView);
        setSize(width, height, videoContainer);
        scrollTo(0, 0);
        mediaPlayerView.scrollTo(0, 0);
        videoContainer.scrollTo(0, 0);
    }

    public void animateShow()
    {
        VideoAnimationUtil.show(videoContainer, 300, null);
    }

    public void showVideoContainer()
    {
        if (videoContainer.getVisibility() != View.VISIBLE)
        {
            videoContainer.setVisibility(View.VISIBLE);
        }
    }

    public void hideVideoContainer()
    {
        if (videoContainer.getVisibility() == View.VISIBLE)
        {
            videoContainer.setVisibility(View.GONE);
        }
    }

    public void animateHide()
    {
        VideoAnimationUtil.hide(videoContainer, 300, null);
    }

    /**
     * The network check runs before the null-anchor test, so the dialog listener receives the
     * anchor as given. After the checks, the player is sized to the anchor, scrolled over it and
     * shown with a 300 ms animation.
     */
    public void playInPlace(View anchorView,
                            View topView, View bottomView,
                            CardData data)
    {
        if (shouldShowWifiDialog(anchorView, topView, bottomView, data))
        {
            return;
        }
        if (anchorView == null)
        {
            return;
        }

        // scrollToVisibleView moves nothing while videoPositionLocked is true, so the flag must be
        // cleared before that call.
        HipuApplication.getInstance().videoPositionLocked = false;
        HipuApplication.getInstance().videoInterrupted = false;

        this.anchorView = anchorView;

        // The stored top and bottom views are replaced only when both are given; otherwise the
        // previous ones stay in effect.
        if (topView != null && bottomView != null) {
            setTopAndBottomViews(topView, bottomView);
        }

        // If the anchor has not been laid out yet, both values are 0 and the player gets zero
        // size.
        int width = anchorView.getWidth();
        int height = anchorView.getHeight();

        setSize(width, height, mediaPlayerView);
        setSize(width, height, videoContainer);

        scrollToVisibleView(anchorView);

        int[] screenLocation = new int[2];
        anchorView.getLocationOnScreen(screenLocation);
        screenY = screenLocation[1];

        animateShow();

        mediaPlayerView.play(data);
        playing = true;
        pendingFlag = false;
        floating = true;
        currentItem = data;
    }

    /**
     * Works like playInPlace without an anchor: the current size and scroll offset are kept, and
     * the network check gets null views.
     */
    public void playVideo(CardData data, View topView, View bottomView)
    {
        if (shouldShowWifiDialog(null, null, null, data))
        {//无网络或正在显示WIFI对话框时,后面的逻辑不要操作了
            return;
        }

        if (topView != null && bottomView != null)
        {
            setTopAndBottomViews(topView, bottomView);
        }

        HipuApplication.getInstance().videoPositionLocked = false;
        HipuApplication.getInstance().videoInterrupted = false;

        animateShow();

        mediaPlayerView.play(data);
        playing = true;
        pendingFlag = false;
        floating = true;
        currentItem = data;
    }

    /**
     * Returns true when the caller must stop. With no network, a toast is shown unless the host is
     * a NewsActivity. On a network whose type is not "wifi" (case-insensitive) and without
     * allowPlayWithoutWifi, the dialog is shown; for example, on mobile data with the flag false
     * the dialog opens and the method returns true.
     */
    private boolean shouldShowWifiDialog(View anchorView, View topView, View bottomView, CardData data)
    {
        if (!NetUtil.isNetworkAvailable())
        {
            if (!(getContext() instanceof NewsActivity))
            {
                ErrorToast.show(R.string.toast_no_network, false);
            }
            return true;
        }

        String currentNetowrk = NetUtil.getNetworkType(HipuApplication.getInstance().getApplicationContext());
        if (!"wifi".equalsIgnoreCase(currentNetowrk) && !HipuApplication.getInstance().allowPlayWithoutWifi)
        {//非wifi且未允许非wifi播放,show dialog
            showWifiDialog(anchorView, topView, bottomView, data);
            return true;
        }

        return false;
    }

    private void showWifiDialog(View anchorView, View topView, View bottomView, CardData data)
    {
        ConfirmDialogBuilder builder = new ConfirmDialogBuilder();
        String title = getContext().getString(R.string.wellatro_cannot_play_v2);
        String negativeText = getContext().getString(R.string.cancel);
        String positiveText = getContext().getString(R.string.continue_to_play);
        // The anchor, card and top and bottom views are handed to WifiDialogListener along with
        // this view.
        builder.setTitle(title).setNegativeText(negativeText).setPositiveText(positiveText).setListener(new WifiDialogListener(this, anchorView, data, topView, bottomView)).create(getContext()).show();
    }

    /**
     * The previously stored views are restored first (top visible, bottom gone) before their
     * references are replaced. The new top and bottom views are then both hidden.
     */
    private void setTopAndBottomViews(final View topView, final View bottomView)
    {
        showTopHideBottom();

        this.topView = topView;
        hideTopView();

        this.bottomView = bottomView;
        hideBottomView();
    }

    private void hideTopShowBottom()
    {
        hideTopView();
        showBottomView();
    }

    public void showTopHideBottom()
    {
        if (topView != null)
        {
            topView.setVisibility(View.VISIBLE);
        }
        if (bottomView != null)
        {
            bottomView.setVisibility(View.GONE);
        }
    }

    /**
     * The view's layout params must be FrameLayout.LayoutParams, or the cast fails. The recorded
     * video size is overwritten on each call, and both callers pass the same size to both
     * children.
     */
    private void setSize(int width, int height, View view)
    {
        FrameLayout.LayoutParams params = (LayoutParams) view.getLayoutParams();
        params.width = width;
        params.height = height;
        this.videoHeight = height;
        this.videoWidth = width;
        view.setLayoutParams(params);
    }

    /**
     * Scrolls this layout by the gap between the player's and the anchor's screen positions. For
     * example, with the player at y=100 and the anchor at y=400, scrollBy(0, -300) shifts the
     * content down 300 px so the player sits over the anchor.
     */
    private void scrollToVisibleView(View anchor)
    {
        if (anchor != null && !HipuApplication.getInstance().videoPositionLocked)
        {
            View visibleView = getVisibleViewForMove();

            int[] anchorLocation = new int[2];
            anchor.getLocationOnScreen(anchorLocation);

            int[] location = new int[2];
            if (visibleView != null)
            {
                visibleView.getLocationOnScreen(location);
                scrollBy(location[0] - anchorLocation[0], location[1] - anchorLocation[1]);
            }
        }
    }

    /**
     * Always the player view itself.
     */
    private View getVisibleViewForMove()
    {
        View visibleView = mediaPlayerView;
        return visibleView;
    }

    private void hideTopView()
    {
        if (topView != null)
        {
            topView.setVisibility(View.GONE);
        }
    }

    private void hideBottomView()
    {
        if (bottomView != null)
        {
            bottomView.setVisibility(View.GONE);
        }
    }

    private void showBottomView()
    {
        if (bottomView != null)
        {
            bottomView.setVisibility(View.VISIBLE);
        }
    }


    public void setOnFullScreenListener(OnFullScreenListener fullScreenListener)
    {
        this.fullScreenListener = fullScreenListener;
    }


    /**
     * True when the player's bottom edge is above the combined height of the shared top views plus
     * the status bar. For example, a player at y=50 that is 200 tall ends at 250, which is under
     * 200+60=260, so it is covered.
     */
    private boolean isVideoCoveredByTop()
    {
        return getVideoViewLocationY() + videoHeight < getTopViewsHeight() + getStatusBarHeight();
    }

    private int getTopViewsHeight()
    {
        int height = 0;
        for (View v : PlayerManager.getInstance().getTopViews())
        {
            if (v != null)
            {
                height += v.getHeight();
            }
        }
        return height;
    }

    /**
     * Looks the platform's status_bar_height dimension up by name and returns 0 when it is not
     * found.
     */
    public int getStatusBarHeight()
    {
        int result = 0;
        int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0)
        {
            result = getResources().getDimensionPixelSize(resourceId);
        }
        return result;
    }

    /**
     * True when the room left between the player's top and the screen bottom is smaller than the
     * shared bottom views. For example, 1920-1800=120 is under 150, so the result is true. A
     * screen height of 0 (not yet known) gives false.
     */
    private boolean isVideoInvisibleAtBottom()
    {
        int screenHeight = getScreenHeight();
        int videoViewLocationY = getVideoViewLocationY();
        int bottomViewsHeight = getBottomViewsHeight();
        logMessage("isVideoViewInvisibleAtBottom: screenHeight" + screenHeight);
        logMessage("isVideoViewInvisibleAtBottom: videoViewLocationY" + videoViewLocationY);
        logMessage("isVideoViewInvisibleAtBottom: bottomViewsHeight" + bottomViewsHeight);
        return screenHeight > 0 && screenHeight - videoViewLocationY < bottomViewsHeight;
    }

    private int getScreenHeight()
    {
        return HipuApplication.getInstance().screenHeight;
    }


    private int getVideoViewLocationY()
    {
        int screenPosition[] = new int[2];
        mediaPlayerView.getLocationOnScreen(screenPosition);
        return screenPosition[1];
    }

    private int getBottomViewsHeight()
    {
        int height = 0;
        for (View v : PlayerManager.getInstance().getBottomViews())
        {
            if (v != null)
            {
                height += v.getHeight();
            }
        }
        return height;
    }


    /**
     * Every ACTION_DOWN is passed to the player before normal dispatch, and the dispatch result is
     * returned unchanged.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent event)
    {
        if (event.getAction() == MotionEvent.ACTION_DOWN)
        {
            mediaPlayerView.onTouchDown();
            logMessage("dispatchTouchEvent: down");
        }
        return super.dispatchTouchEvent(event);
    }

    /**
     * Only calls stop when playing; the teardown after it runs every time, hiding the container
     * without animation, restoring the top and bottom views and clearing the anchor and floating.
     */
    public void stopVideo()
    {
        if (playing)
        {
            mediaPlayerView.stop();
            playing = false;
        }
        mediaPlayerView.setVisibility(View.GONE);
        mediaPlayerView.stopPlayback();
        mediaPlayerView.reset();
        hideVideoContainer();
        showTopHideBottom();
        this.anchorView = null;

        floating = false;
    }

    /**
     * Same teardown as stopVideo, but it pauses instead of stopping.
     */
    public void pauseVideo()
    {
        if (playing)
        {
            mediaPlayerView.pause();
            playing = false;
        }
        mediaPlayerView.setVisibility(View.GONE);
        mediaPlayerView.stopPlayback();
        mediaPlayerView.reset();
        hideVideoContainer();
        showTopHideBottom();
        this.anchorView = null;

        floating = false;
    }

    /**
     * playing is always false afterwards. Unlike stopVideo, this also calls dismiss on the player
     * and hides the container with an animation, and floating is left as it was.
     */
    public void dismissVideo()
    {
        if (isVideoShowing() || playing)
        {
            playing = false;
        }
        mediaPlayerView.setVisibility(View.GONE);
        mediaPlayerView.stopPlayback();
        mediaPlayerView.reset();
        mediaPlayerView.dismiss();
        animateHide();
        showTopHideBottom();
        this.anchorView = null;
    }

    public void setOnVideoViewVisibleListener(OnVideoViewVisibleListener visibleListener)
    {
        this.visibleListener = visibleListener;
    }


    public void attachToListView(PullToRefreshListView listView)
    {
        attachToListView(listView, null);
    }

    /**
     * The scroll listener is added under TAG only when the refreshable view is an AbsListView; the
     * header-pulling listener is set on every call.
     */
    public void attachToListView(PullToRefreshListView listView, AbsListView.OnScrollListener listener)
    {
        View mRefreshableView = listView.getRefreshableView();
        if (mRefreshableView instanceof AbsListView)
        {
            listView.addOnScrollListener(TAG, getOnScrollListener());
        }
        listView.setOnHeaderPullingListener(headerPullingListener);
    }

    @Override
    protected void onAttachedToWindow()
    {
        super.onAttachedToWindow();
    }

    @Override
    protected void onDetachedFromWindow()
    {
        super.onDetachedFromWindow();
    }

    private boolean isVideoShowing()
    {
        return mediaPlayerView.getVisibility() == View.VISIBLE;
    }

    public void suspendVideo()
    {
        mediaPlayerView.suspend();
    }

    public void releaseVideo()
    {
        mediaPlayerView.release();
    }

    public void stopPlayback()
    {
        mediaPlayerView.stopPlayback();
    }

    /**
     * Created on first request, then the same instance is returned each time.
     */
    public ViewPager.OnPageChangeListener getOnPageChangeListener()
    {
        if (pageChangeListener == null)
        {
            pageChangeListener = new VideoPageChangeListener(this, null);
        }
        return pageChangeListener;
    }

    public AbsListView.OnScrollListener getOnScrollListener()
    {
        if (scrollListener == null)
        {
            scrollListener = new VideoScrollListener(this, null);
        }
        return scrollListener;
    }

    public void resumeVideo()
    {
        mediaPlayerView.resume();
    }

    public float getVideoSizeRatio()
    {
        return mediaPlayerView.getVideoSizeRatio();
    }

    private void logMessage(String message)
    {
        if (Logger.getLevel() <= 2)
        {
            Logger.d(TAG, message);
        }
    }

    /**
     * Uses the same NewsActivity test that stops shouldShowWifiDialog from showing its no-network
     * toast.
     */
    public boolean isInArticle()
    {
        boolean inArticle = getContext() instanceof NewsActivity;
        if (inArticle && Logger.getLevel() <= 2)
        {
            Log.d(TAG, "isInArticle: true");
        }
        return inArticle;
    }

    private boolean isVideoItem(CardData data)
    {
        return data != null && data instanceof UrlVideoInfo;
    }

    public void releaseVideoView()
    {
        mediaPlayerView.releaseView();
    }
}
