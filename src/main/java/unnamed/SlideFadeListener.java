/*
 * On each animation frame, moves the owner's target view up by offset times the animated value and
 * lowers its alpha by that value. For example, a value of 0.5 with offset 100 gives translationY
 * −50 and alpha 0.5.
 */
package unnamed;

import android.animation.ValueAnimator;

public class SlideFadeListener implements ValueAnimator.AnimatorUpdateListener {

    public final int offset;
    public final HeaderView owner;

    public SlideFadeListener(HeaderView owner, int offset) {
        this.owner = owner;
        this.offset = offset;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        HeaderView.getTargetView(owner).setTranslationY(-offset * (Float) animation.getAnimatedValue());
        HeaderView.getTargetView(owner).setAlpha(1 - (Float) animation.getAnimatedValue());
    }
}
