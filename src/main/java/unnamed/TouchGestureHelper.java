/*
 * Turns raw touch events into pinch, drag and fling callbacks on a GraphicsSink. onTouchEvent
 * feeds each event to a ScaleGestureDetector first and then to onTouch. onTouch tracks one active
 * pointer, its last position, a drag flag and a VelocityTracker across the down, move and up
 * sequence. activeIndex is refreshed at the end of every event, so getX and getY read the pointer
 * index found on the previous event.
 */
package unnamed;

import android.content.Context;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.VelocityTracker;
import android.view.ViewConfiguration;

public class TouchGestureHelper {
	public final float minFlingVelocity;
	public final float touchSlop;
	public int activePointerId = -1;//活跃的手势ID
	public GraphicsSink listener;

	public VelocityTracker velocityTracker;
	public final ScaleGestureDetector scaleDetector;
	public int activeIndex = 0;

	public float lastX;
	public float lastY;
	public boolean dragging;

	public TouchGestureHelper(Context context, GraphicsSink listener) {
		final ViewConfiguration configuration = ViewConfiguration.get(context);
		minFlingVelocity = configuration.getScaledMinimumFlingVelocity();//最小的fling速度
		touchSlop = configuration.getScaledTouchSlop();
		this.listener = listener;
		ScaleGestureDetector.OnScaleGestureListener scaleListener = new ScaleGestureDetector.OnScaleGestureListener() {
			@Override
			public boolean onScale(ScaleGestureDetector detector) {
				float scaleFactor = detector.getScaleFactor();

				// A NaN or infinite factor is dropped and reported as not handled. Negative
				// factors are skipped but still reported as handled.
				if (Float.isNaN(scaleFactor) || Float.isInfinite(scaleFactor))
					return false;

				if (scaleFactor >= 0) {
					getListener(TouchGestureHelper.this).setPoint3D(scaleFactor, detector.getFocusX(), detector.getFocusY());
				}
				return true;
			}

			@Override
			public boolean onScaleBegin(ScaleGestureDetector detector) {
				return true;
			}

			@Override
			public void onScaleEnd(ScaleGestureDetector detector) {

			}
		};
		scaleDetector = new ScaleGestureDetector(context, scaleListener);
	}

	public static GraphicsSink getListener(TouchGestureHelper helper) {
		return helper.listener;
	}

	public boolean onTouchEvent(MotionEvent event){
		try{
			scaleDetector.onTouchEvent(event);
			return onTouch(event);
		}catch(IllegalArgumentException e){
			return true;
		}
	}


	public boolean isScaling() {
		return scaleDetector.isInProgress();
	}

	public boolean isDragging() {
		return dragging;
	}
	public final float getX(MotionEvent event) {
		try{
			// If activeIndex is -1 because findPointerIndex found no matching pointer, or is
			// otherwise out of range, the indexed call fails and the primary pointer's coordinate
			// is used instead.
			return event.getX(activeIndex);
		}catch(Exception e){
			return event.getX();
		}
	}
	public final float getY(MotionEvent event) {
		try{
			return event.getY(activeIndex);
		}catch(Exception e){
			return event.getY();
		}
	}


	public final boolean onTouch(MotionEvent event) {

		// 获得当前的事件的类型
		int action = event.getAction();
		switch (action & event.ACTION_MASK) {
			case MotionEvent.ACTION_DOWN:
				activePointerId = event.getPointerId(0);
				velocityTracker = VelocityTracker.obtain();
				if (velocityTracker != null) {
					velocityTracker.addMovement(event);
				}
				lastX = getX(event);
				lastY = getY(event);
				dragging = false;
				break;
			case MotionEvent.ACTION_MOVE:
				final float x = getX(event);
				final float y = getY(event);
				final float dx = x - lastX;
				final float dy = y - lastY;

				// Example: with touchSlop 8, a move of dx 6 and dy 8 from the down point measures
				// 10 and starts the drag. Until then lastX and lastY stay at the down point, so
				// small moves add up.
				if (!dragging) {
					// Use Pythagoras to see if drag length is larger than
					// touch slop
					dragging = Math.sqrt((dx * dx) + (dy * dy)) >= touchSlop;
				}
				if (dragging) {
					listener.setPoint(dx, dy);

					lastX = x;
					lastY = y;

					if (velocityTracker != null) {
						velocityTracker.addMovement(event);
					}
				}
				break;
			case MotionEvent.ACTION_CANCEL:
				activePointerId = MotionEvent.INVALID_POINTER_ID;

				if (velocityTracker != null) {
					velocityTracker.recycle();
					velocityTracker = null;
				}
				break;
			case MotionEvent.ACTION_UP:
				activePointerId = MotionEvent.INVALID_POINTER_ID;
				if (dragging && velocityTracker != null) {
					// Record the velocity
					lastX = getX(event);
					lastY = getY(event);

					velocityTracker.addMovement(event);
					// Compute velocity for 1 seconds
					velocityTracker.computeCurrentVelocity(1000);

					final float vX = velocityTracker.getXVelocity();
					final float vY = velocityTracker.getYVelocity();

					// If enough velocity, start a fling
					if (Math.max(Math.abs(vX), Math.abs(vY)) >= minFlingVelocity ) {
						//处理惯性移动
						listener.setRect(lastX,lastY,-vX,-vY);
					}

				}
				if (velocityTracker != null) {
					velocityTracker.recycle();
					velocityTracker = null;
				}
				break;
			case MotionEvent.ACTION_POINTER_UP:
				final int pointerIndex = event.getActionIndex();
				final int pointerId = event.getPointerId(pointerIndex);
				/*
				 * Pointer up event. If it is the active pointer, go with the
				 * move even from another pointer.
				 */
				if (pointerId == activePointerId) {
					// Picks index 1 when index 0 lifts and index 0 otherwise. Moving the last
					// position to that pointer keeps the next move from jumping by the gap between
					// the fingers.
					final int newPointerIndex = pointerIndex == 0 ? 1 : 0;

					// Change the active pointer to another one and 'adjust' the
					// last touch event x/y data to stop an instant move from
					// occurring.
					activePointerId = event.getPointerId(newPointerIndex);
					lastX = event.getX(newPointerIndex);
					lastY = event.getY(newPointerIndex);
				}

				break;
		}

		// After up or cancel the ID is -1, so the lookup uses pointer ID 0.
		final int trackedPointerIndex = event.findPointerIndex(activePointerId == -1 ? 0 : activePointerId);
		activeIndex = trackedPointerIndex;
		return true;
	}
}
