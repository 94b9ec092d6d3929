/*
 * Animator listener for the detail fragment's edit-mode animation. It sets the detail presenter's
 * ad flag to suppressed when the animation starts and lifts it when the animation ends. On end,
 * for the target position only, it also takes the adapter out of edit mode and clears both its
 * checked count and the manage view's selection.
 */
package com.torbedor.iReader.batch.ui;

import android.animation.Animator;

import unnamed.DownloadDetailPresenter;

public class DownloadDetailAnimationListener
	implements Animator.AnimatorListener
{
	
	public final DownloadDetailFragment fragment;
	
	public final int position;
	
	public final int targetPosition;
	
	public DownloadDetailAnimationListener( DownloadDetailFragment fragment, int position, int targetPosition ) {
		this.fragment = fragment;
		this.position = position;
		this.targetPosition = targetPosition;
	}
	
	@Override
	public void onAnimationCancel( Animator animation )
	{
	}
	
	@Override
	public void onAnimationEnd( Animator animation )
	{
		// Only a listener whose position matches the target resets the edit state, while the ad
		// flag is lifted in every case.
		if ( position == targetPosition ) {
			DownloadDetailFragment.getAdapter( fragment ).setEditMode( false );
			DownloadDetailFragment.getAdapter( fragment ).resetCheckedCount();
			DownloadDetailFragment.getManageView( fragment ).resetSelection();
		}
		
		( ( DownloadDetailPresenter ) DownloadDetailFragment.getDetailPresenter( fragment ) ).setAdSuppressed( false );
	}
	
	@Override
	public void onAnimationRepeat( Animator animation )
	{
	}
	
	@Override
	public void onAnimationStart( Animator animation )
	{
		( ( DownloadDetailPresenter ) DownloadDetailFragment.getDetailPresenter( fragment ) ).setAdSuppressed( true );
	}
	
}
