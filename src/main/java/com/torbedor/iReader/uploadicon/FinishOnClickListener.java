/*
 * Closes the given ActivityUploadIcon when the view this listener is attached to is clicked.
 */
package com.torbedor.iReader.uploadicon;

import android.view.View;

/**
 * 自定义结束当前Actiivty的点击事件Listener
 */
public class FinishOnClickListener implements View.OnClickListener
{
	public final ActivityUploadIcon activity;

	public FinishOnClickListener( ActivityUploadIcon context )
	{
		activity = context;
	}	

	@Override
	public void onClick(View v)
	{
		activity.finish();
	}

	
}
