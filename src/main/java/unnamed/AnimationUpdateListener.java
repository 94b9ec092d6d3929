/*
 * Passes the current play time of each ValueAnimator frame to the callback that
 * AnimationOwner.getCallback returns for the owner, and skips any frame that arrives while no
 * callback is set.
 */
package unnamed;

import android.animation.ValueAnimator;

public class AnimationUpdateListener implements ValueAnimator.AnimatorUpdateListener {

    public final AnimationOwner owner;

    public AnimationUpdateListener(AnimationOwner owner) {
        this.owner = owner;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        if (AnimationOwner.getCallback(owner) != null) {
            AnimationOwner.getCallback(owner).onProgress(animation.getCurrentPlayTime());
        }
    }
}
