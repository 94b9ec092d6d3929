package unnamed;

import android.annotation.TargetApi;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

/**
 * Captures the visibility and the on-screen center of a View so that subclasses can
 * compute transition propagation from them.
 */
@TargetApi(14)
public abstract class VisibilityPropagation extends TransitionDelegate {

    private static final String PROPNAME_VISIBILITY = "android:visibilityPropagation:visibility";
    private static final String PROPNAME_CENTER = "android:visibilityPropagation:center";

    private static final String[] PROPAGATION_PROPERTIES = {
            PROPNAME_VISIBILITY,
            PROPNAME_CENTER,
    };

    @Override
    public void captureValues(@NonNull TransitionValues transitionValues) {
        View view = transitionValues.view;
        Integer visibility = (Integer) transitionValues.values.get("android:visibility:visibility");
        if (visibility == null) {
            visibility = view.getVisibility();
        }
        transitionValues.values.put(PROPNAME_VISIBILITY, visibility);
        int[] pos = new int[2];
        view.getLocationOnScreen(pos);
        pos[0] += Math.round(view.getTranslationX());
        pos[0] += view.getWidth() / 2;
        pos[1] += Math.round(view.getTranslationY());
        pos[1] += view.getHeight() / 2;
        transitionValues.values.put(PROPNAME_CENTER, pos);
    }

    /**
     * Returns the captured visibility of the View, or {@link View#GONE} when none was captured.
     */
    public int getViewVisibility(@Nullable TransitionValues transitionValues) {
        if (transitionValues == null) {
            return View.GONE;
        }
        Integer visibility = (Integer) transitionValues.values.get(PROPNAME_VISIBILITY);
        if (visibility == null) {
            return View.GONE;
        }
        return visibility;
    }

    /**
     * Returns the View's horizontal center, or -1 when none was captured.
     */
    public int getViewX(TransitionValues transitionValues) {
        return getCenterCoordinate(transitionValues, 0);
    }

    /**
     * Returns the View's vertical center, or -1 when none was captured.
     */
    public int getViewY(TransitionValues transitionValues) {
        return getCenterCoordinate(transitionValues, 1);
    }

    @Override
    @NonNull
    public String[] getTransitionProperties() {
        return PROPAGATION_PROPERTIES;
    }

    private static int getCenterCoordinate(@Nullable TransitionValues transitionValues, int index) {
        if (transitionValues == null) {
            return -1;
        }
        int[] coordinate = (int[]) transitionValues.values.get(PROPNAME_CENTER);
        if (coordinate == null) {
            return -1;
        }
        return coordinate[index];
    }
}
