/*
 * Animator listener for leaving edit mode on the download list. While the animation runs it blocks
 * the presenter's detail. When the animation ends or is cancelled it unblocks the detail and, if
 * position equals targetPosition, takes the first page's adapter out of edit mode.
 */
package com.torbedor.iReader.batch.ui;

import android.animation.Animator;

import com.torbedor.iReader.batch.adapter.VoiceAlbumDownloadAdapter;

import unnamed.DownloadPresenter2;

public class DownloadFragmentAnimationListener
	implements Animator.AnimatorListener
{
	
	public final DownloadFragment fragment;
	
	public final int position;
	
	public final int targetPosition;
	
	public DownloadFragmentAnimationListener( DownloadFragment fragment, int position, int targetPosition ) {
		this.fragment = fragment;
		this.position = position;
		this.targetPosition = targetPosition;
	}
	
	@Override
	public void onAnimationCancel( Animator animation )
	{
		// Cancel mirrors end, so an interrupted animation still leaves the list out of edit mode
		// and the detail unblocked. Edit mode is changed only when position equals targetPosition.
		if ( position == targetPosition ) {
			( ( VoiceAlbumDownloadAdapter ) DownloadFragment.getPageViews( fragment ).get( 0 ).getRecyclerView().getAdapter() )
					.setEditMode( false );
		}
		
		( ( DownloadPresenter2 ) DownloadFragment.getDownloadPresenter( fragment ) ).setDetailBlocked( false );
	}
	
	@Override
	public void onAnimationEnd( Animator animation )
	{
		if ( position == targetPosition ) {
			( ( VoiceAlbumDownloadAdapter ) DownloadFragment.getPageViews( fragment ).get( 0 ).getRecyclerView().getAdapter() )
					.setEditMode( false );
		}
		
		( ( DownloadPresenter2 ) DownloadFragment.getDownloadPresenter( fragment ) ).setDetailBlocked( false );
	}
	
	@Override
	public void onAnimationRepeat( Animator animation )
	{
	}
	
	@Override
	public void onAnimationStart( Animator animation )
	{
		( ( DownloadPresenter2 ) DownloadFragment.getDownloadPresenter( fragment ) ).setDetailBlocked( true );
	}
	
}
