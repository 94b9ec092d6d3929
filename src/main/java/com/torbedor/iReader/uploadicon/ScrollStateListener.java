/*
 * Keeps UploadIconUtils.uploadFlag true while the album list is being dragged or flung, and false
 * once it is idle.
 */
package com.torbedor.iReader.uploadicon;

import android.widget.AbsListView;

/**
 * 相册列表滚动状态监听，滚动时设置标记
 */
public class ScrollStateListener implements AbsListView.OnScrollListener
{

	@SuppressWarnings("unused")
	public final ActivityUploadIcon activity;

	public ScrollStateListener( ActivityUploadIcon activity )
	{
		this.activity = activity;
	}

	@Override
	public void onScroll( AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount )
	{

	}

	@Override
	public void onScrollStateChanged( AbsListView view, int scrollState )
	{
		// Touch scroll and fling share one branch; any other state leaves the flag unchanged.
		switch( scrollState )
		{
		// 当不滚动时
		case SCROLL_STATE_IDLE:
			UploadIconUtils.uploadFlag = false;
			break;
		// 正在滚动时
		case SCROLL_STATE_TOUCH_SCROLL:
		// 手指快速滑动
		case SCROLL_STATE_FLING:
			UploadIconUtils.uploadFlag = true;
			break;
		default:
			break;
		}
		
	}
}
