/*
 * Animator listener that sets the delete view to GONE when its hide animation ends or is
 * cancelled. The view stays visible while it animates out and takes no layout space afterwards.
 */
package com.torbedor.iReader.batch.ui;

import android.animation.Animator;
import android.view.View;

import com.torbedor.iReader.batch.ui.view.DeleteView;

public class DownloadDeleteViewHideListener
	implements Animator.AnimatorListener
{
	
	public final DownloadFragment fragment;
	
	public final DeleteView view;
	
	public DownloadDeleteViewHideListener( DownloadFragment fragment, DeleteView view ) {
		this.fragment = fragment;
		this.view = view;
	}
	
	@Override
	public void onAnimationCancel( Animator animation )
	{
		// Cancel hides the view too, so an interrupted animation does not leave it visible.
		view.setVisibility( View.GONE );
	}
	
	@Override
	public void onAnimationEnd( Animator animation )
	{
		view.setVisibility( View.GONE );
	}
	
	@Override
	public void onAnimationRepeat( Animator animation )
	{
	}
	
	@Override
	public void onAnimationStart( Animator animation )
	{
	}
	
}
