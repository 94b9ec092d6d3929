/*
 * Computes each view's transition start delay in proportion to its distance from an epicenter, so
 * the effect spreads in a circle. The epicenter is the centre of the transition's own rectangle
 * or, if it has none, the scene root's centre on screen. Distance is divided by the root's
 * diagonal and scaled by the duration over mPropagationSpeed.
 */
package unnamed;

import android.annotation.TargetApi;
import android.graphics.Rect;
import android.os.Build;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.view.ViewGroup;

import com.transitionseverywhere.Transition;

@TargetApi(Build.VERSION_CODES.ICE_CREAM_SANDWICH)
public class CirclePropagation extends VisibilityPropagation {
    /**
     * Higher values shrink every delay; at 3, a view a full diagonal from the epicenter waits a
     * third of the duration.
     */
    public float mPropagationSpeed = 3.0f;

    @Override
    public long getStartDelay(@NonNull ViewGroup sceneRoot, @NonNull Transition transition,
                              @Nullable TransitionValues startValues, @Nullable TransitionValues endValues) {
        if (startValues == null && endValues == null) {
            return 0;
        }
        // Views not visible at the start that have end values get positive delays; all other views
        // get negative ones.
        int directionMultiplier = -1;
        TransitionValues examinedValues = startValues;
        if (endValues != null && getViewVisibility(startValues) != View.VISIBLE) {
            directionMultiplier = 1;
            examinedValues = endValues;
        }
        int centerX = getViewX(examinedValues);
        int centerY = getViewY(examinedValues);

        Rect epicenter = transition.getEpicenter();
        int epicenterX, epicenterY;
        if (epicenter != null) {
            epicenterX = epicenter.centerX();
            epicenterY = epicenter.centerY();
        } else {
            int[] loc = new int[2];
            sceneRoot.getLocationOnScreen(loc);
            epicenterX = Math.round(loc[0] + sceneRoot.getWidth() / 2 + sceneRoot.getTranslationX());
            epicenterY = Math.round(loc[1] + sceneRoot.getHeight() / 2 + sceneRoot.getTranslationY());
        }

        double distanceFraction =
                distance(centerX, centerY, epicenterX, epicenterY) /
                        distance(0, 0, sceneRoot.getWidth(), sceneRoot.getHeight());

        long duration = transition.getDuration();
        // A negative duration means none was set, so 300 ms is used.
        if (duration < 0) {
            duration = 300;
        }

        // Example: duration 300, fraction 0.5 and speed 3 give round(300*1/3*0.5) = 50 ms for an
        // appearing view, and -50 in the other case.
        return Math.round(duration * directionMultiplier / mPropagationSpeed * distanceFraction);
    }

    public static double distance(float x1, float y1, float x2, float y2) {
        float x = x2 - x1;
        float y = y2 - y1;
        return Math.hypot(x, y);
    }
}
