/*
 * Shows an audio item in the news list as a card with an optional cover image, handing most setup
 * to NewsBaseCardView. setItemData stores the list, card and AudioItem, then calls the base
 * setItemData. The overridden initViews and bindData add the audio container, the cover image and
 * their click listeners. The static helpers give listeners outside the class access to the bound
 * doc, the context, and the NewsActivity launch done by initSizes.
 */
package com.wellatro.news.ui.newslist.cardWidgets;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import com.wellatro.news.HipuApplication;
import com.wellatro.news.R;
import com.wellatro.news.image.YdRoundedImageView;
import com.wellatro.news.ui.newsmain.NewsActivity;
import com.wellatro.news.ui.newslist.NewsListView;

import unnamed.AppManager;
import unnamed.CardItem;
import com.wellatro.news.data.card.Card.PageType;
import unnamed.AudioClickListener;
import unnamed.CoverClickListener;
import unnamed.AudioItem;
import unnamed.NetUtil;

public class AudioCardView extends NewsBaseCardView {

	private AudioItem mDoc = null;
	private boolean mIsBinded = false;
	private LinearLayout mViewAudio;
	private YdRoundedImageView mCoverImage;
	boolean mIsNightMode = false;
  private Context mContext;

  /**
   * Entry point for starting the audio detail screen; all the work happens in initSizes.
   */
  public static void openAudio(AudioCardView view) {
    view.initSizes();
  }

  public static AudioItem getDoc(AudioCardView view) {
    return view.mDoc;
  }

  public static Context getCardContext(AudioCardView view) {
    return view.mContext;
  }

  public AudioCardView(Context context, AttributeSet attrs) {
		super(context, attrs);
    mContext = context;
		inflateLayout(context);
	}

  @TargetApi(11)
	public AudioCardView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		mContext = context;
		inflateLayout(context);
	}

	/**
	 * mContext is also set by the two-argument constructor this chains to.
	 */
	public AudioCardView(Context context) {
		this(context, null);
		mContext = context;
	}

	private void inflateLayout(Context context) {
		mIsNightMode = HipuApplication.getInstance().nightMode;
		if (mIsNightMode) {
			LayoutInflater.from(context).inflate(2130903064, this);
		} else {
			LayoutInflater.from(context).inflate(2130903063, this);
		}
	}

	/**
	 * Guarded by mIsBinded, so the lookups and the container's listener are set once per instance.
	 */
	@Override
	protected void initViews() {
		if (!mIsBinded) {
			mIsBinded = true;

			super.initViews();
			mViewAudio = (LinearLayout) findViewById(R.id.view_audio);
			mCoverImage = (YdRoundedImageView) findViewById(R.id.cover_image);

			mViewAudio.setOnClickListener(new AudioClickListener(this));
		}
	}

	@Override
	protected void bindData() {
		super.bindData();

		// The cover is shown only when the image URL is non-empty and there is a connection.
		// adjustImageSize runs when the screen width is not a multiple of 360: a width of 1080
		// skips it, while 1200 leaves 120 and runs it.
		if (!TextUtils.isEmpty(mDoc.image) && NetUtil.isConnected()) {
			mCoverImage.setVisibility(VISIBLE);
			if (mDisplayMetrics.widthPixels % 360 != 0) {
				adjustImageSize(mCoverImage);
			}
			loadImage(mCoverImage, mDoc.image, 3, true);
		} else {
			mCoverImage.setVisibility(GONE);
		}

		boolean favorite = AppManager.getInstance().isFavorite(mDoc.id);
		applyTextColor(mTitle, favorite);

		mCoverImage.setOnClickListener(new CoverClickListener(this));
	}

	/**
	 * doc must be non-null, because it is dereferenced here and mDoc is read again in bindData.
	 */
	public void setItemData(NewsListView listView, CardItem itemData,
			AudioItem doc, int sourceType) {
		this.mListView = listView;
		this.mItemData = itemData;
		this.mDoc = doc;
		this.mDoc.extraInfo = doc.extraInfo;

		super.setItemData(this.mListView, this.mItemData, false, 0);
	}

  /**
   * Does nothing until mCardDoc is set. Builds an intent for NewsActivity carrying the doc id, the
   * audio page type, and the list's source, channel, keyword and logging values. push_meta is
   * added only when it has a non-empty pushId.
   */
  private void initSizes() {
    if (mCardDoc != null) {
      Intent intent = new Intent(getContext(), NewsActivity.class);
      intent.putExtra("docid", mCardDoc.id);
      intent.putExtra("pageType", PageType.Audio);
      intent.putExtra("source_type", mListView.getSourceType());
      intent.putExtra("channelid", mListView.getChannelId());
      intent.putExtra("keywords", mListView.getKeyword());
      intent.putExtra("wordId", mListView.getWordId());
      intent.putExtra("sourcename", mListView.getSourceName());
      intent.putExtra("listItemId", mCardDoc.id);
      intent.putExtra("log_meta_for_audio", mCardDoc.logMeta);
      intent.putExtra("impid", mCardDoc.impId);
      intent.putExtra("logmeta", mCardDoc.logMeta);
      if (mListView.getPushMeta() != null
              && !TextUtils.isEmpty(mListView.getPushMeta().pushId)) {
        intent.putExtra("push_meta", mListView.getPushMeta());
      }

      // The data source is stored on AppManager only when the list has one; otherwise the previous
      // value stays.
      if (mListView.getDataSource() != null) {
        AppManager.getInstance().newsDataSource = mListView.getDataSource();
      }

      mListView.startActivityWithAnim(intent, 2130968640,
              2130968648, -1);
    }
  }
}
