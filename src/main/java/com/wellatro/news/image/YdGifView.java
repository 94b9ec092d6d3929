/*
 * Frame layout that shows a GIF behind a still thumbnail. loadThumb shows the thumbnail,
 * optionally with a tap-to-load prompt. load, called directly or by tapping that prompt, fetches
 * the GIF, and loadListener switches the visible children on progress, success or failure and
 * forwards each event to an optional GifLoadListener. The request builders, size fields and cover
 * settings are shared by the setters, onMeasure and the load path, so configure the source and
 * style before calling loadThumb or load. While the thumbnail is hidden, the cover drawable is
 * drawn over the whole view in onDrawForeground.
 */
package com.wellatro.news.image;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.support.annotation.AttrRes;
import android.support.annotation.ColorRes;
import android.support.annotation.DrawableRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.wellatro.news.helper.ImageFormat;
import com.wellatro.news.ui.widgets.YdCircleView;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.io.File;

import com.bumptech.glide.util.ByteBufferUtil;
import unnamed.CoverDrawableConfig;
import unnamed.DrawableClipper;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import unnamed.FileCacheUtils;
import unnamed.ImageLoadListener2;
import unnamed.ImageLoadListener4;
import unnamed.ImageRequest2;
import unnamed.ImageTarget;

public class YdGifView extends FrameLayout implements CoverDrawableConfig {
	public interface GifLoadListener {
		void onProgress(int progress);
		void onLoadSuccess(String filePath);
		void onLoadFailed();
	}

	/**
	 * Draws the cover over this whole view, but only while the thumbnail is hidden, because the
	 * thumbnail paints its own copy of the cover.
	 */
	public DrawableClipper coverHelper;
	/**
	 * Set when setAspectSize runs before the first measure; onMeasure then sizes both images once
	 * and clears the flag.
	 */
	public boolean needsSizing;
	/**
	 * Target size used by setAspectSize, onMeasure, the thumbnail request size and the size suffix
	 * in load; when sizeFixed is set, fixedWidth alone also scales the GIF in onResult.
	 */
	public int fixedWidth;
	public int fixedHeight;
	public FrameLayout loadContainer;
	public YdCircleView loadCircle;
	public TextView loadText;
	public YdNetworkImageView gifImage;
	public YdNetworkImageView thumbImage;
	/**
	 * gifRequest is built at load time and whenever its cache file is looked up; thumbRequest is
	 * never built and only supplies url and skipMemoryCache to loadThumb.
	 */
	public ImageRequest2.ImageRequestBuilder gifRequest;
	public ImageRequest2.ImageRequestBuilder thumbRequest;
	public boolean showLoadText=true;
	/**
	 * When true, every measure resizes both images to the spec sizes.
	 */
	public boolean matchLayoutSize;
	/**
	 * Whether the load prompt may show; updateLoadContainer applies it, but showProgress makes the
	 * container visible regardless.
	 */
	public boolean loadContainerVisible=true;
	public GifLoadListener listener;

	/**
	 * Receives the results of the GIF load started in load; each callback also forwards to
	 * listener when one is set.
	 */
	public final ImageLoadListener4 loadListener = new ImageLoadListener4() {

		@Override
		public void onResult(Drawable drawable) {
			// Scale the gif image to the fixed width, keeping the drawable's aspect ratio
			if(sizeFixed && drawable != null) {
				ViewGroup.LayoutParams lp = gifImage.getLayoutParams();
				int h = drawable.getIntrinsicHeight();
				int w = drawable.getIntrinsicWidth();
				lp.width = fixedWidth;
				// For example, a 200x100 GIF with fixedWidth 300 gets a height of 100*300/200 =
				// 150.
				lp.height = h*fixedWidth/w;
				gifImage.setLayoutParams(lp);
			}

			showGifOnly();

			loadText.setVisibility(GONE);

			if (listener != null) {
				listener.onLoadSuccess(getGifFilePath());
			}
		}

		@Override
		public void onStart() {
			// ImageCallbackManager.notifyFailure reports a failed load through onStart.
			showLoadFailed();
			if (listener != null) {
				listener.onLoadFailed();
			}
		}

		@Override
		public void onProgress(int totalBytes, long currentBytes, long totalCount) {
			// The first callback value is passed on as the percentage that showProgress draws and
			// labels.
			showProgress(totalBytes);
			if (listener != null) {
				listener.onProgress(totalBytes);
			}
		}
	};

	public YdGifView(@NonNull Context context) {
		this(context, null);
	}

	public YdGifView(@NonNull Context context, @Nullable AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public YdGifView(@NonNull Context context, @Nullable AttributeSet attrs, @AttrRes int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		init(context, attrs, defStyleAttr);
	}

	/**
	 * Tapping the load prompt starts the GIF load.
	 */
	public final View.OnClickListener clickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			int viewId = v.getId();
			if (viewId == R.id.load_container) {
				load();
			}
		}
	};

	/**
	 * Inflates the layout and binds the children before initCover, because initCover configures
	 * the thumbnail; the styled attributes are recycled only after initCover has read them.
	 */
	public final void init(@NonNull Context context, @Nullable AttributeSet attrs, @AttrRes int defStyleAttr) {
		inflate(getContext(), R.layout.view_gif, this);
		setWillNotDraw(false); // for #onDraw() to work
		gifImage = (YdNetworkImageView) findViewById(R.id.gif_image_view);
		thumbImage = (YdNetworkImageView) findViewById(R.id.gif_thumb);
		loadContainer = (FrameLayout) findViewById(R.id.load_container);
		// The prompt starts hidden even though loadContainerVisible is true; it appears only when
		// a show method calls updateLoadContainer.
		loadContainer.setVisibility(GONE);
		loadCircle = (YdCircleView) findViewById(R.id.load_circle);
		loadText = (TextView) findViewById(R.id.load_text);
		loadContainer.setOnClickListener(clickListener);
		loadContainerVisible = true;
		TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.YdGifView, defStyleAttr, 0);
		initCover(a);
		gifRequest = ImageRequest2.builder();
		thumbRequest = ImageRequest2.builder();
		a.recycle();
	}

	/**
	 * Reads the cover attributes once and applies them to both coverHelper and the thumbnail, so
	 * the cover looks the same whichever child is visible. The defaults are no drawable, ratio 0,
	 * and anchored at the bottom but not the top.
	 */
	public final void initCover(TypedArray a) {
		coverHelper = new DrawableClipper();
		Drawable drawable = a.getDrawable(R.styleable.YdGifView_cover_drawable);
		float ratio = a.getFloat(R.styleable.YdGifView_cover_drawable_height_ratio, 0);
		boolean startFromTop = a.getBoolean(R.styleable.YdGifView_cover_drawable_start_from_top, false);
		boolean startFromBottom = a.getBoolean(R.styleable.YdGifView_cover_drawable_start_from_bottom, true);
		coverHelper.setDrawable(drawable);
		coverHelper.setRatio(ratio);
		coverHelper.setAnchorTop(startFromTop);
		coverHelper.setAnchorBottom(startFromBottom);

		thumbImage.setCoverDrawable(drawable).setCoverHeightRatio(ratio).setCoverStartFromTop(startFromTop).setCoverStartFromBottom(startFromBottom);
	}

	@Override
	public void onDrawForeground(Canvas canvas) {
		super.onDrawForeground(canvas);
		// The thumbnail paints its own cover, so drawing here as well would layer two covers.
		if (thumbImage.getVisibility() != VISIBLE) {
			coverHelper.drawClipped(this, canvas);
		}
	}

	/**
	 * Builds the current GIF request to get its cache path, so the result follows the URL, file
	 * and extras set so far.
	 */
	public String getGifFilePath() {
		return FileCacheUtils.getCachePath(gifRequest.build());
	}

	public String getUrl() {
		return gifRequest.url;
	}

	/**
	 * Sets the same URL on both requests; setFileSource changes only the GIF request.
	 */
	public YdGifView setSource(String url) {
		gifRequest.setUrl(url);
		thumbRequest.setUrl(url);
		return this;
	}

	@Deprecated
	public void setUrl(String url, int timeout, boolean skipMemoryCache) {
		setSource(url).setGifTimeout(timeout).setSkipMemoryCache(skipMemoryCache);
	}

	public YdGifView setGifImageScaleType(ImageView.ScaleType scaleType) {
		gifImage.setImageScaleType(scaleType);
		return this;
	}

	public YdGifView setGifScaleType(ImageView.ScaleType scaleType) {
		gifImage.setDisplayScaleType(scaleType);
		return this;
	}

	public YdGifView setThumbScaleType(ImageView.ScaleType scaleType) {
		thumbImage.setDisplayScaleType(scaleType);
		return this;
	}

	public YdGifView setGifPlaceholder(int placeholder) {
		gifImage.setPlaceholder(placeholder);
		return this;
	}

	public YdGifView setGifErrorPlaceholder(int error) {
		gifImage.setErrorPlaceholder(error);
		return this;
	}

	public YdGifView setThumbPlaceholder(int placeholder) {
		thumbImage.setPlaceholder(placeholder);
		return this;
	}

	public YdGifView setThumbErrorPlaceholder(int error) {
		thumbImage.setErrorPlaceholder(error);
		return this;
	}

	public YdGifView setGifStrokeWidth(int width) {
		gifImage.setStrokeWidth(width);
		return this;
	}

	public YdGifView setThumbStroke(int width) {
		thumbImage.setStrokeWidth(width);
		return this;
	}

	public YdGifView clearThumbCache() {
		thumbImage.clearCache();
		return this;
	}

	/**
	 * Applies to both requests, unlike the timeout, which applies only to the GIF.
	 */
	public YdGifView setSkipMemoryCache(boolean skip) {
		gifRequest.setSkipMemoryCache(skip);
		thumbRequest.setSkipMemoryCache(skip);
		return this;
	}

	public YdGifView setGifTimeout(int timeoutInMillis) {
		gifRequest.setTimeout(timeoutInMillis);
		return this;
	}


	/*********Customized style*************/
	public boolean sizeFixed;
	/**
	 * After a measure pass, sizes both images at once from the measured size and whichever sides
	 * are wrap_content. If both sides wrap, the fixed size is used. If only the height wraps, it
	 * is scaled from the width. If only the width wraps, it is scaled from the height. If neither
	 * wraps, the measured size is kept. Before any measure pass, the work is deferred to
	 * onMeasure. The layout params must be MarginLayoutParams.
	 */
	public YdGifView setAspectSize(int width, int height) {
		fixedWidth = width;
		fixedHeight = height;
		if (getMeasuredWidth() != 0 && getMeasuredHeight() != 0) {
			ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) getLayoutParams();
			boolean widthWrap = lp.width == ViewGroup.LayoutParams.WRAP_CONTENT;
			boolean heightWrap = lp.height == ViewGroup.LayoutParams.WRAP_CONTENT;
			int finalWidth = getMeasuredWidth();
			int finalHeight = getMeasuredHeight();
			if (widthWrap && heightWrap) {
				finalWidth = fixedWidth;
				finalHeight = fixedHeight;
			} else if (!widthWrap && heightWrap) {
				// For example, a measured width of 300 with a fixed size of 400x200 gives
				// 300/400*200 = 150.
				finalHeight = (int) ((float) finalWidth / fixedWidth * fixedHeight);
			} else if (widthWrap) {
				finalWidth = (int) ((float) finalHeight / fixedHeight * fixedWidth);
			}
			layoutCentered(gifImage, finalWidth, finalHeight);
			layoutCentered(thumbImage, finalWidth, finalHeight);
		} else {
			// Not measured yet, the images are sized in onMeasure
			needsSizing = true;
			requestLayout();
		}
		return this;
	}

	/**
	 * Sizes the thumbnail independently of the GIF and hides the prompt and ring; a later
	 * showLoading or showLoadFailed can bring the prompt back.
	 */
	public YdGifView setPlaceholderStyle(int width, int height, @ColorRes int bgColor, @DrawableRes int placeHolderResId) {
		layoutCentered(thumbImage, width, height);
		thumbImage.setBackgroundColor(getResources().getColor(bgColor));
		thumbImage.setImageResource(placeHolderResId);
		thumbImage.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
		loadContainer.setVisibility(GONE);
		loadCircle.setVisibility(GONE);
		return this;
	}

	/**
	 * The color arguments are resource ids resolved here, and the stroke width is passed to the
	 * ring as given; showLoadText decides whether the show methods fill the label.
	 */
	public YdGifView setLoadingColors(@ColorRes int loadingColor, @ColorRes int loadingDefaultColor, @ColorRes int loadingBackgroundColor, int loadingStrokeWidth,boolean showLoadText) {
		loadContainer.setBackgroundColor(getResources().getColor(loadingBackgroundColor));
		loadCircle.setBackgroundColor(getResources().getColor(loadingBackgroundColor));
		loadCircle.setColor(getResources().getColor(loadingColor));
		loadCircle.setDefaultColor(getResources().getColor(loadingDefaultColor));
		loadCircle.setStrokeWidth(loadingStrokeWidth);
		this.showLoadText=showLoadText;
		return this;
	}

	public YdGifView setMatchLayoutSize(boolean matchLayoutSize) {
		this.matchLayoutSize = matchLayoutSize;
		return this;
	}

	/**
	 * Also turns on sizeFixed, so a successful GIF load resizes the GIF image to this width at the
	 * GIF's own aspect ratio.
	 */
	public YdGifView setFixedWidth(int fixedWidth) {
		this.fixedWidth = fixedWidth;
		this.sizeFixed = true;
		return this;
	}

	public YdGifView setFileSource(File file) {
		gifRequest.setFile(file);
		return this;
	}

	/**
	 * Takes effect at once and in later show calls that go through updateLoadContainer.
	 */
	public YdGifView setLoadContainerVisible(boolean visible) {
		loadContainerVisible = visible;
		updateLoadContainer();
		return this;
	}

	/**
	 * Each cover setter updates both coverHelper and the thumbnail, keeping the two covers in
	 * step.
	 */
	@Override
	public YdGifView setCoverStartFromBottom(boolean startFromBottom) {
		coverHelper.setAnchorBottom(startFromBottom);
		thumbImage.setCoverStartFromBottom(startFromBottom);
		return this;
	}

	@Override
	public YdGifView setCoverStartFromTop(boolean startFromTop) {
		coverHelper.setAnchorTop(startFromTop);
		thumbImage.setCoverStartFromTop(startFromTop);
		return this;
	}

	@Override
	public YdGifView setCoverHeightRatio(float ratio) {
		coverHelper.setRatio(ratio);
		thumbImage.setCoverHeightRatio(ratio);
		return this;
	}

	/***********GIF Life cycle******************/

	public YdGifView loadThumb(boolean waitClick) {
		// Does nothing without a URL. Otherwise the thumbnail loads in thumbnail format at the
		// fixed size, reuses the URL as its fallback and has a retry count of 5.
		if (TextUtils.isEmpty(thumbRequest.url))
			return this;
		thumbImage
				.setFallbackUrl2(thumbRequest.url) //
				.setImageFormat(ImageFormat.THUMBNAIL) //
				.setSkipMemoryCache(thumbRequest.skipMemoryCache) //
				.setImageSize(fixedWidth, fixedHeight) //
				.setRetryCount(5) //
				.build();

		// With waitClick the thumbnail shows with the tap-to-load prompt; without it the thumbnail
		// shows alone.
		if (waitClick) {
			showLoading();
		} else {
			showThumb();
		}
		return this;
	}

	/**
	 * Resets the progress ring, then starts the GIF load, whose callbacks arrive on loadListener.
	 */
	public YdGifView load() {
		resetAngle();
		// With both sizes set, a suffix such as 300x200& is passed to addExtra on every call to
		// load.
		if (fixedWidth > 0 && fixedHeight > 0) {
			gifRequest.addExtra(fixedWidth + "x" + fixedHeight + "&");
		}
		gifRequest.setImageFormatStrategy(ImageFormat.GIF);
		gifImage
			.setLoadListener(gifRequest.build())
			.setRequestOptions(new ImageLoadListener2() {
				@SuppressLint("CheckResult")
				@Override
				public boolean onResourceReady(Object resource, Object model, ImageTarget target, DataSource dataSource, boolean isFirstResource) {
					// For a decoded GIF, its bytes are written on an io thread to the request's
					// cache file when that file is known but not yet on disk; completion and
					// errors are both ignored.
					if (resource instanceof GifDrawable) {
						Observable.create(new ObservableOnSubscribe<Object>() {
							@Override
							public void subscribe(ObservableEmitter<Object> emitter) throws Exception {
								File file = FileCacheUtils.findCacheFile(gifRequest.build());
								if (file != null && !file.exists()) {
									ByteBufferUtil.toFile(((GifDrawable) resource).getBuffer(), file);
								}
							}
						}).subscribeOn(Schedulers.io())
								.observeOn(AndroidSchedulers.mainThread())
								.subscribe(new Consumer<Object>() {
									@Override
									public void accept(Object o) {
									}
								}, new Consumer<Throwable>() {
									@Override
									public void accept(Throwable throwable) {
									}
								});
					}
					return false;
				}

				@Override
				public boolean onLoadFailed(@Nullable GlideException e, Object model, ImageTarget target, boolean isFirstResource) {
					return false;
				}
			})
			.setImageLoadListener(loadListener)
			.build();

		return this;
	}

	/***********Some GIF Animations******************/
	public final void showLoading() {
		// Thumbnail with the tap-to-load prompt: the ring is hidden and, if enabled, the label
		// uses 17dp text.
		gifImage.setVisibility(GONE);
		thumbImage.setVisibility(VISIBLE);
		updateLoadContainer();
		loadCircle.setVisibility(GONE);
		if (showLoadText) {
			loadText.setVisibility(VISIBLE);
			loadText.setText(getContext().getString(R.string.gif_load_text));
			loadText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 17);
		} else {
			loadText.setVisibility(View.GONE);
		}
	}

	/**
	 * Applies loadContainerVisible; showThumb, showGifOnly and setPlaceholderStyle instead hide
	 * the container directly.
	 */
	public final void updateLoadContainer() {
		if (loadContainer != null) {
			loadContainer.setVisibility(loadContainerVisible ? VISIBLE : GONE);
		}
	}

	public void resetAngle() {
		if (loadCircle != null) {
			loadCircle.setAngle(0);
		}
	}

	/**
	 * progress is a percentage: 25 turns the ring to 360*25/100 = 90 degrees and labels it 25.
	 */
	public final void showProgress(float progress) {
		thumbImage.setVisibility(VISIBLE);
		gifImage.setVisibility(GONE);
		updateLoadContainer();
		// Runs after updateLoadContainer, so progress shows even when loadContainerVisible is
		// false.
		loadContainer.setVisibility(VISIBLE);
		loadCircle.setVisibility(VISIBLE);
		loadCircle.setAngle(360.0f * progress / 100);
		if (showLoadText) {
			loadText.setVisibility(VISIBLE);
			loadText.setText(getContext().getString(R.string.gif_load_progress, (int)progress));
			loadText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
		} else {
			loadText.setVisibility(View.GONE);
		}
	}

	/**
	 * Still image only, with no prompt or ring.
	 */
	public final void showThumb() {
		thumbImage.setVisibility(VISIBLE);
		gifImage.setVisibility(GONE);
		loadContainer.setVisibility(GONE);
		loadCircle.setVisibility(GONE);
	}

	/**
	 * Leaves the ring and label as they were; onResult hides the label itself.
	 */
	public final void showGifOnly() {
		gifImage.setVisibility(VISIBLE);
		thumbImage.setVisibility(GONE);
		loadContainer.setVisibility(GONE);
	}

	/**
	 * Same layout as showLoading but with the failure label at 14dp; a visible prompt stays
	 * tappable, so tapping it calls load again.
	 */
	public final void showLoadFailed() {
		gifImage.setVisibility(GONE);
		thumbImage.setVisibility(VISIBLE);
		updateLoadContainer();
		loadCircle.setVisibility(GONE);
		if (showLoadText) {
			loadText.setVisibility(VISIBLE);
			loadText.setText(getContext().getString(R.string.gif_load_failed));
			loadText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
		} else {
			loadText.setVisibility(View.GONE);
		}
	}

	public YdNetworkImageView getGifImage() {
		return gifImage;
	}

	public YdNetworkImageView getGifThumb() {
		return thumbImage;
	}

	/**
	 * When deferred sizing is pending, derives the child size from the specs once and rewrites the
	 * specs to that size with their original modes, so the frame measures around the images.
	 */
	@Override
	public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		if (needsSizing) {
			int widthMode = MeasureSpec.getMode(widthMeasureSpec);
			int width = MeasureSpec.getSize(widthMeasureSpec);
			int heightMode = MeasureSpec.getMode(heightMeasureSpec);
			int height = MeasureSpec.getSize(heightMeasureSpec);

			// These flags are true only for EXACTLY specs, where that side is already fixed.
			boolean widthWrap = widthMode == MeasureSpec.EXACTLY;
			boolean heightWrap = heightMode == MeasureSpec.EXACTLY;

			int finalWidth = width;
			int finalHeight = height;
			if (!widthWrap && !heightWrap) {
				finalWidth = fixedWidth;
				finalHeight = fixedHeight;
			} else if (widthWrap && !heightWrap) {
				// For example, an exact width of 300 with a fixed size of 400x200 gives a height
				// of 300/400*200 = 150.
				finalHeight = (int) ((float) finalWidth / fixedWidth * fixedHeight);
			} else if (!widthWrap) {
				finalWidth = (int) ((float) finalHeight / fixedHeight * fixedWidth);
			}

			layoutCentered(gifImage, finalWidth, finalHeight);
			layoutCentered(thumbImage, finalWidth, finalHeight);
			needsSizing = false;
			widthMeasureSpec = MeasureSpec.makeMeasureSpec(finalWidth, widthMode);
			heightMeasureSpec = MeasureSpec.makeMeasureSpec(finalHeight, heightMode);
		}

		// Runs after any deferred sizing, so it sees the rewritten specs.
		if (matchLayoutSize) {
			int width = MeasureSpec.getSize(widthMeasureSpec);
			int height = MeasureSpec.getSize(heightMeasureSpec);
			layoutCentered(gifImage, width, height);
			layoutCentered(thumbImage, width, height);
		}
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
	}

	/**
	 * Gives a child an exact size and centre gravity; existing params must be
	 * FrameLayout.LayoutParams, and missing params are created.
	 */
	public static void layoutCentered(View view, int width, int height) {
		FrameLayout.LayoutParams lp = (LayoutParams) view.getLayoutParams();
		if (lp == null) {
			lp = new FrameLayout.LayoutParams(width, height);
		}
		lp.width = width;
		lp.height = height;
		lp.gravity = Gravity.CENTER;
		view.setLayoutParams(lp);
	}

	public void setThumbImageRoundRadius(int radius) {
		thumbImage.setRoundRadius(radius);
	}

	public void setThumbImageStrokeWidth(int strokeWidth) {
		thumbImage.setStrokeWidth(strokeWidth);
	}
}
