/*
 * Finishes the cloud note list activity when the view it is attached to is clicked.
 */
package com.torbedor.iReader.cloud3.ui;

import android.view.View;

/**
 * 点击关闭页面
 */
public class FinishClickListener2 implements View.OnClickListener {

	public final ActivityMyCloudNoteList activity;
	
	public FinishClickListener2(ActivityMyCloudNoteList activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}

}
