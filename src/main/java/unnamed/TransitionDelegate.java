/*
 * Abstract hooks that a transition supplies: record values into TransitionValues, name the
 * properties it animates, and compute a duration from the scene root and the start and end values,
 * either of which may be null.
 */
package unnamed;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.ViewGroup;

import com.transitionseverywhere.Transition;

public abstract class TransitionDelegate {
    public abstract long calculateDuration(@NonNull ViewGroup sceneRoot, @NonNull Transition transition, @Nullable TransitionValues startValues, @Nullable TransitionValues endValues);

    public abstract void captureValues(@NonNull TransitionValues values);

    @NonNull
    public abstract String[] getTransitionProperties();
}
