/*
 * ScrollView that ignores touches inside a horizontal band of its content. The band is set from
 * layout attributes or through setIgnoreArea.
 */
package com.wellatro.news.ui.widgets;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ScrollView;

import com.wellatro.news.R;

public class CustomizedScrollView extends ScrollView {
	int ignoreTop = 0;
	int ignoreBottom = 0;
	
	public CustomizedScrollView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		readAttributes(context, attrs);
    }

    public CustomizedScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
		readAttributes(context, attrs);
    }

    public CustomizedScrollView(Context context) {
        // This constructor reads no attributes, so the band starts disabled.
        super(context);
    }

	private void readAttributes(Context context, AttributeSet attrs) {
		TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.wellatro_attr);
		// Read by index from wellatro_attr, so reordering that styleable changes which values land
		// here.
		ignoreTop = a.getDimensionPixelSize(1, 0);
		ignoreBottom = a.getDimensionPixelSize(2, 0);
		a.recycle();
	}
	
	public void setIgnoreArea(int top,int bottom) {
		this.ignoreTop = top;
		this.ignoreBottom = bottom;
	}
	
	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		// The band is off while ignoreBottom is 0 or less. The y value is in content coordinates.
		// With ignoreTop 100, ignoreBottom 300 and scrollY 50, a touch at 120 maps to 170 and is
		// refused. Both edges are excluded from the band.
		if(ignoreBottom > 0) {
			int y = (int) ev.getY() + getScrollY();
			if(y < ignoreBottom && y > ignoreTop)
				return false;
		}
		return super.onTouchEvent(ev);
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		// Declining to intercept inside the band lets children there keep the gesture.
		if(ignoreBottom > 0) {
			int y = (int) ev.getY() + getScrollY();
			if(y < ignoreBottom && y > ignoreTop)
				return false;
		}
		return super.onInterceptTouchEvent(ev);
	}
}
