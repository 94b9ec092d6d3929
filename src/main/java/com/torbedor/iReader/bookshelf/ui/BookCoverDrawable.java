/*
 * Draws one bookshelf cover as a BitmapDrawable in stacked layers. The cover bitmap fades in over
 * a fallback image that carries a centred type label and a word-wrapped title. On top come an
 * add-state strip, a download ring, badges, a voice wave or icon and, in small mode, edge strips
 * outside the bounds. Most paints and sizes are created lazily on first use from smallMode and the
 * current bounds, so setSmallMode and layoutBounds must run before the first draw. renderToBitmap
 * replays most of the same layers into an offscreen bitmap.
 */
package com.torbedor.iReader.bookshelf.ui;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RadialGradient;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.GradientDrawable;
import android.text.TextPaint;
import android.text.TextUtils;
import android.view.View;

import com.chaozh.iReaderFree.R;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.app.IreaderApplication;
import com.torbedor.iReader.cache.VolleyLoader;
import com.torbedor.iReader.tools.BitmapUtil;
import com.torbedor.iReader.tools.Util;

import unnamed.VoiceWaveDrawable;
import unnamed.ViewState2;

/**
 * Static sizes are converted from dp or sp to pixels once, when the class loads, through the
 * application instance; instance fields hold per-book state and cached paints and bitmaps.
 */
public class BookCoverDrawable extends BitmapDrawable {
	/**
	 * Filled from BitmapUtil on the first drawTypeLabel; an empty result is non-null, so it is
	 * kept and never fetched again.
	 */
	public String typeLabel;
	public static final int thinStrokeWidth = Util.dipToPixel(IreaderApplication.getInstance(), 0.7f);

	public int cardType;
	public static final int markLineOffset = Util.dipToPixel(
			IreaderApplication.getInstance(), 2);
	public static final int smallBottomMargin = Util.dipToPixel(IreaderApplication.getInstance(), 6);
	public static final int bottomMargin = Util.dipToPixel(IreaderApplication.getInstance(), 10);
	public static final int titleLeftMargin = Util.dipToPixel2(IreaderApplication.getInstance(), 15);
	public static final int topPadding = Util.dipToPixel2(IreaderApplication.getInstance(), 24);
	public static final int titleTextSize = Util.sp2px(
			IreaderApplication.getInstance(), 13.0f);
	public static final int typeTextSize = Util.sp2px(
			IreaderApplication.getInstance(), 11.0f);
	public static final int thinProgressStroke = Util.dipToPixel2(IreaderApplication.getInstance(), 1);
	
	public static final int progressStroke = Util.dipToPixel2(
			IreaderApplication.getInstance(), 2);
	public static final int progressRadiusBase = Util.dipToPixel2(
			IreaderApplication.getInstance(), 17);
	public static final int smallGap = Util.dipToPixel2(IreaderApplication.getInstance(), 1);
	public static final int gapMedium = Util.dipToPixel2(IreaderApplication.getInstance(), 5);
	public static final int gapLarge = Util.dipToPixel2(IreaderApplication.getInstance(), 12);
	public static final int gapXLarge = Util.dipToPixel2(IreaderApplication.getInstance(), 10);
	public static final int gapSmallEdge = Util.dipToPixel2(IreaderApplication.getInstance(), 6);
	
	public static final int badgeTopOffset = Util.dipToPixel2(
			IreaderApplication.getInstance(), 5);
	public static final int gapTiny = Util.dipToPixel2(
			IreaderApplication.getInstance(), 4);
	public int offsetX = 0;
	public int offsetY = 0;
	public int defaultWidth = 90;
	public int defaultHeight = 120;

	public static final int shadowHeight = Util.dipToPixel2(
			IreaderApplication.getInstance(), 20);
	public static final int shadowOffset = Util.dipToPixel2(IreaderApplication.getInstance(), 3);
	public static final int markLength = Util.dipToPixel2(
			IreaderApplication.getInstance(), 4);

	public static final int iconStrokeGap = Util.dipToPixel2(
			IreaderApplication.getInstance(), 3);
	public static final int iconSize = Util.dipToPixel2(
			IreaderApplication.getInstance(), 11);
	/** 0 - 1 */
	public float coverAlpha;
	public Paint strokePaint;
	public Paint fillPaint;
	public Paint progressPaint;
	public Paint shadowPaint;
	public TextPaint titlePaint;
	public TextPaint typePaint;
	public TextPaint infoPaint;
	/**
	 * These four values are set together in initStrokePaint, at full size or scaled down for small
	 * mode, and are read by drawDownloadProgress.
	 */
	public int progressStrokeWidth;
	public int iconGapX;
	public int iconSizePx;
	/**
	 * Scratch rect reused in drawDownloadProgress, first as the whole cover for the veil and then
	 * as the square around the ring centre.
	 */
	public Rect boundsRect = new Rect();
	public int progressRadius;
	public RectF arcRect = new RectF();
	public Rect shadowRect;
	public RectF shadowRectF;
	public int shadowRadius;
	public ColorFilter colorFilter;

	/**
	 * 0.6 in small mode and 1.0 otherwise; it sizes the voice rect and the wave animation.
	 */
	public float scale = 1f;

	public String title;
	public int titleTopPadding;
	public int titleX;
	public int titleSizePx;
	public int maxLineWidth;
	/**
	 * index picks which progress icon is drawn, and ratio is the filled fraction of the ring.
	 */
	public ViewState2 downloadState;
	public boolean free;
	public Context context;
	public boolean limitFreeFlag;
	public boolean recommended;
	public int bookType;
	public boolean smallMode;

	/**
	 * Set by layoutBounds; until then they stay 0 and the ring would be centred on the top-left
	 * corner.
	 */
	public int centerX;
	public int centerY;
	public VoiceWaveDrawable animation;
	public boolean animating;
	public Paint bitmapPaint;
	public Paint gradientPaint;
	public float gradientCenterX;
	public float gradientCenterY;
	public float gradientRadius;
	public boolean showAnimation;
	public AddBookDrawable stateIndicator;
	public BookImageView.CoverState coverState = BookImageView.CoverState.Normal;
	public int gradientEndColor;
	public int gradientStartColor;
	/**
	 * Set by setCoverBitmap; while it holds a non-empty bitmap it is drawn over the fallback and
	 * the title is suppressed.
	 */
	public BitmapDrawable coverDrawable;
	public Bitmap serialBadge;
	public Bitmap recommendBadge;
	public Bitmap limitFreeBadge;
	public Bitmap voiceBadge;
	/**
	 * Fallback image from the constructor; it also supplies the intrinsic and minimum sizes.
	 */
	public Bitmap coverBitmap;
	public Rect edgeRect = new Rect();
	public static final int edgeHighlightWidth = Util.dipToPixel2(APP.getAppContext(), 2);
	public static final int edgeHighlightHeight = Util.dipToPixel2(APP.getAppContext(), 4);
	public Bitmap shaderLeft;
	public Bitmap shaderRight;
	public Bitmap shaderTop;
	public Bitmap shaderBottom;

	public Rect tempRectA;
	public Rect tempRectB;
	public Rect tempRectC;
	public Rect originalBounds;

	public Paint overlayPaint;
	public Path coverPath;
	public boolean highlighted;

	public int reservedIndex;
	public int serialType;
	public int serialIndex;
	public String subtitle;
	public String sourceId;
	/**
	 * Built on the first overlay and then reused, so its centre and radius come from the bounds at
	 * that first draw.
	 */
	public RadialGradient gradient;

	/**
	 * Delegates with the subtitle argument in the sourceId position, serial type and index 0, and
	 * an empty subtitle.
	 */
	public BookCoverDrawable(Context context, String title,
			String subtitle, Bitmap bitmap, ViewState2 progress,
			boolean reserved, boolean free, byte bookType, int cardType,
			boolean showAnimation) {
		this(context, title, subtitle, bitmap, progress, reserved, free,
				bookType, cardType, 0, 0, "", showAnimation);
	}

	public BookCoverDrawable(Context context, String title,
			String sourceId, Bitmap bitmap, ViewState2 progress,
			boolean reserved, boolean free, byte bookType, int cardType,
			int serialType, int serialIndex, String subtitle,
			boolean showAnimation) {

		this.context = context;
		this.title = title;

		this.downloadState = progress;
		this.free = free;
		this.sourceId = sourceId;
		this.bookType = bookType;
		this.cardType = cardType;
		this.coverBitmap = bitmap;
		this.serialType = serialType;
		this.serialIndex = serialIndex;
		this.subtitle = subtitle;
		this.showAnimation = showAnimation;
		// Creates bitmapPaint here so that setColorFilter can use it before the first draw.
		initPaints(context);
	}

	/**
	 * Each bitmap is fetched only while it is still null, so one that fails to load is requested
	 * again on the next draw.
	 */
	private void loadShaderBitmaps() {
		if (shaderLeft == null)
			shaderLeft = VolleyLoader.getInstance().get(APP.getAppContext(),
					R.drawable.bookshelf_inner_shader_left);
		if (shaderRight == null)
			shaderRight = VolleyLoader.getInstance().get(APP.getAppContext(),
					R.drawable.bookshelf_inner_shader_right);
		if (shaderTop == null)
			shaderTop = VolleyLoader.getInstance().get(APP.getAppContext(),
					R.drawable.bookshelf_inner_shader_top);
		if (shaderBottom == null)
			shaderBottom = VolleyLoader.getInstance().get(APP.getAppContext(),
					R.drawable.bookshelf_inner_shader_bottom);
	}

	/**
	 * Shows the add-state strip along the bottom edge only when animation is enabled and the state
	 * is not Normal. In normal mode at density 1.5 or lower with width 90, the strip is 54 wide
	 * and shifted 36 right, so it ends at the right edge.
	 */
	private void drawShelfAnimation(Canvas canvas) {
		if (!showAnimation)
			return;
		if (coverState == BookImageView.CoverState.Normal)
			return;
		if (stateIndicator == null)
			stateIndicator = new AddBookDrawable();

		// save and restore keep the translate from moving the layers drawn later.
		canvas.save();
		if (smallMode) {
			// Small mode shrinks the paddings and the strip height to three quarters and uses a
			// wider strip, 8/9 or 2/3 of the width.
			stateIndicator.applyCompactLayout(smallMode,
					AddBookDrawable.tinyPadding * 3 / 4,
					AddBookDrawable.smallPadding * 3 / 4);
			if (APP.getResources().getDisplayMetrics().density <= 1.5) {
				stateIndicator.setBounds(0, 0, getBounds().width() * 8
						/ 9, AddBookDrawable.iconSize * 3 / 4);
				canvas.translate(getBounds().width() / 9, getBounds()
						.height()
						- AddBookDrawable.iconSize * 3 / 4);
			} else {
				stateIndicator.setBounds(0, 0, getBounds().width() * 2
						/ 3, AddBookDrawable.iconSize * 3 / 4);
				canvas.translate(getBounds().width() / 3, getBounds()
						.height()
						- AddBookDrawable.iconSize * 3 / 4);
			}
		} else {
			stateIndicator.applyCompactLayout(smallMode,
					AddBookDrawable.tinyPadding,
					AddBookDrawable.smallPadding);
			if (APP.getResources().getDisplayMetrics().density <= 1.5) {
				stateIndicator.setBounds(0, 0, getBounds().width() * 3 / 5,
						AddBookDrawable.iconSize);
				canvas.translate(getBounds().width() * 2 / 5, getBounds()
						.height() - AddBookDrawable.iconSize);
			} else {
				stateIndicator.setBounds(0, 0, getBounds().width() / 2,
						AddBookDrawable.iconSize);
				canvas.translate(getBounds().width() / 2, getBounds()
						.height() - AddBookDrawable.iconSize);
			}
		}
		stateIndicator.draw(canvas);
		canvas.restore();
	}

	/**
	 * Draws the type label centred near the bottom with a short dash on each side of it; the
	 * dashes use typePaint's stroke width.
	 */
	private void drawTypeLabel(Canvas canvas) {
		if (typeLabel == null)
			typeLabel = BitmapUtil.getTypeLabel(cardType, sourceId);
		if (!TextUtils.isEmpty(typeLabel))
		{
			initTypePaint();

			// The baseline is lifted by the descent plus the margin so that descenders stay clear
			// of the margin.
			int defaultY = (!smallMode) ? bottomMargin
					: smallBottomMargin;
			int typeX = getBounds().width() / 2;
			int typeY = getBounds().bottom
					- (int) typePaint.descent() - defaultY;

			canvas.drawText(typeLabel, typeX, typeY, typePaint);
			Rect bounds = new Rect();
			typePaint.getTextBounds(typeLabel, 0, typeLabel.length(),
					bounds);
			int textWidth = bounds.width();
			// ascent is negative, so typeY + ascent + markWidth / 2 is the vertical middle of the
			// glyph box, where both dashes sit.
			int markWidth = (int) (Math.abs(typePaint.ascent()) + typePaint
					.descent());
			// Small mode halves the dash length and the gap to the text with a right shift.
			int length = (smallMode) ? markLength >> 1 : markLength;

			int xPosition = (getBounds().width() - textWidth) / 2;
			int offset = (smallMode) ? markLineOffset >> 1
					: markLineOffset;

			// draw before text mark
			canvas.drawLine(xPosition - offset - length, typeY
					+ typePaint.ascent() + markWidth / 2, xPosition
					- offset, typeY + typePaint.ascent() + markWidth / 2,
					typePaint);

			// draw after text mark
			canvas.drawLine(xPosition + textWidth + offset, typeY
					+ typePaint.ascent() + markWidth / 2, xPosition
					+ textWidth + offset + length, typeY
					+ typePaint.ascent() + markWidth / 2, typePaint);
		}
	}

	/**
	 * The fallback and type label are drawn when there is no usable cover or while coverAlpha is
	 * below 1, so a fading cover blends over them.
	 */
	private void drawCover(Canvas canvas) {
		Bitmap coverOrder = coverDrawable == null ? null : coverDrawable
				.getBitmap();
		if (BitmapUtil.isEmpty(coverOrder) || coverAlpha < 1.0f) {
			if (coverBitmap != null && bitmapPaint != null) {
				canvas.drawBitmap(coverBitmap, null, getBounds(),
						bitmapPaint);
			}
			drawTypeLabel(canvas);
		}
		if (!BitmapUtil.isEmpty(coverOrder) && coverDrawable != null) {
			coverDrawable.setColorFilter(colorFilter);
			coverDrawable.setBounds(getBounds());
			if (coverAlpha > 1.0f)
				coverAlpha = 1.0f;
			// After clamping, alpha maps linearly to 0..255; for example 0.5 gives 127.
			coverDrawable.setAlpha((int) (coverAlpha * 255));
			// Anything thrown while drawing the cover or overlay is swallowed, so the remaining
			// layers of draw still run.
			try
			{
				coverDrawable.draw(canvas);
				drawGradientOverlay(canvas);
			}
			catch (Throwable handled)
			{
			}
		}

	}

	/**
	 * Returns early when there is no state or the index is 0 or 4. Otherwise it veils the cover in
	 * translucent white, draws the circle drawable and a full track ring, then an icon chosen by
	 * index.
	 */
	private void drawDownloadProgress(Canvas canvas) {
		if (downloadState == null) {
			return;
		}
		if (downloadState.index == 0 || downloadState.index == 4) {
			return;
		}

		// initStrokePaint must run before initArcPaint, because the arc paint takes
		// progressStrokeWidth, which initStrokePaint sets.
		initStrokePaint();
		initFillPaint();
		initArcPaint();
		boundsRect.set(0, 0, getBounds().width(), getBounds().height());
		fillPaint.setColor(0xB2FFFFFF);
		canvas.drawRect(boundsRect, fillPaint);

		// reset clears the shader and width left from the previous draw, so the cap, join and
		// style are set again each time.
		strokePaint.reset();
		strokePaint.setAntiAlias(true);
		strokePaint.setStyle(Paint.Style.STROKE);
		strokePaint.setStrokeJoin(Paint.Join.ROUND);
		strokePaint.setStrokeCap(Paint.Cap.ROUND);
		// Clamping the ratio keeps the sweep at 360 degrees or less.
		if (downloadState.ratio > 1) {
			downloadState.ratio = 1;
		}

		if (progressDrawable == null) {
			progressDrawable = (GradientDrawable) APP.getResources()
					.getDrawable(R.drawable.progress_bookshelf_cicle);
		}
		boundsRect.set(centerX - progressRadius, centerY - progressRadius, centerX
				+ progressRadius, centerY + progressRadius);
		progressDrawable.setBounds(boundsRect);
		progressDrawable.draw(canvas);

		// 画背景圆
		progressPaint.setStrokeWidth(progressStrokeWidth);
		progressPaint.setColor(context.getResources().getColor(
				R.color.search_harf_transparent_bg));// 进度条外的圆圈颜色

		// Widening the arc rect by half the stroke puts the stroke's inner edge on progressRadius,
		// just outside the circle drawable.
		arcRect.set(centerX - progressRadius - progressStrokeWidth / 2, centerY
				- progressRadius - progressStrokeWidth / 2, centerX
				+ progressRadius + progressStrokeWidth / 2, centerY
				+ progressRadius + progressStrokeWidth / 2);
		// Canvas angles run clockwise from three o'clock, so -90 starts at twelve o'clock.
		canvas.drawArc(arcRect, -90, 360, false, progressPaint);
		strokePaint.setShader(null);
		strokePaint.setMaskFilter(null);
		strokePaint.setStrokeWidth(progressStrokeWidth);
		strokePaint.setColor(APP.getResources().getColor(R.color.theme_book_cover_download_color));
		
		switch (downloadState.index) {
		case 1:
			progressPaint.setColor(APP.getResources().getColor(R.color.theme_book_cover_download_color));
			// The sweep is ratio times 360; a ratio of 0.25 fills from twelve to three o'clock.
			// Two vertical bars are drawn a quarter-radius either side of centre.
			canvas.drawArc(arcRect, -90, downloadState.ratio * 360, false,
					progressPaint);
			canvas.drawLine(centerX - progressRadius / 4, centerY
					+ progressRadius * 2 / 5, centerX - progressRadius / 4,
					centerY - progressRadius * 2 / 5, strokePaint);
			canvas.drawLine(centerX + progressRadius / 4, centerY
					+ progressRadius * 2 / 5, centerX + progressRadius / 4,
					centerY - progressRadius * 2 / 5, strokePaint);

			break;
		case 2:
			progressPaint.setColor(APP.getResources().getColor(R.color.theme_book_cover_download_color));
			canvas.drawArc(arcRect, -90, downloadState.ratio * 360, false,
					progressPaint);
			// Three strokes form a triangle pointing right, with its vertical side at centreX -
			// iconGapX and its tip iconSizePx further right.
			canvas.drawLine(centerX - iconGapX, centerY - progressRadius * 2
					/ 5, centerX - iconGapX + iconSizePx, centerY, strokePaint);
			canvas.drawLine(centerX - iconGapX + iconSizePx, centerY, centerX
					- iconGapX, centerY + progressRadius * 2 / 5, strokePaint);
			canvas.drawLine(centerX - iconGapX, centerY + progressRadius * 2
					/ 5, centerX - iconGapX, centerY - progressRadius * 2 / 5,
					strokePaint);
			break;
		case 3:

			// No arc is drawn here; two strokes leave the centre, one straight up by 2/3 of the
			// radius and one down to the right.
			canvas.drawLine(centerX, centerY, centerX, centerY - progressRadius
					* 2 / 3, strokePaint);
			canvas.drawLine(centerX, centerY, centerX + progressRadius / 2,
					centerY + progressRadius / 3, strokePaint);
			break;
		default:
			break;
		}

	}

	public GradientDrawable progressDrawable;

	/**
	 * Runs once per instance. Sizes and maxLineWidth are fixed from the smallMode and bounds at
	 * that moment; for example, right 90 and titleX 15 give 90 - 15*5/3 = 65.
	 */
	private void initTitlePaint() {
		if (titlePaint != null) {
			return;
		}
		if (smallMode) {
			titleSizePx = (titleTextSize >> 1);
			titleX = (titleLeftMargin >> 1);
			titleTopPadding = (topPadding >> 1);
			maxLineWidth = getBounds().right - titleX * 5/3;
		} else {
			titleSizePx = titleTextSize;
			titleX = titleLeftMargin;
			titleTopPadding = topPadding;
			maxLineWidth = getBounds().right - titleX * 5/3;

		}
		titlePaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
		titlePaint.setTextSize(titleSizePx);
		titlePaint.setColor(context.getResources().getColor(
				R.color.color_book_name_color));
	}

	/**
	 * Small mode halves the text size and stroke width; centre alignment makes drawTypeLabel's x
	 * the middle of the text.
	 */
	private void initTypePaint() {
		if (typePaint == null) {
			typePaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
			if (smallMode) {
				typePaint.setTextSize(typeTextSize >> 1);
				typePaint.setStrokeWidth(thinStrokeWidth >> 1);
			} else {
				typePaint.setTextSize(typeTextSize);
				typePaint.setStrokeWidth(thinStrokeWidth);
			}
			typePaint.setTextAlign(Paint.Align.CENTER);
			typePaint.setColor(context.getResources().getColor(
					R.color.color_book_type_color));
		}
	}

	/**
	 * Normal mode uses the full dp values, and small mode scales the radius and icon to 0.4 and
	 * the icon gap to 0.45, with a thinner stroke.
	 */
	private void initStrokePaint() {
		if (strokePaint != null) {
			return;
		}
		strokePaint = new Paint();
		strokePaint.setAntiAlias(true);

		if (smallMode) {
			progressStrokeWidth = thinProgressStroke;
			iconGapX = (int) (iconStrokeGap * 0.45f);
			iconSizePx = (int) (iconSize * 0.4f);
			progressRadius = (int) (progressRadiusBase * 0.4f);
		} else {
			progressStrokeWidth = progressStroke;
			iconGapX = iconStrokeGap;
			iconSizePx = iconSize;
			progressRadius = progressRadiusBase;
		}
	}

	private void initArcPaint() {
		if (progressPaint != null) {
			return;
		}
		progressPaint = new Paint();
		progressPaint.setAntiAlias(true);
		progressPaint.setStrokeWidth(progressStrokeWidth);
		progressPaint.setStyle(Paint.Style.STROKE);
	}

	private void initFillPaint() {
		if (fillPaint != null) {
			return;
		}
		fillPaint = new Paint();
		fillPaint.setAntiAlias(true);
		fillPaint.setStyle(Paint.Style.FILL);
	}

	public void setTitle(String title) {
	}

	/**
	 * Skipped when serialType is 1 or the book is not free. In small mode it is drawn at half size
	 * and 0.6 of the top offset, at the left edge.
	 */
	private void drawSerialBadge(Canvas canvas) {
		if (serialType == 1)
			return;
		if (!free)
			return;
		if (serialBadge == null)
			serialBadge = VolleyLoader.getInstance().get(context,
					R.drawable.cover_serial);
		if (serialBadge == null)
			return;

		Rect rect = null;
		if (!smallMode)
			rect = new Rect(getBounds().left, (getBounds().top + badgeTopOffset),
					getBounds().left + serialBadge.getWidth(),
					(getBounds().top + badgeTopOffset) + serialBadge.getHeight());
		else
			rect = new Rect(getBounds().left,
					(getBounds().top + (int) (badgeTopOffset * 0.6f)),
					getBounds().left + (int) (serialBadge.getWidth() * 0.5f),
					(getBounds().top + (int) (badgeTopOffset * 0.6f))
							+ (int) (serialBadge.getHeight() * 0.5f));

		canvas.drawBitmap(serialBadge, null, rect, null);
	}

	/**
	 * While animating, the wave draws in shadowRect's coordinates; otherwise the static icon fills
	 * shadowRect. shadowRect exists only after layoutBounds has run for these card types.
	 */
	private void drawVoiceCover(Canvas canvas) {
		// card types 26 and 27 are voice covers
		if (cardType == 26 || cardType == 27) {
			if (animating && animation != null) {
				canvas.save();
				canvas.translate(shadowRect.left, shadowRect.top);
				animation.draw(canvas);
				canvas.restore();
			} else {
				if (voiceBadge == null) {
					voiceBadge = VolleyLoader.getInstance().get(context, R.drawable.cover_voice);
				}
				if (voiceBadge != null) {
					canvas.drawBitmap(voiceBadge, null, shadowRect, null);
				}
			}
		}
	}

	/**
	 * At the same top-left spot as the other badges; small mode scales the size and top offset to
	 * 0.4.
	 */
	private void drawRecommendBadge(Canvas canvas) {
		if (!recommended)
			return;
		if (recommendBadge == null)
			recommendBadge = VolleyLoader.getInstance().get(context,
					R.drawable.cover_recommend);
		if (recommendBadge == null)
			return;

		Rect rect = null;
		if (!smallMode)
			rect = new Rect(getBounds().left, (getBounds().top + badgeTopOffset),
					getBounds().left + recommendBadge.getWidth(),
					(getBounds().top + badgeTopOffset)
							+ recommendBadge.getHeight());
		else
			rect = new Rect(getBounds().left,
					(getBounds().top + (int) (badgeTopOffset * 0.4f)),
					getBounds().left + (int) (recommendBadge.getWidth() * 0.4f),
					(getBounds().top + (int) (badgeTopOffset * 0.4f))
							+ (int) (recommendBadge.getHeight() * 0.4f));
		canvas.drawBitmap(recommendBadge, null, rect, null);
	}

	/**
	 * Skipped when the recommended badge is shown or the book is free, so it never overlaps the
	 * recommended badge at the shared position.
	 */
	private void drawLimitFreeBadge(Canvas canvas) {
		if (recommended || free || !limitFreeFlag)
			return;
		if (limitFreeBadge == null)
			limitFreeBadge = VolleyLoader.getInstance().get(context,
					R.drawable.cover_limit_free);
		if (limitFreeBadge == null)
			return;

		Rect rect = null;
		if (!smallMode)
			rect = new Rect(getBounds().left, (getBounds().top + badgeTopOffset),
					getBounds().left + limitFreeBadge.getWidth(),
					(getBounds().top + badgeTopOffset)
							+ limitFreeBadge.getHeight());
		else
			rect = new Rect(getBounds().left,
					(getBounds().top + (int) (badgeTopOffset * 0.4f)),
					getBounds().left + (int) (limitFreeBadge.getWidth() * 0.4f),
					(getBounds().top + (int) (badgeTopOffset * 0.4f))
							+ (int) (limitFreeBadge.getHeight() * 0.4f));
		canvas.drawBitmap(limitFreeBadge, null, rect, null);
	}

	/**
	 * Wraps the title over the fallback only, using per-character widths. Latin text breaks after
	 * the last space in the line; a character above 0xFF clears that space, so CJK text breaks at
	 * any character. When the next line would pass the bottom limit, the current line ends in
	 * dots.
	 */
	private void drawTitle(Canvas cavans)
	{
		if (coverDrawable != null) {
			return;
		}

		if (TextUtils.isEmpty(title))
		{
			return;
		}

		initTitlePaint();
		StringBuilder titleBuffer = new StringBuilder(title);
		int size = titleBuffer.length();
		float[] widths = new float[size];
		titlePaint.getTextWidths(title, widths);

		Paint.FontMetricsInt fmi = titlePaint.getFontMetricsInt();
		// The line height spans the font's top to bottom, so lines do not overlap.
		int lineHeight = fmi.bottom - fmi.top;

		final int x = titleX;
		// The first baseline is titleTopPadding below the top, and lines stop one line height plus
		// the padding above the bottom.
		int drawLineHeight = titleTopPadding + getBounds().top;
		int bottom = getBounds().bottom - titleTopPadding - lineHeight;

		float drawWidth = 0;
		int startIndex = 0;
		int lastSpaceIndex = -1;
		int i;
		for (i = 0; i < widths.length && drawLineHeight < bottom; i++) {
			char c = titleBuffer.charAt(i);
			drawWidth += widths[i];
			// The character at i is the first one that overflows the current line.
			if (drawWidth > maxLineWidth) {
				int nextLineHeight = drawLineHeight + lineHeight;
				if (nextLineHeight > bottom) {
					// last line: end it with ".."
					int lastIndex = i;
					if (size < lastIndex - 2) {
						titleBuffer.append("..");
					} else {
						if (lastIndex >= 1) {
							titleBuffer.setCharAt(lastIndex--, '.');
							titleBuffer.setCharAt(lastIndex--, '.');
							lastIndex = lastIndex + (3);
						}
					}
					cavans.drawText(titleBuffer, startIndex,
							lastIndex, x, drawLineHeight, titlePaint);
					startIndex = lastIndex;
				} else {
					// A space seen in this line while the overflowing character is not a space
					// makes the line break just after that space, so the word moves down whole.
					if (c != ' ' && lastSpaceIndex >= 0) {
						if (lastSpaceIndex > startIndex) {
							cavans.drawText(titleBuffer, startIndex,
									lastSpaceIndex, x, drawLineHeight,
									titlePaint);
							startIndex = lastSpaceIndex;
						} else {
							c = titleBuffer.charAt(startIndex);
						}
					} else {
						cavans.drawText(titleBuffer, startIndex, i,
								x, drawLineHeight, titlePaint);
						startIndex = i;
					}
				}
				// The loop's increment then makes i equal startIndex, so the next line rescans
				// from its first character.
				i = startIndex - 1;
				drawLineHeight = nextLineHeight;
				drawWidth = 0;
				lastSpaceIndex = -1;
			}
			if (c == ' ') {
				// It points past the space, so the next line starts with the word rather than the
				// space.
				lastSpaceIndex = i + 1;
			} else if (c >> 8 != 0) {
				lastSpaceIndex = -1;
			}
		}
		// Draws whatever is left of the title on the last line reached.
		if (startIndex < i && drawLineHeight < bottom)
			cavans.drawText(titleBuffer, startIndex, i, x, drawLineHeight,
					titlePaint);
		
	}

	/**
	 * Later calls paint on top. The shader strips come last and lie outside the bounds.
	 */
	@Override
	public void draw(Canvas canvas) {
		drawCover(canvas);
		drawTitle(canvas);
		drawShelfAnimation(canvas);
		drawDownloadProgress(canvas);// 画下载进度条
		drawSerialBadge(canvas);// 画标签
		drawVoiceCover(canvas);// 画标签
		drawRecommendBadge(canvas);
		drawLimitFreeBadge(canvas);
		drawShader(canvas);
	}

	/**
	 * Small mode only. Left and right strips are edgeHighlightWidth wide and reach
	 * edgeHighlightHeight above and below the cover; the top and bottom strips are
	 * edgeHighlightWidth tall.
	 */
	private void drawShader(Canvas canvas) {
		if (!smallMode)
			return;
		loadShaderBitmaps();

		edgeRect.set(getBounds().left - edgeHighlightWidth, getBounds().top
				- edgeHighlightHeight, getBounds().left, getBounds().bottom
				+ edgeHighlightHeight);
		if (shaderLeft != null)
			canvas.drawBitmap(shaderLeft, null, edgeRect, null);

		edgeRect.set(getBounds().right, getBounds().top - edgeHighlightHeight,
				getBounds().right + edgeHighlightWidth, getBounds().bottom
						+ edgeHighlightHeight);
		if (shaderRight != null)
			canvas.drawBitmap(shaderRight, null, edgeRect, null);

		edgeRect.set(getBounds().left, getBounds().top - edgeHighlightWidth,
				getBounds().right, getBounds().top);
		if (shaderTop != null)
			canvas.drawBitmap(shaderTop, null, edgeRect, null);

		edgeRect.set(getBounds().left, getBounds().bottom, getBounds().right,
				getBounds().bottom + edgeHighlightWidth);
		if (shaderBottom != null)
			canvas.drawBitmap(shaderBottom, null, edgeRect, null);

	}

	/**
	 * Ignored; fading goes through coverAlpha instead.
	 */
	@Override
	public void setAlpha(int alpha) {
		// noop
	}

	/**
	 * Reports 0 when there is no fallback bitmap.
	 */
	@Override
	public int getIntrinsicHeight() {
		return coverBitmap == null ? 0 : coverBitmap.getHeight();
	}

	@Override
	public int getIntrinsicWidth() {
		return coverBitmap == null ? 0 : coverBitmap.getWidth();
	}

	@Override
	public int getMinimumHeight() {
		return coverBitmap == null ? 0 : coverBitmap.getHeight();
	}

	@Override
	public int getMinimumWidth() {
		return coverBitmap == null ? 0 : coverBitmap.getWidth();
	}

	/**
	 * Stores the filter for the cover drawable at draw time and applies it at once to the fallback
	 * paint.
	 */
	@Override
	public void setColorFilter(ColorFilter cf) {
		this.colorFilter = cf;
		bitmapPaint.setColorFilter(cf);
	}

	/**
	 * An empty bitmap clears the cover, which brings back the title and the fallback on the next
	 * draw.
	 */
	public void setCoverBitmap(Bitmap bm) {
		coverDrawable = null;
		if (!BitmapUtil.isEmpty(bm)) {
			coverDrawable = new BitmapDrawable(bm);
		}
	}

	/**
	 * Clears the filter, sets full alpha and lays out at BookImageView's cover size; these changes
	 * stay after the call. It draws the same layers as draw except the add-state strip and the
	 * edge shaders.
	 */
	public Bitmap renderToBitmap() {
		setColorFilter(null);
		coverAlpha = 1;
		int width = BookImageView.coverWidth;
		int height = BookImageView.coverHeight;
		Bitmap bm = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(bm);
		layoutBounds(0, 0, width, height);
		drawCover(canvas);
		drawTitle(canvas);
		drawDownloadProgress(canvas);// 画下载进度条
		drawSerialBadge(canvas);// 画标签
		drawVoiceCover(canvas);// 画标签
		drawRecommendBadge(canvas);
		drawLimitFreeBadge(canvas);
		return bm;
	}

	/**
	 * Besides the bounds and centre, voice card types get a square at the bottom-left with side
	 * shadowHeight*scale, shifted right and up by shadowOffset*scale. For bounds 90x120, scale 1
	 * and sizes of 20 and 3 px, this gives (3, 97, 23, 117).
	 */
	public void layoutBounds(int left, int top, int right, int bottom) {
		setBounds(left, top, right, bottom);
		centerX = getBounds().centerX();
		centerY = getBounds().centerY();
		originalBounds = new Rect(left, top, right, bottom);
		if (cardType == 26 || cardType == 27) {
			// 有声音根据封面范围计算动画位置
			shadowRect = new Rect(left, (int) (bottom - shadowHeight * scale),
					(int) (left + shadowHeight * scale), bottom);
			shadowRect.offset((int) (shadowOffset * scale),
					(int) (-shadowOffset * scale));
			shadowRectF = new RectF(shadowRect);
			shadowRadius = (int) (Util.dipToPixel2(IreaderApplication.getInstance(), 2) * scale);

			shadowPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
			shadowPaint.setColor(Color.BLACK);
			shadowPaint.setDither(true);
		}
	}

	public void setFree(boolean free) {
		this.free = free;
	}

	/**
	 * Clearing the animation makes drawVoiceCover fall back to the static icon.
	 */
	public void releaseAnimation() {
		if (animation != null) {
			animating = false;
			animation.stop();
			animation = null;
		}
	}

	public int getCoverWidth() {
		return getBounds().width();
	}

	public int getCoverHeight() {
		return getBounds().height();
	}

	public void setRecommended(boolean isRecommend) {
		this.recommended = isRecommend;
	}

	public void setLimitFree(boolean isLimitFree) {
		this.limitFreeFlag = isLimitFree;
	}

	/**
	 * Sets up the fallback paint with dithering and bitmap filtering, the overlay colours
	 * (transparent to translucent black), and full cover opacity.
	 */
	private void initPaints(Context context) {
		bitmapPaint = new Paint(Paint.DITHER_FLAG | Paint.FILTER_BITMAP_FLAG);
		gradientPaint = new Paint();
		gradientStartColor = 0x00000000;
		gradientEndColor = 0x1E000000;
		coverAlpha = 1.0f;
	}

	/**
	 * The radius reaches from the gradient centre to the bottom-right corner, so that corner gets
	 * the end colour. For 90x120, the centre is (27, 24.75) and the radius is about 114.2.
	 */
	private void drawGradientOverlay(Canvas canvas) {
		int width = getBounds().width();
		int height = getBounds().height();

		gradientCenterX = width * 0.3f;
		gradientCenterY = width * 0.275f;
		gradientRadius = (float) Math.sqrt((width - gradientCenterX)
				* (width - gradientCenterX) + (height - gradientCenterY)
				* (height - gradientCenterY));

		if (gradientRadius <= 0) {
			return;
		}

		if (gradient == null) {
			gradient = new RadialGradient(gradientCenterX, gradientCenterY,
					gradientRadius, gradientStartColor, gradientEndColor,
					Shader.TileMode.CLAMP);
			gradientPaint.setShader(gradient);
		}
		canvas.drawRect(getBounds(), gradientPaint);
	}

	public void setHighlighted(boolean highlighted) {
		this.highlighted = highlighted;
	}

	public void setCoverState(BookImageView.CoverState coverState2) {
		this.coverState = coverState2;		
	}

	/**
	 * Needs shadowRect from layoutBounds. Passing false only clears the flag and leaves any
	 * running animation in place.
	 */
	public void startAnimation(boolean animating, View parent) {
		this.animating = animating;
		if (this.animating) {
			animation = new VoiceWaveDrawable(parent, scale);
			animation.setBounds(shadowRect);
			animation.start();
		}
		
	}

	/**
	 * Must run before layoutBounds and the first draw, because scale feeds the voice rect and the
	 * lazily built paints keep the mode they were created with.
	 */
	public void setSmallMode(boolean smallMode) {
		this.smallMode = smallMode;
		scale = (smallMode) ? 0.6f : 1.0f;
	}

	/**
	 * Stops the wave but keeps it, so resumeAnimation can restart the same object.
	 */
	public void pauseAnimation() {
		if (animation != null)
		{
			animation.stop();
		}
	}
	public void resumeAnimation() {
		if (animation != null)
		{
			animation.start();
		}
	}
}
