/*
 * Full-screen confirm layer built as a LinearLayout implementing the PlayerQualitySpeedView
 * callbacks. Each constructor calls init, which inflates the layout and then sets up the views.
 * Its main logic is isQualityAvailable, which checks the video's URL and the network before
 * playback and may show an error or no-wifi toast. VideoManager's floating flag, read and set
 * there, limits the no-wifi toast to once while it stays set.
 */
package com.wellatro.news.view.controller;

import android.app.Dialog;
import android.content.Context;
import android.support.annotation.AttrRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.wellatro.video.R;
import com.wellatro.video.VideoManager;
import com.wellatro.video.model.IVideoData;

import unnamed.PlayerQualitySpeedView;
import unnamed.PushNewsConfig;
import unnamed.ToastUtil;
import unnamed.ToastUtil2;
import unnamed.VideoPlayerView;

/**
 * Base confirm overlay for the player; most callbacks do nothing. It is hidden on reset, error,
 * video change and new data, and shown by updateVisibility only while the network is available.
 */
public abstract class VideoBaseConfirmControllerView extends LinearLayout implements PlayerQualitySpeedView {
    /**
     * Null when no dialog is held; only dismissDialog clears it here.
     */
    public Dialog confirmDialog;

    public VideoBaseConfirmControllerView(@NonNull Context context) {
        super(context);
        // init runs in every constructor, so the layout exists before any callback.
        init();
    }

    public VideoBaseConfirmControllerView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public VideoBaseConfirmControllerView(@NonNull Context context, @Nullable AttributeSet attrs, @AttrRes int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    @Override
    public void onVideoInfo(String token, String useToken) {

    }

    @Override
    public void reset() {
        setVisibility(View.GONE);
        // A held dialog is closed along with the layer.
        dismissDialog();
    }

    @Override
    public void onFullScreenSwitched(IVideoData data, boolean fromClick) {

    }

    @Override
    public void onVideoBufferStart() {

    }

    @Override
    public void hideLoading() {

    }

    /** The confirm layer shows no loading state (as showLoading). */
    @Override
    public void showLoading2() {
    }

    @Override
    public void updateVisibility() {
        // Visibility follows PushNewsConfig's network check at the moment of the call.
        if (PushNewsConfig.isNetworkAvailable()) {
            setVisibility(View.VISIBLE);
        } else {
            setVisibility(View.GONE);
        }
    }

    @Override
    public void onVideoError() {
        setVisibility(View.GONE);
    }

    @Override
    public void canFullScreen(boolean playWhenReady) {
    }

    @Override
    public void onDoubleTap(MotionEvent e) {
    }

    @Override
    public boolean isNullable() {
        return false;
    }

    @Override
    public void setPresenter(VideoPlayerView presenter) {
    }

    @Override
    public void onVideoChanged(IVideoData videoData) {
        setVisibility(View.GONE);
    }

    @Override
    public void setVideoData(IVideoData videoData) {
        setVisibility(View.GONE);
    }

    @Override
    public void onVideoLoading(IVideoData videoData) {
    }

    @Override
    public void onVideoReplay(IVideoData videoData) {
    }

    @Override
    public void onVideoComplete(IVideoData videoData) {
    }

    @Override
    public void onVideoStop() {
    }

    @Override
    public void onVideoBufferEnd() {
    }

    @Override
    public void onBrightChangeStart() {

    }

    @Override
    public void onVolumeChangeStart() {

    }

    @Override
    public void hideQualities() {

    }

    @Override
    public void hideSpeedList() {
    }

    @Override
    public void showQualities() {

    }

    @Override
    public void showSpeedList() {

    }

    @Override
    public void showLoading() {

    }

    @Override
    public void onNormalScreenSwitched(IVideoData videoData, boolean autoPlay) {

    }

    @Override
    public void bindVideoData(IVideoData data) {

    }

    @Override
    public void onVideoPlaying(IVideoData data) {

    }

    @Override
    public void hideController(boolean barsVisible) {

    }

    @Override
    public void onVideoProgress(long playTime, long videoDuration, int percent) {

    }

    @Override
    public void onVideoDragStart() {

    }

    @Override
    public void onVideoDragEnd(int type) {

    }

    @Override
    public void onVideoSeek(long playTime) {
    }

    @Override
    public void onActivityPause() {
    }

    @Override
    public void onActivityResume() {
    }

    @Override
    public void onVideoPrepared() {

    }

    @Override
    public void onVideoPause() {

    }

    @Override
    public void showController(boolean isFullscreen, int animationTime) {

    }

    @Override
    public void showTip(String p) {

    }

    @Override
    public void onDestroy() {
    }

    @Override
    public void onVideoRelease() {

    }

    /**
     * inflateLayout must come first because initViews looks up ids in the inflated layout.
     */
    public final void init() {
        inflateLayout();
        initViews();
    }

    public void inflateLayout() {
        LinearLayout.inflate(getContext(), R.layout.video_confirm_controller_view, this);
    }

    public void initViews() {
        // The layer starts hidden until updateVisibility shows it.
        setVisibility(View.GONE);
        final TextView flowMessage = (TextView) findViewById(R.id.flowMessage);

        // Children are centred over a translucent black background.
        setGravity(Gravity.CENTER);
        setBackgroundResource(R.color.black_cc000000);
        final TextView confirmButton = (TextView) findViewById(R.id.llAlwaysAllow);
        final TextView cancelView = (TextView) findViewById(R.id.CurrentMonthNoWifiAlert);
    }

    public final void dismissDialog() {
        if (confirmDialog == null) {
            return;
        }
        // Only a dialog that is showing gets dismissed and cleared.
        if (confirmDialog.isShowing()) {
            confirmDialog.dismiss();
            confirmDialog = null;
        }
    }

    @Override
    public void onVideoPlayComplete() {

    }

    @Override
    public void onPlayStateChanged(boolean first, boolean second) {

    }

    @Override
    public void onVideoStart() {

    }

    /**
     * Returns whether playback may go ahead. Nullable data, an empty URL or a local file always
     * pass. No network blocks with a toast. Otherwise it passes, possibly after the
     * no-wifi toast.
     */
    @Override
    public boolean isQualityAvailable(IVideoData videoData) {
        // Checks run in order and the first match decides: nullable data, empty URL and file URLs
        // pass before the network is consulted.
        if (videoData.isNullable()) {
            return true;
        }
        final String videoUrl = videoData.getVideoUrl();
        if (TextUtils.isEmpty(videoUrl)) {
            return true;
        }
        if (videoUrl.startsWith("file:")) {
            return true;
        }
        // No network blocks playback and shows an error toast.
        if (!PushNewsConfig.isNetworkAvailable()) {
            ToastUtil.showToastById(R.string.video_network_error, false);
            return false;
        }
        // True when the network label is "wifi" in any letter case.
        final boolean isUseToken = "wifi".equalsIgnoreCase(PushNewsConfig.getNetworkLabel());
        VideoManager videoManager = VideoManager.getInstance();

        // Example: on a non-wifi network with the floating flag false and the alert enabled, the
        // flag is set and the toast shows; a second call now finds the flag set and shows nothing,
        // yet both calls return true.
        if (!isUseToken && !videoManager.isFloatingShowing() && videoManager.isNoWifiAlert()) {
            videoManager.setFloatingShowing(true);
            showNoWifiToast(videoData);
        }
        return true;
    }

    public void showNoWifiToast(IVideoData videoData) {
        final Context context = getContext();
        if (context != null) {
            // The toast is skipped when there is no context.
            ToastUtil2.show(context, R.string.no_wifi_toast, 2000);
        }
    }
}
