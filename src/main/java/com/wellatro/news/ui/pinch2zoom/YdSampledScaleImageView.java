/*
 * Shows each loaded image filling the view's content width, with zoom limits given as multiples of
 * that fit. The setImage overloads record the image's pixel size, then pass a source to the
 * library. onLayout converts the content width to inches. The two update methods turn width,
 * inches and the custom scales into the library's dpi bounds. When the library reports the image
 * ready, a one-shot pre-draw listener applies the fit scale and then notifies the optional
 * external callback.
 */
package com.wellatro.news.ui.pinch2zoom;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.PointF;
import android.util.AttributeSet;
import android.view.ViewTreeObserver;

import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;

import com.davemorrissey.labs.subscaleview.ImageSource;

public class YdSampledScaleImageView extends SubsamplingScaleImageView {

	/**
	 * Zoom limits as multiples of the fit-to-width scale; changing them has no effect until
	 * updateMinimumDpi or updateMaximumDpi runs again.
	 */
	public float customMaxScale = 3f;
	public float customMinScale = 1f;

	/**
	 * Content width in physical inches, set by onLayout and 0 until the first changed layout.
	 */
	public float widthInches;
	/**
	 * Set only by the setImage overloads here, so calling the inherited setImage(ImageSource)
	 * directly leaves the previous image's size.
	 */
	public float imageWidth;
	public float imageHeight;

	public interface ImageReadyCallback {
		void onImageReady();
	}

	public ImageReadyCallback extCallback;

	public ImageReadyCallback getExtCallback() {
		return extCallback;
	}

	public YdSampledScaleImageView(Context context, AttributeSet attr) {
		super(context, attr);
		this.setupImageReadyListener();
	}

	public YdSampledScaleImageView(Context context) {
		super(context);
		this.setupImageReadyListener();
	}

	public int getRealImageHeight() {
		return (int)this.imageHeight;
	}

	public int getRealImageWidth() {
		return (int)this.imageWidth;
	}

	@Override
	public void onDraw(Canvas canvas) {
		try {
			super.onDraw(canvas);
		} catch (NullPointerException e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onLayout(boolean changed, int left, int top, int right, int bottom) {
		super.onLayout(changed, left, top, right, bottom);

		if (changed) {
			// Example: 1080 px of content on a 432 xdpi screen gives 2.5 inches.
			widthInches = (float)(right - left - getPaddingLeft() - getPaddingRight()) / getResources().getDisplayMetrics().xdpi;
			updateMinimumDpi();
			updateMaximumDpi();
		}
	}

	@Override
	public void onMeasure(int widthMeasureSpec,
							 int heightMeasureSpec) {
		// Uses both spec sizes whatever their mode, so the view takes all the space its parent
		// offers instead of wrapping the image.
		final int widthSize = MeasureSpec.getSize(widthMeasureSpec);
		final int heightSize = MeasureSpec.getSize(heightMeasureSpec);

		this.setMeasuredDimension(widthSize, heightSize);
	}

	public void setExtCallback(ImageReadyCallback extCallback) {
		this.extCallback = extCallback;
	}

	public void setCustomMaxScale(float customMaxScale) {
		this.customMaxScale = customMaxScale;
	}

	public void setCustomMinScale(float customMinScale) {
		this.customMinScale = customMinScale;
	}

	public void setImage(String filePath) {
		BitmapFactory.Options options = new BitmapFactory.Options();
		// Reads only the header, so the size is known without decoding pixels.
		options.inJustDecodeBounds = true;
		BitmapFactory.decodeFile(filePath, options);
		this.imageWidth = options.outWidth;
		this.imageHeight = options.outHeight;
		this.setImage(ImageSource.uri(filePath));
	}

	public void setImage(Bitmap bitmap) {
		this.imageWidth = bitmap.getWidth();
		this.imageHeight = bitmap.getHeight();
		this.setImage(ImageSource.bitmap(bitmap));
	}

	public void setImage(int resourceId) {
		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inJustDecodeBounds = true;
		BitmapFactory.decodeResource(getResources(), resourceId, options);
		this.imageWidth = options.outWidth;
		this.imageHeight = options.outHeight;
		this.setImage(ImageSource.resource(resourceId));
	}


	public final void setupImageReadyListener() {
		this.setOnImageEventListener(new ImageEventAdapter() {
			@Override
			public void onReady() {
				// Defers the fit to the next pre-draw so the view has its laid-out width; removing
				// itself first makes it run once per ready event.
				getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
					@Override
					public boolean onPreDraw() {
						getViewTreeObserver().removeOnPreDrawListener(this);
						applyFitScale();

						if (extCallback != null) {
							extCallback.onImageReady();
						}

						return true;
					}
				});
			}
		});
	}

	public final void applyFitScale() {
		if (!isReady() || !isImageLoaded()) {
			return;
		}

		// Fit the image to the view width, anchored at its top edge
		if (imageHeight > imageWidth * 2) {
			// Example: 1000 px of content and a 500 px wide image give a scale of 2.0.
			this.setScaleAndCenter(0f 
					+ (this.getWidth() - this.getPaddingLeft() - this.getPaddingRight()) / this.imageWidth,
					new PointF(imageWidth / 2, 0));
			this.updateMinimumDpi();
			this.updateMaximumDpi();
			// The two branches differ only here: images more than twice as tall as wide get
			// minimum scale type 3, others type 1.
			this.setMinimumScaleType(3);
		} else {
			this.setScaleAndCenter(0f
							+ (this.getWidth() - this.getPaddingLeft() - this.getPaddingRight()) / this.imageWidth,
					new PointF(imageWidth / 2, 0));
			this.updateMinimumDpi();
			this.updateMaximumDpi();
			this.setMinimumScaleType(1);
		}

	}

	public final void updateMinimumDpi()
	{
		if (isReady()) {
			// Image pixels per content inch divided by the maximum multiple, e.g. 1080 px over 2.5
			// in with customMaxScale 3 gives 144; double tap then goes straight to the resulting
			// maximum scale.
			this.setMinimumDpi((int)(0f
					+ this.imageWidth / this.widthInches / this.customMaxScale));
			this.setDoubleTapZoomScale(this.getMaxScale());
		}
	}

	public final void updateMaximumDpi()
	{
		if (isReady())
			this.setMaximumDpi((int)(0f
					+ this.imageWidth / this.widthInches / this.customMinScale));
	}

	/**
	 * Empty bodies for the listener callbacks other than onReady, so an anonymous subclass only
	 * has to supply onReady.
	 */
	public static abstract class ImageEventAdapter implements OnImageEventListener {

		@Override
		public void onImageLoaded() {
		}

		@Override
		public void onPreviewReleased() {
		}

		@Override
		public void onPreviewLoadError(Exception e) {
		}

		@Override
		public void onImageLoadError(Exception e) {
		}

		@Override
		public void onTileLoadError(Exception e) {
		}
	}
}
