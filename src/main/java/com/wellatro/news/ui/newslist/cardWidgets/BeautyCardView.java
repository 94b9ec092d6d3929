/*
 * Displays a "beauty" picture item as a card: a rounded cover scaled to the full card width and an
 * optional title. A tap on the card root opens the Beauty detail page and logs the click. The card
 * width is computed once from the screen width and shared by all instances through a static field.
 * bindData looks up the cover and title views and registers the click listener, and findViews then
 * fills them from the article, so bindData has to run first.
 */
package com.wellatro.news.ui.newslist.cardWidgets;

import android.content.Context;
import android.graphics.Point;
import android.os.Build;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.wellatro.news.HipuApplication;
import com.wellatro.news.R;
import com.wellatro.news.image.YdOvalImageView;

import unnamed.ClickLogger;
import com.wellatro.news.data.card.Card.PageType;
import unnamed.BeautyItem;

public class BeautyCardView extends ShortArticleCardView<BeautyItem> implements
		View.OnClickListener {

	/**
	 * -1 means not yet computed. initViewsOnce computes it on the first construction in the
	 * process, and every later card reuses the value.
	 */
	private static int cardWidth = -1;
	private YdOvalImageView mCover;
	private TextView mTitle;
	public int mImageType = 24;

	public BeautyCardView(Context context) {
		super("beauty", context);
		initViewsOnce();
	}

	public BeautyCardView(Context context, AttributeSet attrs) {
		super("beauty", context, attrs);
		initViewsOnce();
	}

	public BeautyCardView(Context context, AttributeSet attrs, int defStyle) {
		super("beauty", context, attrs, defStyle);
		initViewsOnce();
	}

	private void initViewsOnce() {
		Context context = getContext();
		if (cardWidth == -1) {
			computeCardWidth(context);
		}

		nightMode = HipuApplication.getInstance().nightMode;
		if (nightMode) {
			LayoutInflater.from(context).inflate(
					2130903116, this);
		} else {
			LayoutInflater.from(context).inflate(
					2130903115, this);
		}
	}

	@Override
	protected void findViews() {
		// Any type other than "picture", or a news item with image style 6, leaves mImageType at
		// its current value.
		if ("picture".equals(article.type)) {
			mImageType = 24;
		} else if ("news".equals(article.type)
				&& ((BeautyItem) article).imageStyle == 6) {
			mImageType = 11;
		}
		if (TextUtils.isEmpty(article.image)) {
			mCover.setVisibility(GONE);
		} else {
			LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) mCover.getLayoutParams();
			// Keeps the image's aspect ratio using integer math: a cardWidth of 1032 and an
			// 800x600 image give a height of 1032*600/800 = 774. An imageWidth of 0 throws
			// ArithmeticException.
			lp.height = cardWidth * article.imageHeight / article.imageWidth;
			lp.width = cardWidth;
			mCover.setLayoutParams(lp);
			mCover.setVisibility(VISIBLE);
			mCover.setImageUrl(article.image,
					7, false);
		}
		// The title is also hidden when it equals a fixed string once zero-width spaces (U+200B)
		// are stripped.
		if (TextUtils.isEmpty(((BeautyItem) article).title)
				|| "示例精选美女图".equals(((BeautyItem) article).title
						.replaceAll("\u200b", ""))) {
			mTitle.setVisibility(GONE);
		} else {
			mTitle.setVisibility(VISIBLE);
			mTitle.setText(((BeautyItem) article).title);
		}
	}

	@Override
	protected void bindData() {
		mCover = (YdOvalImageView) findViewById(2131624201);
		mCover.setCornerRadius(9);
		mTitle = (TextView) findViewById(R.id.title);
		findViewById(R.id.card_root).setOnClickListener(this);
	}

	private static void computeCardWidth(Context context) {
		Display display = ((WindowManager) context
				.getSystemService(Context.WINDOW_SERVICE))
				.getDefaultDisplay();
        int widthPixels;
		if (Build.VERSION.SDK_INT >= 13) {
			Point screenSize = new Point();
			display.getSize(screenSize);
			widthPixels = screenSize.x;
		} else {
			widthPixels = display.getWidth();
		}
        // Subtracts the margin dimension once for each side: a 1080-pixel width with a 24-pixel
        // dimension gives 1080 - 48 = 1032.
        cardWidth = (int) (widthPixels - 2 * context.getResources().getDimension(2131296511));
	}

	/**
	 * Clicks on any other view go to ShortArticleCardView's handler.
	 */
	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.card_root) {
			openDetail(PageType.Beauty, false);
            if (article != null) {
                ClickLogger clickLogger = new ClickLogger(null);
                clickLogger.setClickData(((BeautyItem)article).id, ((BeautyItem)article).type,
                        ((BeautyItem)article).impId, ((BeautyItem)article).reportTag);
                clickLogger.send();
            }
		} else {
			super.onClick(v);
		}
	}

}
