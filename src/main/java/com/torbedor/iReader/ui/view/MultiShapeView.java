/*
 * Draws two bitmap layers clipped to a circle or a rounded rectangle, with a border stroke on top.
 * The lower layer, sourceBitmap, is painted with coverPaint. The upper layer, coverBitmap, is
 * painted with bitmapPaint. Each layer gets a BitmapShader whose matrix scales it to fill
 * drawRect; these matrices are recomputed on layout, on size change and by the setters that change
 * images or geometry. While the one-second animator runs, onDraw cross-fades from the lower layer
 * to the upper one by animProgress.
 */
package com.torbedor.iReader.ui.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PaintFlagsDrawFilter;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.animation.LinearInterpolator;

import com.chaozh.iReaderFree.R;
import com.torbedor.iReader.batch.ui.view.CoverView;

public class MultiShapeView extends CoverView {
	/**
	 * Has the same value as SHAPE_NONE. onDraw draws nothing for shape 0, though the constructor's
	 * attribute default is SHAPE_ROUND_RECT.
	 */
	public static final int SHAPE_DEFAULT = 0;

	/**
	 * 圆角形状
	 */
	public static final int SHAPE_ROUND_RECT = 1;
	/**
	 * 圆形状
	 */
	public static final int SHAPE_CIRCLE = 2;
	/**
	 * 无形状
	 */
	public static final int SHAPE_NONE = 0;

	/**
	 * FIT_CENTER and FIT_NONE share 0. updateMatrices only checks for FIT_FILL, so both of these
	 * keep the upper layer centered vertically.
	 */
	public static final int FIT_CENTER = 0;
	public static final int FIT_FILL = 1;
	public static final int FIT_NONE = 0;

	public static final int DEFAULT_COVER_COLOR = Color.parseColor("#40333333");
	/**
	 * The upper layer, set by setCover or setCoverResource and faded in during the animation.
	 */
	public Bitmap coverBitmap;
	public Shader bitmapShader;
	public Paint bitmapPaint;
	public Paint coverPaint;
	public Shader coverShader;

	public Paint borderPaint;
	/**
	 * The lower layer, set by setCoverBitmap, setCoverDrawable or setDefaultCover and faded out
	 * when an upper layer animates in.
	 */
	public Bitmap sourceBitmap;
	public int coverColor;
	public int borderColor = Color.TRANSPARENT;
	public int borderWidth;
	public int shapeMode;

	public RectF viewRect;
	public RectF drawRect;
	public Rect boundsRect;

	public float circleRadius;

	public float innerRadius;

	public float roundRadius;

	public Matrix bitmapMatrix;

	public Matrix coverMatrix;

	public PaintFlagsDrawFilter drawFilter;

	/**
	 * Fade position from 0 to 1. It affects alpha only while animating is true.
	 */
	public float animProgress = 0;

	public boolean dirty;

	public boolean animating = false;

	public int shape = SHAPE_DEFAULT;

	public int fitMode;

	public Context context;

	public ValueAnimator animator;
	
	 
	private void initPaints() {
		bitmapPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		coverPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		borderPaint.setStyle(Paint.Style.STROKE);
		borderPaint.setColor(borderColor);
		borderPaint.setStrokeWidth(borderWidth);

		drawRect = new RectF();
		viewRect = new RectF();
		bitmapMatrix = new Matrix();
		coverMatrix = new Matrix();
		drawFilter = new PaintFlagsDrawFilter(0, Paint.ANTI_ALIAS_FLAG
				| Paint.FILTER_BITMAP_FLAG);
		boundsRect = new Rect();

	}

	/**
	 * Rebuilds the upper layer's shader and the shared geometry. It returns before touching
	 * viewRect, drawRect or the radii when coverBitmap is null, so a geometry setter then takes
	 * effect only at a later call such as onLayout or updateCoverShader.
	 */
	private void updateBitmapShader() {
		if (coverBitmap == null) {
			return;
		}
		bitmapShader = new BitmapShader(coverBitmap, Shader.TileMode.CLAMP,
				Shader.TileMode.CLAMP);
		bitmapPaint.setShader(bitmapShader);
		viewRect.set(0, 0, getWidth(), getHeight());
		// Example: a 100x80 view with borderWidth 4 gives circleRadius = min(76/2, 96/2) = 38.
		circleRadius = Math.min((viewRect.height() - borderWidth) / 2,
				(viewRect.width() - borderWidth) / 2);
		// Circle mode insets by the full border, giving (4,4,96,76) and innerRadius 36 in that
		// example. Round-rect mode insets by borderWidth / 2 in integer division. Any other shape
		// keeps drawRect's previous bounds.
		if (shape == SHAPE_CIRCLE) {
			drawRect.set(borderWidth, borderWidth, viewRect.width()
					- borderWidth, viewRect.height() - borderWidth);
		} else if (shape == SHAPE_ROUND_RECT) {
			drawRect.set(borderWidth / 2, borderWidth / 2, viewRect.width()
					- borderWidth / 2, viewRect.height() - borderWidth / 2);
		}
		innerRadius = Math.min(drawRect.height() / 2, drawRect.width() / 2);
		updateMatrices();
		invalidate();
	}

	/**
	 * Runs the same geometry steps as updateBitmapShader, but for the lower layer, and is skipped
	 * when sourceBitmap is null. Because updateMatrices handles both layers, either method
	 * refreshes both shader matrices.
	 */
	private void updateCoverShader() {
		if (sourceBitmap == null) {
			return;
		}
		coverShader = new BitmapShader(sourceBitmap, Shader.TileMode.CLAMP,
				Shader.TileMode.CLAMP);
		coverPaint.setShader(coverShader);
		viewRect.set(0, 0, getWidth(), getHeight());
		circleRadius = Math.min((viewRect.height() - borderWidth) / 2,
				(viewRect.width() - borderWidth) / 2);
		if (shape == SHAPE_CIRCLE) {
			drawRect.set(borderWidth, borderWidth, viewRect.width()
					- borderWidth, viewRect.height() - borderWidth);
		} else if (shape == SHAPE_ROUND_RECT) {
			drawRect.set(borderWidth / 2, borderWidth / 2, viewRect.width()
					- borderWidth / 2, viewRect.height() - borderWidth / 2);
		}
		innerRadius = Math.min(drawRect.height() / 2, drawRect.width() / 2);
		updateMatrices();
		invalidate();
	}

	/**
	 * Scales each bitmap to cover drawRect without distortion and centers the overflow. A
	 * relatively wider bitmap is scaled by height; otherwise it is scaled by width. Example: a
	 * 200x100 bitmap in a 100x100 drawRect gets scale 1 and dx -50, so its middle half shows.
	 */
	private void updateMatrices() {
		bitmapMatrix.set(null);
		coverMatrix.set(null);
		bitmapMatrix.reset();
		coverMatrix.reset();
		float scale = 0;
		float dx = 0;
		float dy = 0;
		if (coverBitmap != null) {
			float offsetY;
			if (coverBitmap.getWidth() * drawRect.height() > drawRect.width()
					* coverBitmap.getHeight()) {
				scale = drawRect.height() / coverBitmap.getHeight();
				dx = (drawRect.width() - coverBitmap.getWidth() * scale) * 0.5f;
				offsetY = 0;
			} else {
				scale = drawRect.width() / coverBitmap.getWidth();
				dx = 0;
				offsetY = (drawRect.height() - coverBitmap.getHeight() * scale) * 0.5f;
			}
			if (bitmapShader != null) {
				bitmapMatrix.setScale(scale, scale);
				// FIT_FILL 时不做纵向居中
				if (fitMode != FIT_FILL) {
					dy = offsetY;
				}
				// The offsets become whole pixels and are shifted by borderWidth into the bordered
				// area.
				bitmapMatrix.postTranslate(
						(int) (dx + 0.5f) + borderWidth / 1, (int) (dy + 0.5f)
								+ borderWidth / 1);
				bitmapShader.setLocalMatrix(bitmapMatrix);
			}
		}
		if (sourceBitmap != null) {
			// 两个方向的偏移都重新计算
			if (sourceBitmap.getWidth() * drawRect.height() > drawRect.width()
					* sourceBitmap.getHeight()) {
				scale = drawRect.height() / sourceBitmap.getHeight();
				dx = (drawRect.width() - sourceBitmap.getWidth() * scale) * 0.5f;
				dy = 0;
			} else {
				scale = drawRect.width() / sourceBitmap.getWidth();
				dx = 0;
				dy = (drawRect.height() - sourceBitmap.getHeight() * scale) * 0.5f;
			}
			if (coverShader != null) {
				coverMatrix.setScale(scale, scale);
				coverMatrix.postTranslate(
						(int) (dx + 0.5f) + borderWidth / 1, (int) (dy + 0.5f)
								+ borderWidth / 1);
				coverShader.setLocalMatrix(coverMatrix);
			}
		}
	}

	/**
	 * A drawable that cannot be rendered yields null, so onDraw stops drawing the lower layer.
	 */
	public void setCoverDrawable(Drawable drawable) {
		this.sourceBitmap = decodeDrawable(drawable);
		updateCoverShader();
	}

	public void setCoverBitmap(Bitmap bitmap) {
		this.sourceBitmap = bitmap;
		updateCoverShader();
	}

	public MultiShapeView(Context context) {
		this(context, null);
	}

	public MultiShapeView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	/**
	 * Reads border color, cover color, border width, shape and corner radius from the style
	 * attributes before initPaints, because initPaints copies borderColor and borderWidth into
	 * borderPaint.
	 */
	public MultiShapeView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		TypedArray ta = context.obtainStyledAttributes(attrs,
				R.styleable.MultiShapeView, defStyle, 0);
		this.context = context;
		borderColor = ta.getColor(R.styleable.MultiShapeView_ireader_v1_border_color, Color.TRANSPARENT);
		coverColor = ta.getColor(R.styleable.MultiShapeView_ireader_v1_cover_color, DEFAULT_COVER_COLOR);
		borderWidth = ta.getDimensionPixelSize(R.styleable.MultiShapeView_ireader_v1_border_width, 0);
		shape = ta.getInteger(R.styleable.MultiShapeView_ireader_v1_shape, SHAPE_ROUND_RECT);
		roundRadius = ta.getDimensionPixelSize(R.styleable.MultiShapeView_ireader_v1_round_radius, 0);
		ta.recycle();

		initPaints();
	}

	public void setCoverColor(int color) {
		if (color == coverColor) {
			return;
		}

		this.coverColor = color;

	}

	public int getCoverColor() {
		return coverColor;
	}

	/**
	 * Only the border paint changes, so a redraw is enough and no geometry update is needed.
	 */
	public void setBorderColor(int color) {
		if (color == borderColor) {
			return;
		}

		this.borderColor = color;
		borderPaint.setColor(color);
		invalidate();
	}

	public int getBorderColor() {
		return borderColor;
	}

	public void setBorderWidth(int width) {
		if (width == borderWidth) {
			return;
		}

		this.borderWidth = width;
		borderPaint.setStrokeWidth(width);
		updateBitmapShader();
	}

	public int getBorderWidth() {
		return borderWidth;
	}

	public void setShape(int shape) {
		this.shape = shape;
		updateBitmapShader();
	}

	public int getShape() {
		return shape;
	}

	public float getRoundRadius() {
		return roundRadius;
	}

	public void setRoundRadius(float roundRadius) {
		this.roundRadius = roundRadius;
		updateBitmapShader();
	}

	public void setFitMode(int fitMode) {
		this.fitMode = fitMode;
		updateBitmapShader();
	}

	/**
	 * Clearing animator lets the next startAnimation build a fresh one, and progress returns to 0.
	 */
	public void cancelAnimation() {
		if (animator != null) {
			animator.cancel();
			animator = null;
		}
		animProgress = 0;
	}

	/**
	 * Cancels any running fade, then drives progress from 0 to 1 linearly over 1000 ms. The
	 * MultiShape listeners receive the animator's events.
	 */
	public void startAnimation() {
		cancelAnimation();
		animator = ValueAnimator.ofFloat(0, 1);
		animator.setDuration(1000);
		animator.setInterpolator(new LinearInterpolator());
		animator.addListener(new MultiShapeAnimatorListener(this));
		animator.addUpdateListener(new MultiShapeUpdateListener(this));
		animator.start();
	}

	@Override
	public void onDetachedFromWindow() {
		super.onDetachedFromWindow();
		if (animating && animator != null) {
			animator.cancel();
		}
	}

	@Override
	public void onDraw(Canvas canvas) {
		canvas.setDrawFilter(drawFilter);

		if (shape == SHAPE_CIRCLE) {
			if (sourceBitmap != null) {
				// 如果有一个图片已经有了，启动动画，那么当前一个图片逐渐由实变虚
				if (coverBitmap != null && animating) {
					coverPaint.setAlpha((int) (255 * (1 - animProgress)));
				} else {
					coverPaint.setAlpha(255);
				}
				// Both layers fill the circle at innerRadius, while the border is stroked at
				// circleRadius. circleRadius exceeds innerRadius by half the border width: 38
				// versus 36 for a 4 px border.
				canvas.drawCircle(getWidth() / 2, getHeight() / 2, innerRadius,
						coverPaint);
			}
			// 绘图图，动画时，alpha从0开始
			if (coverBitmap != null) {
				if (animating) {
					bitmapPaint.setAlpha((int) (255 * animProgress));
				} else {
					bitmapPaint.setAlpha(255);
				}
				canvas.drawCircle(getWidth() / 2, getHeight() / 2, innerRadius,
						bitmapPaint);
			}

			canvas.drawCircle(getWidth() / 2, getHeight() / 2, circleRadius,
					borderPaint);
		} else if (shape == SHAPE_ROUND_RECT) {
			if (sourceBitmap != null) {
				if (coverBitmap != null && animating) {
					coverPaint.setAlpha((int) (255 * (1 - animProgress)));
				} else {
					coverPaint.setAlpha(255);
				}
				canvas.drawRoundRect(drawRect, roundRadius,
						roundRadius, coverPaint);
			}
			if (coverBitmap != null) {
				// Alpha follows animProgress only while fading, so the image shows fully otherwise.
				if (animating) {
					bitmapPaint.setAlpha((int) (255 * animProgress));
				} else {
					bitmapPaint.setAlpha(255);
				}
				canvas.drawRoundRect(drawRect, roundRadius,
						roundRadius, bitmapPaint);
			}

			// The round-rect border follows the full viewRect, while the layers fill the inset
			// drawRect.
			canvas.drawRoundRect(viewRect, roundRadius, roundRadius,
					borderPaint);
		}
	}

	@Override
	public void onLayout(boolean changed, int left, int top, int right,
			int bottom) {
		super.onLayout(changed, left, top, right, bottom);
		updateBitmapShader();
		updateCoverShader();
	}

	@Override
	public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
	}

	@Override
	public void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		updateBitmapShader();
		updateCoverShader();
	}

	public static boolean setAnimating(MultiShapeView view, boolean animating) {
		view.animating = animating;
		return animating;
	}

	public static float setAnimProgress(MultiShapeView view, float animProgress) {
		view.animProgress = animProgress;
		return animProgress;
	}

	/**
	 * Tints both layers with the pressed color in SRC_ATOP mode, so only drawn pixels change.
	 * Releasing removes every color filter, including one set by setColorFilter.
	 */
	@Override
	public void setPressed(boolean pressed) {
		super.setPressed(pressed);
		if (pressed) {
			bitmapPaint
					.setColorFilter(new PorterDuffColorFilter(getResources()
							.getColor(R.color.item_pressed_color),
							PorterDuff.Mode.SRC_ATOP));
			coverPaint
					.setColorFilter(new PorterDuffColorFilter(getResources()
							.getColor(R.color.item_pressed_color),
							PorterDuff.Mode.SRC_ATOP));
		} else {
			bitmapPaint.setColorFilter(null);
			coverPaint.setColorFilter(null);
		}
		invalidate();
	}

	/**
	 * Returns a BitmapDrawable's own bitmap directly. Other drawables are rendered into a new
	 * ARGB_8888 bitmap: 1x1 for a ColorDrawable, otherwise at intrinsic size. An intrinsic size of
	 * -1 or 0 makes createBitmap throw IllegalArgumentException, which, like OutOfMemoryError,
	 * yields null.
	 */
	private Bitmap decodeDrawable(Drawable drawable) {
		if (drawable == null) {
			return null;
		} else if (drawable instanceof BitmapDrawable) {
			Bitmap bi = ((BitmapDrawable) drawable).getBitmap();
			return bi;
		} else {
			try {
				Bitmap bitmap;
				if (drawable instanceof ColorDrawable) {
					bitmap = Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888);
				} else {
					bitmap = Bitmap.createBitmap(drawable.getIntrinsicWidth(),
							drawable.getIntrinsicHeight(), Bitmap.Config.ARGB_8888);
				}
				Canvas canvas = new Canvas(bitmap);
				drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
				drawable.draw(canvas);
				return bitmap;
			} catch (OutOfMemoryError e) {
				return null;
			} catch (IllegalArgumentException e) {
				return null;
			}

		}
	}

	public void applyCoverDrawable(Drawable drawable) {
		this.sourceBitmap = decodeDrawable(drawable);
		updateCoverShader();
	}

	/**
	 * Replaces the upper layer. A fresh fade starts only for a finished icon while no fade is
	 * flagged; in every other case animProgress jumps to 1.
	 */
	@Override
	public void setCover(Bitmap bitmap, boolean isFinishIcon) {

		this.coverBitmap = bitmap;
		updateBitmapShader();
		if (isFinishIcon && !animating) {
			// 开启动画
			startAnimation();
		} else {
			// 不开启动画
			animProgress = 1;
		}
	}

	@Override
	public void setCoverImmediately(Bitmap bitmap) {
		// Shows the bitmap with no fade, through the non-animated branch of setCover.
		setCover(bitmap, false);
	}

	@Override
	public void setDefaultCover(Bitmap bitmap) {
		super.setDefaultCover(bitmap);
		setCoverBitmap(bitmap);
	}

	/**
	 * Resource id 0 skips decoding but still refreshes the upper shader. A null decode result
	 * clears coverBitmap, so that layer stops drawing.
	 */
	public void setCoverResource(int coverResource) {

		if (coverResource != 0) {
			try {
				coverBitmap = decodeDrawable(context.getResources().getDrawable(coverResource));
			} catch (Exception e) {
				// 资源加载失败时保留原图
			}
		}
		updateBitmapShader();
	}

	@Override
	public void clearCover() {
		coverBitmap = null;
		bitmapShader = null;
		bitmapPaint.setShader(null);
		invalidate();
		super.clearCover();
	}

	public void setColorFilter(ColorFilter colorFilter) {
		bitmapPaint.setColorFilter(colorFilter);
		coverPaint.setColorFilter(colorFilter);
		invalidate();
	}
}
