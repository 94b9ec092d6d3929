/*
 * Click listener that closes the ActivityNotFullScreen it was given by calling its finish on every
 * click.
 */
package com.torbedor.iReader.ui.activity;

import android.view.View;

/**
 * 用于关闭Activity按钮的事件处理
 * 
 */
public class FinishOnClickListener implements View.OnClickListener {
	public final ActivityNotFullScreen activity;

	public FinishOnClickListener(ActivityNotFullScreen activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}

}
