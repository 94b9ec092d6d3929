/*
 * Animator listener for the download list's edit-mode animation. It blocks the presenter's detail
 * while the animation runs. When the animation ends or is cancelled it unblocks the detail, shows
 * the check box, and, when position equals targetPosition, turns on edit mode in the first page's
 * adapter.
 */
package com.torbedor.iReader.batch.ui;

import android.animation.Animator;
import android.view.View;

import com.torbedor.iReader.batch.adapter.VoiceAlbumDownloadAdapter;
import com.torbedor.iReader.batch.ui.view.ThreeStateCheckBox;

import unnamed.DownloadPresenter2;

public class DownloadCheckBoxAnimationListener
	implements Animator.AnimatorListener
{
	
	public final DownloadFragment fragment;
	
	/**
	 * Position of the animated item; edit mode is switched on only when it equals targetPosition.
	 */
	public final int position;
	
	public final int targetPosition;
	
	public final ThreeStateCheckBox checkBox;
	
	public DownloadCheckBoxAnimationListener( DownloadFragment fragment, int position, int targetPosition, ThreeStateCheckBox checkBox ) {
		this.fragment = fragment;
		this.position = position;
		this.targetPosition = targetPosition;
		this.checkBox = checkBox;
	}
	
	@Override
	public void onAnimationCancel( Animator animation )
	{
		// Cancel runs the same steps as end, so an interrupted animation still leaves the list in
		// edit mode, the detail unblocked and the check box visible.
		if ( position == targetPosition ) {
			( ( VoiceAlbumDownloadAdapter ) DownloadFragment.getPageViews( fragment ).get( 0 ).getRecyclerView().getAdapter() ).setEditMode( true );
		}
		
		( ( DownloadPresenter2 ) DownloadFragment.getDownloadPresenter( fragment ) ).setDetailBlocked( false );
		checkBox.setVisibility( View.VISIBLE );
	}
	
	@Override
	public void onAnimationEnd( Animator animation )
	{
		if ( position == targetPosition ) {
			( ( VoiceAlbumDownloadAdapter ) DownloadFragment.getPageViews( fragment ).get( 0 ).getRecyclerView().getAdapter() ).setEditMode( true );
		}
		
		( ( DownloadPresenter2 ) DownloadFragment.getDownloadPresenter( fragment ) ).setDetailBlocked( false );
		checkBox.setVisibility( View.VISIBLE );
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
