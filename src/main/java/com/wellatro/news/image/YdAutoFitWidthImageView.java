/*
 * Image view that fits a bitmap to a fixed width and derives the height from it. The width comes
 * from setFitWidth or, on the first measure, from the width spec. When a bitmap arrives and no
 * ratio is set yet, its height at that width is computed, reported to the listener and stored as
 * the length-width ratio before the bitmap is shown. init starts with the ratio off (-1) and
 * stretches the image with FIT_XY.
 */
package com.wellatro.news.image;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;

public class YdAutoFitWidthImageView extends YdRatioImageView {
	public int fitWidth = 0;
	public int measuredHeight = 0;

	public OnFitWidthChangeListener fitWidthListener = null;
	public YdAutoFitWidthImageView(Context context) {
		super(context);
	}

	public YdAutoFitWidthImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public YdAutoFitWidthImageView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	@Override
	public void init(AttributeSet attrs, int defStyle) {
		super.init(attrs, defStyle);
		setScaleType(ScaleType.FIT_XY);
		setLengthWidthRatio(-1);
	}

	@Override
	public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// Set measured dimensions
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		// Only a measure with no width set yet fills fitWidth; later measures keep the stored
		// value.
		if (fitWidth <= 0) {
			fitWidth = MeasureSpec.getSize(widthMeasureSpec);
		}
	}

	public void setFitWidth(int fitWidth) {
		this.fitWidth = fitWidth;
	}

	public interface OnFitWidthChangeListener {
		void onFitWidthChanged(int fitWidth, int fitHeight);
	}

	public void setOnFitWidthChangeListener(OnFitWidthChangeListener listener) {
		fitWidthListener = listener;
	}

	@Override
	public void setImageBitmap(final Bitmap bm) {
		if (lengthWidthRatio <= 0) {
			if (fitWidth > 0 && bm != null){
				// For example, fitWidth 300 and a 600x400 bitmap give 300/600*400 = 200.
				measuredHeight = (int) ((fitWidth / (float)bm.getWidth()) * bm.getHeight());
			}
			if (fitWidthListener != null){
				fitWidthListener.onFitWidthChanged(fitWidth,measuredHeight);
			}
			if (fitWidth > 0) {
				setLengthWidthRatio((float) measuredHeight / fitWidth);
			}
		}
		super.setImageBitmap(bm);
	}
}
