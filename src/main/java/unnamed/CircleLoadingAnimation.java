package unnamed;

import android.os.SystemClock;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.Transformation;

import com.wellatro.news.ui.widgets.YdCircleView;

/**
 * Countdown ring of the continuous-play controller (VideoContinuousControllerView): over the
 * animation's duration the YdCircleView's arc grows from 0 to 360 degrees; when it ends the next
 * video plays. pause() freezes the ring where it is and resume() continues from there.
 */
public class CircleLoadingAnimation extends Animation {

    public YdCircleView circleView;
    /** Time at which the animation was paused, 0 while running. */
    public long pausedAt;

    public CircleLoadingAnimation(YdCircleView circleView) {
        this.circleView = circleView;
        setInterpolator(new LinearInterpolator());
        setFillAfter(true);
    }

    public void setCircleView(YdCircleView circleView) {
        this.circleView = circleView;
    }

    @Override
    protected void applyTransformation(float interpolatedTime, Transformation t) {
        if (circleView != null) {
            circleView.setAngle(interpolatedTime * 360f);
        }
    }

    /** Freezes the ring: the clock stops until resume(). */
    public void pause() {
        if (pausedAt == 0) {
            pausedAt = SystemClock.uptimeMillis();
        }
    }

    /** Continues from where pause() stopped, by moving the start time past the pause. */
    public void resume() {
        if (pausedAt != 0) {
            if (getStartTime() >= 0 && !hasEnded()) {
                setStartTime(getStartTime() + SystemClock.uptimeMillis() - pausedAt);
            }
            pausedAt = 0;
        }
    }

    @Override
    public boolean getTransformation(long currentTime, Transformation outTransformation) {
        if (pausedAt != 0 && getStartTime() >= 0) {
            // Keep the start time moving along with the clock, so the ring stands still.
            setStartTime(getStartTime() + currentTime - pausedAt);
            pausedAt = currentTime;
        }
        return super.getTransformation(currentTime, outTransformation);
    }
}
