package unnamed;

import android.content.Context;
import android.view.View;

import com.wellatro.news.data.card.Card;
import com.wellatro.video.model.IVideoData;

import java.util.List;

/**
 * Listener in which every callback does nothing, so a subclass overrides only the events it needs.
 */
public class NoOpVideoListener implements VideoPlayerView.VideoPlayerListener{
	@Override
	public void onVideoPrepared(IVideoData videoData) {}

	@Override
	public void onVideoStart(IVideoData videoData) {}

	@Override
	public void onVideoPause(IVideoData videoData) {}

	@Override
	public void onVideoResume(IVideoData videoData) {}

	@Override
	public void onVideoComplete(IVideoData videoData) {}

	@Override
	public void onVideoStop(IVideoData videoData) {}

	@Override
	public void onBufferingStart(IVideoData videoData) {}

	@Override
	public void onBufferingEnd(IVideoData videoData) {}

	@Override
	public void onSeekStart(IVideoData videoData) {}

	@Override
	public void onSeekComplete(IVideoData videoData) {}

	@Override
	public void onEnterFullScreen(IVideoData videoData) {}

	@Override
	public void onExitFullScreen(IVideoData videoData) {}

	@Override
	public void onVideoMute(IVideoData videoData) {}

	@Override
	public void onVideoUnmute(IVideoData videoData) {}

	@Override
	public void onVideoReplay(IVideoData videoData) {}

	@Override
	public boolean shouldInterceptPlay(IVideoData videoData) {
		// Returns false for every video, so playback is never intercepted.
		return false;
	}

	@Override
	public void onVideoShare(IVideoData videoData) {}

	@Override
	public void onVideoLike(IVideoData videoData) {}

	@Override
	public void onVideoDislike(IVideoData videoData) {}

	@Override
	public void onVideoError(IVideoData videoData, String s) {}

	@Override
	public void onVideoViewCreated(IVideoData videoData, View view) {}

	@Override
	public void onVideoSizeChanged(IVideoData videoData, int width, int height) {}

	@Override
	public void onFirstFrameRendered(Context context, IVideoData videoData, long firstRenderDuration, long getDataFromNetworkDuration) {}

	@Override
	public void onBatchRecommendReceived(Card card, List<Card> batchRecommendList) {}

	@Override
	public void onVideoRelease(IVideoData videoData) {}

	@Override
	public void onDestroy() {}
}
