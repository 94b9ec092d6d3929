/*
 * A DrawerLayout subclass whose constructors and draw, layout and measure overrides only delegate
 * to the superclass. It therefore behaves exactly like a plain DrawerLayout.
 */
package com.wellatro.news.opi;

import android.content.Context;
import android.graphics.Canvas;
import android.support.v4.widget.DrawerLayout;
import android.util.AttributeSet;

public class LogDrawerLayout extends DrawerLayout {

  //==========================================
  // Constructors
  //==========================================

  public LogDrawerLayout(Context context) {
    super(context);
  }

  public LogDrawerLayout(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  public LogDrawerLayout(Context context, AttributeSet attrs, int defStyle) {
    super(context, attrs, defStyle);
  }

  //==========================================
  // Life cycle
  //==========================================

  @Override
  public void onDraw(Canvas canvas) {
    // Each override only calls super, so any behaviour added in these methods applies to every
    // drawer inflated as this class.
    super.onDraw(canvas);
  }

  @Override
  public void onLayout(boolean changed, int l, int t, int r, int b) {
    super.onLayout(changed, l, t, r, b);
  }

  @Override
  public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
    super.onMeasure(widthMeasureSpec, heightMeasureSpec);
  }
}
