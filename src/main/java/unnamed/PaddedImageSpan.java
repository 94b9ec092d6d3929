/*
 * An ImageSpan that adds horizontal padding around its drawable and centres it vertically on the
 * text. getSize reports the width as the drawable's right edge plus both paddings. When it is
 * given font metrics, it reshapes them around the drawable's height and caches the paint's
 * metrics, which draw then reuses.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.text.style.ImageSpan;

public class PaddedImageSpan extends ImageSpan {

	public PaddedImageSpan(Drawable b, int verticalAlignment) {
		super(b, verticalAlignment);
	}

	public PaddedImageSpan(Drawable b, String source, int verticalAlignment) {
		super(b, source, verticalAlignment);
	}

	public PaddedImageSpan(Context context, Bitmap b, int verticalAlignment) {
		super(context, b, verticalAlignment);
	}

	public PaddedImageSpan(Context context, Bitmap b) {
		super(context, b);
	}

	public PaddedImageSpan(Context context, Uri uri, int verticalAlignment) {
		super(context, uri, verticalAlignment);
	}

	public PaddedImageSpan(Context context, Uri uri) {
		super(context, uri);
	}

	public PaddedImageSpan(Context context, int resourceId, int verticalAlignment) {
		super(context, resourceId, verticalAlignment);
	}

	public PaddedImageSpan(Context context, int resourceId) {
		super(context, resourceId);
	}

	public PaddedImageSpan(Drawable d) {
		super(d);
	}

	public PaddedImageSpan(Drawable b, String source) {
		super(b, source);
	}

	public int leftPadding;
	public int rightPadding;
	public int alignment = 0;
	/**
	 * Filled in by getSize and reused by draw. draw fetches the metrics itself only while this is
	 * still null.
	 */
	public Paint.FontMetricsInt fontMetrics;

	public void setAlignment(int alignment) {
		this.alignment = alignment;
	}

	@Override
	public void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, Paint paint) {
		Drawable b = getDrawable();
		if (b == null) {
			super.draw(canvas, text, start, end, x, top, y, bottom, paint);
			return;
		}

		if (fontMetrics == null) {
			fontMetrics = paint.getFontMetricsInt();
		}

		// Centres the drawable on the text's middle. For example, with baseline y 100, descent 8,
		// ascent -32 and a drawable 40 high, 100+8-20-20 gives 68.
		int transY = (y + fontMetrics.descent - (fontMetrics.descent - fontMetrics.ascent) / 2 - b.getBounds().bottom / 2);

		if (transY < top) {
			transY = top;
		}

		// Baseline-aligned spans are lifted by the paint's current descent.
		if (mVerticalAlignment == ImageSpan.ALIGN_BASELINE) {
			transY -= paint.getFontMetricsInt().descent;
		}

		canvas.save();
		// Only the left padding shifts the image. The right padding is just the space that getSize
		// reserves after it.
		canvas.translate(leftPadding + x, transY);
		b.draw(canvas);
		canvas.restore();

	}

	@Override
	public int getSize(Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fm) {
		Drawable d = getDrawable();
		Rect rect = d != null ? d.getBounds() : null;

		if (fm != null && rect != null) {
			fontMetrics = paint.getFontMetricsInt();
			int fmH = fontMetrics.bottom - fontMetrics.top;
			int drH = rect.bottom - rect.top;

			// The reserved height equals the drawable's height, split by a quarter of the text
			// height. For example, drH 40 and fmH 48 give top 8 and bottom 32, so ascent is -32
			// and descent is 8.
			int top = drH / 2 - fmH / 4;
			int bottom = drH / 2 + fmH / 4;

			fm.ascent = -bottom;
			fm.top = -bottom;
			fm.bottom = top;
			fm.descent = top;
		}
		return rect.right + leftPadding + rightPadding;

	}

	public void setPadding(int left, int right) {
		leftPadding = left;
		rightPadding = right;
	}
}
