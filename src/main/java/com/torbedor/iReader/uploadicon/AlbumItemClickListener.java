/*
 * Handles taps on album and image cells, acting only on a RelativeLayout tagged with an Album. It
 * shows a progress dialog when slice upload is on and records the album's position in
 * UploadIconUtils.pendingIndex. For image type 0 it posts a LoadAlbumItemsTask to list that
 * album's images, and for type 1 it sends message 8102 carrying the chosen image. viewMode is
 * static and is set by both adapters.
 */
package com.torbedor.iReader.uploadicon;

import android.annotation.SuppressLint;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.chaozh.iReaderFree.R;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.ui.view.widget.dialog.helper.ProgressDialogHelper;

/**
 * 自定义相册和相片列表的点击事件
 */
public class AlbumItemClickListener implements View.OnClickListener
{
	@SuppressLint("StaticFieldLeak")
	public static ProgressDialogHelper progressDialog;

	public interface AlbumItemCallback
	{
		void onItemClick( ImageView view, int position, Album album );
	}

	public AlbumItemCallback callback;

	// 0：相册列表模式，1：图片列表模式
	public static int viewMode;
	// 设置当前模式
	public void setViewMode( int viewMode )
	{
		AlbumItemClickListener.viewMode = viewMode;
	}

	public void setCallback( AlbumItemCallback callback )
	{
		this.callback = callback;
	}

	public void onClick( View v )
	{
		if( !( v instanceof RelativeLayout ) )
			return;
		if( !( v.getTag() instanceof Album ) )
			return;
		RelativeLayout view = (RelativeLayout)v;
		// A new dialog is built on every click and stored in the static field, replacing the
		// previous one.
		progressDialog = new ProgressDialogHelper( APP.getCurrActivity() );
		progressDialog.buildDialog( "", false, null );

		// 显示等待处理框
		if( UploadIconUtils.isSliceUpload )
			progressDialog.show( APP.getString( R.string.dealing_tip ) );

		Album item = (Album)view.getTag();

		// mPosition is written by AlbumListAdapter when it binds a cell; AlbumGridAdapter does not
		// set it.
		UploadIconUtils.pendingIndex = item.mPosition;
		// Any other image type does nothing beyond building the dialog.
		switch( item.mImageType )
		{
		case 0:
			// 加载相册中的图片
			APP.getCurrHandler().post( new LoadAlbumItemsTask( this, item ) );
			break;
		case 1:
			Message msg = new Message();
			msg.what = 8102;
			msg.obj = item;
			APP.sendMessage( msg );
		}
	}

}
