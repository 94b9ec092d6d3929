package unnamed;

import android.content.Context;
import android.view.ViewConfiguration;
import android.view.animation.AnimationUtils;
import android.view.animation.Interpolator;

/**
 * Runs two AxisScroller instances, one per axis. mMode picks between timed interpolation of both
 * axes (SCROLL_MODE) and independent per-axis updates (FLING_MODE).
 */
public class DualAxisScroller {

	public AxisScroller horizontal;

	public AxisScroller vertical;

	public final Interpolator interpolator;

	/**
	 * Creates a scroller with the default (viscous fluid) interpolator and the default friction.
	 *
	 * @param context The context
	 */
	public DualAxisScroller(Context context) {
		this(context, null);
	}

	/**
	 * <p>Create a Scroller with the specified interpolator. If the interpolator
	 * is null, the default (viscous) interpolator will be used. Both axes use
	 * a friction of 0.16.</p>
	 *
	 * @param context The context
	 * @param interpolator The scroller's interpolator
	 */
	public DualAxisScroller(Context context, Interpolator interpolator) {
		this(context, interpolator, 0.16F, 0.16F);
	}

	/**
	 * <p>Create a Scroller with the specified interpolator. If the interpolator
	 * is null, the default (viscous) interpolator will be used.</p>
	 *
	 * @param context The context
	 * @param interpolator The scroller's interpolator
	 * @param horizontalFriction Friction of the horizontal axis
	 * @param verticalFriction Friction of the vertical axis
	 */
	public DualAxisScroller(Context context, Interpolator interpolator, float horizontalFriction,
							float verticalFriction) {
		// A null interpolator is stored as is; computeScrollOffset then falls back to
		// ViscousFluidInterpolator.viscousFluid.
		this.interpolator = interpolator;

		horizontal = new AxisScroller();
		vertical = new AxisScroller();
		AxisScroller.initialize(context);
		horizontal.setFriction(horizontalFriction);
		vertical.setFriction(verticalFriction);
	}

	/**
	 *
	 * Returns whether the scroller has finished scrolling.
	 *
	 * @return True if the scroller has finished scrolling, false otherwise.
	 */
	public final boolean isFinished() {
		// Both axes must be done. While one axis is still running, computeScrollOffset keeps
		// returning true.
		return horizontal.finished && vertical.finished;
	}

	/**
	 * Returns the current Y offset in the scroll.
	 *
	 * @return The new Y offset as an absolute distance from the origin.
	 */
	public final int getCurrY() {
		return vertical.curr;
	}

	/**
	 * Call this when you want to know the new location. If it returns true, the
	 * animation is not yet finished.
	 */
	public boolean computeScrollOffset() {
		// Once both axes are finished, later calls return false and leave the positions untouched.
		if (isFinished()) {
			return false;
		}

		switch (mMode) {
		case SCROLL_MODE:
			long time = AnimationUtils.currentAnimationTimeMillis();
			// Any scroller can be used for time, since they were started together
			// and thus have the same duration.
			long elapsedTime = time - horizontal.startTime;

			final int duration = horizontal.duration;
			// With a duration of 0, every elapsed time of 0 or more takes the else branch, so the
			// division below never sees a zero divisor.
			if (elapsedTime < duration) {
				// Example: elapsed 100 ms of 250 gives q = 0.4. Both axes get the same
				// interpolated fraction, so they arrive together.
				float q = (float) (elapsedTime) / duration;
				final float part;
				if (interpolator == null) {
					part = ViscousFluidInterpolator.viscousFluid(q);
				} else {
					part = interpolator.getInterpolation(q);
				}

				horizontal.interpolate(part);
				vertical.interpolate(part);
			} else {
				// Snaps both axes to finalValue. This call still returns true, and only the next
				// call returns false.
				abortAnimation();
			}
			break;

		case FLING_MODE:
			// Each axis advances on its own. When update reports that its time has run out,
			// continueAnimation may start the next phase; otherwise finish snaps the axis to
			// finalValue.
			if (!horizontal.finished) {
				if (!horizontal.update()) {
					if (!horizontal.continueAnimation()) {
						horizontal.finish();
					}
				}
			}

			if (!vertical.finished) {
				if (!vertical.update()) {
					if (!vertical.continueAnimation()) {
						vertical.finish();
					}
				}
			}
			break;
		}

		return true;
	}

	/**
	 * Stops the animation. Aborting the animation causes the scroller to move
	 * to the final x and y positions.
	 */
	public void abortAnimation() {
		horizontal.finish();
		vertical.finish();
	}

	private final static int SCROLL_MODE = 0;
	private final static int FLING_MODE = 1;

	public int mMode;

	/**
	 * Start scrolling by providing a starting point and the distance to travel. The
	 * scroll will use the default value of 250 milliseconds for the
	 * duration.
	 *
	 * @param startX Horizontal position to start scrolling from
	 * @param startY Vertical position to start scrolling from
	 * @param dx Horizontal distance to travel. Positive values will scroll the
	 *        										 content to the left.
	 * @param dy Vertical distance to travel. Positive values will scroll the
	 *        											 content to the top.
	 */
	public void startScroll(int startX, int startY, int dx, int dy) {
		startScroll(startX, startY, dx, dy, 250);
	}

	/**
	 * Start scrolling by providing a starting point and the distance to travel.
	 *
	 * @param startX Horizontal position to start scrolling from
	 * @param startY Vertical position to start scrolling from
	 * @param dx Horizontal distance to travel. Positive values will scroll the
	 *        										 content to the left.
	 * @param dy Vertical distance to travel. Positive values will scroll the
	 *        											 content to the top.
	 * @param duration Duration of the scroll in milliseconds.
	 */
	public void startScroll(int startX, int startY, int dx, int dy, int duration) {
		// Always selects the timed branch of computeScrollOffset. computeScrollOffset reads the
		// start time and duration from the horizontal axis only, so both axes get the same
		// duration here.
		mMode = SCROLL_MODE;

		horizontal.start(startX, dx, duration);
		vertical.start(startY, dy, duration);
	}

	public static class AxisScroller {

		/**
		 * The start coordinate for the the scroller.
		 */
		public int start;

		/**
		 * The current coordinate while scrolling.
		 */
		public int curr;

		/**
		 * The final coordinate for the scroller.
		 */
		public int finalValue;

		public int velocity;

		/**
		 * The acceleration to apply to the scroller.
		 */
		public float acceleration;

		/**
		 * The time the scrolling started.
		 */
		public long startTime;

		/**
		 * The duration of the scrolling.
		 */
		public int duration;

		public int threshold;

		public int mode = SCROLL_MODE;

		public float friction = 0.16F;

		/**
		 * Whether the scroller is finished scrolling.
		 */
		public boolean finished = true;

		/**
		 * Bounce animation:
		 */
		private final static int BOUNCE_MODE = 2;

		public static void initialize(Context context) {
			float density = context.getResources().getDisplayMetrics().density;
			ViewConfiguration.getScrollFriction();
		}

		/**
		 * Set the friction.
		 */
		public void setFriction(float friction) {
			this.friction = friction;
		}

		/**
		 * Call this when you want to know the new location.  If it returns true,
		 * the animation is not yet finished.
		 */
		public boolean update() {
			// Returns false once more than duration ms have passed, leaving curr at its last
			// value.
			final long timePassed = AnimationUtils.currentAnimationTimeMillis() - startTime;

			if (timePassed > duration)
				return false;

			// Seconds since the start. Example: velocity 1000, acceleration -2000 and t = 0.25
			// give 250 - 62.5 = 187.5, so curr = start + 187.
			final float t = timePassed / 1000.0F;
			double distance;
			if (mode == SCROLL_MODE) {
				distance = velocity * t + acceleration * t * t / 2.0F;
			} else {
				final double time = t * 15.707964F;
				Math.cos(time);
				// Oscillates around start, peaking at velocity / 15.707964 away from it.
				distance = velocity / 15.707964F * Math.sin(time);
			}
			// The int cast truncates the distance toward zero.
			curr = start + (int) distance;
			return true;
		}

		/**
		 * Below the threshold the axis settles into a 200 ms bounce at start. Otherwise it flings
		 * threshold pixels in the direction of velocity.
		 */
		public final void computeFlingTarget() {
			final float velocityf = velocity / 15.707964F;
			if (Math.abs(velocityf) < threshold) {
				mode = BOUNCE_MODE;
				finalValue = start;
				duration = 200;
			} else {
				// Duration from distance covered in t time
				mode = FLING_MODE;
				int threshold = velocity > 0 ? this.threshold : -this.threshold;
				finalValue = start + threshold;
				// Since |velocityf| >= threshold and both have the same sign, the asin argument
				// lies in [0, 1]. Example: velocity 3141 gives velocityf ≈ 200; with threshold
				// 100, asin(0.5) ≈ 0.5236, and 523.6 / 15.708 ≈ 33 ms.
				duration = (int) (Math.asin(threshold / velocityf) * 1000.0 / 15.707963943481445);
			}
		}

		/**
		 * Call this when you want to know the new location.
		 *
		 * @return false if the animation is finished,
		 * true otherwise.
		 */
		public boolean continueAnimation() {

			switch (mode) {
			case SCROLL_MODE:
				// This is the time in ms for velocity to reach zero under acceleration. Example:
				// 1000 and -2000 give 500 ms, so a segment of 500 ms or more ends the animation.
				if (duration >= (int) (velocity * -1000.0F / acceleration)) {
					return false;
				}
				this.start = finalValue;
				this.velocity = (int) (velocity + acceleration * duration / 1000.0F);
				// Advancing startTime by the segment length lets the next phase pick up where this
				// one ended, without a jump in time.
				this.startTime += duration;
				computeFlingTarget();

				break;

			case FLING_MODE:
				startTime += duration;
				final int delta = velocity > 0 ? threshold : -threshold;
				startBounce(finalValue, finalValue - delta, velocity > 0);
				break;

			case BOUNCE_MODE:
				velocity = (int) (velocity * friction);
				if (Math.abs(velocity) < Float.MAX_VALUE)
					return false;
				startTime += duration;

				break;
			}

			// Places curr on the new phase right away.
			update();

			return true;
		}

		public void interpolate(float alpha) {
			// Rounds to the nearest pixel. Example: start 0, finalValue 100 and alpha 0.37 give
			// curr 37.
			curr = start + Math.round(alpha * (finalValue - start));
		}

		/**
		 * Starts a scroll of the given distance and duration from the given position.
		 */
		public void start(int start, int distance, int duration) {
			// Resets velocity and acceleration, so a previous fling's state does not leak into a
			// plain scroll.
			finished = false;
			this.start = start;
			finalValue = start + distance;
			startTime = AnimationUtils.currentAnimationTimeMillis();
			this.duration = duration;
			acceleration = 0.0F;
			velocity = 0;
		}

		/**
		 * Stops the animation and moves the scroller to its final position.
		 */
		public void finish() {
			// Jumps straight to the target. This is also how abortAnimation ends a scroll.
			curr = finalValue;
			finished = true;
		}

		public final void startBounce(int start, int end, boolean up) {

			finished = false;
			mode = BOUNCE_MODE;
			finalValue = end;
			this.start = end;
			duration = 200;
			// Backdating by 100 ms makes the first update land at t = 0.1 s, where sin(0.1 ×
			// 15.707964) ≈ 1. The position therefore begins one full amplitude away from end.
			startTime -= 100L;
			// The amplitude equals |end - start|, and up picks the sign. The start parameter is
			// used only for this distance.
			velocity = (int) (Math.abs(end - start) * 15.707964F * (up ? 1.0 : -1.0));
		}

	}

}
