/*
 * Computes per-view start offsets for a slide transition from each view's distance to the slide
 * edge. calculateDuration picks the appearing or disappearing view's values, measures the scene
 * root's on-screen bounds, and takes the epicenter from the transition or the root's centre. It
 * then scales the transition length by that distance over the root's width or height. speedFactor
 * divides the result, so larger values shrink the spread between views.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.graphics.Rect;
import android.os.Build;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;

import com.transitionseverywhere.Transition;

@TargetApi(Build.VERSION_CODES.ICE_CREAM_SANDWICH)
public class SlidePropagation extends VisibilityPropagation {
    public float speedFactor = 3;
    public int gravity = Gravity.BOTTOM;

    public void setGravity(int gravity) {
        this.gravity = gravity;
    }

    @Override
    public long calculateDuration(@NonNull ViewGroup sceneRoot, @NonNull Transition transition, @Nullable TransitionValues startValues, @Nullable TransitionValues endValues) {
        if (startValues == null && endValues == null) {
            return 0;
        }
        Rect pro = transition.d();
        int sign = -1;
        TransitionValues values = startValues;
        // Start values with sign -1 are used unless end values exist and the view was not visible
        // at the start, meaning it is appearing; then end values with sign +1 are used.
        if (endValues != null && getViewVisibility(startValues) != View.VISIBLE) {
            values = endValues;
            sign = 1;
        }
        int viewPosX = getViewX(values);
        int viewPosY = getViewY(values);
        final int[] loc = new int[2];
        sceneRoot.getLocationOnScreen(loc);
        // Translation is added so the bounds match where the root is actually drawn, not just its
        // layout position.
        int left = loc[0] + Math.round(sceneRoot.getTranslationX());
        int top = loc[1] + Math.round(sceneRoot.getTranslationY());
        int right = left + sceneRoot.getWidth();
        int bottom = top + sceneRoot.getHeight();
        int epicenterX;
        int epicenterY;
        // A non-null rect from d() supplies the epicenter; otherwise the centre of the root's
        // screen bounds is used.
        if (pro != null) {
            epicenterX = pro.centerX();
            epicenterY = pro.centerY();
        } else {
            epicenterX = (left + right) / 2;
            epicenterY = (top + bottom) / 2;
        }
        int distance = calculateDistance(sceneRoot, viewPosX, viewPosY,
                epicenterX, epicenterY,
                left, top, right, bottom);

        float total = getOrientationSize(sceneRoot);
        // A root with zero width or height makes this float division non-finite, and Math.round
        // below turns that into an int limit or 0.
        float fraction = (float) distance / total;
        long duration = transition.c();
        if (duration < 0) {
            // A negative value from c() falls back to 300.
            duration = 300;
        }
        // Example: length 300, sign +1, speedFactor 3, distance 540 on a 1080-high root gives
        // fraction 0.5 and 300 / 3 * 0.5 = 50; with sign -1 it is -50.
        return Math.round((duration * sign / speedFactor * fraction));
    }

    @SuppressLint("RtlHardcoded")
    public final int calculateDistance(@NonNull View sceneRoot, int viewPosX, int viewPosY, int epicenterX, int epicenterY, int left, int top, int right, int bottom) {
        // START and END are resolved to LEFT or RIGHT by the root's layout direction, so the
        // switch only needs the four absolute edges.
        int stableGravity = gravity;
        if (stableGravity == Gravity.START) {
            if (TransitionViewUtils.isLayoutRtl(sceneRoot)) {
                stableGravity = Gravity.RIGHT;
            } else {
                stableGravity = Gravity.LEFT;
            }
        } else if (stableGravity == Gravity.END) {
            if (TransitionViewUtils.isLayoutRtl(sceneRoot)) {
                stableGravity = Gravity.LEFT;
            } else {
                stableGravity = Gravity.RIGHT;
            }
        }
        int distance = 0;
        switch (stableGravity) {
            case Gravity.LEFT:
                // Distance runs from the opposite edge plus the perpendicular offset from the
                // epicenter; e.g. right 1080, x 200, epicenter y 960, y 700 gives 880 + 260 =
                // 1140.
                distance = (right - viewPosX) +
                        Math.abs(epicenterY - viewPosY);
                break;
            case Gravity.TOP:
                distance = (bottom - viewPosY) +
                        Math.abs(epicenterX - viewPosX);
                break;
            case Gravity.RIGHT:
                distance = (viewPosX - left) +
                        Math.abs(epicenterY - viewPosY);
                break;
            case Gravity.BOTTOM:
                distance = (viewPosY - top) +
                        Math.abs(epicenterX - viewPosX);
                break;
        }
        // Any gravity other than the four edges, such as CENTER or combined flags, leaves distance
        // 0, so every view gets no offset.
        return distance;
    }

    @SuppressLint("RtlHardcoded")
    public final int getOrientationSize(@NonNull ViewGroup sceneRoot) {
        // Uses the raw gravity, so START and END count as horizontal here without the RTL
        // resolution done in calculateDistance.
        if (gravity == Gravity.LEFT ||
                gravity == Gravity.RIGHT ||
                gravity == Gravity.START ||
                gravity == Gravity.END) {
            return sceneRoot.getWidth();
        } else {
            return sceneRoot.getHeight();
        }
    }
}
