/*
 * Shows VR video through a player that lives in the "vrplug" RePlugin plugin and forwards activity
 * and video callbacks to it over a binder. Each constructor runs init, which fetches the plugin's
 * IVrPlayer binder, passes the host Context to the plugin by reflection, and paints the view
 * black. The activity callbacks, onDestroy and the duration and position getters check mVrPlayer
 * for null. The other video callbacks call it directly and expect bindPlayer to have found the
 * binder. RemoteExceptions are printed and swallowed; the card-contract methods only switch
 * visibility or do nothing.
 */
package com.wellatro.news.view;

import android.content.Context;
import android.graphics.Color;
import android.os.IBinder;
import android.os.RemoteException;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.FrameLayout;

import com.qihoo360.replugin.RePlugin;
import com.wellatro.news.plugexport.IVrPlayer;
import com.wellatro.video.model.IVideoData;

import unnamed.CardViewContract;
import unnamed.LogUtils3;
import unnamed.ReflectUtil2;
import unnamed.VideoPlayerView;

public class VrVideoPlayerView extends FrameLayout implements CardViewContract {
    public static final String TAG = VrVideoPlayerView.class.getSimpleName();

    /**
     * Binder proxy to the plugin's player; stays null when the plugin provides no "IVrPlayer"
     * binder.
     */
    public IVrPlayer mVrPlayer;

    public VrVideoPlayerView(@NonNull Context context) {
        super(context);
        init();
    }

    public VrVideoPlayerView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public VrVideoPlayerView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * Runs from every constructor; bindPlayer goes first so mVrPlayer is set before the
     * overridable setupViews and setupListeners hooks, which are empty here.
     */
    public final void init() {
        bindPlayer();
        setupViews();
        setupListeners();
        setBlackBackground();
    }

    /**
     * Lets callers check for the plugin before creating this view; bindPlayer itself does not
     * check and just gets a null binder.
     */
    public static boolean isVrPluginInstalled() {
        return RePlugin.isPluginInstalled("vrplug");
    }

    public static void setHostActivity(Context context) {
        // A null class loader means the plugin cannot be loaded, and the host activity is then not
        // passed on.
        ClassLoader cl = RePlugin.fetchClassLoader("vrplug");
        if (cl != null) {
            try {
                // Calls the static-style setActivity(Context) on the plugin's VrPlayerImp through
                // the plugin class loader; any reflection failure is printed and ignored.
                ReflectUtil2.invokeMethod(
                    cl,
                    "com.wellatro.news.plugexport.imp.VrPlayerImp",
                    "setActivity",
                    new Class<?>[]{Context.class},
                    context);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public final void bindPlayer() {
        // Keeps the first binder, so repeated calls reuse it; only the binder lookup is skipped,
        // and the call that passes the host activity to the plugin is not reached.
        if (mVrPlayer != null) {
            return;
        }
        IBinder iBinder = RePlugin.fetchBinder("vrplug", "IVrPlayer");
        if (iBinder != null) {
            // asInterface wraps the raw binder in an IVrPlayer proxy whose calls can throw
            // RemoteException.
            mVrPlayer = IVrPlayer.Stub.asInterface(iBinder);
        }

        // Tell Plugin Host Activity
        setHostActivity(getContext());
    }

    public void setupViews() {
    }

    public void setupListeners() {
    }

    @Override
    public void setPresenter(VideoPlayerView userPresenter) {

    }

    public void setBlackBackground() {
        setBackgroundColor(Color.BLACK);
    }

    ////////// Activity Callback
    @Override
    public void onActivityPause() {
        try {
            LogUtils3.verbose(TAG, "onActivityPause");
            if (mVrPlayer != null) mVrPlayer.onActivityPause();
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onActivityResume() {
        try {
            LogUtils3.verbose(TAG, "onActivityResume");
            if (mVrPlayer != null) mVrPlayer.onActivityResume();
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onDestroy() {
        // Releases the plugin player through onVideoRelease only when a binder was bound.
        if (mVrPlayer != null) onVideoRelease();
    }

    ///////// Video Callback
    @Override
    public void onVideoPreparing(IVideoData videoData) {
        try {
            LogUtils3.verbose(TAG, "onVideoPreparing");
            // Only the video URL crosses the binder; the rest of videoData stays on this side.
            mVrPlayer.onVideoPreparing(videoData.getVideoUrl());
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onBrightChangeStart() {

    }

    @Override
    public void onVolumeChangeStart() {

    }

    @Override
    public void onVideoDragStart() {

    }

    @Override
    public void onVideoDragEnd(int position) {
        try {
            LogUtils3.verbose(TAG, "onVideoDragEnd");
            mVrPlayer.onVideoDragEnd(position);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onVideoPause() {
        try {
            LogUtils3.verbose(TAG, "onVideoPause");
            mVrPlayer.onVideoPause();
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onVideoPrepared() {
        try {
            LogUtils3.verbose(TAG, "onVideoPrepared");
            mVrPlayer.onVideoPrepared();
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onVideoRelease() {
        try {
            LogUtils3.verbose(TAG, "onVideoRelease");
            mVrPlayer.onVideoRelease();
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onVideoResume(IVideoData videoData) {
        try {
            LogUtils3.verbose(TAG, "onVideoResume");
            // The videoData argument is not sent; the plugin only hears that playback resumed.
            mVrPlayer.onVideoResume();
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onVideoSeek(long position) {
        try {
            LogUtils3.verbose(TAG, "onVideoSeek");
            mVrPlayer.onVideoSeek(position);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onSwitchFullScreen(IVideoData videoData, boolean isExternal) {
        try {
            LogUtils3.verbose(TAG, "switchFullScreen");
            // Both arguments are ignored; the plugin receives a bare switch command, as with
            // switchNormalScreen below.
            mVrPlayer.switchFullScreen();
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onSwitchNormalScreen(IVideoData videoData, boolean isExternal) {
        try {
            LogUtils3.verbose(TAG, "switchNormalScreen");
            mVrPlayer.switchNormalScreen();
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onVideoBufferStart() {

    }

    @Override
    public void onDoubleTap(MotionEvent e) {

    }

    @Override
    public boolean isNullable() {
        return false;
    }

    ////// CardViewContract

    @Override
    public void showVideoPreview(IVideoData data) {

    }

    @Override
    public void showVideoDetail(IVideoData videoData) {

    }

    @Override
    public void showPlayButton() {

    }

    @Override
    public void hideVideo(IVideoData data) {
        // Hiding sets GONE so the view gives up its layout space; the showVideo methods restore
        // VISIBLE.
        setVisibility(GONE);
    }

    @Override
    public void hideVideo() {
        setVisibility(GONE);
    }

    @Override
    public void collapse() {
        setVisibility(GONE);
    }

    @Override
    public void showVideo(IVideoData data) {
        setVisibility(VISIBLE);
    }

    @Override
    public void showVideo() {
        setVisibility(VISIBLE);
    }

    @Override
    public void showRecommendation(IVideoData videoData) {

    }

    @Override
    public void setControlsVisibility(boolean visible, boolean lock) {

    }

    @Override
    public void updateProgress(long currentPosition, long duration, int percentage) {

    }

    @Override
    public void setTitle(String channelTitle, String videoTitle) {

    }

    @Override
    public void onVideoEnd() {

    }

    @Override
    public void onVideoError() {
        // A playback error hides the view in the same way as hideVideo and collapse.
        setVisibility(GONE);
    }

    @Override
    public void showMessage(String message) {
    }

    @Override
    public void hideBottomBar() {

    }

    /**
     * Returns 0 when no player is bound or the remote call fails, so 0 also stands for an unknown
     * duration; getPosition below follows the same rule.
     */
    public long getDuration() {
        long duration = 0;
        try {
            if (mVrPlayer != null) duration = mVrPlayer.getDuration();
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return duration;
    }

    public long getPosition() {
        long position = 0;
        try {
            if (mVrPlayer != null) position = mVrPlayer.getPosition();
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return position;
    }

}
