/*
 * Lays labeled tags over a gallery image and keeps a pulse running on each. onLayout drives the
 * work once the image view is measured: needsTagRebuild decides whether to build, and
 * measureTagLayout stores the image's shown size, scale factors and offsets in shared fields.
 * addTagViews then inflates a left or right tag per entry, and positionTag places or rejects each
 * one. Accepted views become children and pulse; attaching to and detaching from the window
 * restart and stop the pulses, and reset removes everything before new data arrives.
 */
package com.wellatro.ad.ui.widget;

import android.content.Context;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.wellatro.ad.R;
import com.wellatro.ad.data.AdvertisementCard;
import com.wellatro.news.ui.content.SlideViewItem;

import java.util.ArrayList;
import java.util.List;

import unnamed.ImageTagsHolder;
import unnamed.LogUtils3;
import unnamed.ScreenUtil;

public class TagSlideItem extends SlideViewItem {

	/**
	 * Accepted tag views in tag-list order; each becomes a child of this layout once addTagViews
	 * finishes its loop.
	 */
	public List<View> tagViews;
	public ImageTagsHolder galleryTagsInfo;

	public double scaleY;
	public double scaleX;
	public int realImageWidth;
	public int realImageHeight;
	public int marginOffsetX;
	public int marginOffsetY;
	public int tagOffsetPx;
	/**
	 * Tags rejected by positionTag in the current build; with tagViews.size() it tells
	 * needsTagRebuild when every tag has been handled.
	 */
	public int skippedTagCount;
	/**
	 * Both specs cap tag measurement at the real image size (AT_MOST), so a tag never measures
	 * larger than the image.
	 */
	public int heightMeasureSpec;
	public int widthMeasureSpec;

	public TagSlideItem(Context context) {
		super(context);
		initTagState();
	}

	private void initTagState() {
		if (tagViews == null) {
			tagViews = new ArrayList<>();
		} else {
			tagViews.clear();
		}
		mImageView.setZoomEnabled(false);
	}

	public TagSlideItem(Context context, AttributeSet attrs,
						int defStyle) {
		super(context, attrs, defStyle);
		initTagState();
	}

	public TagSlideItem(Context context, AttributeSet attrs) {
		super(context, attrs);
		initTagState();
	}

    /*
    Add Tag Views
     */

	public final boolean needsTagRebuild() {
		// True means there is nothing to build: no data, no tags, or every tag counted as a view
		// or a skip, e.g. 5 tags with 3 views and 2 skipped. If every tag was skipped, tagViews
		// stays empty and each layout pass builds again.
		return galleryTagsInfo == null || galleryTagsInfo.tags == null ||
				galleryTagsInfo.tags.isEmpty() || (!tagViews.isEmpty() &&
				tagViews.size() + skippedTagCount == galleryTagsInfo.tags.size());
	}

	/**
	 * Expects galleryTagsInfo to be set, which onLayout ensures by calling needsTagRebuild first.
	 * Returns false, leaving the build to a later layout, while the real image width or a tag-data
	 * dimension is zero; this also keeps the divisions below off zero.
	 */
	public final boolean measureTagLayout() {
		realImageWidth = mImageView.getRealImageWidth();
		realImageHeight = mImageView.getRealImageHeight();
		if (realImageWidth == 0 || galleryTagsInfo.imageWidth == 0 || galleryTagsInfo.imageHeight == 0) {
			return false;
		}
		int imageViewWidth = mImageView.getMeasuredWidth();
		// Height of the image when fit to the view width, e.g. a 1000x500 image in a 500 px wide
		// view shows 250 px tall; a 400 px tall view then gives marginOffsetY = 75.
		int realHeight = realImageHeight * imageViewWidth / realImageWidth;

		marginOffsetX = 0;
		marginOffsetY = (mImageView.getMeasuredHeight() - realHeight) / 2;
		heightMeasureSpec = View.MeasureSpec.makeMeasureSpec(realImageHeight, View.MeasureSpec.AT_MOST);

		// Scale from tag-data coordinates to shown pixels, e.g. a tag image width of 2000 and a
		// view width of 500 give scaleX 0.25.
		scaleX = (1.0 * imageViewWidth / galleryTagsInfo.imageWidth);
		scaleY = (1.0 * realHeight / galleryTagsInfo.imageHeight);

		tagOffsetPx = ScreenUtil.dipToPx(10.0F);
		widthMeasureSpec = View.MeasureSpec.makeMeasureSpec(realImageWidth, View.MeasureSpec.AT_MOST);
		return true;
	}

	public final void addTagViews() {
		tagViews.clear();
		skippedTagCount = 0;
		View tagView;

		for (AdvertisementCard.ImageTagEntity imageTag : galleryTagsInfo.tags) {
			if ("right".equals(imageTag.direction)) {
				tagView = mInflater.inflate(R.layout.ad_tag_right, null);
				if (tagView != null) {
					TextView textView = (TextView) tagView.findViewById(R.id.txt_adtag_content);
					String text = imageTag.content;
					// Labels over 10 characters keep their first 10 plus an ellipsis, so a
					// 14-character label shows as 13 characters.
					if (text.length() > 10) {
						text = text.substring(0, 10) + "...";
					}
					textView.setText(text);
					positionTag(tagView, imageTag, false);
				}
			} else {
				tagView = mInflater.inflate(R.layout.ad_tag_left, null);
				if (tagView != null) {
					TextView textView = (TextView) tagView.findViewById(R.id.txt_adtag_content);
					String text = imageTag.content;
					if (text.length() > 10) {
						text = text.substring(0, 10) + "...";
					}
					textView.setText(text);
					positionTag(tagView, imageTag, true);
				}
			}
		}
		if (!tagViews.isEmpty()) {
			for (View tagView1 : tagViews) {
				addView(tagView1);
				startPulseAnimation(tagView1);
			}
		}
	}

	/**
	 * Position view
	 */
	public final void positionTag(@NonNull View tagView, @NonNull AdvertisementCard.ImageTagEntity imageTag, boolean hasLeft) {
		tagView.measure(widthMeasureSpec, heightMeasureSpec);
		int width = tagView.getMeasuredWidth();
		int height = tagView.getMeasuredHeight();

		// Anchor point in shown-image pixels; positions here are relative to the image until
		// marginOffsetX/Y shift them into the view.
		int finalX = (int) (scaleX * imageTag.x);
		int finalY = (int) (scaleY * imageTag.y);
		int shownWidth = mImageView.getMeasuredWidth();
		int shownHeight = realImageHeight * shownWidth / realImageWidth;

		boolean acceptView;
		int positionX;
		int positionY;
		if (hasLeft) {
			// A left tag ends tagOffsetPx past the anchor, e.g. anchor 200, width 120 and offset
			// 30 give positionX 110; both kinds center vertically on the anchor.
			positionX = finalX - width + tagOffsetPx;
			positionY = finalY - height / 2;
			// A tag reaching past any edge of the shown image is rejected rather than clipped.
			acceptView = positionX >= 0 && positionY >= 0;
			if (finalX + tagOffsetPx > shownWidth) {
				acceptView = false;
			}
			if (finalY + height / 2 > shownHeight) {
				acceptView = false;
			}
		} else {
			// A right tag begins tagOffsetPx before the anchor, e.g. anchor 200 and offset 30 give
			// positionX 170.
			positionX = finalX - tagOffsetPx;
			positionY = finalY - height / 2;
			acceptView = positionX >= 0 && positionY >= 0;
			if (finalX - tagOffsetPx + width > shownWidth) {
				acceptView = false;
			}
			if (finalY + height / 2 > shownHeight) {
				acceptView = false;
			}
		}

		// Empty content is rejected too; each rejection is counted so needsTagRebuild can still
		// see all tags as handled.
		if (!acceptView || TextUtils.isEmpty(imageTag.content)) {
			skippedTagCount++;
			LogUtils3.info("AdGalleryTag", "Invalid tag info: x = " + imageTag.x + ", y = " + imageTag.y);
			return;
		}

		FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
		layoutParams.leftMargin = positionX + marginOffsetX;
		layoutParams.topMargin = positionY + marginOffsetY;
		tagView.setLayoutParams(layoutParams);

		tagViews.add(tagView);
	}


    /*
    Animation
     */

	public static void startPulseAnimation(View view) {
		// Fades the tag's circle from opaque to invisible over 700 ms, so the tag layout must
		// contain view_anim_circle; PulseAnimationListener receives the animation's callbacks.
		final float fromScale = 1.0f;
		final float toScale = 0.0f;
		final long duration = 700L;
		View circle = view.findViewById(R.id.view_anim_circle);
		final Animation alphaAnimation = new AlphaAnimation(fromScale, toScale);
		alphaAnimation.setRepeatMode(Animation.RESTART);
		alphaAnimation.setDuration(duration);
		final Animation.AnimationListener animationListener = new PulseAnimationListener(circle, alphaAnimation);
		alphaAnimation.setAnimationListener(animationListener);
		circle.startAnimation(alphaAnimation);
	}

	@Override
	public void onAttachedToWindow() {
		// Restarts the pulses that onDetachedFromWindow cleared.
		if (tagViews != null && !tagViews.isEmpty()) {
			for (View tagView : tagViews) {
				startPulseAnimation(tagView);
			}
		}
		super.onAttachedToWindow();
	}

	@Override
	public void onDetachedFromWindow() {
		if (tagViews != null && !tagViews.isEmpty()) {
			for (View tagView : tagViews) {
				final View circle = tagView.findViewById(R.id.view_anim_circle);
				// Stops each circle's pulse while the view is off the window; onAttachedToWindow
				// starts new ones.
				if (circle.getAnimation() != null) {
					circle.clearAnimation();
				}
			}
		}
		super.onDetachedFromWindow();
	}

	@Override
	public void onLayout(boolean changed, int l, int t, int r, int b) {
		// Runs after super.onLayout so the image view's measured size is current for
		// measureTagLayout.
		super.onLayout(changed, l, t, r, b);
        /*
        1. Determine the real display region, reset the tag
        2. Add animation effect
         */
		if (!needsTagRebuild()) {
			if (!measureTagLayout()) {
				return;
			}
			addTagViews();
		}
	}

	/** Drops the tag views and tag data when the page leaves the gallery; a rebind starts clean. */
	public void reset() {
		for (View tagView : tagViews) {
			removeView(tagView);
		}
		tagViews.clear();
		skippedTagCount = 0;
		// With the data null, needsTagRebuild returns true and no build runs until
		// setGalleryTagsInfo supplies new tags.
		galleryTagsInfo = null;
	}

	/**
	 * Set Galllery Tags info.
	 *
	 * @param tagsHolder Gallery tag info.
	 */
	public void setGalleryTagsInfo(@NonNull ImageTagsHolder tagsHolder) {
		// Only stores the data; the views are built on the next onLayout pass that finds tags
		// pending.
		this.galleryTagsInfo = tagsHolder;
	}

}
