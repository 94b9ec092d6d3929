/*
 * Click listener that closes the selections screen by calling finish on its fragment.
 */
package com.torbedor.iReader.batch.ui;

import android.view.View;

public class SelectionsCloseListener
	implements View.OnClickListener
{
	
	public final SelectionsFragment fragment;
	
	public SelectionsCloseListener( SelectionsFragment fragment ) {
		this.fragment = fragment;
	}
	
	@Override
	public void onClick( View v )
	{
		fragment.finish();
	}
}
