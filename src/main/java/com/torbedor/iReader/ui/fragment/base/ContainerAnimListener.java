package com.torbedor.iReader.ui.fragment.base;

import com.torbedor.iReader.app.IreaderApplication;

import android.animation.Animator;

/**
 * Settles the container when its animator ends or is cancelled (a platform Animator listener).
 */
public class ContainerAnimListener implements Animator.AnimatorListener {

    public final FragmentViewContainer container;

    public ContainerAnimListener(FragmentViewContainer container) {
        this.container = container;
    }

	@Override
	public void onAnimationStart( Animator animator ) {

	}


	@Override
	public void onAnimationEnd( Animator animator ) {
		if( container.getAnimTarget() != null ) {
			container.getAnimTarget().setAnimating( false );
		}
		container.animationDone = true;
		container.animationSettled = true;

		// Remove the last child on the next frame once the animation is done.
		if( container.getAnimationCount() != 0 && container.getChildCount() != 0 ) {
			IreaderApplication.getInstance().getHandler().postAtFrontOfQueue( new RemoveLastChildAfterAnimRunnable(this) );
		}
	}

	@Override
	public void onAnimationRepeat( Animator animator ) {

	}

	@Override
	public void onAnimationCancel( Animator animator ) {
		container.animationDone = true;
		container.animationSettled = true;
	}

}
