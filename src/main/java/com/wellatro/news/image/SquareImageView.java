package com.wellatro.news.image;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;

/**
 * Height always equals the measured width; the height spec passed in is ignored.
 */
public class SquareImageView extends YdNetworkImageView {
	public SquareImageView(Context context) {
		super(context);
	}

	public SquareImageView(Context context, @Nullable AttributeSet attrs) {
		super(context, attrs);
	}

	public SquareImageView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
	}

	@Override
	public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// The width spec is used for both dimensions to keep the view square
		super.onMeasure(widthMeasureSpec, widthMeasureSpec);
	}
}
