/*
 * Shows an overlay with a replay button and a grid of share targets, and hands taps on them to the
 * player presenter and to an external share listener. It is inflated and hidden at construction,
 * then made visible when setVideoInfo runs, which also records the current video and sends a
 * statistics event. showVideoCover and dismissError hide it again. Every other player callback is
 * a no-op here. setPresenter must be called before replay can be tapped, and
 * setOnVideoShareItemClickListener before share taps have any effect.
 */
package com.wellatro.news.view.controller;

import android.app.Activity;
import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.wellatro.nightmode.widget.YdConstraintLayout;
import com.wellatro.share2.business.ShareItem;
import com.wellatro.video.R;
import com.wellatro.video.VideoManager;
import com.wellatro.video.model.IVideoData;

import java.util.ArrayList;
import java.util.List;

import unnamed.PlayerQualitySpeedView;
import unnamed.StatisticsEvent;
import unnamed.VideoPlayerView;

public class VideoShareControllerView extends YdConstraintLayout implements PlayerQualitySpeedView, View.OnClickListener {
    /**
     * Only assigned by setPresenter, and onClick dereferences it without a check.
     */
    public VideoPlayerView presenter;
    /**
     * Read at tap time by the adapter's click handlers, so a share tap always passes the video
     * most recently given to setVideoInfo, not the one current when the grid was built.
     */
    public IVideoData videoData;

    public interface ShareItemClickListener {
        void onShareItemClick(ShareItem shareItem, IVideoData videoData);
    }

    /**
     * When null, share taps do nothing.
     */
    public ShareItemClickListener shareItemClickListener;

    public VideoShareControllerView(Context context) {
        super(context);
        initViews();
    }

    public VideoShareControllerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public VideoShareControllerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    /**
     * Runs from every constructor, so the share list is fixed once per view instance.
     */
    public final void initViews() {
        ViewGroup.inflate(getContext(), R.layout.video_share_layout, this);
        setBackgroundColor(getResources().getColor(R.color.black_40000000));
        setVisibility(GONE);
        TextView replay = (TextView) findViewById(R.id.replay);
        GridView gridView = (GridView) findViewById(R.id.itemContainer);
        List<ShareItem> shareEntities;
        //如果允许后台播放 仅显示QQ 和QQ空间
        if (VideoManager.getInstance().isPlayInBackground()) {
            shareEntities = new ArrayList<>(2);
        } else {
            shareEntities = new ArrayList<>(4);
            shareEntities.add(ShareItem.MOMENTS);
            shareEntities.add(ShareItem.WECHAT);
        }
        shareEntities.add(ShareItem.QQ);
        shareEntities.add(ShareItem.QQ_ZONE);
        gridView.setAdapter(new ShareItemAdapter(getContext(), shareEntities));
        replay.setOnClickListener(this);
    }

    @Override
    public void setVideoInfo(IVideoData videoData) {
        this.videoData = videoData;
        resetPlayer();
        StatisticsEvent.EventBuilder builder = new StatisticsEvent.EventBuilder(3247);
        builder.setCardType(17);
        builder.setItemId(videoData.getVideoId());
        builder.send();
    }

    @Override
    public void setVideoInfoWithAutoPlay(IVideoData data, boolean autoPlay) {

    }


    @Override
    public void showPlayButton() {

    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showVideoCover(IVideoData data) {
        // A cover being shown means the end-of-video overlay should not cover it.
        setVisibility(GONE);
    }

    @Override
    public void showVideoPreview(IVideoData videoData) {

    }

    @Override
    public void dismissError() {
        setVisibility(GONE);
    }

    @Override
    public void hideControls() {

    }

    @Override
    public void resetPlayer() {
        // This is the only method here that makes the overlay visible.
        setVisibility(VISIBLE);
    }

    @Override
    public void canFullScreen(boolean canFullScreen) {

    }


    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.replay) {
            if (getContext() instanceof Activity) {
                presenter.replayVideo((Activity) getContext());
            }
        }
    }


    public void setOnVideoShareItemClickListener(ShareItemClickListener listener) {
        this.shareItemClickListener = listener;
    }

    @Override
    public void setVideoData(IVideoData videoData) {

    }

    @Override
    public void setPresenter(VideoPlayerView presenter) {
        this.presenter = presenter;
    }

    @Override
    public void hideBottomBar() {

    }

    @Override
    public void dismissMessage() {

    }

    @Override
    public void updateProgress(long progress, long duration, int quality) {

    }

    @Override
    public void setVideoDataAndPlay(IVideoData videoData, boolean shouldPlay) {

    }

    @Override
    public void setTitle(String title, String channel) {

    }

    @Override
    public void setPlayerState(boolean isFullScreen, int hideTime) {

    }

    @Override
    public void setControlsVisibility(boolean showOrHide, boolean fullscreen) {

    }

    @Override
    public void setMuted(boolean isMuted) {

    }

    @Override
    public void showRecommendation(IVideoData videoData) {

    }

    @Override
    public void showVideoDetail(IVideoData videoData) {

    }

    @Override
    public void showMessage(String message) {

    }

    @Override
    public void updateVideoInfo(IVideoData videoData) {

    }

    @Override
    public void hideQualities() {

    }

    @Override
    public void hideSpeedList() {

    }

    @Override
    public boolean isNullable() {
        return false;
    }

    @Override
    public boolean isShown() {
        // Overrides View.isShown and reports false whatever the actual visibility is.
        return false;
    }

    @Override
    public boolean isQualityAvailable(IVideoData videoData) {
        return true;
    }

    @Override
    public void onActivityPause() {

    }

    @Override
    public void onActivityResume() {

    }

    @Override
    public void onBrightChangeStart() {

    }

    @Override
    public void onDestroy() {

    }

    @Override
    public void onDoubleTap(MotionEvent e) {

    }

    @Override
    public void onVideoBufferStart() {

    }

    @Override
    public void onVideoDragEnd(int position) {

    }

    @Override
    public void onVideoDragStart() {

    }

    @Override
    public void onVideoError() {

    }

    @Override
    public void onVideoPause() {

    }

    @Override
    public void onVideoPrepared() {

    }

    @Override
    public void onVideoRelease() {

    }

    @Override
    public void onVideoSeek(long duration) {

    }

    @Override
    public void onVolumeChangeStart() {

    }

    @Override
    public void showQualities() {

    }

    @Override
    public void showSpeedList() {

    }

    /**
     * Inner, non-static adapter so its click handlers can read the outer view's listener and
     * current video data.
     */
    public class ShareItemAdapter extends BaseAdapter {

        public final Context context;
        public List<ShareItem> items;

        public ShareItemAdapter(Context context, List<ShareItem> items) {
            this.context = context;
            this.items = items;
        }

        @Override
        public int getCount() {
            // A null list is treated as empty, so the grid shows nothing instead of failing.
            return items == null ? 0 : items.size();
        }

        @Nullable
        @Override
        public ShareItem getItem(int position) {
            // Out-of-range positions, for example -1 or size, yield null instead of throwing.
            if (items != null && position < items.size() && position >= 0) {
                return items.get(position);
            }
            return null;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Nullable
        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Callers get null for a position with no item; getItem bounds-checks, so a valid
            // position always reaches the inflate path.
            if (getItem(position) == null) {
                return null;
            }
            View contentView = convertView;
            // Reuses a recycled row when the grid supplies one and inflates only when it is null.
            if (contentView == null) {
                contentView = LayoutInflater.from(context).inflate(R.layout.video_share_item, parent, false);
            }
            ImageView shareIcon = (ImageView) contentView.findViewById(R.id.shareIcon);
            shareIcon.setImageResource(getItem(position).getResId());
            ((TextView) contentView.findViewById(R.id.shareName)).setText(getItem(position).getDisplayName());
            // A new handler is attached on every bind, replacing the one left on a recycled row,
            // so the captured position always matches the row's current item.
            contentView.findViewById(R.id.shareItem).setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (shareItemClickListener != null) {
                        shareItemClickListener.onShareItemClick(getItem(position), videoData);
                    }
                }
            });
            return contentView;
        }
    }
}
