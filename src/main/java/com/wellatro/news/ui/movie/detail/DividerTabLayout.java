/*
 * Draws short vertical dividers between tabs and recolors unselected tab text whenever a
 * night-mode broadcast arrives. setTabNum must run before any dividers appear, because it sets the
 * tab count and builds the divider paint. Until then, dispatchDraw only draws the normal tab
 * layout. A receiver is registered each time the view attaches and unregistered on detach. When it
 * fires, it reads the current night-mode preference and reapplies the text colors, keeping the
 * stored selected color.
 */
package com.wellatro.news.ui.movie.detail;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.design.widget.TabLayout;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import unnamed.NightModeBroadcasts;
import unnamed.NightModePrefs;

public class DividerTabLayout extends TabLayout {
    /**
     * Color for the selected tab's text; the night-mode receiver reuses it, so set it before any
     * theme broadcast arrives.
     */
    public int selectedTabTextColor;

    public DividerTabLayout(Context context) {
        super(context);
    }

    public DividerTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DividerTabLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public Paint dividerPaint;
    public int tabCount;
    public BroadcastReceiver themeChangeReceiver;

    @Override
    public void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        // tabCount is zero until setTabNum runs, and setTabNum also creates dividerPaint, so this
        // check keeps drawing from starting before the paint exists.
        if(tabCount == 0){
            return;
        }
        // The single child is treated as the strip of tab views, one child per tab.
        if(getChildCount() == 1){
            LinearLayout linearLayout = (LinearLayout) getChildAt(0);
            int count = linearLayout.getChildCount();
            if(count > 0){
                // Draws tabCount - 1 lines, one at the right edge of each tab except the last;
                // with 3 tabs, lines follow tabs 0 and 1.
                for (int i = 0; i < tabCount - 1; i++) {
                    final View child = linearLayout.getChildAt(i);
                    // Each line covers the middle third of the tab: a 90px tall tab gives
                    // dividerHeight 30, so the line runs from top+30 to bottom-30.
                    final int dividerHeight = child.getHeight() / 3;
                    canvas.drawLine(child.getRight(), child.getTop() + dividerHeight,
                            child.getRight(), child.getBottom() - dividerHeight, dividerPaint);
                }
            }
        }
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        Context context = getContext();
        BroadcastReceiver receiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                boolean isNightMode = NightModePrefs.getInstance().isNightMode();
                // Night mode uses gray for unselected text, day mode near-black; the selected
                // color comes from setSelectedTabTextColor.
                setTabTextColors(isNightMode ? 0xFF909090 : 0xFF222222,
                        selectedTabTextColor);
            }
        };
        NightModeBroadcasts.registerNightModeReceiver(context, receiver);
        // Stored so onDetachedFromWindow can unregister this same instance.
        themeChangeReceiver = receiver;
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        NightModeBroadcasts.unregisterNightModeReceiver(getContext(), themeChangeReceiver);
    }

    public void setSelectedTabTextColor(int selectedTabTextColor) {
        this.selectedTabTextColor = selectedTabTextColor;
    }

    /**
     * Also builds the divider paint: 1px wide, anti-aliased, light gray.
     */
    public void setTabNum(int num) {
        tabCount = num;
        dividerPaint = new Paint();
        dividerPaint.setAntiAlias(true);
        dividerPaint.setColor(0xFFC7C7C7);
        dividerPaint.setStrokeWidth(1);
    }
}
