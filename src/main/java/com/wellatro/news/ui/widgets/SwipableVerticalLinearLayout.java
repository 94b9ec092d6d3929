/*
 * A LinearLayout that detects horizontal swipes and double taps and reports them to a
 * VerticalSwipeListener. onInterceptTouchEvent records the down point and time, feeds a
 * VelocityTracker, and switches scrollState to dragging once horizontal travel beats vertical
 * travel by more than touchSlop; from then on it intercepts the gesture. On up or cancel,
 * onTouchEvent calls handleSwipeEnd, which combines the tracker's x velocity with the travel from
 * the stored down point to pick left or right, then recycles the tracker. A vertical band from
 * ignoreAreaStart to ignoreAreaEnd, shifted by the first child's scroll, is left out of both
 * paths.
 */
package com.wellatro.news.ui.widgets;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.TypedArray;
import android.os.Build;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.LinearLayout;

import com.wellatro.news.R;

import unnamed.VerticalSwipeListener;

public class SwipableVerticalLinearLayout extends LinearLayout {
    private final static String TAG = SwipableVerticalLinearLayout.class
            .getSimpleName();
    
	public SwipableVerticalLinearLayout(Context context) {
		super(context);
		init(context, null);
	}
	public SwipableVerticalLinearLayout(Context context,AttributeSet attr){
		super(context, attr);	
		init(context,attr);
	}
	@TargetApi(Build.VERSION_CODES.HONEYCOMB)
	public SwipableVerticalLinearLayout(Context context,AttributeSet attr,int defaultStyle){
		super(context, attr,defaultStyle);
		init(context,attr);
	}	
	
	private void init(Context context,AttributeSet attr){
	    // The slop is three times the platform's scaled touch slop, so the default of 60 is always
	    // replaced; for example, a scaled slop of 8 px gives 24 px.
	    touchSlop = ViewConfiguration.get(getContext()).getScaledTouchSlop()*3;
		if(attr!=null)
		    loadStyleable(context, attr);
		final DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();		
		// The density scales the dp thresholds of 40, 60 and 90 used for double taps and swipes.
		density = displayMetrics.density;
	}
	
	private  VerticalSwipeListener swipeListener = null;
	public void setOnSwipingListener(VerticalSwipeListener listener){
		swipeListener = listener;
	}
	
	
	/**
	 * Holds SCROLL_STATE_IDLE or SCROLL_STATE_DRAGGING. It is set to dragging only by a move in
	 * onInterceptTouchEvent and is reset by handleSwipeEnd or by an up or cancel seen in
	 * onInterceptTouchEvent.
	 */
	protected int scrollState = 0;
	/**
	 * This is captured on down. While it is -1, findPointerIndex returns a negative index and move
	 * events are skipped.
	 */
	protected int activePointerId = -1;
    protected int touchSlop = 60;
	
	private boolean enabled = true;
	/**
	 * The band is in content pixels, and both bounds are exclusive. It only applies when
	 * ignoreAreaEnd is greater than 0.
	 */
	protected int ignoreAreaStart = 0;
    protected int ignoreAreaEnd = 0;
   
    private void loadStyleable(Context context, AttributeSet attrs) {        
        final TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.wellatro_attr);
        ignoreAreaStart = array.getDimensionPixelSize(R.styleable.wellatro_attr_ignoreAreaStart, 0);
        ignoreAreaEnd = array.getDimensionPixelSize(R.styleable.wellatro_attr_ignoreAreaEnd, 0);

        array.recycle();
        
    }
    @Override
    public void setEnabled(boolean enabled) {
        // Only the local flag is stored, and super is not called, so isEnabled() in
        // onInterceptTouchEvent still reads the View's own state, not this field.
        this.enabled = enabled;
    }
    
    public void setIgnoreArea(int start, int end) {
        ignoreAreaStart = start;
        ignoreAreaEnd = end;
    }
	
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Example: with a band of 0 to 100 and the child scrolled by 50, a touch at y=30 maps to
        // 80, which lies inside the band, so the event is declined.
        if (ignoreAreaEnd > 0) {
            final View childView = getChildAt(0);
            final int scrollY = childView != null ? childView.getScrollY() : 0;
            final int y = (int)event.getY() + scrollY;
            if (y < ignoreAreaEnd && y > ignoreAreaStart) {
                return false;  //ignore
            }
        }
        
        // super runs first, so normal click handling still sees every event. The swipe logic only
        // runs when the view is clickable.
        boolean ret = super.onTouchEvent(event);
        if (isClickable()) {
            final int action = event.getAction();
            switch (action) {
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    ret = handleSwipeEnd(event);
                    break;
                case MotionEvent.ACTION_MOVE:
                    if (scrollState == SCROLL_STATE_DRAGGING) {
                        ret = true;
                    }
                    break;
            }
        }
        // The method returns true whenever the view is clickable, so this layout keeps getting the
        // rest of the gesture.
        return (ret || isClickable());
    }
    
    
    static final int SCROLL_STATE_IDLE = 0;
    static final int SCROLL_STATE_DRAGGING = 1;
    protected float downX;
    protected float downY;
    long lastDownTime = 0;
    boolean isDoubleTap = false;

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {      
	    if (enabled == false)
	        return false;
	    if (ignoreAreaEnd > 0) {
	        final View childView = getChildAt(0);
            final int scrollY = childView != null ? childView.getScrollY() : 0;
	        final int y = (int)ev.getY() + scrollY;
	        if (y < ignoreAreaEnd && y > ignoreAreaStart) {
	            return false;  //ignore
	        }
	    }
	    
	    // Passing the event through onTouchEvent lets the view's own press state track it. The
	    // result also gates interception in the final return.
	    boolean ret =super.onTouchEvent(ev);
	    if(isEnabled() == false || isClickable() == false)
	        return false;
	    
		final int action = ev.getAction();
		// The tracker is created lazily and fed only here. handleSwipeEnd recycles it and sets it
		// to null, so each gesture starts with a fresh tracker.
		if (velocityTracker == null)
		  velocityTracker = VelocityTracker.obtain();
		velocityTracker.addMovement(ev);
		
		// Once dragging has started, every later event is intercepted without looking at the
		// action.
		if (scrollState == SCROLL_STATE_DRAGGING) {
		    return true;
		}
		switch(action){
			case MotionEvent.ACTION_DOWN:{				
				activePointerId = ev.getPointerId(0);
				final float x = ev.getX();
				final float y = ev.getY();
				downX = x; 
				downY = y;
				
				long time = System.currentTimeMillis();
				// A down counts as a possible double tap when it comes within 500 ms, by wall
				// clock, of the previous down.
				isDoubleTap = (time - lastDownTime) < 500;
				lastDownTime = time;
				break;
			}			
			case MotionEvent.ACTION_UP:
        case MotionEvent.ACTION_CANCEL:{
                if (isDoubleTap) {
                    isDoubleTap = false;
                    final float dx = ev.getX() - downX;
                    final float dy = ev.getY() - downY;
                    // This compares the sum of the signed x and y displacements against 40 dp,
                    // which is 80 px at density 2.
                    if (dx + dy < 40 * density) {
                        long time = System.currentTimeMillis();
                        // lastDownTime was set at this gesture's down, so this measures the time
                        // from the second down to the up against the platform double-tap timeout.
                        if ((time - lastDownTime) < ViewConfiguration.getDoubleTapTimeout()) {
                            if (swipeListener != null) {
                                swipeListener.onDoubleTap();
                                return true;
                            }
                        }
                    }
                }
                scrollState = SCROLL_STATE_IDLE;
                break;
            }
			
			case MotionEvent.ACTION_MOVE:{
				final int index = ev.findPointerIndex(activePointerId);
				if(index>=0){
					final float x = ev.getX(index);
					final float y = ev.getY(index);
					
					final int dx = (int)Math.abs(downX - x);
					final int dy = (int)Math.abs(downY - y);
					// Example: with touchSlop 24, dx 50 and dy 20 give 30 > 24, so dragging
					// starts. Moves that are mostly vertical never qualify.
					if (dx - dy > touchSlop) {
	                    scrollState = SCROLL_STATE_DRAGGING;                                          
	                    
	                }
				}		
				break;
			}
			default:{
				break;
			}
		}
		// The method intercepts only while dragging and only when super.onTouchEvent returned
		// true.
		return (scrollState != SCROLL_STATE_IDLE && ret);
	}
	
	
	/**
	 * Two tests run in turn. A fling needs more than 60 dp of horizontal travel and |vx| > 500
	 * px/s, and its direction comes from the velocity sign. The fallback needs the move to be
	 * mostly horizontal, no more than 90 dp vertically, under 500 ms and more than 90 dp
	 * horizontally, and its direction comes from comparing the down x with the up x.
	 */
	private boolean handleSwipeEnd(MotionEvent ev){
		boolean ret = false;
		upX = ev.getX();
		upY = ev.getY();
		upTime = ev.getEventTime();
		this.scrollState = SCROLL_STATE_IDLE;

		if(velocityTracker == null)
		  velocityTracker = VelocityTracker.obtain();
		// Units of 1000 give the velocity in pixels per second.
		velocityTracker.computeCurrentVelocity(1000);
		velocityX = (int)velocityTracker.getXVelocity();
		if(velocityTracker!=null){
		  velocityTracker.recycle();
		  velocityTracker = null;
		}		
		
		// Example at density 2: the gesture needs more than 120 px of horizontal travel plus an x
		// velocity above 500 px/s or below -500 px/s.
		if((Math.abs(upX - downX) > 60*density)){
		    if(velocityX > 500){ //right
		    	if(swipeListener!=null)
		    		swipeListener.onSwipeRight();
		    	ret = true;		    	
		    } else if(velocityX < -500){ //left
		    	if(swipeListener!=null)
		    		swipeListener.onSwipeLeft();
		    	ret = true;
		    }
		    
		}
		
		if(!ret){
			float xSpan = Math.abs(downX - upX);
			float ySpan = Math.abs(downY - upY);
			
			if ((ySpan > xSpan) || (ySpan> 90*density)) {
				// moved more vertical than horizontal
			    ret = false;
			} else {

				// The duration is measured from the event's own down time, not from lastDownTime.
				long time = upTime - ev.getDownTime();
				if(downX < upX){
					if((time < 500 && xSpan > 90*density)){
						if(swipeListener!=null)
							swipeListener.onSwipeRight();
						ret = true;
					}						
				}else{
					if((time < 500 && xSpan > 90*density)){
						if(swipeListener!=null)
							swipeListener.onSwipeLeft();
						ret = true;
					}					
				}
			}
		}
		
		
		
		return ret;
	}

	protected float upX = 0,upY = 0;
	protected int velocityX;
	protected VelocityTracker velocityTracker;
	long upTime = 0;
	float density = 2.0f;
}
