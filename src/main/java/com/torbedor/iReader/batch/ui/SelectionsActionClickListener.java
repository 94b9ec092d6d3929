/*
 * Click listener that submits the selections through the fragment's BatchDownloadPresenter, then,
 * for request type 28, reports a chapter batch delete with the presenter's report value.
 */
package com.torbedor.iReader.batch.ui;

import android.view.View;

import unnamed.DownloadReporter;

import unnamed.BatchDownloadPresenter;

public class SelectionsActionClickListener
	implements View.OnClickListener
{
	
	public final SelectionsFragment fragment;
	
	public SelectionsActionClickListener( SelectionsFragment fragment ) {
		this.fragment = fragment;
	}
	
	@Override
	public void onClick( View v )
	{
		( ( BatchDownloadPresenter ) fragment.mPresenter ).submit();
		
		// Submission runs before this check, whatever the request type.
		if ( 28 == ( ( BatchDownloadPresenter ) fragment.mPresenter ).getReqType() ) {
			DownloadReporter.reportChapterBatchDelete( ( ( BatchDownloadPresenter ) fragment.mPresenter ).getReportValue() );
		}
	}
}
