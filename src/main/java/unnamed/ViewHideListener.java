/*
 * An animator listener that makes the HeaderView's animated view INVISIBLE when an animation ends,
 * which also happens after a cancel. INVISIBLE keeps the view's layout space.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

public class ViewHideListener extends AnimatorListenerAdapter {
    public final HeaderView target;

    public ViewHideListener(HeaderView target) {
        this.target = target;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        HeaderView.getAnimatedView(target).setVisibility(View.INVISIBLE);
    }
}
