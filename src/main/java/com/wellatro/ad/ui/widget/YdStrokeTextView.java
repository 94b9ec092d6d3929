/*
 * Draws text with an optional outline by calling the parent's onDraw up to twice per frame: first
 * with a stroke paint in strokeColor, then filled in the text color read at the start. strokeMode
 * is a bit set where 2 enables the outline and 1 the fill.
 */
package com.wellatro.ad.ui.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.TextView;

import com.wellatro.news.R;
import com.wellatro.nightmode.widget.YdTextView;

public class YdStrokeTextView extends YdTextView {
	public YdStrokeTextView(Context context) {
		super(context);
		initAttributes(context, null);
	}
	
	public YdStrokeTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initAttributes(context, attrs);		
	}
	
	public YdStrokeTextView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initAttributes(context, attrs);
	}
	
	
	public final void initAttributes(Context context, AttributeSet attrs) {
		if (null == attrs) { return; }
		TypedArray atts = context.obtainStyledAttributes(attrs, R.styleable.StrokeTextView);
		// Attributes are read by index: 0 is the stroke color (default transparent), 1 the stroke
		// width (default 0) and 2 the mode (default 1, fill only).
		strokeWidth = atts.getDimensionPixelSize(1, 0);
		strokeColor = atts.getColor(0, getResources().getColor(android.R.color.transparent));
		strokeMode = atts.getInt(2, 1);
		atts.recycle();
	}
	
	@Override
	public void onDraw(Canvas canvas) {
		
		
		// get text color
		int currentTextColor = getCurrentTextColor();
		
		// The outline pass runs only when mode bit 2 is set, the width is positive and the color
		// is not transparent.
		if (0 != (strokeMode & 2) && strokeWidth > 0 
				&& strokeColor != getResources().getColor(android.R.color.transparent)) {
			Paint pf = getPaint();
			pf.setStyle(Paint.Style.STROKE);
			pf.setStrokeWidth(strokeWidth);
			setTextColor(strokeColor);
			super.onDraw(canvas);
		}
		
		if (0 != (strokeMode & 1)) {
			// draw content
			getPaint().setStyle(Paint.Style.FILL);			
			// Restores the color saved before the outline pass changed it; mode 3 draws the
			// outline and then the fill.
			setTextColor(currentTextColor);
			super.onDraw(canvas);
		}
	}
	
	@Override
	public void setText(CharSequence text, TextView.BufferType type) {
		super.setText(text, type);
	}

	public int strokeWidth;
	public int strokeMode;
	public int strokeColor;
}
