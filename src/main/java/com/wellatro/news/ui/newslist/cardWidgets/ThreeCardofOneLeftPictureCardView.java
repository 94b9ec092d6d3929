/*
 * Draws a news card with three images in a row, choosing a day or night layout at construction.
 * initViews extends the base class's view lookup with the three image views, and bindData adds
 * image loading on top of the base binding. onClick adds a click log after the base class's click
 * handling. The doc, nightMode and loadImage members come from NewsBaseCardView.
 */
package com.wellatro.news.ui.newslist.cardWidgets;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import com.wellatro.news.HipuApplication;
import com.wellatro.news.R;
import com.wellatro.news.image.YdRoundedImageView;

import unnamed.ClickLogger;
import unnamed.NetUtil;

public class ThreeCardofOneLeftPictureCardView extends NewsBaseCardView {

	private YdRoundedImageView leftPicture;
	private YdRoundedImageView centerPicture;
	private YdRoundedImageView rightPicture;

	public ThreeCardofOneLeftPictureCardView(Context context) {
		this(context, null);
	}

	public ThreeCardofOneLeftPictureCardView(Context context, AttributeSet attrs) {
		super(context, attrs);
		inflateLayout(context);
	}

	@TargetApi(Build.VERSION_CODES.HONEYCOMB)
	public ThreeCardofOneLeftPictureCardView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		inflateLayout(context);
	}
	
	private void inflateLayout(Context context) {
		LayoutInflater inflater = LayoutInflater.from(context);
		nightMode = HipuApplication.getInstance().nightMode;
		if(nightMode) {
			inflater.inflate(R.layout.list_item_threecard_leftpicture_night, this);
		}else {
			inflater.inflate(R.layout.list_item_threecard_leftpicture, this);
		}
	}
	
	@Override
	protected void initViews(){
		super.initViews();
		// The layout must hold all three ids, because bindData uses these fields without null
		// checks.
		leftPicture = (YdRoundedImageView)findViewById(R.id.leftPicture);
		centerPicture = (YdRoundedImageView)findViewById(R.id.centerPicture);
		rightPicture = (YdRoundedImageView)findViewById(R.id.rightPicture);
	}
	
	@Override
	protected void bindData(){
		super.bindData();
		// All three images hide together unless there are at least three URLs and image loading is
		// allowed, so a list of two URLs shows no pictures at all. URLs past the third are
		// ignored.
		if(doc.imageUrls == null || doc.imageUrls.size() < 3 || !NetUtil.canLoadImages()) {
			leftPicture.setVisibility(View.GONE);
			centerPicture.setVisibility(View.GONE);
			rightPicture.setVisibility(View.GONE);
		} else {
			leftPicture.setVisibility(View.VISIBLE);
			// The left image passes 9 as the second argument, while the center and right images
			// pass 3.
			loadImage(leftPicture, doc.imageUrls.get(0), 9, false);
			
			centerPicture.setVisibility(View.VISIBLE);
			loadImage(centerPicture, doc.imageUrls.get(1), 3, false);
			
			rightPicture.setVisibility(View.VISIBLE);
			loadImage(rightPicture, doc.imageUrls.get(2), 3, false);
		}
	}
	
	@Override
	public void onClick(View v) {
		// The base handler runs first, and the log is skipped when no doc is bound.
		super.onClick(v);
		
		if(doc != null) {
			ClickLogger logger = new ClickLogger(null);
			logger.setParams(doc.docId, doc.cardType, doc.impId, doc.displayType);
			logger.send();
		}
	}
	
}
