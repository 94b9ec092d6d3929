/*
 * Extends ScrollView to turn rightward horizontal swipes into back requests on an
 * ExploreScrollListener while still scrolling vertically. onInterceptTouchEvent records the down
 * point, feeds a VelocityTracker and claims the gesture once a move is clearly horizontal.
 * onTouchEvent then passes the up or cancel event to handleTouchRelease, which uses the fling
 * velocity and the distance moved to decide whether to go back. touchMode carries the gesture
 * state between these calls, and scrollTo limits the first programmatic jump.
 */
package com.wellatro.news.ui.search;

import android.content.Context;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.widget.ScrollView;

import com.wellatro.news.HipuApplication;

import unnamed.ExploreScrollListener;

@Deprecated
public class ExploreScrollView extends ScrollView {
  protected float downX;
  protected float downY;
  protected int velocityX;
  protected VelocityTracker velocityTracker;
  /**
   * Gesture state: 0 is idle, 1 means a horizontal swipe is claimed, 2 means moving but not
   * claimed, and 3 means released after moving more than 20 px.
   */
  protected int touchMode = 0;
  protected int activePointerId = -1;
  protected int touchSlop = 60;
  /**
   * Each constructor replaces this with the display's scaledDensity, and only scrollTo reads it.
   */
  float density = 2.0F;
  DisplayMetrics displayMetrics = null;
  ExploreScrollListener scrollListener = null;
  float touchX = 0.0F;
  float touchY = 0.0F;
  long eventTime = 0L;
  int lastScrollY = 0;

  public ExploreScrollView(Context context) {
    super(context);
    getDisplayMetrics();
  }

  public ExploreScrollView(Context context, AttributeSet attrs) {
    super(context, attrs);
    getDisplayMetrics();
  }

  public ExploreScrollView(Context context, AttributeSet attrs, int defStyle) {
    super(context, attrs, defStyle);
    getDisplayMetrics();
  }

  public void setScrollListener(ExploreScrollListener listener) {
    scrollListener = listener;
  }

  private void getDisplayMetrics() {
    HipuApplication application = HipuApplication.getInstance();
    displayMetrics = application.getDisplayMetrics();
    density = displayMetrics.scaledDensity;
  }

  @Override
  protected void onScrollChanged(int left, int top, int oldLeft, int oldTop) {
    if (scrollListener != null)
      scrollListener.onScrollChanged(left, top, oldLeft, oldTop);
    // Positive when the content moved left; on a 1080 px wide screen the back threshold below is
    // 648 px.
    int deltaX = oldLeft - left;

    // A mostly horizontal scroll wider than 60% of the screen counts as a back gesture
    if ((deltaX > Math.abs(top - oldTop)) && (deltaX > (int) (0.6D * displayMetrics.widthPixels))
        && (scrollListener != null))
      scrollListener.onBack();

    super.onScrollChanged(left, top, oldLeft, oldTop);
  }

  @Override
  public boolean onTouchEvent(MotionEvent event) {
    boolean handled = super.onTouchEvent(event);

    // Actions 1 and 3 are up and cancel, and for them the result of handleTouchRelease replaces
    // the value from super. Action 2 is move, which is consumed while touchMode is 1.
    switch (event.getAction()) {
      case 1:
      case 3:
        if (scrollListener != null)
          scrollListener.onTouchReleased();
        handled = handleTouchRelease(event);
        break;
      case 2:
        if (touchMode == 1)
          handled = true;
        break;
      default:
        break;
    }

    return handled;
  }

  @Override
  public boolean onInterceptTouchEvent(MotionEvent event) {
    boolean handled = super.onTouchEvent(event);
    int action = event.getAction();

    // Every event passes through here first, so the tracker holds the whole gesture by the time
    // handleTouchRelease reads it.
    if (velocityTracker == null) {
      velocityTracker = VelocityTracker.obtain();
    }
    velocityTracker.addMovement(event);

    // Once a swipe is claimed, every later event is intercepted until handleTouchRelease resets
    // touchMode to 0.
    if (touchMode == 1)
      return true;

    switch (action) {
      case 0:
        downX = event.getX();
        downY = event.getY();
        touchMode = 0;
        break;
      case 2:
        touchMode = 2;
        int pointerIndex = event.findPointerIndex(activePointerId);
        float moveX;
        float moveY;
        // Falls back to the primary pointer when activePointerId has no matching pointer index.
        if (pointerIndex >= 0) {
          moveX = event.getX(pointerIndex);
          moveY = event.getY(pointerIndex);
        } else {
          moveX = event.getX();
          moveY = event.getY();
        }
        int dx = (int) Math.abs(downX - moveX);
        int dy = (int) Math.abs(downY - moveY);

        // Intercept once the move is clearly more horizontal than vertical
        if (dx - dy > touchSlop) {
          touchMode = 1;
          handled = true;
        } else {
          handled = false;
        }

        break;
      case 1:
      case 3:
        int upDx = (int) Math.abs(downX - event.getX());

        int upDy = (int) Math.abs(downY - event.getY());

        // Squared distance compared against 20 px. A release 12 px across and 16 px down gives
        // exactly 400, counts as a tap and resets touchMode to 0.
        if (upDx * upDx + upDy * upDy > 400) {
          touchMode = 3;
          if (scrollListener != null)
            scrollListener.onTouchReleased();
        } else {
          touchMode = 0;
        }
        break;
      default:
        break;
    }

    if ((touchMode == 0) || (!handled)) {
      return false;
    }
    return true;
  }

  /**
   * Called on up or cancel, and returns true only when it has asked the listener to go back. The
   * tracker is recycled here, so the next gesture obtains a fresh one.
   */
  private boolean handleTouchRelease(MotionEvent event) {
    touchX = event.getX();
    touchY = event.getY();
    eventTime = event.getEventTime();
    touchMode = 0;

    if (velocityTracker == null) {
      velocityTracker = VelocityTracker.obtain();
    }
    // Velocity is in pixels per second, and positive X means moving right.
    velocityTracker.computeCurrentVelocity(1000);
    velocityX = (int) velocityTracker.getXVelocity();

    if (velocityTracker != null) {
      velocityTracker.recycle();
      velocityTracker = null;
    }

    float distanceX = Math.abs(touchX - downX);

    // A fast fling to the right goes back
    if ((velocityX > 500) && (distanceX > 150.0F)) {
      if (scrollListener != null) {
        scrollListener.onBack();
      }
      return true;
    }

    // A fast leftward fling never goes back.
    if (velocityX < -500) {
      return false;
    }

    float dx = Math.abs(downX - touchX);

    float dy = Math.abs(downY - touchY);

    // A mostly vertical move, or more than 180 px of vertical drift, rules out the slow-swipe
    // path.
    if ((dy > dx) || (dy > 180.0F)) {
      return false;
    }
    long duration = eventTime - event.getDownTime();
    // A short, wide swipe to the right also goes back
    if ((downX < touchX) && (duration < 500L) && (dx > 180.0F)) {
      if (scrollListener != null) {
        scrollListener.onBack();
      }
      return true;
    }
    return false;
  }

  /**
   * Until a nonzero y has been accepted, jumps beyond 300 * density are dropped; with density 3
   * the limit is 900, so scrollTo(0, 1200) is ignored. Once a nonzero y is stored every value
   * passes, and scrolling back to y 0 restores the limit.
   */
  @Override
  public void scrollTo(int x, int y) {
    if (lastScrollY != 0) {
      lastScrollY = y;
      super.scrollTo(x, y);
      return;
    }

    int maxInitialScrollY = (int) (300.0F * density);

    if (y > maxInitialScrollY)
      return;


    lastScrollY = y;
    super.scrollTo(x, y);
  }
}
