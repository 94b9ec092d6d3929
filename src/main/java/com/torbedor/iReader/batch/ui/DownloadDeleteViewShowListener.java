/*
 * Animator listener that sets the delete view to VISIBLE when its show animation ends or is
 * cancelled; start and repeat do nothing.
 */
package com.torbedor.iReader.batch.ui;

import android.animation.Animator;
import android.view.View;

import com.torbedor.iReader.batch.ui.view.DeleteView;

public class DownloadDeleteViewShowListener
	implements Animator.AnimatorListener
{
	
	public final DownloadFragment fragment;
	
	public final DeleteView view;
	
	public DownloadDeleteViewShowListener( DownloadFragment fragment, DeleteView view ) {
		this.fragment = fragment;
		this.view = view;
	}
	
	@Override
	public void onAnimationCancel( Animator animation )
	{
		// Cancel applies the same state as end, so an interrupted show still leaves the view
		// visible.
		view.setVisibility( View.VISIBLE );
	}
	
	@Override
	public void onAnimationEnd( Animator animation )
	{
		view.setVisibility( View.VISIBLE );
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
