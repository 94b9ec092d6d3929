/*
 * A VideoPlayerListener whose callbacks all do nothing, so it can be passed where a listener is
 * required or extended to react to only a few events. Besides the empty void methods,
 * isVideoSwitchable answers false for every video.
 */
package unnamed;

import android.content.Context;
import android.view.View;

import com.wellatro.news.data.card.Card;
import com.wellatro.video.model.IVideoData;

import java.util.List;

public class NoOpVideoListener implements VideoPlayerView.VideoPlayerListener{
	/**
	 * Preparation, start, pause, resume and completion are all ignored.
	 */
	public void onVideoPrepared(IVideoData videoData) {}

	@Override
	public void onVideoStart(IVideoData videoData) {}

	public void onVideoPause(IVideoData videoData) {}

	public void onVideoResume(IVideoData videoData) {}

	public void onVideoComplete(IVideoData videoData) {}

	@Override
	public void onVideoStop(IVideoData videoData) {}

	@Override
	public void onVideoBufferStart2(IVideoData videoData) {}

	@Override
	public void onVideoBufferEnd2(IVideoData videoData) {}

	public void onSeekStart(IVideoData videoData) {}

	public void onSeekComplete(IVideoData videoData) {}

	public void onEnterFullScreen(IVideoData videoData) {}

	public void onExitFullScreen(IVideoData videoData) {}

	public void onVideoMute(IVideoData videoData) {}

	public void onVideoUnmute(IVideoData videoData) {}

	@Override
	public void onVideoReplay(IVideoData videoData) {}

	@Override
	public boolean isVideoSwitchable(IVideoData videoData) {
		// Returns false for every video: this listener never asks for a switch.
		return false;
	}

	@Override
	public void onVideoShare(IVideoData videoData) {}

	public void onVideoLike(IVideoData videoData) {}

	public void onVideoDislike(IVideoData videoData) {}

	/**
	 * The error message is ignored like every other argument.
	 */
	public void onVideoError(IVideoData videoData, String s) {}

	@Override
	public void onVideoViewAttached(IVideoData videoData, View view) {}

	@Override
	public void onVideoAspectChanged(IVideoData videoData, int width, int height) {}

	/**
	 * Both timing values are ignored.
	 */
	public void onFirstFrameRendered(Context context, IVideoData videoData, long firstRenderDuration, long getDataFromNetworkDuration) {}

	/**
	 * Recommendation cards being shown trigger nothing here.
	 */
	@Override
	public void onRecommendCardsShown(Card card, List<Card> batchRecommendList) {}

	@Override
	public void onVideoRelease(IVideoData videoData) {}

	/**
	 * Holds no resources, so there is nothing to release.
	 */
	@Override
	public void onDestroy() {}

	@Override
	public void onVideoSelected(IVideoData videoData) {}

	/**
	 * Play requests, with their watch time and player mode, are dropped.
	 */
	@Override
	public void onPlayVideo(Context context, IVideoData videoData, long watchTime, long playerMode) {}

	@Override
	public void onVideoUrlResolved(IVideoData videoData, String videoUrl) {}

	@Override
	public void onVideoLoadStart(IVideoData videoData) {}

	@Override
	public void onVideoProgress(IVideoData videoData) {}

	@Override
	public void onVideoSeek(IVideoData videoData) {}

	@Override
	public void onVideoSpeedChange(IVideoData videoData) {}

	@Override
	public void onVideoQualityChange(IVideoData videoData) {}

	@Override
	public void onVideoVolumeChange(IVideoData videoData) {}

	@Override
	public void onVideoBrightnessChange(IVideoData videoData) {}

	@Override
	public void onVideoFavorite(IVideoData videoData) {}

	@Override
	public void onVideoDownload(IVideoData videoData) {}

	@Override
	public void onVideoLock(IVideoData videoData) {}

	@Override
	public void onVideoUnlock(IVideoData videoData) {}
}
