/*
 * A WebView that lets the page handle touches as usual and, when clickable, classifies each
 * finished gesture as a left or right swipe for a HorizontalSwipeListener. A down records the
 * start point and time and clears moved. A move sets moved once the pointer strays more than 10 px
 * on either axis. An up compares the travel and duration against fixed pixel thresholds, which are
 * not scaled by density.
 */
package com.wellatro.news.ui.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.webkit.WebView;

import unnamed.HorizontalSwipeListener;

public class SwipableWebView extends WebView {
    private final String TAG = SwipableWebView.class.getSimpleName();
    public SwipableWebView(Context context) {
        super(context);

    }

    public SwipableWebView(Context context,AttributeSet attrs){
        super(context, attrs);

    }
    public SwipableWebView(Context context,AttributeSet attrs,int defaultStyle){
        super(context, attrs,defaultStyle);

    }


    private  HorizontalSwipeListener mSwipeListener = null;
    public void setOnSwipingListener(HorizontalSwipeListener listener){
        mSwipeListener = listener;
    }








    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // super runs first, so the page still scrolls and follows links before the swipe is
        // classified.
        boolean ret = super.onTouchEvent(event);
        if (isClickable()) {
            final int action = event.getAction();
            switch (action) {
                case MotionEvent.ACTION_DOWN:
                    touchStartX = event.getX();
                    touchStartY = event.getY();
                    downX = event.getX();
                    downY = event.getY();
                    downTime = event.getEventTime();
                    moved = false;
                    break;
                case MotionEvent.ACTION_CANCEL:
                    break;
                case MotionEvent.ACTION_UP:
                    // A gesture that never strayed 10 px is treated as a tap and is not
                    // classified.
                    if (!moved) {
                        return false;
                    }
                    moved = false;
                    upX = event.getX();
                    upY = event.getY();
                    upTime = event.getEventTime();
                    float dx = Math.abs(touchStartX - upX);
                    float dy = Math.abs(touchStartY - upY);

                    // The gesture is rejected when it moved more vertically than horizontally or
                    // more than 150 px vertically.
                    if ((dy > dx) || (dy> 150)) {
                        // moved more vertical than horizontal
                        return false;
                    }

                    long time = upTime - downTime;
                    if(touchStartX < upX){
                        // Two windows count as a swipe: a quick flick (under 220 ms and over 100
                        // px) or a longer drag (under 500 ms and over 300 px). For example, 180 ms
                        // and 120 px passes the first window, while 400 ms and 200 px fails both.
                        if((time < 220 && dx > 100) || (time < 500 && dx > 300)){
                            if(mSwipeListener!=null)
                                mSwipeListener.onSwipeRight();
                            ret = true;
                        }
                    }else{
                        if((time < 220 && dx > 100) || (time < 500 && dx > 300)){
                            if(mSwipeListener!=null)
                                mSwipeListener.onSwipeLeft();
                            ret = true;
                        }
                    }

                    break;
                case MotionEvent.ACTION_MOVE:
                    // moved is sticky: once true, it stays true until the next down or up.
                    moved = moved || (Math.abs(event.getX() - downX) > 10)|| (Math.abs(event.getY() - downY) > 10);
                    break;
            }
        }
        return (ret || isClickable());
    }




    protected float upX = 0,upY = 0;

    long upTime = 0;

    private float downX = 0, downY = 0,touchStartX=0,touchStartY=0;
    private long downTime = 0;
    private boolean moved = false;

}
