package com.torbedor.iReader.ui.fragment.base;

import com.torbedor.iReader.app.IreaderApplication;

import unnamed.CompatAnimator;

/**
 * Settles the container when its CompatAnimator ends or is cancelled.
 */
public class ContainerAnimListener implements CompatAnimator.Listener {

    public final FragmentViewContainer container;

    public ContainerAnimListener(FragmentViewContainer container) {
        this.container = container;
    }

	@Override
	public void onAnimationStart( CompatAnimator animator ) {

	}


	@Override
	public void onAnimationEnd( CompatAnimator animator ) {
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
	public void onAnimationRepeat( CompatAnimator animator ) {

	}

	@Override
	public void onAnimationCancel( CompatAnimator animator ) {
		container.animationDone = true;
		container.animationSettled = true;
	}

}
