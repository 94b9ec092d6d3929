/*
 * View holder for one page of a splash screen video: bind picks the click entry for its position
 * and shows its image, onAttach plays the entry's video from the path mapped in the config, and
 * onDetach pauses it. A pause made through pauseVideo holds until clearPaused, and while it holds,
 * attach and detach do nothing. Failures to play are reported back through the click handler.
 */
package unnamed;

import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.wellatro.ad.R;
import com.wellatro.ad.data.AdvertisementCard;
import com.wellatro.ad.data.SplashScreenConfig;
import com.wellatro.ad.ui.splash.SplashVideoView;
import com.wellatro.news.image.YdNetworkImageView;

public class SplashVideoViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
    public SplashVideoView videoView;
    public YdNetworkImageView imageView;
    public SplashAdClickHandler callback;

    public SplashScreenConfig config;
    public AdvertisementCard.MultiClickTypeEntity clickEntity;
    public int position;
    public boolean paused;

    public String localVideoPath;
    public boolean videoPrepared;

    public SplashVideoViewHolder(ViewGroup parent) {
        super(LayoutInflater.from(parent.getContext()).inflate(R.layout.ad_splash_screen_video_item,
                parent, false));
        videoView = itemView.findViewById(R.id.splashVideoView);
        imageView = itemView.findViewById(R.id.splashScreenImageView);
        videoView.setOnClickListener(this);
    }

    public SplashVideoView getVideoView() {
        return videoView;
    }

    public void pauseVideo() {
        paused = true;
        videoView.pauseVideo(false);
    }

    public void releaseVideo() {
        videoView.finishPlayback(false);
    }

    public void clearPaused() {
        paused = false;
    }

    public void bind(SplashAdClickHandler callback, SplashScreenConfig config, int position) {
        this.callback = callback;
        this.config = config;
        this.position = position;

        videoView.setPlayerProvider(callback.stats);

        // A position beyond the click list leaves clickEntity unchanged, so a reused holder can
        // keep its previous entry.
        if (position < this.config.multiClickType.size()) {
            this.clickEntity = this.config.multiClickType.get(position);
        }

        if (clickEntity != null && !TextUtils.isEmpty(clickEntity.imageUrl)) {
            imageView.setFallbackUrl2(clickEntity.imageUrl).build();
        }
    }

    public final void playVideo() {
        if (clickEntity != null && !TextUtils.isEmpty(clickEntity.video)) {
            try {
                // The entry's video value is used as the key for the local path.
                localVideoPath = config.multiVideoLocalPath.get(clickEntity.video);
                videoPrepared = videoView.playVideo(config, localVideoPath);
            } catch (Exception e) {
                LogUtils3.logException(e);
                String message = "Show Videof Splash meet exception, close splash immediately " + e.getMessage();
                videoPrepared = false;
            }

            // report the failure when the video could not be played
            if (!videoPrepared) {
                callback.notifyCallbackResult(localVideoPath, false);
            }
        }
    }

    public void onAttach() {
        if (!paused) {
            // Passes true only for the last index, e.g. position 2 of three entries.
            callback.setHostLoading(position == config.multiClickType.size() - 1);
            playVideo();
        }
    }

    @Override
    public void onClick(View v) {
        // Clicks are handled only for domain type 0 and only after bind has set config.
        if (config != null && config.getDomainType() == 0) {
            callback.handleMultiClick(videoView, position);
        }
    }

    public void onDetach() {
        if (!paused) {
            // Skipped after an explicit pause, so only holders still playing get paused with true
            // here.
            videoView.pauseVideo(true);
        }
    }
}
