/*
 * Shows a video card with a cover image, title and duration, and plays the video in place when the
 * play button is tapped. Construction passes "videoLive" to ShortArticleCardView and inflates a
 * day or night layout. bindData looks up the child views and wires the clicks, while findViews
 * fills those views from the article, so bindData must run before findViews. Playback goes through
 * the shared PlayerManager, which is handed the cover, button and progress bar to drive.
 */
package com.wellatro.news.ui.newslist.cardWidgets;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.wellatro.news.HipuApplication;
import com.wellatro.news.R;
import com.wellatro.news.image.YdNetworkImageView;

import unnamed.AppManager;
import com.wellatro.news.data.card.Card.PageType;
import unnamed.PlayerManager;
import unnamed.UrlVideoInfo;
import unnamed.FontSizeManager;

public class VideoLiveCardView extends ShortArticleCardView<UrlVideoInfo> implements View.OnClickListener {
	// 网络图片（视频封面）
	private YdNetworkImageView coverImage;
	// 播放控制
	private ImageView playButton;
	private TextView durationView;
	private ProgressBar progressBar;
	private TextView titleView;
	public int cardHeight = 49;

	public VideoLiveCardView(Context context) {
		super("videoLive", context);
		initViewsOnce();
	}

	public VideoLiveCardView(Context context, AttributeSet attrs) {
		super("videoLive", context, attrs);
		initViewsOnce();
	}

	public VideoLiveCardView(Context context, AttributeSet attrs, int defStyle) {
		super("videoLive", context, attrs, defStyle);
		initViewsOnce();
	}

	private void initViewsOnce() {
		Context context = getContext();
		LayoutInflater inflater = LayoutInflater.from(context);
		nightMode = HipuApplication.getInstance().nightMode;
		if (nightMode) {
			inflater.inflate(R.layout.list_item_video_live_night, this);
		} else {
			inflater.inflate(R.layout.list_item_video_live, this);
		}
	}

	@Override
	protected void findViews() {
		// With an empty URL the cover keeps its layout visibility, since only the non-empty case
		// touches it.
		if (!TextUtils.isEmpty(article.imageUrl)) {
			coverImage.setVisibility(VISIBLE);
			coverImage.setImageUrl(article.imageUrl, 7, false);
		}

		titleView.setText(formatTitleSpans(article.title));
		titleView.setTextSize(FontSizeManager.getTitleTextSize());
        if(!TextUtils.isEmpty(article.title)) {
            titleView.setVisibility(VISIBLE);
            titleView.setText(article.title);

        }
		int duration = article.duration;
		// A zero or negative duration hides the label.
		if (duration <= 0) {
			durationView.setVisibility(GONE);
		} else {
			durationView.setVisibility(VISIBLE);
			// Anything under an hour prints as mm:ss, so 125 gives "02:05"; 3725 gives 62 minutes,
			// which splits into "01:02:05".
			int sec = duration % 60;
			int min = duration / 60;
			if (min < 60) {
				durationView.setText(String.format("%02d:%02d", min, sec));
			} else {
				int hour = min / 60;
				min = min % 60;
				durationView.setText(String.format("%02d:%02d:%02d", hour, min, sec));
			}
		}

		// The title color depends on whether AppManager records this doc as read.
		boolean clicked = AppManager.getInstance().isRead(article.docId);
		setTitleColor(titleView, clicked);
	}

	@Override
	protected void bindData() {
		titleView = (TextView) findViewById(R.id.title);
		titleView.setOnClickListener(this);
		coverImage = (YdNetworkImageView) findViewById(R.id.image);
		playButton = (ImageView) findViewById(R.id.play_button);
		durationView = (TextView) findViewById(R.id.tv_duration);
		progressBar = (ProgressBar) findViewById(R.id.progress_bar);
		playButton.setOnClickListener(this);
		// The progress bar starts hidden and is left for PlayerManager to show during playback.
		progressBar.setVisibility(GONE);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.play_button:
			startPlayback();
			break;
		case R.id.title:
			// Stops and resets any in-list playback before the video page opens.
			PlayerManager.getInstance().stop();
			PlayerManager.getInstance().reset();
			launchContent(PageType.Video, false);
			break;
		default:
			break;
		}

		// Runs for every id, including unmatched ones, after the card's own handling.
		super.onClick(v);
	}

	private void startPlayback() {
		PlayerManager.getInstance().play(coverImage, playButton, progressBar, article);
	}
}
