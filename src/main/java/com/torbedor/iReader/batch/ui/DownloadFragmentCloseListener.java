/*
 * Click listener that closes the download screen by calling finish on its fragment.
 */
package com.torbedor.iReader.batch.ui;

import android.view.View;

public class DownloadFragmentCloseListener
	implements View.OnClickListener
{
	
	public final DownloadFragment fragment;
	
	public DownloadFragmentCloseListener( DownloadFragment fragment ) {
		this.fragment = fragment;
	}
	
	@Override
	public void onClick( View v )
	{
		fragment.finish();
	}
	
}
